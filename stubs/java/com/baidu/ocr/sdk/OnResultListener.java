// Stand-in for the Baidu OCR Android SDK (com.baidu.ocr.sdk, ocr-sdk.jar), which is not published
// on Maven. Recognition runs the local Tesseract; see OCR.java.
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

/**
 * 识别结果回调，在主线程执行
 */
public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
