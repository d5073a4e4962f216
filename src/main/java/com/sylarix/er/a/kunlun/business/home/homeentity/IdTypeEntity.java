/*
 * Plain data holder whose private fields are set reflectively from a response and read through
 * getters; code, message and success have no getters here.
 */
package com.sylarix.er.a.kunlun.business.home.homeentity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

import java.util.List;

/**
 * 字典接口返回（证件类型、附件类型等），每项含显示名和取值
 */
public class IdTypeEntity extends ProguardEntity {

    private int code;
    private String message;
    private boolean success;
    /**
     * Null when no data object was filled.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Unlike the outer class, the nested beans do not extend ProguardEntity.
     */
    public static class DataBean {
        /**
         * Null, not empty, unless the response fills it.
         */
        private List<DictListBean> dictList;

        public List<DictListBean> getDictList() {
            return dictList;
        }

        public static class DictListBean {
            /**
             * 显示名称
             */
            private String display;
            /**
             * 取值
             */
            private String value;

            public String getDisplay() {
                return display;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
