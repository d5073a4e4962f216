// Stand-in for the iFlytek MSC SDK (com.iflytek.cloud, Msc.jar), which is not published on Maven.
//
// There is no speech service here: the recognizer "hears" the text the tester supplies.
//   -Diflytek.stub.text=...        the text heard by every recognition session (UTF-8), or
//   -Diflytek.stub.textFile=PATH   a UTF-8 file whose (trimmed) content is the text heard; it is
//                                  read again at each startListening, so a test can change it.
//   -Diflytek.stub.delayMs=N       milliseconds from startListening to the first result (default 500).
// The text property wins over the file. With neither (or empty text) the session ends with
// SpeechError 10118 ("您好像没有说话哦") after the same delay, as the real SDK does on silence.
// As the service does for a short utterance, the whole text comes in one JSON result
// {"sn":1,"ls":false,"bg":0,"ed":0,"ws":[{"bg":0,"cw":[{"sc":0,"w":"字"}]},...]} (one word per
// Chinese character, runs of ASCII letters/digits as one word), followed by a closing result
// {"sn":2,"ls":true,...} delivered with isLast=true, which holds the text's final punctuation mark
// if any, else no words. With asr_ptt=0 punctuation is dropped, otherwise each mark is its own word;
// whitespace is dropped. All listener calls run on the main Looper (under Robolectric: advance the
// main looper).
// The synthesizer's timing setting is described in SpeechSynthesizer.java.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 语音听写
 */
public class SpeechRecognizer {
    private static final String TAG = "SpeechRecognizer";

    public static final String PROP_TEXT = "iflytek.stub.text";
    public static final String PROP_TEXT_FILE = "iflytek.stub.textFile";
    public static final String PROP_DELAY_MS = "iflytek.stub.delayMs";
    private static final long DEFAULT_DELAY_MS = 500;

    /**
     * 没有检测到说话
     */
    public static final int ERROR_NO_SPEECH = 10118;

    private static final String PUNCTUATION = "，。！？；：、,.!?;:";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> mParams = new HashMap<>();
    private RecognizerListener mListener;
    private volatile boolean isListening = false;
    /**
     * 每次 startListening 加一；回调发现会话已换（或被取消）就不再执行
     */
    private int mSession = 0;

    private SpeechRecognizer(Context context, final InitListener listener) {
        if (listener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
    }

    /**
     * 创建听写对象；SpeechUtility 尚未创建时返回 null。
     */
    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        if (SpeechUtility.getUtility() == null) {
            Log.e(TAG, "createRecognizer: SpeechUtility not created");
            return null;
        }
        return new SpeechRecognizer(context, listener);
    }

