/*
 * Relays each action on the additional-record screen to AdditionalRecordModel and routes the
 * outcome to AdditionalRecordView. For every request, the model callback's dealSuccess calls the
 * matching on...Success view method and dealException calls the matching on...Fail method. Every
 * item-based call passes the same RecyclerItemDataAdditionalRecord back on success, and on failure
 * too except for deletePolicy, so the view can tell which row a result belongs to. mModel and
 * mView come from BasePresenter.
 */
package com.sylarix.er.a.kunlun.business.home.lookup.additionalrecord;

import com.sylarix.er.a.kunlun.base.BasePresenter;
import com.sylarix.er.a.kunlun.base.CommonEntity;
import com.sylarix.er.a.kunlun.base.DealResponseInterface;
import com.sylarix.er.a.kunlun.business.home.lookup.additionalrecord.entity.AdditionalRecordListEntity;
import com.sylarix.er.a.kunlun.business.home.lookup.additionalrecord.entity.RecyclerItemDataAdditionalRecord;
import com.sylarix.er.a.kunlun.business.home.reform.reformpersoninfo.entity.ReformPersonSignEntity;

public class AdditionalRecordPresenter extends BasePresenter<AdditionalRecordView,AdditionalRecordModel> {

    public void getAdditionalRecordListInfo(String pageNo) {
        // The type argument decides what dealSuccess receives, here the list entity for one page.
        mModel.getAdditionalRecordListInfo(pageNo, new DealResponseInterface<AdditionalRecordListEntity>() {
            @Override
            public void dealSuccess(AdditionalRecordListEntity additionalRecordListEntity) {
                mView.onAdditionalRecordSuccess(additionalRecordListEntity);
            }

            @Override
            public void dealException(Throwable e) {
                // The failure callback gets neither the error nor the page number.
                mView.onAdditionalRecordFail();
            }
        });
    }

    public void onlineUpload(final RecyclerItemDataAdditionalRecord recyclerItemDataAdditionalRecord) {
        // Only the first business number is sent as contNo; an empty list throws here before any
        // request is made. The parameter is final so the anonymous callback can capture it.
        mModel.onlineUpload(recyclerItemDataAdditionalRecord.getRecordNo(), recyclerItemDataAdditionalRecord.getBusinessNumbers().get(0), new DealResponseInterface<CommonEntity>() {
            @Override
            public void dealSuccess(CommonEntity commonEntity) {
                mView.onOnlineUploadSuccess(commonEntity, recyclerItemDataAdditionalRecord);
            }

            @Override
            public void dealException(Throwable e) {
                mView.onOnlineUploadFail(recyclerItemDataAdditionalRecord);
            }
        });

    }

    public void deletePolicy(final RecyclerItemDataAdditionalRecord recyclerItemDataAdditionalRecord) {
        mModel.deletePolicy(recyclerItemDataAdditionalRecord.getRecordNo(), new DealResponseInterface<CommonEntity>() {
            @Override
            public void dealSuccess(CommonEntity commonEntity) {
                mView.onDeletePolicySuccess(commonEntity, recyclerItemDataAdditionalRecord);
            }

            @Override
            public void dealException(Throwable e) {
                // No item is passed on failure, so the view cannot tell which row's delete failed.
                mView.onDeletePolicyFail();
            }
        });
    }

    public void getSign(final RecyclerItemDataAdditionalRecord recyclerItemDataAdditionalRecord) {
        // The whole item is handed over because the model builds the zip file name and the
        // comma-joined busiNo from it.
        mModel.getSign(recyclerItemDataAdditionalRecord, new DealResponseInterface<ReformPersonSignEntity>() {
            @Override
            public void dealSuccess(ReformPersonSignEntity reformPersonSignEntity) {
                mView.onGetSignSuccess(reformPersonSignEntity, recyclerItemDataAdditionalRecord);
            }

            @Override
            public void dealException(Throwable e) {
                mView.onGetSignFail(recyclerItemDataAdditionalRecord);
            }
        });
    }

    public void localInfoUpload(final RecyclerItemDataAdditionalRecord recyclerItemDataAdditionalRecord, String videoUrl, String uploadStartDate, String uploadEndDate) {
        // When no local video exists, the model calls dealException directly.
        // onLocalInfoUploadFail then runs before this call returns.
        mModel.localInfoUpload(recyclerItemDataAdditionalRecord, videoUrl, uploadStartDate, uploadEndDate, new DealResponseInterface<CommonEntity>() {
            @Override
            public void dealSuccess(CommonEntity commonEntity) {
                mView.onLocalInfoUploadSuccess(commonEntity, recyclerItemDataAdditionalRecord);
            }

            @Override
            public void dealException(Throwable e) {
                mView.onLocalInfoUploadFail(recyclerItemDataAdditionalRecord);
            }
        });
    }
}
