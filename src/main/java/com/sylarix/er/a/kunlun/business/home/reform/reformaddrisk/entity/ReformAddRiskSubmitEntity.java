/*
 * Collects the values submitted on save: the business and policy numbers, the record type, subtype
 * and mode, a policyholder bean and an insured bean. Every member is a plain get/set pair with no
 * validation or defaults, so each field stays null until set. The nested beans must be created and
 * attached before the model can read their values. All values, including sex and dates, are
 * strings, so no parsing happens in this class.
 */
package com.sylarix.er.a.kunlun.business.home.reform.reformaddrisk.entity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

/**
 * 保全加险 / 客户信息变更保存时提交的投被保人信息，由 Model 拼成请求参数
 */
public class ReformAddRiskSubmitEntity extends ProguardEntity {

    /**
     * Together with contNo, this identifies which reform case the saved data belongs to.
     */
    private String busiNo; //保全注册号
    private String contNo; //投保单号
    private String recordType; //录制类型
    private String subrecordType; //录制子类型
    private String modeType; //录制模式
    private AppntBean appnt; //投保人
    private InsuredListBean insuredList; //被保人（单个）

    public String getBusiNo() {
        return busiNo;
    }

    public void setBusiNo(String busiNo) {
        this.busiNo = busiNo;
    }

    public String getContNo() {
        return contNo;
    }

    public void setContNo(String contNo) {
        this.contNo = contNo;
    }

    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public String getSubrecordType() {
        return subrecordType;
    }

    /**
     * The accessor names follow the lower-case r spelling, so callers must use getSubrecordType
     * and setSubrecordType.
     */
    public void setSubrecordType(String subrecordType) {
        this.subrecordType = subrecordType;
    }

    public String getModeType() {
        return modeType;
    }

    public void setModeType(String modeType) {
        this.modeType = modeType;
    }

    public AppntBean getAppnt() {
        return appnt;
    }

    /**
     * Stores the reference, not a copy, so later edits to the bean show up in this entity.
     */
    public void setAppnt(AppntBean appnt) {
        this.appnt = appnt;
    }

    public InsuredListBean getInsuredList() {
        return insuredList;
    }

    /**
     * Stores the reference as given; passing null clears the insured person.
     */
    public void setInsuredList(InsuredListBean insuredList) {
        this.insuredList = insuredList;
    }

    /**
     * Its six policyholder fields line up with InsuredListBean's, with an appnt prefix in place of
     * insured.
     */
    public static class AppntBean extends ProguardEntity {

        private String appntName; //投保人姓名
        private String appntSex; //性别 0男 1女
        /**
         * Kept as the string it is given; no date format is checked.
         */
        private String appntBirthday; //出生日期
        private String appntIdType; //证件类型代码
        private String appntIdNo; //证件号
        /**
         * Free text with no length or format rule here.
         */
        private String appntAddress; //住址

        public String getAppntName() {
            return appntName;
        }

        public void setAppntName(String appntName) {
            this.appntName = appntName;
        }

        public String getAppntSex() {
            return appntSex;
        }

        public void setAppntSex(String appntSex) {
            this.appntSex = appntSex;
        }

        public String getAppntBirthday() {
            return appntBirthday;
        }

        public void setAppntBirthday(String appntBirthday) {
            this.appntBirthday = appntBirthday;
        }

        public String getAppntIdType() {
            return appntIdType;
        }

        public void setAppntIdType(String appntIdType) {
            this.appntIdType = appntIdType;
        }

        public String getAppntIdNo() {
            return appntIdNo;
        }

        public void setAppntIdNo(String appntIdNo) {
            this.appntIdNo = appntIdNo;
        }

        public String getAppntAddress() {
            return appntAddress;
        }

        public void setAppntAddress(String appntAddress) {
            this.appntAddress = appntAddress;
        }
    }

    /**
     * Holds the same six values as AppntBean. It is a separate class, so values are copied field
     * by field between the two.
     */
    public static class InsuredListBean extends ProguardEntity {

        private String insuredName; //被保人姓名
        private String insuredSex; //性别 0男 1女
        /**
         * Stored as given; this class does not compare it with the policyholder's date.
         */
        private String insuredBirthday; //出生日期
        private String insuredIdType; //证件类型代码
        /**
         * Paired with insuredIdType; neither field is checked against the other here.
         */
        private String insuredIdNo; //证件号
        private String insuredAddress; //住址

        public String getInsuredName() {
            return insuredName;
        }

        public void setInsuredName(String insuredName) {
            this.insuredName = insuredName;
        }

        public String getInsuredSex() {
            return insuredSex;
        }

        public void setInsuredSex(String insuredSex) {
            this.insuredSex = insuredSex;
        }

        public String getInsuredBirthday() {
            return insuredBirthday;
        }

        public void setInsuredBirthday(String insuredBirthday) {
            this.insuredBirthday = insuredBirthday;
        }

        public String getInsuredIdType() {
            return insuredIdType;
        }

        public void setInsuredIdType(String insuredIdType) {
            this.insuredIdType = insuredIdType;
        }

        public String getInsuredIdNo() {
            return insuredIdNo;
        }

        public void setInsuredIdNo(String insuredIdNo) {
            this.insuredIdNo = insuredIdNo;
        }

        public String getInsuredAddress() {
            return insuredAddress;
        }

        public void setInsuredAddress(String insuredAddress) {
            this.insuredAddress = insuredAddress;
        }
    }
}
