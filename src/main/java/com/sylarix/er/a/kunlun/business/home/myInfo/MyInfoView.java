/*
 * Callbacks the presenter uses to hand the user-info request's result back to the screen.
 */
package com.sylarix.er.a.kunlun.business.home.myInfo;

import com.sylarix.er.a.kunlun.business.login.login_entity.UserAllInfo;

public interface MyInfoView {
    //获取用户信息成功
    void onGetUserDataSuccess(UserAllInfo data);
    //获取用户信息失败
    void onGetUserDataFial();
}
