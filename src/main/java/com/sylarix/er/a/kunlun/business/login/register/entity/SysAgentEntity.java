/*
 * Holds the intermediary search reply. Here data is itself a JSON array whose elements carry only
 * a name, so getData returns the list directly.
 */
package com.sylarix.er.a.kunlun.business.login.register.entity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

import java.util.List;

/**
 * 经办人模糊查询接口返回（getAgentCom）
 */
public class SysAgentEntity extends ProguardEntity {

    private int code;
    private String message;
    private boolean success;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends ProguardEntity {

        private String agentComName; //经办人（中介机构）名称

        public String getAgentComName() {
            return agentComName;
        }
    }
}
