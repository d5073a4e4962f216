/*
 * Builds the request bodies for the login, full user info and version check calls and hands each
 * one to the inherited netRequest together with the caller's callback. The response type is
 * therefore whatever type the callback was declared with. Parameters are collected in a HashMap of
 * named fields and turned into a RequestBody by CommonUtils.convertMapToRequestBody, and device
 * details come from CommonUtils helpers.
 */
package com.sylarix.er.a.kunlun.business.login;

import com.sylarix.er.a.kunlun.base.BaseModel;
import com.sylarix.er.a.kunlun.base.DealResponseInterface;
import com.sylarix.er.a.kunlun.utils.CommonUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

public class LoginModel extends BaseModel {


    /**
     * The password is not sent as typed; only the result of CommonUtils.md5Encrypt goes into the
     * map.
     */
    public <T> void login(String userCode, String password, String resource, String orgCode, String agentComCode,
                          final DealResponseInterface<T> dealResponseInterface) {
        HashMap<String, Object> map = new HashMap<>();
        //用户账户
        map.put("userCode", userCode);
        //md5加密后用户密码
        map.put("password", CommonUtils.md5Encrypt(password));
        //手机品牌
        map.put("phoneBrand", CommonUtils.getDeviceBrand());
        //手机型号
        map.put("phoneModel", CommonUtils.getSystemModel());
        //操作系统，1-安卓
        map.put("osType", "1");
        //手机操作系统版本号
        map.put("osVersion", CommonUtils.getSystemVersion());

        //应用版本
        if (mContext != null) {
            // The version and device identifier are added only when a context holder is present.
            // Without one, the request still goes out, just without these two fields.
            map.put("appVersion", CommonUtils.getAppVersionName(mContext.get()));
            //手机唯一设备识别码
            map.put("IMEI", CommonUtils.getDeviceID(mContext.get()));
        }

        //请求来源
        map.put("resource", resource);
        //机构编码
        map.put("orgCode", orgCode);
        //代理商编码
        map.put("agentComCode", agentComCode);

        RequestBody requestBody = CommonUtils.convertMapToRequestBody(map);
        netRequest(mApiService.login(requestBody), dealResponseInterface);

    }

    /**
     * Sends no request body; the call carries no parameters of its own.
     */
    public <T> void getAllInfo(final DealResponseInterface<T> dealResponseInterface) {

        netRequest(mApiService.getAllUserInfo(), dealResponseInterface);
    }

    //获取版本信息
    public <T> void getVersionInfo(final DealResponseInterface<T> dealResponseInterface) {
        // Unlike login, this reads mContext without a null check, so the context has to be set
        // before this is called.
        HashMap<String, Object> map = new HashMap<>();
        //应用版本
        map.put("appVersion", CommonUtils.getAppVersionName(mContext.get()));
        //操作系统，1-安卓
        map.put("osType", "1");
        RequestBody requestBody = CommonUtils.convertMapToRequestBody(map);
        netRequest(mApiService.getVersionInfo(requestBody), dealResponseInterface);
    }
}
