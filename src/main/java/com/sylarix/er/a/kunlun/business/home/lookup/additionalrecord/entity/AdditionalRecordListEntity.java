/*
 * Holds one page of records from a response, nested as data.recordList. Fields are private with no
 * setters or constructors, so they get values only by reflective filling, and every getter returns
 * the stored value as it is. String fields left unfilled are null, and the one int field is 0.
 */
package com.sylarix.er.a.kunlun.business.home.lookup.additionalrecord.entity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

import java.util.List;

/**
 * 待补录录制记录查询接口返回
 * code, message and success are read by CommonResopnseUtil through Gson.
 */
public class AdditionalRecordListEntity extends ProguardEntity {

    private int code;
    private String message;
    private boolean success;
    /**
     * Null when no data object was filled.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends ProguardEntity {

        /**
         * One page of records; an empty page on load-more means there is no more data.
         */
        private List<RecordListBean> recordList;

        public List<RecordListBean> getRecordList() {
            return recordList;
        }

        public static class RecordListBean extends ProguardEntity {

            private String recordNo;
            /**
             * NB 契约, POS 保全
             */
            private String recordType;
            /**
             * NB NS CP CM
             */
            private String subRecordType;
            /**
             * 录制方式, 2 为远程录制
             */
            private int modeType;
            private String appntName;//投保人姓名
            private String customerName;//客户姓名
            private String customerNo;//客户号
            /**
             * For example, "A,B" holds two numbers; split on commas to get each one.
             */
            private String contNo;//投保单号, 多个时以逗号分隔
            /**
             * Kept as the raw text from the response; nothing here parses it as a date.
             */
            private String recordDate;
            private String recordSize;//视频大小
            private String recordStatus;//是否合格
            private String recordStatusName;
            /**
             * A text flag, not a boolean.
             */
            private String isCancel;//撤回状态

            public String getRecordNo() {
                return recordNo;
            }

            public String getRecordType() {
                return recordType;
            }

            public String getSubRecordType() {
                return subRecordType;
            }

            /**
             * Returns 0 when the response omits modeType, since the field is a primitive int.
             */
            public int getModeType() {
                return modeType;
            }

            public String getAppntName() {
                return appntName;
            }

            public String getCustomerName() {
                return customerName;
            }

            public String getCustomerNo() {
                return customerNo;
            }

            public String getContNo() {
                return contNo;
            }

            public String getRecordDate() {
                return recordDate;
            }

            public String getRecordSize() {
                return recordSize;
            }

            public String getRecordStatus() {
                return recordStatus;
            }

            public String getRecordStatusName() {
                return recordStatusName;
            }

            public String getIsCancel() {
                return isCancel;
            }
        }
    }
}
