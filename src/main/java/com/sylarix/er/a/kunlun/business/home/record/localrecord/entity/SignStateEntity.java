/*
 * Response to a signature-state poll: code and message report on the call, and data carries isSign
 * and errorInfo for the signature itself.
 */
package com.sylarix.er.a.kunlun.business.home.record.localrecord.entity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

/**
 * 签名状态查询的返回
 * isSign is empty while the signature is pending, "0" for success and "1" for failure.
 */
public class SignStateEntity extends ProguardEntity {

    private int code;
    private String message;
    private boolean success;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String isSign;
        private String errorInfo;

        /**
         * Null and empty both fall outside "0" and "1", so a test for those two values leaves both
         * cases as pending.
         */
        public String getIsSign() {
            return isSign;
        }

        public String getErrorInfo() {
            return errorInfo;
        }
    }
}
