/*
 * Reads text aloud through one shared Android TextToSpeech engine and reports progress to a
 * Handler. initialGoogleTts must run before startSpeak: it creates the engine, sets Chinese
 * language, pitch and rate, and installs the progress listener. startSpeak normalizes punctuation,
 * splits long or "$$"-marked text into utterances with ids "0".."n" and stores the last id in
 * totalSize. The listener sends message 0 when utterance "0" starts, message 1 when the last one
 * finishes and message 2 on any error, and keeps isReading in step. setOnLocalSpeakListener must
 * supply the Handler before speech starts, since the listener uses it without a null check.
 */
package com.sylarix.er.a.kunlun.business.home.record.localrecord.helper;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.widget.Toast;

import com.sylarix.er.a.kunlun.global.Constant;
import com.sylarix.er.a.kunlun.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocalRecordSpeakHelper {

    TextToSpeech textToSpeech = null;

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile LocalRecordSpeakHelper localRecordSpeakHelper;

    private Handler mHandler;
    /**
     * Rate code read only inside onInit: "9", "5" or "2"; any other value skips the
     * engine-specific rate choice.
     */
    private String mSpeed = "2";
    private Context mContext;
    private volatile boolean isReading = false;
    /**
     * Utterance id of the last queued segment as a string; its onDone marks the end of reading.
     */
    private String totalSize = "0";

    private LocalRecordSpeakHelper(Context context) {
        this.mContext = context;
    }


    public static LocalRecordSpeakHelper getInstance(Context context) {
        if (localRecordSpeakHelper == null) {
            synchronized (LocalRecordSpeakHelper.class) {
                if (localRecordSpeakHelper == null) {
                    // Keeps the application context, so the singleton does not hold on to an
                    // Activity.
                    localRecordSpeakHelper = new LocalRecordSpeakHelper(context.getApplicationContext());
                }
            }
        }
        return localRecordSpeakHelper;
    }


    public void setSpeed(String speed) {

        if (!StringUtil.isEmpty(speed)) {
            mSpeed = speed;
        }
    }

    public void setOnLocalSpeakListener(Handler handler) {
        this.mHandler = handler;
    }

    public void setIsReading(boolean reading) {
        Log.d("qqq", "00000" + isReading);
        isReading = reading;
    }

    public boolean isReading(){
        Log.d("qqq", "11111" + isReading);
        return isReading;
    }

    public void initialGoogleTts() {

        // 初始化语音播报
        textToSpeech = new TextToSpeech(mContext, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    int result = textToSpeech.setLanguage(Locale.CHINA);// 设置语言包--普通话
                    String defaultEngine = textToSpeech.getDefaultEngine();// 获取默认语音
                    textToSpeech.setPitch(1);//1.0是常规.
                    Log.d("qaz", defaultEngine);
                    //语音阅读引擎加强版
                    if ("com.iflytek.speechcloud".equals(defaultEngine)) {
                        if ("9".equals(mSpeed)) {//超快
                            textToSpeech.setSpeechRate(2f);
                        } else if ("5".equals(mSpeed)) {//普通
                            textToSpeech.setSpeechRate(1.5f);
                        } else if ("2".equals(mSpeed)) {//慢速
                            textToSpeech.setSpeechRate(1.0f);
                        }
                    } else {//其他语音引擎
                        if ("9".equals(mSpeed)) {//超快
                            textToSpeech.setSpeechRate(8f);
                        } else if ("5".equals(mSpeed)) {//普通
                            textToSpeech.setSpeechRate(5.0f);
                        } else if ("2".equals(mSpeed)) {//慢速
                            textToSpeech.setSpeechRate(2.0f);
                        }
                    }
                    // 最终以配置的语速为准，解析失败时使用默认语速2.0
                    float f = 2.0f;
                    try {
                        f = Float.parseFloat(Constant.ztSpeed);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    textToSpeech.setSpeechRate(f);

                    // The language result is checked only after the rates are set; a missing
                    // language shows a Toast but the engine stays usable.
                    if (result != TextToSpeech.LANG_COUNTRY_AVAILABLE
                            && result != TextToSpeech.LANG_AVAILABLE) {
                        Toast.makeText(mContext, "TTS暂时不支持这种语音的朗读！", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                // Only the first segment reports start, so a multi-part message sends message 0
                // once.
                if ("0".equals(utteranceId)) {
                    mHandler.sendEmptyMessage(0);
                    isReading = true;
                }
            }

            @Override
            public void onDone(String utteranceId) {
                // Compares with totalSize, so with "a$$b$$c" only id "2" sends message 1.
                if (totalSize.equals(utteranceId)) {
                    mHandler.sendEmptyMessage(1);
                    isReading = false;
                    Log.d("qqq", "33333" + isReading);
                }

            }

            @Override
            public void onError(String utteranceId) {
                // An error in any segment sends message 2 and clears isReading.
                mHandler.sendEmptyMessage(2);
                isReading = false;
                Log.d("qqq", "444444" + isReading);
            }
        });

    }

    public void startSpeak(String message) {
        // Resets the last id for a single utterance; the chain below also turns "。" into a comma,
        // hyphens into spaces, and runs of two or more spaces (pattern " + ") into one.
        totalSize = "0";
        //将全角逗号句号感叹号等符号换成半角的
        message = message.replaceAll("，", ",").replaceAll("。", ",").replaceAll("！", "!")
                .replaceAll("？", "?").replaceAll("-", " ").replaceAll(" + ", " ")
                .replaceAll("；",";");

        List<String> messes = new ArrayList<>();
        //需要版本大于5.0，含分段标记或长度大于500时分段播放
        int styleIndex = TextToSpeech.QUEUE_ADD;//QUEUE_FLUSH：播放本段将会停止之前的朗读；QUEUE_ADD，加入朗读队列
        // The four-argument speak with an utterance id needs API 21; on older versions nothing is
        // spoken.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            if (message.contains("$$")){
                //分页分段加载
                String[] originals = message.split("\\$\\$");
                // String.split drops trailing empty parts, so "a$$b$$" gives two parts and
                // totalSize "1".
                totalSize = (originals.length - 1) + "";

                for (int i = 0; i < originals.length; i++) {
                    if (textToSpeech != null) {
                        // The first segment flushes earlier speech and the rest are queued, so
                        // segments play in order.
                        textToSpeech.speak(originals[i], i == 0 ? TextToSpeech.QUEUE_FLUSH : styleIndex, null, i + "");
                    }
                }


            }else {
                if (message.length() > 500) {
                    messes = new ArrayList<>();
                    messes = splitContent(message);
                    // e.g. a 520-character message splits into 200, 200 and 120 characters, making
                    // totalSize "2".
                    totalSize = (messes.size() - 1) + "";
                    //添加到语音列表里进行阅读
                    for (int i = 0; i < messes.size(); i++) {
                        if (textToSpeech != null) {
                            textToSpeech.speak(messes.get(i), i == 0 ? TextToSpeech.QUEUE_FLUSH : styleIndex, null, i + "");
                        }
                    }
                }else {
                    if (textToSpeech != null) {
                        // QUEUE_FLUSH stops any earlier speech, while the segmented paths flush on
                        // the first segment and queue the rest with QUEUE_ADD.
                        textToSpeech.speak(message, TextToSpeech.QUEUE_FLUSH, null, "0");
                    }
                }
            }


        }
        // Set right away on every path, before the engine reports onStart.
        isReading = true;
    }

    /**
     * Cuts into consecutive 200-character pieces with a shorter last one, e.g. 450 gives 200, 200,
     * 50; an empty string gives an empty list.
     */
    public static List<String> splitContent(String content) {
        List<String> contents = new ArrayList<>();
        int limitSize = 200;
        int startIndex = 0;
        while (startIndex < content.length()) {
            if (startIndex + limitSize > content.length()) {
                limitSize = content.length() - startIndex;
            }
            String smallContent = content.substring(startIndex, startIndex + limitSize);
            contents.add(smallContent);
            startIndex = startIndex + limitSize;
        }
        return contents;
    }


    public interface LocalSpeakListener {
        void onSpeakStart(String message);

        void onSpeakDone(String message);

        void onSpeakError(String message);
    }


    /**
     * Stops speech before shutting the engine down; after the field is nulled, startSpeak speaks
     * nothing until initialGoogleTts runs again.
     */
    public void release() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
            textToSpeech = null;
        }
    }

}
