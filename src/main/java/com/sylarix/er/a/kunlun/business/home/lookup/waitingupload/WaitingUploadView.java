/*
 * Defines the callbacks a screen implements to receive the results of list, ID-type, delete,
 * upload, confirmation and signature requests, each with a success and a failure callback.
 * Item-level callbacks also pass the RecyclerItemDataWaitingUpload the request concerned.
 */
package com.sylarix.er.a.kunlun.business.home.lookup.waitingupload;

import com.sylarix.er.a.kunlun.base.CommonEntity;
import com.sylarix.er.a.kunlun.business.home.homeentity.IdTypeEntity;
import com.sylarix.er.a.kunlun.business.home.lookup.waitingupload.entity.RecyclerItemDataWaitingUpload;
import com.sylarix.er.a.kunlun.business.home.lookup.waitingupload.entity.WaitingUploadListEntity;
import com.sylarix.er.a.kunlun.business.home.reform.reformpersoninfo.entity.ReformPersonSignEntity;

public interface WaitingUploadView {

    void onWaitingUploadSuccess(WaitingUploadListEntity entity);

    void onWaitingUploadFail();

    void onIdTypeSuccess(IdTypeEntity entity);

    void onIdTypeFail();

    void onDeletePolicySuccess(CommonEntity entity, RecyclerItemDataWaitingUpload entity2);

    void onDeletePolicyFail();

    /**
     * Per-item failures pass the item but no response. onDeletePolicyFail and the list and ID-type
     * failures pass nothing.
     */
    void onLocalInfoUploadFail(RecyclerItemDataWaitingUpload entity);

    void onLocalInfoUploadSuccess(CommonEntity entity, RecyclerItemDataWaitingUpload entity2);

    void onCetContConfirmFail(RecyclerItemDataWaitingUpload entity);

    void onGetContConfirmSuccess(CommonEntity entity, RecyclerItemDataWaitingUpload entity2);

    void onOnlineUploadFail(RecyclerItemDataWaitingUpload entity);

    void onOnlineUploadSuccess(CommonEntity entity, RecyclerItemDataWaitingUpload entity2);

    void onGetSignFail(RecyclerItemDataWaitingUpload entity);

    void onGetSignSuccess(ReformPersonSignEntity entity, RecyclerItemDataWaitingUpload entity2);
}
