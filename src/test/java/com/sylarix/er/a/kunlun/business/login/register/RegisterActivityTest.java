/*
 * Tests the register screen reached from the login screen. A search picks the organisation and the
 * intermediary, a query by agent code fills the agent's details, and an SMS code, a password and
 * its confirmation complete the registration. The tests also cover the channel, organisation, sex
 * and birth-date pickers, the form's own checks, which must keep every request from being sent,
 * and the server's refusals. logIn and openRegister are shared helpers that ForgetActivityTest
 * also uses. Results are read back through the stub server's calls, its users list and the codes
 * it sent.
 */
package com.sylarix.er.a.kunlun.business.login.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylarix.er.a.kunlun.AppDriver;
import com.sylarix.er.a.kunlun.business.home.HomeActivity;
import com.sylarix.er.a.kunlun.business.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /** Logs in through the login screen and returns the screen that follows. */
    public static Activity logIn(AppDriver app, String user, String password) {
        // Each call launches a fresh login screen, so logIn can be called again after other
        // screens were used.
        assertTrue(app.launch() instanceof LoginActivity);
        app.type("et_username_login", user);
        app.type("et_password_login", password);
        // Counting toasts first keeps an error toast from an earlier login from ending this wait.
        int toasts = ShadowToast.shownToastCount();
        app.click("btn_login");
        Activity[] next = new Activity[1];
        // The wait ends on either a started screen or a new refusal toast; on a refusal next[0]
        // stays null and null is returned.
        app.waitFor(() -> (next[0] = app.follow()) != null
                || ShadowToast.shownToastCount() > toasts && "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000);
        return next[0];
    }

    /** Opens the register screen from the login screen. */
    static RegisterActivity openRegister(AppDriver app) {
        app.launch();
        app.click("tv_register_login");
        RegisterActivity register = (RegisterActivity) app.follow();
        assertNotNull(register);
        return register;
    }

    /** Types name into the search field and clicks the first row the search lists. */
    private static void pick(AppDriver app, String field, String list, String name) {
        RecyclerView rv = app.view(list);
        // The search installs a new adapter, so keeping the old one lets the wait tell fresh
        // results apart from the list already shown.
        RecyclerView.Adapter<?> before = rv.getAdapter();
        app.type(field, name);
        app.waitFor(() -> rv.getAdapter() != before && rv.getAdapter().getItemCount() > 0, 5000);
        // The list is measured at a width of 720 with an unbounded height and laid out by hand, so
        // that it has a child row to click.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 720, rv.getMeasuredHeight());
        // The click goes to the field inside the first row, not to the row itself.
        rv.getChildAt(0).findViewById(com.sylarix.er.a.kunlun.R.id.et_mechanism_item).performClick();
        app.idle(300);
    }

    /** Picks the organisation and intermediary, types the agent code and queries the agent. */
    private static void queryAgent(AppDriver app, String org, String intermediary, String agentCode) {
        pick(app, "et_mechanism_register", "rv_mechanism_register", org);
        pick(app, "et_intermediary_register", "rv_intermediary_register", intermediary);
        app.type("et_operator_register", agentCode);
        // The query runs only after both picks have finished, because pick idles after each click.
        app.click("btn_queryAgentInfo_register");
    }

    private static String text(AppDriver app, String id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    @Test
    public void registersAnAgentFromTheRosterWhoThenLogsIn() throws Exception {
        AppDriver app = new AppDriver();
        RegisterActivity register = openRegister(app);
        queryAgent(app, "北京", "京华", "A10004");
        // The details arrive from the server, so the test waits until the name field is filled
        // before checking every field.
        app.waitFor(() -> text(app, "et_name_register").length() > 0, 5000);
        assertEquals("刘洋", text(app, "et_name_register"));
        assertEquals("110105198709224511", text(app, "et_idNo_register"));
        assertEquals("昆仑人寿保险股份有限公司", text(app, "et_companyName_register"));
        assertEquals("北京分公司", text(app, "et_mechanism_register"));
        assertEquals("京华保险经纪有限公司", text(app, "et_intermediary_register"));
        assertEquals("银行保险", text(app, "tv_channel_register"));
        assertEquals("男", text(app, "tv_sex_register"));
        assertEquals("1987-09-22", text(app, "tv_birth_register"));
        assertEquals("13600136004", text(app, "et_phoneNumber_register"));

        app.click("btn_MessageCode_register");
        app.waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // While the countdown runs the code button is disabled and shows the seconds left, for
        // example "59s".
        Button codeButton = app.view("btn_MessageCode_register");
        assertFalse(codeButton.isEnabled());
        assertTrue(codeButton.getText().toString().matches("\\d+s"));
        // The code is the one the stub server recorded for the agent's phone, so the test needs no
        // real SMS.
        String code = AppDriver.sms("13600136004");
        assertNotNull(code);

        app.type("et_messageCode_register", code);
        app.type("et_password_register", "liu2024");
        app.type("et_confirm_password_register", "liu2024");
        app.click("btn_regist");
        app.waitFor(register::isFinishing, 5000);
        assertEquals("注册成功!", ShadowToast.getTextOfLatestToast());

        // A login with the new agent code and password must reach the home screen.
        assertTrue(logIn(app, "A10004", "liu2024") instanceof HomeActivity);
    }

    @Test
    public void channelOrganisationSexAndBirthDatePickersFillTheirRows() throws Exception {
        AppDriver app = new AppDriver();
        openRegister(app);
        // The idle gives the screen time to load the data its pickers use before the first dialog
        // opens.
        app.idle(500);

        app.click("ll_channel_register");
        // Item indexes start at zero, so index 2 picks the third channel.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("经纪代理", text(app, "tv_channel_register"));
        app.click("ll_org_register");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("上海分公司", text(app, "tv_org_register"));
        app.click("ll_sex_register");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("女", text(app, "tv_sex_register"));

        app.click("ll_birth_register");
        AlertDialog date = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("设置日期信息", shadowOf(date).getTitle().toString());
        // Confirming without changing the date keeps the picker's starting value, which the
        // assertion takes to be today.
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.idle(50);
        Calendar c = Calendar.getInstance();
        // Calendar months start at zero, so one is added, and %02d pads the month and day to two
        // digits, for example "03" for March.
        assertEquals(String.format("%d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)),
                text(app, "tv_birth_register"));
    }

    @Test
    public void theFormsOwnChecksStopTheRequests() throws Exception {
        AppDriver app = new AppDriver();
        openRegister(app);
        int calls = AppDriver.server.calls.size();

        // The phone field is cleared first, because the screen may already hold a phone number.
        app.type("et_phoneNumber_register", "");
        app.click("btn_MessageCode_register");
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // "12345678901" has eleven digits but is still refused as a phone number.
        app.type("et_phoneNumber_register", "12345678901");
        app.click("btn_MessageCode_register");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // A refused number must leave the code button enabled, with no countdown started.
        assertTrue(((Button) app.view("btn_MessageCode_register")).isEnabled());

        app.click("btn_queryAgentInfo_register");
        assertEquals("请填写工号后，再点击查询按钮", ShadowToast.getTextOfLatestToast());

        // Each row holds a code, a password, its confirmation and the toast expected; the rows
        // check an empty field, length, Chinese characters and mismatch in turn.
        String[][] cases = {
                {"", "abc123", "abc123", "请输入验证码"},
                {"1234", "", "abc123", "请输入密码"},
                {"1234", "abc123", "", "请确认密码"},
                {"1234", "abc12", "abc12", "密码不能小于6位!"},
                {"1234", "abc123密码", "abc123密码", "密码不能含有中文!"},
                {"1234", "abc123", "abc124", "请确认密码是否一致!"},
        };
        for (String[] c : cases) {
            app.type("et_messageCode_register", c[0]);
            app.type("et_password_register", c[1]);
            app.type("et_confirm_password_register", c[2]);
            app.click("btn_regist");
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // Idling lets any queued request be recorded before the test checks that none of the three
        // endpoints was called.
        app.idle(300);
        List<String> sent = AppDriver.server.calls.subList(calls, AppDriver.server.calls.size());
        assertFalse(sent.toString(), sent.contains("api/interface/index/getVerification"));
        assertFalse(sent.toString(), sent.contains("api/interface/index/register"));
        assertFalse(sent.toString(), sent.contains("api/interface/index/getAgentMessage"));
    }

    @Test
    public void theServerRefusesAWrongCodeAnAgentOfAnotherOrganisationAndARegisteredPhone() throws Exception {
        AppDriver app = new AppDriver();
        RegisterActivity register = openRegister(app);

        // 陈静 works in 上海, not 北京.
        queryAgent(app, "北京", "华信", "A10005");
        // The server's refusal leaves the name field empty.
        app.waitFor(() -> "该机构下未查询到此工号的代理人".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("", text(app, "et_name_register"));

        queryAgent(app, "上海", "安达", "A10005");
        app.waitFor(() -> "陈静".equals(text(app, "et_name_register")), 5000);
        app.click("btn_MessageCode_register");
        app.waitFor(() -> AppDriver.sms("13500135005") != null, 5000);
        // Whatever code was sent, the typed one differs: "1111" when the sent code is "0000",
        // otherwise "0000".
        String wrong = AppDriver.sms("13500135005").equals("0000") ? "1111" : "0000";
        app.type("et_messageCode_register", wrong);
        app.type("et_password_register", "chen2024");
        app.type("et_confirm_password_register", "chen2024");
        app.click("btn_regist");
        app.waitFor(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertFalse(register.isFinishing());
        // No user with this agent code exists afterwards, so the refused registration stored
        // nothing.
        assertNull(AppDriver.server.find("users", "agentCode", "A10005"));

        // 张伟 (agent01) has registered already: no code is sent to his phone and the button is free again.
        openRegister(app);
        queryAgent(app, "北京", "华信", "A10001");
        app.waitFor(() -> "张伟".equals(text(app, "et_name_register")), 5000);
        app.click("btn_MessageCode_register");
        app.waitFor(() -> "消息发送失败".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertTrue(ShadowToast.showedToast("该手机号已注册"));
        Button codeButton = app.view("btn_MessageCode_register");
        // After the server refuses a registered phone the button must be enabled again and show
        // its first label, with no countdown left running.
        assertTrue(codeButton.isEnabled());
        assertEquals("获取验证码", codeButton.getText().toString());
    }
}
