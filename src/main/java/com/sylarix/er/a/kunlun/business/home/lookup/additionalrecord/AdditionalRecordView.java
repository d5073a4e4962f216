/*
 * Defines the callbacks AdditionalRecordPresenter uses to report each request's result to the
 * screen, as a success/failure pair for every request. Most callbacks also carry the
 * RecyclerItemDataAdditionalRecord involved, so the screen can update that row.
 */
package com.sylarix.er.a.kunlun.business.home.lookup.additionalrecord;

import com.sylarix.er.a.kunlun.base.CommonEntity;
import com.sylarix.er.a.kunlun.business.home.lookup.additionalrecord.entity.AdditionalRecordListEntity;
import com.sylarix.er.a.kunlun.business.home.lookup.additionalrecord.entity.RecyclerItemDataAdditionalRecord;
import com.sylarix.er.a.kunlun.business.home.reform.reformpersoninfo.entity.ReformPersonSignEntity;

public interface AdditionalRecordView {


    void onAdditionalRecordSuccess(AdditionalRecordListEntity additionalRecordListEntity);

    /**
     * No error detail or page number is passed on failure.
     */
    void onAdditionalRecordFail();


    void onOnlineUploadSuccess(CommonEntity commonEntity, RecyclerItemDataAdditionalRecord recyclerItemDataAdditionalRecord);
    void onOnlineUploadFail(RecyclerItemDataAdditionalRecord recyclerItemDataAdditionalRecord);

    void onDeletePolicySuccess(CommonEntity commonEntity, RecyclerItemDataAdditionalRecord recyclerItemDataAdditionalRecord);
    /**
     * Unlike the other item-based failures, this one gets no item.
     */
    void onDeletePolicyFail();

    /**
     * The sign result arrives together with its item, which identifies the record it was requested
     * for.
     */
    void onGetSignSuccess(ReformPersonSignEntity reformPersonSignEntity, RecyclerItemDataAdditionalRecord recyclerItemDataAdditionalRecord);
    void onGetSignFail(RecyclerItemDataAdditionalRecord recyclerItemDataAdditionalRecord);

    void onLocalInfoUploadSuccess(CommonEntity commonEntity, RecyclerItemDataAdditionalRecord recyclerItemDataAdditionalRecord);
    /**
     * Called for server failures and also when no local video exists for the record.
     */
    void onLocalInfoUploadFail(RecyclerItemDataAdditionalRecord recyclerItemDataAdditionalRecord);
}
