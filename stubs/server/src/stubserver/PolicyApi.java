/*
 * Stub server paths for new policies: finding, entering and saving policies, risks, scripts and speeds.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class PolicyApi {

    static void register(StubServer s) {
        // A policy by its number (or, for a big customer, all policies under the big order number),
        // only among the logged-in agent's own. Code 27 still carries data, as the app reads isCash first.
        s.route("api/interface/appGetContController/appGetContInfo", req -> {
            String no = req.str("busiNo").trim();
            boolean big = "Y".equals(req.str("isFlag"));
            JsonArray contList = new JsonArray();
            JsonObject first = null;
            for (JsonElement e : s.list("policies")) {
                JsonObject p = e.getAsJsonObject();
                if (!str(p, "agentCode").equals(str(req.user, "agentCode"))
                        || !(big ? str(p, "bigOrderNo") : str(p, "contNo")).equals(no) || no.isEmpty()) {
                    continue;
                }
                first = first == null ? p : first;
                JsonObject cont = new JsonObject();
                for (String key : new String[]{"contNo", "manualFlag", "appnt", "insuredList"}) {
                    cont.add(key, p.get(key));
                }
                contList.add(cont);
            }
            JsonObject data = new JsonObject();
            data.addProperty("isCash", first == null ? "N" : str(first, "isCash"));
            data.addProperty("isFlag", first == null ? "N" : str(first, "isFlag"));
            data.addProperty("bigOrderNo", first == null ? "" : str(first, "bigOrderNo"));
            data.addProperty("percentageOfPrem", first == null ? "" : str(first, "percentageOfPrem"));
            data.add("contList", contList);
            JsonObject out = first == null ? StubServer.fail(27, "没有相关保单信息") : StubServer.ok(null);
            out.add("data", data);
            return out;
        });

        // Main risks (isPlanRisk N) matching riskCodeAndRiskName, riders (isPlanRisk Y) matching
        // planRiskCodeAndRiskName, or, with no isPlanRisk (the endorsement's search), every risk matching riskCodeAndRiskName.
        s.route("api/interface/appRiskType/getRiskTypeLikeRiskCodeOrRiskName", req -> {
            String kind = req.str("isPlanRisk");
            boolean plan = "Y".equals(kind);
            String like = (plan ? req.str("planRiskCodeAndRiskName") : req.str("riskCodeAndRiskName")).trim();
            JsonArray riskList = new JsonArray();
            for (JsonElement e : s.list("risks")) {
                JsonObject r = e.getAsJsonObject();
                if ((kind.isEmpty() || str(r, "isPlanRisk").equals(plan ? "Y" : "N"))
                        && (str(r, "riskCode").contains(like) || str(r, "riskName").contains(like))) {
                    JsonObject item = new JsonObject();
                    item.add("riskCode", r.get("riskCode"));
                    item.add("riskName", r.get("riskName"));
                    riskList.add(item);
                }
            }
            JsonObject data = new JsonObject();
            data.add("riskList", riskList);
            return StubServer.ok(data);
        });

        // A hand-entered policy: stored (or replaced) as a manual policy of the agent. A number that
        // belongs to a policy from the core system, or to another agent, is refused.
        s.route("api/interface/appNBManualPolicy/saveManualPolicy", req -> {
            if (!req.body.has("contList") || req.body.getAsJsonArray("contList").size() == 0) {
                return StubServer.fail(1, "保单信息为空");
            }
            for (JsonElement e : req.body.getAsJsonArray("contList")) {
                JsonObject c = e.getAsJsonObject();
                String contNo = str(c, "contNo");
                if (contNo.isEmpty() || !c.has("appnt") || !c.has("insured") || c.getAsJsonArray("insured").size() == 0) {
                    return StubServer.fail(1, "投保单号、投保人和被保人不能为空");
                }
                JsonObject old = s.find("policies", "contNo", contNo);
                if (old != null && (!"Y".equals(str(old, "manualFlag")) || !str(old, "agentCode").equals(str(req.user, "agentCode")))) {
                    return StubServer.fail(1, "投保单号" + contNo + "已存在");
                }
                JsonArray insuredList = new JsonArray();
                for (JsonElement i : c.getAsJsonArray("insured")) {
                    JsonObject insured = i.getAsJsonObject().deepCopy();
                    insured.add("riskList", insured.has("risk") ? insured.remove("risk") : new JsonArray());
                    insuredList.add(insured);
                }
                JsonObject p = new JsonObject();
                p.addProperty("contNo", contNo);
                p.addProperty("agentCode", str(req.user, "agentCode"));
                p.addProperty("manualFlag", "Y");
                p.addProperty("isCash", "N");
                p.addProperty("isFlag", "N");
                p.addProperty("bigOrderNo", "");
                p.addProperty("percentageOfPrem", req.str("percentageOfPrem"));
                p.addProperty("modeType", req.str("modeType"));
                p.add("appnt", c.get("appnt"));
                p.add("insuredList", insuredList);
                p.add("attachCloudPath", c.get("attachCloudPath"));
                p.add("attachList", c.get("attachList"));
                if (old != null) {
                    s.list("policies").remove(old);
                }
                s.list("policies").add(p);
            }
            return StubServer.ok(null);
        });

        // The credential photos of a policy: the zip must be in the object store under attachCloudPath.
        s.route("api/interface/appSaveAttach/saveAttach", req -> {
            JsonObject p = s.find("policies", "contNo", req.str("busiNo"));
            if (p == null || !str(p, "agentCode").equals(str(req.user, "agentCode"))) {
                return StubServer.fail(1, "保单不存在");
            }
            String path = req.str("attachCloudPath").replaceFirst("^/+", "");
            if (!s.objects.containsKey(path) || !req.body.has("attachList") || req.body.getAsJsonArray("attachList").size() == 0) {
                return StubServer.fail(1, "证件照未上传");
            }
            p.addProperty("attachCloudPath", path);
            p.add("attachList", req.body.get("attachList"));
            return StubServer.ok(null);
        });

        // The talk points for the policies to record (busiNo: numbers joined by commas): the script of the record
        // type that names one of the policies (contNo) and the mode (modeType LC/RM) where it names them, the one
        // naming most winning. Placeholders in its texts are filled from the agent and the policies (names from
        // all of them, numbers from the first); each call opens a new recording number, and each signature the
        // script asks for is opened in data.signs for the customer's page files/sign.html?signId=.
        s.route("api/interface/appQueryTalk/queryTalkContent", req -> {
            List<JsonObject> policies = new ArrayList<>();
            for (String no : req.str("busiNo").split(",")) {
                JsonObject p = s.find("policies", "contNo", no.trim());
                if (p == null) {
                    p = s.find("policies", "bigOrderNo", no.trim());
                }
                boolean practice = "test".equals(req.str("trialFlag")) && MyInfoApi.practice(s, no.trim()) != null;
                if (no.trim().isEmpty() || p == null || !practice && !str(p, "agentCode").equals(str(req.user, "agentCode"))) {
                    return StubServer.fail(1, "保单" + no + "不存在");
                }
                policies.add(p);
            }
            JsonObject script = script(s, req, policies);
            if (script == null) {
                return StubServer.fail(1, "没有该业务类型的话术");
            }
            Set<String> appnts = new LinkedHashSet<>(), risks = new LinkedHashSet<>();
            for (JsonObject p : policies) {
                appnts.add(str(p.getAsJsonObject("appnt"), "appntName"));
                for (JsonElement i : p.getAsJsonArray("insuredList")) {
                    for (JsonElement r : i.getAsJsonObject().getAsJsonArray("riskList")) {
                        risks.add("《" + str(r.getAsJsonObject(), "riskName") + "》");
                    }
                }
            }
            String recordNo = "R" + System.currentTimeMillis() + s.list("talkRecords").size();
            JsonObject first = policies.get(0);
            JsonObject insured = first.getAsJsonArray("insuredList").get(0).getAsJsonObject();
            Map<String, String> values = new LinkedHashMap<>();
            values.put("{agentName}", str(req.user, "agentName"));
            values.put("{isecNo}", str(req.user, "isecNo"));
            values.put("{agentCode}", str(req.user, "agentCode"));
            values.put("{appntName}", String.join("、", appnts));
            values.put("{riskNames}", String.join("", risks));
            values.put("{contNo}", str(first, "contNo"));
            values.put("{appntIdNo}", str(first.getAsJsonObject("appnt"), "appntIdNo"));
            values.put("{insuredName}", str(insured, "insuredName"));
            values.put("{insuredIdNo}", str(insured, "insuredIdNo"));
            values.put("{recordNo}", recordNo);
            values.put("{host}", s.url());
            JsonArray points = new JsonArray();
            for (JsonElement e : script.getAsJsonArray("pointList")) {
                JsonObject point = e.getAsJsonObject();
                values.put("{signId}", "SG" + recordNo + "-" + str(point, "pointId"));
                point = fill(point, values).getAsJsonObject();
                point.addProperty("recordNo", recordNo);
                if (point.has("signAirList")) {
                    for (JsonElement a : point.getAsJsonArray("signAirList")) {
                        JsonObject sign = new JsonObject();
                        sign.addProperty("signId", str(a.getAsJsonObject(), "signId"));
                        sign.addProperty("busiNo", str(first, "contNo"));
                        sign.addProperty("signRole", str(a.getAsJsonObject(), "signRole"));
                        sign.addProperty("type", "1");
                        sign.addProperty("isSign", "");
                        sign.addProperty("errorInfo", "");
                        sign.addProperty("signPic", "");
                        s.list("signs").add(sign);
                    }
                }
                points.add(point);
            }
            JsonObject record = new JsonObject();
            record.addProperty("recordNo", recordNo);
            record.addProperty("busiNo", req.str("busiNo"));
            record.addProperty("userCode", str(req.user, "userCode"));
            record.addProperty("modeType", req.str("modeType"));
            record.addProperty("trialFlag", req.str("trialFlag"));
            s.list("talkRecords").add(record);
            JsonObject data = new JsonObject();
            data.addProperty("recordNo", recordNo);
            data.add("pointList", points);
            return StubServer.ok(data);
        });

        // The broadcast speed for a type: "1" low, "2" middle, "3" high.
        s.route("api/interface/getLangSpeed/getSpeed", req -> {
            JsonObject speeds = s.data.getAsJsonObject("speeds");
            if (!speeds.has(req.str("type"))) {
                return StubServer.fail(1, "语速类型不正确");
            }
            return StubServer.ok(speeds.get(req.str("type")));
        });
    }

    /** The script of the request's record type that names most of: one of the policies (contNo), the request's modeType. */
    static JsonObject script(StubServer s, StubServer.Req req, List<JsonObject> policies) {
        JsonObject best = null;
        int bestNamed = -1;
        for (JsonElement e : s.list("scripts")) {
            JsonObject script = e.getAsJsonObject();
            boolean ofPolicy = false;
            for (JsonObject p : policies) {
                ofPolicy |= str(p, "contNo").equals(str(script, "contNo"));
            }
            if (!str(script, "recordType").equals(req.str("recordType"))
                    || script.has("contNo") && !ofPolicy
                    || script.has("modeType") && !str(script, "modeType").equals(req.str("modeType"))) {
                continue;
            }
            int named = (script.has("contNo") ? 2 : 0) + (script.has("modeType") ? 1 : 0);
            if (named > bestNamed) {
                best = script;
                bestNamed = named;
            }
        }
        return best;
    }

    /** A copy of e with the placeholders in its texts (at any depth) replaced by their values. */
    static JsonElement fill(JsonElement e, Map<String, String> values) {
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                out.add(m.getKey(), fill(m.getValue(), values));
            }
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement i : e.getAsJsonArray()) {
                out.add(fill(i, values));
            }
            return out;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String text = e.getAsString();
            for (Map.Entry<String, String> v : values.entrySet()) {
                text = text.replace(v.getKey(), v.getValue());
            }
            return new JsonPrimitive(text);
        }
        return e.deepCopy();
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
