/*
 * Collects the personal details entered while editing a profile, for use when the edit request is
 * built. Every field is a string stored exactly as given, with no parsing or validation. userId
 * has a setter but no getter, so it can be written here but not read back through this class. Any
 * field never set stays null.
 */
package com.sylarix.er.a.kunlun.business.home.myInfo.editperson.entity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

/**
 * 编辑个人信息时收集的用户数据，EditPersonModel 从中取值组成请求。
 */
public class UserDataEditPerson extends ProguardEntity {

    private String userId; //操作人
    private String name; //姓名
    /**
     * Not checked against "0" or "1"; any string is stored.
     */
    private String sex; //性别代码 0男 1女
    private String isecNo; //执照编码
    /**
     * Kept as plain text; nothing here parses or checks the date.
     */
    private String isecDate; //执照有效期起期
    private String cciaNo; //证件号码
    private String channelCode; //渠道代码
    private String orgCode; //机构代码
    private String agentCode; //服务人员编码
    /**
     * agentComCode is stored and read like the other codes, with no inline note on its meaning.
     */
    private String agentComCode;

    /**
     * This is the only setter without a matching getter.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIsecNo() {
        return isecNo;
    }

    public void setIsecNo(String isecNo) {
        this.isecNo = isecNo;
    }

    public String getIsecDate() {
        return isecDate;
    }

    public void setIsecDate(String isecDate) {
        this.isecDate = isecDate;
    }

    public String getCciaNo() {
        return cciaNo;
    }

    public void setCciaNo(String cciaNo) {
        this.cciaNo = cciaNo;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public String getAgentComCode() {
        return agentComCode;
    }

    public void setAgentComCode(String agentComCode) {
        this.agentComCode = agentComCode;
    }
}
