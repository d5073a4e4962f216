/*
 * Receives the result of a CommonUtils video check for one recorded file. On success it shows a
 * toast and asks localRecord to check playback of the file's absolute path. On failure it closes
 * the loading dialog if it is showing, shows a toast and reports the file through
 * uploadBadVideoInfo(true).
 */
package com.sylarix.er.a.kunlun.business.home.record.localrecord;

import android.widget.Toast;

import com.sylarix.er.a.kunlun.utils.CommonUtils;
import com.sylarix.er.a.kunlun.utils.ToastUtil;

import java.io.File;

class RecordedVideoCheckListener
    implements CommonUtils.CheckVideoListener {
  final NewLocalRecord localRecord;
  final File newFile;

  RecordedVideoCheckListener(NewLocalRecord localRecord, File newFile) {
    this.localRecord = localRecord;
    this.newFile = newFile;
  }

  @Override
  public void onVideoSuccess() {
    ToastUtil.showShort(localRecord.mContext, "正在校验视频...");
    localRecord.checkVideoPlay(newFile.getAbsoluteFile().getPath());
  }

  @Override
  public void onVideoFail() {

    // The dialog may not exist or may already be closed, which is why both checks are made.
    if (null != localRecord.loadingDialog && localRecord.loadingDialog.isShowing()) {
      localRecord.loadingDialog.dismiss();
    }
    Toast.makeText(localRecord.mContext, "视频小于1M...", Toast.LENGTH_SHORT).show();
    localRecord.uploadBadVideoInfo(true);
  }
}
