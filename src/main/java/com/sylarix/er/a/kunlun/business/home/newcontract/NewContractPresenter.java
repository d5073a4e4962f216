/*
 * Connects NewContractView to NewContractModel for the five new-contract requests. Each public
 * method calls the matching model method with an anonymous DealResponseInterface. Its success
 * branch passes the parsed entity to the view's matching success method, and its exception branch
 * calls the matching failure method without the throwable. The type argument on each callback
 * fixes which entity class the response is delivered as. mModel and mView come from BasePresenter
 * and must be attached before any method runs.
 */
package com.sylarix.er.a.kunlun.business.home.newcontract;

import com.sylarix.er.a.kunlun.base.BasePresenter;
import com.sylarix.er.a.kunlun.base.DealResponseInterface;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.NewContractEntity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.NewContractNetEntity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.NewContractSaveRetEntity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.NewContractTalkListEntity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.SpeedEntity;
import com.sylarix.er.a.kunlun.business.home.reform.reformpersoninfo.entity.CredentialPicEntity;
import com.sylarix.er.a.kunlun.business.home.reform.reformpersoninfo.entity.ReformPersonSignEntity;

import java.util.List;

public class NewContractPresenter extends BasePresenter<NewContractView, NewContractModel> {

    public void searchNewOrder(String busiNo, int planRiskToOrder) {
        // planRiskToOrder is passed through unchanged; the model turns 0 into modeType LC and
        // anything else into RM.
        mModel.searchNewOrder(busiNo, planRiskToOrder, new DealResponseInterface<NewContractNetEntity>() {
            @Override
            public void dealSuccess(NewContractNetEntity newContractNetEntity) {
                mView.onSearchSuccess(newContractNetEntity);
            }

            @Override
            public void dealException(Throwable throwable) {
                mView.onSearchFail();
            }
        });
    }

    /**
     * 保存投保信息
     */
    public void saveNewContract(int planRiskToOrder, String recordNo, NewContractEntity newContractEntity, String attachCloudPath, List<CredentialPicEntity> credentialPicList,String percentage) {
        // isManualFlag picks the request: true sends the full applicant and insured data, false
        // sends only the contract number and attachments.
        boolean manualFlag = newContractEntity.isManualFlag();
        // hasSelf becomes Y or N from isSelfFlag and goes only to the manual request.
        String hasSelf = newContractEntity.isSelfFlag() ? "Y" : "N";
        if (manualFlag) {
            mModel.saveNewContractManual(planRiskToOrder, recordNo, hasSelf, newContractEntity, attachCloudPath, credentialPicList, percentage,new DealResponseInterface<NewContractSaveRetEntity>() {
                @Override
                public void dealSuccess(NewContractSaveRetEntity entity) {
                    // Both branches report to the same onSaveSuccess and onSaveFail, so the view
                    // cannot tell which path ran.
                    mView.onSaveSuccess(entity);
                }

                @Override
                public void dealException(Throwable throwable) {
                    mView.onSaveFail();
                }
            });
        } else {
            mModel.saveNewContractNotManual(planRiskToOrder, recordNo, attachCloudPath, credentialPicList,new DealResponseInterface<NewContractSaveRetEntity>() {
                @Override
                public void dealSuccess(NewContractSaveRetEntity entity) {
                    mView.onSaveSuccess(entity);
                }

                @Override
                public void dealException(Throwable throwable) {
                    mView.onSaveFail();
                }
            });
        }
    }

    /**
     * 签名触发
     */
    public void getSignNewContract(String fileName,String recordNo) {
        // recordNo is handed over as the model's busiNo argument; the model itself sends recordNo
        // empty.
        mModel.getSignNewContract(fileName,recordNo,new DealResponseInterface<ReformPersonSignEntity>() {
            @Override
            public void dealSuccess(ReformPersonSignEntity entity) {
                mView.onGetSignSuccess(entity);
            }

            @Override
            public void dealException(Throwable throwable) {
                // The throwable is dropped; the view only learns that the request failed.
                mView.onGetSignFial();
            }
        });
    }

    /**
     * 获取话术列表
     */
    public void getTalkListNewContract(String recordNo, String busiNo,String modeType,String trialFlag) {
        // modeType and trialFlag are forwarded unchanged from the caller.
        mModel.getTalkListNewContract(recordNo, busiNo,modeType,trialFlag, new DealResponseInterface<NewContractTalkListEntity>() {
            @Override
            public void dealSuccess(NewContractTalkListEntity uploadEntity) {
                mView.onGetTalkListSuccess(uploadEntity);
            }

            @Override
            public void dealException(Throwable throwable) {
                mView.onGetTalkListFial();
            }
        });
    }

    /**
     * 获取语速
     */
    public void getSpeed(String type) {
        // The model maps type before sending it, e.g. 5 is sent as 2 and any unlisted value is
        // sent as an empty string.
        mModel.getSpeed(type,new DealResponseInterface<SpeedEntity>() {
            @Override
            public void dealSuccess(SpeedEntity speedEntity) {
                mView.onGetSpeedSuccess(speedEntity);
            }

            @Override
            public void dealException(Throwable throwable) {
                mView.onGetSpeedFial();
            }
        });
    }
}
