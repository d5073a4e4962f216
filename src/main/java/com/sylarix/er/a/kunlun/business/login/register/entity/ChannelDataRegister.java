/*
 * Holds the channel dictionary reply as a list of display and value pairs: the display text is
 * shown and the value is the channel code.
 */
package com.sylarix.er.a.kunlun.business.login.register.entity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

import java.util.List;

/**
 * 渠道字典接口返回（getDict, type=channelType）
 */
public class ChannelDataRegister extends ProguardEntity {

    private int code;
    private String message;
    private boolean success;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends ProguardEntity {

        /**
         * Null when the reply has no dictList key, and possibly empty, so callers should check
         * both before reading items.
         */
        private List<DictListBean> dictList;

        public List<DictListBean> getDictList() {
            return dictList;
        }

        public static class DictListBean extends ProguardEntity {

            private String display; //显示名称
            private String value; //渠道代码

            public String getDisplay() {
                return display;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
