/*
 * Sits between UnbindView and UnbindModel. Each method starts one model request and maps its
 * success or exception to the matching view callback. mView and mModel come from BasePresenter.
 */
package com.sylarix.er.a.kunlun.business.home.myInfo.unbind;

import com.sylarix.er.a.kunlun.base.BasePresenter;
import com.sylarix.er.a.kunlun.base.DealResponseInterface;
import com.sylarix.er.a.kunlun.business.home.myInfo.unbind.entity.UnbindEntity;
import com.sylarix.er.a.kunlun.business.home.myInfo.unbind.entity.UnbindVerifyEntity;

public class UnbindPresenter extends BasePresenter<UnbindView, UnbindModel> {
        public void getVerifyCode(String phone) {
        mModel.getVerifyCode(phone, new DealResponseInterface<UnbindVerifyEntity>() {
            @Override
            public void dealSuccess(UnbindVerifyEntity unbindVerifyEntity) {
                mView.onVerifyCodeSuccess(unbindVerifyEntity);
            }

            @Override
            public void dealException(Throwable e) {
                // The Throwable is dropped, so the view learns only that the request failed, not
                // why.
                mView.onVerifyCodeFail();
            }
        });
    }

    public void unbind(String phone, String password, String messageCode) {
        mModel.unbind(phone, password, messageCode, new DealResponseInterface<UnbindEntity>() {
            @Override
            public void dealSuccess(UnbindEntity unbindEntity) {
                mView.onUnbindSuccess(unbindEntity);
            }

            @Override
            public void dealException(Throwable e) {
                // As with the code request, the error is discarded and the activity shows a
                // generic failure.
                mView.onUnbindFail();
            }
        });
    }
}
