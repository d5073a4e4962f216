/*
 * Implemented by the screen that runs the remote share. Each request has a success method that
 * receives the parsed entity, and a failure method that takes no arguments. So the screen's
 * failure handling cannot depend on what went wrong.
 */
package com.sylarix.er.a.kunlun.business.home.record.remoterecord;

import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.NewContractTalkListEntity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.SpeedEntity;
import com.sylarix.er.a.kunlun.business.home.record.remoterecord.entity.CheckSignEntity;
import com.sylarix.er.a.kunlun.business.home.record.remoterecord.entity.PrepareRemoteRecordEntity;

/**
 * Callbacks that RemoteSharePresenter calls when each request finishes, one success and one
 * failure method per request.
 */
public interface RemoteShareView {

    /**
     * Receives the entity whose data carries the room id, share text and QR code address.
     */
    void onPrepareRemoteRecordSuccess(PrepareRemoteRecordEntity prepareRemoteRecordEntity);

    void onPrepareRemoteRecordFail();

    /**
     * The entity's data holds the user id, signature and application id needed to join the room.
     */
    void onGetCheckSignSuccess(CheckSignEntity checkSignEntity);

    void onGetCheckSignFailed();

    void onGetTalkListSuccess(NewContractTalkListEntity newContractTalkListEntity);

    void onGetTalkListFail();

    void onGetSpeedSuccess(SpeedEntity data);

    void onGetSpeedFail();
}
