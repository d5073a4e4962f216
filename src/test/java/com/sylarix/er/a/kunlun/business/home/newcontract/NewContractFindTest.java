/*
 * Looks up policies by number on the new-policy form through PolicySteps, logging in as agent01.
 * When agent01 finds its own policy, the form is filled with the applicant, the insured and the
 * risk, and it is locked. A number belonging to another agent is not found: local mode offers
 * manual entry in a dialog, while remote mode only shows a toast. Once a policy has been found,
 * the number button refuses a second number.
 */
package com.sylarix.er.a.kunlun.business.home.newcontract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.sylarix.er.a.kunlun.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewContractFindTest {

    @Test
    public void findsAPolicyByItsNumberWithItsPeopleAndRisks() throws Exception {
        AppDriver app = new AppDriver();
        NewContract screen = PolicySteps.openFromHome(app, "agent01", false);
        PolicySteps.findByNumber(app, "NB2026000101");
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("NB2026000101"));
        assertEquals("王芳", ((TextView) app.view("et_applicantName_newContract")).getText().toString());
        assertEquals("身份证", ((TextView) app.view("tv_credentialsType_newContract")).getText().toString());
        assertEquals("1985-06-12", ((TextView) app.view("tv_birth_newContract")).getText().toString());
        // Insured and risk names appear inside longer texts, so substrings are matched.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("刘子轩")));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("昆仑康宁终身重大疾病保险")));
        assertEquals("本单是非手工单", ShadowToast.getTextOfLatestToast());
        // Found orders are locked and counted in the drawer badge; this one has no cash value item.
        assertFalse(app.view("et_applicantName_newContract").isEnabled());
        // The cash-value row is hidden for this policy.
        assertEquals(View.GONE, app.view("ll_value_item_newContract").getVisibility());
    }

    @Test
    public void anotherAgentsPolicyIsNotFoundAndOffersManualEntryOnlyInLocalMode() throws Exception {
        AppDriver app = new AppDriver();
        PolicySteps.openFromHome(app, "agent01", false);
        PolicySteps.findByNumber(app, "NB2026000303");
        assertTrue(app.texts().toString(), app.texts().contains("未查询到相关保单信息，是否进行手工单录制"));
        // Declines the manual-entry offer before logging in again in remote mode.
        app.click("btn_cancel");

        PolicySteps.openFromHome(app, "agent01", true);
        PolicySteps.findByNumber(app, "NB2026000303");
        assertEquals("未查询到保单信息，远程模式暂不支持手工单录制", ShadowToast.getTextOfLatestToast());
        PolicySteps.findByNumber(app, "NB2026000101");
        // A policy was just found on this form, so asking for another number is refused.
        app.click("btn_applicantNo_contract");
        assertEquals("只允许添加一个投保单号", ShadowToast.getTextOfLatestToast());
    }
}
