// Stand-in for the iFlytek MSC SDK (com.iflytek.cloud, Msc.jar), which is not published on Maven.
// See SpeechRecognizer.java for the test settings the stand-in reads.
package com.iflytek.cloud;

import android.os.Bundle;

/**
 * 合成播放回调，均在主线程执行
 */
public interface SynthesizerListener {
    void onSpeakBegin();

    void onBufferProgress(int percent, int beginPos, int endPos, String info);

    void onSpeakPaused();

    void onSpeakResumed();

    void onSpeakProgress(int percent, int beginPos, int endPos);

    void onCompleted(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
