/*
 * Drives the local recording screen through LocalRecordRig and checks how each check type sets a
 * point's result: a spoken answer, a title point with no titles, a person count, a signature
 * fetched from the server, face and ID-card checks on camera frames, a policy title read on
 * camera, a QR code, and abandoning a recording. Each test builds its points as JSON, opens the
 * screen with them and taps start. It then advances app time in 100 ms steps until the point's
 * check fields, a toast or a view reach the expected state. Process-wide state, meaning the
 * heard-text property and the recorder's single muxer, is reset after every test.
 */
package com.sylarix.er.a.kunlun.business.home.record.localrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Base64;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sylarix.er.a.kunlun.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;

/** Each script point's check, passing or failing as the input says. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocalRecordChecksTest {

    /**
     * Runs after every test so one test's heard text and running recording cannot leak into the
     * next, since the muxer is one per process.
     */
    @After
    public void quiet() {
        System.clearProperty("iflytek.stub.text");
        LocalRecordRig.stopRecorder();
    }

    /**
     * Uses a fresh record number, busiNo "TB202612170001" and speed "5", and lets 500 ms of app
     * time pass in rig.shown before returning; points keep the order given, so point(0) is the
     * first argument.
     */
    private static LocalRecordRig recording(JsonObject... points) throws Exception {
        LocalRecordRig rig = new LocalRecordRig();
        rig.open(LocalRecordRig.intent(LocalRecordRig.talkList(LocalRecordRig.newRecordNo(), points), "TB202612170001", "5"));
        return rig;
    }

    @Test
    public void aWrongSpokenAnswerFailsAndTheReplayedPointPasses() throws Exception {
        // Type "2" compares what is heard with expectedAnswer; the rig's defaults allow a single
        // check (pointMaxCheckTimes "1").
        JsonObject ask = LocalRecordRig.point("确认", "2", "请问您是否已了解本产品的保险责任？");
        ask.addProperty("expectedAnswer", "了解");
        LocalRecordRig rig = recording(ask);
        // The property's value is what the check hears; "不太清楚" differs from "了解", so the point
        // fails and the reform button appears.
        System.setProperty("iflytek.stub.text", "不太清楚");
        rig.startRecording();
        // runUntil fails the test after about 8 s of app time, printing the screen's texts, if the
        // button never shows.
        rig.runUntil(() -> rig.visible("btn_reformCurrent_newLocalRecord"), 8000);
        assertEquals("N", rig.point(0).getPointAiCheckResult());
        // A failed check's description holds the heard text, not the expected answer.
        assertEquals("不太清楚", rig.point(0).getPointAiCheckResultDescription());

        // The heard text is changed before tapping reform, so the repeated check hears the
        // expected answer, passes and hides the button.
        System.setProperty("iflytek.stub.text", "了解");
        rig.app.click("btn_reformCurrent_newLocalRecord");
        rig.runUntil(() -> "Y".equals(rig.point(0).getPointAiCheckResult()), 8000);
        assertFalse(rig.visible("btn_reformCurrent_newLocalRecord"));
    }

    @Test
    public void aTitlePointWithNoTitlesFailsAndTheRecordingGoesOn() throws Exception {
        // Type "3" with no policyTitles has nothing to match and fails; the second point shows the
        // script still moves on after the failure.
        LocalRecordRig rig = recording(LocalRecordRig.point("保单标题", "3", "请出示保单。"),
                LocalRecordRig.point("结束", "0", "谢谢。"));
        rig.startRecording();
        rig.runUntil(() -> rig.visible("btn_reformCurrent_newLocalRecord"), 8000);
        assertEquals("N", rig.point(0).getPointAiCheckResult());
        rig.app.click("btn_nextStep_newLocalRecord");
        // Titles are the point's 1-based index padded to two digits, then its name: the second
        // point shows as "02结束".
        rig.runUntil(() -> "02结束".equals(((android.widget.TextView) rig.app.view("tv_talkTitle_newLocalRecord")).getText().toString()), 4000);
    }

    @Test
    public void aCountOfPeopleBelowTheExpectedOneAsksToKeepBothInFrame() throws Exception {
        JsonObject intro = LocalRecordRig.point("开场", "0", "您好，我是业务员张伟。");
        // Two people are expected while the camera frame holds fewer, so the same-check counter
        // reaches 1 and the keep-both-in-frame toast is shown.
        intro.addProperty("expectPersonCount", "2");
        LocalRecordRig rig = recording(intro);
        rig.startRecording();
        rig.runUntil(() -> "1".equals(rig.point(0).getCurrentSameCheckTimes()), 8000);
        assertEquals("请保持代理人与客户同框", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSignatureIsQueriedUntilTheCustomerSignsOnTheSignaturePage() throws Exception {
        // The sign row is seeded on the server with empty isSign and signPic, so the app's queries
        // find no result until the customer submits.
        String signId = "SG" + LocalRecordRig.newRecordNo();
        JsonObject sign = new JsonObject();
        sign.addProperty("signId", signId);
        sign.addProperty("type", "1");
        sign.addProperty("isSign", "");
        sign.addProperty("errorInfo", "");
        sign.addProperty("signPic", "");
        AppDriver.server.list("signs").add(sign);
        // A type "9" point lists its signatures in signAirList; signUrl is the server's sign page
        // for this signId, which the screen shows in iv_talkSign.
        JsonObject point = LocalRecordRig.point("投保人签名", "9", "请投保人扫描二维码完成签名。");
        JsonArray signs = new JsonArray();
        JsonObject air = new JsonObject();
        air.addProperty("signId", signId);
        air.addProperty("signUrl", AppDriver.server.url() + "files/sign.html?signId=" + signId);
        air.addProperty("signRole", "1");
        signs.add(air);
        point.add("signAirList", signs);
        LocalRecordRig rig = recording(point);
        rig.startRecording();
        assertTrue(rig.visible("iv_talkSign_newLocalRecord"));
        // After 3 s with nothing signed, tapping next queries the sign and gets the no-result
        // toast.
        rig.run(3000);
        rig.app.click("btn_nextStep_newLocalRecord");
        assertEquals("未查到结果，请稍后重试", ShadowToast.getTextOfLatestToast());

        // The customer signs on the page the QR code opens.
        JsonObject body = new JsonObject();
        body.addProperty("signId", signId);
        // png() supplies the picture; the submit must return code 0 for the sign to count as made.
        body.addProperty("signPic", png());
        assertEquals(0, AppDriver.post("sign/submit", body).get("code").getAsInt());
        // Once the sign is stored, a later query finds it and shows a success dialog; closing it
        // with btn_cancel leaves the point at Y.
        rig.runUntil(() -> rig.app.texts().contains("签名成功"), 5000);
        rig.app.click("btn_cancel");
        assertEquals("Y", rig.point(0).getPointAiCheckResult());
    }

    @Test
    public void faceAuthenticationPassesOnlyWithAFaceInTheCustomersFrame() throws Exception {
        JsonObject point = LocalRecordRig.point("人脸认证", "1", "请投保人正对镜头。");
        point.addProperty("idCardName", "李娜");
        point.addProperty("idNO", "110101198806150027");
        point.addProperty("idRole", "2");
        // Two attempts: a failed one counts once, so the second still runs.
        point.addProperty("pointMaxCheckTimes", "2");
        LocalRecordRig rig = recording(point);
        rig.startRecording();
        // The first attempt runs on a frame without the face and fails; the counter reaching 1
        // marks it, and the failure toast follows.
        rig.runUntil(() -> "1".equals(rig.point(0).getCurrentPointAiCheckTimes()), 6000);
        rig.runUntil(() -> "人脸认证失败".equals(ShadowToast.getTextOfLatestToast()), 10000);

        // sceneWith scales the face picture into the left half of a gray W by H frame, where the
        // customer's face frame is read.
        rig.show(LocalRecordRig.sceneWith(LocalRecordRig.face()));
        rig.runUntil(() -> "人脸认证成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // After success, the face panel must be hidden and the hide-script control ("隐藏话术") shown,
        // both in the same step.
        rig.runUntil(() -> rig.app.texts().contains("隐藏话术") && !rig.visible("ll_authFaceParent_newLocalRecord"), 8000);
        assertEquals("Y", rig.point(0).getPointAiCheckResult());
    }

    @Test
    public void theIdCardCheckReadsTheCustomersIdNumberAfterTheFace() throws Exception {
        JsonObject point = LocalRecordRig.point("证件认证", "11", "请投保人出示身份证。");
        point.addProperty("idCardName", "李娜");
        point.addProperty("idNO", "110101198806150027");
        point.addProperty("idRole", "2");
        point.addProperty("screenTips", "请将身份证放在镜头前");
        LocalRecordRig rig = recording(point);
        // The ID number card's band from y 440 to 640, 200 pixels high, is drawn at half size into
        // x 960 to 1920, y 440 to 540, leaving the face on the left untouched.
        Bitmap scene = LocalRecordRig.sceneWith(LocalRecordRig.face());
        new Canvas(scene).drawBitmap(LocalRecordRig.sceneWithText("110101198806150027"), new android.graphics.Rect(0, 440, 1920, 640),
                new android.graphics.Rect(960, 440, 1920, 540), null);
        rig.show(scene);
        rig.startRecording();
        // The face step has to succeed before the ID number is read.
        rig.runUntil(() -> "人脸认证成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // The check waits on the server's text recognition, which a busy machine takes longer for.
        rig.runUntil(() -> "认证成功".equals(rig.point(0).getPointAiCheckResultDescription()), 60000);
        assertEquals("Y", rig.point(0).getPointAiCheckResult());
    }

    @Test
    public void aPolicyTitleCheckPassesWhenTheTitleIsReadOnCamera() throws Exception {
        // One expectedTitle, "POLICY", and up to three checks; the camera shows a card with that
        // word.
        JsonObject point = LocalRecordRig.point("出示保单", "3", "请出示投保单。");
        JsonArray titles = new JsonArray();
        JsonObject title = new JsonObject();
        title.addProperty("expectedTitle", "POLICY");
        titles.add(title);
        point.add("policyTitles", titles);
        point.addProperty("pointMaxCheckTimes", "3");
        LocalRecordRig rig = recording(point);
        rig.show(LocalRecordRig.sceneWithText("POLICY"));
        rig.startRecording();
        // Waits up to 30 s of app time for the match description "匹配成功".
        rig.runUntil(() -> "匹配成功".equals(rig.point(0).getPointAiCheckResultDescription()), 30000);
        assertEquals("Y", rig.point(0).getPointAiCheckResult());
    }

    @Test
    public void aQrCheckPassesWhenTheDocumentsCodeIsShownOnCamera() throws Exception {
        JsonObject point = LocalRecordRig.point("出示投保提示书", "7", "请出示投保提示书上的二维码。");
        // One qrInfos entry; the code drawn below encodes contNo, qrCodeType and agentCode equal
        // to this entry's busiNo, qrCodeType and agentCode.
        point.addProperty("qrCheckType", 1);
        JsonArray infos = new JsonArray();
        JsonObject info = new JsonObject();
        info.addProperty("qrCodeType", "1");
        info.addProperty("busiNum", "TB202612170001");
        info.addProperty("agentCode", "A0001");
        infos.add(info);
        point.add("qrInfos", infos);
        point.addProperty("pointMaxCheckTimes", "3");
        LocalRecordRig rig = recording(point);
        // A white W by H frame with a 600-pixel QR code whose top-left corner is at (300, 240).
        Bitmap scene = Bitmap.createBitmap(LocalRecordRig.W, LocalRecordRig.H, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(scene);
        c.drawColor(Color.WHITE);
        c.drawBitmap(com.google.zxing.encoding.EncodingHandler.createQRCode(
                "{\"contNo\":\"TB202612170001\",\"qrCodeType\":\"1\",\"agentCode\":\"A0001\"}", 600), 300, 240, null);
        rig.show(scene);
        rig.startRecording();
        rig.runUntil(() -> "匹配成功".equals(rig.point(0).getPointAiCheckResultDescription()), 20000);
        assertEquals("Y", rig.point(0).getPointAiCheckResult());
        // The counter of 1 shows the very first of the three allowed checks matched.
        assertEquals("1", rig.point(0).getCurrentPointAiCheckTimes());
    }

    @Test
    public void abandoningAfterTheConfirmDeletesTheVideo() throws Exception {
        // The record number is kept so the video file's path can be built from it.
        String no = LocalRecordRig.newRecordNo();
        LocalRecordRig rig = new LocalRecordRig();
        rig.open(LocalRecordRig.intent(LocalRecordRig.talkList(no, LocalRecordRig.point("开场", "0", "您好。")), "TB202612170001", "5"));
        rig.startRecording();
        // The file sits under the app's aiRecorder directory at localRecordPath/<no>/<no>.mp4 and
        // exists once recording has started.
        File video = new File(com.sylarix.er.a.kunlun.utils.CommonUtils.getAppFileDir(rig.screen, "aiRecorder"), "localRecordPath/" + no + "/" + no + ".mp4");
        assertTrue(video.exists());
        rig.app.click("iv_close_newLocalRecord");
        assertTrue(rig.app.texts().contains("确定放弃本次录制吗？"));
        // In this first dialog btn_confirm leaves the file in place.
        rig.app.click("btn_confirm");
        assertTrue(video.exists());
        // A second close answered with btn_cancel deletes the video and finishes the screen.
        rig.app.click("iv_close_newLocalRecord");
        rig.app.click("btn_cancel");
        assertFalse(video.exists());
        assertTrue(rig.screen.isFinishing());
    }

    /**
     * Base64 of a 60x30 solid blue PNG without line breaks, sent as the signature picture.
     */
    private static String png() {
        Bitmap b = Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888);
        new Canvas(b).drawColor(Color.BLUE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
