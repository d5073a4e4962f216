/*
 * Handles a captured frame for the ID document check. The whole frame, uncropped, is written as a
 * JPEG to the same authFace/face.jpg file that face captures use. It is then sent with the current
 * entity's name, ID number and role to the presenter's card check. An IOException while writing
 * ends in localRecord.onAuthIDCardFail, and no request is sent.
 */
package com.sylarix.er.a.kunlun.business.home.record.localrecord;

import android.graphics.Bitmap;

import com.sylarix.er.a.kunlun.utils.CommonUtils;
import com.sylarix.er.a.kunlun.utils.ImgBase64Converter;
import com.sylarix.recorder.MuxerMediaRecorder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class IdCardCaptureListener
    implements MuxerMediaRecorder.CaptureListener {
  final NewLocalRecord localRecord;
  /**
   * Passed on unchanged as the aiType of the card check request.
   */
  final String aiType;

  IdCardCaptureListener(NewLocalRecord localRecord, String aiType) {
    this.localRecord = localRecord;
    this.aiType = aiType;
  }

  @Override
  public void onCaptureSuccess(final Bitmap bm, Bitmap b) {
    //原始证件照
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
        // Quality 100 is the highest JPEG setting. The full frame is written here, unlike the face
        // path, which crops first.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        bos.flush();
      } finally {
        bos.close();
      }
    } catch (IOException e) {
      e.printStackTrace();
      // Counts as a failed attempt, so the retries and the point's end still run.
      localRecord.onAuthIDCardFail();
      return;
    }

    String name = localRecord.mCurrentEntity.getIdCardName();
    String idNo = localRecord.mCurrentEntity.getIdNO();
    String attachType = localRecord.mCurrentEntity.getIdRole();
    localRecord.showRecognizeDialog("证件识别中");
    String image = ImgBase64Converter.imgToBase64(dirPath + File.separator + "face.jpg");
    localRecord.mPresenter.authIDCard(name, idNo, aiType, attachType, localRecord.mBusiNo, image);
  }
}
