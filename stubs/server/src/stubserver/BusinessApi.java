/*
 * Stub server paths for business management (waiting upload, re-record, uploaded) and attachments.
 *
 * A record (data.records) belongs to the agent in userCode; its state says which tab lists it:
 * W 待上传, L/LK 待补录/待重录, and once uploaded U (awaiting quality check), A archived, S/P passed, M failed.
 * Local recordings are uploaded as {recordNo}.zip to the object store under the key qcloud/getSign gives,
 * then policyInfoUpload moves the record to U; remote recordings (modeType 2) are already on the server
 * and index/afterUpload moves them.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

class BusinessApi {

    static final int PAGE_SIZE = 10;
    static final List<String> UPLOADED = Arrays.asList("U", "A", "S", "P", "M");

    static void register(StubServer s) {
        registerAttachments(s);
        s.route("api/interface/appRecordStatus/getWaitUploadRecordInfo", req -> page(s, req, Arrays.asList("W")));
        s.route("api/interface/appRecordStatus/getRepairRecordInfo", req -> page(s, req, Arrays.asList("L", "LK")));
        s.route("api/interface/appRecordStatus/getUploadedRecordInfo", req -> page(s, req, UPLOADED));

        s.route("api/interface/appDeleteRecord/deleteRecordByRecordNo", req -> {
            JsonObject record = own(s, req, req.str("recordNo"));
            if (record == null) {
                return StubServer.fail(1, "录制记录不存在");
            }
            if (UPLOADED.contains(str(record, "state"))) {
                return StubServer.fail(1, "已上传的录制不能删除");
            }
            s.list("records").remove(record);
            return message(StubServer.ok(null), "删除成功");
        });

        s.route("api/interface/qcloud/getSign", req -> {
            String fileName = req.str("fileName");
            if (fileName.isEmpty() || fileName.contains("/")) {
                return StubServer.fail(1, "文件名不能为空");
            }
            String filePath;
            if ("2".equals(req.str("uploadType"))) {
                JsonObject record = own(s, req, req.str("recordNo"));
                if (record == null) {
                    return StubServer.fail(1, "录制记录不存在");
                }
                filePath = "record/" + str(record, "recordNo") + "/" + fileName;
            } else {
                if (req.str("busiNo").isEmpty()) {
                    return StubServer.fail(1, "业务号不能为空");
                }
                filePath = "attach/" + req.str("busiNo") + "/" + fileName;
            }
            JsonObject data = s.data.getAsJsonObject("cos").deepCopy();
            data.addProperty("filePath", filePath);
            return StubServer.ok(data);
        });

        s.route("api/interface/contState/contConfirm", req -> {
            JsonObject record = null;
            for (JsonElement e : s.list("records")) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "busiNo").equals(req.str("busiNo")) && str(o, "userCode").equals(str(req.user, "userCode"))) {
                    record = o;
                }
            }
            if (record == null) {
                return StubServer.fail(1, "保单不存在");
            }
            if ("Y".equals(str(record, "isCancel"))) {
                return StubServer.fail(1, "该单已任务终止，无法进行后续操作");
            }
            if ("0".equals(str(record, "contState"))) {
                return StubServer.fail(1, "保单已撤销，无需上传录制");
            }
            return StubServer.ok(null);
        });

        s.route("api/interface/appPolicyInfoUpload/policyInfoUpload", req -> {
            JsonObject record = own(s, req, req.str("recordNo"));
            if (record == null) {
                return StubServer.fail(1, "录制记录不存在");
            }
            if (UPLOADED.contains(str(record, "state"))) {
                return StubServer.fail(1, "该录制已上传");
            }
            JsonObject video = req.body.has("video") && req.body.get("video").isJsonObject() ? req.body.getAsJsonObject("video") : new JsonObject();
            String key = str(video, "videoUrl").replaceFirst("^/+", "");
            byte[] zip = s.objects.get(key);
            // The zip must be this record's own, put under the key getSign gave for it.
            if (!key.equals("record/" + str(record, "recordNo") + "/" + str(record, "recordNo") + ".zip")
                    || zip == null || zip.length < 4 || zip[0] != 'P' || zip[1] != 'K') {
                return StubServer.fail(1, "录制视频未上传，请重新上传");
            }
            record.addProperty("state", "U");
            record.remove("stateName");
            record.addProperty("recordSize", RecordApi.size(String.valueOf(zip.length)));
            record.addProperty("videoUrl", key);
            for (String k : new String[]{"uploadStartDate", "uploadEndDate", "aiCheckResult", "aiCheckDesc"}) {
                record.addProperty(k, req.str(k));
            }
            record.add("qcPointList", req.body.has("qcPointList") ? req.body.get("qcPointList") : new JsonArray());
            return message(StubServer.ok(null), "上传成功");
        });

        s.route("api/interface/index/afterUpload", req -> {
            JsonObject record = own(s, req, req.str("recordNo"));
            if (record == null) {
                return StubServer.fail(1, "录制记录不存在");
            }
            if (!contNos(record).contains(req.str("contNo"))) {
                return StubServer.fail(1, "投保单号与录制不符");
            }
            if (record.get("modeType").getAsInt() != 2) {
                return StubServer.fail(1, "本地录制请上传视频文件");
            }
            if (UPLOADED.contains(str(record, "state"))) {
                return StubServer.fail(1, "该录制已上传");
            }
            record.addProperty("state", "U");
            record.remove("stateName");
            return message(StubServer.ok(null), "上传成功");
        });
    }

    /** Attachments (data.attachments): per policy (busiNo) and type (dict imgType) at most MAX_ATTACH images, kept in the object store. */
    static final int MAX_ATTACH = 5;

    static void registerAttachments(StubServer s) {
        s.route("api/interface/attachInfo/findList", req -> {
            if (policy(s, req, req.str("busiNo")) == null) {
                return StubServer.fail(1, "保单不存在");
            }
            JsonArray list = attachments(s, req.str("busiNo"), req.str("type"));
            JsonArray out = new JsonArray();
            for (JsonElement e : list) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                item.addProperty("url", s.url() + str(item, "url"));
                item.remove("busiNo");
                item.remove("type");
                out.add(item);
            }
            JsonObject data = new JsonObject();
            data.addProperty("size", String.valueOf(list.size()));
            data.addProperty("maxNum", String.valueOf(Math.max(0, MAX_ATTACH - list.size())));
            data.add("data", out);
            return StubServer.ok(data);
        });

        s.route("api/interface/attachInfo/uploadAttachInfo", req -> {
            String busiNo = req.str("busiNo");
            String type = req.str("type");
            if (policy(s, req, busiNo) == null) {
                return StubServer.fail(1, "保单不存在");
            }
            boolean known = false;
            for (JsonElement e : s.data.getAsJsonObject("dicts").getAsJsonArray("imgType")) {
                known |= str(e.getAsJsonObject(), "value").equals(type);
            }
            if (!known) {
                return StubServer.fail(1, "附件类型不存在");
            }
            JsonArray items = req.body.has("data") && req.body.get("data").isJsonArray() ? req.body.getAsJsonArray("data") : new JsonArray();
            if (items.size() == 0) {
                return StubServer.fail(1, "请选择要上传的附件");
            }
            // The whole report is checked before any of it is kept: names, then the count it would leave.
            JsonArray stored = attachments(s, busiNo, type);
            List<String> keys = new java.util.ArrayList<>();
            java.util.Set<String> added = new java.util.HashSet<>();
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject();
                String name = str(item, "name");
                if (!name.startsWith(busiNo + "_" + type + "_") || str(item, "sort").isEmpty()) {
                    return StubServer.fail(1, "附件名称不正确");
                }
                // url carries the file's extension ("jpg", or empty for another kind, then the stored object tells).
                String key = "attach/" + busiNo + "/" + name + "." + (str(item, "url").isEmpty() ? "png" : str(item, "url"));
                for (String k : s.objects.keySet()) {
                    if (str(item, "url").isEmpty() && k.startsWith("attach/" + busiNo + "/" + name + ".")) {
                        key = k;
                    }
                }
                keys.add(key);
                if (stored(stored, str(item, "sort")) == null) {
                    added.add(str(item, "sort"));
                }
            }
            if (stored.size() + added.size() > MAX_ATTACH) {
                // Nothing of a refused report stays, in the store either (but the objects of kept attachments).
                for (String key : keys) {
                    boolean kept = false;
                    for (JsonElement o : s.list("attachments")) {
                        kept |= str(o.getAsJsonObject(), "url").equals(key);
                    }
                    if (!kept) {
                        s.objects.remove(key);
                    }
                }
                return StubServer.fail(1, "附件数量已达上限");
            }
            for (int i = 0; i < items.size(); i++) {
                JsonObject item = items.get(i).getAsJsonObject();
                JsonObject old = stored(stored, str(item, "sort"));
                JsonObject attachment = old != null ? old : new JsonObject();
                attachment.addProperty("busiNo", busiNo);
                attachment.addProperty("type", type);
                attachment.addProperty("name", str(item, "name"));
                attachment.addProperty("fileName", str(item, "name"));
                attachment.addProperty("url", keys.get(i));
                attachment.addProperty("sort", str(item, "sort"));
                if (old == null) {
                    s.list("attachments").add(attachment);
                    stored.add(attachment);
                }
            }
            return message(StubServer.ok(null), "上传成功");
        });
    }

    /** The attachment among these with this sort, or null. */
    static JsonObject stored(JsonArray attachments, String sort) {
        for (JsonElement o : attachments) {
            if (str(o.getAsJsonObject(), "sort").equals(sort)) {
                return o.getAsJsonObject();
            }
        }
        return null;
    }

    /** The attachments of one policy and type, by sort. */
    static JsonArray attachments(StubServer s, String busiNo, String type) {
        List<JsonElement> found = new java.util.ArrayList<>();
        for (JsonElement e : s.list("attachments")) {
            if (str(e.getAsJsonObject(), "busiNo").equals(busiNo) && str(e.getAsJsonObject(), "type").equals(type)) {
                found.add(e);
            }
        }
        found.sort((a, b) -> Integer.compare(Integer.parseInt(str(a.getAsJsonObject(), "sort")), Integer.parseInt(str(b.getAsJsonObject(), "sort"))));
        JsonArray out = new JsonArray();
        found.forEach(out::add);
        return out;
    }

    /** A record of the logged-in user for this policy (its busiNo or one of its contract numbers), or null. */
    static JsonObject policy(StubServer s, StubServer.Req req, String busiNo) {
        for (JsonElement e : s.list("records")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "userCode").equals(str(req.user, "userCode"))
                    && (str(o, "busiNo").equals(busiNo) || contNos(o).contains(busiNo))) {
                return o;
            }
        }
        return null;
    }

    /** One page (pageNo from 1) of the user's records in the given states, newest first, as the list entities read them. */
    static JsonObject page(StubServer s, StubServer.Req req, List<String> states) {
        int pageNo;
        try {
            pageNo = Math.max(1, Integer.parseInt(req.str("pageNo")));
        } catch (NumberFormatException e) {
            pageNo = 1;
        }
        JsonArray all = new JsonArray();
        for (JsonElement e : s.list("records")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "userCode").equals(str(req.user, "userCode")) && states.contains(str(o, "state"))) {
                all.add(o);
            }
        }
        List<JsonElement> sorted = new java.util.ArrayList<>();
        all.forEach(sorted::add);
        sorted.sort((a, b) -> str(b.getAsJsonObject(), "recordDate").compareTo(str(a.getAsJsonObject(), "recordDate")));
        JsonArray recordList = new JsonArray();
        for (int i = (pageNo - 1) * PAGE_SIZE; i < Math.min(sorted.size(), pageNo * PAGE_SIZE); i++) {
            JsonObject o = sorted.get(i).getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String k : new String[]{"recordNo", "busiNo", "recordType", "subRecordType", "modeType", "newModeType",
                    "appntName", "customerName", "customerNo", "contNo", "recordDate", "recordSize", "isCancel"}) {
                if (o.has(k)) {
                    item.add(k, o.get(k));
                }
            }
            item.addProperty("contNo", String.join(",", contNos(o)));
            item.addProperty("newModeType", o.has("newModeType") ? str(o, "newModeType") : o.get("modeType").getAsInt() == 2 ? "RM" : "LC");
            item.addProperty("recordStatus", str(o, "state"));
            item.addProperty("recordStatusName", o.has("stateName") ? str(o, "stateName") : statusName(str(o, "state")));
            recordList.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", sorted.size());
        data.add("recordList", recordList);
        return StubServer.ok(data);
    }

    static String statusName(String state) {
        switch (state) {
            case "W": return "待上传";
            case "L": return "质检不通过-待补录";
            case "LK": return "质检不通过-待重录";
            case "U": return "已上传-质检中";
            case "A": return "已归档";
            case "S": return "质检通过";
            case "P": return "人工质检通过";
            case "M": return "人工质检不通过";
            default: return "";
        }
    }

    static JsonObject message(JsonObject answer, String message) {
        answer.addProperty("message", message);
        return answer;
    }

    /** The contract numbers of a record: its contNo list, or those of its conts. */
    static List<String> contNos(JsonObject record) {
        List<String> out = new java.util.ArrayList<>();
        if (record.has("contNo")) {
            out.addAll(Arrays.asList(str(record, "contNo").split(",")));
        } else if (record.has("conts")) {
            for (JsonElement c : record.getAsJsonArray("conts")) {
                out.add(str(c.getAsJsonObject(), "contNo"));
            }
        }
        return out;
    }

    /** The logged-in user's record with this number, or null. */
    static JsonObject own(StubServer s, StubServer.Req req, String recordNo) {
        JsonObject record = s.find("records", "recordNo", recordNo);
        return record != null && str(record, "userCode").equals(str(req.user, "userCode")) ? record : null;
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
