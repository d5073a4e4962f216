/*
 * Builds the request bodies for the waiting-upload screen's server calls. Each method fills a
 * HashMap from its arguments or from a RecyclerItemDataWaitingUpload row, and converts it with
 * CommonUtils.convertMapToRequestBody. It then hands the matching mApiService call and the
 * caller's DealResponseInterface to the inherited netRequest. localInfoUpload also reads the row's
 * locally stored video record from the app database. It folds that record's AI check results and
 * per-point word entries into nested maps and a list. No state is kept between calls apart from
 * the inherited mApiService and mContext.
 */
package com.sylarix.er.a.kunlun.business.home.lookup.waitingupload;

import com.blankj.utilcode.util.ToastUtils;
import com.sylarix.er.a.kunlun.BaseApplication;
import com.sylarix.er.a.kunlun.base.BaseModel;
import com.sylarix.er.a.kunlun.base.DealResponseInterface;
import com.sylarix.er.a.kunlun.business.home.lookup.waitingupload.entity.RecyclerItemDataWaitingUpload;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.NewLocalVideoEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.NewLocalWordEntity;
import com.sylarix.er.a.kunlun.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class WaitingUploadModel extends BaseModel {

    /**
     * 待上传录制记录查询
     */
    public <T> void getWaitingUploadListInfo(String pageNo, String policyNo, DealResponseInterface<T> dealResponseInterface) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        RequestBody requestBody = CommonUtils.convertMapToRequestBody(map);
        // The outcome is delivered to dealResponseInterface through the inherited netRequest,
        // which every method here uses in the same way.
        netRequest(mApiService.getWaitingUploadListInfo(requestBody), dealResponseInterface);
    }

    /**
     * 上传
     *
     * @param recordNo
     * @param contNo
     * @param dealResponseInterface
     * @param <T>
     */
    public <T> void onlineUpload(String recordNo, String contNo, DealResponseInterface<T> dealResponseInterface) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("recordNo", recordNo);
        map.put("contNo", contNo);
        RequestBody requestBody = CommonUtils.convertMapToRequestBody(map);
        netRequest(mApiService.onlineUpload(requestBody), dealResponseInterface);
    }

    /**
     * 删除录制
     *
     * @param recordNo
     * @param dealResponseInterface
     * @param <T>
     */
    public <T> void deletePolicy(String recordNo, DealResponseInterface<T> dealResponseInterface) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("recordNo", recordNo);
        RequestBody requestBody = CommonUtils.convertMapToRequestBody(map);
        netRequest(mApiService.deletePolicy(requestBody), dealResponseInterface);
    }

    /**
     * 查询录制问题
     *
     * @param item
     * @param dealResponseInterface
     * @param <T>
     */
    public <T> void getContConfirm(RecyclerItemDataWaitingUpload item, DealResponseInterface<T> dealResponseInterface) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("busiNo", item.getBusiNo());
        // source is fixed to "1". busiNo is the row's single busiNo value, not the comma-joined
        // business-number list that getSign and localInfoUpload send.
        map.put("source", "1");
        RequestBody requestBody = CommonUtils.convertMapToRequestBody(map);
        netRequest(mApiService.getContConfirm(requestBody), dealResponseInterface);
    }

    /**
     * 获取签字URL
     */
    public <T> void getSign(RecyclerItemDataWaitingUpload item, DealResponseInterface<T> dealResponseInterface) {
        HashMap<String, Object> map = new HashMap<>();
        // The file name is the record number plus a .zip suffix, e.g. record R1 gives "R1.zip";
        // uploadType is fixed to "2".
        map.put("fileName", item.getRecordNo() + ".zip");
        map.put("uploadType", "2");
        map.put("recordNo", item.getRecordNo());
        // Joins all business numbers with commas, e.g. [A, B, C] becomes "A,B,C" and [A] becomes
        // "A". The list must hold at least one entry, because get(0) throws
        // IndexOutOfBoundsException on an empty list.
        StringBuilder businessNumberBuilder = new StringBuilder();
        businessNumberBuilder.append(item.getBusinessNumbers().get(0));
        for (int i = 1; i < item.getBusinessNumbers().size(); i++) {
            businessNumberBuilder.append(",").append(item.getBusinessNumbers().get(i));
        }
        map.put("busiNo", businessNumberBuilder.toString());
        map.put("osType", "1");
        map.put("osVersion", CommonUtils.getSystemVersion());
        // When mContext is null, appVersion is left out of the body and the request is still sent.
        if (mContext != null) {
            map.put("appVersion", CommonUtils.getAppVersionName(mContext.get()));
        }
        RequestBody requestBody = CommonUtils.convertMapToRequestBody(map);
        // The presenter reads this response as a ReformPersonSignEntity.
        netRequest(mApiService.getSignReformPerson(requestBody), dealResponseInterface);
    }

    /**
     * 上传录制信息
     *
     * @param videoUrl
     * @param uploadStartDate
     * @param uploadEndDate
     * @param dealResponseInterface
     * @param <T>
     */
    public <T> void localInfoUpload(RecyclerItemDataWaitingUpload item, String videoUrl, String uploadStartDate, String uploadEndDate, DealResponseInterface<T> dealResponseInterface) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("recordNo", item.getRecordNo());
        map.put("recordType", item.getRecordType());
        map.put("subRecordType", item.getSubRecordType());
        map.put("modeType", item.getModeType());
        // osType here is the string "android", while getSign sends "1" under the same key.
        map.put("osType", "android");

        // The local video record is looked up by the row's record number. It supplies the AI check
        // fields, the word entries and the video metadata used below.
        NewLocalVideoEntity newLocalVideoEntity = BaseApplication.getAppDatabase().getNewLocalVideoDao().selectByRecordNo(item.getRecordNo());
        // With no local record, a toast is shown and dealException gets a bare Throwable, and no
        // request is sent. The presenter then reports onLocalInfoUploadFail for the row.
        if (newLocalVideoEntity == null) {
            ToastUtils.showShort("本地无视频数据");
            dealResponseInterface.dealException(new Throwable());
            return;
        }
        map.put("aiCheckResult", newLocalVideoEntity.getAiCheckResult());
        map.put("aiCheckDesc", newLocalVideoEntity.getAiCheckDesc());

        map.put("uploadStartDate", uploadStartDate);
        map.put("uploadEndDate", uploadEndDate);
        // Same comma join as in getSign, so the business-number list must likewise be non-empty.
        StringBuilder busiNoBuilder = new StringBuilder();
        busiNoBuilder.append(item.getBusinessNumbers().get(0));
        for (int i = 1; i < item.getBusinessNumbers().size(); i++) {
            busiNoBuilder.append(",").append(item.getBusinessNumbers().get(i));
        }
        map.put("busiNo", busiNoBuilder.toString());


        List<NewLocalWordEntity> newLocalWordEntityList = newLocalVideoEntity.getNewLocalWordEntityList();
        List<HashMap<String, Object>> qcPointList = new ArrayList<>();
        // Each stored word entry becomes one map in qcPointList, in the order the list holds them.
        for (int i = 0; i < newLocalWordEntityList.size(); i++) {
            NewLocalWordEntity wordEntity = newLocalWordEntityList.get(i);
            HashMap<String, Object> map1 = new HashMap<>();
            map1.put("pointId", wordEntity.getPointId());
            // timeNode and pointStartTime both carry the point's start time.
            map1.put("timeNode", wordEntity.getPointStartTime());
            map1.put("pointStartTime", wordEntity.getPointStartTime());
            map1.put("pointEndTime", wordEntity.getPointEndTime());
            map1.put("pointAiCheckTime", wordEntity.getPointAiCheckTime());
            String pointAiCheck = wordEntity.getPointAiCheckResult();
            // Maps the stored result to the upload code. "Y" becomes "S"; "N" stays "N" when the
            // description is exactly "未检测", and becomes "L" otherwise. Any other value is sent
            // unchanged. The stored result must not be null, since equals is called on it.
            if (pointAiCheck.equals("Y")) {
                pointAiCheck = "S";
            } else if (pointAiCheck.equals("N")) {
                if ("未检测".equals(wordEntity.getPointAiCheckResultDescription())) {
                    pointAiCheck = "N";
                } else {
                    pointAiCheck = "L";
                }
            }
            map1.put("pointAiCheck", pointAiCheck);
            map1.put("pointAiCheckDesc", wordEntity.getPointAiCheckResultDescription());
            map1.put("pointAiCheckCount", wordEntity.getCurrentPointAiCheckTimes());
            qcPointList.add(map1);
        }
        map.put("qcPointList", qcPointList);

        // The video entry combines the stored metadata with the videoUrl passed in by the caller.
        HashMap<String, Object> videoMap = new HashMap<>();
        videoMap.put("timeLength", newLocalVideoEntity.getTimeLength());
        videoMap.put("videoName", newLocalVideoEntity.getVideoName());
        videoMap.put("videoType", newLocalVideoEntity.getVideoType());
        videoMap.put("cameraVersion", newLocalVideoEntity.getCameraVersion());
        videoMap.put("videoUrl", videoUrl);
        map.put("video", videoMap);

        // The face check and on-screen person count go in a separate aiCheck object, apart from
        // the top-level aiCheckResult and aiCheckDesc.
        HashMap<String, Object> aiCheckMap = new HashMap<>();
        aiCheckMap.put("faceVCheck", newLocalVideoEntity.getFaceVCheck());
        aiCheckMap.put("faceVCheckDesc", newLocalVideoEntity.getFaceVCheckDesc());
        aiCheckMap.put("personsOnScreen", newLocalVideoEntity.getPersonsOnScreen());
        map.put("aiCheck", aiCheckMap);

        RequestBody requestBody = CommonUtils.convertMapToRequestBody(map);
        netRequest(mApiService.policyInfoUpload(requestBody), dealResponseInterface);
    }

    /**
     * 双录-证件类型
     */
    public <T> void getIdTypeData(DealResponseInterface<T> dealResponseInterface) {
        HashMap<String, Object> map = new HashMap<>();
        // The query is selected by the fixed type value "uploadTips".
        map.put("type", "uploadTips");
        RequestBody requestBody = CommonUtils.convertMapToRequestBody(map);
        netRequest(mApiService.getIdTypeData(requestBody), dealResponseInterface);
    }
}
