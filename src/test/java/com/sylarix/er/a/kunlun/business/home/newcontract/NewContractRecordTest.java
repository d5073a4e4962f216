/*
 * Checks how the new-policy form starts a recording. In local mode, picking a speed passes the
 * talk script, the speed code and the policy number to NewLocalRecord and sets Constant.ztSpeed.
 * In remote mode, the three-party choice opens RemoteShareActivity. A trial opening shows a
 * confirmation dialog, and confirming it makes the server record a talk request marked as a trial.
 */
package com.sylarix.er.a.kunlun.business.home.newcontract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.sylarix.er.a.kunlun.AppDriver;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.NewContractTalkListEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.NewLocalRecord;
import com.sylarix.er.a.kunlun.business.home.record.remoterecord.RemoteShareActivity;
import com.sylarix.er.a.kunlun.global.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewContractRecordTest {

    /**
     * Reads started activities from the application's shadow, so starts made from any activity are
     * seen; peek only waits, while get removes the intent so it is not seen again.
     */
    private static Intent waitForStart(AppDriver app) {
        app.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void localRecordingGetsTheScriptAndSpeedThenStartsTheRecorder() throws Exception {
        AppDriver app = new AppDriver();
        PolicySteps.openFromHome(app, "agent01", false);
        PolicySteps.findByNumber(app, "NB2026000101");
        app.click("rl_startRecord_newContract");
        // The speed sheet appears only after the script has been fetched, so its medium item is
        // waited for.
        app.waitFor(() -> app.texts().contains("语音播报（中速-默认）"), 5000);
        PolicySteps.tapSheet(app, "语音播报（中速-默认）");
        Intent intent = waitForStart(app);
        assertEquals(NewLocalRecord.class.getName(), intent.getComponent().getClassName());
        // Medium speed gives the extra "5" and ztSpeed "2.0"; the low choice in TrialActivityTest
        // gives "2" and "1.5".
        assertEquals("5", intent.getStringExtra("speed"));
        assertEquals("NB2026000101", intent.getStringExtra("busiNo"));
        assertEquals("2.0", Constant.ztSpeed);
        NewContractTalkListEntity talk = (NewContractTalkListEntity) intent.getSerializableExtra("talkList");
        // The script has four points; the first is filled with the policy's names and product
        // title, and the second has check type "2".
        assertEquals(4, talk.getData().getPointList().size());
        String first = talk.getData().getPointList().get(0).getTalkContent();
        assertTrue(first, first.contains("张伟") && first.contains("王芳") && first.contains("《昆仑少儿教育年金保险》"));
        assertEquals("2", talk.getData().getPointList().get(1).getCheckType());
    }

    @Test
    public void remoteRecordingOffersTwoOrThreePartiesAndOpensTheShareScreen() throws Exception {
        AppDriver app = new AppDriver();
        PolicySteps.openFromHome(app, "agent01", true);
        PolicySteps.findByNumber(app, "NB2026000101");
        app.click("rl_startRecord_newContract");
        // The three-party item leads to modeType RM3.
        PolicySteps.tapSheet(app, "远程三端");
        Intent intent = waitForStart(app);
        assertEquals(RemoteShareActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("NB2026000101", intent.getStringExtra("contNo"));
        assertEquals("RM3", intent.getStringExtra("modeType"));
    }

    @Test
    public void aTrialOpeningShowsTheTitleDialogWhoseStartAsksForTheTestScript() throws Exception {
        AppDriver app = new AppDriver();
        PolicySteps.openFromHome(app, "agent01", false);
        // The form is first opened from Home so that a logged-in session and a current activity
        // exist; it is then started directly with the trial extras.
        app.open(new Intent(app.current, NewContract.class).putExtra("modeType", 0).putExtra("trialbusiNo", "NB2026000202"));
        assertTrue(app.texts().toString(), app.texts().contains("模拟录制：NB2026000202，是否开始录制？"));
        app.click("btn_confirm");
        app.waitFor(() -> app.texts().contains("自己介绍"), 5000);
        JsonArray talks = AppDriver.server.list("talkRecords");
        // The last talk record the server kept is the trial request, flagged "test", for the trial
        // policy number.
        assertEquals("test", talks.get(talks.size() - 1).getAsJsonObject().get("trialFlag").getAsString());
        assertEquals("NB2026000202", talks.get(talks.size() - 1).getAsJsonObject().get("busiNo").getAsString());
    }
}
