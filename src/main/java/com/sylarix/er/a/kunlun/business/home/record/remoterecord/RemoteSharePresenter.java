/*
 * Each public method hands its arguments to the model together with an anonymous callback. On
 * dealSuccess the parsed entity goes straight to the matching view method. On dealException the
 * throwable is dropped, and the view gets a failure call with no arguments. mModel and mView come
 * from BasePresenter, and nothing else is stored here. So the four requests share no state, and
 * any number of them may be in flight at once.
 */
package com.sylarix.er.a.kunlun.business.home.record.remoterecord;

import com.sylarix.er.a.kunlun.base.BasePresenter;
import com.sylarix.er.a.kunlun.base.DealResponseInterface;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.NewContractTalkListEntity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.SpeedEntity;
import com.sylarix.er.a.kunlun.business.home.record.remoterecord.entity.CheckSignEntity;
import com.sylarix.er.a.kunlun.business.home.record.remoterecord.entity.PrepareRemoteRecordEntity;

/**
 * Forwards each request of the remote share screen to RemoteShareModel and reports the outcome to
 * RemoteShareView as exactly one success or failure callback.
 */
public class RemoteSharePresenter extends BasePresenter<RemoteShareView, RemoteShareModel> {

    /**
     * 获取视频房间、二维码等信息
     */
    public void prepareRemoteRecord(String recordNo, String busiNo, String modeType) {
        // mModel and mView must already be set when this runs, or dereferencing them throws.
        mModel.prepareRemoteRecord(recordNo, busiNo, modeType, new DealResponseInterface<PrepareRemoteRecordEntity>() {
            @Override
            public void dealSuccess(PrepareRemoteRecordEntity entity) {
                mView.onPrepareRemoteRecordSuccess(entity);
            }

            // The throwable is not forwarded, so the view only learns that preparing the room did
            // not succeed.
            @Override
            public void dealException(Throwable throwable) {
                mView.onPrepareRemoteRecordFail();
            }
        });
    }

    /**
     * 获取验签（UserSign）
     */
    public void getCheckSign(String contNo, String recordNo, String roomId) {
        // contNo, recordNo and roomId are passed through unchanged; no emptiness check happens
        // here.
        mModel.getCheckSign(contNo, recordNo, roomId, new DealResponseInterface<CheckSignEntity>() {
            @Override
            public void dealSuccess(CheckSignEntity entity) {
                mView.onGetCheckSignSuccess(entity);
            }

            @Override
            public void dealException(Throwable throwable) {
                // As with the other requests, the cause of the failure stays inside this callback.
                mView.onGetCheckSignFailed();
            }
        });
    }

    /**
     * 获取话术列表
     */
    public void getTalkListNewContract(String recordNo, String busiNo, String modeType) {
        // Same recordNo, busiNo and modeType arguments as prepareRemoteRecord, but the response is
        // parsed as a talk list.
        mModel.getTalkListNewContract(recordNo, busiNo, modeType, new DealResponseInterface<NewContractTalkListEntity>() {
            @Override
            public void dealSuccess(NewContractTalkListEntity entity) {
                mView.onGetTalkListSuccess(entity);
            }

            @Override
            public void dealException(Throwable throwable) {
                mView.onGetTalkListFail();
            }
        });
    }

    /**
     * 获取语速
     */
    public void getSpeed(String speechSpeed) {
        // Only the speechSpeed string is sent; the result arrives as a SpeedEntity.
        mModel.getSpeed(speechSpeed, new DealResponseInterface<SpeedEntity>() {
            @Override
            public void dealSuccess(SpeedEntity entity) {
                mView.onGetSpeedSuccess(entity);
            }

            @Override
            public void dealException(Throwable throwable) {
                mView.onGetSpeedFail();
            }
        });
    }
}
