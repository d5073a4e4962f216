/*
 * Counts faces in each frame with an OpenCV cascade classifier. A frame is wrapped in a
 * one-channel 8-bit Mat of the CameraSettings size, written to a PNG, and checked by a classifier
 * that init reloads from the model folder for every frame. The face count, or 0 when nothing is
 * found or the model fails to load, goes to the callback, and the PNG is deleted. When the result
 * says not to continue, the filter stops the source and drops its callback.
 */
package com.sylarix.filter.face;

import android.util.Log;

import com.sylarix.APIContext;
import com.sylarix.common.BufferInfo;
import com.sylarix.common.ResultBean;
import com.sylarix.filter.AVRecogniseFilter;
import com.sylarix.filter.AVRecogniseManager;
import com.sylarix.filter.FilterType;
import com.sylarix.recorder.thread.CameraSettings;
import com.sylarix.utils.FileUtils;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfRect;
import org.opencv.core.Rect;
import org.opencv.core.Size;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.objdetect.CascadeClassifier;

/**
 * openCV-人脸识别方案
 */
public class CvFaceDetector extends AVRecogniseFilter {
    private CascadeClassifier classifier;
    /**
     * Kept across frames so the previous native Mat can be released before a new one is made.
     */
    private Mat imgGray;

    //每次图像缩放的比例
    private double scaleFactor;
    //最小邻近检测数
    private int minNeighbors;
    //最小、最大检测尺寸
    private Size minSize;
    private Size maxSize;
    //识别用的对象mat
    private MatOfRect objects;

    // 最小识别尺寸

    private int mAbsoluteFaceSize = 0;
    //最小识别尺寸比例
    private float mRelativeFaceSize = 0.18f;

    private String TAG = "CvFaceDetector";

    public CvFaceDetector(AVRecogniseManager mAVRecogniseManager) {
        super(mAVRecogniseManager);
        this._filterType = FilterType.Face;
    }

    /**
     * 参数初始化。可以根据实际情况拟合封装类
     *
     * @param scaleFactor  每次图像缩放的比例
     * @param minNeighbors 最小特征数
     * @param minSize      最小识别图片大小
     * @param maxSize      最大识别图片大小
     * @return Boolean 是否初始化成功
     */
    public boolean init(double scaleFactor, int minNeighbors, Size minSize, Size maxSize) {
        // Reloaded from file on every call, and writeBuffer calls init once per frame.
        classifier = new CascadeClassifier(APIContext.getRootPath("model") + "/lbpcascade_frontalface.xml");
        this.scaleFactor = scaleFactor;
        this.minNeighbors = minNeighbors;
        this.minSize = minSize;
        this.maxSize = maxSize;
        //如果模型加载失败，返回错误
        if (classifier.empty()) {
            return false;
        }
        return true;
    }

    @Override
    public void writeBuffer(BufferInfo bufferInfo) {

        byte[] mData = bufferInfo.data;
        //初始化 Mat
        if (imgGray != null) {
            imgGray.release();
        }
        if (objects != null) {
            objects.release();
        }
        // Rows come from the height and columns from the width, one byte per pixel; put fills the
        // Mat row by row from index 0.
        imgGray = new Mat(CameraSettings.SRC_IMAGE_HEIGHT, CameraSettings.SRC_IMAGE_WIDTH, CvType.CV_8UC1);
        objects = new MatOfRect();
        imgGray.put(0, 0, mData);

        String filename = System.currentTimeMillis() + "";
        String filepath = APIContext.getRootPath("aiPic") + "cv_face.png";

        // Written to a fixed path, so each frame overwrites the last; both branches below delete
        // it.
        Imgcodecs.imwrite(filepath, imgGray);



        int height = imgGray.rows();

        // Worked out once, on the first frame; for a height of 480, round(480 * 0.18) =
        // round(86.4) = 86, and heights under 3 round to 0 and leave it at 0.
        if (mAbsoluteFaceSize == 0) {
            if (Math.round(height * mRelativeFaceSize) > 0) {
                mAbsoluteFaceSize = Math.round(height * mRelativeFaceSize);
            }
        }
        //初始化值传入识别器
        // A classifier that fails to load finds no face.
        boolean loaded = init(1.06, 3, new Size(mAbsoluteFaceSize, mAbsoluteFaceSize), new Size());
        Log.e(TAG, "writeBuffer: " + imgGray.cols());
        // detect returns null when nothing is found, so an empty result and a failed load both
        // take the zero-count branch.
        Rect[] facesArray = loaded ? detect(imgGray) : null;
        if (facesArray != null) {

            int faceNum = facesArray.length;
            ResultBean resultBean = new ResultBean(faceNum);
            FileUtils.deleteFile(filepath);
            fireCallback(resultBean);
            // Read after fireCallback returns; when false, the source is stopped and the callback
            // cleared, so later frames report to no one.
            if (!resultBean.isContinue()) {
                stopListening();
                _resultCallback = null;
            }

        } else {
            ResultBean resultBean = new ResultBean(0);
            FileUtils.deleteFile(filepath);
            fireCallback(resultBean);
            if (!resultBean.isContinue()) {
                stopListening();
                _resultCallback = null;
            }
        }

    }

    /**
     * 检测具体实现，如果无检测结果返回null
     *
     * @param aInputFrame
     * @return Rect[]  识别结果
     */
    public Rect[] detect(Mat aInputFrame) {
        //识别
        classifier.detectMultiScale(aInputFrame, objects, scaleFactor, minNeighbors, 2, minSize, maxSize);
        if (objects.empty()) {
            return null;
        } else {
            //返回结果
            return objects.toArray();
        }
    }

}
