package com.sylarix.er.a.kunlun;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Base64;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The start command (see README): starts the stub server, points the app at it, launches the LAUNCHER activity in
 * Robolectric, then carries out the steps given in -Dsteps, printing the screen's texts and writing
 * target/screens/NN.png after each. AppDriver plays the phone and the system; the steps are what the person holding
 * the phone does, and what the customer does on the other side of a remote room. Steps, separated by ';':
 * type:ID=TEXT, click:ID (ID#N: the Nth view shown with that id), tap:TEXT (a list row, a sheet, list dialog or
 * pop-up menu item showing TEXT), date:YYYY-MM-DD (set in the date dialog shown, and confirmed), wait:MS,
 * until:TEXT (waits, at most 90 s, until the screen shows TEXT or a new toast says it), back, photo:FILE (the camera the app opened takes FILE), pick:FILE,FILE
 * (picked in the picker or picture selector the app opened), camera:FILE (what the camera sees from now on;
 * -Dcamera.image=FILE at the start, else camera:faces, a face in each half of the frame; camera:text:TEXT a document
 * with the text, camera:qr:CONTENT one with a QR code, camera:card:IDNO the policyholder holding their ID card),
 * scroll:ID (to its end, e.g. a document page), say:TEXT (what the microphone hears from now on), customer:join, customer:readover,
 * customer:sign (the customer joins the newest remote room, reads its document to the end, signs the newest
 * signature asked). TEXT sms:PHONE types the code of the last SMS the stub server sent to PHONE.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w720dp-h1280dp", shadows = {ShadowTimedSpeech.class, ShadowLongPage.class})
public class AppStart {

    @Test
    public void start() throws Exception {
        AppDriver app = new AppDriver();
        System.out.println("Stub server: " + AppDriver.server.url());
        String image = System.getProperty("camera.image");
        app.camera(image == null ? AppDriver.faces() : BitmapFactory.decodeFile(image));
        app.launch();
        app.idle(1500);
        show(app, 0, "start");
        String steps = System.getProperty("steps", "");
        int n = 1;
        for (String step : steps.split(";")) {
            if (step.isBlank()) {
                continue;
            }
            String[] kv = step.trim().split(":", 2);
            try {
                act(app, kv[0], kv.length > 1 ? kv[1] : "");
            } catch (AssertionError refused) {
                System.out.println("!! " + step + ": " + refused.getMessage());
            }
            app.idle(300);
            app.settle();
            show(app, n++, step);
        }
    }

    private static void act(AppDriver app, String what, String arg) throws Exception {
        switch (what) {
            case "type":
                String[] idText = arg.split("=", 2);
                app.type(idText[0], idText[1].startsWith("sms:") ? AppDriver.sms(idText[1].substring(4)) : idText[1]);
                break;
            case "click":
                app.click(arg);
                break;
            case "tap":
                app.tap(arg);
                break;
            case "wait":
                app.idle(Long.parseLong(arg));
                break;
            case "date":
                String[] ymd = arg.split("-");
                AppDriver.date(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
                break;
            case "until":
                app.until(arg, 90000);
                break;
            case "back":
                app.back();
                break;
            case "photo":
                app.photo(new File(arg));
                break;
            case "pick":
                String[] names = arg.split(",");
                File[] files = new File[names.length];
                for (int i = 0; i < names.length; i++) {
                    files[i] = new File(names[i].trim());
                }
                app.pick(files);
                break;
            case "camera":
                String[] held = arg.split(":", 2);
                app.camera(held[0].equals("text") ? AppDriver.text(held[1]) : held[0].equals("qr") ? AppDriver.qr(held[1])
                        : held[0].equals("card") ? AppDriver.card(held[1]) : held[0].equals("faces") ? AppDriver.faces()
                        : BitmapFactory.decodeFile(arg));
                break;
            case "say":
                // What the microphone hears from now on (the speech stand-in's text).
                System.setProperty("iflytek.stub.text", arg);
                break;
            case "scroll":
                app.scroll(arg);
                break;
            case "customer":
                customer(arg);
                break;
            default:
                throw new IllegalArgumentException("unknown step " + what);
        }
    }

    /** What the customer does on their side of a remote room, through the stub server (as their page would). */
    private static void customer(String what) throws Exception {
        JsonElement rooms = AppDriver.server.list("rooms");
        String room = rooms.getAsJsonArray().size() == 0 ? ""
                : rooms.getAsJsonArray().get(rooms.getAsJsonArray().size() - 1).getAsJsonObject().get("roomId").getAsString();
        switch (what) {
            case "join":
                new URL(AppDriver.server.url() + "remote/join?roomId=" + room + "&userId=customer" + room + "&role=2&location="
                        + URLEncoder.encode("上海市浦东新区", "UTF-8")).openStream().close();
                break;
            case "readover":
                AppDriver.server.sendToRoom(room, "{\"type\":\"readover\",\"data\":\"\"}");
                break;
            case "sign":
                JsonObject asked = null;
                for (JsonElement e : AppDriver.server.list("signs")) {
                    if (!"0".equals(e.getAsJsonObject().get("isSign").getAsString())) {
                        asked = e.getAsJsonObject();
                    }
                }
                if (asked == null) {
                    throw new AssertionError("no signature asked");
                }
                JsonObject body = new JsonObject();
                body.addProperty("signId", asked.get("signId").getAsString());
                body.addProperty("signPic", signature());
                System.out.println("[customer] sign: " + AppDriver.post("sign/submit", body));
                break;
            default:
                throw new IllegalArgumentException("unknown customer step " + what);
        }
    }

    /** A signature drawn on the signing page: a stroke, as a Base64 PNG. */
    private static String signature() {
        Bitmap b = Bitmap.createBitmap(300, 120, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.WHITE);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setStrokeWidth(6);
        c.drawLine(20, 90, 140, 30, p);
        c.drawLine(140, 30, 280, 80, p);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, png);
        return Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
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
