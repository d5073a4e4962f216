/*
 * Tests changing the password from My info, each time on a fresh agent from MyInfoSession, so
 * users shared by other tests keep 123456. open logs in with 123456 and follows to the change
 * screen; fill types the old, new and confirm passwords and taps save. The success case checks
 * that Login starts on a cleared task, that the old password fails and that the new one logs in.
 * The other case checks that the local mismatch and length checks send no request, and that a
 * wrong old password leaves the stored password unchanged.
 */
package com.sylarix.er.a.kunlun.business.home.myInfo.changepassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.sylarix.er.a.kunlun.AppDriver;
import com.sylarix.er.a.kunlun.business.home.myInfo.MyInfoSession;
import com.sylarix.er.a.kunlun.business.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    /**
     * The user must still have password 123456, since that is what this login types.
     */
    private static ChangePasswordActivity open(AppDriver app, JsonObject user) {
        MyInfoSession.openMyInfo(app, user.get("userCode").getAsString(), "123456");
        app.click("ll_changePassword_myInfoActivity");
        app.follow();
        return (ChangePasswordActivity) app.current;
    }

    private static void fill(AppDriver app, String old, String new1, String new2) {
        app.type("et_oldPassword_changePassword", old);
        app.type("et_newPassword_changePassword", new1);
        app.type("et_newPasswordConfirm_changePassword", new2);
        app.click("btn_save_changePassword");
    }

    @Test
    public void changesThePasswordReturnsToLoginAndTheNewOneLogsIn() throws Exception {
        AppDriver app = new AppDriver();
        JsonObject user = MyInfoSession.newUser();
        ChangePasswordActivity screen = open(app, user);
        fill(app, "123456", "kunlun2026", "kunlun2026");
        // Waits until saving has queued the next activity start; Login is expected.
        app.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null, 5000);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        // The old password no longer logs in; the new one does.
        app.launch();
        app.type("et_username_login", user.get("userCode").getAsString());
        app.type("et_password_login", "123456");
        app.click("btn_login");
        // Logging in with the old password must end in the error toast and start nothing.
        app.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertNull(shadowOf(app.current).peekNextStartedActivity());
        MyInfoSession.login(app, user.get("userCode").getAsString(), "kunlun2026");
    }

    @Test
    public void refusesAWrongOldPasswordAndTheCodesOwnChecks() throws Exception {
        AppDriver app = new AppDriver();
        JsonObject user = MyInfoSession.newUser();
        String before = user.get("password").getAsString();
        ChangePasswordActivity screen = open(app, user);

        // Counting calls from here shows that the two locally refused saves below never reach
        // userUpdatePassword.
        int calls = AppDriver.server.calls.size();
        fill(app, "123456", "kunlun2026", "kunlun2027");
        assertEquals("新密码输入不一致", ShadowToast.getTextOfLatestToast());
        // k2026 has five characters, one short of the six the check requires.
        fill(app, "123456", "k2026", "k2026");
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        assertFalse(AppDriver.server.calls.subList(calls, AppDriver.server.calls.size()).contains("api/interface/userUpdatePassword"));

        fill(app, "654321", "kunlun2026", "kunlun2026");
        app.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertNull(shadowOf(screen).peekNextStartedActivity());
        // user is the same JsonObject that newUser added to the server's users list, so its
        // password field shows whether the server changed it.
        assertEquals(before, user.get("password").getAsString());
    }
}
