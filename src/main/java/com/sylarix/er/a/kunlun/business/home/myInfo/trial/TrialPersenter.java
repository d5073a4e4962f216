/*
 * Forwards the trial screen's three requests to TrialModel and turns each result into a TrialView
 * callback: the success callback receives the parsed entity unchanged, and any exception is
 * dropped, so the view only learns that the call failed.
 */
package com.sylarix.er.a.kunlun.business.home.myInfo.trial;

import com.sylarix.er.a.kunlun.base.BasePresenter;
import com.sylarix.er.a.kunlun.base.DealResponseInterface;
import com.sylarix.er.a.kunlun.business.home.myInfo.trial.entity.TrialEntity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.NewContractTalkListEntity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.SpeedEntity;

public class TrialPersenter extends BasePresenter<TrialView,TrialModel> {
    /**
     * 获取模拟话术数据
     */
    public void getIdTypetrialListData(){
        mModel.getIdTypetrialListData(new DealResponseInterface<TrialEntity>() {
            @Override
            public void dealSuccess(TrialEntity data) {
                mView.onIdTypeSuccess(data);
            }

            @Override
            public void dealException(Throwable e) {
                mView.onIdTypeFail();
            }
        });
    }
    /**
     * 获取模拟话术详情
     */
    public void getTalkListNewContract(String recordNo,String busiNo,String busiType){
        // Arguments go through in order: recordNo, busiNo, then busiType, which the model sends as
        // modeType.
        mModel.getTalkListNewContract(recordNo,busiNo,busiType, new DealResponseInterface<NewContractTalkListEntity>() {
            @Override
            public void dealSuccess(NewContractTalkListEntity data) {
                mView.onGetTalkListSuccess(data);
            }

            @Override
            public void dealException(Throwable e) {
                mView.onGetTalkListFial();
            }
        });
    }
    /**
     * 获取模拟话术语速
     */
    public void getSpeed(String type){
        // type here is the screen's speed code such as "9"; the model converts it to the request
        // type.
        mModel.getSpeed(type, new DealResponseInterface<SpeedEntity>() {
            @Override
            public void dealSuccess(SpeedEntity data) {
                mView.onGetSpeedSuccess(data);
            }

            @Override
            public void dealException(Throwable e) {
                mView.onGetSpeedFial();
            }
        });
    }
}
