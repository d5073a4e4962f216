/*
 * Exercises the re-record tab of the lookup screen: selecting rows by name, uploading them through
 * the progress dialog shown under the tag "additional record", deleting them, and paging the list.
 * Every outcome is checked against the server's stored records, objects and call log. openTab,
 * select and progressRow are the shared steps. openTab leaves the tab's list filled, select ticks
 * one row's check box, and progressRow reads a record's progress view from the dialog, returning
 * null until the dialog and that row exist. Tests that change a server route or record put it back
 * in a finally block, because the server is reached through the static AppDriver.server.
 */
package com.sylarix.er.a.kunlun.business.home.lookup.additionalrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.sylarix.er.a.kunlun.AppDriver;
import com.sylarix.er.a.kunlun.BaseApplication;
import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.business.home.lookup.LookUpSupport;
import com.sylarix.er.a.kunlun.business.home.message.MessageSupport;
import com.sylarix.er.a.kunlun.widget.UploadProgressView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AdditionalRecordFragmentTest {

    /**
     * Selects the second tab and waits until its label shows and its list has child views, so
     * callers can look rows up straight away.
     */
    static AppDriver openTab() throws Exception {
        AppDriver app = LookUpSupport.openLookUp();
        ((TabLayout) app.view("check_tab_layout")).getTabAt(1).select();
        app.waitFor(() -> app.texts().contains("待补录") && app.view("additional_record_recycler_view") != null
                && ((RecyclerView) app.view("additional_record_recycler_view")).getChildCount() > 0, 5000);
        return app;
    }

    /**
     * Fails with all texts on screen in the message when the row is missing; the short idle lets
     * the check box's click handler update the selection before the next action.
     */
    static void select(AppDriver app, String name) {
        View row = LookUpSupport.row(app, app.view("additional_record_recycler_view"), R.id.additional_record_recycler_item_name_text, name);
        assertNotNull("no row " + name + " in " + app.texts(), row);
        row.findViewById(R.id.additional_record_recycler_item_check_box).performClick();
        app.idle(50);
    }

    /**
     * Walks the dialog's upload container, casting each child to UploadProgressView and matching
     * on record number; the null test in the loop condition covers a dialog that is not shown yet.
     */
    static UploadProgressView progressRow(AppDriver app, String recordNo) {
        ViewGroup rows = (ViewGroup) LookUpSupport.dialogView(app, "additional record", R.id.upload_container_linear_layout);
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            UploadProgressView row = (UploadProgressView) rows.getChildAt(i);
            if (row.getRecordNo().equals(recordNo)) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void uploadsAReRecordedVideoAndClearsItsLocalCopy() throws Exception {
        AppDriver app = openTab();
        String no = "LR20261125000106";
        // Both the video file and its database row are written, so this record has a local
        // recording on the device.
        File video = LookUpSupport.writeRecording(no, true, true);

        select(app, "周杰");
        app.click("additional_record_upload_text");
        // progressRow is called twice because it stays null until the dialog adds this record's
        // row; isUploadFinish is polled for up to ten seconds.
        app.waitFor(() -> progressRow(app, no) != null && progressRow(app, no).isUploadFinish(), 10000);
        assertTrue(progressRow(app, no).isSuccessful());
        // The upload is stored as a zip under record/{no}/{no}.zip, here
        // record/LR20261125000106/LR20261125000106.zip.
        assertNotNull(AppDriver.server.objects.get("record/" + no + "/" + no + ".zip"));
        // The server record's state must read U once the upload has been reported.
        assertEquals("U", AppDriver.server.find("records", "recordNo", no).get("state").getAsString());

        // Confirming the dialog is what removes the row from the list and the recording from the
        // device.
        LookUpSupport.dialogView(app, "additional record", R.id.upload_confirm_button).performClick();
        app.idle(100);
        assertFalse(app.texts().contains("周杰"));
        // The parent of the video is the folder named after the record number, so its absence
        // means the whole local recording is gone.
        assertFalse(video.getParentFile().exists());
        assertNull(BaseApplication.getAppDatabase().getNewLocalVideoDao().selectByRecordNo(no));
    }

    @Test
    public void aRemoteReRecordingGoesThroughAfterUpload() throws Exception {
        AppDriver app = openTab();
        String no = "RR20261125000107";

        select(app, "吴敏");
        app.click("additional_record_upload_text");
        // Waits only for the row to appear, then expects it to be successful already.
        app.waitFor(() -> progressRow(app, no) != null, 5000);
        assertTrue(progressRow(app, no).isSuccessful());
        assertEquals("U", AppDriver.server.find("records", "recordNo", no).get("state").getAsString());

        // Recorded remotely, it has no local row on this device; 确定 still clears it from the list.
        LookUpSupport.dialogView(app, "additional record", R.id.upload_confirm_button).performClick();
        app.idle(100);
        assertFalse(app.texts().contains("吴敏"));
    }

    @Test
    public void twoReRecordingsUploadedTogetherEachReportTheirOwnStartTime() throws Exception {
        new AppDriver();
        String user = MessageSupport.newUser();
        String first = MessageSupport.copyRecord("LR20261125000106", user, "LK");
        String second = MessageSupport.copyRecord("LR20261127000113", user, "LK");
        LookUpSupport.writeRecording(first, true, true);
        LookUpSupport.writeRecording(second, true, true);
        AppDriver app = LookUpSupport.openLookUp(user);
        ((TabLayout) app.view("check_tab_layout")).getTabAt(1).select();
        app.waitFor(() -> app.texts().contains("周杰") && app.texts().contains("钱伟"), 5000);
        // Select all ticks both copied records at once, so they are uploaded in one batch.
        app.click("additional_record_select_all_check_box");

        // On a busy phone: the first upload has ended, and more than a second has passed, before the second is
        // signed, and the first's success is handled only after that.
        AtomicBoolean signSecond = new AtomicBoolean();
        // The current handler is kept so the wrapper can delegate to it and finally can restore
        // it.
        StubServer.Handler sign = AppDriver.server.handler("api/interface/qcloud/getSign");
        AppDriver.server.route("api/interface/qcloud/getSign", req -> {
            // Waiting on the server lets go of its lock, so other calls are answered meanwhile.
            while (second.equals(req.str("recordNo")) && !signSecond.get()) {
                AppDriver.server.wait(20);
            }
            return sign.handle(req);
        });
        try {
            app.view("additional_record_upload_text").performClick();
            // The main thread runs, a task at a time, until the first zip reaches the store, and no further.
            String firstZip = "record/" + first + "/" + first + ".zip";
            long end = System.currentTimeMillis() + 10000;
            // Runs queued main-thread tasks one at a time, sleeping when the queue is empty so
            // background work can progress, until the first zip's path is in the call log or ten
            // seconds pass.
            while (!AppDriver.server.calls.contains(firstZip) && System.currentTimeMillis() < end) {
                if (shadowOf(Looper.getMainLooper()).isIdle()) {
                    Thread.sleep(5);
                } else {
                    shadowOf(Looper.getMainLooper()).runOneTask();
                }
            }
            // A little over a second passes before the second signature is released, then 500 ms
            // more, while the first upload's success may still be queued on the main thread.
            Thread.sleep(1100);
            signSecond.set(true);
            Thread.sleep(500);
            app.waitFor(() -> "U".equals(AppDriver.server.find("records", "recordNo", first).get("state").getAsString())
                    && "U".equals(AppDriver.server.find("records", "recordNo", second).get("state").getAsString()), 15000);
        } finally {
            // Set again in finally so a failing wait never leaves a request looping inside the
            // handler.
            signSecond.set(true);
            AppDriver.server.route("api/interface/qcloud/getSign", sign);
        }
        // The two uploadStartDate values must differ: each record reports its own start, not the
        // other's.
        assertNotEquals(AppDriver.server.find("records", "recordNo", second).get("uploadStartDate").getAsString(),
                AppDriver.server.find("records", "recordNo", first).get("uploadStartDate").getAsString());
    }

    @Test
    public void aLoadMoreReplyWithoutARecordListEndsTheList() throws Exception {
        AppDriver app = openTab();
        RecyclerView list = (RecyclerView) app.view("additional_record_recycler_view");
        // The row count before loading more is the baseline the list must keep.
        int rows = list.getAdapter().getItemCount();
        String path = "api/interface/appRecordStatus/getRepairRecordInfo";
        StubServer.Handler page = AppDriver.server.handler(path);
        // Every page request now gets an ok reply whose body is an empty object, so it carries no
        // record list.
        AppDriver.server.route(path, req -> StubServer.ok(new JsonObject()));
        try {
            SmartRefreshLayout refresh = (SmartRefreshLayout) app.view("additional_record_smart_refresh_layout");
            // autoLoadMore starts the load-more path as a pull would; the wait ends once the
            // layout is back in RefreshState.None.
            refresh.autoLoadMore();
            app.waitFor(() -> refresh.getState() == RefreshState.None, 5000);
            assertEquals(rows, list.getAdapter().getItemCount());
            // The list has ended: no further page is asked for.
            int calls = AppDriver.server.calls.size();
            refresh.autoLoadMore();
            app.idle(500);
            assertFalse(AppDriver.server.calls.subList(calls, AppDriver.server.calls.size()).contains(path));
        } finally {
            AppDriver.server.route(path, page);
        }
    }

    @Test
    public void deletesAReRecordThatHasNoLocalRecording() throws Exception {
        AppDriver app = openTab();
        String no = "LR20261126000108";

        select(app, "郑强");
        app.click("additional_record_delete_text");
        // Success needs both the record gone from the server and its name gone from the list.
        app.waitFor(() -> AppDriver.server.find("records", "recordNo", no) == null && !app.texts().contains("郑强"), 5000);
        assertEquals("删除成功", LookUpSupport.toast());
    }

    @Test
    public void aDeleteTheServerRefusesKeepsTheRecord() throws Exception {
        AppDriver app = openTab();
        // Uploaded meanwhile from elsewhere; the list on screen still shows it.
        com.google.gson.JsonObject record = AppDriver.server.find("records", "recordNo", "LR20261127000113");
        // The object is the server's own record, so the delete request below sees state U; finally
        // puts LK back.
        record.addProperty("state", "U");
        try {
            select(app, "钱伟");
            app.click("additional_record_delete_text");
            // The refusal arrives as a toast; the extra idle gives the screen time to act on the
            // reply before the list is checked.
            app.waitFor(() -> "已上传的录制不能删除".equals(LookUpSupport.toast()), 5000);
            app.idle(200);
            assertTrue(app.texts().contains("钱伟"));
            assertNotNull(AppDriver.server.find("records", "recordNo", "LR20261127000113"));
        } finally {
            record.addProperty("state", "LK");
        }
    }
}
