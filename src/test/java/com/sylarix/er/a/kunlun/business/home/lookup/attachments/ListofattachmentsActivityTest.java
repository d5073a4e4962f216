/*
 * Checks the attachment type list: its rows come from the server's dictionary, and tapping a type
 * opens either its stored-image details or the add screen. openType is shared with the other
 * attachment tests. It finds a row by its title, clicks the row's ll_certificate view and waits
 * until app.follow reports a newly started activity.
 */
package com.sylarix.er.a.kunlun.business.home.lookup.attachments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sylarix.er.a.kunlun.AppDriver;
import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.business.home.lookup.LookUpSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListofattachmentsActivityTest {

    static void openType(AppDriver app, String display) {
        View row = LookUpSupport.row(app, app.view("rv_main_listofattachments"), R.id.txt_title, display);
        assertNotNull("no type " + display, row);
        row.findViewById(R.id.ll_certificate).performClick();
        app.waitFor(() -> app.follow() != null, 5000);
    }

    @Test
    public void typesComeFromTheDictionaryAndOpenDetailsOrAdding() throws Exception {
        AppDriver app = LookUpSupport.login();
        app.open(AttachmentsSupport.attachmentsOf(app, "1186000000000109"));
        app.waitFor(() -> app.texts().contains("投保人身份证件"), 5000);
        assertTrue(app.texts().contains("银行卡"));
        // The dictionary gives four types here, one row each.
        assertEquals(4, ((RecyclerView) app.view("rv_main_listofattachments")).getAdapter().getItemCount());
        ListofattachmentsActivity types = (ListofattachmentsActivity) app.current;

        // A type with stored images opens their details.
        openType(app, "投保人身份证件");
        assertTrue(app.current instanceof ListofattachmentsDetailsActivity);
        // The type code travels as the type extra: 01 here, and 02 for the bank card below.
        assertEquals("01", app.current.getIntent().getStringExtra("type"));

        // A type without images opens adding.
        app.current = types;
        openType(app, "银行卡");
        assertTrue(app.current instanceof AdditionalActivity);
        assertEquals("02", app.current.getIntent().getStringExtra("type"));
        // The business number is passed on unchanged to the add screen.
        assertEquals("1186000000000109", app.current.getIntent().getStringExtra("busiNo"));
    }
}
