/*
 * Stub server paths for logging in: login, the user's details, the update check and the dictionaries.
 */
package stubserver;

import com.google.gson.JsonObject;

class LoginApi {

    static void register(StubServer s) {
        s.openRoute("sys/auth/login/app", req -> {
            JsonObject user = s.find("users", "userCode", req.str("userCode"));
            if (user == null) {
                user = s.find("users", "agentPhone", req.str("userCode"));
            }
            if (user == null || !user.get("password").getAsString().equalsIgnoreCase(req.str("password"))) {
                return StubServer.fail(1, "用户名或密码错误");
            }
            JsonObject data = new JsonObject();
            data.addProperty("accessToken", s.issueToken(user.get("userCode").getAsString()));
            data.addProperty("timeStamp", String.valueOf(System.currentTimeMillis()));
            return StubServer.ok(data);
        });
        s.route("api/interface/getUserAllInfo", req -> StubServer.ok(userAllInfo(s, req.user)));
        s.openRoute("api/interface/index/getVersionInfo", req -> {
            JsonObject latest = s.data.getAsJsonObject("version");
            boolean newer = compareVersions(latest.get("versionId").getAsString(), req.str("appVersion")) > 0;
            JsonObject data = latest.deepCopy();
            data.addProperty("isNew", newer ? "Y" : "N");
            data.addProperty("versionPath", s.url() + latest.get("versionPath").getAsString());
            return StubServer.ok(data);
        });
        s.openRoute("api/interface/index/getDict", req -> {
            JsonObject dicts = s.data.getAsJsonObject("dicts");
            if (!dicts.has(req.str("type"))) {
                return StubServer.fail(1, "字典类型不存在");
            }
            JsonObject data = new JsonObject();
            data.add("dictList", dicts.getAsJsonArray(req.str("type")));
            return StubServer.ok(data);
        });
    }

    /** The user's own details with those of the company, organisation and channel they belong to. */
    static JsonObject userAllInfo(StubServer s, JsonObject user) {
        JsonObject userInfo = new JsonObject();
        for (String key : new String[]{"userId", "agentCode", "agentName", "agentIdNo", "agentSex", "agentBirthday",
                "agentHeadImg", "agentPhone", "isecNo", "isecDate", "cciaNo", "agentComCode", "agentComName"}) {
            if (user.has(key)) {
                userInfo.add(key, user.get(key));
            }
        }
        JsonObject data = new JsonObject();
        data.add("userInfo", userInfo);
        data.add("comInfo", s.find("companies", "comCode", str(user, "comCode")));
        data.add("orgInfo", s.find("orgs", "orgCode", str(user, "orgCode")));
        data.add("chanInfo", s.find("channels", "channelCode", str(user, "channelCode")));
        return data;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }
}
