/*
 * Callbacks the presenter uses to report results: each of the three requests has a success method
 * that takes the parsed response entity and a failure method that takes no arguments.
 */
package com.sylarix.er.a.kunlun.business.home.reform.reformpersoninfo;

import com.sylarix.er.a.kunlun.base.CommonEntity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.NewContractTalkListEntity;
import com.sylarix.er.a.kunlun.business.home.reform.reformpersoninfo.entity.ReformPersonSignEntity;

public interface ReformPersonInfoView {
    void onSaveSuccess(CommonEntity commonEntity);

    void onSaveFail();

    void onGetSignSuccess(ReformPersonSignEntity signEntity);

    void onGetSignFial();
    void onGetTalkListSuccess(NewContractTalkListEntity talkListEntity);

    void onGetTalkListFial();
}
