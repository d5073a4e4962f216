/*
 * Checks the Uploaded tab of the look-up screen. Two local recordings are written, the third tab
 * is selected, and each row's status label is read by matching its name text. The test then checks
 * that the archived record lost both its folder and its Room row, while the record still awaiting
 * its quality check keeps both. Tapping the archived row must only raise a refusal toast.
 */
package com.sylarix.er.a.kunlun.business.home.lookup.uploaded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sylarix.er.a.kunlun.AppDriver;
import com.sylarix.er.a.kunlun.BaseApplication;
import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.business.home.lookup.LookUpSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UploadedFragmentTest {

    /**
     * Finds the row whose name text equals name and returns its status label. Asserting non-null
     * first turns a missing row into a failure that names it, instead of a NullPointerException on
     * the cast.
     */
    static String status(AppDriver app, String name) {
        View row = LookUpSupport.row(app, app.view("uploaded_recycler_view"), R.id.uploaded_recycler_item_name_text, name);
        assertNotNull("no row " + name, row);
        return ((TextView) row.findViewById(R.id.uploaded_recycler_item_record_status_name_text)).getText().toString();
    }

    @Test
    public void listsUploadedRecordsAndClearsTheLocalCopyOfArchivedOnes() throws Exception {
        AppDriver app = LookUpSupport.openLookUp();
        File archived = LookUpSupport.writeRecording("LR20261110000109", true, true);
        File awaitingCheck = LookUpSupport.writeRecording("LR20261115000110", true, true);

        ((TabLayout) app.view("check_tab_layout")).getTabAt(2).select();
        // Polls for up to 5000 ms until the list exists and has at least one child view; any
        // status lookup before that would find no row.
        app.waitFor(() -> app.view("uploaded_recycler_view") != null && ((RecyclerView) app.view("uploaded_recycler_view")).getChildCount() > 0, 5000);
        assertEquals("质检通过", status(app, "冯雪"));
        assertEquals("已上传-质检中", status(app, "何平"));

        // 质检通过 is archived: its folder and Room row are gone; the one awaiting its check keeps them.
        assertFalse(archived.getParentFile().exists());
        // The archived record's Room row must be gone as well as its files, which the folder check
        // above covers.
        assertNull(BaseApplication.getAppDatabase().getNewLocalVideoDao().selectByRecordNo("LR20261110000109"));
        assertTrue(awaitingCheck.exists());
        assertNotNull(BaseApplication.getAppDatabase().getNewLocalVideoDao().selectByRecordNo("LR20261115000110"));

        View row = LookUpSupport.row(app, app.view("uploaded_recycler_view"), R.id.uploaded_recycler_item_name_text, "冯雪");
        row.performClick();
        // Tapping the archived row is expected to give this toast as its only visible result.
        assertEquals("该视频已归档，不允许查看！", LookUpSupport.toast());
    }
}
