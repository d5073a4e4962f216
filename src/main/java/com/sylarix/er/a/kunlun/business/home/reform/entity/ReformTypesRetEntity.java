/*
 * Maps the reform type list response to data.posList, where each entry pairs a type code with its
 * display name. Only getters are declared, so the values are not changed through this class once
 * parsed.
 */
package com.sylarix.er.a.kunlun.business.home.reform.entity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

import java.util.List;

/**
 * 保全类型列表接口返回（getReformTypes）
 */
public class ReformTypesRetEntity extends ProguardEntity {

    private int code;
    private String message;
    private boolean success;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends ProguardEntity {

        private List<PosListBean> posList;

        /**
         * Returns null when the response had no list, since no default is created here.
         */
        public List<PosListBean> getPosList() {
            return posList;
        }

        public static class PosListBean extends ProguardEntity {

            /**
             * Spelled subRecordType here, while ReformAddRiskSubmitEntity uses subrecordType for
             * its own field.
             */
            private String subRecordType; //保全类型代码，如 NS（加险）、CP（客户信息变更）
            private String subRecordTypeName; //保全类型名称

            public String getSubRecordType() {
                return subRecordType;
            }

            public String getSubRecordTypeName() {
                return subRecordTypeName;
            }
        }
    }
}
