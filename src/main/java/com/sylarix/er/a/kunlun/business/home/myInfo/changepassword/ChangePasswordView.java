/*
 * Callbacks the presenter uses to report a change-password request's success, with its entity, or
 * its failure.
 */
package com.sylarix.er.a.kunlun.business.home.myInfo.changepassword;

import com.sylarix.er.a.kunlun.business.home.myInfo.changepassword.entity.ChangePasswordEntity;

public interface ChangePasswordView {
    void onChangePassSuccess(ChangePasswordEntity changePasswordEntity);

    void onChangePassFail();

}
