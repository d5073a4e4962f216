/*
 * Callbacks that RemoteRecordPresenter invokes when its requests finish, with one success and one
 * failure method for each request: record finish, sign state, file query, server time, GPS and
 * file-read notification. Success methods receive the parsed entity. Of the failure methods, only
 * onGetGpsError receives the error, and there is no callback for the error-video upload.
 */
package com.sylarix.er.a.kunlun.business.home.record.remoterecord;

import com.sylarix.er.a.kunlun.base.CommonEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.CheckFileEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.RecordFinishEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.SignStateEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.TimeEntity;
import com.sylarix.er.a.kunlun.business.home.record.remoterecord.entity.AddressEntity;

interface RemoteRecordView {
    void onRecordFinishSuccess(RecordFinishEntity response);
    void onRecordFinisheFail();
    void ongetSignStateSuccess(SignStateEntity response);
    void ongetSignStateFail();
    void onQueryFileSuccess(CheckFileEntity response);
    void onQueryFileFail();
    void onServerTimeSuccess(TimeEntity response);
    void onServerTimeeFail();
    void onGetGpsSuccess(AddressEntity responseBean);
    void onGetGpsError(Throwable error);
    void onfileReadNotifySuccess(CommonEntity responseBean);
    void onfileReadNotifyFail();

}
