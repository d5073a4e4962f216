package com.sylarix.er.a.kunlun.business.home.newcontract;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.sylarix.er.a.kunlun.AppDriver;
import com.sylarix.er.a.kunlun.business.home.newcontract.selectrisk.SelectRiskActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** Steps the new-policy tests share: log in through the login screen and open a new policy from Home. */
public class PolicySteps {

    /** Logs in as user and opens NewContract in local (remote=false) or remote mode from Home. */
    public static NewContract openFromHome(AppDriver app, String user, boolean remote) {
        // A new start: what earlier screens of the test started (risk selection...) is not followed.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        app.launch();
        app.type("et_username_login", user);
        app.type("et_password_login", "123456");
        app.click("btn_login");
        app.waitFor(() -> app.follow() != null, 5000);
        app.click("home_build_contract_policy_linear_layout");
        app.click(remote ? "btn_remote" : "btn_local");
        return (NewContract) app.follow();
    }

    /** Types a policy number into the number dialog and waits until the search has answered. */
    public static void findByNumber(AppDriver app, String number) {
        int calls = AppDriver.server.calls.size();
        app.click("btn_applicantNo_contract");
        app.type("et_orderNo", number);
        app.click("btn_confirm");
        app.waitFor(() -> AppDriver.server.calls.size() > calls, 5000);
        app.idle(300);
    }

    /** Types into a field that only listens while focused, as a person tapping into it would. */
    static void typeFocused(AppDriver app, String idName, String text) {
        EditText field = app.view(idName);
        field.requestFocus();
        field.setText(text);
        app.idle(50);
    }

    /** Picks item index of the list dialog on top. */
    static void pick(AppDriver app, int index) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        app.idle(50);
    }

    /**
     * Answers "no such policy" with manual entry under number, fills the applicant (ID card idNo),
     * adds one insured person the same as the applicant with the risk found by riskQuery and its
     * premium.
     */
    static void enterByHand(AppDriver app, String number, String name, String idNo, String riskQuery, String premium) {
        findByNumber(app, number);
        app.click("btn_confirm");
        app.type("et_applicantName_newContract", name);
        app.click("ll_credentialsType_newContract");
        pick(app, 0);
        app.type("et_credentialsNo_newContract", idNo);
        later(app, 900);
        app.click("ll_addInsured_newContract");
        app.click("ll_sameApplicant_item_insured_newContract");
        app.type("et_riskNameAdd_newContract", riskQuery);
        addRisk(app);
        typeFocused(app, "et_riskPrice_item_risk_newContract", premium);
    }

    /** Taps "add risk", picks the first risk SelectRiskActivity lists and hands it back to the form. */
    static void addRisk(AppDriver app) {
        Activity form = app.current;
        app.click("tv_addRisk_newContract");
        Intent started = shadowOf(form).getNextStartedActivityForResult().intent;
        SelectRiskActivity select = app.open(started);
        app.waitFor(() -> app.view("ll_container_selectRiskAdapter") != null, 5000);
        app.click("ll_container_selectRiskAdapter");
        shadowOf(form).receiveResult(started, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        app.current = form;
        app.idle(100);
    }

    /** Lets ms of the app's clock pass, so that what the app posted with a delay runs. */
    static void later(AppDriver app, long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        app.idle(50);
    }

    /** Taps the item with this text in the dialog on top (an ActionSheet). */
    public static void tapSheet(AppDriver app, String text) {
        if (!AppDriver.pickInDialogs(text)) {
            throw new AssertionError("no item " + text + " in " + app.texts());
        }
        app.idle(50);
    }
}
