package com.sylarix.er.a.kunlun.business.home.myInfo;

import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;
import com.sylarix.er.a.kunlun.AppDriver;
import com.sylarix.er.a.kunlun.business.home.HomeActivity;

/**
 * Shared steps of the my-info tests: a new agent of one's own in the stub server's data, logged in through the
 * login screen, with My info opened from Home.
 */
public class MyInfoSession {
    private static int count;

    /** A new agent (a copy of agent01 under its own codes and phone, password 123456); returns its record. */
    public static JsonObject newUser() {
        synchronized (AppDriver.server) {
            int n = ++count;
            JsonObject user = AppDriver.server.find("users", "userCode", "agent01").deepCopy();
            user.addProperty("userCode", "myinfo" + n + "_" + System.nanoTime() % 100000);
            user.addProperty("userId", "UM" + n);
            user.addProperty("agentCode", "AM" + n);
            user.addProperty("agentPhone", String.format("1370000%04d", n));
            AppDriver.server.list("users").add(user);
            return user;
        }
    }

    /** Logs in through the login screen and opens My info from Home (app.current); returns Home. */
    public static HomeActivity openMyInfo(AppDriver app, String userCode, String password) {
        login(app, userCode, password);
        HomeActivity home = (HomeActivity) app.current;
        app.click("home_mine_image_view");
        app.follow();
        app.waitFor(() -> !((MyInfoActivity) app.current).tvUserNameMyInfoActivity.getText().toString().isEmpty(), 5000);
        return home;
    }

    /** Logs in through the login screen and follows to Home. */
    public static void login(AppDriver app, String userCode, String password) {
        app.launch();
        app.type("et_username_login", userCode);
        app.type("et_password_login", password);
        app.click("btn_login");
        app.waitFor(() -> shadowOf(app.current).peekNextStartedActivity() != null, 5000);
        app.follow();
        if (!(app.current instanceof HomeActivity)) {
            throw new AssertionError("not at Home: " + app.texts());
        }
    }
}
