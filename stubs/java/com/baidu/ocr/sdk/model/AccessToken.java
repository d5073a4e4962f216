// Stand-in for the Baidu OCR Android SDK (com.baidu.ocr.sdk, ocr-sdk.jar), which is not published
// on Maven. Recognition runs the local Tesseract; see OCR.java.
package com.baidu.ocr.sdk.model;

/**
 * 鉴权结果
 */
public class AccessToken {
    private final String accessToken;

    public AccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public String toString() {
        return "AccessToken{" + accessToken + "}";
    }
}
