/*
 * Erodes a bitmap through OpenCV and returns the result as a new ARGB_8888 bitmap.
 */
package org.opencv.qrdecode;

import android.graphics.Bitmap;

import org.opencv.android.Utils;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public class QR_dilate {
    public Bitmap dilateThreshold(Bitmap bitmap,int width,int height) {
        Mat mat1 = new Mat();
        Mat mat = new Mat(width,height, CvType.CV_8UC4);

        Utils.bitmapToMat(bitmap, mat1);

        // Erosion takes the minimum over this 3x3 ellipse, so bright areas shrink and dark marks
        // grow by about one pixel per side.
        Mat elementMat = Imgproc.getStructuringElement (Imgproc.MORPH_ELLIPSE, new Size(3,3));
        Imgproc.erode ( mat1,mat,elementMat);
        Bitmap resultBmp = null;
        // The output bitmap takes the eroded Mat's dimensions.
        resultBmp = Bitmap.createBitmap(mat.width(), mat.height(), Bitmap.Config.ARGB_8888);
        /** 将Mat转换成Bitmap图片 */
        Utils.matToBitmap(mat, resultBmp);

        return resultBmp;
    }
}
