/*
 * Callbacks the presenter calls when a request finishes. Each of eight requests has one success
 * method that receives the parsed entity and one fail method with no argument. The error-video
 * upload has no pair here, because its presenter callbacks do nothing.
 */
package com.sylarix.er.a.kunlun.business.home.record.localrecord;

import com.sylarix.er.a.kunlun.base.CommonEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.RecordFinishEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.SignPicEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.SignStateEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.TimeEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.WarmTipsEntity;

public interface NewLocalRecordView {
    void onServerTimeSuccess(TimeEntity entity);
    void onServerTimeeFail();
    void onRecordFinishSuccess(RecordFinishEntity entity);
    void onRecordFinisheFail();
    void onAuthFaceSuccess(CommonEntity entity);
    void onAuthFaceFail();
    void onAuthIDCardSuccess(CommonEntity entity);
    void onAuthIDCardFail();

    /**
     * These three pairs use the lowercase "onget"/"onfile" spelling, and implementers must match
     * these exact names.
     */
    void ongetSignStateSuccess(SignStateEntity entity);
    void ongetSignStateFail();
    void ongetSignPicSuccess(SignPicEntity entity);
    void ongetSignPicFail();
    void onfileReadNotifySuccess(CommonEntity entity);
    void onfileReadNotifyFail();

    void onGetWarmTipsSuccess(WarmTipsEntity entity);
    void onGetWarmTipsFail();
}
