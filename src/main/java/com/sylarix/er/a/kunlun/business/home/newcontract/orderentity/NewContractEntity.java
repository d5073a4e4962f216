/*
 * Holds the applicant and order data entered on the new-policy entry screen as a Serializable
 * bean. It has string fields for the applicant's name, credential type, credential name and
 * number, sex, birth date and address, order numbers, and cash and percentage values, plus a list
 * of insured persons. The getters and setters only read and write fields with no checks, so each
 * value keeps whatever format the caller stores. Because the class is Serializable, an instance
 * can be carried whole in an Intent or Bundle between screens.
 */
package com.sylarix.er.a.kunlun.business.home.newcontract.orderentity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 新保单信息录入界面使用的投保人及被保人信息
 */
public class NewContractEntity extends ProguardEntity implements Serializable  {
    /**
     * Starts as "N" rather than null, so a reader that never set it still gets a value. Fields
     * without an initializer, such as isCash and orderNo, stay null until set.
     */
    private String isFlag = "N";//默认为N
    private String isCash;
    private String bigOrderNo;//大主顾投放单号
    private String percentageOfPrem;
    private String orderNo;//订单编号
    /**
     * 是否人工投保，默认为true
     */
    private boolean manualFlag=true;
    /**
     * Defaults to true, the same as manualFlag, until a caller sets it otherwise. visible starts
     * false.
     */
    private boolean selfFlag=true;
    /**
     * Both path fields start as empty strings instead of null, so code that reads them before a
     * path is stored needs no null check.
     */
    private String applicantImagePath = "";
    private String zipOnlinePath = "";
    private boolean visible = false;

    public String getIsFlag() {
        return isFlag;
    }

    public void setIsFlag(String isFlag) {
        this.isFlag = isFlag;
    }

    public String getIsCash() {
        return isCash;
    }

    public void setIsCash(String isCash) {
        this.isCash = isCash;
    }

    public String getBigOrderNo() {
        return bigOrderNo;
    }

    public void setBigOrderNo(String bigOrderNo) {
        this.bigOrderNo = bigOrderNo;
    }

    public String getPercentageOfPrem() {
        return percentageOfPrem;
    }

    public void setPercentageOfPrem(String percentageOfPrem) {
        this.percentageOfPrem = percentageOfPrem;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getZipOnlinePath() {
        return zipOnlinePath;
    }

    public void setZipOnlinePath(String zipOnlinePath) {
        this.zipOnlinePath = zipOnlinePath;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public boolean isManualFlag() {
        return manualFlag;
    }

    public void setManualFlag(boolean manualFlag) {
        this.manualFlag = manualFlag;
    }

    public boolean isSelfFlag() {
        return selfFlag;
    }

    public void setSelfFlag(boolean selfFlag) {
        this.selfFlag = selfFlag;
    }

    public String getApplicantImagePath() {
        return applicantImagePath;
    }

    public void setApplicantImagePath(String applicantImagePath) {
        this.applicantImagePath = applicantImagePath;
    }

    /**
     * 投保人姓名
     */
    private String applicantName;
    /**
     * 证件类型
     */
    private String credentialType;
    /**
     * 证件类型名称
     */
    private String credentialTypeName;
    /**
     * 证件号
     */
    private String credentialNo;
    /**
     * 性别
     */
    private String sex;
    /**
     * 出生日期
     */
    private String birthDate;
    /**
     * 住址
     */
    private String address;
    /**
     * 被保人信息
     */
    private List<InsuredPersonEntity> insuredPersonEntities =new ArrayList<>();

    public String getApplicantName() {
        return applicantName;
    }

    public void setApplicantName(String applicantName) {
        this.applicantName = applicantName;
    }

    public String getCredentialType() {
        return credentialType;
    }

    public void setCredentialType(String credentialType) {
        this.credentialType = credentialType;
    }

    public String getCredentialTypeName() {
        return credentialTypeName;
    }

    public void setCredentialTypeName(String credentialTypeName) {
        this.credentialTypeName = credentialTypeName;
    }

    public String getCredentialNo() {
        return credentialNo;
    }

    public void setCredentialNo(String credentialNo) {
        this.credentialNo = credentialNo;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the live list, not a copy. Adding insured persons through the returned reference
     * changes this entity directly.
     */
    public List<InsuredPersonEntity> getInsuredPersonEntities() {
        return insuredPersonEntities;
    }

    /**
     * Replaces the list as a whole. Passing null removes the empty default, and
     * getInsuredPersonEntities then returns null.
     */
    public void setInsuredPersonEntities(List<InsuredPersonEntity> insuredPersonEntities) {
        this.insuredPersonEntities = insuredPersonEntities;
    }
}
