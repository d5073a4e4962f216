/*
 * Callbacks that ForgetPresenter uses to report to the screen: a success carrying the parsed
 * entity and a bare failure, once for the SMS code request and once for the password save.
 */
package com.sylarix.er.a.kunlun.business.login.forget;

import com.sylarix.er.a.kunlun.business.login.forget.entity.MessageCodeForgetData;
import com.sylarix.er.a.kunlun.business.login.forget.entity.SavePasswordForgetData;

public interface ForgetView {

    void onMessageCodeSuccess(MessageCodeForgetData messageCodeForgetData);

    void onMessageCodeFail();

    void  onSaveNewPassordSuccess(SavePasswordForgetData savePasswordForgetData);

    void  onSaveNewPassordFail();
}
