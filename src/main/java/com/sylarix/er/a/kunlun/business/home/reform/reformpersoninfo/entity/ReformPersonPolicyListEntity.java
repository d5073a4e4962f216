/*
 * Maps the customer's policy list response. data holds contList, and each policy carries its
 * number, one policyholder bean and a list of insured people. Each insured person in turn carries
 * a riskList. Every nested class declares only getters, so values are read as parsed and cannot be
 * changed through setters. Policyholder fields line up with ReformAddRiskSubmitEntity.AppntBean,
 * and insured fields with its InsuredListBean, but the classes differ, so values are copied one
 * field at a time.
 */
package com.sylarix.er.a.kunlun.business.home.reform.reformpersoninfo.entity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

import java.util.List;

/**
 * 客户名下保单列表：每张保单的投保人和被保人（含险种）
 */
public class ReformPersonPolicyListEntity extends ProguardEntity {

    private int code;
    private String message;
    private boolean success;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends ProguardEntity {

        /**
         * Null when the customer has no policies in the response; no empty list is created.
         */
        private List<ContListBean> contList;

        public List<ContListBean> getContList() {
            return contList;
        }

        public static class ContListBean extends ProguardEntity {

            /**
             * Sits beside the people it covers, so a chosen insured person can be traced back to
             * this policy number.
             */
            private String contNo; //投保单号
            /**
             * One policyholder per policy, unlike the insured side, which is a list.
             */
            private AppntBean appnt; //投保人
            /**
             * Can hold several people per policy, each with their own riskList.
             */
            private List<InsuredListBean> insuredList; //被保人

            public String getContNo() {
                return contNo;
            }

            public AppntBean getAppnt() {
                return appnt;
            }

            public List<InsuredListBean> getInsuredList() {
                return insuredList;
            }

            /**
             * Has getters only; a submit bean is filled by reading these six values one by one.
             */
            public static class AppntBean extends ProguardEntity {

                private String appntName; //投保人姓名
                /**
                 * Paired with appntIdNo; the two together identify the document.
                 */
                private String appntIdType; //证件类型代码
                private String appntIdNo; //证件号
                private String appntSex; //性别 0男 1女
                private String appntBirthday; //出生日期
                /**
                 * Free text, passed on without any format check.
                 */
                private String appntAddress; //住址

                public String getAppntName() {
                    return appntName;
                }

                public String getAppntIdType() {
                    return appntIdType;
                }

                public String getAppntIdNo() {
                    return appntIdNo;
                }

                public String getAppntSex() {
                    return appntSex;
                }

                public String getAppntBirthday() {
                    return appntBirthday;
                }

                public String getAppntAddress() {
                    return appntAddress;
                }
            }

            /**
             * Same six personal fields as the policyholder, plus the risks held by this person.
             */
            public static class InsuredListBean extends ProguardEntity {

                private String insuredName; //被保人姓名
                private String insuredIdType; //证件类型代码
                /**
                 * Paired with insuredIdType; this class does not check the pairing.
                 */
                private String insuredIdNo; //证件号
                private String insuredSex; //性别 0男 1女
                private String insuredBirthday; //出生日期
                private String insuredAddress; //住址
                /**
                 * Null or empty when the person has no risks listed; no default is filled.
                 */
                private List<RiskListBean> riskList; //险种

                public String getInsuredName() {
                    return insuredName;
                }

                public String getInsuredIdType() {
                    return insuredIdType;
                }

                public String getInsuredIdNo() {
                    return insuredIdNo;
                }

                public String getInsuredSex() {
                    return insuredSex;
                }

                public String getInsuredBirthday() {
                    return insuredBirthday;
                }

                public String getInsuredAddress() {
                    return insuredAddress;
                }

                public List<RiskListBean> getRiskList() {
                    return riskList;
                }

                /**
                 * One risk of an insured person. All eight values are strings, so terms and
                 * premium are not parsed here.
                 */
                public static class RiskListBean extends ProguardEntity {

                    private String riskCode; //险种代码
                    /**
                     * Goes with riskCode, but the class does not check that the two agree.
                     */
                    private String riskName; //险种名称
                    private String payEndYear; //缴费期间
                    private String payEndYearFlag; //缴费期间类型
                    /**
                     * Read with insuYearFlag to know what kind of term the number is.
                     */
                    private String insuYear; //保险期间
                    private String insuYearFlag; //保险期间类型
                    private String payIntv; //缴费方式 1期缴 2趸缴
                    /**
                     * Kept as text, so the amount keeps the digits exactly as received.
                     */
                    private String prem; //保费

                    public String getRiskCode() {
                        return riskCode;
                    }

                    public String getRiskName() {
                        return riskName;
                    }

                    /**
                     * Returned as the raw string; any conversion to a number is up to the caller.
                     */
                    public String getPayEndYear() {
                        return payEndYear;
                    }

                    public String getPayEndYearFlag() {
                        return payEndYearFlag;
                    }

                    public String getInsuYear() {
                        return insuYear;
                    }

                    public String getInsuYearFlag() {
                        return insuYearFlag;
                    }

                    /**
                     * The code is returned as text, so callers compare strings, not numbers.
                     */
                    public String getPayIntv() {
                        return payIntv;
                    }

                    public String getPrem() {
                        return prem;
                    }
                }
            }
        }
    }
}
