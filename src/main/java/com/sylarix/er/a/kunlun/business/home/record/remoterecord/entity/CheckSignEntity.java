/*
 * Wraps the signature response. The usable values sit in data as a user id, a signature string and
 * an application id, and each is returned through a getter without conversion.
 */
package com.sylarix.er.a.kunlun.business.home.record.remoterecord.entity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

/**
 * 远程双录：获取进入视频房间用的验签（UserSig）
 * sdkAppID is a decimal integer string.
 */
public class CheckSignEntity extends ProguardEntity {

    private int code;
    private String message;
    private boolean success;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userID;
        private String userSign;
        private String sdkAppID;

        public String getUserID() {
            return userID;
        }

        public String getUserSign() {
            return userSign;
        }

        /**
         * Returned as text, so a caller that needs a number must parse it and deal with null or
         * bad input.
         */
        public String getSdkAppID() {
            return sdkAppID;
        }
    }
}
