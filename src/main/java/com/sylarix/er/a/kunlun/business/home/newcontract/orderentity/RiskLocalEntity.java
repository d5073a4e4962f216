/*
 * Mutable record of one chosen insurance risk: its code and name, its premium, its payment and
 * coverage periods with their types, its hesitation period, and two display flags. Each field has
 * a plain getter and setter and nothing is validated, so the object is filled step by step and
 * read back unchanged. Every value except the two flags is text.
 */
package com.sylarix.er.a.kunlun.business.home.newcontract.orderentity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

import java.io.Serializable;

/**
 * 本地录入的险种信息（选择险种后返回，挂在被保人下或保全加险列表中）
 * Passed between screens as a Serializable extra ("selectRiskData", "selectRiskDatas").
 */
public class RiskLocalEntity extends ProguardEntity implements Serializable {

    private String riskCode; //险种代码
    private String riskName; //险种名称
    /**
     * 详情是否展开；新选的险种由调用方设为true
     */
    private boolean visible = false;
    /**
     * true 期缴（payIntv "1"），false 趸缴（payIntv "2"）
     */
    private boolean split = false;
    /**
     * Kept as text, so no number format, range or rounding is enforced; null and empty values pass
     * through unchanged.
     */
    private String pricePeriod; //保费
    /**
     * The period and its type are set independently and nothing here keeps them in step, so update
     * both together; the same holds for the guarantee period and its type.
     */
    private String paymentPeriod; //缴费期间
    private String paymentPeriodType; //缴费期间类型
    private String guaranteePeriod; //保险期间
    private String guaranteePeriodType; //保险期间类型
    private String hesitation; //犹豫期

    public String getRiskCode() {
        return riskCode;
    }

    public void setRiskCode(String riskCode) {
        this.riskCode = riskCode;
    }

    public String getRiskName() {
        return riskName;
    }

    public void setRiskName(String riskName) {
        this.riskName = riskName;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isSplit() {
        return split;
    }

    /**
     * Stores only the boolean and no payIntv value, so the "1" or "2" code must be derived from
     * this flag wherever it is needed.
     */
    public void setSplit(boolean split) {
        this.split = split;
    }

    public String getPricePeriod() {
        return pricePeriod;
    }

    public void setPricePeriod(String pricePeriod) {
        this.pricePeriod = pricePeriod;
    }

    public String getPaymentPeriod() {
        return paymentPeriod;
    }

    public void setPaymentPeriod(String paymentPeriod) {
        this.paymentPeriod = paymentPeriod;
    }

    public String getPaymentPeriodType() {
        return paymentPeriodType;
    }

    public void setPaymentPeriodType(String paymentPeriodType) {
        this.paymentPeriodType = paymentPeriodType;
    }

    public String getGuaranteePeriod() {
        return guaranteePeriod;
    }

    public void setGuaranteePeriod(String guaranteePeriod) {
        this.guaranteePeriod = guaranteePeriod;
    }

    public String getGuaranteePeriodType() {
        return guaranteePeriodType;
    }

    public void setGuaranteePeriodType(String guaranteePeriodType) {
        this.guaranteePeriodType = guaranteePeriodType;
    }

    public String getHesitation() {
        return hesitation;
    }

    public void setHesitation(String hesitation) {
        this.hesitation = hesitation;
    }
}
