/*
 * Tests the screen that replaces a user's bound phone number. sendCode asks for an SMS code and
 * reads it from the server's smsCodes data, where it is keyed by the phone followed by "#3". The
 * success test sends the new phone, the code and the password, and expects LoginActivity started
 * with FLAG_ACTIVITY_CLEAR_TASK, the user's phone changed, and the saved login username blanked.
 * The other test covers a bad number, empty fields and a wrong code, none of which may change the
 * phone.
 */
package com.sylarix.er.a.kunlun.business.home.myInfo.unbind;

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
import com.sylarix.er.a.kunlun.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnbindActivityTest {

    private static UnbindActivity open(AppDriver app, JsonObject user) {
        MyInfoSession.openMyInfo(app, user.get("userCode").getAsString(), "123456");
        app.click("ll_unbindPhoneNum_myInfoActivity");
        app.follow();
        return (UnbindActivity) app.current;
    }

    /** Asks for a code for phone and reads it as the phone receives it (the server keeps what it sent). */
    private static String sendCode(AppDriver app, String phone) {
        app.type("et_phoneNumber_unbind", phone);
        app.click("btn_messageCode_unbind");
        app.waitFor(() -> "消息发送成功！".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // Waits for the success toast first, so the code has been stored before it is read.
        return AppDriver.server.data.getAsJsonObject("smsCodes").getAsJsonObject(phone + "#3").get("code").getAsString();
    }

    @Test
    public void bindsTheNewPhoneWithItsCodeAndReturnsToLoginWithCredentialsCleared() throws Exception {
        AppDriver app = new AppDriver();
        JsonObject user = MyInfoSession.newUser();
        UnbindActivity screen = open(app, user);
        // A username is saved first so that its clearing can be checked at the end.
        PreferenceUtil.getInstance(screen).save("login_username", user.get("userCode").getAsString());
        // Keeps the current phone's digits after the seventh behind a fixed seven-digit prefix,
        // giving a new number that differs for each user.
        String phone = "1581234" + user.get("agentPhone").getAsString().substring(7);
        String code = sendCode(app, phone);
        app.type("et_messageCode_unbind", code);
        app.type("et_password_unbind", "123456");
        app.click("bt_commit_unbind");
        app.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null, 5000);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertEquals(phone, user.get("agentPhone").getAsString());
        // The stored username must be an empty string, not absent; the null default would show
        // that it was removed.
        assertEquals("", PreferenceUtil.getInstance(screen).getString("login_username", null));
    }

    @Test
    public void refusesABadPhoneEmptyFieldsAndAWrongCode() throws Exception {
        AppDriver app = new AppDriver();
        JsonObject user = MyInfoSession.newUser();
        String before = user.get("agentPhone").getAsString();
        UnbindActivity screen = open(app, user);

        int calls = AppDriver.server.calls.size();
        // A ten-digit number beginning with 2 is refused on the device before any code is
        // requested.
        app.type("et_phoneNumber_unbind", "2581234567");
        app.click("btn_messageCode_unbind");
        assertEquals("手机号不正确", ShadowToast.getTextOfLatestToast());
        app.click("bt_commit_unbind");
        assertEquals("请完整填写信息", ShadowToast.getTextOfLatestToast());
        // Neither refused tap may reach the verification-code endpoint.
        assertFalse(AppDriver.server.calls.subList(calls, AppDriver.server.calls.size()).contains("api/interface/index/getVerification"));

        // Uses a different prefix from the success test, so the two tests do not request codes for
        // the same number.
        String phone = "1591234" + before.substring(7);
        String code = sendCode(app, phone);
        // Chooses whichever of 0000 and 1111 differs from the real code, so the typed code is
        // always wrong.
        app.type("et_messageCode_unbind", code.equals("0000") ? "1111" : "0000");
        app.type("et_password_unbind", "123456");
        app.click("bt_commit_unbind");
        app.waitFor(() -> "解绑失败".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertNull(shadowOf(screen).peekNextStartedActivity());
        assertEquals(before, user.get("agentPhone").getAsString());
    }
}
