package com.sylarix.er.a.kunlun.business.home.reform;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylarix.er.a.kunlun.AppDriver;
import com.sylarix.er.a.kunlun.business.home.HomeActivity;
import com.sylarix.er.a.kunlun.business.home.newcontract.selectrisk.SelectRiskActivity;
import com.sylarix.er.a.kunlun.global.Constant;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Steps shared by the endorsement tests: getting from login to the endorsement screen, and picking in dialogs. */
public class EndorsementSteps {

    /** Logs in as agent01 and opens 建立批单 from Home; returns on the endorsement type screen with its types loaded. */
    public static ReformActivity openFromHome(AppDriver app) {
        app.launch();
        app.type("et_username_login", "agent01");
        app.type("et_password_login", "123456");
        click(app, "btn_login");
        app.waitFor(() -> app.follow() != null, 5000);
        assertTrue(app.current instanceof HomeActivity);
        app.waitFor(() -> Constant.credentialTypeName.length > 0, 5000);
        click(app, "home_build_preservation_policy_linear_layout");
        ReformActivity reform = (ReformActivity) app.follow();
        app.waitFor(() -> ((TextView) app.view("tv_reformType_ReformActivity")).getText().length() > 0, 5000);
        return reform;
    }

    /** Picks a type by its name, types the two numbers and goes on; then app.follow() gives the screen opened, if any. */
    public static void next(AppDriver app, String typeName, String contNo, String busiNo) {
        click(app, "ll_reformType_ReformActivity");
        pick(typeName);
        app.type("et_no_reformActivity", contNo);
        app.type("et_busiNo_reformActivity", busiNo);
        click(app, "btn_next_ReformActivity");
    }

    /**
     * Fills the applicant and insured forms of the add-risk ("reformAddRisk") or change-policyholder
     * ("reformPersonInfo") screen: name, sex, birth date (yyyy-MM-dd), ID card and address of each.
     */
    public static void fillPersons(AppDriver app, String screen, String[] applicant, String[] insured) {
        fillPerson(app, "applicant", screen, applicant, true);
        fillPerson(app, "insured", screen, insured, true);
    }

    /** The same, but the birth dates are written into their fields instead of going through the (slow) date dialog. */
    public static void fillPersonsQuickly(AppDriver app, String screen, String[] applicant, String[] insured) {
        fillPerson(app, "applicant", screen, applicant, false);
        fillPerson(app, "insured", screen, insured, false);
    }

    private static void fillPerson(AppDriver app, String who, String screen, String[] p, boolean datePicker) {
        app.type("et_" + who + "Name_" + screen, p[0]);
        click(app, "ll_" + who + "Sex_" + screen);
        pick(p[1]);
        if (datePicker) {
            click(app, "ll_" + who + "Birth_" + screen);
            String[] d = p[2].split("-");
            date(Integer.parseInt(d[0]), Integer.parseInt(d[1]), Integer.parseInt(d[2]));
        } else {
            app.type("tv_" + who + "Birth_" + screen, p[2]);
        }
        click(app, "ll_" + who + "CredentialsType_" + screen);
        pick("身份证");
        app.type("et_" + who + "CredentialsNo_" + screen, p[3]);
        app.type("et_" + who + "Address_" + screen, p[4]);
        app.idle(50);
    }

    /**
     * Taps 添加险种 (after typing the search text), taps row `row` of the risks found on the risk screen
     * and hands its result back to the endorsement screen; returns the name of the risk picked.
     */
    public static String addRisk(AppDriver app, String screen, String search, int row) {
        Activity form = app.current;
        app.type("et_riskNameAdd_" + screen, search);
        click(app, "tv_addRisk_" + screen);
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        SelectRiskActivity select = (SelectRiskActivity) app.follow();
        app.waitFor(() -> rows(app, "rv_selectRiskActivity") > row, 5000);
        String name = ((TextView) inRow(app, "rv_selectRiskActivity", row, "tv_riskName_selectRiskActivity")).getText().toString();
        inRow(app, "rv_selectRiskActivity", row, "ll_container_selectRiskAdapter").performClick();
        assertTrue(select.isFinishing());
        shadowOf(form).receiveResult(request, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        app.current = form;
        app.idle(50);
        return name;
    }

    /** The policy as the stub server reads it back with the endorsement saved under busiNo (appPOSNS/getPolicyInfo). */
    public static JsonObject readBack(String contNo, String busiNo) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("contNo", contNo);
        body.addProperty("busiNo", busiNo);
        Request request = new Request.Builder().url(AppDriver.server.url() + "api/interface/appPOSNS/getPolicyInfo")
                .header("sino-token", Constant.token)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").getAsJsonArray("contList").get(0).getAsJsonObject();
        }
    }

    /**
     * Taps a view, as app.click does. ButterKnife's click listeners ignore a click until a message they posted to
     * the main looper of the first test has run; an earlier test that ends right after such a click leaves them
     * ignoring every click, so the flag is set back first.
     */
    public static void click(AppDriver app, String idName) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        app.click(idName);
    }

    /** Taps the entry with this text in the dialog on top (a list dialog or a sheet). */
    public static void pick(String text) {
        if (!AppDriver.pickInDialogs(text)) {
            throw new AssertionError("no entry " + text + " in a dialog");
        }
    }

    /** Whether a showing dialog has a view with this text. */
    public static boolean showing(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && find(d.getWindow().getDecorView(), text) != null) {
                return true;
            }
        }
        return false;
    }

    /** The newest showing list dialog (a picker). */
    public static AlertDialog listDialog() {
        AlertDialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d instanceof AlertDialog && ((AlertDialog) d).getListView() != null) {
                found = (AlertDialog) d;
            }
        }
        return found;
    }

    /** Sets the date dialog on top to this day and confirms it. */
    public static void date(int year, int month, int day) {
        AppDriver.date(year, month, day);
    }

    /** A view of row `row` of the list `listId`, by id name. */
    public static View inRow(AppDriver app, String listId, int row, String idName) {
        RecyclerView list = app.view(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        View item = list.getLayoutManager().findViewByPosition(row);
        return item.findViewById(app.current.getResources().getIdentifier(idName, "id", app.current.getPackageName()));
    }

    public static int rows(AppDriver app, String listId) {
        return ((RecyclerView) app.view(listId)).getAdapter().getItemCount();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
