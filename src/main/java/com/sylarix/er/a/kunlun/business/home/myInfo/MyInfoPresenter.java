/*
 * Asks the model for the full user record and passes the outcome to the view with no processing in
 * between: a delivered result, even a null one, goes to onGetUserDataSuccess, and an exception the
 * model reports goes to onGetUserDataFial.
 */
package com.sylarix.er.a.kunlun.business.home.myInfo;

import com.sylarix.er.a.kunlun.base.BasePresenter;
import com.sylarix.er.a.kunlun.base.DealResponseInterface;
import com.sylarix.er.a.kunlun.business.login.login_entity.UserAllInfo;

public class MyInfoPresenter extends BasePresenter<MyInfoView, MyInfoModel> {

    /**
     * 获取用户所有信息
     */
    public void getUserAllInfo(){
        mModel.getUserAllInfo(new DealResponseInterface<UserAllInfo>() {
            @Override
            public void dealSuccess(UserAllInfo data) {
                mView.onGetUserDataSuccess(data);
            }

            @Override
            public void dealException(Throwable throwable) {
                mView.onGetUserDataFial();
            }

        });
    }
}
