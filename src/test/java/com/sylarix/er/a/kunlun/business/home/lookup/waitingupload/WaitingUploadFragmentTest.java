/*
 * Drives the Waiting upload tab against the stub server. Rows are ticked by name, and the upload
 * or delete action is confirmed in a dialog. Each outcome is read from the record's progress row
 * in the upload dialog, the latest toast, the server's stored objects, records and call log, and
 * the Room table. progressRow returns null until the dialog and the record's row exist, so callers
 * poll it inside waitFor. The cases are a full upload, a deletion, a remote recording with no
 * file, and refusals: an empty selection, a terminated task, a withdrawn policy, a missing video
 * and a missing Room row.
 */
package com.sylarix.er.a.kunlun.business.home.lookup.waitingupload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sylarix.er.a.kunlun.AppDriver;
import com.sylarix.er.a.kunlun.BaseApplication;
import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.business.home.lookup.LookUpSupport;
import com.sylarix.er.a.kunlun.business.home.lookup.waitingupload.entity.RecyclerItemDataWaitingUpload;
import com.sylarix.er.a.kunlun.widget.UploadProgressView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

@RunWith(RobolectricTestRunner.class)
public class WaitingUploadFragmentTest {

    /**
     * Ticks the checkbox of the row named name, then idles 50 ms so the click's handlers run
     * before the caller acts on the selection. The assertion message prints every visible text,
     * which shows why a row was not found.
     */
    static void select(AppDriver app, String name) {
        RecyclerView list = app.view("waiting_upload_recycler_view");
        View row = LookUpSupport.row(app, list, R.id.waiting_upload_recycler_item_name_text, name);
        assertNotNull("no row " + name + " in " + app.texts(), row);
        row.findViewById(R.id.waiting_upload_recycler_item_check_box).performClick();
        app.idle(50);
    }

