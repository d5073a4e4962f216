/*
 * Asks the API service for reform types and hands the result to the given callback through
 * netRequest.
 */
package com.sylarix.er.a.kunlun.business.home.reform;

import com.sylarix.er.a.kunlun.base.BaseModel;
import com.sylarix.er.a.kunlun.base.DealResponseInterface;

public class ReformModel extends BaseModel {

    public <T> void getReformTypes(DealResponseInterface<T> dealResponseInterface) {
        netRequest(mApiService.getReformTypes(), dealResponseInterface);
    }
}
