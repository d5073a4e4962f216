package com.sylarix.er.a.kunlun.business.home.message.entity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

/**
 * 消息对应录制记录的状态接口返回
 * code, message and success are read by CommonResopnseUtil through Gson.
 */
public class MessageItemRecordStateEntity extends ProguardEntity {

    private int code;
    private String message;
    private boolean success;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends ProguardEntity {

        private String recordNo;
        /**
         * L 或 LK 时可进入详情
         */
        private String recordStatus;
        private int modeType;//录制方式, 2 为远程

        public String getRecordNo() {
            return recordNo;
        }

        public String getRecordStatus() {
            return recordStatus;
        }

        public int getModeType() {
            return modeType;
        }
    }
}
