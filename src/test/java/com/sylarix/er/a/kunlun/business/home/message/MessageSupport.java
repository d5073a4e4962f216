package com.sylarix.er.a.kunlun.business.home.message;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.google.gson.JsonParser;
import com.sylarix.er.a.kunlun.AppDriver;
import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.business.home.message.entity.RecyclerItemDataMessage;
import com.sylarix.er.a.kunlun.global.Constant;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** Shared steps of the messages and details tests: own users, records and messages in the stub data, logging in. */
public class MessageSupport {

    private static final AtomicInteger SEQ = new AtomicInteger();

    /** A new user like agent01 (same company and organisation), with no records or messages. */
    public static String newUser() {
        JsonObject user = AppDriver.server.find("users", "userCode", "agent01").deepCopy();
        String code = "msg" + System.nanoTime() % 100000000 + SEQ.incrementAndGet();
        user.addProperty("userCode", code);
        AppDriver.server.list("users").add(user);
        return code;
    }

    /** A copy of a record of the data file, owned by userCode, under a new record number; returns the number. */
    public static String copyRecord(String recordNo, String userCode, String state) {
        JsonObject record = AppDriver.server.find("records", "recordNo", recordNo).deepCopy();
        String no = "RT" + System.nanoTime() % 1000000000 + SEQ.incrementAndGet();
        record.addProperty("recordNo", no);
        record.addProperty("userCode", userCode);
        record.addProperty("state", state);
        AppDriver.server.list("records").add(record);
        return no;
    }

    public static void addMessage(String userCode, String recordNo, String createDate) {
        JsonObject m = new JsonObject();
        m.addProperty("messageId", "MT" + SEQ.incrementAndGet());
        m.addProperty("userCode", userCode);
        m.addProperty("recordNo", recordNo);
        m.addProperty("title", "质检结果通知");
        m.addProperty("information", "您的录制记录质检未通过，请及时补录。");
        m.addProperty("createDate", createDate);
        AppDriver.server.list("messages").add(m);
    }

    /** Logs in through the login path (password 123456) and keeps the token where the app keeps it. */
    public static void login(String userCode) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.server.url() + "sys/auth/login/app").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json;charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"userCode\":\"" + userCode + "\",\"password\":\"e10adc3949ba59abbe56e057f20f883e\"}").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            JsonObject data = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
            Constant.token = data.get("accessToken").getAsString();
            Constant.timeStamp = data.get("timeStamp").getAsString();
        }
    }

    /** Opens the messages screen and waits for its first page. */
    public static MessageActivity openMessages(AppDriver app) {
        int calls = AppDriver.server.calls.size();
        MessageActivity a = app.open(new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class));
        SmartRefreshLayout refresh = a.findViewById(R.id.smartLayout_messageActivity);
        app.waitFor(() -> AppDriver.server.calls.subList(calls, AppDriver.server.calls.size()).contains("api/interface/appMessage/getMessageInfo")
                && refresh.getState() == RefreshState.None, 5000);
        return a;
    }

    /** Taps the row of the message about recordNo, as a person would, and lets the state reply arrive. */
    public static void tapMessage(AppDriver app, MessageActivity a, String recordNo) {
        RecyclerView rv = a.findViewById(R.id.rv_messageActivity);
        List<RecyclerItemDataMessage> rows = ((MessageAdapter) rv.getAdapter()).getData();
        int position = -1;
        for (int i = 0; i < rows.size(); i++) {
            if (recordNo.equals(rows.get(i).getRecordNo())) {
                position = i;
                break;
            }
        }
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row for " + recordNo, holder);
        int calls = AppDriver.server.calls.size();
        holder.itemView.performClick();
        app.waitFor(() -> AppDriver.server.calls.size() > calls, 5000);
        app.idle(300);
    }

    /** Logs in as a new user with one message about a copy of recordNo, opens the message and follows to its details. */
    public static Activity openDetailsOf(AppDriver app, String recordNo) throws Exception {
        String user = newUser();
        String own = copyRecord(recordNo, user, AppDriver.server.find("records", "recordNo", recordNo).get("state").getAsString());
        addMessage(user, own, "2026-12-15 10:00:00");
        login(user);
        MessageActivity a = openMessages(app);
        tapMessage(app, a, own);
        return app.follow();
    }
}
