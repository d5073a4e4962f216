/*
 * Stub server paths for registering an agent and resetting a forgotten password: the organisation and
 * intermediary searches, the agent roster (data.agents), the SMS codes and the register / reset paths.
 * An SMS code is kept in data.smsCodes under "phone#type" (1 register, 2 forgotten password, 3 unbind) and
 * printed to stdout as the phone would receive it.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

class RegisterApi {

    /** How long a sent code stays valid. */
    static final long CODE_VALID_MS = 5 * 60 * 1000;
    private static final Random RANDOM = new Random();
    private static final String[] PURPOSE = {"", "注册", "找回密码", "解除绑定"};

    static void register(StubServer s) {
        s.openRoute("api/interface/index/getOrgList", req -> {
            JsonArray orgList = new JsonArray();
            for (JsonElement e : s.list("orgs")) {
                if (LoginApi.str(e.getAsJsonObject(), "orgName").contains(req.str("orgName"))) {
                    orgList.add(e);
                }
            }
            JsonObject data = new JsonObject();
            data.add("orgList", orgList);
            return StubServer.ok(data);
        });
        s.openRoute("api/interface/sysAgent/getAgentCom", req -> {
            JsonArray coms = new JsonArray();
            for (JsonElement e : s.list("agentComs")) {
                JsonObject com = e.getAsJsonObject();
                if ((req.str("orgCode").isEmpty() || LoginApi.str(com, "orgCode").equals(req.str("orgCode")))
                        && LoginApi.str(com, "agentComName").contains(req.str("agentComName"))) {
                    coms.add(com);
                }
            }
            return StubServer.ok(coms);
        });
        s.openRoute("api/interface/index/getAgentMessage", req -> {
            JsonObject agent = s.find("agents", "agentCode", req.str("agentCode"));
            if (agent == null || !LoginApi.str(agent, "orgCode").equals(req.str("orgCode"))) {
                return StubServer.fail(1, "该机构下未查询到此工号的代理人");
            }
            JsonObject data = agent.deepCopy();
            data.addProperty("orgName", name(s, "orgs", "orgCode", agent, "orgCode", "orgName"));
            data.addProperty("channelName", name(s, "channels", "channelCode", agent, "channel", "channelName"));
            data.addProperty("comName", name(s, "companies", "comCode", agent, "comCode", "comName"));
            data.addProperty("agentComName", name(s, "agentComs", "agentComCode", agent, "agentComCode", "agentComName"));
            return StubServer.ok(data);
        });
        s.openRoute("api/interface/index/getVerification", req -> {
            String phone = req.str("phoneNo");
            String type = req.str("type");
            if (!type.matches("[123]")) {
                return StubServer.fail(1, "验证码类型不正确");
            }
            if (!phone.matches("1\\d{10}")) {
                return StubServer.fail(1, "手机号码格式不正确");
            }
            boolean bound = s.find("users", "agentPhone", phone) != null;
            if (type.equals("1") && bound) {
                return StubServer.fail(1, "该手机号已注册");
            }
            if (type.equals("2") && !bound) {
                return StubServer.fail(1, "该手机号未注册");
            }
            String code = String.format("%04d", RANDOM.nextInt(10000));
            JsonObject sent = new JsonObject();
            sent.addProperty("code", code);
            sent.addProperty("sentAt", System.currentTimeMillis());
            codes(s).add(phone + "#" + type, sent);
            System.out.println("[sms] " + phone + " 收到短信：【昆仑人寿】您的" + PURPOSE[Integer.parseInt(type)]
                    + "验证码为 " + code + "，5分钟内有效，请勿泄露。");
            return StubServer.ok(null);
        });
        s.openRoute("api/interface/index/register", req -> {
            String agentCode = req.str("agentCode");
            JsonObject agent = s.find("agents", "agentCode", agentCode);
            if (agent == null) {
                return StubServer.fail(1, "请先查询代理人信息");
            }
            if (s.find("users", "agentCode", agentCode) != null || s.find("users", "userCode", agentCode) != null) {
                return StubServer.fail(1, "该工号已注册");
            }
            if (!checkCode(s, req.str("phoneNo"), 1, req.str("vCode"))) {
                return StubServer.fail(1, "验证码错误或已失效");
            }
            JsonObject user = new JsonObject();
            user.addProperty("userCode", agentCode);
            user.addProperty("password", req.str("password"));
            user.addProperty("userId", String.format("U%04d", s.list("users").size() + 1));
            user.addProperty("agentCode", agentCode);
            user.addProperty("agentName", req.str("agentName"));
            user.addProperty("agentIdNo", req.str("agentIdNo"));
            user.addProperty("idType", req.str("idType"));
            user.addProperty("agentSex", req.str("agentSex"));
            user.addProperty("agentBirthday", req.str("agentBirthday"));
            user.addProperty("agentHeadImg", req.str("headImg"));
            user.addProperty("agentPhone", req.str("phoneNo"));
            user.addProperty("agentComCode", req.str("comCode"));
            user.addProperty("agentComName", req.str("comName"));
            user.addProperty("comCode", LoginApi.str(agent, "comCode"));
            user.addProperty("orgCode", req.str("orgCode"));
            user.addProperty("channelCode", req.str("channel"));
            s.list("users").add(user);
            return StubServer.ok(null);
        });
        s.openRoute("api/interface/index/userForgetPassword", req -> {
            String phone = req.str("phoneNo");
            JsonObject user = s.find("users", "agentPhone", phone);
            if (user == null) {
                return StubServer.fail(1, "该手机号未注册");
            }
            if (!checkCode(s, phone, 2, req.str("vCode"))) {
                return StubServer.fail(1, "验证码错误或已失效");
            }
            user.addProperty("password", req.str("newPassword"));
            // Sessions under the old password end.
            s.tokens.values().remove(user.get("userCode").getAsString());
            return StubServer.ok(null);
        });
    }

    /**
     * Whether code is the one last sent to phone for type (1 register, 2 forgotten password, 3 unbind) and
     * still valid. A code that matches is used up.
     */
    static boolean checkCode(StubServer s, String phone, int type, String code) {
        JsonObject sent = codes(s).getAsJsonObject(phone + "#" + type);
        if (sent == null || code == null || !sent.get("code").getAsString().equals(code)
                || System.currentTimeMillis() - sent.get("sentAt").getAsLong() > CODE_VALID_MS) {
            return false;
        }
        codes(s).remove(phone + "#" + type);
        return true;
    }

    private static JsonObject codes(StubServer s) {
        if (!s.data.has("smsCodes")) {
            s.data.add("smsCodes", new JsonObject());
        }
        return s.data.getAsJsonObject("smsCodes");
    }

    /** The field out of data[list] whose key equals the value of from's field, or "". */
    private static String name(StubServer s, String list, String key, JsonObject from, String fromKey, String field) {
        JsonObject o = s.find(list, key, LoginApi.str(from, fromKey));
        return o == null ? "" : LoginApi.str(o, field);
    }
}
