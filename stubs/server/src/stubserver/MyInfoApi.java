/*
 * Stub server paths for my info, edit profile, unbind, change password, feedback, practice list.
 * The profile itself comes from LoginApi's getUserAllInfo and the dictionaries from its getDict (the practice
 * list is dicts.trialList: each entry's display is a JSON text with a recordList of practice policies).
 * The unbind code (type 3) is sent by RegisterApi's getVerification and checked with its checkCode.
 * PolicyApi's queryTalkContent gives the script of a practice policy (practice(), below) to any agent.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

class MyInfoApi {

    static void register(StubServer s) {
        // Edit profile: the agent's own record; the organisation and channel must exist.
        s.route("api/interface/userUpdateInfo", req -> {
            JsonObject user = req.user;
            if (!req.str("agentCode").equals(LoginApi.str(user, "agentCode"))) {
                return StubServer.fail(1, "只能修改本人信息");
            }
            if (req.str("agentName").trim().isEmpty() || !req.str("agentSex").matches("[01]")) {
                return StubServer.fail(1, "姓名和性别不能为空");
            }
            if (s.find("orgs", "orgCode", req.str("orgCode")) == null) {
                return StubServer.fail(1, "机构不存在");
            }
            if (s.find("channels", "channelCode", req.str("channel")) == null) {
                return StubServer.fail(1, "渠道不存在");
            }
            user.addProperty("agentName", req.str("agentName").trim());
            user.addProperty("agentSex", req.str("agentSex"));
            user.addProperty("isecNo", req.str("isecNo"));
            user.addProperty("isecDate", req.str("isecDate"));
            user.addProperty("cciaNo", req.str("cciaNo"));
            user.addProperty("orgCode", req.str("orgCode"));
            user.addProperty("channelCode", req.str("channel"));
            return StubServer.ok(null);
        });

        // Edit profile: the head photo as the multipart part "headImg"; kept in the object store.
        s.route("api/interface/headImg", req -> {
            byte[] image = part(req, "headImg");
            if (image == null || image.length == 0) {
                return StubServer.fail(1, "头像文件为空");
            }
            String key = "headImg/" + LoginApi.str(req.user, "userId") + "_" + System.currentTimeMillis() + ".jpg";
            s.objects.put(key, image);
            req.user.addProperty("agentHeadImg", s.url() + key);
            JsonObject data = new JsonObject();
            data.addProperty("headImg", s.url() + key);
            return StubServer.ok(data);
        });

        // Change password: old and new password as MD5; the old one must match; sessions end.
        s.route("api/interface/userUpdatePassword", req -> {
            if (!LoginApi.str(req.user, "password").equalsIgnoreCase(req.str("oldPassword"))) {
                return StubServer.fail(1, "原密码错误");
            }
            if (!req.str("newPassword").matches("[0-9a-fA-F]{32}")) {
                return StubServer.fail(1, "新密码格式不正确");
            }
            req.user.addProperty("password", req.str("newPassword").toLowerCase());
            s.tokens.values().remove(LoginApi.str(req.user, "userCode"));
            return StubServer.ok(null);
        });

        // Unbind phone: the new phone with the code sent to it (type 3) and the login password; sessions end.
        s.route("api/interface/userUnboundPhone", req -> {
            String phone = req.str("newPhoneNo");
            if (!LoginApi.str(req.user, "password").equalsIgnoreCase(req.str("password"))) {
                return StubServer.fail(1, "登录密码错误");
            }
            JsonObject other = s.find("users", "agentPhone", phone);
            if (other != null && other != req.user) {
                return StubServer.fail(1, "该手机号已被其他账号绑定");
            }
            if (!RegisterApi.checkCode(s, phone, 3, req.str("vCode"))) {
                return StubServer.fail(1, "验证码错误或已失效");
            }
            req.user.addProperty("agentPhone", phone);
            s.tokens.values().remove(LoginApi.str(req.user, "userCode"));
            return StubServer.ok(null);
        });

        // Feedback: kept in data.feedbacks with who sent it and when.
        s.route("api/interface/appCustomerFeedback/saveFeedBackInfo", req -> {
            if (req.str("content").trim().isEmpty()) {
                return StubServer.fail(1, "反馈内容不能为空");
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("userCode", LoginApi.str(req.user, "userCode"));
            feedback.addProperty("agentName", LoginApi.str(req.user, "agentName"));
            feedback.addProperty("content", req.str("content"));
            feedback.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            s.list("feedbacks").add(feedback);
            return StubServer.ok(null);
        });
    }

    /** The practice policy busiNo of dicts.trialList, or null. */
    static JsonObject practice(StubServer s, String busiNo) {
        JsonArray entries = s.data.getAsJsonObject("dicts").getAsJsonArray("trialList");
        for (JsonElement e : entries == null ? new JsonArray() : entries) {
            JsonObject display = JsonParser.parseString(LoginApi.str(e.getAsJsonObject(), "display")).getAsJsonObject();
            for (JsonElement r : display.getAsJsonArray("recordList")) {
                if (LoginApi.str(r.getAsJsonObject(), "busiNo").equals(busiNo)) {
                    return r.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The bytes of the multipart/form-data part called name, or null. */
    static byte[] part(StubServer.Req req, String name) {
        String type = req.headers.getOrDefault("content-type", "");
        int b = type.indexOf("boundary=");
        if (!type.startsWith("multipart/") || b < 0) {
            return null;
        }
        String boundary = "--" + type.substring(b + 9).replace("\"", "").trim();
        // ISO-8859-1 keeps one char per byte, so indexes in the text are indexes in the bytes.
        String text = new String(req.raw, StandardCharsets.ISO_8859_1);
        for (int at = text.indexOf(boundary); at >= 0; ) {
            int next = text.indexOf("\r\n" + boundary, at + boundary.length());
            int head = text.indexOf("\r\n\r\n", at);
            if (next < 0 || head < 0 || head > next) {
                return null;
            }
            if (text.substring(at, head).contains("name=\"" + name + "\"")) {
                return text.substring(head + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            }
            at = next + 2;
        }
        return null;
    }
}
