/*
 * Holds the signing company dictionary reply as a list of entries. Unlike ChannelDataRegister,
 * each entry exposes only its display name and no value.
 */
package com.sylarix.er.a.kunlun.business.login.register.entity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

import java.util.List;

/**
 * 签约公司字典接口返回（getDict, type=ComCode）
 */
public class CompanyDataRegister extends ProguardEntity {

    private int code;
    private String message;
    private boolean success;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends ProguardEntity {

        private List<DictListBean> dictList;

        public List<DictListBean> getDictList() {
            return dictList;
        }

        /**
         * Any other keys in an entry are ignored when parsing, since only display is declared.
         */
        public static class DictListBean extends ProguardEntity {

            private String display; //公司名称

            public String getDisplay() {
                return display;
            }
        }
    }
}
