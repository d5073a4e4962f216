/*
 * Builds the identity-type request body {"type":"IdentityType"} and passes the API call to
 * BaseModel's netRequest, which reports the outcome to the given callback.
 */
package com.sylarix.er.a.kunlun.business.home;

import com.sylarix.er.a.kunlun.base.BaseModel;
import com.sylarix.er.a.kunlun.base.DealResponseInterface;
import com.sylarix.er.a.kunlun.utils.CommonUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

/*
 * 描述：  首页模块
 */
public class HomeModel extends BaseModel {

    public <T> void getIdTypeData(DealResponseInterface<T> dri) {

        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("type", "IdentityType");
        RequestBody body = CommonUtils.convertMapToRequestBody(paramsMap);

        netRequest(mApiService.getIdTypeData(body), dri);
    }
}
