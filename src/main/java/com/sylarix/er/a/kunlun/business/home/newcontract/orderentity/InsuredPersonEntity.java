package com.sylarix.er.a.kunlun.business.home.newcontract.orderentity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 新保单信息录入界面的被保人信息
 * Part of NewContractEntity's serialized form, so it and its risks are Serializable.
 */
public class InsuredPersonEntity extends ProguardEntity implements Serializable {

    private String name; //被保人姓名
    private String credentialType; //证件类型代码
    private String credentialTypeName; //证件类型名称
    private String credentialNo; //证件号
    private String sex; //性别 0男 1女
    private String birthDate; //出生日期
    private String address; //住址
    private String planRiskName; //附加险名称
    private String localPhotoPath; //本地证件照路径
    /**
     * 条目是否展开；新添加的被保人默认展开
     */
    private boolean visible = true;
    /**
     * Starts as an empty list so risks picked for a new insured person can be added to it.
     */
    private List<RiskLocalEntity> riskEntityList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getPlanRiskName() {
        return planRiskName;
    }

    public void setPlanRiskName(String planRiskName) {
        this.planRiskName = planRiskName;
    }

    public String getLocalPhotoPath() {
        return localPhotoPath;
    }

    public void setLocalPhotoPath(String localPhotoPath) {
        this.localPhotoPath = localPhotoPath;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Returns the live list, so risks added through it belong to this insured person.
     */
    public List<RiskLocalEntity> getRiskEntityList() {
        return riskEntityList;
    }

    public void setRiskEntityList(List<RiskLocalEntity> riskEntityList) {
        this.riskEntityList = riskEntityList;
    }
}
