/*
 * Callbacks the detail presenter uses to report five network requests back to the screen. Each
 * request has one success method that takes the response entity and one failure method with no
 * arguments.
 */
package com.sylarix.er.a.kunlun.business.home.detail;

import com.sylarix.er.a.kunlun.base.CommonEntity;
import com.sylarix.er.a.kunlun.business.home.detail.Entity.RecordDetailsEntity;
import com.sylarix.er.a.kunlun.business.home.detail.Entity.RemoteVideoUrlEntity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.NewContractTalkListEntity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.SpeedEntity;

public interface DetailView {
    void onRecordDetailsSuccess(RecordDetailsEntity recordDetailsEntity);

    /**
     * Called without error details, because the presenter discards the Throwable.
     */
    void onRecordDetailsFail();

    void onOnlineRerecordSuccess(CommonEntity commonEntity);

    void onOnlineRerecordFail();

    void onGetRerecordTalkListSuccess(NewContractTalkListEntity newContractTalkListEntity);

    void onGetRerecordTalkListFail();

    void onGetRemoteVideoUrlSuccess(RemoteVideoUrlEntity remoteVideoUrlEntity);

    void onGetRemoteVideoUrlFail();

    /**
     * Receives the reply to the speech-rate request built from recordType and the device's default
     * TTS engine.
     */
    void onGetSpeedSuccess(SpeedEntity speedEntity);

    void onGetSpeedFail();

}
