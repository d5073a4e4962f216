// Stand-in for the Baidu OCR Android SDK (com.baidu.ocr.sdk, ocr-sdk.jar), which is not published
// on Maven. Recognition runs the local Tesseract; see OCR.java.
package com.baidu.ocr.sdk.model;

/**
 * 身份证识别结果。没识别到的字段为空串；wordsResultNumber 为识别到的字段数。
 */
public class IDCardResult {
    private final String idCardSide;
    private final String name;
    private final String gender;
    private final String ethnic;
    /**
     * yyyyMMdd，如 "19900101"
     */
    private final String birthday;
    private final String address;
    private final String idNumber;

    public IDCardResult(String idCardSide, String name, String gender, String ethnic, String birthday,
                        String address, String idNumber) {
        this.idCardSide = idCardSide;
        this.name = name;
        this.gender = gender;
        this.ethnic = ethnic;
        this.birthday = birthday;
        this.address = address;
        this.idNumber = idNumber;
    }

    /**
     * Counted here from the non-empty fields, 6 for a fully read card; the SDK takes this number
     * from the service's reply.
     */
    public int getWordsResultNumber() {
        int count = 0;
        for (String word : new String[]{name, gender, ethnic, birthday, address, idNumber}) {
            if (!word.isEmpty()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public String toString() {
        return "IDCardResult " + idCardSide + "{"
                + "wordsResultNumber=" + getWordsResultNumber()
                + ", name=" + name
                + ", gender=" + gender
                + ", ethnic=" + ethnic
                + ", birthday=" + birthday
                + ", address=" + address
                + ", idNumber=" + idNumber
                + "}";
    }
}
