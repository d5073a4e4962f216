/*
 * Holds one row of the message list as shown on screen: title, text, date, record number,
 * sub-record type and a single business number. Rows are filled through setters and read through
 * getters. No field has a default, so anything never set stays null.
 */
package com.sylarix.er.a.kunlun.business.home.message.entity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

/**
 * 消息列表数据实体类
 */
public class RecyclerItemDataMessage extends ProguardEntity {

    private String title;
    private String information;//消息内容
    /**
     * Kept as plain text, with no date parsing here.
     */
    private String dateTime;//日期
    private String recordNo;
    /**
     * busiNum is interpreted by this value, so set both fields for the same row to keep them
     * consistent.
     */
    private String subRecordType;
    /**
     * 投保单号或客户号, depending on subRecordType
     */
    private String busiNum;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getRecordNo() {
        return recordNo;
    }

    public void setRecordNo(String recordNo) {
        this.recordNo = recordNo;
    }

    public String getSubRecordType() {
        return subRecordType;
    }

    public void setSubRecordType(String subRecordType) {
        this.subRecordType = subRecordType;
    }

    public String getBusiNum() {
        return busiNum;
    }

    /**
     * Stores the value as given. No check ties it to subRecordType.
     */
    public void setBusiNum(String busiNum) {
        this.busiNum = busiNum;
    }
}
