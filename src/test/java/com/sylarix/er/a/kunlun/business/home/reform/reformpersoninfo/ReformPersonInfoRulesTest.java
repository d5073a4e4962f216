/*
 * Checks the refusals on the change-of-policyholder form. Saving without a photo stops before any
 * request. A new policyholder equal to the current one is refused by the server. A policy reached
 * by number that the server does not find for agent01 is refused as well.
 */
package com.sylarix.er.a.kunlun.business.home.reform.reformpersoninfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sylarix.er.a.kunlun.AppDriver;
import com.sylarix.er.a.kunlun.business.home.reform.EndorsementSteps;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReformPersonInfoRulesTest {

    @Test
    public void aPhotoIsRequiredAndTheServerRefusesTheSamePolicyholderOrAnotherAgentsPolicy() throws Exception {
        AppDriver app = new AppDriver();
        EndorsementSteps.openFromHome(app);
        EndorsementSteps.next(app, "投保人变更", "860120240000102", "300000002");
        app.follow();
        // The "new" policyholder is the one the policy already has.
        EndorsementSteps.fillPersonsQuickly(app, "reformPersonInfo", ReformPersonInfoTest.INSURED, ReformPersonInfoTest.INSURED);
        EndorsementSteps.addRisk(app, "reformPersonInfo", "", 0);
        // Counted here so that only the calls caused by the save below are checked.
        int calls = AppDriver.server.calls.size();
        EndorsementSteps.click(app, "btn_save_reformPersonInfo");
        assertEquals("照片数据为空，请拍摄照片", ShadowToast.getTextOfLatestToast());
        app.idle(300);
        List<String> sent = AppDriver.server.calls.subList(calls, AppDriver.server.calls.size());
        // Neither the upload signature path nor the save path is called while the photo is
        // missing.
        assertFalse(sent.contains("api/interface/qcloud/getSign") || sent.contains("api/interface/appPOSCP/saveChangeAppntInfo"));

        ReformPersonInfoTest.takePhoto(app);
        EndorsementSteps.click(app, "btn_save_reformPersonInfo");
        // With a photo the request goes out, and the server's refusal arrives as a toast up to 8 s
        // later.
        app.waitFor(() -> "新投保人与原投保人相同".equals(ShadowToast.getTextOfLatestToast()), 8000);
        app.idle(100);
        // The refused save leaves the button enabled for another try.
        assertTrue(app.view("btn_save_reformPersonInfo").isEnabled());

        // agent02's policy, reached with agent01's numbers.
        app.open(new Intent(RuntimeEnvironment.getApplication(), ReformPersonInfo.class)
                .putExtra("reformNo", "860220240000201").putExtra("reformBusiNo", "300000003").putExtra("subRecordType", "CP"));
        EndorsementSteps.fillPersonsQuickly(app, "reformPersonInfo", ReformPersonInfoTest.NEW_APPLICANT,
                new String[]{"陈浩", "男", "2010-06-16", "310104201006160019", "上海市徐汇区漕溪北路18号"});
        EndorsementSteps.addRisk(app, "reformPersonInfo", "", 0);
        ReformPersonInfoTest.takePhoto(app);
        EndorsementSteps.click(app, "btn_save_reformPersonInfo");
        // Photo, persons and risk are all present, so the only refusal is the server not finding
        // the policy.
        app.waitFor(() -> "未找到该投保单号的保单".equals(ShadowToast.getTextOfLatestToast()), 8000);
    }
}
