// Stand-in for the iFlytek MSC SDK (com.iflytek.cloud, Msc.jar), which is not published on Maven.
// See SpeechRecognizer.java for the test settings the stand-in reads.
package com.iflytek.cloud;

/**
 * 参数名
 */
public class SpeechConstant {
    public static final String APPID = "appid";
}
