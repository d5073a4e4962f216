// Stand-in for the iFlytek MSC SDK (com.iflytek.cloud, Msc.jar), which is not published on Maven.
// See SpeechRecognizer.java for the test settings the stand-in reads.
package com.iflytek.cloud;

import android.content.Context;
import android.util.Log;

/**
 * SDK 的全局初始化。创建识别/合成对象前必须先调用 createUtility，否则它们返回 null。
 */
public class SpeechUtility {
    private static final String TAG = "SpeechUtility";
    private static SpeechUtility sUtility;

    private final Context mContext;
    private final String mParams;

    private SpeechUtility(Context context, String params) {
        this.mContext = context;
        this.mParams = params;
    }

    /**
     * params 形如 "appid=xxxx"
     */
    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (sUtility == null) {
            sUtility = new SpeechUtility(context, params);
            Log.i(TAG, "createUtility: " + params);
        }
        return sUtility;
    }

    public static synchronized SpeechUtility getUtility() {
        return sUtility;
    }
}
