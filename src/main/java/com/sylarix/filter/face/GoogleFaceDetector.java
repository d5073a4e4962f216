/*
 * A second Face recogniser that uses Android's FaceDetector; the manager builds CvFaceDetector
 * instead. Each NV21 frame is compressed to a JPEG at quality 80, decoded to a Bitmap, copied as
 * RGB_565, and searched for up to MAX_FACES faces. The count goes to the callback. When the result
 * says to continue, startListening is called again, so the source gets startfilter once per frame.
 */
package com.sylarix.filter.face;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.FaceDetector;

import com.sylarix.common.BufferInfo;
import com.sylarix.common.ResultBean;
import com.sylarix.filter.AVRecogniseFilter;
import com.sylarix.filter.AVRecogniseManager;
import com.sylarix.filter.FilterType;
import com.sylarix.recorder.thread.CameraSettings;

import java.io.ByteArrayOutputStream;

/**
 * google-谷歌人脸识别方案
 */
public class GoogleFaceDetector extends AVRecogniseFilter {

    private int MAX_FACES = 7;

    public GoogleFaceDetector(AVRecogniseManager avRecogniseManager) {
        super(avRecogniseManager);
        this._filterType = FilterType.Face;
    }

    @Override
    public void writeBuffer(BufferInfo bufferInfo) {
        YuvImage yuv_image = new YuvImage(bufferInfo.data, ImageFormat.NV21, bufferInfo.frameWidth, bufferInfo.frameHeight, null);
        try {

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            yuv_image.compressToJpeg(new Rect(0, 0, bufferInfo.frameWidth, bufferInfo.frameHeight), 80, baos);
            Bitmap source = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.size());
            Matrix matrix = new Matrix();
            matrix.reset();
            // The matrix is reset to identity, so this makes an unrotated copy of the decoded
            // bitmap.
            Bitmap rotaBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
            Bitmap rtnBitmap = rotaBitmap
                    .copy(Bitmap.Config.RGB_565, true);
            // findFaces needs a bitmap of exactly these dimensions, so the frame size must equal
            // the CameraSettings size.
            FaceDetector faceDetector = new FaceDetector(CameraSettings.SRC_IMAGE_WIDTH, CameraSettings.SRC_IMAGE_HEIGHT, MAX_FACES);
            FaceDetector.Face[] faces = new FaceDetector.Face[MAX_FACES];
            int num_face = faceDetector.findFaces(rtnBitmap, faces);
            ResultBean resultBean = new ResultBean(num_face);

            fireCallback(resultBean);
            // Restarting after each frame keeps detection going for as long as the callback's
            // result asks to continue.
            if (resultBean.isContinue()) {
                startListening();
            }
            baos.close();

        } catch (Exception e) {
            // Any failure, including a size mismatch, is printed, and that frame is reported
            // with no faces found.
            e.printStackTrace();
            ResultBean resultBean = new ResultBean(0);
            fireCallback(resultBean);
            if (resultBean.isContinue()) {
                startListening();
            }
        }



    }

}
