/*
 * Connects RemoteRecordModel requests to a RemoteRecordView. Each public method calls one model
 * method with an anonymous DealResponseInterface, and the entity type given to that listener sets
 * how the model's generic response is parsed. Success passes the parsed entity to the matching
 * view callback, and failure calls the matching fail callback. mModel and mView come from
 * BasePresenter and must be attached before any request is made.
 */
package com.sylarix.er.a.kunlun.business.home.record.remoterecord;

import com.sylarix.er.a.kunlun.base.BasePresenter;
import com.sylarix.er.a.kunlun.base.CommonEntity;
import com.sylarix.er.a.kunlun.base.DealResponseInterface;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.CheckFileEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.RecordFinishEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.SignStateEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.TimeEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.UploadErrorVideoEntity;
import com.sylarix.er.a.kunlun.business.home.record.remoterecord.entity.AddressEntity;

import java.util.List;

public class RemoteRecordPresenter extends BasePresenter<RemoteRecordView, RemoteRecordModel> {
    /**
     * The listener's RecordFinishEntity type fixes the model's T; on failure the Throwable is
     * dropped and only onRecordFinisheFail is called.
     */
    public void recordFinish(String busiNo, String recordNo, String recordType, String subRecordType, String recordStartDate, String recordEndDate, String videoSize, String location) {
        mModel.recordFinishNotice(busiNo, recordNo, recordType, subRecordType, recordStartDate, recordEndDate, videoSize, location, new DealResponseInterface<RecordFinishEntity>() {
            @Override
            public void dealSuccess(RecordFinishEntity response) {
                mView.onRecordFinishSuccess(response);
            }

            @Override
            public void dealException(Throwable error) {
                mView.onRecordFinisheFail();
            }
        });
    }

    /**
     * A failure reaches the view without the error, so the view cannot tell a network fault from a
     * server fault.
     */
    public void getSignState(String signId) {
        mModel.getSignState(signId, new DealResponseInterface<SignStateEntity>() {
            @Override
            public void dealSuccess(SignStateEntity response) {
                mView.ongetSignStateSuccess(response);
            }

            @Override
            public void dealException(Throwable error) {
                mView.ongetSignStateFail();
            }
        });
    }

    /**
     * The upload id is passed through unchanged; the model sends it as "fileId".
     */
    public void queryFileOver(String uploadId) {
        mModel.queryFileOver(uploadId, new DealResponseInterface<CheckFileEntity>() {
            @Override
            public void dealSuccess(CheckFileEntity response) {

                mView.onQueryFileSuccess(response);
            }

            @Override
            public void dealException(Throwable error) {
                mView.onQueryFileFail();
            }
        });
    }

    /**
     * A successful response is delivered as a TimeEntity through onServerTimeSuccess.
     */
    public void getServerTime() {
        mModel.getServerTime(new DealResponseInterface<TimeEntity>() {
            @Override
            public void dealSuccess(TimeEntity response) {

                mView.onServerTimeSuccess(response);
            }

            @Override
            public void dealException(Throwable error) {
                mView.onServerTimeeFail();
            }
        });
    }

    /**
     * Unlike the other requests, a failure passes its Throwable on to the view through
     * onGetGpsError.
     */
    public void getGps(String busiNo, String roomId, List<String> userId) {
        mModel.getGps(busiNo, roomId, userId, new DealResponseInterface<AddressEntity>() {
            @Override
            public void dealSuccess(AddressEntity responseBean) {
                mView.onGetGpsSuccess(responseBean);
            }

            @Override
            public void dealException(Throwable error) {
                mView.onGetGpsError(error);
            }
        });
    }

    /**
     * A successful response is delivered to the view as a plain CommonEntity.
     */
    public void postReadFile(String signId) {
        mModel.postReadFile(signId, new DealResponseInterface<CommonEntity>() {
            @Override
            public void dealSuccess(CommonEntity response) {

                mView.onfileReadNotifySuccess(response);
            }

            @Override
            public void dealException(Throwable error) {
                mView.onfileReadNotifyFail();
            }
        });
    }


    /**
     * Both outcomes are ignored, so the view gets no callback for this request whether it succeeds
     * or fails.
     */
    public void uploadErrorVideoInfo(UploadErrorVideoEntity uploadErrorVideoEntity) {
        mModel.uploadErrorVideoInfo(uploadErrorVideoEntity, new DealResponseInterface<CommonEntity>() {
            @Override
            public void dealSuccess(CommonEntity response) {
            }

            @Override
            public void dealException(Throwable error) {

            }
        });
    }


}
