/*
 * Logs in as an existing agent, opens My info from Home and checks the profile texts. It then
 * clicks each menu entry in turn and checks which activity it starts. One entry is not yet open
 * and only toasts. Logout must start Login with both clear-task and new-task set, and that intent
 * is opened to confirm it yields LoginActivity.
 */
package com.sylarix.er.a.kunlun.business.home.myInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sylarix.er.a.kunlun.AppDriver;
import com.sylarix.er.a.kunlun.business.home.myInfo.about.AboutActivity;
import com.sylarix.er.a.kunlun.business.home.myInfo.changepassword.ChangePasswordActivity;
import com.sylarix.er.a.kunlun.business.home.myInfo.editperson.EditPersonActivity;
import com.sylarix.er.a.kunlun.business.home.myInfo.feedback.FeedBackActivity;
import com.sylarix.er.a.kunlun.business.home.myInfo.trial.TrialActivity;
import com.sylarix.er.a.kunlun.business.home.myInfo.unbind.UnbindActivity;
import com.sylarix.er.a.kunlun.business.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyInfoActivityTest {

    @Test
    public void showsTheProfileOpensEachScreenAndLogsOutToAClearedTask() throws Exception {
        AppDriver app = new AppDriver();
        MyInfoSession.openMyInfo(app, "agent02", "123456");
        MyInfoActivity myInfo = (MyInfoActivity) app.current;
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("李娜", "昆仑人寿保险股份有限公司", "上海分公司")));

        // Each pair is a view id name and the activity class its click must start. The id is
        // passed as the assertion message, so a failure names the entry.
        String[][] menu = {
                {"ll_changeInfo_myInfoActivity", EditPersonActivity.class.getName()},
                {"ll_unbindPhoneNum_myInfoActivity", UnbindActivity.class.getName()},
                {"ll_changePassword_myInfoActivity", ChangePasswordActivity.class.getName()},
                {"ll_guide_test", TrialActivity.class.getName()},
                {"ll_feedback_myInfoActivity", FeedBackActivity.class.getName()},
                {"ll_about_myInfoActivity", AboutActivity.class.getName()}};
        for (String[] item : menu) {
            app.click(item[0]);
            // getNextStartedActivity removes the start it returns, so each click is checked only
            // against its own intent.
            assertEquals(item[0], item[1], shadowOf(myInfo).getNextStartedActivity().getComponent().getClassName());
        }
        app.click("ll_guide_myInfoActivity");
        assertEquals("功能暂未开通", ShadowToast.getTextOfLatestToast());

        app.click("btn_logout_myInfoActivity");
        Intent next = shadowOf(myInfo).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Masking keeps just these two flags, so any other flags on the intent cannot affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK,
                next.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        assertTrue(app.open(next) instanceof LoginActivity);
    }
}
