/*
 * Builds the network requests for the edit-person screen: two lookups for the channel and
 * organization lists, a map-encoded profile update, and a multipart avatar upload. Each method
 * packs its input into an okhttp RequestBody or multipart part and picks the matching mApiService
 * call. It then hands that call and the caller's callback to the inherited netRequest.
 */
package com.sylarix.er.a.kunlun.business.home.myInfo.editperson;

import com.sylarix.er.a.kunlun.base.BaseModel;
import com.sylarix.er.a.kunlun.base.DealResponseInterface;
import com.sylarix.er.a.kunlun.business.home.myInfo.editperson.entity.UserDataEditPerson;
import com.sylarix.er.a.kunlun.global.Constant;
import com.sylarix.er.a.kunlun.utils.CommonUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EditPersonModel extends BaseModel {
    /**
     * 获取渠道代码
     * */
    public <T> void getChannelDataList(DealResponseInterface<T> dri) {
        Map<String, Object> body = new HashMap<>();
        // The type key tells getChannelRegister which code list is wanted, and it is the only
        // field sent.
        body.put("type", "channelType");
        RequestBody requestBody = CommonUtils.convertMapToRequestBody(body);
        netRequest(mApiService.getChannelRegister(requestBody), dri);
    }

    /**
     * 获取机构列表
     * */
    public <T> void getOrgListData(DealResponseInterface<T> dri) {
        netRequest(mApiService.getOrgListData(), dri);
    }

    /**
     * 上传用户信息
     * */
    public <T> void uploadUserData(UserDataEditPerson data, DealResponseInterface<T> dri) {
        // Keys are the server's field names, and values come straight from data's getters; a
        // getter that returns null still puts an entry, because HashMap accepts null values.
        Map<String, Object> body = new HashMap<>();
        body.put("cciaNo", data.getCciaNo());
        body.put("isecNo", data.getIsecNo());
        body.put("isecDate", data.getIsecDate());
        //姓名
        body.put("agentName", data.getName());
        //性别
        body.put("agentSex", data.getSex());
        body.put("agentComCode", data.getAgentComCode());
        //渠道
        body.put("channel", data.getChannelCode());
        //机构代码
        body.put("orgCode", data.getOrgCode());
        //服务人员编码
        body.put("agentCode", data.getAgentCode());


        RequestBody requestBody = CommonUtils.convertMapToRequestBody(body);
        netRequest(mApiService.uploadUserData(requestBody), dri);
    }

    /**
     * 上传头像
     * */
    public <T> void uploadHeadImg(File file, DealResponseInterface<T> dri) {
        RequestBody requestFile = RequestBody.create(MediaType.parse(Constant.REQUEST_MEDIA_TYPE_FORM_DATA), file);
        // The form part is named headImg and carries the local file's own name as its file name.
        MultipartBody.Part multiPart = MultipartBody.Part.createFormData("headImg", file.getName(), requestFile);
        netRequest(mApiService.uploadHeadImgEditPerson(multiPart), dri);
    }

}
