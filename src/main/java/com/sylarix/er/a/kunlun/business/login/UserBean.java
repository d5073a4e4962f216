/*
 * Carries the launch data handed over when another app opens this one. There are no setters, so
 * instances come only from JSON mapping by field name. Keys must match the field names exactly,
 * and any missing key leaves its getter returning null.
 */
package com.sylarix.er.a.kunlun.business.login;

/**
 * 外部唤醒时传入的用户信息（启动参数 params 或剪贴板中的 JSON）
 */
public class UserBean {
    /**
     * 用户工号
     */
    private String userId;
    /**
     * 请求来源
     */
    private String resource;
    /**
     * 跳转类型，0 进入新契约
     */
    private String type;
    /**
     * 投保单号
     */
    private String appBarcode;
    /**
     * 录制模式，LC 本地，RM 远程
     */
    private String modeType;
    /**
     * 是否大主顾，Y/N
     */
    private String isFlag;
    /**
     * 机构编码
     */
    private String orgCode;
    /**
     * 代理商编码
     */
    private String agentComCode;
    /**
     * 录制类型
     */
    private String recordType;
    /**
     * 大主顾投放单号
     */
    private String bigOrderNo;

    public String getUserId() {
        return userId;
    }

    public String getResource() {
        return resource;
    }

    /**
     * Compared as text, so the new-contract case is the string "0", not a number.
     */
    public String getType() {
        return type;
    }

    public String getAppBarcode() {
        return appBarcode;
    }

    public String getModeType() {
        return modeType;
    }

    /**
     * Holds the letters Y or N as text, not a boolean, so checks must compare strings.
     */
    public String getIsFlag() {
        return isFlag;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getAgentComCode() {
        return agentComCode;
    }

    public String getRecordType() {
        return recordType;
    }

    public String getBigOrderNo() {
        return bigOrderNo;
    }
}
