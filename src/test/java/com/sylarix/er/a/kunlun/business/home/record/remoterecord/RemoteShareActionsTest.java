/*
 * Exercises RemoteShareActivity after it has prepared a room on the stub server: saving the QR
 * image through the content resolver, entering the room at the medium speed, and a speed request
 * the server refuses. open issues the agent token, starts the share screen and waits until
 * userSign is set. Each test uses a record number from System.nanoTime, so server rows from other
 * tests can't match. The refused-speed test swaps the stub's route and puts the saved handler back
 * in finally, so later tests see the normal answer.
 */
package com.sylarix.er.a.kunlun.business.home.record.remoterecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import com.sylarix.er.a.kunlun.AppDriver;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.NewLocalWordEntity;
import com.sylarix.er.a.kunlun.global.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import stubserver.StubServer;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/** The share screen's actions: saving the QR image to the gallery, entering the room at a chosen speed. */
@RunWith(RobolectricTestRunner.class)
public class RemoteShareActionsTest {

    private RemoteShareActivity open(AppDriver app, String contNo, String recordNo) {
        Constant.token = AppDriver.server.issueToken("agent01");
        // Unlike RemoteRecordRig's share intent, this one also carries recordType and
        // subRecordType.
        RemoteShareActivity share = app.open(new Intent(RuntimeEnvironment.getApplication(), RemoteShareActivity.class)
                .putExtra("contNo", contNo).putExtra("recordNo", recordNo).putExtra("modeType", "RM2")
                .putExtra("recordType", "1").putExtra("subRecordType", "NB"));
        app.waitFor(() -> RemoteShareActivityTest.field(share, "userSign") != null, 5000);
        return share;
    }

    @Test
    public void savesTheQrImageToTheGallery() throws Exception {
        AppDriver app = new AppDriver();
        RemoteShareActivity share = open(app, "NB2026000101", "RS" + System.nanoTime());
        ShadowContentResolver gallery = shadowOf(share.getContentResolver());
        // The gallery numbers its rows; what is written under any of them is kept.
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // All 100 ids share one buffer, so the test holds as long as the insert's row id falls in
        // 1 to 100.
        for (int id = 1; id <= 100; id++) {
            gallery.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), saved);
        }

        app.click("remote_share_share_image_view");
        app.tap("保存图片");
        // The wait needs both bytes written and an insert recorded; after 300 ms more idle, the
        // last insert is the one checked.
        app.waitFor(() -> saved.size() > 0 && !gallery.getInsertStatements().isEmpty(), 5000);
        app.idle(300);
        ShadowContentResolver.InsertStatement row = gallery.getInsertStatements().get(gallery.getInsertStatements().size() - 1);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getUri());
        // The image goes under DCIM/Camera in external images, and decoding the saved bytes must
        // give a bitmap 300 pixels wide.
        assertEquals("DCIM/Camera", row.getContentValues().getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        Bitmap qr = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size());
        assertEquals(300, qr.getWidth());
    }

    @Test
    public void entersTheRoomWithTheScriptAtTheChosenSpeed() throws Exception {
        AppDriver app = new AppDriver();
        RemoteShareActivity share = open(app, "NB2026000101", "RS" + System.nanoTime());
        // Choosing 中速-默认 sets Constant.ztSpeed to "2.0" and passes speechSpeed "5" to
        // RemoteRecord, together with the share screen's own roomId and userSign.
        app.click("remote_share_enter_video_room_button");
        app.tap("语音播报（中速-默认）");
        app.waitFor(() -> shadowOf(share).peekNextStartedActivity() != null, 5000);
        Intent room = shadowOf(share).getNextStartedActivity();
        assertEquals(RemoteRecord.class.getName(), room.getComponent().getClassName());
        assertEquals("2.0", Constant.ztSpeed);
        assertEquals("5", room.getStringExtra("speechSpeed"));
        assertEquals(RemoteShareActivityTest.field(share, "roomId"), room.getIntExtra("roomId", 0));
        assertEquals(RemoteShareActivityTest.field(share, "userSign"), room.getStringExtra("userSign"));
        assertEquals("RM2", room.getStringExtra("modeType"));
        @SuppressWarnings("unchecked")
        ArrayList<NewLocalWordEntity> words = (ArrayList<NewLocalWordEntity>) room.getSerializableExtra("wordListData");
        assertTrue(words.size() > 0);
        // The server keeps a talkRecords row under the recordNo handed to RemoteRecord, with
        // modeType "RM" while the intent carries "RM2"; the first point carries that same
        // recordNo.
        String recordNo = room.getStringExtra("recordNo");
        assertNotNull(AppDriver.server.find("talkRecords", "recordNo", recordNo));
        assertEquals("RM", AppDriver.server.find("talkRecords", "recordNo", recordNo).get("modeType").getAsString());
        assertEquals(recordNo, words.get(0).getRecordNo());
    }

    @Test
    public void aRefusedSpeedClosesTheLoadingDialog() throws Exception {
        AppDriver app = new AppDriver();
        RemoteShareActivity share = open(app, "NB2026000101", "RS" + System.nanoTime());
        // The original handler is saved so finally can restore it whether or not the assertions
        // hold.
        StubServer.Handler speed = AppDriver.server.handler("api/interface/getLangSpeed/getSpeed");
        // A failure answer with code 1 must make the app toast 语速获取失败, close loadingDialog and
        // start no activity.
        AppDriver.server.route("api/interface/getLangSpeed/getSpeed", req -> StubServer.fail(1, "语速类型不正确"));
        try {
            app.click("remote_share_enter_video_room_button");
            app.tap("语音播报（中速-默认）");
            app.waitFor(() -> "语速获取失败".equals(AppDriver.toastText()), 5000);
            assertFalse(((Dialog) RemoteShareActivityTest.field(share, "loadingDialog")).isShowing());
            assertNull(shadowOf(share).peekNextStartedActivity());
        } finally {
            AppDriver.server.route("api/interface/getLangSpeed/getSpeed", speed);
        }
    }
}
