/*
 * Stub server paths for endorsements: change types, adding a risk, changing the policyholder, and the script of
 * an endorsement recording.
 * An endorsement is kept in data.endorsements under its registration number (busiNo) until it takes effect;
 * reading a policy with that number shows the policy as the endorsement would leave it.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

class EndorsementApi {

    static void register(StubServer s) {
        s.route("api/interface/appPOS/getPOSProject", req -> {
            JsonObject data = new JsonObject();
            data.add("posList", s.list("posProjects"));
            return StubServer.ok(data);
        });
        s.route("api/interface/appPOSNS/getPolicyInfo", req -> {
            JsonObject policy = policy(s, req);
            if (policy == null) {
                return StubServer.fail(1, "未找到该投保单号的保单");
            }
            JsonObject cont = policy.deepCopy();
            cont.remove("agentCode");
            JsonObject e = s.find("endorsements", "busiNo", req.str("busiNo"));
            if (e != null && e.get("contNo").getAsString().equals(req.str("contNo"))) {
                if (e.get("subRecordType").getAsString().equals("CP")) {
                    cont.add("appnt", e.get("appnt").deepCopy());
                }
                if (e.get("subRecordType").getAsString().equals("NS")) {
                    insured(cont, e.getAsJsonObject("insured").get("insuredIdNo").getAsString())
                            .getAsJsonArray("riskList").addAll(e.getAsJsonObject("insured").getAsJsonArray("riskList").deepCopy());
                }
            }
            JsonArray contList = new JsonArray();
            contList.add(cont);
            JsonObject data = new JsonObject();
            data.add("contList", contList);
            return StubServer.ok(data);
        });
        s.route("api/interface/appPOSNS/saveNewRiskInfo", req -> {
            JsonObject policy = policy(s, req);
            String refused = check(s, req, policy, "NS");
            if (refused != null) {
                return StubServer.fail(1, refused);
            }
            if (!str(req.body.getAsJsonObject("appnt"), "appntIdNo").equals(str(policy.getAsJsonObject("appnt"), "appntIdNo"))) {
                return StubServer.fail(1, "投保人与保单不一致");
            }
            JsonObject held = insured(policy, str(req.body.getAsJsonObject("insuredList"), "insuredIdNo"));
            for (JsonElement risk : req.body.getAsJsonObject("insuredList").getAsJsonArray("riskList")) {
                for (JsonElement own : held.getAsJsonArray("riskList")) {
                    if (str(own.getAsJsonObject(), "riskCode").equals(str(risk.getAsJsonObject(), "riskCode"))) {
                        return StubServer.fail(1, "险种已在保单中：" + str(own.getAsJsonObject(), "riskName"));
                    }
                }
            }
            save(s, req, new JsonObject());
            return StubServer.ok(null);
        });
        s.route("api/interface/appPOSCP/saveChangeAppntInfo", req -> {
            JsonObject policy = policy(s, req);
            String refused = check(s, req, policy, "CP");
            if (refused != null) {
                return StubServer.fail(1, refused);
            }
            if (str(req.body.getAsJsonObject("appnt"), "appntIdNo").equals(str(policy.getAsJsonObject("appnt"), "appntIdNo"))) {
                return StubServer.fail(1, "新投保人与原投保人相同");
            }
            String cloudPath = req.str("attachCloudPath").replaceFirst("^/+", "");
            byte[] zip = s.objects.get(cloudPath);
            if (cloudPath.isEmpty() || zip == null) {
                return StubServer.fail(1, "证件照片未上传");
            }
            JsonObject attach = req.body.has("attachList") ? req.body.getAsJsonObject("attachList") : new JsonObject();
            if (!zipHolds(zip, str(attach, "attachName"))) {
                return StubServer.fail(1, "证件照片与附件信息不符");
            }
            JsonObject extra = new JsonObject();
            attach.addProperty("attachCloudPath", cloudPath);
            extra.add("attach", attach);
            save(s, req, extra);
            return StubServer.ok(null);
        });
        // The script of an endorsement recording (recordType POS); other record types go to the handler
        // registered before (PolicyApi's).
        StubServer.Handler others = s.handler("api/interface/appQueryTalk/queryTalkContent");
        s.route("api/interface/appQueryTalk/queryTalkContent", req -> {
            if (!req.str("recordType").equals("POS") && others != null) {
                return others.handle(req);
            }
            JsonObject e = s.find("endorsements", "busiNo", req.str("busiNo"));
            JsonObject script = s.find("posScripts", "subRecordType", req.str("subRecordType"));
            if (!req.str("recordType").equals("POS") || e == null || !str(e, "agentCode").equals(str(req.user, "agentCode")) || script == null) {
                return StubServer.fail(1, "未找到保全信息，请先保存");
            }
            String recordNo = "POS" + req.str("busiNo") + System.currentTimeMillis() % 100000;
            JsonArray pointList = script.getAsJsonArray("pointList").deepCopy();
            for (JsonElement p : pointList) {
                p.getAsJsonObject().addProperty("recordNo", recordNo);
            }
            JsonObject data = new JsonObject();
            data.addProperty("recordNo", recordNo);
            data.add("pointList", pointList);
            return StubServer.ok(data);
        });
    }

    /** The agent's own policy with the contNo of the request, or null. */
    private static JsonObject policy(StubServer s, StubServer.Req req) {
        JsonObject policy = s.find("posPolicies", "contNo", req.str("contNo"));
        return policy != null && str(policy, "agentCode").equals(str(req.user, "agentCode")) ? policy : null;
    }

    /** What makes a save refused, common to both endorsement types; null when none. */
    private static String check(StubServer s, StubServer.Req req, JsonObject policy, String type) {
        if (!req.str("subRecordType").equals(type) || !req.str("recordType").equals("POS")) {
            return "保全项目不符";
        }
        if (!req.str("busiNo").matches("\\d{9}")) {
            return "保全注册号格式不正确";
        }
        if (policy == null) {
            return "未找到该投保单号的保单";
        }
        JsonObject e = s.find("endorsements", "busiNo", req.str("busiNo"));
        if (e != null && (!str(e, "contNo").equals(req.str("contNo")) || !str(e, "subRecordType").equals(type))) {
            return "保全注册号已用于其他保全";
        }
        if (!req.body.has("appnt") || !req.body.has("insuredList")) {
            return "投被保人信息不完整";
        }
        if (insured(policy, str(req.body.getAsJsonObject("insuredList"), "insuredIdNo")) == null) {
            return "被保人不在该保单下";
        }
        JsonArray risks = req.body.getAsJsonObject("insuredList").getAsJsonArray("riskList");
        if (risks == null || risks.size() == 0) {
            return "请添加险种";
        }
        return null;
    }

    /** Keeps the endorsement under its busiNo, replacing an earlier save of the same one. */
    private static void save(StubServer s, StubServer.Req req, JsonObject e) {
        JsonObject old = s.find("endorsements", "busiNo", req.str("busiNo"));
        if (old != null) {
            s.list("endorsements").remove(old);
        }
        e.addProperty("busiNo", req.str("busiNo"));
        e.addProperty("contNo", req.str("contNo"));
        e.addProperty("subRecordType", req.str("subRecordType"));
        e.addProperty("modeType", req.str("modeType"));
        e.addProperty("agentCode", str(req.user, "agentCode"));
        e.add("appnt", req.body.get("appnt"));
        e.add("insured", req.body.get("insuredList"));
        e.addProperty("saveTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        s.list("endorsements").add(e);
    }

    private static JsonObject insured(JsonObject policy, String idNo) {
        for (JsonElement e : policy.getAsJsonArray("insuredList")) {
            if (str(e.getAsJsonObject(), "insuredIdNo").equals(idNo)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean zipHolds(byte[] zip, String name) {
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                if (!name.isEmpty() && entry.getName().endsWith(name)) {
                    return true;
                }
            }
        } catch (Exception ignored) {
            // not a zip
        }
        return false;
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
