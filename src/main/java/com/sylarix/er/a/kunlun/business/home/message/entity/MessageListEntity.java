/*
 * Models the response of the message list query: an envelope with code, message, success and a
 * data object that holds the list of messages. Each message exposes read-only getters for its
 * title, text, creation date, record number, sub-record type, contract number and customer number.
 * Nothing here has a setter, so fields that are never filled stay null.
 */
package com.sylarix.er.a.kunlun.business.home.message.entity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

import java.util.List;

/**
 * 消息列表接口返回
 * code, message and success are read by CommonResopnseUtil through Gson.
 */
public class MessageListEntity extends ProguardEntity {

    private int code;
    private String message;
    private boolean success;
    /**
     * Null when the response has no data object, so callers must check it before calling
     * getMessageInfoList.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends ProguardEntity {

        /**
         * Null if the field is absent from the response.
         */
        private List<MessageInfoListBean> messageInfoList;

        public List<MessageInfoListBean> getMessageInfoList() {
            return messageInfoList;
        }

        public static class MessageInfoListBean extends ProguardEntity {

            private String title;
            private String information;//消息内容
            private String createDate;
            /**
             * Both contNo and customerNo are carried on each message. This class does not choose
             * between them.
             */
            private String recordNo;
            /**
             * NB NS CP CM
             */
            private String subRecordType;
            /**
             * Returned as stored, with no trimming or check.
             */
            private String contNo;//投保单号
            private String customerNo;//客户号

            public String getTitle() {
                return title;
            }

            public String getInformation() {
                return information;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getRecordNo() {
                return recordNo;
            }

            public String getSubRecordType() {
                return subRecordType;
            }

            public String getContNo() {
                return contNo;
            }

            public String getCustomerNo() {
                return customerNo;
            }
        }
    }
}
