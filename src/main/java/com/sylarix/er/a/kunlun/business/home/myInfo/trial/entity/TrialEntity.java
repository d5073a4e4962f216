/*
 * Models the response of the trial dictionary query: an envelope with code, message, success and a
 * data object that holds a list of dictionary items. The only field each item exposes is display,
 * a piece of JSON text that is parsed elsewhere into DisplayBean.
 */
package com.sylarix.er.a.kunlun.business.home.myInfo.trial.entity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

import java.util.List;

/**
 * 模拟话术字典接口返回（getDict, type=trialList）
 * display 是一段 JSON 文本，由 TrialActivity 解析为 DisplayBean。
 */
public class TrialEntity extends ProguardEntity {

    private int code;
    private String message;
    private boolean success;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends ProguardEntity {

        /**
         * Null if the response has no dictList, so callers must check it before indexing.
         */
        private List<DictListBean> dictList;

        public List<DictListBean> getDictList() {
            return dictList;
        }

        public static class DictListBean extends ProguardEntity {

            /**
             * Returned as raw text without parsing, so it may be null or malformed JSON.
             */
            private String display;

            public String getDisplay() {
                return display;
            }
        }
    }
}
