// Stand-in for the Baidu OCR Android SDK (com.baidu.ocr.sdk, ocr-sdk.jar), which is not published
// on Maven. Recognition runs the local Tesseract; see OCR.java.
package com.baidu.ocr.sdk.exception;

/**
 * 识别错误：错误码与说明（getMessage）
 */
public class OCRError extends Exception {
    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public OCRError(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
