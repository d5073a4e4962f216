// Stand-in for the iFlytek MSC SDK (com.iflytek.cloud, Msc.jar), which is not published on Maven.
//
// Synthesis makes no sound: startSpeaking "plays" the text over a time worked out from its length,
// reporting onSpeakBegin, then onBufferProgress / onSpeakProgress in ten steps, then
// onCompleted(null), all on the main Looper.
//   -Diflytek.stub.ttsMsPerChar=N   play time per character at speed 50 (default 200 ms); the
//                                   "speed" parameter (0-100) scales it, e.g. speed 70 plays
//                                   50/70 of that time per character.
// The recognizer's settings are described in SpeechRecognizer.java.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 语音合成
 */
public class SpeechSynthesizer {
    private static final String TAG = "SpeechSynthesizer";

    public static final String PROP_MS_PER_CHAR = "iflytek.stub.ttsMsPerChar";
    private static final long DEFAULT_MS_PER_CHAR = 200;
    private static final int DEFAULT_SPEED = 50;
    private static final int PROGRESS_STEPS = 10;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> mParams = new HashMap<>();
    /**
     * 每次 startSpeaking 加一；旧的回调发现会话已换（或已停止）就不再执行
     */
    private int mSession = 0;

    private SpeechSynthesizer(Context context, final InitListener listener) {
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
     * 创建合成对象；SpeechUtility 尚未创建时返回 null。
     */
    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        if (SpeechUtility.getUtility() == null) {
            Log.e(TAG, "createSynthesizer: SpeechUtility not created");
            return null;
        }
        return new SpeechSynthesizer(context, listener);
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
     * 合成并播放 text，返回 0。正在播放的内容被停止（不再回调）。
     */
    public int startSpeaking(final String text, final SynthesizerListener listener) {
        final int session = ++mSession;
        int speed = DEFAULT_SPEED;
        try {
            speed = Math.max(1, Integer.parseInt(mParams.get("speed")));
        } catch (NumberFormatException e) {
            // 未设置时用默认语速
        }
        long total = Long.getLong(PROP_MS_PER_CHAR, DEFAULT_MS_PER_CHAR) * text.length() * DEFAULT_SPEED / speed;
        final int length = text.length();

        post(session, 0, new Runnable() {
            @Override
            public void run() {
                listener.onSpeakBegin();
            }
        });
        for (int step = 1; step <= PROGRESS_STEPS; step++) {
            final int percent = step * 100 / PROGRESS_STEPS;
            final int endPos = length * step / PROGRESS_STEPS;
            final int beginPos = length * (step - 1) / PROGRESS_STEPS;
            post(session, total * step / PROGRESS_STEPS, new Runnable() {
                @Override
                public void run() {
                    listener.onBufferProgress(percent, beginPos, endPos, null);
                    listener.onSpeakProgress(percent, beginPos, endPos);
                }
            });
        }
        post(session, total, new Runnable() {
            @Override
            public void run() {
                mSession++;
                listener.onCompleted(null);
            }
        });
        return 0;
    }

    /**
     * 停止播放，之后不再有回调。
     */
    public void stopSpeaking() {
        mSession++;
    }

    public boolean destroy() {
        stopSpeaking();
        return true;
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
}
