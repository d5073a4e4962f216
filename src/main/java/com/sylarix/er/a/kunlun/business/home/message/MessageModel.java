/*
 * Network side of the message screen. Each call packs one value into a map, turns it into a
 * request body and sends it through netRequest with the caller's callback.
 */
package com.sylarix.er.a.kunlun.business.home.message;

import com.sylarix.er.a.kunlun.base.BaseModel;
import com.sylarix.er.a.kunlun.base.DealResponseInterface;
import com.sylarix.er.a.kunlun.utils.CommonUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * @Description 消息列表页面
 *
 */
public class MessageModel extends BaseModel {

    public <T> void getMessageListInfo(String pageNo, DealResponseInterface<T> dri) {
        HashMap<String, Object> map = new HashMap<>();
        // Only the page number is sent, as a string. The server decides how many rows a page
        // holds.
        map.put("pageNo", pageNo);
        RequestBody body = CommonUtils.convertMapToRequestBody(map);

        netRequest(mApiService.getMessageListInfo(body), dri);
    }

    public <T> void getMessageItemRecordState(String recordNo, DealResponseInterface<T> dri) {
        HashMap<String, Object> map = new HashMap<>();
        // The record number is the only key in this lookup request.
        map.put("recordNo", recordNo);
        RequestBody body = CommonUtils.convertMapToRequestBody(map);

        netRequest(mApiService.getMessageItemRecordState(body), dri);
    }

}
