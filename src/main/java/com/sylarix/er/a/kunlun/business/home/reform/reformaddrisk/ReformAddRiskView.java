/*
 * Callbacks the presenter calls after a save or a talk-list request, with one success and one
 * failure method each; failures carry no error detail.
 */
package com.sylarix.er.a.kunlun.business.home.reform.reformaddrisk;

import com.sylarix.er.a.kunlun.base.CommonEntity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.NewContractTalkListEntity;

public interface ReformAddRiskView {
    void onSaveSuccess(CommonEntity data);
    void onSaveFail( );
    void onGetTalkListSuccess(NewContractTalkListEntity data);

    void onGetTalkListFial();
}
