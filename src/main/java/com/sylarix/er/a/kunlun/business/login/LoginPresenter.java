/*
 * Connects LoginModel to LoginView: each public method starts one request in the model and passes
 * an anonymous DealResponseInterface whose type argument fixes the entity the response is
 * delivered as. On success that entity goes to the matching view callback. On any failure the
 * Throwable is discarded and the view's no-argument fail method is called, so the view never
 * learns the cause.
 */
package com.sylarix.er.a.kunlun.business.login;

import com.sylarix.er.a.kunlun.base.BasePresenter;
import com.sylarix.er.a.kunlun.base.DealResponseInterface;
import com.sylarix.er.a.kunlun.business.login.login_entity.AppVersionInfoEntity;
import com.sylarix.er.a.kunlun.business.login.login_entity.LoginData;
import com.sylarix.er.a.kunlun.business.login.login_entity.UserAllInfo;

public class LoginPresenter extends BasePresenter<LoginView, LoginModel> {


    /**
     * The arguments pass through unchanged; the password is hashed later, inside the model.
     */
    public void login(String userCode, String password, String resource, String orgCode, String agentComCode) {
        mModel.login(userCode, password, resource, orgCode, agentComCode,
                new DealResponseInterface<LoginData>() {
                    @Override
                    public void dealSuccess(LoginData response) {
                        mView.onLoginSuccess(response);
                    }

                    @Override
                    public void dealException(Throwable throwable) {
                        mView.onLoginFail();
                    }
                });
    }

    public void getAllInfo() {
        // UserAllInfo is the type that the response of the parameterless getAllUserInfo call is
        // delivered as.
        mModel.getAllInfo(new DealResponseInterface<UserAllInfo>() {
            @Override
            public void dealSuccess(UserAllInfo response) {
                mView.onGetAllUserInfoSuccess(response);
            }

            @Override
            public void dealException(Throwable throwable) {
                mView.onGetAllUserInfoFail();
            }
        });
    }

    //获取版本信息
    public void getVersionInfo() {
        mModel.getVersionInfo(new DealResponseInterface<AppVersionInfoEntity>() {
            @Override
            public void dealSuccess(AppVersionInfoEntity response) {
                mView.onGetVersionInfoSuccess(response);
            }

            @Override
            public void dealException(Throwable throwable) {
                mView.onGetVersionInfoFail();
            }
        });
    }
}
