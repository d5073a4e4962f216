/*
 * Launches the app through AppDriver and checks that the login screen comes first and shows the
 * version, and that pressing login with a password but no user name only raises a toast and sends
 * no login request.
 */
package com.sylarix.er.a.kunlun.business.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sylarix.er.a.kunlun.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void startsAtLoginAndRefusesAnEmptyUserNameWithoutARequest() throws Exception {
        AppDriver app = new AppDriver();
        assertTrue(app.launch() instanceof LoginActivity);
        assertTrue(app.texts().contains("Version: 1.0"));
        // Only calls recorded after this count are checked, so requests made during launch cannot
        // hide or fake a login request.
        int calls = AppDriver.server.calls.size();
        app.type("et_password_login", "123456");
        app.click("btn_login");
        app.idle(300);
        assertEquals("请输入手机号或工号", ShadowToast.getTextOfLatestToast());
        assertFalse(AppDriver.server.calls.subList(calls, AppDriver.server.calls.size()).contains("sys/auth/login/app"));
    }
}
