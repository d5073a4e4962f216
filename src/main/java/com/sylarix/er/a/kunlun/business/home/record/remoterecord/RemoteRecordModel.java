/*
 * Builds the network requests for the remote recording screen. Each method puts its arguments into
 * a key–value map, turns the map into a RequestBody with CommonUtils, and passes the matching
 * mApiService call to the inherited netRequest together with the caller's DealResponseInterface,
 * which receives the result. No method reads a response itself.
 */
package com.sylarix.er.a.kunlun.business.home.record.remoterecord;

import com.sylarix.er.a.kunlun.base.BaseModel;
import com.sylarix.er.a.kunlun.base.CommonEntity;
import com.sylarix.er.a.kunlun.base.DealResponseInterface;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.UploadErrorVideoEntity;
import com.sylarix.er.a.kunlun.business.home.record.remoterecord.entity.AddressEntity;
import com.sylarix.er.a.kunlun.global.Constant;
import com.sylarix.er.a.kunlun.utils.CommonUtils;
import com.sylarix.er.a.kunlun.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class RemoteRecordModel extends BaseModel {
    /**
     * The whole userId list goes under the key "userIds" and is serialised with the rest of the
     * map.
     */
    public void getGps(String busiNo, String roomId, List<String> userId, DealResponseInterface<AddressEntity> listener) {
        Map<String, Object> mapParam = new HashMap<>();
        mapParam.put("busiNo", busiNo);
        mapParam.put("roomId", roomId);
        mapParam.put("userIds", userId);
        RequestBody requestBody = CommonUtils.convertMapToRequestBody(mapParam);
        netRequest(mApiService.getGps(requestBody), listener);
    }

    /**
     * 录制结束通知
     *
     * @param busiNo
     * @param recordNo
     * @param recordType
     * @param subRecordType
     * @param recordStartDate
     * @param recordEndDate
     * @param videoSize
     * @param location
     * @param listener
     */
    public <T> void recordFinishNotice(String busiNo, String recordNo, String recordType, String subRecordType, String recordStartDate
            , String recordEndDate, String videoSize, String location, DealResponseInterface<T> listener) {
        Map<String, Object> mapParam = new HashMap<>();
        mapParam.put("busiNo", busiNo);
        mapParam.put("recordNo", recordNo);
        mapParam.put("recordType", recordType);
        mapParam.put("subRecordType", subRecordType);
        mapParam.put("modeType", "RM");
        mapParam.put("recordStartDate", recordStartDate);
        mapParam.put("recordEndDate", recordEndDate);
        // Falls back to "1" when Constant.resource is null or empty, so the field is never blank.
        mapParam.put("resource", StringUtil.isEmpty(Constant.resource) ? "1" : Constant.resource);
        mapParam.put("videoSize", videoSize);
        mapParam.put("location", location);

        RequestBody requestBody = CommonUtils.convertMapToRequestBody(mapParam);
        netRequest(mApiService.recordFinishNotice(requestBody), listener);
    }

    /**
     * The generic T is fixed by the listener the caller passes, which decides the type the
     * response is parsed into.
     */
    public <T> void getSignState(String signId, DealResponseInterface<T> listener) {
        Map<String, Object> mapParam = new HashMap<>();
        mapParam.put("signId", signId);
        RequestBody requestBody = CommonUtils.convertMapToRequestBody(mapParam);
        netRequest(mApiService.getSignState(requestBody), listener);
    }

    /**
     * The upload id is sent under the key "fileId".
     */
    public <T> void queryFileOver(String uploadId, DealResponseInterface<T> listener) {
        Map<String, Object> mapParam = new HashMap<>();
        mapParam.put("fileId", uploadId);
        RequestBody requestBody = CommonUtils.convertMapToRequestBody(mapParam);
        netRequest(mApiService.queryFileOver(requestBody), listener);
    }

    /**
     * Sends an empty map, so the request body carries no parameters.
     */
    public <T> void getServerTime(DealResponseInterface<T> listener) {
        Map<String, Object> mapParam = new HashMap<>();
        RequestBody requestBody = CommonUtils.convertMapToRequestBody(mapParam);
        netRequest(mApiService.getServerTime(requestBody), listener);
    }

    /**
     * Despite the parameter name, the value is sent under the key "fileId", the same key
     * queryFileOver uses.
     */
    public <T> void postReadFile(String signId, DealResponseInterface<T> listener) {
        Map<String, Object> mapParam = new HashMap<>();
        mapParam.put("fileId", signId);
        RequestBody requestBody = CommonUtils.convertMapToRequestBody(mapParam);
        netRequest(mApiService.postReadFile(requestBody), listener);
    }


    /**
     * Reads each field from the entity; the entity must not be null, since its getters are called
     * directly.
     */
    public void uploadErrorVideoInfo(UploadErrorVideoEntity uploadErrorVideoEntity, DealResponseInterface<CommonEntity> dealResponseInterface) {
        Map<String, Object> mapParam = new HashMap<>();
        mapParam.put("contNo", uploadErrorVideoEntity.getContNo());
        mapParam.put("busiNo", uploadErrorVideoEntity.getBusiNo());
        mapParam.put("system", uploadErrorVideoEntity.getSystem());
        mapParam.put("phoneBrand", uploadErrorVideoEntity.getPhoneBrand());
        mapParam.put("phoneModel", uploadErrorVideoEntity.getPhoneModel());
        mapParam.put("userId", uploadErrorVideoEntity.getUserId());
        // The damage flag becomes the string "damage" when true and "success" when false.
        mapParam.put("type", uploadErrorVideoEntity.isDamage() ? "damage" : "success");
        // The "message" field carries the entity's create date, not a message text.
        mapParam.put("message", uploadErrorVideoEntity.getCreateDate());
        RequestBody requestBody = CommonUtils.convertMapToRequestBody(mapParam);
        netRequest(mApiService.uploadErrorVideoInfo(requestBody), dealResponseInterface);
    }



}
