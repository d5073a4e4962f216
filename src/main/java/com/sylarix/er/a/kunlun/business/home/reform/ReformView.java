/*
 * Callbacks the presenter uses to deliver the result of loading reform types.
 */
package com.sylarix.er.a.kunlun.business.home.reform;

import com.sylarix.er.a.kunlun.business.home.reform.entity.ReformTypesRetEntity;

public interface ReformView {
    void onGetReformTypesSuccess(ReformTypesRetEntity entity);

    void onGetReformTypesFail();
}
