/*
 * Builds request bodies from key-value maps with CommonUtils.convertMapToRequestBody and sends
 * them through the inherited netRequest using mApiService endpoints. The caller's
 * DealResponseInterface is passed straight through to receive the result.
 */
package com.sylarix.er.a.kunlun.business.home.myInfo.unbind;

import com.sylarix.er.a.kunlun.base.BaseModel;
import com.sylarix.er.a.kunlun.base.DealResponseInterface;
import com.sylarix.er.a.kunlun.utils.CommonUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

public class UnbindModel extends BaseModel {
        public <T> void getVerifyCode( String phone, DealResponseInterface<T> dri) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("phoneNo", phone);
            // The integer 3 is sent as "type" with every code request for this screen.
            map.put("type", 3);
            RequestBody requestBody = CommonUtils.convertMapToRequestBody(map);
            netRequest(mApiService.getVerifyCodeUnbind(requestBody), dri);
        }

        public <T> void unbind(String phone, String password, String messageCode, DealResponseInterface<T> dri) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("vCode", messageCode);
            // The entered phone number goes under newPhoneNo and the code under vCode.
            map.put("newPhoneNo", phone);
            // The password is sent through CommonUtils.md5Encrypt rather than as typed.
            map.put("password", CommonUtils.md5Encrypt(password));
            RequestBody requestBody = CommonUtils.convertMapToRequestBody(map);
            netRequest(mApiService.unbind(requestBody), dri);
        }
}
