/*
 * Maps the add-risk query response down four levels: data, a list of policies, each policy's
 * insured people, and each person's riskList. Insured and risk beans declare setters as well as
 * getters, so a parsed entry can be changed in place. The insured and risk shapes match those in
 * ReformPersonPolicyListEntity, but they are separate classes. Moving data between them means
 * copying field by field.
 */
package com.sylarix.er.a.kunlun.business.home.reform.reformaddrisk.entity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

import java.util.List;

/**
 * 保全加险查询保单信息的返回（getPolicyInfoAddRiskReform）：保单下已有的被保人及其险种
 */
public class ReformQueryAddRiskEntity extends ProguardEntity {

    private int code;
    private String message;
    private boolean success;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends ProguardEntity {

        /**
         * Null when the response carried no policies, because no empty list is created here.
         */
        private List<ContListBean> contList;

        public List<ContListBean> getContList() {
            return contList;
        }

        public static class ContListBean extends ProguardEntity {

            /**
             * Each policy can hold several insured people; the list is returned as parsed, without
             * a copy.
             */
            private List<InsuredListBean> insuredList;

            public List<InsuredListBean> getInsuredList() {
                return insuredList;
            }

            public static class InsuredListBean extends ProguardEntity {

                private String insuredName; //被保人姓名
                private String insuredIdType; //证件类型代码
                private String insuredIdNo; //证件号
                private String insuredSex; //性别 0男 1女
                private String insuredBirthday; //出生日期
                private String insuredAddress; //住址
                /**
                 * Null or empty when the person has no risks listed; nothing here fills a default.
                 */
                private List<RiskListBean> riskList; //险种

                public String getInsuredName() {
                    return insuredName;
                }

                /**
                 * Replaces the parsed value in place; nothing else in this entity is updated with
                 * it.
                 */
                public void setInsuredName(String insuredName) {
                    this.insuredName = insuredName;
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

                public String getInsuredSex() {
                    return insuredSex;
                }

                /**
                 * The sex code is stored as text, so any string is accepted.
                 */
                public void setInsuredSex(String insuredSex) {
                    this.insuredSex = insuredSex;
                }

                public String getInsuredBirthday() {
                    return insuredBirthday;
                }

                public void setInsuredBirthday(String insuredBirthday) {
                    this.insuredBirthday = insuredBirthday;
                }

                public String getInsuredAddress() {
                    return insuredAddress;
                }

                public void setInsuredAddress(String insuredAddress) {
                    this.insuredAddress = insuredAddress;
                }

                public List<RiskListBean> getRiskList() {
                    return riskList;
                }

                /**
                 * Swaps in the given list reference; the old list is neither copied nor cleared.
                 */
                public void setRiskList(List<RiskListBean> riskList) {
                    this.riskList = riskList;
                }

                /**
                 * One risk under an insured person. Its term, payment and premium values are
                 * strings, so they are not parsed or rounded here.
                 */
                public static class RiskListBean extends ProguardEntity {

                    private String riskCode; //险种代码
                    private String riskName; //险种名称
                    private String payEndYear; //缴费期间
                    private String payEndYearFlag; //缴费期间类型
                    /**
                     * Read together with insuYearFlag, which gives the kind of term this number
                     * means.
                     */
                    private String insuYear; //保险期间
                    private String insuYearFlag; //保险期间类型
                    private String payIntv; //缴费方式 1期缴 2趸缴
                    /**
                     * Kept as text, so the amount keeps exactly the digits the server sent.
                     */
                    private String prem; //保费

                    public String getRiskCode() {
                        return riskCode;
                    }

                    /**
                     * Code and name are set separately, so they can disagree if only one is
                     * changed.
                     */
                    public void setRiskCode(String riskCode) {
                        this.riskCode = riskCode;
                    }

                    public String getRiskName() {
                        return riskName;
                    }

                    public void setRiskName(String riskName) {
                        this.riskName = riskName;
                    }

                    public void setPayEndYear(String payEndYear) {
                        this.payEndYear = payEndYear;
                    }

                    public void setPayEndYearFlag(String payEndYearFlag) {
                        this.payEndYearFlag = payEndYearFlag;
                    }

                    /**
                     * Paired with setInsuYearFlag; setting one does not change the other.
                     */
                    public void setInsuYear(String insuYear) {
                        this.insuYear = insuYear;
                    }

                    public void setInsuYearFlag(String insuYearFlag) {
                        this.insuYearFlag = insuYearFlag;
                    }

                    /**
                     * Takes the code as a string; this class does not check it.
                     */
                    public void setPayIntv(String payIntv) {
                        this.payIntv = payIntv;
                    }

                    /**
                     * Accepts any string; no numeric check or conversion happens.
                     */
                    public void setPrem(String prem) {
                        this.prem = prem;
                    }
                }
            }
        }
    }
}
