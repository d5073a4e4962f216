package com.sylarix.er.a.kunlun.business.home.record.localrecord;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.projection.IMediaProjection;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sylarix.er.a.kunlun.AppDriver;
import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.NewContractTalkListEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.NewLocalWordEntity;
import com.sylarix.er.a.kunlun.global.Constant;
import com.sylarix.er.a.kunlun.utils.CommonUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * Opens NewLocalRecord as the policy screens do (talk list, busiNo, speed...) for a logged-in agent, plays the
 * camera (frames through the camera shadow), the system's screen-capture consent and the passing of time.
 */
public class LocalRecordRig {
    static final int W = 1920, H = 1080;
    private static final AtomicInteger SEQ = new AtomicInteger();

    final AppDriver app;
    NewLocalRecord screen;
    /** What the camera sees; null shows a grey scene. */
    Bitmap scene;
    private byte[] frame;

    LocalRecordRig() throws Exception {
        if (System.getProperty("lr.log") != null) org.robolectric.shadows.ShadowLog.stream = System.out;
        app = new AppDriver();
        registerCodecs();
        ShadowCamera.clearCameraInfo();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        login("agent01");
    }

    /** Logs in through the login path, as the login screen does. */
    static void login(String userCode) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("userCode", userCode);
        body.addProperty("password", CommonUtils.md5Encrypt("123456"));
        JsonObject reply = post("sys/auth/login/app", body);
        Constant.token = reply.getAsJsonObject("data").get("accessToken").getAsString();
    }

    static JsonObject post(String path, JsonObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.server.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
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

    /** Opens the screen; the system then creates its preview surface. */
    NewLocalRecord open(Intent intent) {
        return shown(app.open(intent));
    }

    /** The screen as opened by the app (e.g. followed from the screen that started it); its preview surface is created. */
    NewLocalRecord shown(NewLocalRecord opened) {
        screen = opened;
        SurfaceView sv = screen.findViewById(R.id.sv_newLocalRecord);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(sv).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback cb : holder.getCallbacks().toArray(new SurfaceHolder.Callback[0])) {
            cb.surfaceCreated(holder);
        }
        run(500);
        return screen;
    }

    /** Taps start, then allows the screen capture in the system's consent dialog, then waits out the countdown. */
    void startRecording() {
        app.click("btn_startRecord_newLocalRecord");
        ShadowActivity sa = shadowOf(screen);
        ShadowActivity.IntentForResult asked = sa.getNextStartedActivityForResult();
        if (asked == null) {
            throw new AssertionError("no screen capture consent asked");
        }
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        sa.receiveResult(asked.intent, Activity.RESULT_OK, consent());
        run(6500);
    }

    /** The result the consent dialog gives: the projection's binder under EXTRA_MEDIA_PROJECTION. */
    public static Intent consent() {
        Binder binder = new Binder();
        IMediaProjection projection = (IMediaProjection) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(),
                new Class[]{IMediaProjection.class}, (proxy, m, args) -> {
                    if (m.getName().equals("asBinder")) {
                        return binder;
                    }
                    Class<?> r = m.getReturnType();
                    if (r == boolean.class) {
                        return false;
                    }
                    if (r == int.class) {
                        return 0;
                    }
                    return r == long.class ? (Object) 0L : null;
                });
        binder.attachInterface(projection, IMediaProjection.class.getName());
        Bundle extras = new Bundle();
        extras.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", binder);
        return new Intent().putExtras(extras);
    }

    private long clock;
    int everyFrame = 5;

    /** Lets ms of app time pass: the main looper runs, the camera gives a frame every 500 ms. */
    void run(long ms) {
        for (long t = 0; t < ms; t += 100) {
            if (clock++ % everyFrame == 0) {
                giveFrame();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(15);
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

    private void giveFrame() {
        if (screen == null) {
            return;
        }
        Camera camera = camera();
        if (camera == null) {
            return;
        }
        if (frame == null) {
            frame = nv21(scene);
        }
        shadowOf(camera).invokePreviewCallback(frame);
    }

    void show(Bitmap scene) {
        this.scene = scene;
        this.frame = null;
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
        Bitmap b = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.WHITE);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.BLACK);
        p.setTextSize(90);
        c.drawText(text, 100, H / 2f, p);
        return b;
    }

    static Bitmap face() throws Exception {
        try (InputStream in = LocalRecordRig.class.getResourceAsStream("/localrecord/face.jpg")) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** The picture as the camera gives it: NV21 at W x H (grey when null). */
    static byte[] nv21(Bitmap scene) {
        byte[] out = new byte[W * H * 3 / 2];
        if (scene == null) {
            java.util.Arrays.fill(out, 0, W * H, (byte) 128);
            java.util.Arrays.fill(out, W * H, out.length, (byte) 128);
            return out;
        }
        int[] px = new int[W * H];
        scene.getPixels(px, 0, W, 0, 0, W, H);
        int uv = W * H;
        for (int y = 0; y < H; y++) {
            for (int x = 0; x < W; x++) {
                int c = px[y * W + x];
                int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, bl = c & 0xff;
                out[y * W + x] = (byte) Math.max(0, Math.min(255, ((66 * r + 129 * g + 25 * bl + 128) >> 8) + 16));
                if ((y & 1) == 0 && (x & 1) == 0) {
                    out[uv + (y / 2) * W + x] = (byte) Math.max(0, Math.min(255, ((112 * r - 94 * g - 18 * bl + 128) >> 8) + 128));
                    out[uv + (y / 2) * W + x + 1] = (byte) Math.max(0, Math.min(255, ((-38 * r - 74 * g + 112 * bl + 128) >> 8) + 128));
                }
            }
        }
        return out;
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

    public static void registerCodecs() {
        MediaFormat vf = new MediaFormat();
        vf.setString(MediaFormat.KEY_MIME, "video/avc");
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("video/avc").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(vf).setIsEncoder(true)
                        .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar}).build())
                .build());
        ShadowMediaCodec.CodecConfig.Codec copy = (in, out) -> out.put(in);
        ShadowMediaCodec.addEncoder("video/avc", new ShadowMediaCodec.CodecConfig(W * H * 2, W * H * 2, copy));
        ShadowMediaCodec.addEncoder("audio/mp4a-latm", new ShadowMediaCodec.CodecConfig(8192, 8192, copy));
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
