package com.sylarix.er.a.kunlun.business.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sylarix.er.a.kunlun.AppDriver;
import com.sylarix.er.a.kunlun.business.home.HomeActivity;
import com.sylarix.er.a.kunlun.global.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    @Test
    public void loginShowsTheAgentOnHomeAndLoadsTheIdTypes() throws Exception {
        AppDriver app = new AppDriver();
        app.launch();
        app.type("et_username_login", "agent01");
        app.type("et_password_login", "123456");
        app.click("btn_login");
        app.waitFor(() -> app.follow() != null, 5000);
        assertTrue(app.current instanceof HomeActivity);
        app.waitFor(() -> Constant.credentialTypeName.length > 0, 5000);
        assertTrue(app.texts().containsAll(Arrays.asList("张伟", "110101199003077571", "北京分公司")));
        assertEquals("身份证", Constant.credentialTypeName[0]);
        assertEquals("4", Constant.credentialTypeValue[0]);
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        AppDriver app = new AppDriver();
        app.launch();
        app.type("et_username_login", "agent01");
        app.type("et_password_login", "654321");
        app.click("btn_login");
        app.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertNull(app.follow());
        assertTrue(app.current instanceof LoginActivity);
    }

    @Test
    public void staleTokenIsRefusedAndLeadsBackToLogin() throws Exception {
        AppDriver app = new AppDriver();
        LoginActivity login = (LoginActivity) app.launch();
        Constant.token = "stale";
        login.onLoginSuccess(null);
        Intent[] next = new Intent[1];
        app.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 5000);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue((next[0].getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void rememberedPasswordFillsTheFormNextTime() throws Exception {
        AppDriver app = new AppDriver();
        app.launch();
        app.type("et_username_login", "agent02");
        app.type("et_password_login", "123456");
        ((CheckBox) app.view("cb_remember_password_login")).setChecked(true);
        app.click("btn_login");
        app.waitFor(() -> app.follow() != null, 5000);
        app.launch();
        assertEquals("agent02", ((TextView) app.view("et_username_login")).getText().toString());
        assertEquals("123456", ((TextView) app.view("et_password_login")).getText().toString());
    }

    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        AppDriver app = new AppDriver();
        AppDriver.server.data.getAsJsonObject("version").addProperty("versionId", "1.1");
        try {
            app.launch();
            app.waitFor(() -> app.texts().contains("[dialog]"), 5000);
            assertTrue(app.texts().contains("1.修复已知问题\n2.优化录制体验"));
            app.click("btn_cancel");
        } finally {
            AppDriver.server.data.getAsJsonObject("version").addProperty("versionId", "1.0");
        }
        DownloadManager dm = (DownloadManager) app.current.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(dm);
        assertEquals(1, shadow.getRequestCount());
        android.database.Cursor row = dm.query(new DownloadManager.Query());
        row.moveToFirst();
        long id = row.getLong(row.getColumnIndex(DownloadManager.COLUMN_ID));
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadow.getRequest(id));
        assertEquals(AppDriver.server.url() + "files/apk/kunlun-1.1.apk", request.getUri().toString());
        // The system's download: fetch the file from the stub server, then report it complete.
        new java.io.File(request.getDestination().getPath()).getParentFile().mkdirs();
        try (InputStream in = new URL(request.getUri().toString()).openStream();
             FileOutputStream out = new FileOutputStream(request.getDestination().getPath())) {
            in.transferTo(out);
        }
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        app.idle(200);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
