package com.sylarix.er.a.kunlun.business.home.record.localrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.sylarix.er.a.kunlun.AppDriver;
import com.sylarix.er.a.kunlun.ShadowLongPage;
import com.sylarix.er.a.kunlun.ShadowTimedSpeech;
import com.sylarix.er.a.kunlun.business.home.newcontract.PolicySteps;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.NewLocalWordEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The checks of the script the stub server serves for NB2026000202 (陈建国, agent01), reached as the agent reaches
 * them: new policy, the number, 开始录制, a speed. Each check first fails on wrong input, then passes on the
 * right input, which the script's fields (filled by the stub from the policy) decide.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowLongPage.class, ShadowTimedSpeech.class})
public class ServedScriptChecksTest {
    static final String CONT_NO = "NB2026000202", ID_NO = "310115197911201511";

    @After
    public void quiet() {
        System.clearProperty("iflytek.stub.text");
        LocalRecordRig.stopRecorder();
    }

    @Test
    public void eachCheckOfThePolicysScriptFailsOnWrongInputAndPassesOnTheRightOne() throws Exception {
        LocalRecordRig rig = new LocalRecordRig();
        PolicySteps.openFromHome(rig.app, "agent01", false);
        PolicySteps.findByNumber(rig.app, CONT_NO);
        rig.app.click("rl_startRecord_newContract");
        rig.app.waitFor(() -> rig.app.texts().contains("语音播报（中速-默认）"), 5000);
        PolicySteps.tapSheet(rig.app, "语音播报（中速-默认）");
        rig.app.waitFor(() -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000);
        rig.shown((NewLocalRecord) rig.app.follow());
        List<String> types = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            types.add(rig.point(i).getCheckType());
        }
        assertEquals(List.of("2", "1", "11", "3", "7", "8"), types);

        // Speech: the customer's answer must be the expected one.
        System.setProperty("iflytek.stub.text", "不太清楚");
        rig.startRecording();
        rig.runUntil(() -> "不太清楚".equals(rig.point(0).getPointAiCheckResultDescription()), 20000);
        System.setProperty("iflytek.stub.text", "是的，我已了解。");
        passes(rig, 0);

        // Face (投保人, idRole 1: the right half of the picture): no face, then the customer's face.
        rig.runUntil(() -> "认证失败".equals(rig.point(1).getPointAiCheckResultDescription()), 20000);
        rig.show(AppDriver.faces());
        passes(rig, 1);

        // ID card: the face, then the card; another number fails, the policyholder's passes.
        int checks = AppDriver.server.list("aiChecks").size();
        rig.show(AppDriver.card("110105198506123024"));
        rig.runUntil(() -> idCardChecks(checks).contains("false"), 40000);
        rig.show(AppDriver.card(ID_NO));
        rig.runUntil(() -> "认证成功".equals(rig.point(2).getPointAiCheckResultDescription()), 40000);
        passes(rig, 2);

        // Policy title: another document's title, then the policy's.
        rig.show(AppDriver.text("保险合同变更申请书"));
        rig.runUntil(() -> "1".equals(rig.point(3).getPolicyTitles().get(0).getCheckActualTimes()), 30000);
        assertEquals("N", rig.point(3).getPolicyTitles().get(0).getCheckResult());
        rig.show(AppDriver.text("昆仑人寿保险投保单"));
        passes(rig, 3);

        // QR code: another policy's, then this policy's with the agent's code.
        rig.show(AppDriver.qr("{\"contNo\":\"NB2026000101\",\"qrCodeType\":\"1\",\"agentCode\":\"A10001\"}"));
        rig.runUntil(() -> "1".equals(rig.point(4).getQrInfos().get(0).getCheckActualTimes()), 20000);
        assertEquals("N", rig.point(4).getQrInfos().get(0).getCheckResult());
        rig.show(AppDriver.qr("{\"contNo\":\"" + CONT_NO + "\",\"qrCodeType\":\"1\",\"agentCode\":\"A10001\"}"));
        passes(rig, 4);

        // Document: read partway it is not read; read to its end it passes and is reported.
        rig.runUntil(() -> rig.visible("ll_webView_NewLocalRecord"), 20000);
        WebView page = (WebView) LocalRecordRig.field(rig.screen, "wvSmallNewLocalRecord");
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith(AppDriver.server.url() + "files/docs/"));
        rig.run(300);
        page.scrollTo(0, 1000);
        rig.run(300);
        assertFalse(rig.visible("btn_read_smallLocalRecord"));
        NewLocalWordEntity.FileOnScreenData file = rig.point(5).getFileOnScreenList().get(0);
        assertEquals("N", file.getCheckResult());
        page.scrollTo(0, 3000 - page.getHeight());
        rig.runUntil(() -> {
            rig.app.click("btn_read_smallLocalRecord");
            return "Y".equals(rig.point(5).getPointAiCheckResult());
        }, 20000);
        assertEquals("阅读完成", rig.point(5).getPointAiCheckResultDescription());
        rig.runUntil(() -> AppDriver.server.find("filesRead", "fileId", file.getFileId()) != null, 3000);
    }

    /**
     * Waits until point i has passed and the recording has gone on to the next point: by itself (jumpOnSuccess), or,
     * when the count of people in the frame (two expected, the agent and the customer) held it, through 下一步.
     */
    private static void passes(LocalRecordRig rig, int i) {
        rig.runUntil(() -> "Y".equals(rig.point(i).getPointAiCheckResult()), 40000);
        rig.run(1500);
        rig.runUntil(() -> {
            for (String next : new String[]{"btn_nextStepSmall_newLocalRecord", "btn_nextStep_newLocalRecord"}) {
                if (current(rig) <= i && rig.visible(next)) {
                    rig.app.click(next);
                }
            }
            return current(rig) > i;
        }, 20000);
    }

    private static int current(LocalRecordRig rig) {
        try {
            return (int) LocalRecordRig.field(rig.screen, "mCurrentIndex");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The results ("true"/"false") of the ID card checks the server made since the first count of them. */
    private static String idCardChecks(int from) {
        StringBuilder out = new StringBuilder();
        com.google.gson.JsonArray all = AppDriver.server.list("aiChecks");
        for (int i = from; i < all.size(); i++) {
            JsonObject c = all.get(i).getAsJsonObject();
            if (c.get("kind").getAsString().equals("idCard")) {
                assertEquals(ID_NO, c.get("idCard").getAsString());
                out.append(c.get("passed").getAsBoolean()).append(' ');
            }
        }
        return out.toString();
    }
}
