/*
 * Reaches the recording screen the way a user does from My info's practice list rather than by
 * building its intent: log in, open practice, wait for the practice policy, open it and pick the
 * low speech speed. The test then reads the extras the practice screen put in the intent (speed
 * "2" for the low choice and the policy's busiNo). After recording starts it checks that the first
 * point's title and text appear as the screen builds them.
 */
package com.sylarix.er.a.kunlun.business.home.record.localrecord;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.sylarix.er.a.kunlun.business.home.myInfo.MyInfoSession;
import com.sylarix.er.a.kunlun.business.home.myInfo.trial.TrialActivity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.NewContractTalkListEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The recording screen opened from the practice list (My info, practice recording). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocalRecordFromPracticeTest {

    @After
    public void quiet() {
        LocalRecordRig.stopRecorder();
    }

    @Test
    public void aPracticePolicyAtAChosenSpeedOpensTheRecordingAtItsFirstPoint() throws Exception {
        LocalRecordRig rig = new LocalRecordRig();
        MyInfoSession.openMyInfo(rig.app, "agent01", "123456");
        rig.app.click("ll_guide_test");
        TrialActivity trial = (TrialActivity) rig.app.follow();
        rig.app.waitFor(() -> rig.app.texts().contains("投保单号：NB2026000101"), 5000);
        rig.app.click("rlt_trial");
        // The speed choices can be tapped only after TrialActivity has loaded its data1 field,
        // read here by reflection.
        rig.app.waitFor(() -> get(trial, "data1") != null, 5000);
        rig.app.tap("语音播报（低速）");
        // Waits until the practice screen has started the next activity, so follow() has one to
        // take.
        rig.app.waitFor(() -> shadowOf(trial).peekNextStartedActivity() != null, 5000);

        NewLocalRecord screen = rig.shown((NewLocalRecord) rig.app.follow());
        assertEquals("2", screen.getIntent().getStringExtra("speed"));
        assertEquals("NB2026000101", screen.getIntent().getStringExtra("busiNo"));
        NewContractTalkListEntity talk = (NewContractTalkListEntity) screen.getIntent().getSerializableExtra("talkList");
        rig.startRecording();
        // The title is "01" plus the first point's name, and the content is its talkContent
        // followed directly by its question.
        assertEquals("01" + talk.getData().getPointList().get(0).getPointName(),
                ((TextView) rig.app.view("tv_talkTitle_newLocalRecord")).getText().toString());
        assertEquals(talk.getData().getPointList().get(0).getTalkContent() + talk.getData().getPointList().get(0).getQuestion(),
                ((TextView) rig.app.view("tv_talkContent_newLocalRecord")).getText().toString());
    }

    /**
     * Wraps LocalRecordRig.field for use inside a waitFor lambda, which cannot throw checked
     * exceptions; a missing field fails the test as an AssertionError.
     */
    private static Object get(Object o, String name) {
        try {
            return LocalRecordRig.field(o, name);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
