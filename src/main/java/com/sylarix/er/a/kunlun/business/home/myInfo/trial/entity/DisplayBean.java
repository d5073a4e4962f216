/*
 * Models the JSON text held in a dictionary item's display field: a list of sample policies for a
 * simulated recording. Each entry gives a record type, a business number, a policy holder name and
 * a record date, all as read-only strings.
 */
package com.sylarix.er.a.kunlun.business.home.myInfo.trial.entity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

import java.util.List;

/**
 * TrialEntity 字典项 display 字段中的 JSON：一组模拟录制的保单。
 */
public class DisplayBean extends ProguardEntity {

    /**
     * Null if the JSON has no recordList, so callers must check it before iterating.
     */
    private List<RecordListBean> recordList;

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public static class RecordListBean extends ProguardEntity {

        /**
         * All four fields are strings with getters only. No date or type parsing is done here.
         */
        private String recordType; //录制类型
        private String busiNo; //投保单号
        private String appntName; //投保人姓名
        private String recordDate; //录制日期

        public String getRecordType() {
            return recordType;
        }

        public String getBusiNo() {
            return busiNo;
        }

        public String getAppntName() {
            return appntName;
        }

        public String getRecordDate() {
            return recordDate;
        }
    }
}
