/*
 * Builds the register screen's network calls. Most methods put their parameters into a HashMap,
 * turn it into a request body with CommonUtils, and pass the resulting API call and the caller's
 * callback to netRequest from BaseModel. The generic T only ties the callback type to the call.
 * Nothing is returned, and results arrive only through the callback.
 */
package com.sylarix.er.a.kunlun.business.login.register;

import com.sylarix.er.a.kunlun.base.BaseModel;
import com.sylarix.er.a.kunlun.base.DealResponseInterface;
import com.sylarix.er.a.kunlun.business.login.register.entity.UserDataRegister;
import com.sylarix.er.a.kunlun.utils.CommonUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

public class RegisterModel extends BaseModel {

    /**
     * 获取登录用户基本信息
     * @param agentCode
     * @param orgCode
     * @param dri
     * @param <T>
     */
    public <T> void getAgentInfo(String agentCode,String orgCode, DealResponseInterface<T> dri) {
        HashMap<String,Object> map=new HashMap<>();
        map.put("agentCode", agentCode);
        map.put("orgCode", orgCode);
        RequestBody requestBody= CommonUtils.convertMapToRequestBody(map);
        netRequest(mApiService.getAgentInfo(requestBody),dri);
    }

    /**
     * 获取签约公司列表
     * @param dri
     * @param <T>
     */
    public<T> void getCompanyName(DealResponseInterface<T> dri){
        HashMap<String,Object> map=new HashMap<>();
        // The type key selects which list is requested; getChannel uses the same key with a
        // different value on a different endpoint.
        map.put("type", "ComCode");
        RequestBody requestBody=CommonUtils.convertMapToRequestBody(map);
        netRequest(mApiService.getCompanyName(requestBody),dri);
    }

    /**
     * 获取机构列表
     * @param dri
     * @param <T>
     */
    public <T> void getOrgListData(DealResponseInterface<T> dri) {
        // The only request here that sends no request body.
        netRequest(mApiService.getOrgListData(), dri);
    }

    /**
     * 获取注册里的验证码
     * @param phoneNo
     * @param dri
     * @param <T>
     */
    public <T> void getMessageCode(String phoneNo, DealResponseInterface<T> dri) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phoneNo", phoneNo);
        // type is put as an Integer, unlike the String type values that getCompanyName and
        // getChannel put.
        map.put("type", 1);
        RequestBody requestBody = CommonUtils.convertMapToRequestBody(map);
        netRequest(mApiService.getMessageCodeRegister(requestBody), dri);
    }

    /**
     * 获取渠道来源
     * @param dri
     */
    public<T> void getChannel(DealResponseInterface<T> dri) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("type", "channelType");
        RequestBody requestBody = CommonUtils.convertMapToRequestBody(map);
        netRequest(mApiService.getChannelRegister(requestBody), dri);
    }

    /**
     * 注册操作
     * @param userDataRegister
     * @param dri
     * @param <T>
     */
    public <T> void dealRegister(UserDataRegister userDataRegister, DealResponseInterface<T> dri) {
        // With null input, neither callback method ever runs, so a caller waiting for success or
        // failure hears nothing.
        if (userDataRegister == null) {
            return;
        }
        // Overwrites any dateOutWork the caller set with this fixed date on every register request
        // before it is sent.
        userDataRegister.setDateOutWork("2002-05-06");
        netRequest(mApiService.register(userDataRegister), dri);
    }

    /**
     * 查询所在机构
     * @param orgCode
     * @param agentComName
     * @param dri
     */
    public <T> void sysagentRegister(String orgCode, String agentComName, DealResponseInterface<T> dri) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orgCode", orgCode);
        map.put("agentComName", agentComName);
        RequestBody requestBody = CommonUtils.convertMapToRequestBody(map);
        netRequest(mApiService.getSysagentList(requestBody), dri);

    }

    /**
     * Sends only the organisation name to the appos list endpoint and hands the result to dri.
     */
    public <T> void appposRegister(String orgName, DealResponseInterface<T> dri) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orgName", orgName);
        RequestBody requestBody = CommonUtils.convertMapToRequestBody(map);
        netRequest(mApiService.getAppposList(requestBody), dri);

    }

}
