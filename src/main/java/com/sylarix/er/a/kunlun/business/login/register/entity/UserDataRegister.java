/*
 * Collects the registration form as a write-only object. Setters fill each field, and the whole
 * object is serialised as the request body, so field names become JSON keys. Unset fields stay
 * null, and with Gson's default settings they are left out of the JSON rather than sent as null.
 */
package com.sylarix.er.a.kunlun.business.login.register.entity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

/**
 * 注册请求体，由 Retrofit 经 Gson 整体序列化后提交（register）。
 */
public class UserDataRegister extends ProguardEntity {

    /**
     * The key stays vCode because serialisation uses the field name, not the setter name.
     */
    private String vCode; //短信验证码
    /**
     * Expects the already hashed value; no hashing happens in this class.
     */
    private String password; //密码（md5）
    private String orgCode;
    private String orgName;
    private String channel;
    private String agentCode; //工号
    private String agentName;
    private String agentBirthday;
    private String agentIdNo;
    private String agentSex;
    private String idType; //证件类型
    private String phoneNo;
    private String comCode;
    private String comName;
    private String dateOutWork;
    /**
     * The JSON key is exactly statius, so the field name must stay as it is for the server to
     * receive this value.
     */
    private String statius;
    private String headImg;

    public void setvCode(String vCode) {
        this.vCode = vCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setAgentBirthday(String agentBirthday) {
        this.agentBirthday = agentBirthday;
    }

    public void setAgentIdNo(String agentIdNo) {
        this.agentIdNo = agentIdNo;
    }

    public void setAgentSex(String agentSex) {
        this.agentSex = agentSex;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setComCode(String comCode) {
        this.comCode = comCode;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public void setDateOutWork(String dateOutWork) {
        this.dateOutWork = dateOutWork;
    }

    public void setStatius(String statius) {
        this.statius = statius;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
}
