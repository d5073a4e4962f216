/*
 * Connects ReformPersonInfoView to ReformPersonInfoModel. Each public method passes its arguments
 * to the model method of the same name, together with an anonymous DealResponseInterface whose
 * type argument fixes the expected response entity. On success the entity goes to the matching
 * view callback; on failure the Throwable is dropped and a no-argument fail callback runs. mModel
 * and mView come from BasePresenter and must be set before any of these methods is called.
 */
package com.sylarix.er.a.kunlun.business.home.reform.reformpersoninfo;

import com.sylarix.er.a.kunlun.base.BasePresenter;
import com.sylarix.er.a.kunlun.base.CommonEntity;
import com.sylarix.er.a.kunlun.base.DealResponseInterface;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.NewContractTalkListEntity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.RiskLocalEntity;
import com.sylarix.er.a.kunlun.business.home.reform.reformaddrisk.entity.ReformAddRiskSubmitEntity;
import com.sylarix.er.a.kunlun.business.home.reform.reformpersoninfo.entity.CredentialPicEntity;
import com.sylarix.er.a.kunlun.business.home.reform.reformpersoninfo.entity.ReformPersonSignEntity;

import java.util.List;

public class ReformPersonInfoPresenter extends BasePresenter<ReformPersonInfoView, ReformPersonInfoModel> {
    public void saveReformPerson(ReformAddRiskSubmitEntity submitEntity, List<RiskLocalEntity> riskLocalEntities, String path, List<CredentialPicEntity> credentialPicEntities) {
        mModel.saveReformPerson(submitEntity, riskLocalEntities, path, credentialPicEntities, new DealResponseInterface<CommonEntity>() {
            @Override
            public void dealSuccess(CommonEntity commonEntity) {
                mView.onSaveSuccess(commonEntity);
            }

            @Override
            public void dealException(Throwable e) {
                mView.onSaveFail();
            }
        });
    }

    /**
     * The sign response is typed as ReformPersonSignEntity; both outcomes go straight to the view
     * and nothing is kept here.
     */
    public void getSignReformPerson(String fileName, String busiNo) {
        mModel.getSignReformPerson(fileName, busiNo, new DealResponseInterface<ReformPersonSignEntity>() {
            @Override
            public void dealSuccess(ReformPersonSignEntity signEntity) {
                mView.onGetSignSuccess(signEntity);
            }

            @Override
            public void dealException(Throwable e) {
                mView.onGetSignFial();
            }
        });
    }
    /**
     * The talk list response is typed as NewContractTalkListEntity and handed to
     * onGetTalkListSuccess unchanged.
     */
    public void getTakListReformPerson(String recordNo, String busiNo, String recordType, String subRecordType, String modeType) {
        mModel.getTakListReformPerson(recordNo, busiNo, recordType, subRecordType, modeType,new DealResponseInterface<NewContractTalkListEntity>() {
            @Override
            public void dealSuccess(NewContractTalkListEntity signEntity) {
                mView.onGetTalkListSuccess(signEntity);
            }

            @Override
            public void dealException(Throwable e) {
                mView.onGetTalkListFial();
            }
        });
    }
}
