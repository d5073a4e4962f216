/*
 * Holds one row of the uploaded-records list: the values shown in the row, such as customer name,
 * record types, status name, date, size and business numbers, plus UI state for expansion and
 * selection. Rows are filled through setters and then read through getters when shown. Only tag
 * and selected have defaults, so every other field stays null, or 0 for recordMode, until it is
 * set.
 */
package com.sylarix.er.a.kunlun.business.home.lookup.uploaded.entity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

import java.util.ArrayList;

/**
 * 已上传列表数据实体类
 * Setters store exactly what they are given, with no checks or copies.
 */
public class RecyclerItemDataUploaded extends ProguardEntity {
    /**
     * A new row starts with tag "down" (collapsed) and not selected.
     */
    private String tag = "down";
    /**
     * The setter accepts any value and does not check the row's other fields, so selection is kept
     * apart from the record data.
     */
    private boolean selected = false;
    private String customerName; //客户姓名/投保人名称
    private String recordType;//内容类型
    private String subRecordType;
    /**
     * recordStatus, recordNo and recordMode have setters but no getters here, so they are stored
     * but cannot be read back through this class.
     */
    private String recordStatus;//质检状态
    private String recordStatusName;
    /**
     * The setter keeps the caller's list reference.
     */
    private ArrayList<String> businessNumbers;//业务单号
    /**
     * Kept as plain text, with no date parsing or format check.
     */
    private String dateTime;//日期
    private String recordNo;
    private String recordSize;//视频大小
    /**
     * This is an int, so a row whose mode was never set reports 0 rather than null.
     */
    private int recordMode;//录制方式

    /**
     * Returns "down" until setTag changes it. Any string is accepted, so the meaning of other
     * values is up to the reader.
     */
    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public String getSubRecordType() {
        return subRecordType;
    }

    public void setSubRecordType(String subRecordType) {
        this.subRecordType = subRecordType;
    }

    public void setRecordStatus(String recordStatus) {
        this.recordStatus = recordStatus;
    }

    public String getRecordStatusName() {
        return recordStatusName;
    }

    public void setRecordStatusName(String recordStatusName) {
        this.recordStatusName = recordStatusName;
    }

    /**
     * Returns the stored reference, which is null if setBusinessNumbers was never called. Changing
     * the returned list changes this row.
     */
    public ArrayList<String> getBusinessNumbers() {
        return businessNumbers;
    }

    public void setBusinessNumbers(ArrayList<String> businessNumbers) {
        this.businessNumbers = businessNumbers;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setRecordNo(String recordNo) {
        this.recordNo = recordNo;
    }

    public String getRecordSize() {
        return recordSize;
    }

    public void setRecordSize(String recordSize) {
        this.recordSize = recordSize;
    }

    public void setRecordMode(int recordMode) {
        this.recordMode = recordMode;
    }
}
