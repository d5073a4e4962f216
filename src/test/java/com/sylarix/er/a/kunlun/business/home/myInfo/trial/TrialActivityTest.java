/*
 * Logs in the agent01 account, whose policies the test expects, and opens the practice list from
 * My info. Tapping a row requests the talk script and shows a dialog of speed choices. Picking the
 * low speed requests the speech rate, sets Constant.ztSpeed and starts NewLocalRecord with the
 * speed code and the policy number.
 */
package com.sylarix.er.a.kunlun.business.home.myInfo.trial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylarix.er.a.kunlun.AppDriver;
import com.sylarix.er.a.kunlun.business.home.myInfo.MyInfoSession;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.NewLocalRecord;
import com.sylarix.er.a.kunlun.global.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TrialActivityTest {

    @Test
    public void listsPracticePoliciesAndAPickAsksForScriptAndSpeed() throws Exception {
        AppDriver app = new AppDriver();
        MyInfoSession.openMyInfo(app, "agent01", "123456");
        app.click("ll_guide_test");
        app.follow();
        TrialActivity trial = (TrialActivity) app.current;
        app.waitFor(() -> app.texts().containsAll(Arrays.asList("王芳", "投保单号：NB2026000101", "陈建国", "投保单号：NB2026000202")), 5000);

        // Baseline so that only the script and speed requests caused by the tap are looked for.
        int calls = AppDriver.server.calls.size();
        app.click("rlt_trial");
        app.waitFor(() -> AppDriver.server.calls.subList(calls, AppDriver.server.calls.size())
                .contains("api/interface/appQueryTalk/queryTalkContent"), 5000);
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("语音播报（高速）", "语音播报（中速-默认）", "语音播报（低速）", "自己介绍")));

        // The dialog's rows are found by their text, searching the decor view of the latest
        // dialog.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "语音播报（低速）").performClick();
        app.waitFor(() -> shadowOf(trial).peekNextStartedActivity() != null, 5000);
        assertTrue(AppDriver.server.calls.subList(calls, AppDriver.server.calls.size()).contains("api/interface/getLangSpeed/getSpeed"));
        // Low speed gives ztSpeed "1.5" and the speed extra "2"; the medium choice in
        // NewContractRecordTest gives "2.0" and "5".
        assertEquals("1.5", Constant.ztSpeed);
        // getNextStartedActivity removes the intent that peek only looked at.
        Intent next = shadowOf(trial).getNextStartedActivity();
        assertEquals(NewLocalRecord.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("speed"));
        assertEquals("NB2026000101", next.getStringExtra("busiNo"));
    }

    /**
     * Depth-first search that returns the first TextView whose text equals text, or null when none
     * does; contentEquals compares the text's characters, so styled text also matches.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
