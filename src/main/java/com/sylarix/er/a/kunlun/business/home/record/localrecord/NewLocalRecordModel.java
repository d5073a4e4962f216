/*
 * Builds every server request the same way. The call's fields go into a HashMap,
 * CommonUtils.convertMapToRequestBody turns the map into an OkHttp RequestBody, and the matching
 * mApiService call is passed to the inherited netRequest with the caller's DealResponseInterface,
 * which receives the result. Each method covers one endpoint. Some add fixed values that callers
 * cannot change, such as modeType, the warm-tips type or a default resource. The generic methods
 * take their response type from the callback the presenter supplies.
 */
package com.sylarix.er.a.kunlun.business.home.record.localrecord;

import com.sylarix.er.a.kunlun.base.BaseModel;
import com.sylarix.er.a.kunlun.base.CommonEntity;
import com.sylarix.er.a.kunlun.base.DealResponseInterface;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.UploadErrorVideoEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.WarmTipsEntity;
import com.sylarix.er.a.kunlun.global.Constant;
import com.sylarix.er.a.kunlun.utils.CommonUtils;
import com.sylarix.er.a.kunlun.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class NewLocalRecordModel extends BaseModel {


    /**
     * 获取服务器时间
     *
     * @param dealResponseInterface
     */
    public <T> void getServerTime(DealResponseInterface<T> dealResponseInterface) {

        // The server time request carries an empty map, so the body holds no fields.
        Map<String, Object> requestMap = new HashMap<>();
        RequestBody json = CommonUtils.convertMapToRequestBody(requestMap);

        netRequest(mApiService.getServerTime(json), dealResponseInterface);
    }

    /**
     * Reports a finished recording. All eight arguments are sent under keys of the same name, plus
     * the fixed modeType and the resource value below.
     */
    public <T> void recordFinishNotice(String busiNo,
                                       String recordNo,
                                       String recordType,
                                       String subRecordType,
                                       String recordStartDate,
                                       String recordEndDate,
                                       String videoSize,
                                       String location,
                                       DealResponseInterface<T> dealResponseInterface) {

        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("busiNo", busiNo);
        requestMap.put("recordNo", recordNo);
        requestMap.put("recordType", recordType);
        requestMap.put("subRecordType", subRecordType);
        // modeType is always "LC" for this request.
        requestMap.put("modeType", "LC");
        requestMap.put("recordStartDate", recordStartDate);
        requestMap.put("recordEndDate", recordEndDate);
        requestMap.put("videoSize", videoSize);
        requestMap.put("location", location);
        // resource uses the global Constant.resource when StringUtil.isEmpty reports it as
        // non-empty. Otherwise it falls back to "1".
        requestMap.put("resource", !StringUtil.isEmpty(Constant.resource) ? Constant.resource : "1");

        RequestBody json = CommonUtils.convertMapToRequestBody(requestMap);

        netRequest(mApiService.recordFinishNotice(json), dealResponseInterface);
    }

    /**
     * 人脸识别
     *
     * @param name                  姓名
     * @param idCard                身份证号
     * @param aiType                AI类型
     * @param attachType            单证类型
     * @param busiNum               业务号
     * @param image                 图片
     * @param dealResponseInterface
     */
    public <T> void authFace(String name, String idCard, String aiType, String attachType,
                             String busiNum, String image,
                             DealResponseInterface<T> dealResponseInterface) {

        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("name", name);
        requestMap.put("idCard", idCard);
        // The face capture listener passes "0" here. The card check below takes its aiType from
        // its own listener.
        requestMap.put("aiType", aiType);
        requestMap.put("attachType", attachType);
        requestMap.put("busiNum", busiNum);
        requestMap.put("image", image);

        RequestBody json = CommonUtils.convertMapToRequestBody(requestMap);

        netRequest(mApiService.authFace(json), dealResponseInterface);
    }

    /**
     * 证件识别
     *
     * @param name                   姓名
     * @param idCard                 身份证号
     * @param aiType                 AI类型
     * @param attachType             单证类型
     * @param busiNum                业务号
     * @param image                  图片
     * @param dealResponseInterface
     */
    public <T> void authCard(String name, String idCard, String aiType, String attachType,
                             String busiNum, String image,
                             DealResponseInterface<T> dealResponseInterface) {

        // The card check builds the same six fields as authFace. Only the mApiService endpoint
        // differs.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("name", name);
        requestMap.put("idCard", idCard);
        requestMap.put("aiType", aiType);
        requestMap.put("attachType", attachType);
        requestMap.put("busiNum", busiNum);
        requestMap.put("image", image);

        RequestBody json = CommonUtils.convertMapToRequestBody(requestMap);

        netRequest(mApiService.authCard(json), dealResponseInterface);
    }

    public <T> void getSignState(String signId, DealResponseInterface<T> dealResponseInterface) {

        // The sign state, read-file and sign image requests each send their single argument as the
        // only field, under the parameter's name.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("signId", signId);

        RequestBody json = CommonUtils.convertMapToRequestBody(requestMap);

        netRequest(mApiService.getSignState(json), dealResponseInterface);
    }

    public <T> void postReadFile(String fileId, DealResponseInterface<T> dealResponseInterface) {

        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("fileId", fileId);

        RequestBody json = CommonUtils.convertMapToRequestBody(requestMap);

        netRequest(mApiService.postReadFile(json), dealResponseInterface);
    }

    public <T> void getSignImage(String signPic, DealResponseInterface<T> dealResponseInterface) {

        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("signPic", signPic);

        RequestBody json = CommonUtils.convertMapToRequestBody(requestMap);

        netRequest(mApiService.getSignImage(json), dealResponseInterface);
    }

    public void getWarmTips(DealResponseInterface<WarmTipsEntity> dealResponseInterface) {
        Map<String, Object> requestMap = new HashMap<>();
        // type is fixed to "SLHintType", so every call sends the same body.
        requestMap.put("type", "SLHintType");

        RequestBody json = CommonUtils.convertMapToRequestBody(requestMap);

        netRequest(mApiService.getWarmTips(json), dealResponseInterface);
    }

    /**
     * Unlike the generic methods, this one fixes its callback type to CommonEntity.
     */
    public void uploadErrorVideoInfo(UploadErrorVideoEntity entity, DealResponseInterface<CommonEntity> dealResponseInterface) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("contNo", entity.getContNo());
        requestMap.put("busiNo", entity.getBusiNo());
        requestMap.put("system", entity.getSystem());
        requestMap.put("phoneBrand", entity.getPhoneBrand());
        requestMap.put("phoneModel", entity.getPhoneModel());
        requestMap.put("userId", entity.getUserId());
        // The boolean isDamage becomes "damage" when true and "success" when false. The damage
        // message is sent in both cases.
        requestMap.put("type", entity.isDamage() ? "damage" : "success");
        requestMap.put("message", entity.getDamageMessage());

        RequestBody json = CommonUtils.convertMapToRequestBody(requestMap);

        netRequest(mApiService.uploadErrorVideoInfo(json), dealResponseInterface);
    }
}
