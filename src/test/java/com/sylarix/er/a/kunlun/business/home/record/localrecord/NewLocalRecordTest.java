/*
 * Checks the screen's three stages end to end. On opening it checks the warm tips, camera preview,
 * first-recording label and speech engine. While recording it checks the server time call, the
 * point title, the spoken text and a spoken-answer check. On finishing it checks the hand-off to
 * LookUpActivity, the local database row, the video file on disk and what the server stored. Every
 * step goes through LocalRecordRig with app time advanced in 100 ms steps, and quiet() resets the
 * heard text and the shared muxer after each test.
 */
package com.sylarix.er.a.kunlun.business.home.record.localrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylarix.er.a.kunlun.AppDriver;
import com.sylarix.er.a.kunlun.BaseApplication;
import com.sylarix.er.a.kunlun.business.home.lookup.LookUpActivity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.NewLocalVideoEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;

/** The jobs of the local recording screen: prepare, record, finish. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewLocalRecordTest {

    @After
    public void quiet() {
        System.clearProperty("iflytek.stub.text");
        LocalRecordRig.stopRecorder();
    }

    @Test
    public void preparesWithWarmTipsCameraAndSpeech() throws Exception {
        LocalRecordRig rig = new LocalRecordRig();
        String no = LocalRecordRig.newRecordNo();
        rig.open(LocalRecordRig.intent(LocalRecordRig.talkList(no,
                LocalRecordRig.point("开场", "0", "您好，我是业务员张伟。")), "TB202612170001", "5"));
        LinearLayout tips = rig.app.view("ll_warmTips");
        // Three tips are shown, the first asking that agent and customer both be in frame.
        assertEquals(3, tips.getChildCount());
        assertEquals("录制前请确认代理人与客户同时在镜头内", ((TextView) tips.getChildAt(0)).getText().toString());
        assertTrue(shadowOf(rig.camera()).isPreviewing());
        // A fresh record number with no earlier recording is labelled as the first recording.
        assertEquals("首次录制", ((TextView) rig.app.view("tv_recordTimes_newLocalRecord")).getText().toString());
        assertNotNull(ShadowTextToSpeech.getLastTextToSpeechInstance());
    }

    @Test
    public void recordsEveryPointAndFinishesUnderWaitingUpload() throws Exception {
        LocalRecordRig rig = new LocalRecordRig();
        String no = LocalRecordRig.newRecordNo();
        JsonObject ask = LocalRecordRig.point("确认", "2", "请问您是否已了解本产品的保险责任？");
        ask.addProperty("expectedAnswer", "了解");
        // With jumpOnSuccess "1", the test waits only for the finish button after this point
        // passes, tapping next no further.
        ask.addProperty("jumpOnSuccess", "1");
        rig.open(LocalRecordRig.intent(LocalRecordRig.talkList(no,
                LocalRecordRig.point("开场", "0", "您好，我是业务员张伟。"), ask), "TB202612170001", "5"));
        // Calls are counted before start, so the time query is looked for only among calls made
        // from starting onward.
        int calls = AppDriver.server.calls.size();
        System.setProperty("iflytek.stub.text", "了解");

        rig.startRecording();
        assertTrue(AppDriver.server.calls.subList(calls, AppDriver.server.calls.size()).contains("api/interface/index/time"));
        assertEquals("01开场", ((TextView) rig.app.view("tv_talkTitle_newLocalRecord")).getText().toString());
        // The full-width comma and full stop of the talk text come out as ASCII commas in what is
        // spoken.
        assertEquals("您好,我是业务员张伟,", ShadowTextToSpeech.getLastTextToSpeechInstance() == null ? null
                : shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        rig.run(1000);
        rig.app.click("btn_nextStep_newLocalRecord");
        rig.runUntil(() -> "Y".equals(rig.point(1).getPointAiCheckResult()), 8000);
        assertEquals("了解", rig.point(1).getPointAiCheckResultDescription());
        rig.runUntil(() -> rig.visible("btn_over_newLocalRecord"), 4000);
        // The recording runs long enough to pass the app's 1 MB check (the host gives 2 frames a second).
        rig.run(3000);

        rig.app.click("btn_over_newLocalRecord");
        rig.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 8000);
        assertEquals(LookUpActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // The local row is looked up by record number; its aiCheckResult is "S" and it holds the
        // video's path.
        NewLocalVideoEntity row = BaseApplication.getAppDatabase().getNewLocalVideoDao().selectByRecordNo(no);
        assertNotNull(row);
        assertEquals("S", row.getAiCheckResult());
        File video = new File(row.getVideoLocalPath());
        assertTrue(video.getPath().endsWith("localRecordPath/" + no + "/" + no + ".mp4"));
        // At least 1 MB, 1024 × 1024 = 1,048,576 bytes.
        assertTrue(video.length() >= 1024 * 1024);
        // The server's record for this number carries state "W", the busiNo, the agent's user code
        // and modeType 1.
        JsonObject record = AppDriver.server.find("records", "recordNo", no);
        assertNotNull(record);
        assertEquals("W", record.get("state").getAsString());
        assertEquals("TB202612170001", record.get("busiNo").getAsString());
        assertEquals("agent01", record.get("userCode").getAsString());
        assertEquals(1, record.get("modeType").getAsInt());
        // Any one videoLogs entry with this busiNo and type "success" passes the check; |= keeps a
        // match once found.
        boolean logged = false;
        for (JsonElement e : AppDriver.server.list("videoLogs")) {
            logged |= e.getAsJsonObject().get("busiNo").getAsString().equals("TB202612170001")
                    && e.getAsJsonObject().get("type").getAsString().equals("success");
        }
        assertTrue(logged);
    }
}
