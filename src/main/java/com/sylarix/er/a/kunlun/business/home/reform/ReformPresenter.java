/*
 * Requests reform types from ReformModel and passes the outcome to the view. A success passes the
 * returned entity unchanged, which may be null, and any exception calls onGetReformTypesFail.
 */
package com.sylarix.er.a.kunlun.business.home.reform;

import com.sylarix.er.a.kunlun.base.BasePresenter;
import com.sylarix.er.a.kunlun.base.DealResponseInterface;
import com.sylarix.er.a.kunlun.business.home.reform.entity.ReformTypesRetEntity;

public class ReformPresenter extends BasePresenter<ReformView, ReformModel> {
    public void getReformTypes() {
        mModel.getReformTypes(new DealResponseInterface<ReformTypesRetEntity>() {
            @Override
            public void dealSuccess(ReformTypesRetEntity returnDate) {
                mView.onGetReformTypesSuccess(returnDate);
            }

            @Override
            public void dealException(Throwable throwable) {
                mView.onGetReformTypesFail();
            }
        });
    }
}
