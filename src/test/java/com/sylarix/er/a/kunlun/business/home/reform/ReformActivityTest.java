/*
 * Drives the endorsement type screen reached from Home: the types the server offers, the screen
 * each type leads to with both numbers carried over, and the length checks on the 15-digit policy
 * number and the 9-digit busiNo.
 */
package com.sylarix.er.a.kunlun.business.home.reform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.sylarix.er.a.kunlun.AppDriver;
import com.sylarix.er.a.kunlun.business.home.reform.reformaddrisk.ReformAddRisk;
import com.sylarix.er.a.kunlun.business.home.reform.reformpersoninfo.ReformPersonInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReformActivityTest {

    @Test
    public void typesFromTheServerLeadToAddRiskOrChangeOfPolicyholder() throws Exception {
        AppDriver app = new AppDriver();
        ReformActivity reform = EndorsementSteps.openFromHome(app);
        assertEquals("新增附加险", ((TextView) app.view("tv_reformType_ReformActivity")).getText().toString());
        EndorsementSteps.click(app, "ll_reformType_ReformActivity");
        // listDialog returns the newest showing AlertDialog with a list, which here is the type
        // picker opened by the tap above.
        AlertDialog picker = EndorsementSteps.listDialog();
        // Only the types the app opens are offered.
        assertEquals(2, picker.getListView().getAdapter().getCount());
        assertEquals("投保人变更", picker.getListView().getAdapter().getItem(1));
        picker.dismiss();

        EndorsementSteps.next(app, "新增附加险", "860120240000101", "100000001");
        // Moving on finishes the type screen, so the second path needs a fresh ReformActivity,
        // which is opened directly further down.
        assertTrue(reform.isFinishing());
        assertTrue(app.follow() instanceof ReformAddRisk);
        assertEquals("860120240000101", ((TextView) app.view("tv_reformNo_reformAddRisk")).getText().toString());
        assertEquals("100000001", ((TextView) app.view("tv_reformBusiNo_reformAddRisk")).getText().toString());

        // Opened directly because the first instance has finished; the wait below is for the types
        // to load into this new instance, as openFromHome waits for the first.
        app.open(new Intent(RuntimeEnvironment.getApplication(), ReformActivity.class).putExtra("recordType", 0));
        app.waitFor(() -> ((TextView) app.view("tv_reformType_ReformActivity")).getText().length() > 0, 5000);
        EndorsementSteps.next(app, "投保人变更", "860120240000102", "100000002");
        assertTrue(app.follow() instanceof ReformPersonInfo);
        assertEquals("860120240000102", ((TextView) app.view("tv_reformNo_reformPersonInfo")).getText().toString());
        // The change-of-policyholder path passes subRecordType CP in the intent it starts.
        assertEquals("CP", app.current.getIntent().getStringExtra("subRecordType"));
    }

    @Test
    public void numbersAreCheckedByLength() throws Exception {
        AppDriver app = new AppDriver();
        EndorsementSteps.openFromHome(app);
        // With both fields empty, the empty-number message comes before any length check.
        EndorsementSteps.click(app, "btn_next_ReformActivity");
        assertEquals("请输入单号信息", ShadowToast.getTextOfLatestToast());
        // 86012024000010 has 14 digits, one short of 15. next picks the type before typing, so the
        // clearing checked at the end does not wipe the numbers typed here.
        EndorsementSteps.next(app, "新增附加险", "86012024000010", "100000001");
        assertEquals("请输入15位投保单号", ShadowToast.getTextOfLatestToast());
        // The policy number now has 15 digits, but busiNo 10000001 has only 8 of the 9 required.
        EndorsementSteps.next(app, "新增附加险", "860120240000101", "10000001");
        assertEquals("请输入9位保全注册号", ShadowToast.getTextOfLatestToast());
        // None of the refused taps started a screen.
        assertNull(app.follow());
        // Choosing a type again clears both numbers.
        EndorsementSteps.click(app, "ll_reformType_ReformActivity");
        EndorsementSteps.pick("投保人变更");
        assertEquals("", ((TextView) app.view("et_no_reformActivity")).getText().toString());
        assertEquals("", ((TextView) app.view("et_busiNo_reformActivity")).getText().toString());
    }
}
