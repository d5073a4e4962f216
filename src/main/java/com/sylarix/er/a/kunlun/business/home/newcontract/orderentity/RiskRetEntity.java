/*
 * Search result for risks: data holds riskList, and each entry carries only a code and a name. Of
 * the top-level fields only data has a getter; code, message and success are not readable from
 * outside.
 */
package com.sylarix.er.a.kunlun.business.home.newcontract.orderentity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

import java.util.List;

/**
 * 按险种代码或名称查询险种列表的返回（getRiskTypeLikeRiskCodeOrRiskName）
 */
public class RiskRetEntity extends ProguardEntity {

    private int code;
    private String message;
    private boolean success;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends ProguardEntity {

        private List<RiskListBean> riskList;

        /**
         * Null if the list was never set, so check it before iterating.
         */
        public List<RiskListBean> getRiskList() {
            return riskList;
        }

        public static class RiskListBean extends ProguardEntity {

            private String riskCode; //险种代码
            private String riskName; //险种名称

            public String getRiskCode() {
                return riskCode;
            }

            public String getRiskName() {
                return riskName;
            }
        }
    }
}
