/*
 * Runs the add-risk endorsement end to end: fills the applicant and insured, adds one risk and
 * sets its payment terms, saves, reads the policy back from AppDriver.server, and starts a
 * recording from the saved form. The first test stops at the intent sent to NewLocalRecord. The
 * second goes through the recording screen with speech handled by ShadowTimedSpeech and ends on
 * the list where the record waits for upload. The rules tests copy APPLICANT and INSURED before
 * changing them.
 */
package com.sylarix.er.a.kunlun.business.home.reform.reformaddrisk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sylarix.er.a.kunlun.AppDriver;
import com.sylarix.er.a.kunlun.ShadowTimedSpeech;
import com.sylarix.er.a.kunlun.business.home.lookup.LookUpActivity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.NewContractTalkListEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.LocalRecordRig;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.NewLocalRecord;
import com.sylarix.er.a.kunlun.business.home.reform.EndorsementSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReformAddRiskTest {

    /**
     * Fields are in the order fillPerson reads them: name, sex, birth date, ID number, address.
     * ReformAddRiskRulesTest relies on this ID passing the app's check.
     */
    static final String[] APPLICANT = {"王建国", "男", "1978-05-12", "110105197805120013", "北京市朝阳区建国路88号"};
    static final String[] INSURED = {"王小明", "男", "2008-09-01", "110105200809010035", "北京市朝阳区建国路88号"};

    @Test
    public void aRiskAddedToAPolicyIsSavedLockedReadBackAndRecorded() throws Exception {
        AppDriver app = new AppDriver();
        EndorsementSteps.openFromHome(app);
        EndorsementSteps.next(app, "新增附加险", "860120240000101", "200000001");
        ReformAddRisk screen = (ReformAddRisk) app.follow();
        // Recording is refused until the endorsement has been saved.
        EndorsementSteps.click(app, "ll_startRecord_reformAddRisk");
        assertEquals("请保存之后再去录制", ShadowToast.getTextOfLatestToast());

        EndorsementSteps.fillPersons(app, "reformAddRisk", APPLICANT, INSURED);
        String risk = EndorsementSteps.addRisk(app, "reformAddRisk", "", 0);
        // Row 0 again is the same risk, so the form refuses it and still holds one risk.
        EndorsementSteps.addRisk(app, "reformAddRisk", "", 0);
        assertEquals("该险种已存在", ShadowToast.getTextOfLatestToast());
        // Row 1 is a different risk, giving two rows. It is then deleted so only the first is
        // saved, which the read-back check on other confirms.
        String other = EndorsementSteps.addRisk(app, "reformAddRisk", "", 1);
        assertEquals(2, EndorsementSteps.rows(app, "rv_extraRisk_reformAddRisk"));
        EndorsementSteps.inRow(app, "rv_extraRisk_reformAddRisk", 1, "iv_delete_item_risk_newContract").performClick();
        assertEquals(1, EndorsementSteps.rows(app, "rv_extraRisk_reformAddRisk"));

        // Each inRow call measures and lays out the list again, so the row views it finds reflect
        // the change made by the previous tap.
        EndorsementSteps.inRow(app, "rv_extraRisk_reformAddRisk", 0, "btn_splitPayment_item_risk_newContract").performClick();
        EndorsementSteps.inRow(app, "rv_extraRisk_reformAddRisk", 0, "ll_paymentPeriod_item_risk_newContract").performClick();
        // Choosing 岁 makes the payment period end at an age; it is read back below as
        // payEndYearFlag 2.
        EndorsementSteps.pick("岁");
        EndorsementSteps.inRow(app, "rv_extraRisk_reformAddRisk", 0, "ll_guaranteePeriod_item_risk_newContract").performClick();
        EndorsementSteps.pick("终身");
        // Focus is taken before the text is set, as when a user types; the read-back prem of 1200
        // shows the value reached the risk.
        EditText price = (EditText) EndorsementSteps.inRow(app, "rv_extraRisk_reformAddRisk", 0, "et_riskPrice_item_risk_newContract");
        price.requestFocus();
        price.setText("1200");
        EditText payYears = (EditText) EndorsementSteps.inRow(app, "rv_extraRisk_reformAddRisk", 0, "et_paymentPeriod_item_risk_newContract");
        payYears.requestFocus();
        payYears.setText("60");
        assertEquals("岁", ((TextView) EndorsementSteps.inRow(app, "rv_extraRisk_reformAddRisk", 0, "tv_paymentPeriod_item_risk_newContract")).getText().toString());

        EndorsementSteps.click(app, "btn_save_reformAddRisk");
        app.waitFor(() -> "保存成功，页面不可编辑".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // A successful save locks the form, disabling the save button and the person fields.
        assertFalse(app.view("btn_save_reformAddRisk").isEnabled());
        assertFalse(app.view("et_applicantName_reformAddRisk").isEnabled());

        // Read back for the same policy and busiNo. The first insured's riskList holds the risk
        // already on the policy plus the one added, hence two entries with the new one at index 1.
        JsonArray risks = EndorsementSteps.readBack("860120240000101", "200000001")
                .getAsJsonArray("insuredList").get(0).getAsJsonObject().getAsJsonArray("riskList");
        assertEquals(2, risks.size());
        JsonObject added = risks.get(1).getAsJsonObject();
        assertEquals(risk, added.get("riskName").getAsString());
        // payIntv 1 follows from the split-payment tap, payEndYear 60 with flag 2 from the age
        // period, and insuYearFlag 1 from 终身.
        assertEquals("1", added.get("payIntv").getAsString());
        assertEquals("60", added.get("payEndYear").getAsString());
        assertEquals("2", added.get("payEndYearFlag").getAsString());
        assertEquals("1", added.get("insuYearFlag").getAsString());
        assertEquals("1200", added.get("prem").getAsString());
        assertFalse(risks.toString().contains(other));

        // Edit unlocks the saved form; saving again without changes locks it once more, which the
        // wait checks.
        EndorsementSteps.click(app, "btn_edit_reformAddRisk");
        assertEquals("页面可以编辑", ShadowToast.getTextOfLatestToast());
        assertTrue(app.view("et_applicantName_reformAddRisk").isEnabled());
        EndorsementSteps.click(app, "btn_save_reformAddRisk");
        app.waitFor(() -> !app.view("btn_save_reformAddRisk").isEnabled(), 5000);

        EndorsementSteps.click(app, "ll_startRecord_reformAddRisk");
        // Recording from a saved form first offers a dialog of speech choices, which appears only
        // after a request, hence the wait.
        app.waitFor(() -> EndorsementSteps.showing("语音播报（低速）"), 5000);
        EndorsementSteps.pick("语音播报（低速）");
        // getNextStartedActivity takes the intent off the queue. The low-speed choice is sent as
        // speed 2 with isAudio set.
        Intent record = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewLocalRecord.class.getName(), record.getComponent().getClassName());
        assertEquals("ReformAddRisk", record.getStringExtra("fromWhere"));
        assertEquals("2", record.getStringExtra("speed"));
        assertTrue(record.getBooleanExtra("isAudio", false));
        assertEquals("200000001", record.getStringExtra("busiNo"));
        assertEquals("POS", record.getStringExtra("recordType"));
        assertEquals("NS", record.getStringExtra("subRecordType"));
        NewContractTalkListEntity talk = (NewContractTalkListEntity) record.getSerializableExtra("talkList");
        // The script passed along has two points, the same two the second test steps through.
        assertEquals(2, talk.getData().getPointList().size());
    }

    /** 开始录制 of a saved endorsement reads out the points of its script, and the record waits under 待上传. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = ShadowTimedSpeech.class)
    public void aSavedEndorsementIsRecordedAndWaitsForUpload() throws Exception {
        // A busiNo of its own lets server.find pick out this test's record among the records
        // AppDriver.server holds.
        AppDriver app = new AppDriver();
        EndorsementSteps.openFromHome(app);
        EndorsementSteps.next(app, "新增附加险", "860120240000101", "200000005");
        app.follow();
        EndorsementSteps.fillPersonsQuickly(app, "reformAddRisk", APPLICANT, INSURED);
        EndorsementSteps.addRisk(app, "reformAddRisk", "", 0);
        // With a single risk row, the price field can be typed by its id name without inRow.
        app.type("et_riskPrice_item_risk_newContract", "1200");
        EndorsementSteps.click(app, "btn_save_reformAddRisk");
        app.waitFor(() -> !app.view("btn_save_reformAddRisk").isEnabled(), 5000);
        // The finally block stops the recorder whether or not the steps pass.
        try {
            app.click("ll_startRecord_reformAddRisk");
            app.until("语音播报（中速-默认）", 5000);
            app.tap("语音播报（中速-默认）");
            app.settle();
            assertTrue(app.current instanceof NewLocalRecord);
            app.click("btn_startRecord_newLocalRecord");
            app.follow();
            // Waits up to 20 s for the first point of the script to show once recording has
            // started.
            app.until("01身份确认", 20000);
            // The script has two points, so one 下一步 shows the second point and the next shows the
            // end label.
            for (String next : new String[]{"02条款说明", "结束录制"}) {
                // 下一步 is refused while the point is being read out.
                app.waitFor(() -> {
                    // Retried every 500 ms until the expected label appears, because taps during
                    // the read-out have no effect.
                    app.click("btn_nextStep_newLocalRecord");
                    app.idle(500);
                    return app.texts().contains(next);
                }, 20000);
            }
            app.click("btn_over_newLocalRecord");
            app.until("待上传", 20000);
        } finally {
            LocalRecordRig.stopRecorder();
        }
        // After the record is finished, the app is on LookUpActivity, listing it with the
        // applicant's name and the endorsement mark.
        assertTrue(app.current instanceof LookUpActivity);
        app.until("王建国", 5000);
        assertTrue(app.texts().contains("(保全)"));
        JsonObject record = AppDriver.server.find("records", "busiNo", "200000005");
        // The server keeps the record in state W, with recordType POS and subRecordType NS, as
        // sent for an add-risk endorsement.
        assertEquals("W", record.get("state").getAsString());
        assertEquals("POS", record.get("recordType").getAsString());
        assertEquals("NS", record.get("subRecordType").getAsString());
        assertEquals("860120240000101", record.get("contNo").getAsString());
    }
}
