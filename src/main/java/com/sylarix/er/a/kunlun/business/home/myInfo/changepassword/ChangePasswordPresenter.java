/*
 * Sits between ChangePasswordActivity and ChangePasswordModel: it forwards the two passwords to
 * the model and turns the model's callback into calls on the view.
 */
package com.sylarix.er.a.kunlun.business.home.myInfo.changepassword;

import com.sylarix.er.a.kunlun.base.BasePresenter;
import com.sylarix.er.a.kunlun.base.DealResponseInterface;
import com.sylarix.er.a.kunlun.business.home.myInfo.changepassword.entity.ChangePasswordEntity;

public class ChangePasswordPresenter extends BasePresenter<ChangePasswordView, ChangePasswordModel> {

    public ChangePasswordPresenter() {
        super();
    }

    /**
     * 密码修改
     */
    public void changePassword(String oldPassword, String newPassword) {
        mModel.changePassword(oldPassword, newPassword, new DealResponseInterface<ChangePasswordEntity>() {
            @Override
            public void dealSuccess(ChangePasswordEntity data) {
                // The returned entity reaches the view unchanged.
                mView.onChangePassSuccess(data);
            }

            @Override
            public void dealException(Throwable throwable) {
                // The throwable is dropped, so the view learns only that the request failed, not
                // why.
                mView.onChangePassFail();
            }
        });
    }
}
