package com.sylarix.er.a.kunlun.business.home.reform;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylarix.er.a.kunlun.AppDriver;
import com.sylarix.er.a.kunlun.business.home.HomeActivity;
import com.sylarix.er.a.kunlun.global.Constant;

import org.robolectric.shadows.ShadowDialog;

/** Steps shared by the endorsement tests: getting from login to the endorsement screen, and picking in dialogs. */
class EndorsementSteps {

    /** Logs in as agent01 and opens 建立批单 from Home; returns on the endorsement type screen with its types loaded. */
    static ReformActivity openFromHome(AppDriver app) {
        app.launch();
        app.type("et_username_login", "agent01");
        app.type("et_password_login", "123456");
        app.click("btn_login");
        app.waitFor(() -> app.follow() != null, 5000);
        assertTrue(app.current instanceof HomeActivity);
        app.waitFor(() -> Constant.credentialTypeName.length > 0, 5000);
        app.click("home_build_preservation_policy_linear_layout");
        ReformActivity reform = (ReformActivity) app.follow();
        app.waitFor(() -> ((TextView) app.view("tv_reformType_ReformActivity")).getText().length() > 0, 5000);
        return reform;
    }

    /** Picks a type by its name, types the two numbers and goes on; returns the screen opened, if any. */
    static void next(AppDriver app, String typeName, String contNo, String busiNo) {
        app.click("ll_reformType_ReformActivity");
        pick(typeName);
        app.type("et_no_reformActivity", contNo);
        app.type("et_busiNo_reformActivity", busiNo);
        app.click("btn_next_ReformActivity");
    }

    /** Taps the entry with this text in the dialog on top (a list dialog or a sheet). */
    static void pick(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog && ((AlertDialog) dialog).getListView() != null) {
            ListView list = ((AlertDialog) dialog).getListView();
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                    list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                    return;
                }
            }
        } else {
            View v = find(dialog.getWindow().getDecorView(), text);
            if (v != null) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no entry " + text + " in the dialog");
    }

    /** Sets the date dialog on top to this day and confirms it. */
    static void date(int year, int month, int day) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        DatePicker picker = dialog.findViewById(com.sylarix.er.a.kunlun.R.id.dpPicker);
        picker.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** A view of row `row` of the list `listId`, by id name. */
    static View inRow(AppDriver app, String listId, int row, String idName) {
        RecyclerView list = app.view(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        View item = list.getLayoutManager().findViewByPosition(row);
        return item.findViewById(app.current.getResources().getIdentifier(idName, "id", app.current.getPackageName()));
    }

    static int rows(AppDriver app, String listId) {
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
