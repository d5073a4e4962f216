/*
 * Speaks a text aloud through a process-wide iFlytek cloud speech synthesizer and reports progress
 * to a caller-supplied Handler. initialGoogleTts creates the synthesizer, and its init callback
 * applies voice, pitch, volume and speed parameters. startSpeak normalises the text, keeps it in
 * originString and speaks the first chunk of at most perNum characters. Each time a chunk
 * finishes, onCompleted speaks the next chunk from currentReadSize until the text is used up. The
 * Handler gets message 0 when speech begins, 1 when the whole text is done and 2 on a synthesis
 * error, while isReading tracks whether speech is in progress.
 */
package com.sylarix.er.a.kunlun.business.home.record.localrecord.helper;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.sylarix.er.a.kunlun.utils.StringUtil;
import com.sylarix.er.a.kunlun.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class LocalRecordSpeakHelperXF {
    private static final String TAG = "LocalRecordSpeakHelperX";
    /**
     * Volatile so the double-checked null test in getInstance sees a fully built instance from any
     * thread.
     */
    private static volatile LocalRecordSpeakHelperXF localRecordSpeakHelper;
    private Context mContext;
    //普通合成对象
    private SpeechSynthesizer mTts;
    /**
     * Speed level as a string; setParam maps "9", "5" and "2" to engine speeds, and the default
     * "2" becomes 50.
     */
    private String mSpeed = "2";
    private Handler mHandler;
    private boolean isReading = false;

    /**
     * originString is the whole normalised text, currentReadSize is the offset of the first
     * character not yet sent to the engine, and perNum is the largest chunk sent in one
     * startSpeaking call.
     */
    private String originString="";
    private int currentReadSize=0;
    private int perNum = 1900;

    /**
     * 将构造函数设置为私有，防止使用new创建对象
     */
    private LocalRecordSpeakHelperXF(Context context) {
        this.mContext = context;
    }

    /**
     * 返回实例
     */
    public static LocalRecordSpeakHelperXF getInstance(Context context) {
        // Double-checked locking: the first call builds the instance, and later calls return it
        // without locking; the instance keeps the application context, not the caller's context.
        if (localRecordSpeakHelper == null) {
            synchronized (LocalRecordSpeakHelper.class) {
                if (localRecordSpeakHelper == null) {
                    localRecordSpeakHelper = new LocalRecordSpeakHelperXF(context.getApplicationContext());
                }
            }
        }
        return localRecordSpeakHelper;
    }

    public void setSpeed(String speed) {
        // A null or empty speed is ignored; the value is read only by setParam, which runs from
        // the init callback, so it must be set before initialGoogleTts to take effect.
        if (!StringUtil.isEmpty(speed)) {
            mSpeed = speed;
        }
    }

    public void setOnLocalSpeakListener(Handler context) {
        // The Handler is used without a null check by the synthesis callbacks, so it must be set
        // before startSpeak.
        mHandler = context;
    }

    public void setIsReading(boolean reading) {
        Log.d("qqq","00000"+isReading);
        isReading = reading;
    }

    public boolean isReading() {
        Log.d("qqq","11111"+isReading);
        return isReading;
    }

    public interface LocalSpeakListener {
        void onSpeakStart(String key);

        void onSpeakDone(String key);

        void onSpeakError(String key);
    }

    public void initialGoogleTts() {
        // Synthesis parameters are not set here; mTtsInitListener applies them only when
        // initialisation reports code 0.
        mTts = SpeechSynthesizer.createSynthesizer(mContext, mTtsInitListener);
    }

    /**
     * 将语速转换成在线合成的同时数字格式
     */
    private void setParam() {
        // Unknown levels fall back to 60; for example "5" and "7" both give 60, and "2" gives 50.
        String speed = "60";

        if ("9".equals(mSpeed)) {
            speed = "70";

        } else if ("5".equals(mSpeed)) {
            speed = "60";

        } else if ("2".equals(mSpeed)) {
            speed = "50";

        }

        // 清空参数
        mTts.setParameter("params", null);
        // 根据合成引擎设置相应参数

        mTts.setParameter("engine_type", "cloud");

        mTts.setParameter("tts_data_notify", "1");

        // 设置在线合成发音人
        mTts.setParameter("voice_name", "x2_yifei");
        // 设置合成语速
        mTts.setParameter("speed", speed);
        // 设置合成音调
        mTts.setParameter("pitch", "50");
        // 设置合成音量
        mTts.setParameter("volume", "50");

    }

    /**
     * 合成对象初始化回调
     */
    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            // On a nonzero code the user sees a toast and setParam is skipped, so none of the
            // parameters below are applied.
            if (code != 0) {
                ToastUtil.showShort(mContext, "初始化失败,错误码：" + code + " 请重新尝试");
            } else {
                // 初始化成功，设置合成参数
                setParam();
            }
        }
    };

    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            Log.d("qweee", "begin:" + System.currentTimeMillis());
            // Each chunk is started by its own startSpeaking call, so a long text can send message
            // 0 more than once.
            mHandler.sendEmptyMessage(0);
            isReading = true;
        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onSpeakResumed() {
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
        }

        @Override
        public void onCompleted(SpeechError error) {

            if (error == null) {
                // 文本过长时分段合成，当前段播放完成后继续合成下一段
                if (currentReadSize<originString.length()) {
                    // When no more than perNum characters remain, the rest goes in one call and
                    // the offset jumps to the end of the text.
                    if ((originString.length()-currentReadSize)<=perNum){
                        String tempString = originString.substring(currentReadSize);
                        int code = mTts.startSpeaking(tempString, mTtsListener);
                        if (code != 0) {
                            ToastUtil.showShort(mContext, "语音合成失败,错误码: " + code);
                            isReading=false;
                        }
                        currentReadSize=originString.length();
                    }else {
                        String tempString = originString.substring(currentReadSize, currentReadSize + perNum);
                        int code = mTts.startSpeaking(tempString, mTtsListener);
                        if (code != 0) {
                            ToastUtil.showShort(mContext, "语音合成失败,错误码: " + code);
                            isReading=false;
                        }
                        currentReadSize=currentReadSize+perNum;
                    }
                }else {
                    // Reached only after the final chunk completes, so message 1 means the whole
                    // text has been spoken.
                    mHandler.sendEmptyMessage(1);
                    isReading = false;
                    Log.d("qweee", "wancheng:" + System.currentTimeMillis());
                }
            } else if (error != null) {
                // On an error the offset does not advance and no further chunk is started, so the
                // rest of the text is not spoken; the Handler gets message 2.
                Log.d(TAG, "onCompleted: error---" + error.getErrorCode() + ":" + error.getErrorDescription());
                mHandler.sendEmptyMessage(2);
                isReading = false;
                ToastUtil.showShort(mContext, "语音合成失败,错误码: " + error.getErrorCode() + ":" + error.getErrorDescription());
                Log.d("qweee", "error:" + System.currentTimeMillis());
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            Log.d("qweee", "event:" + System.currentTimeMillis());
            if (20001 == eventType) {
                obj.getString("audio_url");
            }
        }
    };

    /**
     * Cuts text into pieces of 200 characters, with a shorter last piece: 450 characters give 200,
     * 200 and 50, and an empty string gives an empty list.
     */
    public static List<String> splitContent(String text) {
        List<String> texts = new ArrayList<>();
        int maxSize = 200;
        int count = 0;
        while (count < text.length()) {
            // Shrinks the last piece so substring never runs past the end of the text.
            if (count + maxSize > text.length()) {
                maxSize = text.length() - count;
            }
            String result = text.substring(count, count + maxSize);
            texts.add(result);
            count = count + maxSize;
        }
        return texts;
    }

    public void startSpeak(String originText) {
        if (mTts == null) {
            ToastUtil.showShort(mContext, "播放对象为空");
            return;
        }
        if (StringUtil.isEmpty(originText)) {
            ToastUtil.showShort(mContext, "播放内容为空");
            return;
        }

        // Resetting the offset makes any earlier text give way to this one, because onCompleted
        // reads only originString and currentReadSize.
        isReading = true;
        currentReadSize = 0;

        //将中文标点转换为英文标点
        String text = originText
                .replaceAll("，", ",")
                .replaceAll("。", ",")
                .replaceAll("！", "!")
                .replaceAll("？", "?")
                .replaceAll("；", ";");
        originString=text;
        Log.d("qweee", "startSpeak:" + System.currentTimeMillis());
        // Sends the whole text if it fits in one chunk, otherwise only the first perNum
        // characters; onCompleted sends the rest.
        if (text.length()<=perNum){
            int code = mTts.startSpeaking(text, mTtsListener);
            if (code != 0) {
                ToastUtil.showShort(mContext, "语音合成失败,错误码: " + code);
                isReading=false;
            }
            currentReadSize=text.length();
        }else {
            String tempString = text.substring(currentReadSize, currentReadSize + perNum);
            int code = mTts.startSpeaking(tempString, mTtsListener);
            if (code != 0) {
                ToastUtil.showShort(mContext, "语音合成失败,错误码: " + code);
                isReading=false;
            }
            currentReadSize=currentReadSize+perNum;
        }

    }


    /**
     * 停止播放并销毁合成对象
     */
    public void release() {
        // Stops current speech and destroys the synthesizer; mTts keeps its reference afterwards.
        if (mTts != null) {
            mTts.stopSpeaking();
            mTts.destroy();
        }
    }


}
