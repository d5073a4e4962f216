/*
 * Callbacks that LoginPresenter drives on the screen: one success method carrying the parsed
 * entity and one argument-free failure method for each of login, user info and version lookup.
 */
package com.sylarix.er.a.kunlun.business.login;

import com.sylarix.er.a.kunlun.business.login.login_entity.AppVersionInfoEntity;
import com.sylarix.er.a.kunlun.business.login.login_entity.LoginData;
import com.sylarix.er.a.kunlun.business.login.login_entity.UserAllInfo;

public interface LoginView {
    void onLoginSuccess(LoginData loginData);

    void onLoginFail();

    void onGetAllUserInfoSuccess(UserAllInfo userAllInfo);

    void onGetAllUserInfoFail();

    //获取版本信息
    void onGetVersionInfoSuccess(AppVersionInfoEntity appVersionInfoEntity);
    void onGetVersionInfoFail();
}
