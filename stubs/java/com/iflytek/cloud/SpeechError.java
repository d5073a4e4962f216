// Stand-in for the iFlytek MSC SDK (com.iflytek.cloud, Msc.jar), which is not published on Maven.
// See SpeechRecognizer.java for the test settings the stand-in reads.
package com.iflytek.cloud;

/**
 * 识别/合成错误：错误码与说明
 */
public class SpeechError extends Exception {
    private final int mErrorCode;
    private final String mDescription;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.mErrorCode = errorCode;
        this.mDescription = description;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorDescription() {
        return mDescription;
    }
}
