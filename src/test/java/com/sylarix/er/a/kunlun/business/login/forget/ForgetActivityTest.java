/*
 * Exercises the forgot-password screen opened from the login screen: a reset through an SMS code
 * after which only the new password logs in, the form's own checks that keep requests from being
 * sent, a wrong code refused by the server, and codes refused for a malformed or unregistered
 * phone. Each reset runs on a user added to the shared stub server for that test, so no other
 * test's password changes. AppDriver.sms reads the code the server sent to a phone, and logging in
 * reuses RegisterActivityTest.logIn.
 */
package com.sylarix.er.a.kunlun.business.login.forget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.sylarix.er.a.kunlun.AppDriver;
import com.sylarix.er.a.kunlun.business.home.HomeActivity;
import com.sylarix.er.a.kunlun.business.login.register.RegisterActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ForgetActivityTest {

    /** A user of this test's own, so that changing the password touches no one else's. */
    private static JsonObject ownUser(String userCode, String phone) {
        // A deep copy of agent02's record gives the new user a full set of fields without changing
        // agent02 itself.
        JsonObject user = AppDriver.server.find("users", "userCode", "agent02").deepCopy();
        user.addProperty("userCode", userCode);
        // The userId ends with the phone's last three digits: for 13300133001, substring(8) is
        // "001", giving "U9001".
        user.addProperty("userId", "U9" + phone.substring(8));
        user.addProperty("agentPhone", phone);
        // The same object is added to the server's users, so later reads of user show what the
        // server changed.
        AppDriver.server.list("users").add(user);
        return user;
    }

    private static ForgetActivity openForget(AppDriver app) {
        app.launch();
        app.click("btn_forgot_password_login");
        ForgetActivity forget = (ForgetActivity) app.follow();
        assertNotNull(forget);
        return forget;
    }

    @Test
    public void resetsThePasswordWithTheSmsCodeAndTheNewOneLogsIn() throws Exception {
        AppDriver app = new AppDriver();
        ownUser("forget01", "13300133001");
        ForgetActivity forget = openForget(app);
        app.type("et_phoneNumber_forget", "13300133001");
        app.click("btn_messageCode_forget");
        app.waitFor(() -> "消息发送成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        app.type("et_messageCode_forget", AppDriver.sms("13300133001"));
        app.type("et_newPassword_forget", "reset2024");
        app.click("btn_save_forget");
        // The screen finishing is the sign that the reset succeeded.
        app.waitFor(forget::isFinishing, 5000);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // logIn returns null when the login is refused, and a null is never an instance of
        // HomeActivity.
        assertFalse(RegisterActivityTest.logIn(app, "forget01", "123456") instanceof HomeActivity);
        assertTrue(RegisterActivityTest.logIn(app, "forget01", "reset2024") instanceof HomeActivity);
    }

    @Test
    public void aWrongCodeIsRefusedByTheServerAndTheFormChecksItsFields() throws Exception {
        AppDriver app = new AppDriver();
        JsonObject user = ownUser("forget02", "13300133002");
        String password = user.get("password").getAsString();
        ForgetActivity forget = openForget(app);
        int calls = AppDriver.server.calls.size();
        // Each row holds a phone, a code, a new password and the toast expected: a ten-digit
        // phone, an empty code, a five-letter password, a password with Chinese characters, and a
        // three-digit code.
        String[][] cases = {
                {"1330013300", "1234", "reset2024", "请完善信息"},
                {"13300133002", "", "reset2024", "请完善信息"},
                {"13300133002", "1234", "reset", "密码不能少于6位"},
                {"13300133002", "1234", "reset密码", "密码不能含有中文!"},
                {"13300133002", "123", "reset2024", "请输入正确的验证码"},
        };
        for (String[] c : cases) {
            app.type("et_phoneNumber_forget", c[0]);
            app.type("et_messageCode_forget", c[1]);
            app.type("et_newPassword_forget", c[2]);
            app.click("btn_save_forget");
            // The toast must appear at once on the click, which shows that the check is made on
            // the device and not by the server.
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // Idling lets any request the clicks might have queued be recorded before the sent calls
        // are read.
        app.idle(200);
        List<String> sent = AppDriver.server.calls.subList(calls, AppDriver.server.calls.size());
        assertFalse(sent.toString(), sent.contains("api/interface/index/userForgetPassword"));

        app.type("et_phoneNumber_forget", "13300133002");
        app.click("btn_messageCode_forget");
        app.waitFor(() -> AppDriver.sms("13300133002") != null, 5000);
        // Whatever code was sent, the typed one differs: "1111" when the sent code is "0000",
        // otherwise "0000".
        app.type("et_messageCode_forget", AppDriver.sms("13300133002").equals("0000") ? "1111" : "0000");
        app.type("et_newPassword_forget", "reset2024");
        app.click("btn_save_forget");
        app.waitFor(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertTrue(ShadowToast.showedToast("验证码错误或已失效"));
        assertFalse(forget.isFinishing());
        // The stored password is read from the same object the server holds, so an unchanged value
        // shows that the server did not apply the reset.
        assertEquals(password, user.get("password").getAsString());
    }

    @Test
    public void noCodeIsSentToAPhoneThatIsNotRegisteredOrMalformed() throws Exception {
        AppDriver app = new AppDriver();
        openForget(app);
        // A ten-digit number starting with 2 is refused on the device with an immediate toast.
        app.type("et_phoneNumber_forget", "2330013300");
        app.click("btn_messageCode_forget");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        // A well-formed number that no user has reaches the server, which refuses it and sends no
        // code.
        app.type("et_phoneNumber_forget", "13300133999");
        app.click("btn_messageCode_forget");
        app.waitFor(() -> "消息发送失败".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertTrue(ShadowToast.showedToast("该手机号未注册"));
        assertNull(AppDriver.sms("13300133999"));
    }
}
