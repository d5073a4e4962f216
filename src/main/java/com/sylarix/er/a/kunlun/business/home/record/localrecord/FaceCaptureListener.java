/*
 * Handles a captured frame for the face check. It crops half of the frame by role and writes the
 * crop as a JPEG to authFace/face.jpg under the app's aiRecorder directory. It then sends the
 * image with the current entity's name, ID number and role to the presenter's face check.
 * IdCardCaptureListener writes the same file, so each capture replaces the last one. A write
 * failure ends in localRecord.onAuthFaceFail and no request is sent.
 */
package com.sylarix.er.a.kunlun.business.home.record.localrecord;

import android.graphics.Bitmap;

import com.sylarix.er.a.kunlun.utils.CommonUtils;
import com.sylarix.er.a.kunlun.utils.ImgBase64Converter;
import com.sylarix.er.a.kunlun.utils.StringUtil;
import com.sylarix.recorder.MuxerMediaRecorder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class FaceCaptureListener
    implements MuxerMediaRecorder.CaptureListener {
  final NewLocalRecord localRecord;
  final String idRole;

  FaceCaptureListener(NewLocalRecord localRecord, String idRole) {
    this.localRecord = localRecord;
    this.idRole = idRole;
  }

  @Override
  public void onCaptureSuccess(final Bitmap bm, Bitmap b) {
    // Role "1" takes the right half of the frame, others the left half
    Bitmap bitmapSplit;
    // Example: a 1280-pixel-wide frame gives a 640-wide crop that starts at x=640 for role "1" and
    // at x=0 otherwise. With an odd width such as 1281, both crops are 640 wide, so the last
    // column is never included.
    if (!StringUtil.isEmpty(idRole) && idRole.equals("1")) {
      bitmapSplit = Bitmap.createBitmap(bm, bm.getWidth() / 2, 0, bm.getWidth() / 2, bm.getHeight());
    } else {
      bitmapSplit = Bitmap.createBitmap(bm, 0, 0, bm.getWidth() / 2, bm.getHeight());
    }
    String dirPath = CommonUtils.getAppFileDir(localRecord.mContext, "aiRecorder").getAbsolutePath() + File.separator + "authFace";
    File file = new File(dirPath);
    if (!file.exists()) {
      file.mkdirs();
    }
    File file1 = new File(dirPath + File.separator + "face.jpg");
    try {
      if (file1.exists()) file1.delete();
      file1.createNewFile();
      BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file1));
      try {
        bitmapSplit.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        bos.flush();
      } finally {
        bos.close();
      }
    } catch (IOException e) {
      e.printStackTrace();
      // Counts as a failed attempt, so the retries and the point's end still run.
      localRecord.onAuthFaceFail();
      return;
    }

    String name = localRecord.mCurrentEntity.getIdCardName();
    String idNo = localRecord.mCurrentEntity.getIdNO();
    String attachType = localRecord.mCurrentEntity.getIdRole();
    // The encoder gets the path of the file just closed, so the bytes sent are the JPEG written
    // above.
    String image = ImgBase64Converter.imgToBase64(dirPath + File.separator + "face.jpg");
    localRecord.showRecognizeDialog("人脸识别中");
    // aiType is fixed to "0" here, while the ID card listener passes its own value.
    localRecord.mPresenter.authFace(name, idNo, "0", attachType, localRecord.mBusiNo, image);
  }
}
