/*
 * Builds one instance of each of seven recognisers at construction and keeps them in a list.
 * Incoming audio and video frames are handed on the caller's thread to every enabled filter of the
 * matching type. Each recognize method looks up a filter by type, gives it a source, registers the
 * callback and starts it. setAudioSource or setVideoSource should be called first, because a null
 * source is passed through and startListening then skips the source call.
 */
package com.sylarix.filter;

import android.os.Handler;
import android.util.Log;

import com.sylarix.common.BufferInfo;
import com.sylarix.common.IAVMediaSource;
import com.sylarix.common.IAVRecogniseFilter;
import com.sylarix.common.ResultBean;
import com.sylarix.common.ResultCallBack;
import com.sylarix.filter.QRdecoder.QRdecoder;
import com.sylarix.filter.esignature.ESignatureRecognizer;
import com.sylarix.filter.face.CvFaceDetector;
import com.sylarix.filter.idcard.BaiduIDCardRecognizer;
import com.sylarix.filter.ocr.BaiduOcrRecognizer;
import com.sylarix.filter.ocr.OutreachCardRecognizer;
import com.sylarix.filter.speech.iflySpeechRecognizer;

import java.util.ArrayList;
import java.util.List;

/**
 * 音视频识别模块管理器。
 * -- 管理各种识别器；集合接收外部来的音视频数据帧并发送至各个识别器；
 * -- 对外提供各识别方法。
 *
 */
public class AVRecogniseManager {
    private static final String TAG = "AVRecogniseManager";

    private IAVMediaSource mAudioSource;  // 音频数据源
    private IAVMediaSource mVideoSource;  // 视频数据源
    /**
     * Lookups scan this list in construction order and take the first filter whose type matches.
     */
    private List<IAVRecogniseFilter> mRecogniseFilters; // 识别引擎
    /**
     * Set after the first release so that a second call releases no filter again.
     */
    private boolean isdisposed = false;

    private Handler mHandler;

    public AVRecogniseManager() {
        // A Handler created with no arguments binds to the Looper of the constructing thread, so
        // the manager must be built on a thread that has one; only _recognizeDemo posts to it.
        mHandler = new Handler();
        mRecogniseFilters = new ArrayList<>();
        mRecogniseFilters.add(new iflySpeechRecognizer(this));
        mRecogniseFilters.add(new BaiduOcrRecognizer(this));
        mRecogniseFilters.add(new BaiduIDCardRecognizer(this));
        mRecogniseFilters.add(new CvFaceDetector(this));
        mRecogniseFilters.add(new QRdecoder(this));
        mRecogniseFilters.add(new OutreachCardRecognizer(this));
        mRecogniseFilters.add(new ESignatureRecognizer(this));
    }

    public void setAudioSource(IAVMediaSource audioSource) {
        mAudioSource = audioSource;
    }

    public void setVideoSource(IAVMediaSource videoSource) {
        mVideoSource = videoSource;
    }

    /**
     * 写入视频帧数据。
     *
     * @param bufferInfo
     */
    public void writeVideoBuffer(BufferInfo bufferInfo, FilterType filterType) {
        // The caller names the target type, and every enabled filter of that type gets the frame
        // in list order; for example, passing Face hands it to CvFaceDetector.writeBuffer.
        for (IAVRecogniseFilter recogniseFilter : mRecogniseFilters) {
            if (!recogniseFilter.isEnabled()) continue;
            if (recogniseFilter.filterType() == filterType)
                recogniseFilter.writeBuffer(bufferInfo);
        }
    }

    /**
     * 写入音频帧数据。
     *
     * @param bufferInfo
     */
    public void writeAudioBuffer(BufferInfo bufferInfo) {
        // Audio frames always go only to filters of type Speech.
        for (IAVRecogniseFilter recogniseFilter : mRecogniseFilters) {
            if (!recogniseFilter.isEnabled()) continue;
            if (recogniseFilter.filterType() == FilterType.Speech)
                recogniseFilter.writeBuffer(bufferInfo);
        }
    }

    /**
     * 释放
     */
    public void release() {
        for (IAVRecogniseFilter recogniseFilter : mRecogniseFilters) {
            // isdisposed changes only after the loop, so the first call releases every filter and
            // any later call releases none.
            if (!isdisposed) {
                recogniseFilter.release();
            }
        }
        isdisposed = true;
    }

