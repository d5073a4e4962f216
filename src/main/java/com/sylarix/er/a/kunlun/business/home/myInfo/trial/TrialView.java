/*
 * Callbacks through which TrialPersenter reports the trial list, talk list and speed requests;
 * each request has one success and one failure method.
 */
package com.sylarix.er.a.kunlun.business.home.myInfo.trial;

import com.sylarix.er.a.kunlun.business.home.myInfo.trial.entity.TrialEntity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.NewContractTalkListEntity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.SpeedEntity;

public interface TrialView {
    /**
     * 获取模拟话术数据
     */
    void onIdTypeSuccess(TrialEntity data);
    void onIdTypeFail();

    /**
     * 获取模拟话术详情
     */
    void onGetTalkListSuccess(NewContractTalkListEntity data);
    /**
     * Called with no error detail; the activity still marks the talk list as ready.
     */
    void onGetTalkListFial();
    /**
     * 获取模拟话术语速
     */
    void onGetSpeedSuccess(SpeedEntity data);
    void onGetSpeedFial();
}