    /**
     * 设置参数；("params", null) 清空全部参数。
     */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            mParams.clear();
        } else if (value == null) {
            mParams.remove(key);
        } else {
            mParams.put(key, value);
        }
        return true;
    }

    /**
     * 开始一次听写会话，返回 0。之前未结束的会话被取消。
     */
    public int startListening(RecognizerListener listener) {
        final int session = ++mSession;
        mListener = listener;
        isListening = true;
        final String text = heardText();
        final boolean punctuation = !"0".equals(mParams.get("asr_ptt"));
        long delay = Long.getLong(PROP_DELAY_MS, DEFAULT_DELAY_MS);

        post(session, 0, new Runnable() {
            @Override
            public void run() {
                mListener.onBeginOfSpeech();
            }
        });
        final List<String> results = text == null ? new ArrayList<String>() : buildResults(text, punctuation);
        if (results.isEmpty()) {
            post(session, delay, new Runnable() {
                @Override
                public void run() {
                    isListening = false;
                    mListener.onError(new SpeechError(ERROR_NO_SPEECH, "您好像没有说话哦."));
                }
            });
            return 0;
        }
        post(session, delay, new Runnable() {
            @Override
            public void run() {
                isListening = false;
                mListener.onEndOfSpeech();
            }
        });
        for (int i = 0; i < results.size(); i++) {
            final String json = results.get(i);
            final boolean isLast = i == results.size() - 1;
            post(session, delay, new Runnable() {
                @Override
                public void run() {
                    mListener.onResult(new RecognizerResult(json), isLast);
                }
            });
        }
        return 0;
    }

    /**
     * 结束录音输入；已识别的结果仍会回调。
     */
    public void stopListening() {
        isListening = false;
    }

    /**
     * 取消会话，之后不再有任何回调。
     */
    public void cancel() {
        mSession++;
        isListening = false;
    }

    public boolean destroy() {
        cancel();
        return true;
    }

    /**
     * 会话是否还在接收声音（开始后到说话结束、出错、stopListening 或 cancel 之前）。
     */
    public boolean isListening() {
        return isListening;
    }

    /**
     * 写入外部音频（audio_source=-1 时），按 PCM 16 位计算音量（0-30）回调 onVolumeChanged。返回 0。
     */
    public int writeAudio(byte[] data, int offset, int length) {
        if (!isListening) {
            return 0;
        }
        long sum = 0;
        int samples = length / 2;
        for (int i = 0; i < samples; i++) {
            int p = offset + 2 * i;
            short s = (short) ((data[p] & 0xff) | (data[p + 1] << 8));
            sum += (long) s * s;
        }
        double rms = samples == 0 ? 0 : Math.sqrt((double) sum / samples);
        final int volume = (int) Math.min(30, rms * 30 / 8000);
        final byte[] copy = new byte[length];
        System.arraycopy(data, offset, copy, 0, length);
        post(mSession, 0, new Runnable() {
            @Override
            public void run() {
                mListener.onVolumeChanged(volume, copy);
            }
        });
        return 0;
    }

    private void post(final int session, long delayMs, final Runnable runnable) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (session == mSession) {
                    runnable.run();
                }
            }
        }, delayMs);
    }

    /**
     * 测试设定的“听到的”文本：系统属性 iflytek.stub.text，否则 iflytek.stub.textFile 文件内容。
     */
    private static String heardText() {
        String text = System.getProperty(PROP_TEXT);
        if (text != null) {
            return text.trim();
        }
        String path = System.getProperty(PROP_TEXT_FILE);
        if (path == null) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            Log.e(TAG, "cannot read " + path + ": " + e);
            return null;
        }
    }

    /**
     * 听写结果：第一条含全部词（句末标点除外），第二条（ls=true）只含句末标点或为空。
     * 没有任何词时返回空列表。
     */
    static List<String> buildResults(String text, boolean punctuation) {
        List<String> words = new ArrayList<>();
        StringBuilder latin = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 128 && Character.isLetterOrDigit(c)) {
                latin.append(c);
                continue;
            }
            if (latin.length() > 0) {
                words.add(latin.toString());
                latin.setLength(0);
            }
            boolean isPunctuation = PUNCTUATION.indexOf(c) >= 0;
            if (Character.isWhitespace(c) || (isPunctuation && !punctuation)) {
                continue;
            }
            words.add(String.valueOf(c));
        }
        if (latin.length() > 0) {
            words.add(latin.toString());
        }
        List<String> results = new ArrayList<>();
        if (words.isEmpty()) {
            return results;
        }
        List<String> last = new ArrayList<>();
        String tail = words.get(words.size() - 1);
        if (words.size() > 1 && tail.length() == 1 && PUNCTUATION.indexOf(tail.charAt(0)) >= 0) {
            last.add(words.remove(words.size() - 1));
        }
        int position = 0;
        for (String word : words) {
            position += word.length();
        }
        results.add(result(1, false, words, 0));
        results.add(result(2, true, last, position));
        return results;
    }

    private static String result(int sn, boolean isLast, List<String> words, int position) {
        try {
            JSONObject result = new JSONObject();
            result.put("sn", sn);
            result.put("ls", isLast);
            result.put("bg", 0);
            result.put("ed", 0);
            JSONArray ws = new JSONArray();
            for (String word : words) {
                JSONObject cw = new JSONObject();
                cw.put("sc", 0);
                cw.put("w", word);
                JSONObject item = new JSONObject();
                item.put("bg", position);
                item.put("cw", new JSONArray().put(cw));
                ws.put(item);
                position += word.length();
            }
            result.put("ws", ws);
            return result.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
