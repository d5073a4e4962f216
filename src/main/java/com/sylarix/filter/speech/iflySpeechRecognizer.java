/*
 * Wraps the iFlytek cloud SpeechRecognizer as a speech filter. startListening builds a recognizer
 * with dictation parameters and starts it; audio then arrives through writeBuffer and is pushed to
 * the engine with writeAudio. Each partial result is parsed and stored under its sn field, and the
 * joined text of all stored pieces goes to the callback. mIatResults is shared by printResult and
 * the start and stop paths, which clear it. Failures during init, start or recognition are
 * reported through fireCallback as a ResultBean carrying the error code.
 */
package com.sylarix.filter.speech;

import android.os.Bundle;
import android.util.Log;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.sylarix.APIContext;
import com.sylarix.common.BufferInfo;
import com.sylarix.common.ResultBean;
import com.sylarix.filter.AVRecogniseFilter;
import com.sylarix.filter.AVRecogniseManager;
import com.sylarix.filter.FilterType;
import com.sylarix.provider.ifly.iflyJsonParser;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class iflySpeechRecognizer extends AVRecogniseFilter {
    // 语音听写对象
    private SpeechRecognizer mIat;

    // 引擎类型
    private String _EngineType = "cloud";

    //语音路径
    private String _SpeechPath = "/msc";

    //音频格式
    private String _Audio_Format = "pcm";

    // 开头最长静音
    private String _BeginOfSpeech = "5000";

    // 末尾最长静音
    private String _EndOfSpeech = "2000";

    //语音解析识别结果缓存
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

    /** ============输出日志信息的TAG */
    private static final String TAG = "iflySpeechRecognizer";

    public iflySpeechRecognizer(AVRecogniseManager manager) {
        super(manager);
        this._filterType = FilterType.Speech;
    }
    //region override & private method

    /**
     * 初始化语音识别监听器。
     */
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d(TAG, "SpeechRecognizer init() code = " + code);
            // A nonzero code means the engine failed to initialise. It is only reported here; mIat
            // keeps the created object.
            if (code != 0) {
                fireCallback(new ResultBean(code, "语音识别初始化失败！"));
            }
        }
    };

    /**
     * 语音监听器。
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
            // 此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入
            Log.e(TAG, "mRecognizerListener.onBeginOfSpeech: 开始说话");
        }

        @Override
        public void onError(SpeechError error) {
            //停止语音识别
            fireCallback(new ResultBean(error.getErrorCode(), "语音识别出错，信息为" + error.getErrorDescription()));
            // Stopping after an error also clears the cached fragments, so the next session does
            // not join stale text.
            stopListening();
        }

        @Override
        public void onEndOfSpeech() {
            // 此回调表示：检测到了语音的尾端点，已经进入识别过程，不再接受语音输入
            Log.e(TAG, "mRecognizerListener.onEndOfSpeech: 结束说话或则语音的尾端点，不再接受语音输入!");
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // text is the whole transcript so far, not only this fragment.
            String text = printResult(results);
            Log.e(TAG, "----------------------------->>>onResult 识别结果为：" + text);

            ResultBean bean = new ResultBean(text);
            fireCallback(bean);

            // The ResultBean alone decides whether the session ends; isLast is not consulted.
            // Clearing the callback and cancelling the engine stops further results.
            if (!bean.isContinue()) {
                //完成事件解析，释放资源
                _resultCallback = null;
                mIat.cancel();
            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            //音量回调函数
            Log.d(TAG, "返回音频数据：" + data.length);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * Runs on every startListening, so each session gets a newly created recognizer and an empty
     * fragment cache. audio_source "-1" means no audio is recorded internally and only writeBuffer
     * feeds the engine.
     */
    private void setParams() {
        // 初始化识别对象
        mIat = SpeechRecognizer.createRecognizer(APIContext.getContext(), mInitListener);

        // 清空参数
        mIatResults.clear();

        //设置听写参数
        mIat.setParameter("params", null);

        // 设置引擎
        mIat.setParameter("engine_type", "cloud");

        // 设置返回结果格式
        mIat.setParameter("result_type", "json");

        //设置语言
        mIat.setParameter("language", "zh_cn");
        // 设置语言区域
        mIat.setParameter("accent", "mandarin");

        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter("vad_bos", _BeginOfSpeech);

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter("vad_eos", _EndOfSpeech);

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter("asr_ptt", "0");

        // 设置自定义音频来源，音频数据通过writeAudio写入
        mIat.setParameter("audio_source", "-1");
        //设置音频的编码格式
        mIat.setParameter("audio_format", this._Audio_Format);
    }

    /**
     * Fragments are keyed by sn in a LinkedHashMap, so they join in arrival order, and a repeated
     * sn replaces its text in place. For example, sn "1" → "你好" returns "你好", then sn "2" → "世界"
     * returns "你好世界". If the JSON cannot be read, sn stays null and the fragment is stored under a
     * null key.
     */
    private String printResult(RecognizerResult results) {
        String text = iflyJsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        return resultBuffer.toString().trim();
    }
    //endregion

    //region implements Filter interface
    @Override
    public void startListening() {
        setParams();
        // A nonzero return skips super.startListening, and the error reaches the caller only
        // through the callback.
        int ret = mIat.startListening(mRecognizerListener);
        if (ret != 0) {
            Log.e(TAG, "startListening: 识别语音失败,错误码：" + ret);
            fireCallback(new ResultBean(ret, "语音识别启动失败，错误码：" + ret));
            return;
        }

        // The base start runs only when the engine returned no error code.
        super.startListening();
    }

    @Override
    public void stopListening() {
        super.stopListening();

        // 清空参数
        mIatResults.clear();
        // The cache is cleared before the engine is stopped, so later fragments start a fresh
        // transcript.
        mIat.stopListening();
    }

    @Override
    public void release() {
        super.release();

        // mIat is null if release runs before any startListening.
        if (null != mIat) {
            // 退出时释放内容识别对象
            mIat.cancel();
            mIat.destroy();
        }
        this._resultCallback = null;
    }

    @Override
    public void writeBuffer(BufferInfo info) {
        // Frames are dropped while the filter is disabled or the engine is not listening, for
        // example after the end point is detected. Each frame is written whole, from offset 0.
        if (this._isEnabled && mIat.isListening()) {
            mIat.writeAudio(info.data, 0, info.data.length);
        }
    }
    //endregion

}
