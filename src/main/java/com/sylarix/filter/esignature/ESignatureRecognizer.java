/*
 * Scores each camera frame against a reference seal image. startListening creates the native
 * detector once. writeBuffer then wraps each frame's bytes in a single-channel Mat, lets
 * ExtractSignature rewrite it in place, copies the result out, and passes it to the detector. The
 * score is then sent through fireCallback.
 */
package com.sylarix.filter.esignature;

import com.sylarix.APIContext;
import com.sylarix.common.BufferInfo;
import com.sylarix.common.ResultBean;
import com.sylarix.filter.AVRecogniseFilter;
import com.sylarix.filter.AVRecogniseManager;
import com.sylarix.filter.FilterType;
import com.sylarix.recorder.thread.CameraSettings;

import org.opencv.android.ESignatureDetector;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.eSignature.ExtractSignature;

/**
 * 电子印章识别：相机帧的亮度平面先经 ExtractSignature 提取印章，再由 ESignatureDetector 与参考印章图
 * 做特征匹配，回调匹配分数（Float，0 为不匹配）。
 */
public class ESignatureRecognizer extends AVRecogniseFilter {
    /**
     * The reference image path is fixed at construction and passed to detectEsign on every frame.
     */
    private String filepath = APIContext.getRootPath("aiPic") + "test_esignature.jpg";
    private ESignatureDetector mDetector;
    private ExtractSignature mExtractSignature = new ExtractSignature();

    public ESignatureRecognizer(AVRecogniseManager manager) {
        super(manager);
        this._filterType = FilterType.ESignature;
    }

    /**
     * 参考印章图在开始识别时读取一次（ESignatureDetector 的构造方法读取）
     */
    @Override
    public void startListening() {
        // The detector is created lazily once and reused across later startListening calls.
        if (mDetector == null) {
            mDetector = new ESignatureDetector();
        }
        super.startListening();
    }

    @Override
    public void writeBuffer(BufferInfo bufferInfo) {
        int w = CameraSettings.SRC_IMAGE_WIDTH;
        int h = CameraSettings.SRC_IMAGE_HEIGHT;
        // The Mat is h rows by w columns with one byte per pixel, sized from CameraSettings rather
        // than from the buffer.
        Mat gray = new Mat(h, w, CvType.CV_8UC1);
        gray.put(0, 0, bufferInfo.data);
        mExtractSignature.extractSignature(gray);
        byte[] data = new byte[w * h];
        // extractSignature changes gray in place, so the bytes copied out here are the processed
        // image, not the raw frame.
        gray.get(0, 0, data);
        // A new native Mat is allocated for every frame, so it is released here each time.
        gray.release();
        float score = mDetector.detectEsign(data, w, h, filepath);
        fireCallback(new ResultBean(Float.valueOf(score)));
    }
}
