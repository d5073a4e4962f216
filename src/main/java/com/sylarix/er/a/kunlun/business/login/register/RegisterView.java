/*
 * Callbacks the register presenter uses to hand results to the screen. Each request has one
 * success method that receives the parsed entity, and five requests also have a failure method.
 * The failure methods take no argument, so implementations cannot see the cause.
 */
package com.sylarix.er.a.kunlun.business.login.register;

import com.sylarix.er.a.kunlun.business.login.register.entity.AgentInfoEntity;
import com.sylarix.er.a.kunlun.business.login.register.entity.ApposEnttity;
import com.sylarix.er.a.kunlun.business.login.register.entity.ChannelDataRegister;
import com.sylarix.er.a.kunlun.business.login.register.entity.CompanyDataRegister;
import com.sylarix.er.a.kunlun.business.login.register.entity.MessageCodeDataRegister;
import com.sylarix.er.a.kunlun.business.login.register.entity.OrgListDataRegister;
import com.sylarix.er.a.kunlun.business.login.register.entity.RegisterSuccessData;
import com.sylarix.er.a.kunlun.business.login.register.entity.SysAgentEntity;

public interface RegisterView {
    /**
     * 获取当前用户信息
     * @param agentInfo
     */
    void onQueryAgentInfoSuccess(AgentInfoEntity agentInfo);

    void onQueryAgentInfoFail();


    /**
     * 获取签约信息
     * @param companyData
     */
    void onCompanyNameSuccess(CompanyDataRegister companyData);


    /**
     * 获取机构列表
     *
     * @param orgListData
     */
    void onOrgListDataSuccess(OrgListDataRegister orgListData);

    /**
     * 获取注册时的验证码
     *
     * @param messageCodeData
     */
    void onMessageCodeSuccess(MessageCodeDataRegister messageCodeData);

    void onMessageCodeFail();


    /**
     * 请求渠道来源
     *
     * @param channelData
     */
    void onChannelSuccess(ChannelDataRegister channelData);


    // 执行注册操作
    void OnRegisterSuccess(RegisterSuccessData successData);

    /**
     * Called when a register request fails. It is not called for null register data, because no
     * request is sent in that case.
     */
    void OnRegisterFail();

    /**
     * 查询所在机构
     * @param sysAgent
     */
    void onSysAgentSuccess(SysAgentEntity sysAgent);

    void onSysAgentFail();

    /**
     * Receives the result of the organisation-name lookup started by appposRegister.
     */
    void onApposSuccess(ApposEnttity apposEntity);

    void onApposFail();
}
