/*
 * Models the response of a policy lookup by contract number, nested as envelope, data, contract
 * list, then holder, insured persons and each insured person's risks. Unlike the other response
 * classes here, code and message have getters, so callers can branch on the result code. The data
 * level carries flags shared by all contracts, such as isCash, isFlag, bigOrderNo and
 * percentageOfPrem. Every nested class is read-only and has no setters, so fields that are absent
 * stay null.
 */
package com.sylarix.er.a.kunlun.business.home.newcontract.orderentity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

import java.util.List;

/**
 * 按投保单号查询保单信息的返回（getNewOrderInfo）
 * code 0: 查到保单；code 27: 没有相关保单信息。CommonUtils.convertData turns it into NewContractEntity
 * items, one per contList entry.
 */
public class NewContractNetEntity extends ProguardEntity {

    /**
     * Read through getCode, so callers can tell a found policy from a "no policy" result.
     */
    private int code;
    private String message;
    /**
     * success has no getter here, so only code and message can be read from the envelope.
     */
    private boolean success;
    /**
     * Null when the response has no data object; check it before calling getContList.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends ProguardEntity {

        /**
         * Held as a string, so compare with "Y".equals(...) to treat null as not Y.
         */
        private String isCash; //是否现金式传回账户 Y/N，Y 时显示保费项
        private String isFlag; //是否大主顾单 Y/N
        private String bigOrderNo; //大主顾投放单号
        /**
         * A string, kept as given, with no numeric parsing.
         */
        private String percentageOfPrem; //保费项
        /**
         * Null if absent. Each entry is one contract, so a lookup can return several.
         */
        private List<ContListBean> contList; //保单列表

        public String getIsCash() {
            return isCash;
        }

        public String getIsFlag() {
            return isFlag;
        }

        public String getBigOrderNo() {
            return bigOrderNo;
        }

        public String getPercentageOfPrem() {
            return percentageOfPrem;
        }

        public List<ContListBean> getContList() {
            return contList;
        }

        public static class ContListBean extends ProguardEntity {

            /**
             * The contract number, returned as given.
             */
            private String contNo; //投保单号
            /**
             * Like the other flags, a Y/N string that can also be null.
             */
            private String manualFlag; //是否手工单 Y/N
            /**
             * Null when the response has no holder object.
             */
            private AppntBean appnt; //投保人
            /**
             * Null if absent; each contract can have several insured persons.
             */
            private List<InsuredListBean> insuredList; //被保人

            public String getContNo() {
                return contNo;
            }

            public String getManualFlag() {
                return manualFlag;
            }

            public AppntBean getAppnt() {
                return appnt;
            }

            public List<InsuredListBean> getInsuredList() {
                return insuredList;
            }

            /**
             * Holds the policy holder's details as plain strings, with no parsing of dates or
             * codes.
             */
            public static class AppntBean extends ProguardEntity {

                private String appntName; //投保人姓名
                /**
                 * Stored as a code string; nothing checks that it is "0" or "1".
                 */
                private String appntSex; //性别 0男 1女
                /**
                 * Kept as text, not parsed as a date.
                 */
                private String appntBirthday; //出生日期
                private String appntIdType; //证件类型代码
                /**
                 * Both the ID type code and its display name are carried, so callers do not need a
                 * lookup table.
                 */
                private String appntIdTypeName; //证件类型名称
                private String appntIdNo; //证件号
                private String appntAddress; //住址

                public String getAppntName() {
                    return appntName;
                }

                public String getAppntSex() {
                    return appntSex;
                }

                public String getAppntBirthday() {
                    return appntBirthday;
                }

                public String getAppntIdType() {
                    return appntIdType;
                }

                public String getAppntIdTypeName() {
                    return appntIdTypeName;
                }

                public String getAppntIdNo() {
                    return appntIdNo;
                }

                public String getAppntAddress() {
                    return appntAddress;
                }
            }

            /**
             * Holds one insured person's details as strings, plus that person's risk list.
             */
            public static class InsuredListBean extends ProguardEntity {

                private String insuredName; //被保人姓名
                /**
                 * Stored as a code string; nothing checks that it is "0" or "1".
                 */
                private String insuredSex; //性别 0男 1女
                private String insuredBirthday; //出生日期
                private String insuredIdType; //证件类型代码
                private String insuredIdTypeName; //证件类型名称
                private String insuredIdNo; //证件号
                private String insuredAddress; //住址
                /**
                 * Carried as one string per insured person, apart from riskList.
                 */
                private String planRiskName; //附加险名称
                /**
                 * Null if absent. The risks belong to this insured person only.
                 */
                private List<RiskListBean> riskList; //险种

                public String getInsuredName() {
                    return insuredName;
                }

                public String getInsuredSex() {
                    return insuredSex;
                }

                public String getInsuredBirthday() {
                    return insuredBirthday;
                }

                public String getInsuredIdType() {
                    return insuredIdType;
                }

                public String getInsuredIdTypeName() {
                    return insuredIdTypeName;
                }

                public String getInsuredIdNo() {
                    return insuredIdNo;
                }

                public String getInsuredAddress() {
                    return insuredAddress;
                }

                public String getPlanRiskName() {
                    return planRiskName;
                }

                public List<RiskListBean> getRiskList() {
                    return riskList;
                }

                /**
                 * Holds one risk's terms as strings: code, name, premium, payment mode, terms with
                 * their type flags, and hesitation period.
                 */
                public static class RiskListBean extends ProguardEntity {

                    private String riskCode; //险种代码
                    private String riskName; //险种名称
                    /**
                     * A string, so any arithmetic needs parsing by the caller.
                     */
                    private String prem; //保费
                    /**
                     * A code string; nothing checks that it is "1" or "2".
                     */
                    private String payIntv; //缴费方式 1期缴 2趸缴
                    /**
                     * payEndYear is read together with payEndYearFlag; the number alone does not
                     * fix the period unit.
                     */
                    private String payEndYear; //缴费期间
                    private String payEndYearFlag; //缴费期间类型
                    /**
                     * insuYear is read together with insuYearFlag, in the same way as the payment
                     * period pair.
                     */
                    private String insuYear; //保险期间
                    private String insuYearFlag; //保险期间类型
                    /**
                     * A string, returned as given, with no unit or format check.
                     */
                    private String hesitation; //犹豫期

                    public String getRiskCode() {
                        return riskCode;
                    }

                    public String getRiskName() {
                        return riskName;
                    }

                    public String getPrem() {
                        return prem;
                    }

                    public String getPayIntv() {
                        return payIntv;
                    }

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

                    public String getHesitation() {
                        return hesitation;
                    }
                }
            }
        }
    }
}