    /**
     * Returns the progress row in the upload dialog's container whose record number equals
     * recordNo. It returns null while the dialog or that row is absent. Every child is cast to
     * UploadProgressView, so the container must hold nothing else.
     */
    static UploadProgressView progressRow(AppDriver app, String recordNo) {
        ViewGroup rows = (ViewGroup) LookUpSupport.dialogView(app, "waiting upload", R.id.upload_container_linear_layout);
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            UploadProgressView row = (UploadProgressView) rows.getChildAt(i);
            if (row.getRecordNo().equals(recordNo)) {
                return row;
            }
        }
        return null;
    }

    /**
     * Full upload: write a recording with both its video and its Room row, tick it, accept the
     * traffic warning, and wait up to 10 s for its progress row to finish.
     */
    @Test
    public void uploadsARecordedVideoWithProgressAndItMovesToUploaded() throws Exception {
        AppDriver app = LookUpSupport.openLookUp();
        String no = "LR20261201000101";
        LookUpSupport.writeRecording(no, true, true);

        select(app, "王芳");
        app.click("waiting_upload_upload_text");
        assertTrue(app.texts().toString(), app.texts().contains("上传将使用较多流量，建议在WiFi环境下进行，上传过程中请勿退出应用。确认上传所选录制？"));
        app.click("btn_confirm");
        // progressRow is evaluated twice because its first result is null until the dialog has
        // built the record's row.
        app.waitFor(() -> progressRow(app, no) != null && progressRow(app, no).isUploadFinish(), 10000);

        UploadProgressView row = progressRow(app, no);
        assertTrue(row.isSuccessful());
        // These index lookups rely on the row's layout: child 0 is a group whose child 1 holds the
        // result text, and child 1 is the progress bar.
        assertTrue(row.toString(), ((android.widget.TextView) ((ViewGroup) row.getChildAt(0)).getChildAt(1)).getText().toString().equals("上传成功"));
        assertEquals(100, ((ProgressBar) row.getChildAt(1)).getProgress());
        // The object store holds the zip of the video, and the server has the record as uploaded.
        byte[] zip = AppDriver.server.objects.get("record/" + no + "/" + no + ".zip");
        // The object is keyed record/<no>/<no>.zip, and its first zip entry must be the video
        // named <no>.mp4.
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            ZipEntry entry = in.getNextEntry();
            assertEquals(no + ".mp4", entry.getName());
        }
        // The server's record must move to state U; the failure cases below expect it to stay W.
        assertEquals("U", AppDriver.server.find("records", "recordNo", no).get("state").getAsString());

        // Closing the dialog removes the uploaded row from this tab. The record must then appear
        // on the third tab with the in-checking status.
        LookUpSupport.dialogView(app, "waiting upload", R.id.upload_confirm_button).performClick();
        app.idle(100);
        assertFalse(app.texts().contains("王芳"));
        ((TabLayout) app.view("check_tab_layout")).getTabAt(2).select();
        app.waitFor(() -> app.texts().contains("王芳") && app.texts().contains("已上传-质检中"), 5000);
    }

    /**
     * Deletion goes through its own confirm dialog. The row must leave the list within 5 s, and
     * the record must disappear both from the server's data and from Room.
     */
    @Test
    public void deletesARecordAndItsRoomRow() throws Exception {
        AppDriver app = LookUpSupport.openLookUp();
        String no = "LR20261201000102";
        LookUpSupport.writeRecording(no, true, true);

        select(app, "赵磊");
        app.click("waiting_upload_delete_text");
        assertTrue(app.texts().contains("是否确定删除该保单数据?"));
        app.click("btn_confirm");
        app.waitFor(() -> !app.texts().contains("赵磊"), 5000);

        assertEquals("删除成功", LookUpSupport.toast());
        // A null from find here means the server no longer holds any record with this number.
        assertNull(AppDriver.server.find("records", "recordNo", no));
        assertNull(BaseApplication.getAppDatabase().getNewLocalVideoDao().selectByRecordNo(no));
    }

    /**
     * This record is never written to disk. Confirming its upload must skip getSign, call
     * afterUpload, still count as a success and leave the server record in state U.
     */
    @Test
    public void aRemoteRecordingIsMarkedUploadedWithoutAFile() throws Exception {
        AppDriver app = LookUpSupport.openLookUp();
        String no = "RR20261203000104";
        // Only calls logged after this index belong to this upload, because the call log keeps
        // growing through login and list loading.
        int calls = AppDriver.server.calls.size();

        select(app, "刘洋");
        app.click("waiting_upload_upload_text");
        app.click("btn_confirm");
        app.waitFor(() -> progressRow(app, no) != null, 5000);

        assertTrue(progressRow(app, no).isSuccessful());
        assertEquals("上传成功", LookUpSupport.toast());
        assertTrue(AppDriver.server.calls.subList(calls, AppDriver.server.calls.size()).contains("api/interface/index/afterUpload"));
        assertFalse(AppDriver.server.calls.subList(calls, AppDriver.server.calls.size()).contains("api/interface/qcloud/getSign"));
        assertEquals("U", AppDriver.server.find("records", "recordNo", no).get("state").getAsString());
    }

    @Test
    public void refusesWhatCannotBeUploaded() throws Exception {
        AppDriver app = LookUpSupport.openLookUp();
        // The fragment is fetched to reach its adapter's selection and its presenter, which is
        // called directly further down.
        WaitingUploadFragment fragment = LookUpSupport.fragment(app, WaitingUploadFragment.class);

        // Nothing selected.
        app.click("waiting_upload_upload_text");
        // With nothing ticked, confirming ends in a toast and no upload starts.
        app.click("btn_confirm");
        assertEquals("请选择你要上传的单子", LookUpSupport.toast());

        // A terminated task cannot be selected.
        select(app, "孙丽");
        assertEquals("该单已任务终止，无法进行后续操作。", LookUpSupport.toast().trim());
        // The refused tick must leave the adapter's selection empty, not merely show a toast.
        assertEquals(0, fragment.mAdapter.getSelectedItems().size());

        // A withdrawn policy is refused by the confirmation, before anything is signed.
        int calls = AppDriver.server.calls.size();
        select(app, "马超");
        app.click("waiting_upload_upload_text");
        app.click("btn_confirm");
        app.waitFor(() -> "保单已撤销，无需上传录制".equals(LookUpSupport.toast()), 5000);
        // The extra 200 ms lets any late request land before the check that getSign was never
        // called.
        app.idle(200);
        assertFalse(AppDriver.server.calls.subList(calls, AppDriver.server.calls.size()).contains("api/interface/qcloud/getSign"));
        // Closing the dialog and ticking the same row again clears its selection, so the next
        // upload carries only the row ticked below; get(0) further down relies on that.
        LookUpSupport.dialogView(app, "waiting upload", R.id.upload_confirm_button).performClick();
        select(app, "马超");

        // No video on disk.
        String no = "LR20261202000103";
        // Going by this step and the one near the end of the test, the first flag writes the video
        // file and the second the Room row; here only the Room row exists.
        LookUpSupport.writeRecording(no, false, true);
        select(app, "陈静");
        app.click("waiting_upload_upload_text");
        app.click("btn_confirm");
        app.waitFor(() -> progressRow(app, no) != null && progressRow(app, no).isUploadFinish(), 5000);
        assertFalse(progressRow(app, no).isSuccessful());
        assertEquals("视频不存在", LookUpSupport.toast());

        // The server takes no record details for a zip it was not given.
        RecyclerItemDataWaitingUpload item = fragment.mAdapter.getSelectedItems().get(0);
        // Calls the presenter directly with a zip path that was never uploaded. The server must
        // refuse the record details and leave the record in state W.
        fragment.mPresenter.localInfoUpload(item, "record/" + no + "/" + no + ".zip", "2026-12-17 10:00:00", "2026-12-17 10:00:05");
        app.waitFor(() -> "录制视频未上传，请重新上传".equals(LookUpSupport.toast()), 5000);
        assertEquals("W", AppDriver.server.find("records", "recordNo", no).get("state").getAsString());
        // The dialog is closed so the next attempt opens a fresh one; the selected row stays
        // ticked for that upload.
        LookUpSupport.dialogView(app, "waiting upload", R.id.upload_confirm_button).performClick();
        app.idle(100);

        // A video without its Room row: uploaded, but no record details to send.
        BaseApplication.getAppDatabase().getNewLocalVideoDao().delete(BaseApplication.getAppDatabase().getNewLocalVideoDao().selectByRecordNo(no));
        // Now the video exists but its Room row was deleted. The upload finishes unsuccessfully,
        // and policyInfoUpload must never be called.
        LookUpSupport.writeRecording(no, true, false);
        // calls is taken again so that only requests of this second attempt are checked.
        calls = AppDriver.server.calls.size();
        app.click("waiting_upload_upload_text");
        app.click("btn_confirm");
        app.waitFor(() -> progressRow(app, no) != null && progressRow(app, no).isUploadFinish(), 10000);
        assertFalse(progressRow(app, no).isSuccessful());
        assertEquals("本地无视频数据", LookUpSupport.toast());
        assertFalse(AppDriver.server.calls.subList(calls, AppDriver.server.calls.size()).contains("api/interface/appPolicyInfoUpload/policyInfoUpload"));
        assertEquals("W", AppDriver.server.find("records", "recordNo", no).get("state").getAsString());
    }
}
