package com.sylarix.er.a.kunlun;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The start command (see README): starts the stub server, points the app at it, launches the LAUNCHER activity in
 * Robolectric, then carries out the steps given in -Dsteps, printing the screen's texts and writing
 * target/screens/NN.png after each. Steps, separated by ';': type:ID=TEXT, click:ID, wait:MS (also follows a
 * started activity, and goes back to the one underneath when the current one finishes). TEXT sms:PHONE types the
 * code of the last SMS the stub server sent to PHONE.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppDriver app = new AppDriver();
        System.out.println("Stub server: " + AppDriver.server.url());
        app.launch();
        app.idle(1500);
        show(app, 0, "start");
        String steps = System.getProperty("steps", "");
        int n = 1;
        // The activities under the current one, shown again when it finishes (as Back would).
        Deque<Activity> under = new ArrayDeque<>();
        for (String step : steps.split(";")) {
            if (step.isBlank()) {
                continue;
            }
            Activity before = app.current;
            String[] kv = step.split(":", 2);
            switch (kv[0]) {
                case "type":
                    String[] idText = kv[1].split("=", 2);
                    app.type(idText[0], idText[1].startsWith("sms:") ? AppDriver.sms(idText[1].substring(4)) : idText[1]);
                    break;
                case "click":
                    app.click(kv[1]);
                    break;
                case "wait":
                    app.idle(Long.parseLong(kv[1]));
                    break;
                default:
                    throw new IllegalArgumentException("unknown step " + step);
            }
            app.idle(300);
            app.follow();
            if (app.current != before && !before.isFinishing()) {
                under.push(before);
            }
            while (app.current.isFinishing() && !under.isEmpty()) {
                app.current = under.pop();
            }
            show(app, n++, step);
        }
    }

    private static void show(AppDriver app, int n, String step) throws Exception {
        File png = new File(String.format("target/screens/%02d.png", n));
        app.screenshot(png);
        System.out.println("== " + step + " -> " + app.current.getClass().getSimpleName() + " (" + png + ")");
        for (String t : app.texts()) {
            System.out.println("   " + t);
        }
    }
}
