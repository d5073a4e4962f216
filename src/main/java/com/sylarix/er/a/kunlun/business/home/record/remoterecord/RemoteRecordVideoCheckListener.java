/*
 * Acts on the result of a CommonUtils video check for one recorded file held by a RemoteRecord. On
 * success it shows a "checking video" toast and asks the RemoteRecord to test playback of the
 * file's absolute path. On failure it closes the RemoteRecord's loading dialog if it is showing,
 * shows a "video under 1M" toast and reports the file as a bad video.
 */
package com.sylarix.er.a.kunlun.business.home.record.remoterecord;

import android.widget.Toast;

import com.sylarix.er.a.kunlun.utils.CommonUtils;
import com.sylarix.er.a.kunlun.utils.ToastUtil;

import java.io.File;

class RemoteRecordVideoCheckListener implements CommonUtils.CheckVideoListener {
    final RemoteRecord remoteRecord;
    final File newFile;

    RemoteRecordVideoCheckListener(RemoteRecord remoteRecord, File file) {
        this.remoteRecord = remoteRecord;
        this.newFile = file;
    }

    @Override
    public void onVideoSuccess() {
        ToastUtil.showShort(this.remoteRecord.mContext, "正在校验视频...");
        this.remoteRecord.checkVideoPlay(this.newFile.getAbsoluteFile().getPath());
    }

    @Override
    public void onVideoFail() {
        // Dismisses only when the dialog exists and is showing, so an unopened or already closed
        // dialog is left alone.
        if (this.remoteRecord.loadingDialog != null && this.remoteRecord.loadingDialog.isShowing()) {
            this.remoteRecord.loadingDialog.dismiss();
        }
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.remoteRecord.mContext, "视频小于1M...", 0).show();
        this.remoteRecord.uploadBadVideoInfo();
    }
}
