/*
 * Tests DetailActivity, the record details screen. It is opened either from a message through
 * MessageSupport.openDetailsOf, or the way the waiting-upload list opens it, with recordNo, from
 * and recordMode extras. Details arrive after the screen opens, so every test first waits for the
 * applicant name text to fill. Server effects are checked through AppDriver.server: its calls log
 * and find on its records. Tests that change a record's state copy a seed record for a new user,
 * so the seed records other tests read stay unchanged. Intents are taken off the queue with
 * nextStarted, which returns null when a click started nothing.
 */
package com.sylarix.er.a.kunlun.business.home.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.sylarix.er.a.kunlun.AppDriver;
import com.sylarix.er.a.kunlun.BaseApplication;
import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.business.home.lookup.attachments.ListofattachmentsActivity;
import com.sylarix.er.a.kunlun.business.home.message.MessageSupport;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.NewLocalVideoEntity;
import com.sylarix.er.a.kunlun.business.home.record.remoterecord.RemoteShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    /**
     * Removes the returned intent from the queue; null means no activity was started since the
     * last call.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(DetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the details screen as the waiting-upload list does. */
    private static DetailActivity openFromWaitingUpload(AppDriver app, String recordNo, int recordMode) {
        // recordMode is passed through as given: the local-file test uses 1 and the remote
        // re-recording test uses 2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
        intent.putExtra("recordNo", recordNo);
        intent.putExtra("from", "waiting upload");
        intent.putExtra("recordMode", recordMode);
        DetailActivity a = app.open(intent);
        // Returns only once the details have loaded, so callers can read the fields at once.
        app.waitFor(() -> text(a, R.id.detail_appnt_name_text).length() > 0, 5000);
        return a;
    }

    @Test
    public void showsAMessagesRecordWithItsVideoMoreDetailsAndAttachments() throws Exception {
        AppDriver app = new AppDriver();
        DetailActivity a = (DetailActivity) MessageSupport.openDetailsOf(app, "R202612010001");
        app.waitFor(() -> text(a, R.id.detail_appnt_name_text).length() > 0, 5000);
        assertEquals("投保单号", text(a, R.id.detail_contNo_description_text));
        // A record holding two policies shows both numbers joined by a comma; the re-record intent
        // below carries the same string.
        assertEquals("TB202612010001,TB202612010002", text(a, R.id.detail_contNo_text));
        assertEquals("王建国", text(a, R.id.detail_appnt_name_text));
        assertEquals("男", text(a, R.id.detail_appnt_sex_text));
        assertEquals("1985-06-12", text(a, R.id.detail_appnt_age_text));
        // Each failure reason sits on its own line, including a trailing newline after the last
        // one.
        assertEquals("投保人未完整朗读风险提示内容\n销售人员未出示执业证件\n", text(a, R.id.detail_not_pass_message_text));
        assertEquals("补录", text(a, R.id.detail_re_record_button));
        // The video URL is the server URL plus "files/video/", the record number and ".mp4".
        assertEquals(AppDriver.server.url() + "files/video/R202612010001.mp4", ((StandardGSYVideoPlayer) a.findViewById(R.id.detail_player)).getUrl());

        app.click("detail_add_record_button");
        Intent attachments = nextStarted();
        assertEquals(ListofattachmentsActivity.class.getName(), attachments.getComponent().getClassName());
        // The attachments screen gets only the first of the two policy numbers as busiNo.
        assertEquals("TB202612010001", attachments.getStringExtra("busiNo"));

        app.click("detail_check_more_text");
        MoreDetailActivity more = (MoreDetailActivity) app.follow();
        List<String> texts = app.texts();
        // On the more-details screen, policy numbers appear in groups of four inside parentheses,
        // and each insured person is listed under their own policy.
        for (String expected : new String[]{"王建国", "男", "1985-06-12", "身份证", "110105198506123315", "北京市朝阳区建国路88号",
                "被保人信息1", "(TB20 2612 0100 01)", "01 / 王小明", "被保人信息2", "(TB20 2612 0100 02)", "01 / 刘芳", "02 / 王建国"}) {
            assertTrue(expected + " in " + texts, texts.contains(expected));
        }
    }

    @Test
    public void aRemoteRecordingAsksForItsRemoteVideoAndHidesIdPhotos() throws Exception {
        AppDriver app = new AppDriver();
        // Records the log size first, so the subList check below sees only calls made while this
        // screen loaded.
        int calls = AppDriver.server.calls.size();
        DetailActivity a = (DetailActivity) MessageSupport.openDetailsOf(app, "R202612020002");
        app.waitFor(() -> text(a, R.id.detail_appnt_name_text).length() > 0, 5000);
        assertEquals("TB202612020003", text(a, R.id.detail_contNo_text));
        assertTrue(AppDriver.server.calls.subList(calls, AppDriver.server.calls.size())
                .contains("api/interface/appGetRemotelyUrlController/getRemotelyUrl"));
        app.click("detail_check_more_text");
        // For this remote record, more details is opened with recordMode 2. The default of 1 makes
        // the check fail if the extra is missing.
        assertEquals(2, nextStarted().getIntExtra("recordMode", 1));
    }

    @Test
    public void additionalRecordingOffersLocalOrRemote() throws Exception {
        AppDriver app = new AppDriver();
        DetailActivity a = (DetailActivity) MessageSupport.openDetailsOf(app, "R202612010001");
        app.waitFor(() -> text(a, R.id.detail_appnt_name_text).length() > 0, 5000);
        app.click("detail_re_record_button");
        List<String> sheet = app.texts();
        // The re-record button here opens a sheet with three choices: local, remote two-party and
        // remote three-party.
        assertTrue(sheet.toString(), sheet.contains("本地录制") && sheet.contains("远程两端") && sheet.contains("远程三端"));
        app.tap("远程三端");
        Intent share = nextStarted();
        assertEquals(RemoteShareActivity.class.getName(), share.getComponent().getClassName());
        // An additional recording starts with an empty recordNo, unlike a re-recording, which
        // passes the record's own number (last test).
        assertEquals("", share.getStringExtra("recordNo"));
        assertEquals("RM3", share.getStringExtra("modeType"));
        // Both policy numbers are passed on, in the same comma-joined form.
        assertEquals("TB202612010001,TB202612010002", share.getStringExtra("contNo"));
    }

    @Test
    public void aWaitingUploadRecordPlaysTheLocalFileFromRoom() throws Exception {
        AppDriver app = new AppDriver();
        // A new user with two copies of the same seed record, both in state "W", so the local
        // database and server state belong to this test alone.
        String user = MessageSupport.newUser();
        String withFile = MessageSupport.copyRecord("R202612040004", user, "W");
        String withoutFile = MessageSupport.copyRecord("R202612040004", user, "W");
        MessageSupport.login(user);
        NewLocalVideoEntity video = new NewLocalVideoEntity();
        video.setRecordNo(withFile);
        // Only the first copy gets a row in the local video table; the second copy tests the case
        // with no file.
        video.setVideoLocalPath("/sdcard/kunlun/video/" + withFile + ".mp4");
        BaseApplication.getAppDatabase().getNewLocalVideoDao().insertOne(video);

        DetailActivity a = openFromWaitingUpload(app, withFile, 1);
        // A waiting-upload record offers "重录", where a message's record shows "补录".
        assertEquals("重录", text(a, R.id.detail_re_record_button));
        assertEquals("file://sdcard/kunlun/video/" + withFile + ".mp4", ((StandardGSYVideoPlayer) a.findViewById(R.id.detail_player)).getUrl());

        DetailActivity b = openFromWaitingUpload(app, withoutFile, 1);
        // No local file: the player is left without a video.
        assertNull(((StandardGSYVideoPlayer) b.findViewById(R.id.detail_player)).getUrl());
    }

    @Test
    public void reRecordingARemoteRecordingRestartsItFirst() throws Exception {
        AppDriver app = new AppDriver();
        String user = MessageSupport.newUser();
        // Copies in state "W" (waiting) and "A" (archived) show how the server's state decides
        // whether re-recording may go ahead.
        String waiting = MessageSupport.copyRecord("R202612050005", user, "W");
        String archived = MessageSupport.copyRecord("R202612050005", user, "A");
        MessageSupport.login(user);

        DetailActivity a = openFromWaitingUpload(app, waiting, 2);
        app.click("detail_re_record_button");
        // The share screen opens only after the server answers the restart, so the test waits
        // until an intent is queued.
        app.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000);
        Intent share = nextStarted();
        assertEquals(RemoteShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(waiting, share.getStringExtra("recordNo"));
        assertEquals("TB202612050006", share.getStringExtra("contNo"));
        // The accepted restart set the waiting record's state on the server to "R".
        assertEquals("R", AppDriver.server.find("records", "recordNo", waiting).get("state").getAsString());

        DetailActivity b = openFromWaitingUpload(app, archived, 2);
        app.click("detail_re_record_button");
        // For the archived copy the server refuses. A toast shows the refusal, no screen opens and
        // the state stays "A".
        app.waitFor(() -> "该录制记录当前状态不允许重新录制".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertNull(nextStarted());
        assertEquals("A", AppDriver.server.find("records", "recordNo", archived).get("state").getAsString());
    }
}
