/*
 * Passes the forgotten-password requests from ForgetActivity to ForgetModel and maps each result
 * onto ForgetView. The parsed entity goes to the success callback, while a failure drops its
 * Throwable and calls the no-argument fail callback.
 */
package com.sylarix.er.a.kunlun.business.login.forget;

import com.sylarix.er.a.kunlun.base.BasePresenter;
import com.sylarix.er.a.kunlun.base.DealResponseInterface;
import com.sylarix.er.a.kunlun.business.login.forget.entity.MessageCodeForgetData;
import com.sylarix.er.a.kunlun.business.login.forget.entity.SavePasswordForgetData;

public class ForgetPresenter extends BasePresenter<ForgetView, ForgetModel> {

    public void getMessageCodeForget(String phone) {

        // The MessageCodeForgetData type argument decides the type the model's response is
        // delivered as.
        mModel.getMessageCodeForget(phone, new DealResponseInterface<MessageCodeForgetData>() {
            @Override
            public void dealSuccess(MessageCodeForgetData response) {
                mView.onMessageCodeSuccess(response);
            }

            @Override
            public void dealException(Throwable throwable) {
                mView.onMessageCodeFail();
            }
        });

    }

    /**
     * The input checks happen in the activity before this is called; the presenter forwards the
     * values as given.
     */
    public void saveNewPasswordForget(String phone, String messageCode, String newPassword) {

        mModel.saveNewPasswordForget(phone, messageCode, newPassword, new DealResponseInterface<SavePasswordForgetData>() {
            @Override
            public void dealSuccess(SavePasswordForgetData response) {
                mView.onSaveNewPassordSuccess(response);
            }

            @Override
            public void dealException(Throwable throwable) {
                mView.onSaveNewPassordFail();
            }
        });
    }
}
