/*
 * Runs remote recordings end to end through RemoteRecordRig against the stub server: each test
 * builds its own script points, opens the room, has the customer join and starts recording, then
 * advances app time until the screen, the room's message log or the server's stored rows reach the
 * expected state. The speech recognizer returns whatever iflytek.stub.text holds, so a test sets
 * it before a listening point. quiet clears that property and stops the recorder after each test,
 * so the next test can start a recording.
 */
package com.sylarix.er.a.kunlun.business.home.record.remoterecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;

import com.google.gson.JsonObject;
import com.sylarix.er.a.kunlun.AppDriver;
import com.sylarix.er.a.kunlun.BaseApplication;
import com.sylarix.er.a.kunlun.business.home.lookup.LookUpActivity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.LocalRecordRig;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.NewLocalVideoEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The points of a remote recording run with the customer in the room, and the recording is finished. */
@RunWith(RobolectricTestRunner.class)
public class RemoteRecordRunTest {

    @After
    public void quiet() {
        System.clearProperty("iflytek.stub.text");
        LocalRecordRig.stopRecorder();
    }

    @Test
    public void runsThePointsAndFinishesUnderWaitingUpload() throws Exception {
        RemoteRecordRig rig = new RemoteRecordRig();
        // Point 1 carries the expectedAnswer "了解", the same text the stub recognizer is set to
        // return, so its check can pass on its first attempt.
        JsonObject ask = rig.point("确认", "2", "请问您是否已了解本产品的保险责任？");
        ask.addProperty("expectedAnswer", "了解");
        rig.open(rig.point("开场", "0", "您好，我是业务员张伟。"), ask);
        rig.customerJoins();
        System.setProperty("iflytek.stub.text", "了解");
        rig.startRecording();
        // The latest TextToSpeech created is taken after start; a non-null last spoken text shows
        // the first point's talk was read aloud.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertNotNull(tts);
        rig.runUntil(() -> shadowOf(tts).getLastSpokenText() != null, 3000);
        assertTrue(rig.app.texts().contains("1. 开场"));

        // A second of app time runs on the first point before the action button moves the
        // recording on; point 1 then has 8 s to turn Y.
        rig.run(1000);
        rig.app.click("remote_record_action_button");
        rig.runUntil(() -> "Y".equals(rig.point(1).getPointAiCheckResult()), 8000);
        // Room messages are JSON strings, so matching is done on substrings; the asr message with
        // lastResult true is the final one of the attempt.
        rig.runUntil(() -> rig.sent().stream().anyMatch(m -> m.contains("\"asr\"") && m.contains("\"lastResult\":true")), 3000);
        // The first progress message (attempt 1, no result yet) reached the room as well.
        assertTrue(rig.sent().stream().anyMatch(m -> m.contains("\"asr\"") && m.contains("\"currentCheckIndex\":\"1\"")
                && m.contains("\"lastResult\":false")));
        // btn_over_remoteRecord appears after the last point; runUntilRecorded then waits for the
        // video to reach 1 MB before finishing is tapped.
        rig.runUntil(() -> rig.app.view("btn_over_remoteRecord").isShown(), 4000);

        rig.runUntilRecorded();
        rig.app.click("btn_over_remoteRecord");
        // Finishing starts LookUpActivity and leaves a local row with aiCheckResult "S" and a
        // server record with state "W", modeType 2 and busiNo set to the contract number, although
        // the screen was opened with modeType "RM2".
        rig.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 8000);
        assertEquals(LookUpActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        NewLocalVideoEntity row = BaseApplication.getAppDatabase().getNewLocalVideoDao().selectByRecordNo(rig.recordNo);
        assertNotNull(row);
        assertEquals("S", row.getAiCheckResult());
        JsonObject record = AppDriver.server.find("records", "recordNo", rig.recordNo);
        assertNotNull(record);
        assertEquals("W", record.get("state").getAsString());
        assertEquals(2, record.get("modeType").getAsInt());
        assertEquals(RemoteRecordRig.CONT_NO, record.get("busiNo").getAsString());
    }

    @Test
    public void aDocumentPointPassesWhenTheCustomerHasReadIt() throws Exception {
        RemoteRecordRig rig = new RemoteRecordRig();
        JsonObject doc = rig.point("阅读条款", "8", "请您阅读屏幕上的保险条款。");
        // The file id is built from the record number, so the filesRead lookup can only match this
        // run's file.
        String fileId = "F" + rig.recordNo;
        doc.add("fileOnScreenList", RemoteRecordRig.files(fileId));
        rig.open(doc);
        rig.customerJoins();
        rig.startRecording();
        rig.runUntil(() -> rig.app.view("act_remoteRecord_btn_lookFile").isShown(), 3000);
        rig.run(1000);

        // Tapping look-file sends a "point" message carrying "read" and the file id into the room;
        // no filesRead row exists before the customer's answer.
        rig.app.click("act_remoteRecord_btn_lookFile");
        rig.runUntil(() -> rig.sent().stream().anyMatch(m -> m.contains("\"point\"") && m.contains("\"read\"")
                && m.contains(fileId)), 3000);
        assertEquals(null, AppDriver.server.find("filesRead", "fileId", fileId));
        // The customer's page (files/js/image.html) answers when its reader taps "我已阅读".
        AppDriver.server.sendToRoom(rig.room, "{\"type\":\"readover\",\"data\":\"\"}");
        // The readover message makes the app report the file as read, and both the point and its
        // file turn Y.
        rig.runUntil(() -> AppDriver.server.find("filesRead", "fileId", fileId) != null, 3000);
        assertEquals("Y", rig.point(0).getPointAiCheckResult());
        assertEquals("Y", rig.point(0).getFileOnScreenList().get(0).getCheckResult());
        // The read state is asked 20 s after the document was sent.
        rig.runUntil(() -> rig.app.texts().contains("文件阅读完成"), 25000);
    }

    @Test
    public void backBeforeSavingAsksToAbandonTheRecording() throws Exception {
        // The first back press shows the abandon dialog and btn_confirm keeps the screen open; on
        // the second press btn_cancel closes it, and no record reaches the server.
        RemoteRecordRig rig = new RemoteRecordRig();
        RemoteRecord screen = rig.open(rig.point("开场", "0", "您好，我是业务员张伟。"));
        rig.customerJoins();
        rig.startRecording();
        rig.run(1000);
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(rig.app.texts().contains("确定放弃本次录制吗？"));
        rig.app.click("btn_confirm");
        assertFalse(screen.isFinishing());

        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        rig.app.click("btn_cancel");
        assertTrue(screen.isFinishing());
        assertEquals(null, AppDriver.server.find("records", "recordNo", rig.recordNo));
    }
}
