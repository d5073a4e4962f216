/*
 * Holds the agent lookup reply: one DataBean with the agent's identity, contact details,
 * organisation, channel, company and intermediary data. Every value is a string behind a read-only
 * getter, and fields missing from the reply stay null.
 */
package com.sylarix.er.a.kunlun.business.login.register.entity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

/**
 * 按工号和机构查询代理人信息的返回（getAgentMessage）
 */
public class AgentInfoEntity extends ProguardEntity {

    private int code;
    private String message;
    private boolean success;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Field names must match the reply keys exactly, because there are no setters and values land
     * in the private fields by name.
     */
    public static class DataBean extends ProguardEntity {

        private String orgCode; //机构代码
        private String orgName; //机构名称
        private String channel; //渠道代码
        private String channelName; //渠道名称
        private String agentCode; //工号
        private String name; //姓名
        /**
         * Plain text; its date format is whatever the reply sends, and nothing here checks or
         * converts it.
         */
        private String birthday; //出生日期
        private String idType; //证件类型
        private String idNo; //证件号码
        /**
         * Sex arrives as the code string 0 or 1, the same coding as agentSex in UserAllInfo.
         */
        private String sex; //性别 0男 1女
        private String mobilePhone; //手机号码
        private String comName; //保险公司名称
        private String agentComCode; //经办人机构代码
        private String agentComName; //经办人机构名称
        /**
         * Carried as raw text with no format or allowed values enforced here, and the same holds
         * for status.
         */
        private String dateOutWork;
        private String status;
        private String headImg; //头像地址

        public String getOrgCode() {
            return orgCode;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getChannel() {
            return channel;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getAgentCode() {
            return agentCode;
        }

        public String getName() {
            return name;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getIdType() {
            return idType;
        }

        public String getIdNo() {
            return idNo;
        }

        public String getSex() {
            return sex;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public String getComName() {
            return comName;
        }

        public String getAgentComCode() {
            return agentComCode;
        }

        public String getAgentComName() {
            return agentComName;
        }

        public String getDateOutWork() {
            return dateOutWork;
        }

        public String getStatus() {
            return status;
        }

        public String getHeadImg() {
            return headImg;
        }
    }
}
