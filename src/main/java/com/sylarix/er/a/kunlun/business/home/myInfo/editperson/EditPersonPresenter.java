/*
 * Connects the edit-person view to EditPersonModel. Each public method starts one model request
 * with an anonymous callback that maps the outcome onto view methods: a success call carrying
 * data, or a fail call with no arguments. mModel and mView come from BasePresenter, so both must
 * be in place before these methods run.
 */
package com.sylarix.er.a.kunlun.business.home.myInfo.editperson;

import com.sylarix.er.a.kunlun.base.BasePresenter;
import com.sylarix.er.a.kunlun.base.DealResponseInterface;
import com.sylarix.er.a.kunlun.business.home.myInfo.editperson.entity.UploadHeadImgRetEntity;
import com.sylarix.er.a.kunlun.business.home.myInfo.editperson.entity.UserDataEditPerson;
import com.sylarix.er.a.kunlun.business.login.register.entity.ChannelDataRegister;
import com.sylarix.er.a.kunlun.business.login.register.entity.OrgListDataRegister;

import java.io.File;

public class EditPersonPresenter extends BasePresenter<EditPersonView, EditPersonModel> {
    /**
     * 获取渠道代码
     * */
    public void getChannelDataList() {

        // The callback's type parameter fixes what dealSuccess receives; it reuses the register
        // screen's ChannelDataRegister entity.
        mModel.getChannelDataList(new DealResponseInterface<ChannelDataRegister>() {
            @Override
            public void dealSuccess(ChannelDataRegister data) {
                mView.onChannelDataListSuccess(data);
            }

            @Override
            public void dealException(Throwable t) {
                // The Throwable is dropped, so the view learns only that the request failed, not
                // why.
                mView.onChannelDataListFail();
            }
        });
    }

    /**
     * 获取机构列表
     * */
    public void getOrgList() {
        mModel.getOrgListData(new DealResponseInterface<OrgListDataRegister>() {
            @Override
            public void dealSuccess(OrgListDataRegister data) {
                mView.onOrgListSuccess(data);
            }

            @Override
            public void dealException(Throwable t) {
                mView.onOrgListFail();
            }
        });
    }

    /**
     * 上传用户信息
     * */
    public void uploadUserData(UserDataEditPerson data) {
        // Typed as Object because the response content is ignored; only success or failure reaches
        // the view.
        mModel.uploadUserData(data, new DealResponseInterface<Object>() {
            @Override
            public void dealSuccess(Object data) {
                mView.onUserDataUploadSuccess();
            }

            @Override
            public void dealException(Throwable t) {
                mView.onUserDataUploadFail();
            }
        });
    }

    /**
     * 上传头像
     * */
    public void uploadHeadImg(File file) {
        // Success passes the upload's response entity on, so the view can use what came back for
        // the new head image.
        mModel.uploadHeadImg(file, new DealResponseInterface<UploadHeadImgRetEntity>() {
            @Override
            public void dealSuccess(UploadHeadImgRetEntity data) {
                mView.onUploadHeadImgSuccess(data);
            }

            @Override
            public void dealException(Throwable t) {
                mView.onUploadHeadImgFail();
            }
        });
    }
}
