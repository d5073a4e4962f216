/*
 * Callbacks through which EditPersonPresenter reports its four requests back to the screen, with
 * one success and one failure method per request. The list and avatar successes carry the response
 * entity, while the profile upload success and all failures report only the outcome.
 */
package com.sylarix.er.a.kunlun.business.home.myInfo.editperson;

import com.sylarix.er.a.kunlun.business.home.myInfo.editperson.entity.UploadHeadImgRetEntity;
import com.sylarix.er.a.kunlun.business.login.register.entity.ChannelDataRegister;
import com.sylarix.er.a.kunlun.business.login.register.entity.OrgListDataRegister;

public interface EditPersonView {

    /**
     * 获取渠道代码成功
     * */
    void onChannelDataListSuccess(ChannelDataRegister data);

    /**
     * 获取渠道代码失败
     * */
    void onChannelDataListFail();

    /**
     * 获取机构列表成功
     * */
    void onOrgListSuccess(OrgListDataRegister data);

    /**
     * 获取机构列表失败
     * */
    void onOrgListFail();

    /**
     * 用户信息上传成功
     * */
    void onUserDataUploadSuccess();

    /**
     * 用户信息上传失败
     * */
    void onUserDataUploadFail();

    /**
     * 头像上传成功
     * */
    void onUploadHeadImgSuccess(UploadHeadImgRetEntity data);

    /**
     * 头像上传失败
     * */
    void onUploadHeadImgFail();
}
