/*
 * Fetches the remote script from the stub's queryTalkContent endpoint, opens a recording with all
 * of its points in the served order, and walks through them: an answer check, a document read on
 * the customer's page, then the last point, the policyholder's signature. The customer's side is
 * played by pushing messages into the room and posting to sign/submit. A refusal must leave the
 * signature point at N, and signing later, after the point is redone, must turn it Y.
 */
package com.sylarix.er.a.kunlun.business.home.record.remoterecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sylarix.er.a.kunlun.AppDriver;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.LocalRecordRig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** The remote script the stub server serves (as RemoteShareActivity asks for it) ends with the policyholder's signature. */
@RunWith(RobolectricTestRunner.class)
public class RemoteServedScriptTest {

    @After
    public void quiet() {
        System.clearProperty("iflytek.stub.text");
        LocalRecordRig.stopRecorder();
    }

    @Test
    public void theSignatureFailsWhenTheCustomerRefusesAndPassesOnceSigned() throws Exception {
        RemoteRecordRig rig = new RemoteRecordRig();
        JsonObject ask = new JsonObject();
        ask.addProperty("recordNo", "");
        ask.addProperty("busiNo", "NB2026000101");
        ask.addProperty("recordType", "NB");
        ask.addProperty("subRecordType", "NB");
        ask.addProperty("modeType", "RM");
        ask.addProperty("trialFlag", "prod");
        JsonArray served = AppDriver.post("api/interface/appQueryTalk/queryTalkContent", ask).getAsJsonObject("data").getAsJsonArray("pointList");
        JsonObject[] points = new JsonObject[served.size()];
        for (int i = 0; i < points.length; i++) {
            points[i] = served.get(i).getAsJsonObject();
        }
        rig.open(points);
        // The last served point is taken as the signature; its check type must be "9", and the
        // signId of its first signAirList entry is used in every later message and post.
        int sign = points.length - 1;
        assertEquals("9", rig.point(sign).getCheckType());
        String signId = rig.point(sign).getSignAirList().get(0).getSignId();

        rig.customerJoins();
        System.setProperty("iflytek.stub.text", "是的，我已了解。");
        rig.startRecording();
        rig.run(1000);
        // The action button ends the first point; point 1 listens and passes on the stub's
        // recognized answer.
        rig.app.click("remote_record_action_button");
        rig.runUntil(() -> "Y".equals(rig.point(1).getPointAiCheckResult()), 8000);

        // The document is sent to the customer's page and read there to its end.
        rig.runUntil(() -> rig.app.view("act_remoteRecord_btn_lookFile").isShown(), 8000);
        rig.run(1000);
        rig.app.click("act_remoteRecord_btn_lookFile");
        // readover is pushed right after the look-file tap, and point 2 passes on it; 文件阅读完成 shows
        // later, once the read state is asked.
        AppDriver.server.sendToRoom(rig.room, "{\"type\":\"readover\",\"data\":\"\"}");
        rig.runUntil(() -> "Y".equals(rig.point(2).getPointAiCheckResult()), 8000);
        rig.runUntil(() -> rig.app.texts().contains("文件阅读完成"), 30000);
        // 下一步 moves on to the fourth point, the signature.
        rig.app.tap("下一步");
        rig.runUntil(() -> rig.app.texts().contains("4. 投保人签名"), 8000);

        // The customer's page gets the signature; the customer refuses.
        rig.runUntil(() -> rig.app.view("act_remoteRecord_btn_lookFile").isShown(), 8000);
        rig.run(1000);
        rig.app.click("act_remoteRecord_btn_lookFile");
        // The look-file tap sends a "sign" message with the signId into the room.
        rig.runUntil(() -> rig.sent().stream().anyMatch(m -> m.contains("\"sign\"") && m.contains(signId)), 3000);
        JsonObject refuse = new JsonObject();
        refuse.addProperty("signId", signId);
        refuse.addProperty("refuse", true);
        // The refusal is posted as the customer's page would post it; the app then shows 客户拒绝签名,
        // and after btn_cancel the point stays N.
        assertEquals(0, AppDriver.post("sign/submit", refuse).get("code").getAsInt());
        rig.runUntil(() -> rig.app.texts().contains("客户拒绝签名"), 5000);
        rig.app.click("btn_cancel");
        assertEquals("N", rig.point(sign).getPointAiCheckResult());

        // The customer signs after all; the point is done again.
        JsonObject signed = new JsonObject();
        signed.addProperty("signId", signId);
        signed.addProperty("signPic", "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
        // After the signed post the redo button appears; redoing the point and tapping look-file
        // again ends in 签名成功 and a Y result.
        assertEquals(0, AppDriver.post("sign/submit", signed).get("code").getAsInt());
        rig.runUntil(() -> rig.app.view("btn_reform_remoteRecord").isShown(), 5000);
        rig.app.click("btn_reform_remoteRecord");
        rig.runUntil(() -> rig.app.view("act_remoteRecord_btn_lookFile").isShown(), 8000);
        rig.run(1000);
        rig.app.click("act_remoteRecord_btn_lookFile");
        rig.runUntil(() -> rig.app.texts().contains("签名成功"), 5000);
        rig.app.click("btn_cancel");
        assertEquals("Y", rig.point(sign).getPointAiCheckResult());
        // The stored signature row is tied to the policy number given in the script request.
        assertTrue(AppDriver.server.find("signs", "signId", signId).get("busiNo").getAsString().equals("NB2026000101"));
    }
}
