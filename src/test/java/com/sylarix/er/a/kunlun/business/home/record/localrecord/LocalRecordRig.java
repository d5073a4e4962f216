package com.sylarix.er.a.kunlun.business.home.record.localrecord;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sylarix.er.a.kunlun.AppDriver;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.NewContractTalkListEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.NewLocalWordEntity;
import com.sylarix.er.a.kunlun.global.Constant;
import com.sylarix.er.a.kunlun.utils.CommonUtils;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * Opens NewLocalRecord as the policy screens do (talk list, busiNo, speed...) for a logged-in agent, plays the
 * passing of time; the host (AppDriver) plays the camera and the system's screen-capture consent.
 */
public class LocalRecordRig {
    static final int W = AppDriver.W, H = AppDriver.H;
    private static final AtomicInteger SEQ = new AtomicInteger();

    final AppDriver app;
    NewLocalRecord screen;

    LocalRecordRig() throws Exception {
        app = new AppDriver();
        login("agent01");
    }

    /** Logs in through the login path, as the login screen does. */
    static void login(String userCode) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("userCode", userCode);
        body.addProperty("password", CommonUtils.md5Encrypt("123456"));
        JsonObject reply = AppDriver.post("sys/auth/login/app", body);
        Constant.token = reply.getAsJsonObject("data").get("accessToken").getAsString();
    }

    /** A recording left running by a test ends with it (the recorder's muxer is one for the process). */
    public static void stopRecorder() {
        com.sylarix.recorder.thread.MediaMuxerThread.stopMuxer();
    }

    static String newRecordNo() {
        return "LR" + System.currentTimeMillis() + SEQ.incrementAndGet();
    }

    /** A point of a script as the server sends it; fields as NewLocalWordEntity reads them. */
    static JsonObject point(String name, String checkType, String talk) {
        JsonObject p = new JsonObject();
        p.addProperty("pointId", "P" + SEQ.incrementAndGet());
        p.addProperty("pointName", name);
        p.addProperty("talkContent", talk);
        p.addProperty("question", "");
        p.addProperty("checkType", checkType);
        p.addProperty("expectPersonCount", "0");
        p.addProperty("maxSameCheckTimes", "1");
        p.addProperty("pointMaxCheckTimes", "1");
        p.addProperty("pointQcTimes", "0");
        p.addProperty("broadcastFlag", "Y");
        p.addProperty("aiCheckFlag", "Y");
        p.addProperty("isReform", "Y");
        p.addProperty("jumpOnSuccess", "0");
        return p;
    }

    static NewContractTalkListEntity talkList(String recordNo, JsonObject... points) {
        JsonObject data = new JsonObject();
        data.addProperty("recordNo", recordNo);
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (JsonObject p : points) {
            list.add(p);
        }
        data.add("pointList", list);
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.add("data", data);
        return new Gson().fromJson(o, NewContractTalkListEntity.class);
    }

    /** The extras NewContract.toRecord puts. */
    static Intent intent(NewContractTalkListEntity talk, String busiNo, String speed) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewLocalRecord.class);
        intent.putExtra("fromWhere", "NewContract");
        intent.putExtra("speed", speed);
        intent.putExtra("talkList", talk);
        intent.putExtra("busiNo", busiNo);
        intent.putExtra("recordType", "NB");
        intent.putExtra("subRecordType", "NB");
        intent.putExtra("trialList", (String) null);
        return intent;
    }

    /** Opens the screen (the host creates its preview surface). */
    NewLocalRecord open(Intent intent) {
        return shown(app.open(intent));
    }

    /** The screen as opened by the app (e.g. followed from the screen that started it). */
    NewLocalRecord shown(NewLocalRecord opened) {
        screen = opened;
        run(500);
        return screen;
    }

    /** Taps start (the host allows the screen capture in the system's consent dialog), then waits out the countdown. */
    void startRecording() {
        app.click("btn_startRecord_newLocalRecord");
        app.follow();
        run(6500);
    }

    /** Lets ms of app time pass, in steps of 100 ms (the host gives a camera frame every 500 ms). */
    void run(long ms) {
        for (long t = 0; t < ms; t += 100) {
            app.tick(100, 15);
        }
    }

    void runUntil(BooleanSupplier cond, long maxMs) {
        for (long t = 0; !cond.getAsBoolean(); t += 100) {
            if (t > maxMs) {
                throw new AssertionError("timed out; screen: " + app.texts());
            }
            run(100);
        }
    }

    void show(Bitmap scene) {
        app.camera(scene);
    }

    Camera camera() {
        try {
            Object helper = field(screen, "mCameraHelper");
            return helper == null ? null : (Camera) field(helper, "myCamera");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** A scene with the picture in its left half (where the face frame of a customer is). */
    static Bitmap sceneWith(Bitmap picture) {
        Bitmap b = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.GRAY);
        float scale = Math.min((W / 2f) / picture.getWidth(), (float) H / picture.getHeight());
        int w = (int) (picture.getWidth() * scale), h = (int) (picture.getHeight() * scale);
        c.drawBitmap(Bitmap.createScaledBitmap(picture, w, h, true), (W / 2f - w) / 2, (H - h) / 2f, null);
        return b;
    }

    /** A scene with a card showing the text, large, dark on white. */
    static Bitmap sceneWithText(String text) {
        return AppDriver.text(text);
    }

    static Bitmap face() throws Exception {
        try (InputStream in = LocalRecordRig.class.getResourceAsStream("/localrecord/face.jpg")) {
            return BitmapFactory.decodeStream(in);
        }
    }

    boolean visible(String id) {
        View v = app.view(id);
        return v != null && v.getVisibility() == View.VISIBLE && v.isShown();
    }

    NewLocalWordEntity point(int i) {
        try {
            @SuppressWarnings("unchecked")
            java.util.List<NewLocalWordEntity> list = (java.util.List<NewLocalWordEntity>) field(screen, "mTalkList");
            return list.get(i);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
