/*
 * Connects the register view to RegisterModel. Each public method starts one model request and
 * supplies a callback typed to the expected entity, which forwards a successful result to the
 * matching RegisterView method. Five requests also report failure to the view. The org list,
 * company and channel requests discard their exceptions, so on failure the view is not called at
 * all. mModel and mView come from BasePresenter and are used without checks, so both must be set
 * before a request starts and when its callback runs.
 */
package com.sylarix.er.a.kunlun.business.login.register;

import com.sylarix.er.a.kunlun.base.BasePresenter;
import com.sylarix.er.a.kunlun.base.DealResponseInterface;
import com.sylarix.er.a.kunlun.business.login.register.entity.AgentInfoEntity;
import com.sylarix.er.a.kunlun.business.login.register.entity.ApposEnttity;
import com.sylarix.er.a.kunlun.business.login.register.entity.ChannelDataRegister;
import com.sylarix.er.a.kunlun.business.login.register.entity.CompanyDataRegister;
import com.sylarix.er.a.kunlun.business.login.register.entity.MessageCodeDataRegister;
import com.sylarix.er.a.kunlun.business.login.register.entity.OrgListDataRegister;
import com.sylarix.er.a.kunlun.business.login.register.entity.RegisterSuccessData;
import com.sylarix.er.a.kunlun.business.login.register.entity.SysAgentEntity;
import com.sylarix.er.a.kunlun.business.login.register.entity.UserDataRegister;

public class RegisterPresenter extends BasePresenter<RegisterView, RegisterModel> {

    /**
     * 请求查询用户所在机构
     *
     * @param agentCode
     */
    public void getAgentInfo(String agentCode, String orgCode) {
        // Both codes are passed through unchanged; nothing here or in the model checks them for
        // null or empty values.
        mModel.getAgentInfo(agentCode, orgCode, new DealResponseInterface<AgentInfoEntity>() {

            @Override
            public void dealSuccess(AgentInfoEntity agentInfo) {
                // 成功查询所在机构
                mView.onQueryAgentInfoSuccess(agentInfo);
            }

            @Override
            public void dealException(Throwable exception) {
                // The exception is discarded, so the view learns only that the query failed, not
                // why.
                mView.onQueryAgentInfoFail();
            }
        });
    }

    /**
     * 获取机构列表
     */
    public void getOrgListData() {
        mModel.getOrgListData(new DealResponseInterface<OrgListDataRegister>() {
            @Override
            public void dealSuccess(OrgListDataRegister orgListDataRegister) {
                mView.onOrgListDataSuccess(orgListDataRegister);
            }

            // Empty handler: a failed org list request produces no view callback at all.
            @Override
            public void dealException(Throwable exception) {

            }
        });

    }

    /**
     * 获取签约公司列表
     */
    public void getCompanyName() {
        mModel.getCompanyName(new DealResponseInterface<CompanyDataRegister>() {
            @Override
            public void dealSuccess(CompanyDataRegister companyDataRegister) {
                mView.onCompanyNameSuccess(companyDataRegister);
            }

            // Failure is discarded here too, so the view cannot tell a failed company list from
            // one that is still loading.
            @Override
            public void dealException(Throwable exception) {

            }
        });
    }

    /**
     * 请求注册时的验证码
     *
     * @param phoneNo
     */
    public void getMessageCodeRegister(String phoneNo) {
        mModel.getMessageCode(phoneNo, new DealResponseInterface<MessageCodeDataRegister>() {
            @Override
            public void dealSuccess(MessageCodeDataRegister messageCodeDataRegister) {
                mView.onMessageCodeSuccess(messageCodeDataRegister);
            }

            @Override
            public void dealException(Throwable exception) {
                // The only signal of a failed code request; no exception detail is passed on.
                mView.onMessageCodeFail();
            }
        });
    }


    /**
     * 请求获取渠道来源列表
     */
    public void getChannelListData() {
        mModel.getChannel(new DealResponseInterface<ChannelDataRegister>() {
            @Override
            public void dealSuccess(ChannelDataRegister channelDataRegister) {
                mView.onChannelSuccess(channelDataRegister);
            }

            // Channel failures are dropped in the same way as the org list and company failures.
            @Override
            public void dealException(Throwable exception) {

            }
        });
    }

    /**
     * 处理用户注册 操作
     * @param userDataRegister
     */
    public void dealRegister(UserDataRegister userDataRegister){
        // With a null userDataRegister, the model returns before sending anything, so neither
        // OnRegisterSuccess nor OnRegisterFail is called.
        mModel.dealRegister(userDataRegister, new DealResponseInterface<RegisterSuccessData>() {
            @Override
            public void dealSuccess(RegisterSuccessData successData) {
                mView.OnRegisterSuccess(successData);
            }

            @Override
            public void dealException(Throwable exception) {
                mView.OnRegisterFail();
            }
        });
    }

    /**
     * 查询所在机构
     * @param orgCode
     * @param agentComName
     */
    public void sysagentRegister(String orgCode, String agentComName) {
        mModel.sysagentRegister(orgCode, agentComName, new DealResponseInterface<SysAgentEntity>() {
            @Override
            public void dealSuccess(SysAgentEntity sysAgentEntity) {
                mView.onSysAgentSuccess(sysAgentEntity);
            }

            @Override
            public void dealException(Throwable exception) {
                mView.onSysAgentFail();
            }
        });
    }

    /**
     * Looks up appos entries by organisation name and reports either an ApposEnttity or a failure
     * to the view.
     */
    public void appposRegister(String orgName) {
        mModel.appposRegister(orgName, new DealResponseInterface<ApposEnttity>() {
            @Override
            public void dealSuccess(ApposEnttity enttity) {
                mView.onApposSuccess(enttity);
            }

            @Override
            public void dealException(Throwable exception) {
                mView.onApposFail();
            }
        });
    }
}
