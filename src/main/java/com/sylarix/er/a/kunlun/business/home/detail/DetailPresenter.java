/*
 * Connects DetailView to DetailModel. Each public method passes its arguments to the model method
 * of the same name, with an anonymous callback typed to the expected response entity. A success
 * forwards the parsed entity to the view's matching on...Success method. A failure calls the
 * matching on...Fail method with no arguments, so the Throwable never reaches the view. mModel and
 * mView come from BasePresenter and must be non-null whenever these methods or their callbacks
 * run.
 */
package com.sylarix.er.a.kunlun.business.home.detail;

import com.sylarix.er.a.kunlun.base.BasePresenter;
import com.sylarix.er.a.kunlun.base.CommonEntity;
import com.sylarix.er.a.kunlun.base.DealResponseInterface;
import com.sylarix.er.a.kunlun.business.home.detail.Entity.RecordDetailsEntity;
import com.sylarix.er.a.kunlun.business.home.detail.Entity.RemoteVideoUrlEntity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.NewContractTalkListEntity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.SpeedEntity;

public class DetailPresenter extends BasePresenter<DetailView, DetailModel> {


    /**
     * The RecordDetailsEntity reply is handed to the view unchanged.
     */
    public void getRecordDetailsInfo(String recordNo) {
        mModel.getRecordDetailsInfo(recordNo, new DealResponseInterface<RecordDetailsEntity>() {
            @Override
            public void dealSuccess(RecordDetailsEntity data) {
                mView.onRecordDetailsSuccess(data);
            }

            @Override
            public void dealException(Throwable e) {
                // The exception is dropped here, as in every other callback of this class.
                mView.onRecordDetailsFail();
            }
        });
    }

    public void onlineRerecord(String recordNo) {
        mModel.onlineRerecord(recordNo, new DealResponseInterface<CommonEntity>() {
            @Override
            public void dealSuccess(CommonEntity data) {
                mView.onOnlineRerecordSuccess(data);
            }

            @Override
            public void dealException(Throwable e) {
                mView.onOnlineRerecordFail();
            }
        });
    }

    /**
     * Arguments pass through in the same order. The fixed modeType and trialFlag values are added
     * only in the model.
     */
    public void getRerecordTalkListNewContract(String recordNo, String busiNo, String recordType, String subRecordType) {
        mModel.getRerecordTalkListNewContract(recordNo, busiNo, recordType, subRecordType, new DealResponseInterface<NewContractTalkListEntity>() {
            @Override
            public void dealSuccess(NewContractTalkListEntity data) {
                mView.onGetRerecordTalkListSuccess(data);
            }

            @Override
            public void dealException(Throwable e) {
                mView.onGetRerecordTalkListFail();
            }
        });
    }

    public void getRemoteVideoUrl(String recordNo) {
        mModel.getRemoteVideoUrl(recordNo, new DealResponseInterface<RemoteVideoUrlEntity>() {
            @Override
            public void dealSuccess(RemoteVideoUrlEntity data) {
                mView.onGetRemoteVideoUrlSuccess(data);
            }

            @Override
            public void dealException(Throwable e) {
                mView.onGetRemoteVideoUrlFail();
            }
        });
    }

    /**
     * recordType is used only by the model to choose the speech type. The view receives the
     * SpeedEntity as it is.
     */
    public void getSpeed(String recordType) {
        mModel.getSpeed(recordType, new DealResponseInterface<SpeedEntity>() {
            @Override
            public void dealSuccess(SpeedEntity data) {
                mView.onGetSpeedSuccess(data);
            }

            @Override
            public void dealException(Throwable e) {
                mView.onGetSpeedFail();
            }
        });
    }

}
