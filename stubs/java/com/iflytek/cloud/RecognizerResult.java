// Stand-in for the iFlytek MSC SDK (com.iflytek.cloud, Msc.jar), which is not published on Maven.
// See SpeechRecognizer.java for the test settings the stand-in reads.
package com.iflytek.cloud;

/**
 * 一段识别结果，JSON 文本（result_type=json）
 */
public class RecognizerResult {
    private final String mResult;

    public RecognizerResult(String result) {
        this.mResult = result;
    }

    public String getResultString() {
        return mResult;
    }
}
