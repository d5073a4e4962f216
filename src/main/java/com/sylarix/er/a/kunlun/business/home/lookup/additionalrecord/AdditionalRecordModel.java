/*
 * Builds and sends the network requests for the additional-record screen. Each method packs its
 * parameters into a HashMap and turns it into a body with CommonUtils.convertMapToRequestBody. It
 * then hands the matching mApiService call and the caller's DealResponseInterface to netRequest;
 * mApiService, mContext and netRequest come from BaseModel. getSign and localInfoUpload read their
 * fields from a RecyclerItemDataAdditionalRecord. localInfoUpload also needs the locally stored
 * video entity for the record, and fails through the callback without sending anything when none
 * exists.
 */
package com.sylarix.er.a.kunlun.business.home.lookup.additionalrecord;

import com.blankj.utilcode.util.ToastUtils;
import com.sylarix.er.a.kunlun.BaseApplication;
import com.sylarix.er.a.kunlun.base.BaseModel;
import com.sylarix.er.a.kunlun.base.DealResponseInterface;
import com.sylarix.er.a.kunlun.business.home.lookup.additionalrecord.entity.RecyclerItemDataAdditionalRecord;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.NewLocalVideoEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.NewLocalWordEntity;
import com.sylarix.er.a.kunlun.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class AdditionalRecordModel extends BaseModel {

    /**
     * 补传记录列表
     * */
    public <T> void getAdditionalRecordListInfo(String pageNo, DealResponseInterface<T> dealResponseInterface) {
        HashMap<String, Object> map = new HashMap<>();
        // The page number goes out as the string it was given, with no parsing or range check.
        map.put("pageNo",pageNo);
        RequestBody requestBody = CommonUtils.convertMapToRequestBody(map);
        netRequest(mApiService.getAdditionalRecordListInfo(requestBody),dealResponseInterface);
    }

    /**
     * 在线上传
     */
    public <T> void onlineUpload(String recordNo, String contNo, DealResponseInterface<T> dealResponseInterface) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("recordNo",recordNo);
        // The presenter fills contNo with the item's first business number.
        map.put("contNo",contNo);
        RequestBody requestBody = CommonUtils.convertMapToRequestBody(map);
        netRequest(mApiService.onlineUpload(requestBody),dealResponseInterface);
    }

    /**
     * 删除保单记录
     */
    public <T> void deletePolicy(String recordNo, DealResponseInterface<T> dealResponseInterface) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("recordNo",recordNo);
        RequestBody requestBody = CommonUtils.convertMapToRequestBody(map);
        netRequest(mApiService.deletePolicy(requestBody),dealResponseInterface);
    }

    /**
     * 获取签名参数
     */
    public <T> void getSign(RecyclerItemDataAdditionalRecord recyclerItemDataAdditionalRecord, DealResponseInterface<T> dealResponseInterface) {
        HashMap<String, Object> map = new HashMap<>();
        // The archive name is the record number plus ".zip", so record "R1" gives "R1.zip".
        map.put("fileName", recyclerItemDataAdditionalRecord.getRecordNo() +  ".zip");
        map.put("uploadType", "2");
        map.put("recordNo", recyclerItemDataAdditionalRecord.getRecordNo());
        StringBuilder busiNo = new StringBuilder();
        // The business numbers are joined with commas, so ["A","B","C"] becomes "A,B,C". An empty
        // list throws IndexOutOfBoundsException at get(0) before any request is built.
        busiNo.append(recyclerItemDataAdditionalRecord.getBusinessNumbers().get(0));
        for (int i =1; i<recyclerItemDataAdditionalRecord.getBusinessNumbers().size(); i++) {
            busiNo.append(",").append(recyclerItemDataAdditionalRecord.getBusinessNumbers().get(i));
        }
        map.put("busiNo", busiNo.toString());
        map.put("osType", "1");
        map.put("osVersion", CommonUtils.getSystemVersion());
        // Only the reference itself is null-checked. When mContext is null, appVersion is simply
        // left out of the body.
        if (mContext != null) {
            map.put("appVersion", CommonUtils.getAppVersionName(mContext.get()));
        }
        RequestBody requestBody = CommonUtils.convertMapToRequestBody(map);
        netRequest(mApiService.getSignReformPerson(requestBody),dealResponseInterface);
    }

    /**
     * Sends the locally saved AI-check results for one record as a single nested body. The body
     * holds the top-level record fields, a qcPointList with one entry per word entity, a video map
     * carrying the caller's uploaded videoUrl, and an aiCheck map. uploadStartDate and
     * uploadEndDate are passed through unchanged.
     */
    public <T> void localInfoUpload(RecyclerItemDataAdditionalRecord recyclerItemDataAdditionalRecord, String videoUrl, String uploadStartDate, String uploadEndDate, DealResponseInterface<T> dealResponseInterface) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("recordNo", recyclerItemDataAdditionalRecord.getRecordNo());
        map.put("recordType", recyclerItemDataAdditionalRecord.getRecordType());
        map.put("subRecordType", recyclerItemDataAdditionalRecord.getSubRecordType());
        map.put("modeType", "LC");

        // The stored video is looked up by record number. Its word list and check fields supply
        // most of the body.
        NewLocalVideoEntity newLocalVideoEntity = BaseApplication.getAppDatabase().getNewLocalVideoDao().selectByRecordNo(recyclerItemDataAdditionalRecord.getRecordNo());
        // Without a local video the user gets a toast and dealException receives a bare Throwable.
        // That call happens synchronously, so the caller's failure path runs before this method
        // returns, and no request is sent.
        if (newLocalVideoEntity == null) {
            ToastUtils.showShort("本地无视频数据");
            dealResponseInterface.dealException(new Throwable());
            return;
        }
        map.put("aiCheckResult", newLocalVideoEntity.getAiCheckResult());
        map.put("aiCheckDesc", newLocalVideoEntity.getAiCheckDesc());
        map.put("uploadStartDate", uploadStartDate);
        map.put("uploadEndDate", uploadEndDate);
        // The business numbers are joined into one comma-separated busiNo, the same way as in
        // getSign, with the same failure on an empty list.
        StringBuilder busiNo = new StringBuilder();
        busiNo.append(recyclerItemDataAdditionalRecord.getBusinessNumbers().get(0));
        for (int i =1; i<recyclerItemDataAdditionalRecord.getBusinessNumbers().size(); i++) {
            busiNo.append(",").append(recyclerItemDataAdditionalRecord.getBusinessNumbers().get(i));
        }
        map.put("busiNo", busiNo.toString());

        List<NewLocalWordEntity> newLocalWordEntityList= newLocalVideoEntity.getNewLocalWordEntityList();
        List<HashMap<String, Object>> qcPointList = new ArrayList<>();
        // Each word entity becomes one qcPoint map. timeNode repeats pointStartTime.
        for (int i=0; i<newLocalWordEntityList.size(); i++) {
            NewLocalWordEntity wordEntity = newLocalWordEntityList.get(i);
            HashMap<String, Object> qcPoint = new HashMap<>();
            qcPoint.put("pointId", wordEntity.getPointId());
            qcPoint.put("timeNode", wordEntity.getPointStartTime());
            qcPoint.put("pointStartTime", wordEntity.getPointStartTime());
            qcPoint.put("pointEndTime", wordEntity.getPointEndTime());
            qcPoint.put("pointAiCheckTime", wordEntity.getPointAiCheckTime());
            // Result codes are remapped: "Y" becomes "S"; "N" stays "N" when the description is
            // "未检测" and becomes "L" otherwise; any other value passes through unchanged. A null
            // result throws NullPointerException at equals.
            String isSuccess = wordEntity.getPointAiCheckResult();
            if (isSuccess.equals("Y")) {
                isSuccess = "S";
            } else if (isSuccess.equals("N")) {
                if ("未检测".equals(wordEntity.getPointAiCheckResultDescription())) {
                    isSuccess = "N";
                } else {
                    isSuccess = "L";
                }
            }
            qcPoint.put("pointAiCheck", isSuccess);
            qcPoint.put("pointAiCheckDesc", wordEntity.getPointAiCheckResultDescription());
            qcPoint.put("pointAiCheckCount", wordEntity.getCurrentPointAiCheckTimes());
            qcPointList.add(qcPoint);
        }
        map.put("qcPointList", qcPointList);

        HashMap<String, Object> video = new HashMap<>();
        video.put("timeLength",newLocalVideoEntity.getTimeLength());
        video.put("videoName",newLocalVideoEntity.getVideoName());
        video.put("videoType",newLocalVideoEntity.getVideoType());
        video.put("cameraVersion",newLocalVideoEntity.getCameraVersion());
        // The video URL comes from the caller, while the other video fields come from the stored
        // entity.
        video.put("videoUrl",videoUrl);
        map.put("video",video);

        // The face-check and persons-on-screen values are grouped under aiCheck instead of sitting
        // at the top level.
        HashMap<String, Object> aiCheck = new HashMap<>();
        aiCheck.put("faceVCheck",newLocalVideoEntity.getFaceVCheck());
        aiCheck.put("faceVCheckDesc",newLocalVideoEntity.getFaceVCheckDesc());
        aiCheck.put("personsOnScreen",newLocalVideoEntity.getPersonsOnScreen());
        map.put("aiCheck", aiCheck);
        RequestBody requestBody = CommonUtils.convertMapToRequestBody(map);
        // The body is posted through policyInfoUpload, not through a separate endpoint for
        // additional records.
        netRequest(mApiService.policyInfoUpload(requestBody),dealResponseInterface);
    }
}
