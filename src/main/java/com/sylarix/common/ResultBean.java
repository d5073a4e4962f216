/*
 * Carries one recognition outcome to a ResultCallBack. The constructor used sets code, result and
 * resultStr together, and there are no setters, so a bean never changes after it is created.
 * isContinue is never assigned in this class, so it always reads false.
 */
package com.sylarix.common;

/**
 * 识别结果。code 为 0 表示识别成功，结果在 result / resultStr 中；非 0 为错误码，说明在 message 中。
 * isContinue 表示回调方是否还要继续接收结果，默认 false：一次识别只交付一个结果。
 */
public class ResultBean {
    /**
     * 没有识别出内容（例如画面里没有二维码）
     */
    private static final int CODE_NO_RESULT = -1;

    /**
     * 0 for any success; otherwise CODE_NO_RESULT or the caller's error code.
     */
    private int code;
    private String message;
    /**
     * A boxed Integer for counts, the String for text, or the caller's object; null for errors.
     */
    private Object result;
    private String resultStr;
    private boolean isContinue = false;

    /**
     * 计数类结果，例如检测到的人脸数；resultStr 为数字文本，如 2 得 "2"。
     */
    public ResultBean(int count) {
        // For example, new ResultBean(3) gives code 0, result Integer 3 and resultStr "3".
        this.code = 0;
        this.result = count;
        this.resultStr = String.valueOf(count);
    }

    /**
     * 错误结果
     */
    public ResultBean(int code, String message) {
        // result and resultStr stay null for error results.
        this.code = code;
        this.message = message;
    }

    /**
     * 文本结果（语音、二维码）。null 表示什么也没识别到，code 为 -1。
     */
    public ResultBean(String resultStr) {
        if (resultStr == null) {
            this.code = CODE_NO_RESULT;
            this.message = "未识别到结果";
            return;
        }
        this.code = 0;
        this.result = resultStr;
        this.resultStr = resultStr;
    }

    /**
     * 对象结果（身份证、OCR 文本），resultStr 为它的 toString()。
     */
    public ResultBean(Object result) {
        // result must not be null, since toString is called on it.
        this.code = 0;
        this.result = result;
        this.resultStr = result.toString();
    }

    public int getCode() {
        return code;
    }

    public Object getResult() {
        return result;
    }

    public String getResultStr() {
        return resultStr;
    }

    public boolean isContinue() {
        return isContinue;
    }
}
