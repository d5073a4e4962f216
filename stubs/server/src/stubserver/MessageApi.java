/*
 * Stub server paths for messages and record details: the user's messages page by page, one record's details
 * (also asked for its state when a message is opened), restarting a remote recording and the address of a
 * remote recording's video. Records are data.records (the shared list of recordings, keyed by recordNo, owned by
 * userCode); messages are data.messages, each of one user and pointing at one record by recordNo.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class MessageApi {

    static final int PAGE_SIZE = 10;

    static void register(StubServer s) {
        s.route("api/interface/appMessage/getMessageInfo", req -> {
            int pageNo;
            try {
                pageNo = Integer.parseInt(req.str("pageNo"));
            } catch (NumberFormatException e) {
                return StubServer.fail(1, "页码错误");
            }
            if (pageNo < 1) {
                return StubServer.fail(1, "页码错误");
            }
            String userCode = LoginApi.str(req.user, "userCode");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : s.list("messages")) {
                if (userCode.equals(LoginApi.str(e.getAsJsonObject(), "userCode"))) {
                    mine.add(e.getAsJsonObject());
                }
            }
            // Newest first.
            mine.sort((a, b) -> LoginApi.str(b, "createDate").compareTo(LoginApi.str(a, "createDate")));
            JsonArray page = new JsonArray();
            for (int i = (pageNo - 1) * PAGE_SIZE; i < Math.min(mine.size(), pageNo * PAGE_SIZE); i++) {
                JsonObject m = mine.get(i);
                JsonObject record = s.find("records", "recordNo", LoginApi.str(m, "recordNo"));
                JsonObject item = new JsonObject();
                item.addProperty("title", LoginApi.str(m, "title"));
                item.addProperty("information", LoginApi.str(m, "information"));
                item.addProperty("createDate", LoginApi.str(m, "createDate"));
                item.addProperty("recordNo", LoginApi.str(m, "recordNo"));
                if (record != null) {
                    item.addProperty("subRecordType", LoginApi.str(record, "subRecordType"));
                    item.addProperty("contNo", contNos(record));
                    item.addProperty("customerNo", LoginApi.str(record, "customerNo"));
                }
                page.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("messageInfoList", page);
            data.addProperty("total", mine.size());
            return StubServer.ok(data);
        });

        // Also the path of the app's record-state query (MessageItemRecordStateEntity reads recordStatus, modeType).
        s.route("api/interface/appGetRecordDetails/getRecordDetails", req -> {
            JsonObject record = ownRecord(s, req);
            if (record == null) {
                return StubServer.fail(1, "录制记录不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("recordNo", LoginApi.str(record, "recordNo"));
            data.addProperty("recordStatus", LoginApi.str(record, "state"));
            data.addProperty("recordStatusName", LoginApi.str(record, "stateName"));
            data.add("modeType", record.get("modeType"));
            data.addProperty("busiNo", LoginApi.str(record, "busiNo"));
            data.addProperty("recordType", LoginApi.str(record, "recordType"));
            data.addProperty("subRecordType", LoginApi.str(record, "subRecordType"));
            if (!LoginApi.str(record, "videoUrl").isEmpty()) {
                JsonObject video = new JsonObject();
                video.addProperty("videoUrl", s.url() + LoginApi.str(record, "videoUrl"));
                data.add("video", video);
            }
            JsonArray qc = new JsonArray();
            if (record.has("qcMessages")) {
                for (JsonElement e : record.getAsJsonArray("qcMessages")) {
                    JsonObject m = new JsonObject();
                    m.addProperty("information", e.getAsString());
                    qc.add(m);
                }
            }
            data.add("qcMessageList", qc);
            JsonArray conts = new JsonArray();
            if (record.has("conts")) {
                for (JsonElement e : record.getAsJsonArray("conts")) {
                    JsonObject c = e.getAsJsonObject().deepCopy();
                    // Attachments are stored as paths on this server; the app loads them by address.
                    if (c.has("attachList")) {
                        for (JsonElement a : c.getAsJsonArray("attachList")) {
                            JsonObject att = a.getAsJsonObject();
                            String path = LoginApi.str(att, "cloudPath");
                            if (!path.isEmpty() && !path.startsWith("http")) {
                                att.addProperty("cloudPath", s.url() + path);
                            }
                        }
                    }
                    conts.add(c);
                }
            }
            data.add("contList", conts);
            return StubServer.ok(data);
        });

        // Restarts a remote recording (waiting upload, or failed the quality check) so it can be recorded again remotely.
        s.route("record/appVideoRestart", req -> {
            JsonObject record = ownRecord(s, req);
            if (record == null) {
                return StubServer.fail(1, "录制记录不存在");
            }
            String state = LoginApi.str(record, "state");
            if (!"W".equals(state) && !"L".equals(state) && !"LK".equals(state)) {
                return StubServer.fail(1, "该录制记录当前状态不允许重新录制");
            }
            if (record.get("modeType").getAsInt() != 2) {
                return StubServer.fail(1, "非远程录制记录，请使用本地录制");
            }
            record.addProperty("state", "R");
            record.addProperty("stateName", "远程重录中");
            return StubServer.ok(null);
        });

        s.route("api/interface/appGetRemotelyUrlController/getRemotelyUrl", req -> {
            JsonObject record = ownRecord(s, req);
            if (record == null) {
                return StubServer.fail(1, "录制记录不存在");
            }
            if (LoginApi.str(record, "remoteVideoUrl").isEmpty()) {
                return StubServer.fail(1, "远程录制视频不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("videoUrl", s.url() + LoginApi.str(record, "remoteVideoUrl"));
            return StubServer.ok(data);
        });
    }

    /** The record named by the request's recordNo if it belongs to the logged-in user, else null. */
    static JsonObject ownRecord(StubServer s, StubServer.Req req) {
        JsonObject record = s.find("records", "recordNo", req.str("recordNo"));
        if (record == null || !LoginApi.str(record, "userCode").equals(LoginApi.str(req.user, "userCode"))) {
            return null;
        }
        return record;
    }

    /** The record's policy numbers, comma-joined. */
    static String contNos(JsonObject record) {
        StringBuilder sb = new StringBuilder();
        if (record.has("conts")) {
            for (JsonElement e : record.getAsJsonArray("conts")) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(LoginApi.str(e.getAsJsonObject(), "contNo"));
            }
        }
        return sb.toString();
    }
}
