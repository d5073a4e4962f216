/*
 * Checks the add-risk form's refusals. A bad applicant ID, an insured ID that no longer matches
 * the chosen sex, and a missing risk each stop the save with a toast and no call to the save path.
 * A risk the policy already holds is refused by the server, and the form stays editable.
 */
package com.sylarix.er.a.kunlun.business.home.reform.reformaddrisk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sylarix.er.a.kunlun.AppDriver;
import com.sylarix.er.a.kunlun.business.home.reform.EndorsementSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReformAddRiskRulesTest {

    /**
     * Path of the save call, matched against the paths AppDriver.server records in calls.
     */
    static final String SAVE = "api/interface/appPOSNS/saveNewRiskInfo";

    @Test
    public void badIdNumbersAndAMissingRiskGetTheCodesMessagesAndNothingIsSent() throws Exception {
        AppDriver app = new AppDriver();
        EndorsementSteps.openFromHome(app);
        EndorsementSteps.next(app, "新增附加险", "860120240000101", "200000002");
        app.follow();
        // Counted here so that only the calls made by this test's save taps are checked at the
        // end.
        int calls = AppDriver.server.calls.size();
        // Cloned so that the change does not alter the shared APPLICANT used by other tests; only
        // the last digit differs from the accepted number.
        String[] applicant = ReformAddRiskTest.APPLICANT.clone();
        applicant[3] = "110105197805120012";
        EndorsementSteps.fillPersonsQuickly(app, "reformAddRisk", applicant, ReformAddRiskTest.INSURED);
        EndorsementSteps.click(app, "btn_save_reformAddRisk");
        assertEquals("投保人身份证号码不正确，请输入正确的身份证号。", ShadowToast.getTextOfLatestToast());

        app.type("et_applicantCredentialsNo_reformAddRisk", ReformAddRiskTest.APPLICANT[3]);
        // The insured ID is left as it is and only the sex is switched, so the insured ID message
        // shows the number is checked against the chosen sex.
        EndorsementSteps.click(app, "ll_insuredSex_reformAddRisk");
        EndorsementSteps.pick("女");
        EndorsementSteps.click(app, "btn_save_reformAddRisk");
        assertEquals("被保人身份证号码不正确，请输入正确的身份证号。", ShadowToast.getTextOfLatestToast());

        EndorsementSteps.click(app, "ll_insuredSex_reformAddRisk");
        EndorsementSteps.pick("男");
        // With the sex restored, both IDs pass, and the missing risk is the next check.
        EndorsementSteps.click(app, "btn_save_reformAddRisk");
        assertEquals("请完善险种信息", ShadowToast.getTextOfLatestToast());
        // Gives any request that might have started time to be recorded before asserting that none
        // was sent.
        app.idle(300);
        assertFalse(AppDriver.server.calls.subList(calls, AppDriver.server.calls.size()).contains(SAVE));
        assertTrue(app.view("btn_save_reformAddRisk").isEnabled());
    }

    @Test
    public void theServerRefusesARiskThePolicyAlreadyHasAndTheFormStaysOpen() throws Exception {
        AppDriver app = new AppDriver();
        EndorsementSteps.openFromHome(app);
        EndorsementSteps.next(app, "新增附加险", "860120240000101", "200000003");
        app.follow();
        EndorsementSteps.fillPersonsQuickly(app, "reformAddRisk", ReformAddRiskTest.APPLICANT, ReformAddRiskTest.INSURED);
        // Search 2201, row 0, picks a risk that the server reports as already in policy
        // 860120240000101.
        EndorsementSteps.addRisk(app, "reformAddRisk", "2201", 0);
        EndorsementSteps.click(app, "btn_save_reformAddRisk");
        app.waitFor(() -> "险种已在保单中：昆仑少儿教育年金保险".equals(ShadowToast.getTextOfLatestToast()), 5000);
        app.idle(100);
        // After the refusal, the save button, the person fields and the one added risk all remain,
        // so the user can change the risk and save again.
        assertTrue(app.view("btn_save_reformAddRisk").isEnabled());
        assertTrue(app.view("et_applicantName_reformAddRisk").isEnabled());
        assertEquals(1, EndorsementSteps.rows(app, "rv_extraRisk_reformAddRisk"));
    }
}
