/*
 * Connects the waiting-upload view to WaitingUploadModel. Each method starts one model request
 * with an anonymous DealResponseInterface. That callback passes the parsed entity to the matching
 * mView success method, or calls the matching failure method. Methods that act on a
 * RecyclerItemDataWaitingUpload hand that same item back in their callbacks, so the view can tell
 * which row a reply belongs to. The Throwable given to each failure callback is not passed on to
 * the view.
 */
package com.sylarix.er.a.kunlun.business.home.lookup.waitingupload;

import com.sylarix.er.a.kunlun.base.BasePresenter;
import com.sylarix.er.a.kunlun.base.CommonEntity;
import com.sylarix.er.a.kunlun.base.DealResponseInterface;
import com.sylarix.er.a.kunlun.business.home.homeentity.IdTypeEntity;
import com.sylarix.er.a.kunlun.business.home.lookup.waitingupload.entity.RecyclerItemDataWaitingUpload;
import com.sylarix.er.a.kunlun.business.home.lookup.waitingupload.entity.WaitingUploadListEntity;
import com.sylarix.er.a.kunlun.business.home.reform.reformpersoninfo.entity.ReformPersonSignEntity;

public class WaitingUploadPresenter extends BasePresenter<WaitingUploadView, WaitingUploadModel> {

    /**
     * 待上传录制记录查询
     */
    public void getWaitingUploadListInfo(String pageNo, String policyNo) {
        // The parsed WaitingUploadListEntity goes to the view unchanged; a failure reaches the
        // view with no error detail.
        mModel.getWaitingUploadListInfo(pageNo, policyNo, new DealResponseInterface<WaitingUploadListEntity>() {
            @Override
            public void dealSuccess(WaitingUploadListEntity waitingUploadListEntity) {
                mView.onWaitingUploadSuccess(waitingUploadListEntity);
            }

            @Override
            public void dealException(Throwable e) {
                mView.onWaitingUploadFail();
            }
        });
    }

    /**
     * 文件上传
     */
    public void onlineUpload(RecyclerItemDataWaitingUpload item) {
        // Only the first business number is sent as contNo, so a row with several uses its first
        // one. The row must have at least one, or get(0) throws before any request.
        mModel.onlineUpload(item.getRecordNo(), item.getBusinessNumbers().get(0),
                new DealResponseInterface<CommonEntity>() {
                    @Override
                    public void dealSuccess(CommonEntity commonEntity) {
                        mView.onOnlineUploadSuccess(commonEntity, item);
                    }

                    @Override
                    public void dealException(Throwable e) {
                        mView.onOnlineUploadFail(item);
                    }
                });
    }

    /**
     * 删除录制
     */
    public void deletePolicy(RecyclerItemDataWaitingUpload item) {
        // On success the row is handed back to the view with the response; the failure callback
        // gets no row.
        mModel.deletePolicy(item.getRecordNo(), new DealResponseInterface<CommonEntity>() {
            @Override
            public void dealSuccess(CommonEntity commonEntity) {
                mView.onDeletePolicySuccess(commonEntity, item);
            }

            @Override
            public void dealException(Throwable e) {
                mView.onDeletePolicyFail();
            }
        });
    }

    /**
     * 查询录制问题
     */
    public void getContConfirm(RecyclerItemDataWaitingUpload item) {
        // Both outcomes hand the row back to the view along with the result or the failure.
        mModel.getContConfirm(item, new DealResponseInterface<CommonEntity>() {
            @Override
            public void dealSuccess(CommonEntity t) {
                mView.onGetContConfirmSuccess(t, item);
            }

            @Override
            public void dealException(Throwable e) {
                mView.onCetContConfirmFail(item);
            }
        });
    }


    /**
     * 获取签字URL
     */
    public void getSign(RecyclerItemDataWaitingUpload item) {
        // The request is built from the row's record number and its comma-joined business numbers;
        // the response is parsed as a ReformPersonSignEntity.
        mModel.getSign(item, new DealResponseInterface<ReformPersonSignEntity>() {
            @Override
            public void dealSuccess(ReformPersonSignEntity reformPersonSignEntity) {
                mView.onGetSignSuccess(reformPersonSignEntity, item);
            }

            @Override
            public void dealException(Throwable e) {
                mView.onGetSignFail(item);
            }
        });
    }

    /**
     * 上传录制信息
     *
     * @param videoUrl
     * @param uploadStartDate
     * @param uploadEndDate
     */
    public void localInfoUpload(RecyclerItemDataWaitingUpload item, String videoUrl, String uploadStartDate, String uploadEndDate) {
        // Failure here also covers a missing local video record, because the model then calls
        // dealException itself before sending anything.
        mModel.localInfoUpload(item, videoUrl, uploadStartDate, uploadEndDate, new DealResponseInterface<CommonEntity>() {
            @Override
            public void dealSuccess(CommonEntity commonEntity) {
                mView.onLocalInfoUploadSuccess(commonEntity, item);
            }

            @Override
            public void dealException(Throwable e) {
                mView.onLocalInfoUploadFail(item);
            }
        });
    }

    /**
     * 双录-证件类型
     */
    public void getIdTypeData() {
        // Takes no row, so both outcomes reach the view without one.
        mModel.getIdTypeData(new DealResponseInterface<IdTypeEntity>() {
            @Override
            public void dealSuccess(IdTypeEntity idTypeEntity) {
                mView.onIdTypeSuccess(idTypeEntity);

            }

            @Override
            public void dealException(Throwable e) {
                mView.onIdTypeFail();
            }
        });

    }
}