    private IAVRecogniseFilter getRecogniseFilter(FilterType mFilterType) {
        for (IAVRecogniseFilter recogniseFilter : mRecogniseFilters) {
            if (recogniseFilter.filterType() == mFilterType)
                return recogniseFilter;
        }
        // The recognize methods call into the result directly, so each one needs a filter of its
        // type in the list.
        Log.e(TAG, "getRecogniseFilter: 没有找到当前的媒体过滤器，无法处理！");
        return null;
    }

    ////////////////////  结果回调-测试发 -- 可能用于统一回调 ////////////////////

    private void _recognizeDemo(final ResultCallBack resultCallBack, long autoStopTime) {
        // Runs on the handler's thread after 5000 ms and always reports a ResultBean built from 1.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ResultBean resultBean = new ResultBean(1);
                if (resultCallBack != null) {
                    resultCallBack.onCallback(resultBean);
                }
            }
        }, 5000);
    }

    ////////////////////  通用结果回调 ////////////////////

    /**
     * -- 语音识别
     *
     * @param resultCallBack 识别结果回调接口
     * @param autoStopTime   自动关闭时间
     */
    public void recognizeSpeech(ResultCallBack resultCallBack, long autoStopTime) {
        // Order matters: startListening forwards to the source, so the source is set first, and
        // the callback is set before start so the first results reach it.
        IAVRecogniseFilter recogniseFilter = getRecogniseFilter(FilterType.Speech);
        recogniseFilter.setMediaSource(mAudioSource);
        recogniseFilter.onResultCallback(resultCallBack);
        recogniseFilter.startListening();
    }

    /**
     * -- OCR识别
     *
     * @param resultCallBack
     * @param autoStopTime
     */
    public void recognizeOcr(ResultCallBack resultCallBack, long autoStopTime) {
        IAVRecogniseFilter recogniseFilter = getRecogniseFilter(FilterType.OCR);
        // All recognisers except speech read from the video source.
        recogniseFilter.setMediaSource(mVideoSource);
        recogniseFilter.onResultCallback(resultCallBack);
        recogniseFilter.startListening();
    }

    /**
     * -- 人脸检测
     *
     * @param resultCallBack
     * @param autoStopTime
     */
    public void recognizeFace(ResultCallBack resultCallBack, long autoStopTime) {
        IAVRecogniseFilter recogniseFilter = getRecogniseFilter(FilterType.Face);
        recogniseFilter.setMediaSource(mVideoSource);
        recogniseFilter.onResultCallback(resultCallBack);
        recogniseFilter.startListening();
    }

    /**
     * -- 识别身份证面部
     *
     * @param resultCallBack
     * @param autoStopTime
     */
    public void recognizeIDCard(ResultCallBack resultCallBack, long autoStopTime) {
        IAVRecogniseFilter recogniseFilter = getRecogniseFilter(FilterType.IDCard);
        recogniseFilter.setMediaSource(mVideoSource);
        recogniseFilter.onResultCallback(resultCallBack);
        recogniseFilter.startListening();
    }

    /**
     * -- 触达卡
     *
     * @param resultCallBack
     * @param autoStopTime
     */
    public void outreachCard(ResultCallBack resultCallBack, long autoStopTime) {
        IAVRecogniseFilter recogniseFilter = getRecogniseFilter(FilterType.OutreachCard);
        recogniseFilter.setMediaSource(mVideoSource);
        recogniseFilter.onResultCallback(resultCallBack);
        recogniseFilter.startListening();
    }

    /**
     * -- 电子印章
     *
     * @param resultCallBack
     * @param autoStopTime
     */
    public void recognizeESignature(ResultCallBack resultCallBack, long autoStopTime) {
        IAVRecogniseFilter recogniseFilter = getRecogniseFilter(FilterType.ESignature);
        recogniseFilter.setMediaSource(mVideoSource);
        recogniseFilter.onResultCallback(resultCallBack);
        recogniseFilter.startListening();
    }

    /**
     * -- 二维码解码
     *
     * @param resultCallBack
     * @param autoStopTime
     */
    public void qrDecoder(ResultCallBack resultCallBack, long autoStopTime) {
        IAVRecogniseFilter recogniseFilter = getRecogniseFilter(FilterType.QRDecoder);
        recogniseFilter.setMediaSource(mVideoSource);
        recogniseFilter.onResultCallback(resultCallBack);
        recogniseFilter.startListening();
    }
}
