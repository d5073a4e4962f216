// Stand-in for the iFlytek MSC SDK (com.iflytek.cloud, Msc.jar), which is not published on Maven.
// See SpeechRecognizer.java for the test settings the stand-in reads.
package com.iflytek.cloud;

/**
 * 识别/合成对象初始化完成的回调，code 为 0 表示成功
 */
public interface InitListener {
    void onInit(int code);
}
