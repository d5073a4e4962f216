/*
 * Connects the uploaded-list view to its model. Each page request goes to the model. A parsed
 * response reaches the view through onUploadedSuccess, and any exception reaches it as
 * onUploadedFail, which carries no error detail.
 */
package com.sylarix.er.a.kunlun.business.home.lookup.uploaded;

import com.sylarix.er.a.kunlun.base.BasePresenter;
import com.sylarix.er.a.kunlun.base.DealResponseInterface;
import com.sylarix.er.a.kunlun.business.home.lookup.uploaded.entity.UploadedListEntity;

public class UploadedPresenter extends BasePresenter<UploadedView, UploadedModel> {
    public void getUploadedListInfo(String pageNo) {
        mModel.getUploadedListInfo(pageNo, new DealResponseInterface<UploadedListEntity>() {
            @Override
            public void dealSuccess(UploadedListEntity uploadedListEntity) {
                mView.onUploadedSuccess(uploadedListEntity);
            }
            @Override
            public void dealException(Throwable e) {
                mView.onUploadedFail();
            }


        });
    }
}
