/*
 * Holds the fields of one list row describing a record: customer name, record type and subtype,
 * status code and status name, business numbers, date text, record number, cancel flag, size text
 * and mode, plus two view-state fields, tag and selected. Every member is a plain getter or setter
 * with no checks or conversion, so each value is stored exactly as given.
 */
package com.sylarix.er.a.kunlun.business.home.lookup.additionalrecord.entity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

import java.util.ArrayList;

public class RecyclerItemDataAdditionalRecord extends ProguardEntity {
	/**
	 * Starts as "down" rather than null; setTag replaces it with any value, including null.
	 */
	private String tag = "down";
	/**
	 * Starts false, so a new row is unselected until setSelected(true) is called.
	 */
	private boolean selected = false;
	private String customerName; //客户姓名/投保人名称
	private String recordType;//内容类型
	private String subRecordType;
	private String recordStatus;//是否合格
	private String recordStatusName;
	/**
	 * Null until setBusinessNumbers runs; the getter and setter pass the same list reference, so
	 * changes made through it change this row.
	 */
	private ArrayList<String> businessNumbers;//业务单号
	private String dateTime;//日期
	private String recordNo;
	private String isCancel;//撤回状态

	private String recordSize;

	/**
	 * An int, so it reads 0 when never set.
	 */
	private int recordMode;//录音方式

	public String getDateTime() {
		return dateTime;
	}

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

	public String getRecordStatus() {
		return recordStatus;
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

	public void setBusinessNumbers(ArrayList<String> businessNumbers) {
		this.businessNumbers = businessNumbers;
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

	public String getIsCancel() {
		return isCancel;
	}

	public void setIsCancel(String isCancel) {
		this.isCancel = isCancel;
	}

	public String getRecordSize() {
		return recordSize;
	}

	public void setRecordSize(String recordSize) {
		this.recordSize = recordSize;
	}

	public int getRecordMode() {
		return recordMode;
	}

	public void setRecordMode(int recordMode) {
		this.recordMode = recordMode;
	}
}
