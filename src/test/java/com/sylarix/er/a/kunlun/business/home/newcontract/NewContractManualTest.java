/*
 * Covers manual entry on the new-policy form for agent01. The first test enters a policy by hand
 * and checks the sex and birth date taken from the ID number. It saves, checks the stored policy,
 * and shows that Edit unlocks the locked form, again after the policy is found on a new form. The
 * second test goes through the form's own checks (name, ID number) and then lets the server refuse
 * a number that already exists. It also checks that recording needs a saved policy and that the
 * number of insured persons is capped.
 */
package com.sylarix.er.a.kunlun.business.home.newcontract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sylarix.er.a.kunlun.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewContractManualTest {

    @Test
    public void entersAPolicyByHandSavesItLockedAndEditUnlocksIt() throws Exception {
        AppDriver app = new AppDriver();
        PolicySteps.openFromHome(app, "agent01", false);
        // Time-based number so that it matches no policy already on the server and the search
        // leads to the manual-entry offer.
        String number = "MN" + System.currentTimeMillis();
        PolicySteps.enterByHand(app, number, "周婷", "320106198802153426", "重大疾病", "5200");
        // Sex and birth date come from the ID number.
        assertEquals("女", ((TextView) app.view("tv_sex_newContract")).getText().toString());
        // From the ID number 320106198802153426, digits 7 to 14 (19880215) give the birth date,
        // and the 17th digit, 2, is even, which gives female.
        assertEquals("1988-02-15", ((TextView) app.view("tv_birth_newContract")).getText().toString());
        assertTrue(app.texts().toString(), app.texts().contains("昆仑康宁终身重大疾病保险"));

        app.click("btn_save_newContract");
        // The spaces around the text are part of the string the dialog shows.
        app.waitFor(() -> app.texts().contains("  保存成功  "), 5000);
        JsonObject saved = AppDriver.server.find("policies", "contNo", number);
        assertEquals("Y", saved.get("manualFlag").getAsString());
        assertEquals("周婷", saved.getAsJsonObject("appnt").get("appntName").getAsString());
        // The first risk in the first insured's risk list carries the code 1101, for the risk
        // picked through the query text.
        assertEquals("1101", saved.getAsJsonArray("insuredList").get(0).getAsJsonObject()
                .getAsJsonArray("riskList").get(0).getAsJsonObject().get("riskCode").getAsString());
        // Dismissing the success dialog leaves the form locked, with Save disabled as well.
        app.click("btn_cancel");
        assertFalse(app.view("et_applicantName_newContract").isEnabled());
        assertFalse(app.view("btn_save_newContract").isEnabled());

        app.click("btn_edit_newContract");
        assertEquals("本单是手工单，可以开始编辑了", ShadowToast.getTextOfLatestToast());
        assertTrue(app.view("et_applicantName_newContract").isEnabled());

        // Found again on a new form, it opens locked with Edit enabled.
        PolicySteps.openFromHome(app, "agent01", false);
        PolicySteps.findByNumber(app, number);
        assertEquals("本单是手工单", ShadowToast.getTextOfLatestToast());
        assertFalse(app.view("et_applicantName_newContract").isEnabled());
        assertFalse("Save", app.view("btn_save_newContract").isEnabled());
        assertTrue("Edit", app.view("btn_edit_newContract").isEnabled());
        app.click("btn_edit_newContract");
        assertTrue(app.view("et_applicantName_newContract").isEnabled());
    }

    @Test
    public void theFormsChecksAndTheServerRefuseAWrongPolicy() throws Exception {
        AppDriver app = new AppDriver();
        PolicySteps.openFromHome(app, "agent01", false);
        // agent02's policy number is unknown to agent01, but the server will not let it be taken.
        PolicySteps.enterByHand(app, "NB2026000303", "周婷", "320106198802153426", "1102", "800");
        app.type("et_applicantName_newContract", "");
        app.click("btn_save_newContract");
        assertEquals("请输入投保人姓名", ShadowToast.getTextOfLatestToast());
        app.type("et_applicantName_newContract", "周婷");
        // A slip at the sex digit, for the applicant and the insured, leaves sex as it was.
        app.type("et_credentialsNo_newContract", "3201061988021534X6");
        // Advances the main looper by 900 ms so that the ID checks, which the app posts with a
        // delay, run before anything is read.
        PolicySteps.later(app, 900);
        PolicySteps.typeFocused(app, "et_credentialsNo_item_newContract", "3201061988021534X6");
        PolicySteps.later(app, 900);
        assertEquals("女", ((TextView) app.view("tv_sex_newContract")).getText().toString());
        PolicySteps.typeFocused(app, "et_credentialsNo_item_newContract", "320106198802153426");
        // The final digit 7 breaks the ID check digit, so Save is refused with the applicant ID
        // message.
        app.type("et_credentialsNo_newContract", "320106198802153427");
        PolicySteps.later(app, 900);
        app.click("btn_save_newContract");
        assertEquals("投保人身份证号码不正确，请输入正确的身份证号。", ShadowToast.getTextOfLatestToast());
        app.type("et_credentialsNo_newContract", "320106198802153426");
        PolicySteps.later(app, 900);

        // Baseline so that the wait ends on the save request itself.
        int calls = AppDriver.server.calls.size();
        app.click("btn_save_newContract");
        app.waitFor(() -> AppDriver.server.calls.size() > calls, 5000);
        app.idle(300);
        assertEquals("投保单号NB2026000303已存在", ShadowToast.getTextOfLatestToast());
        // After the server refuses, Save stays enabled so the number can be corrected.
        assertTrue(app.view("btn_save_newContract").isEnabled());
        app.click("rl_startRecord_newContract");
        assertEquals("当前保单未保存，请先保存", ShadowToast.getTextOfLatestToast());
        // enterByHand already added one insured person; the first click adds a second and the next
        // one is refused.
        app.click("ll_addInsured_newContract");
        app.click("ll_addInsured_newContract");
        assertEquals("暂不支持添加两个以上的被保人", ShadowToast.getTextOfLatestToast());
    }
}
