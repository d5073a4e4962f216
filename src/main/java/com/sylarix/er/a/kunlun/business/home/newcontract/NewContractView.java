/*
 * Receives the outcome of each NewContractPresenter request as a success and failure pair: search,
 * save, sign, script list and speech speed. Success methods get the parsed response entity.
 * Failure methods take no arguments, so any error detail stays in the presenter.
 */
package com.sylarix.er.a.kunlun.business.home.newcontract;

import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.NewContractNetEntity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.NewContractSaveRetEntity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.NewContractTalkListEntity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.SpeedEntity;
import com.sylarix.er.a.kunlun.business.home.reform.reformpersoninfo.entity.ReformPersonSignEntity;

public interface NewContractView {

    void onSearchSuccess(NewContractNetEntity newContractNetEntity);

    void onSearchFail();

    void onSaveSuccess(NewContractSaveRetEntity submitEntity);

    void onSaveFail();

    void onGetSignSuccess(ReformPersonSignEntity entity);

    void onGetSignFial();

    void onGetTalkListSuccess(NewContractTalkListEntity uploadEntity);

    void onGetTalkListFial();

    void onGetSpeedSuccess(SpeedEntity entity);

    void onGetSpeedFial();

}
