/*
 * Maps the tips response to data, then to a list of dictionary entries that each hold one display
 * string. Callers reach the tips through getData().getDictList(), then call getDisplay() on each
 * entry.
 */
package com.sylarix.er.a.kunlun.business.home.record.localrecord.entity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

import java.util.List;

/**
 * 录制前温馨提示（字典类型 SLHintType）的返回
 * display holds the tip text, with "??" between lines.
 */
public class WarmTipsEntity extends ProguardEntity {

    private int code;
    private String message;
    private boolean success;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DictListBean> dictList;

        /**
         * No list is created here, so this returns null unless the parsed response supplied one.
         */
        public List<DictListBean> getDictList() {
            return dictList;
        }

        public static class DictListBean {
            private String display;

            public String getDisplay() {
                return display;
            }
        }
    }
}
