/*
 * Callbacks the presenter drives, with one success and one fail method for each of four requests:
 * the image-type list, the attachment image list, the image upload and the signed-file return.
 * Success methods receive the parsed response entity, while fail methods take no argument and
 * carry no error detail.
 */
package com.sylarix.er.a.kunlun.business.home.lookup.attachments;

import com.sylarix.er.a.kunlun.business.home.homeentity.IdTypeEntity;
import com.sylarix.er.a.kunlun.business.home.lookup.attachments.entity.AttachInfoImageListEntity;
import com.sylarix.er.a.kunlun.business.home.lookup.attachments.entity.UploadAttachInfoEntity;
import com.sylarix.er.a.kunlun.business.home.reform.reformpersoninfo.entity.ReformPersonSignEntity;

import java.io.FileNotFoundException;

public interface ListofattachmentsView {
    void onIdTypeSuccess(IdTypeEntity response);

    void onIdTypeFail();

    void onListofattachmentsDataSuccess(AttachInfoImageListEntity response);

    //单证影像列表
    void onListofattachmentsDataFial();

    void onUploadAttachInfoImageListSuccess(UploadAttachInfoEntity response);

    //upload 单证影像列表
    void onUploadAttachInfoImageListFail();

    /**
     * 签署回传文件成功
     *
     * @param response
     * @throws FileNotFoundException
     */
    void onGetSignSuccess(ReformPersonSignEntity response) throws FileNotFoundException;

    /**
     * 签署回传文件失败
     */
    void onGetSignFial();
}
