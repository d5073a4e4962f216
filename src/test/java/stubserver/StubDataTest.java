/*
 * Starts one StubServer over the stubs/server data and talks to it only over HTTP, as the app
 * does: login gets a token, and each later JSON POST sends that token in the sino-token header.
 * The tests check that the data's files are served, that scripts are filled from the policy, that
 * a finished recording is listed like the seeded ones, that an attachment report past the limit is
 * refused as a whole, and which risks and endorsement types are offered. The attachment test also
 * reaches into server.objects directly to plant and inspect stored uploads.
 */
package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** What the stub server's data and answers hold for the app: files, scripts, finished recordings, attachments, risks, types. */
public class StubDataTest {
    /**
     * Shared by every test: a recording finished or an object stored in one test stays on the
     * server for the tests that run after it.
     */
    static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        // Requests are built from server.url(), so the address is read back from the running
        // server rather than fixed in the tests.
        server = new StubServer(Paths.get("stubs/server")).start(0);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void everyFileTheDataNamesIsServed() throws Exception {
        // Picks every quoted string that begins with files/ and stops at a quote or '?', so
        // "files/sign.html?signId=…" is fetched as files/sign.html; a path named twice is fetched
        // twice.
        Matcher m = Pattern.compile("\"(files/[^\"?]+)\"").matcher(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8));
        int n = 0;
        while (m.find()) {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + m.group(1)).openConnection();
            assertEquals(m.group(1), 200, c.getResponseCode());
            assertTrue(m.group(1), c.getInputStream().readAllBytes().length > 0);
            n++;
        }
        // More than 20 paths keeps the check from passing when the pattern finds almost nothing.
        assertTrue(n > 20);
    }

    @Test
    public void theScriptsCarryChecksFilledFromThePolicy() throws Exception {
        String token = login("agent01");
        JsonArray speech = talk(token, "NB2026000101", "LC");
        assertEquals("Y", str(speech.get(0), "aiCheckFlag"));
        assertEquals("2", str(speech.get(1), "checkType"));

        JsonArray local = talk(token, "NB2026000202", "LC");
        assertEquals("Y", str(local.get(0), "aiCheckFlag"));
        // Element 1 of the local script carries the name and ID number taken from policy
        // NB2026000202, not from the request.
        JsonObject face = local.get(1).getAsJsonObject();
        assertEquals("陈建国", str(face, "idCardName"));
        assertEquals("310115197911201511", str(face, "idNO"));
        // Element 4's first QR entry holds the policy number and the agent code of the logged-in
        // agent's policy.
        JsonObject qr = local.get(4).getAsJsonObject().getAsJsonArray("qrInfos").get(0).getAsJsonObject();
        assertEquals("NB2026000202", str(qr, "busiNum"));
        assertEquals("A10001", str(qr, "agentCode"));
        String doc = str(local.get(5).getAsJsonObject().getAsJsonArray("fileOnScreenList").get(0), "fileUrl");
        // fileUrl is a full URL and must itself be served.
        assertEquals(200, ((HttpURLConnection) new URL(doc).openConnection()).getResponseCode());

        JsonArray remote = talk(token, "NB2026000101", "RM");
        // In remote mode the last point's first signAirList entry names a sign; that signId must
        // exist in the server's signs collection for the same policy, and signUrl is the server
        // URL plus files/sign.html with the signId as query.
        JsonObject air = remote.get(remote.size() - 1).getAsJsonObject().getAsJsonArray("signAirList").get(0).getAsJsonObject();
        JsonObject sign = server.find("signs", "signId", str(air, "signId"));
        assertNotNull(sign);
        assertEquals("NB2026000101", str(sign, "busiNo"));
        assertEquals(server.url() + "files/sign.html?signId=" + str(air, "signId"), str(air, "signUrl"));
    }

    @Test
    public void aFinishedRecordingShowsItsPolicyAndItsSizeAsTheSeededOnes() throws Exception {
        String token = login("agent01");
        JsonObject body = new JsonObject();
        body.addProperty("recordNo", "LRFINISH1");
        body.addProperty("busiNo", "NB2026000101");
        body.addProperty("recordType", "NB");
        body.addProperty("subRecordType", "NB");
        body.addProperty("modeType", "LC");
        body.addProperty("recordStartDate", "2026-12-20 10:00:00");
        // 65744640 bytes / 1048576 = 62.699, shown with one decimal as 62.7M; dividing by 1000000
        // would have given 65.7M.
        body.addProperty("videoSize", "65744640");
        assertEquals(0, post(token, "api/interface/appFinishRecord/finishRecording", body).get("code").getAsInt());
        JsonObject page = new JsonObject();
        page.addProperty("pageNo", "1");
        JsonObject row = null;
        for (JsonElement e : post(token, "api/interface/appRecordStatus/getWaitUploadRecordInfo", page).getAsJsonObject("data").getAsJsonArray("recordList")) {
            // The last row with this recordNo wins; row stays null if the first page has none.
            row = str(e, "recordNo").equals("LRFINISH1") ? e.getAsJsonObject() : row;
        }
        assertNotNull(row);
        assertEquals("NB2026000101", str(row, "contNo"));
        assertEquals("62.7M", str(row, "recordSize"));
    }

    @Test
    public void aReportPastTheAttachmentLimitIsRefusedWhole() throws Exception {
        String token = login("agent02");
        String busiNo = "1186000000000109";
        JsonArray items = new JsonArray();
        List<String> keys = new ArrayList<>();
        // Four attachments, sorts 3 to 6, each named busiNo_01_sort and each with a stored object
        // under attach/busiNo/name.jpg.
        for (int sort = 3; sort <= 6; sort++) {
            String name = busiNo + "_01_" + sort;
            keys.add("attach/" + busiNo + "/" + name + ".jpg");
            server.objects.put(keys.get(keys.size() - 1), new byte[]{1, 2, 3});
            JsonObject item = new JsonObject();
            item.addProperty("name", name);
            item.addProperty("sort", String.valueOf(sort));
            item.addProperty("url", "jpg");
            items.add(item);
        }
        JsonObject body = new JsonObject();
        body.addProperty("busiNo", busiNo);
        body.addProperty("type", "01");
        body.add("data", items);
        // Code 1 is the refusal: the count stays at the 2 the policy already has, since 2 + 4 is
        // past the limit.
        assertEquals(1, post(token, "api/interface/attachInfo/uploadAttachInfo", body).get("code").getAsInt());
        assertEquals(2, BusinessApi.attachments(server, busiNo, "01").size());
        for (String key : keys) {
            // Refusal also deletes every object the report named, not only the one past the limit.
            assertFalse(key, server.objects.containsKey(key));
        }

        // Drops sort 6, leaving sorts 3 to 5.
        items.remove(3);
        for (String key : keys) {
            // The objects are planted again because the refusal deleted them; sort 6's object is
            // planted too though no item names it any more.
            server.objects.put(key, new byte[]{1, 2, 3});
        }
        assertEquals(0, post(token, "api/interface/attachInfo/uploadAttachInfo", body).get("code").getAsInt());
        // 2 already stored + 3 accepted = 5.
        assertEquals(5, BusinessApi.attachments(server, busiNo, "01").size());
    }

    @Test
    public void aSearchWithNoRiskKindListsRidersToo() throws Exception {
        String token = login("agent01");
        // Without isPlanRisk all 6 rows come back: the 4 given for "N" plus the 2 given for "Y".
        assertEquals(6, risks(token, null).size());
        assertTrue(risks(token, null).toString().contains("5101"));
        assertEquals(4, risks(token, "N").size());
        assertEquals(2, risks(token, "Y").size());
    }

    @Test
    public void onlyTheEndorsementTypesTheAppOpensAreOffered() throws Exception {
        JsonArray types = post(login("agent01"), "api/interface/appPOS/getPOSProject", new JsonObject()).getAsJsonObject("data").getAsJsonArray("posList");
        // subTypes keeps the server's order, so NS must come before CP and nothing else may be
        // listed.
        assertEquals("[\"NS\",\"CP\"]", subTypes(types));
    }

    private static String subTypes(JsonArray types) {
        JsonArray out = new JsonArray();
        types.forEach(t -> out.add(str(t, "subRecordType")));
        return out.toString();
    }

    /**
     * Both search texts are empty so no filter by code or name applies; isPlanRisk is left out
     * entirely when null rather than sent empty.
     */
    private static JsonArray risks(String token, String isPlanRisk) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("riskCodeAndRiskName", "");
        body.addProperty("planRiskCodeAndRiskName", "");
        if (isPlanRisk != null) {
            body.addProperty("isPlanRisk", isPlanRisk);
        }
        return post(token, "api/interface/appRiskType/getRiskTypeLikeRiskCodeOrRiskName", body).getAsJsonObject("data").getAsJsonArray("riskList");
    }

    /**
     * An empty recordNo asks for the script of a recording not yet numbered.
     */
    private static JsonArray talk(String token, String busiNo, String modeType) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("recordNo", "");
        body.addProperty("busiNo", busiNo);
        body.addProperty("recordType", "NB");
        body.addProperty("subRecordType", "NB");
        body.addProperty("modeType", modeType);
        body.addProperty("trialFlag", "prod");
        return post(token, "api/interface/appQueryTalk/queryTalkContent", body).getAsJsonObject("data").getAsJsonArray("pointList");
    }

    private static String login(String userCode) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("userCode", userCode);
        // The same fixed password value is sent, as it stands, for every user code.
        body.addProperty("password", "e14fcd72fc01736928c70c08a0328de5");
        return post(null, "sys/auth/login/app", body).getAsJsonObject("data").get("accessToken").getAsString();
    }

    /**
     * Only login passes a null token, so no sino-token header is sent before there is one; a
     * status of 400 or above makes getInputStream throw, failing the test.
     */
    private static JsonObject post(String token, String path, JsonObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            c.setRequestProperty("sino-token", token);
        }
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static String str(JsonElement o, String key) {
        return PolicyApi.str(o.getAsJsonObject(), key);
    }
}
