/*
 * Result callbacks the presenter invokes, giving one success and one failure method for each
 * request. The failure methods receive no error details.
 */
package com.sylarix.er.a.kunlun.business.home.myInfo.unbind;

import com.sylarix.er.a.kunlun.business.home.myInfo.unbind.entity.UnbindEntity;
import com.sylarix.er.a.kunlun.business.home.myInfo.unbind.entity.UnbindVerifyEntity;

public interface UnbindView {
    void onUnbindSuccess(UnbindEntity unbindEntity);
    void onUnbindFail();
    void onVerifyCodeSuccess(UnbindVerifyEntity unbindVerifyEntity);
    void onVerifyCodeFail();
}
