package com.sylarix.er.a.kunlun.business.home.record.remoterecord;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sylarix.er.a.kunlun.AppDriver;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.LocalRecordRig;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.NewLocalWordEntity;
import com.sylarix.er.a.kunlun.business.home.record.remoterecord.trtc.widget.videolayout.TRTCVideoLayoutManager;
import com.sylarix.er.a.kunlun.global.Constant;

import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * A remote recording as the share screen starts it: the room prepared on the stub server, the record screen
 * opened with a script, the customer joining through the stub server.
 */
class RemoteRecordRig {
    private static final AtomicInteger SEQ = new AtomicInteger();
    static final String CONT_NO = "P2024000102";

    final AppDriver app;
    final String recordNo = "RR" + System.currentTimeMillis() + SEQ.incrementAndGet();
    RemoteRecord screen;
    String room;

    RemoteRecordRig() throws Exception {
        app = new AppDriver();
        // A recording another test left running would keep this one from starting (the muxer is one per process).
        LocalRecordRig.stopRecorder();
        Constant.token = AppDriver.server.issueToken("agent01");
    }

    /** A point of the script; fields as NewLocalWordEntity reads them. */
    JsonObject point(String name, String checkType, String talk) {
        JsonObject p = new JsonObject();
        p.addProperty("recordNo", recordNo);
        p.addProperty("pointId", "RP" + SEQ.incrementAndGet());
        p.addProperty("sort", "0");
        p.addProperty("pointName", name);
        p.addProperty("talkContent", talk);
        p.addProperty("checkType", checkType);
        p.addProperty("expectPersonCount", "2");
        p.addProperty("pointMaxCheckTimes", "3");
        p.addProperty("currentPointAiCheckTimes", "0");
        p.addProperty("broadcastFlag", "Y");
        p.addProperty("aiCheckFlag", "Y");
        p.addProperty("answerRole", "2");
        p.addProperty("screenTips", "");
        return p;
    }

    /** Opens the room for the points (sort numbered in order) at speech speed 5. */
    RemoteRecord open(JsonObject... points) throws Exception {
        RemoteShareActivity share = app.open(new Intent(RuntimeEnvironment.getApplication(), RemoteShareActivity.class)
                .putExtra("contNo", CONT_NO).putExtra("recordNo", recordNo).putExtra("modeType", "RM2"));
        app.waitFor(() -> RemoteShareActivityTest.field(share, "userSign") != null, 5000);
        int roomId = (int) RemoteShareActivityTest.field(share, "roomId");
        room = String.valueOf(roomId);
        ArrayList<NewLocalWordEntity> words = new ArrayList<>();
        for (int i = 0; i < points.length; i++) {
            points[i].addProperty("sort", String.valueOf(i));
            words.add(new Gson().fromJson(points[i], NewLocalWordEntity.class));
        }
        screen = app.open(new Intent(RuntimeEnvironment.getApplication(), RemoteRecord.class)
                .putExtra("speechSpeed", "5").putExtra("sdkAppId", (int) RemoteShareActivityTest.field(share, "sdkAppId"))
                .putExtra("userSign", (String) RemoteShareActivityTest.field(share, "userSign"))
                .putExtra("userId", "agent01").putExtra("roomId", roomId)
                .putExtra("contNo", CONT_NO).putExtra("recordNo", recordNo).putExtra("recordType", "1")
                .putExtra("subRecordType", "NB").putExtra("modeType", "RM2").putExtra("wordListData", words));
        return screen;
    }

    /** The customer enters the room (as the mini program does through the stub server). */
    void customerJoins() throws Exception {
        new URL(AppDriver.server.url() + "remote/join?roomId=" + room + "&userId=customer" + recordNo + "&role=2&location="
                + URLEncoder.encode("上海市浦东新区", "UTF-8")).openStream().close();
        app.waitFor(() -> ((TRTCVideoLayoutManager) app.view("remote_record_trtc_view")).getCuntNo() >= 2, 5000);
    }

    /** Taps start (the host allows the screen capture in the system's consent dialog). */
    void startRecording() {
        app.click("remote_record_start_linear_layout");
        app.follow();
        run(500);
    }

    /** Lets ms of app time pass, in steps of 100 ms; the host mirrors the screen into the recording every 500 ms. */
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

    /** Runs until the screen recording has written at least 1 MB (what the finishing check asks of a video). */
    void runUntilRecorded() {
        java.io.File video = new java.io.File(com.sylarix.er.a.kunlun.utils.CommonUtils.getAppFileDir(screen, "aiRecorder"),
                "localRecordPath/" + recordNo + "/" + recordNo + ".mp4");
        runUntil(() -> video.length() >= 1024 * 1024, 8000);
    }

    /** The texts the agent's side sent into the room. */
    List<String> sent() {
        return AppDriver.server.roomMessages.getOrDefault(room, new ArrayList<>());
    }

    NewLocalWordEntity point(int i) {
        @SuppressWarnings("unchecked")
        List<NewLocalWordEntity> list = (List<NewLocalWordEntity>) RemoteShareActivityTest.field(screen, "wordEntities");
        return list.get(i);
    }

    static JsonArray files(String... ids) {
        JsonArray a = new JsonArray();
        for (String id : ids) {
            JsonObject f = new JsonObject();
            f.addProperty("fileId", id);
            f.addProperty("fileUrl", AppDriver.server.url() + "files/js/image.html?src=" + id + ".png");
            a.add(f);
        }
        return a;
    }
}
