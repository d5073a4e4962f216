/*
 * Connects the attachment view to its model. Each public method starts one request on mModel and
 * passes an anonymous DealResponseInterface typed with the expected response entity. Its
 * dealSuccess hands the entity to the matching success callback on mView. Its dealException drops
 * the throwable and calls the matching fail callback. mView and mModel come from BasePresenter and
 * must be set before any method here runs, since every callback dereferences them. The view learns
 * only that a request failed, never the cause.
 */
package com.sylarix.er.a.kunlun.business.home.lookup.attachments;

import com.sylarix.er.a.kunlun.base.BasePresenter;
import com.sylarix.er.a.kunlun.base.DealResponseInterface;
import com.sylarix.er.a.kunlun.business.home.homeentity.IdTypeEntity;
import com.sylarix.er.a.kunlun.business.home.lookup.attachments.entity.AttachInfoImageListEntity;
import com.sylarix.er.a.kunlun.business.home.lookup.attachments.entity.UploadAttachInfoBean;
import com.sylarix.er.a.kunlun.business.home.lookup.attachments.entity.UploadAttachInfoEntity;
import com.sylarix.er.a.kunlun.business.home.reform.reformpersoninfo.entity.ReformPersonSignEntity;

import java.io.FileNotFoundException;

public class ListofattachmentsPresenter extends BasePresenter<ListofattachmentsView, ListofattachmentsModel> {


    public void getIdTypeData() {
        mModel.getIdTypeData(new DealResponseInterface<IdTypeEntity>() {
            @Override
            public void dealSuccess(IdTypeEntity response) {
                mView.onIdTypeSuccess(response);
            }

            @Override
            public void dealException(Throwable ex) {
                // The throwable is discarded here and in each dealException below, so error
                // details stop at this layer.
                mView.onIdTypeFail();
            }
        });
    }

    public void getAttachInfoData(String busiNo, String contNo, String type) {
        mModel.getAttachInfoData(busiNo, contNo, type, new DealResponseInterface<AttachInfoImageListEntity>() {
            @Override
            public void dealSuccess(AttachInfoImageListEntity response) {
                mView.onListofattachmentsDataSuccess(response);
            }

            @Override
            public void dealException(Throwable ex) {
                mView.onListofattachmentsDataFial();
            }
        });
    }

    public void getUploadAttachInfoImageListData(UploadAttachInfoBean bean) {
        mModel.getUploadAttachInfoImageListData(bean, new DealResponseInterface<UploadAttachInfoEntity>() {
            @Override
            public void dealSuccess(UploadAttachInfoEntity response) {
                mView.onUploadAttachInfoImageListSuccess(response);
            }

            @Override
            public void dealException(Throwable ex) {
                mView.onUploadAttachInfoImageListFail();
            }
        });
    }

    public void getSignNewContract(String fileName, String busiNo) {
        mModel.getSignNewContract(fileName, busiNo, new DealResponseInterface<ReformPersonSignEntity>() {
            // dealSuccess declares FileNotFoundException because onGetSignSuccess can throw it;
            // such an exception leaves dealSuccess to its caller instead of reaching dealException
            // below.
            @Override
            public void dealSuccess(ReformPersonSignEntity response) throws FileNotFoundException {
                mView.onGetSignSuccess(response);
            }

            @Override
            public void dealException(Throwable ex) {
                mView.onGetSignFial();
            }
        });
    }
}
