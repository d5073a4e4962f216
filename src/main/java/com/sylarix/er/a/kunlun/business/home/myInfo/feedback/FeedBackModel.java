/*
 * Sends a user's feedback text to the server. It wraps the text in a one-entry map, turns that map
 * into a request body with CommonUtils, and passes the service call and the caller's callback to
 * the shared netRequest helper.
 */
package com.sylarix.er.a.kunlun.business.home.myInfo.feedback;

import com.sylarix.er.a.kunlun.base.BaseModel;
import com.sylarix.er.a.kunlun.base.DealResponseInterface;
import com.sylarix.er.a.kunlun.utils.CommonUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

public class FeedBackModel extends BaseModel {

    /**
     * 提交意见反馈
     */
    public <T> void sendFeedBack(String content, DealResponseInterface<T> dri) {
        // "content" is the only key sent. HashMap allows null values, so a null content is put in
        // the map as null.
        HashMap<String, Object> map = new HashMap<>();
        //反馈内容
        map.put("content", content);
        RequestBody requestBody = CommonUtils.convertMapToRequestBody(map);
        netRequest(mApiService.sendFeedback(requestBody), dri);
    }
}
