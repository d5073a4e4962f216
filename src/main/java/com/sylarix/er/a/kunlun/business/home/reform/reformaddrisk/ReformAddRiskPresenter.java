/*
 * Relays two requests from the add-risk screen to the model and turns each asynchronous result
 * into a call on the view. Neither method returns anything. The outcome arrives later through the
 * DealResponseInterface handed to mModel, which picks the matching success or failure method on
 * mView.
 */
package com.sylarix.er.a.kunlun.business.home.reform.reformaddrisk;

import com.sylarix.er.a.kunlun.base.BasePresenter;
import com.sylarix.er.a.kunlun.base.CommonEntity;
import com.sylarix.er.a.kunlun.base.DealResponseInterface;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.NewContractTalkListEntity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.RiskLocalEntity;
import com.sylarix.er.a.kunlun.business.home.reform.reformaddrisk.entity.ReformAddRiskSubmitEntity;

import java.util.List;

public class ReformAddRiskPresenter extends BasePresenter<ReformAddRiskView, ReformAddRiskModel> {

    /**
     * On success the returned CommonEntity goes to onSaveSuccess. Any failure calls onSaveFail
     * without the Throwable, so the view cannot tell failure causes apart.
     */
    public void saveAddRisk(ReformAddRiskSubmitEntity  submitEntity, List<RiskLocalEntity > localEntities){

         mModel.saveAddRisk(submitEntity, localEntities, new DealResponseInterface< CommonEntity>() {
             @Override
             public void dealSuccess(  CommonEntity  data) {
                 mView.onSaveSuccess(data);
             }

             @Override
             public void dealException(Throwable t) {
                 mView.onSaveFail();
             }
         });

    }


    /**
     * All five strings pass to the model unchanged. Success delivers the entity to
     * onGetTalkListSuccess, and failure calls onGetTalkListFial without the error.
     */
    public void getTakListAddRisk(String  talkCode,String risks,String  proposalNo ,String  reformBusiNo ,String  type) {

        mModel.getTakListAddRisk(talkCode, risks, proposalNo, reformBusiNo, type,new DealResponseInterface<NewContractTalkListEntity>() {
            @Override
            public void dealSuccess(NewContractTalkListEntity data) {
                mView.onGetTalkListSuccess(data);
            }

            @Override
            public void dealException(Throwable t) {
                mView.onGetTalkListFial();
            }
        });
    }

}
