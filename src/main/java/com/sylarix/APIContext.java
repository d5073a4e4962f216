/*
 * Holds process-wide static state for recording and recognition: the application Context and
 * storage root set by initialise, the TRTC instance for remote recording, and public recording
 * flags. initialise also starts the speech utility and asynchronously requests an OCR access
 * token, logging the outcome. getContext and getRootPath rely on initialise having run; before
 * that, mContext and mRootPath are null. resetRecordValue puts the flags back between recordings.
 */
package com.sylarix;

import android.content.Context;
import android.util.Log;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechUtility;
import com.tencent.trtc.TRTCCloud;

import java.io.File;

/**
 * 录制与识别模块的全局上下文：应用 Context、文件根目录、识别 SDK 的初始化，
 * 以及供“视频损坏”报告使用的录制状态。应用启动时调用一次 initialise。
 */
public class APIContext {
    private static final String TAG = "APIContext";

    /**
     * 讯飞开放平台 appid，百度 OCR 的 API Key / Secret Key
     */
    private static final String IFLY_APP_ID = "IFLY_APP_ID";
    private static final String BAIDU_OCR_API_KEY = "BAIDU_OCR_API_KEY";
    private static final String BAIDU_OCR_SECRET_KEY = "BAIDU_OCR_SECRET_KEY";

    /**
     * Holds the application context, so a static reference does not keep an Activity alive.
     */
    private static Context mContext;
    /**
     * Must end with "/" because getRootPath appends the directory name directly.
     */
    private static String mRootPath;
    /**
     * 远程录制时的 TRTC 实例：录音线程把麦克风声音经它发出（自定义音频采集）。
     */
    private static TRTCCloud mTrtcCloud;

    //////////////////// 录制状态（每次录制前 resetRecordValue） ////////////////////

    /**
     * 视频编码器实际使用的颜色格式
     */
    public static int useColorFormat = 0;
    /**
     * 视频编码器支持的全部颜色格式，如 "[21, 19, 2135033992]"
     */
    public static String supportColorFormat = "";
    /**
     * 录制开始时的相机预览宽高
     */
    public static int preViewW = 0;
    /**
     * Pairs with preViewW; both return to 0 in resetRecordValue.
     */
    public static int preViewH = 0;
    /**
     * 录制是否只录屏，"true" / "false"
     */
    public static String onlyRecordScreen = "false";
    /**
     * 音频轨是否已加入混合器
     */
    public static boolean isAudioAdd = false;
    /**
     * 是否已有相机帧送去编码
     */
    public static boolean isVideoCameraAdd = false;
    /**
     * 是否已有屏幕帧送去编码
     */
    public static boolean isVideoScreenAdd = false;

    /**
     * 保存应用 Context 与根目录（以 "/" 结尾），并初始化讯飞语音与百度 OCR。
     */
    public static void initialise(Context context, String rootPath) {
        // Stores the application context even when an Activity is passed in.
        mContext = context.getApplicationContext();
        mRootPath = rootPath;

        // 讯飞：创建识别/合成对象前必须先创建 SpeechUtility
        SpeechUtility.createUtility(mContext, SpeechConstant.APPID + "=" + IFLY_APP_ID);

        // 百度 OCR：先取 token，之后的识别请求才会成功
        OCR.getInstance(mContext).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                Log.i(TAG, "百度 OCR 初始化成功");
            }

            @Override
            public void onError(OCRError error) {
                // A failed token request is only logged; nothing here retries it.
                Log.e(TAG, "百度 OCR 初始化失败：" + error.getErrorCode() + " " + error.getMessage());
            }
        }, mContext, BAIDU_OCR_API_KEY, BAIDU_OCR_SECRET_KEY);
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * 根目录下的子目录，不存在时创建；返回值以 "/" 结尾，如 getRootPath("aiPic") 得 "<root>/aiPic/"。
     */
    public static String getRootPath(String dir) {
        File file = new File(mRootPath + dir);
        // mkdirs also creates any missing parent directories.
        if (!file.exists()) {
            file.mkdirs();
        }
        // The path is returned whether or not mkdirs succeeded.
        return mRootPath + dir + "/";
    }

    /**
     * 登记（或以 null 清除）远程录制的 TRTC 实例
     */
    public static void initTrtcCloud(TRTCCloud trtcCloud) {
        mTrtcCloud = trtcCloud;
    }

    public static TRTCCloud getTrtcCloud() {
        return mTrtcCloud;
    }

    /**
     * 清空上一次录制留下的状态（onlyRecordScreen 由调用方自己设置）
     */
    public static void resetRecordValue() {
        // Each field goes back to its declared initial value.
        useColorFormat = 0;
        supportColorFormat = "";
        preViewW = 0;
        preViewH = 0;
        isAudioAdd = false;
        isVideoCameraAdd = false;
        isVideoScreenAdd = false;
    }
}
