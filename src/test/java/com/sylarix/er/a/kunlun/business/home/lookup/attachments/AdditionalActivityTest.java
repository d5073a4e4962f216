/*
 * Tests adding photos to a supplementary-document type. A photo is taken through the source popup,
 * the sign, object-store and list steps of the upload run, and the spinner and toasts report each
 * outcome. images counts photos as the grid's adapter count minus one, since one cell is the add
 * control. add clicks the addimage view in the last laid-out cell before taking a photo filled
 * with one colour. Server data and the kunlun.host system property are changed only inside try
 * blocks and put back in finally, since both outlive a single test.
 */
package com.sylarix.er.a.kunlun.business.home.lookup.attachments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sylarix.er.a.kunlun.AppDriver;
import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.business.home.detail.DetailActivity;
import com.sylarix.er.a.kunlun.business.home.lookup.LookUpSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdditionalActivityTest {

    static int images(AppDriver app) {
        // Two photos give an item count of three, so this returns 2.
        return ((RecyclerView) app.view("recyclerView")).getAdapter().getItemCount() - 1;
    }

    static void add(AppDriver app, int color) throws Exception {
        RecyclerView grid = app.view("recyclerView");
        // The add control is looked for in the grid's last laid-out child.
        View last = grid.getChildAt(grid.getChildCount() - 1);
        last.findViewById(R.id.addimage).performClick();
        AttachmentsSupport.takePhoto(app, color);
    }

    @Test
    public void addsTwoPhotosUploadsThemAndTheTypeListsBoth() throws Exception {
        AppDriver app = LookUpSupport.login();
        String busiNo = "TB202612060007";
        // From the record's details (钱红, to be re-recorded), its supplementary documents.
        int calls = AppDriver.server.calls.size();
        app.open(new Intent(app.current, DetailActivity.class).putExtra("recordNo", "R202612060006")
                .putExtra("from", "additional record").putExtra("recordMode", 1));
        // The idle after the wait gives the details reply time to reach the screen before its
        // button is pressed.
        app.waitFor(() -> AppDriver.server.calls.subList(calls, AppDriver.server.calls.size()).contains("api/interface/appGetRecordDetails/getRecordDetails"), 5000);
        app.idle(300);
        app.click("detail_add_record_button");
        app.follow();
        assertTrue(app.current instanceof ListofattachmentsActivity);
        app.waitFor(() -> app.texts().contains("投保单"), 5000);
        ListofattachmentsActivityTest.openType(app, "投保单");
        assertTrue(app.current instanceof AdditionalActivity);
        app.idle(300);

        add(app, AttachmentsSupport.BLUE);
        // A second colour gives a second, different JPEG.
        add(app, Color.rgb(200, 60, 60));
        app.idle(200);
        assertEquals(2, images(app));

        app.click("btn_add");
        // The success text is padded with two spaces on each side and is matched exactly, padding
        // included.
        app.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && app.texts().contains("  上传成功  "), 10000);
        // Object keys follow attach/{busiNo}/{busiNo}_{type}_{n}.jpg: for TB202612060007 and type
        // 03 the photos become _03_1.jpg and _03_2.jpg.
        assertTrue(AppDriver.server.objects.containsKey("attach/" + busiNo + "/" + busiNo + "_03_1.jpg"));
        assertTrue(AppDriver.server.objects.containsKey("attach/" + busiNo + "/" + busiNo + "_03_2.jpg"));
        app.click("btn_cancel");
        app.follow();
        assertTrue(app.current instanceof ListofattachmentsActivity);

        // Reopening the type now finds both on the server.
        app.waitFor(() -> app.texts().contains("投保单"), 5000);
        ListofattachmentsActivityTest.openType(app, "投保单");
        // With images now stored, the same type opens the details screen instead of the add
        // screen.
        assertTrue(app.current instanceof ListofattachmentsDetailsActivity);
        app.waitFor(() -> app.texts().contains(busiNo + "_03_1") && app.texts().contains(busiNo + "_03_2"), 5000);
    }

    /**
     * Clicks send, waits up to five seconds for the given toast, then requires the latest dialog,
     * the spinner, to be dismissed.
     */
    static void uploadFails(AppDriver app, String toast) {
        app.click("btn_add");
        app.waitFor(() -> toast.equals(LookUpSupport.toast()), 5000);
        app.idle(100);
        assertFalse("spinner still up after " + toast, ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFailedSignUploadOrListTakesTheSpinnerDown() throws Exception {
        AppDriver app = LookUpSupport.login();
        String busiNo = "1186000000000110";
        app.open(AttachmentsSupport.attachmentsOf(app, busiNo));
        app.waitFor(() -> app.texts().contains("其他资料"), 5000);
        ListofattachmentsActivityTest.openType(app, "其他资料");
        app.idle(300);
        add(app, AttachmentsSupport.BLUE);

        // The cos section and the record are kept so finally can restore both.
        JsonObject cos = AppDriver.server.data.getAsJsonObject("cos");
        JsonObject record = AppDriver.server.find("records", "busiNo", busiNo);
        try {
            // Without its storage settings the server errs on the signature.
            AppDriver.server.data.remove("cos");
            uploadFails(app, "获取验签失败");
            AppDriver.server.data.add("cos", cos);
            // The object store is out of reach.
            System.setProperty("kunlun.host", "http://127.0.0.1:1/");
            uploadFails(app, "上传任务失败");
            System.setProperty("kunlun.host", AppDriver.server.url());
            // The image is stored, but the policy has meanwhile gone to another agent: the list is refused.
            record.addProperty("userCode", "agent01");
            uploadFails(app, "保单不存在");
        } finally {
            // All three changes are undone even if a step above fails.
            AppDriver.server.data.add("cos", cos);
            System.setProperty("kunlun.host", AppDriver.server.url());
            record.addProperty("userCode", "agent02");
        }
        // Tried once more, the photo is sent and listed (then taken off the list for the other tests).
        int stored = AppDriver.server.list("attachments").size();
        app.click("btn_add");
        app.waitFor(() -> app.texts().contains("  上传成功  "), 10000);
        AppDriver.server.list("attachments").remove(stored);
    }

    @Test
    public void nothingChosenIsRefusedAndARemovedPhotoIsNotSent() throws Exception {
        AppDriver app = LookUpSupport.login();
        String busiNo = "1186000000000110";
        app.open(AttachmentsSupport.attachmentsOf(app, busiNo));
        app.waitFor(() -> app.texts().contains("其他资料"), 5000);
        ListofattachmentsActivityTest.openType(app, "其他资料");
        app.idle(300);

        int calls = AppDriver.server.calls.size();
        app.click("btn_add");
        assertEquals("请正确上传证件照", LookUpSupport.toast());
        // The empty send is refused before any signature is asked for.
        assertTrue(!AppDriver.server.calls.subList(calls, AppDriver.server.calls.size()).contains("api/interface/qcloud/getSign"));

        add(app, AttachmentsSupport.BLUE);
        app.idle(200);
        assertEquals(1, images(app));
        RecyclerView grid = app.view("recyclerView");
        // Clicking a photo's image view removes it, leaving nothing to send.
        grid.getChildAt(0).findViewById(R.id.imageView).performClick();
        app.idle(200);
        assertEquals(0, images(app));
        app.click("btn_add");
        assertEquals("请正确上传证件照", LookUpSupport.toast());
    }
}
