// Stand-in for the Baidu OCR Android SDK (com.baidu.ocr.sdk, ocr-sdk.jar), which is not published
// on Maven. Recognition runs the local Tesseract; see OCR.java.
package com.baidu.ocr.sdk.model;

import java.io.File;

/**
 * 身份证识别参数
 */
public class IDCardParams {
    private File imageFile;
    private boolean detectDirection = false;
    private String idCardSide = "front";
    /**
     * 上传前压缩图片的 JPEG 质量
     */
    private int imageQuality = 20;

    public File getImageFile() {
        return imageFile;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public boolean isDetectDirection() {
        return detectDirection;
    }

    public void setDetectDirection(boolean detectDirection) {
        this.detectDirection = detectDirection;
    }

    public String getIdCardSide() {
        return idCardSide;
    }

    public void setIdCardSide(String idCardSide) {
        this.idCardSide = idCardSide;
    }

    public void setImageQuality(int imageQuality) {
        this.imageQuality = imageQuality;
    }
}
