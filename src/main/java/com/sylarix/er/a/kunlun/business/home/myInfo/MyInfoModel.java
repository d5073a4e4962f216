/*
 * Fetches the full user record by passing the API service's request to BaseModel.netRequest, which
 * reports through the given callback.
 */
package com.sylarix.er.a.kunlun.business.home.myInfo;

import com.sylarix.er.a.kunlun.base.BaseModel;
import com.sylarix.er.a.kunlun.base.DealResponseInterface;

public class MyInfoModel extends BaseModel {

    /**
     * 获取用户所有信息接口
     */
    public <T> void getUserAllInfo(DealResponseInterface<T> dri){
        netRequest(mApiService.getAllUserInfo(), dri);
    }
}
