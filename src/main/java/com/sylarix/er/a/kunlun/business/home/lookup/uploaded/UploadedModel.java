/*
 * Builds a request body whose only entry is the page number under "pageNo". It sends the body
 * through the base class's netRequest and hands the caller's callback along.
 */
package com.sylarix.er.a.kunlun.business.home.lookup.uploaded;

import com.sylarix.er.a.kunlun.base.BaseModel;
import com.sylarix.er.a.kunlun.base.DealResponseInterface;
import com.sylarix.er.a.kunlun.utils.CommonUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

public class UploadedModel extends BaseModel {
    public <T> void getUploadedListInfo(String pageNo, DealResponseInterface<T> dri) {
        HashMap<String, Object> requestMap = new HashMap<>();
        // The page number stays a string exactly as the caller passes it.
        requestMap.put("pageNo", pageNo);

        RequestBody body = CommonUtils.convertMapToRequestBody(requestMap);
        netRequest(mApiService.getUploadedListInfo(body), dri);
    }
}
