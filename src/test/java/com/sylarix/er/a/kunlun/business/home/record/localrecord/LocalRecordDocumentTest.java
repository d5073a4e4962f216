/*
 * Checks that a type "8" point showing a file in the screen's WebView passes only after the page
 * has been scrolled to its end and the read button has been tapped, and that the read is then
 * reported to the server for the logged-in agent. The test runs with the ShadowLongPage shadow and
 * scrolls the screen's wvSmallNewLocalRecord directly. The page behaves as 3000 pixels tall: 2000
 * is not the end, but scrolling so the view's bottom reaches 3000 is.
 */
package com.sylarix.er.a.kunlun.business.home.record.localrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sylarix.er.a.kunlun.AppDriver;
import com.sylarix.er.a.kunlun.ShadowLongPage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A document shown for reading (check type 8) passes once it is read to its end. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowLongPage.class)
public class LocalRecordDocumentTest {

    /**
     * Stops the process-wide muxer so this test's recording does not run on into the next test.
     */
    @After
    public void quiet() {
        LocalRecordRig.stopRecorder();
    }

    @Test
    public void aDocumentReadToItsEndIsReportedAndPassesThePoint() throws Exception {
        LocalRecordRig rig = new LocalRecordRig();
        String fileId = "F" + LocalRecordRig.newRecordNo();
        JsonObject point = LocalRecordRig.point("阅读条款", "8", "请投保人阅读免责条款。");
        JsonArray files = new JsonArray();
        JsonObject file = new JsonObject();
        file.addProperty("fileId", fileId);
        file.addProperty("fileUrl", AppDriver.server.url() + "files/sign.html");
        files.add(file);
        // One file, with a fresh fileId, points at the server's sign.html page.
        point.add("fileOnScreenList", files);
        rig.open(LocalRecordRig.intent(LocalRecordRig.talkList(LocalRecordRig.newRecordNo(), point), "TB202612170001", "5"));
        rig.startRecording();
        assertTrue(rig.visible("ll_webView_NewLocalRecord"));

        // The page has loaded; the reader has not scrolled yet.
        WebView page = (WebView) LocalRecordRig.field(rig.screen, "wvSmallNewLocalRecord");
        rig.run(300);
        assertFalse(rig.visible("btn_read_smallLocalRecord"));

        // The reader scrolls to the end of the page.
        page.scrollTo(0, 2000);
        assertFalse(rig.visible("btn_read_smallLocalRecord"));
        // Scrolls so the view's bottom meets y 3000, the end of the page.
        page.scrollTo(0, 3000 - page.getHeight());
        assertTrue(rig.visible("btn_read_smallLocalRecord"));
        // The tap repeats every 100 ms until the point reads Y or 8 s pass.
        rig.runUntil(() -> {
            rig.app.click("btn_read_smallLocalRecord");
            return "Y".equals(rig.point(0).getPointAiCheckResult());
        }, 8000);
        assertEquals("阅读完成", rig.point(0).getPointAiCheckResultDescription());
        // The read report arrives separately, so the test waits for the server's filesRead row
        // before checking whose it is.
        rig.runUntil(() -> AppDriver.server.find("filesRead", "fileId", fileId) != null, 3000);
        assertEquals("agent01", AppDriver.server.find("filesRead", "fileId", fileId).get("userCode").getAsString());
    }
}
