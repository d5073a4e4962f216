/*
 * Plain data holder for one row of a waiting-upload list, built on ProguardEntity. All fifteen
 * fields are private and each is reached only through its own getter and setter, with no checks,
 * conversion or other logic, so whatever a caller stores is returned unchanged.
 */
package com.sylarix.er.a.kunlun.business.home.lookup.waitingupload.entity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

import java.util.ArrayList;

/**
 * 待上传列表数据实体类
 *
 */
public class RecyclerItemDataWaitingUpload extends ProguardEntity {

    private String customerName;
    private String recordType;
    private String subRecordType;
    private String dateTime;
    private ArrayList<String> businessNumbers;
    /**
     * Starts as "down" rather than null, so getTag returns that value until setTag is called.
     */
    private String tag = "down";
    /**
     * Starts unselected; only setSelected changes it.
     */
    private boolean selected = false;
    private String recordNo;
    private String fileSize;
    /**
     * A primitive, so it reads 0 until setRecordMode is called, while the String fields read null.
     */
    private int recordMode;
    private String modeType;
    private String busiNo;
    private String recordSize;
    /**
     * Held as a String rather than a boolean, so getIsCancel can return null when it was never
     * set.
     */
    private String isCancel;
    private String recordStatusName;

    public String getDateTime() {
        return dateTime;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this object too. It is
     * null until setBusinessNumbers is called.
     */
    public ArrayList<String> getBusinessNumbers() {
        return businessNumbers;
    }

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

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    /**
     * Keeps the caller's list reference as given, with no copy.
     */
    public void setBusinessNumbers(ArrayList<String> businessNumbers) {
        this.businessNumbers = businessNumbers;
    }

    public void setRecordMode(int recordMode) {
        this.recordMode = recordMode;
    }

    public int getRecordMode() {
        return recordMode;
    }

    public String getRecordNo() {
        return recordNo;
    }

    public void setRecordNo(String recordNo) {
        this.recordNo = recordNo;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getModeType() {
        return modeType;
    }

    public void setModeType(String modeType) {
        this.modeType = modeType;
    }

    public String getBusiNo() {
        return busiNo;
    }

    public void setBusiNo(String busiNo) {
        this.busiNo = busiNo;
    }

    public String getRecordSize() {
        return recordSize;
    }

    public void setRecordSize(String recordSize) {
        this.recordSize = recordSize;
    }

    public String getIsCancel() {
        return isCancel;
    }

    public void setIsCancel(String isCancel) {
        this.isCancel = isCancel;
    }

    public String getRecordStatusName() {
        return recordStatusName;
    }

    public void setRecordStatusName(String recordStatusName) {
        this.recordStatusName = recordStatusName;
    }
}
