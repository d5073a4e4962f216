/*
 * Maps the room preparation response. data carries the room id, a title, share text, a QR image
 * address, a hash code, a mini program id and an edition sign. Every field is a string read
 * through a getter, with no setters, parsing or defaults here.
 */
package com.sylarix.er.a.kunlun.business.home.record.remoterecord.entity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

/**
 * 远程双录：准备房间的返回（房间号、分享二维码、小程序信息）
 * roomId is a decimal integer string; editionSign is "test" or "prod".
 */
public class PrepareRemoteRecordEntity extends ProguardEntity {

    private int code;
    private String message;
    private boolean success;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String roomId;
        private String title;
        private String smsContent;//分享说明文字
        private String masterQrUrl;//二维码图片地址
        private String masterHashCode;
        private String wxminiId;//小程序原始id
        private String editionSign;

        /**
         * Parsing this to a number is left to the caller, who must handle null or a non-numeric
         * value.
         */
        public String getRoomId() {
            return roomId;
        }

        public String getTitle() {
            return title;
        }

        public String getSmsContent() {
            return smsContent;
        }

        public String getMasterQrUrl() {
            return masterQrUrl;
        }

        /**
         * Passed on as received; nothing in this class derives or checks it.
         */
        public String getMasterHashCode() {
            return masterHashCode;
        }

        public String getWxminiId() {
            return wxminiId;
        }

        /**
         * Any string can arrive here; this class does not restrict it to the two documented
         * values.
         */
        public String getEditionSign() {
            return editionSign;
        }
    }
}
