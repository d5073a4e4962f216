/*
 * Builds the two request bodies for the forgotten-password flow, one asking for an SMS code and
 * one saving the new password. Each is sent through netRequest with the caller's callback.
 */
package com.sylarix.er.a.kunlun.business.login.forget;

import com.sylarix.er.a.kunlun.base.BaseModel;
import com.sylarix.er.a.kunlun.base.DealResponseInterface;
import com.sylarix.er.a.kunlun.utils.CommonUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

public class ForgetModel extends BaseModel {

    public <T> void getMessageCodeForget(String phone, final DealResponseInterface<T> dealResponseInterface) {

        HashMap<String, Object> map = new HashMap<>();
        //手机
        map.put("phoneNo", phone);

        // type is stored as the Integer 2, unlike the string osType values in LoginModel.
        map.put("type",2);

        RequestBody requestBody = CommonUtils.convertMapToRequestBody(map);

        netRequest(mApiService.getMessageCodeForget(requestBody), dealResponseInterface);
    }


    /**
     * The new password is hashed with CommonUtils.md5Encrypt before sending, the same way
     * LoginModel hashes the login password.
     */
    public <T> void saveNewPasswordForget(String phone, String messageCode, String newPassword, final DealResponseInterface<T> dealResponseInterface) {
        HashMap<String, Object> map = new HashMap<>();

        //手机
        map.put("phoneNo", phone);
        //短信验证码
        map.put("vCode", messageCode);
        //新密码
        map.put("newPassword", CommonUtils.md5Encrypt(newPassword));

        RequestBody requestBody = CommonUtils.convertMapToRequestBody(map);

        netRequest(mApiService.saveNewPasswordForget(requestBody), dealResponseInterface);
    }
}
