/*
 * Builds the request parameters for three network calls and sends each one through the inherited
 * netRequest, which reports the outcome to the caller's DealResponseInterface. saveReformPerson
 * flattens a submit entity, a risk list and credential picture entries into nested maps.
 * getSignReformPerson and getTakListReformPerson send flat maps made of their arguments plus fixed
 * values. Each map becomes an okhttp RequestBody through CommonUtils.convertMapToRequestBody
 * before the matching mApiService call, and no state is kept between calls.
 */
package com.sylarix.er.a.kunlun.business.home.reform.reformpersoninfo;

import com.sylarix.er.a.kunlun.base.BaseModel;
import com.sylarix.er.a.kunlun.base.DealResponseInterface;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.RiskLocalEntity;
import com.sylarix.er.a.kunlun.business.home.reform.reformaddrisk.entity.ReformAddRiskSubmitEntity;
import com.sylarix.er.a.kunlun.business.home.reform.reformpersoninfo.entity.CredentialPicEntity;
import com.sylarix.er.a.kunlun.utils.CommonUtils;
import com.sylarix.er.a.kunlun.utils.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class ReformPersonInfoModel extends BaseModel {

    /**
     * Puts the top-level keys from submitEntity first, then adds the nested appnt and insuredList
     * maps only when those beans are present, so a missing bean leaves its key out rather than
     * setting it to null. submitEntity and credentialPicEntities are used without a null check, so
     * both must be non-null.
     */
    public <T> void saveReformPerson(ReformAddRiskSubmitEntity submitEntity, List<RiskLocalEntity> riskLocalEntities, String path, List<CredentialPicEntity> credentialPicEntities, DealResponseInterface<T> dealResponseInterface) {
        Map<String, Object> parmasMap = new HashMap<>();
        parmasMap.put("busiNo", submitEntity.getBusiNo());
        parmasMap.put("contNo", submitEntity.getContNo());
        parmasMap.put("recordType", submitEntity.getRecordType());
        parmasMap.put("subRecordType", submitEntity.getSubrecordType());
        parmasMap.put("modeType", submitEntity.getModeType());
        ReformAddRiskSubmitEntity.AppntBean appnt = submitEntity.getAppnt();
        if (appnt != null) {
            HashMap<String, Object> appntMap = new HashMap<>();
            appntMap.put("appntName", appnt.getAppntName());
            appntMap.put("appntSex", appnt.getAppntSex());
            appntMap.put("appntBirthday", appnt.getAppntBirthday());
            appntMap.put("appntIdType", appnt.getAppntIdType());
            // The ID number is upper-cased before sending, so getAppntIdNo must return a value
            // here; the same holds for the insured ID below.
            appntMap.put("appntIdNo", appnt.getAppntIdNo().toUpperCase());
            appntMap.put("appntAddress", appnt.getAppntAddress());
            parmasMap.put("appnt", appntMap);
        }
        ReformAddRiskSubmitEntity.InsuredListBean insuredList = submitEntity.getInsuredList();
        if (insuredList != null) {
            HashMap<String, Object> insuredMap = new HashMap<>();
            insuredMap.put("insuredName", insuredList.getInsuredName());
            insuredMap.put("insuredSex", insuredList.getInsuredSex());
            insuredMap.put("insuredBirthday", insuredList.getInsuredBirthday());
            insuredMap.put("insuredIdType", insuredList.getInsuredIdType());
            insuredMap.put("insuredIdNo", insuredList.getInsuredIdNo().toUpperCase());
            insuredMap.put("insuredAddress", insuredList.getInsuredAddress());
            // riskList is built only inside the insured block, so risks are sent only when
            // insuredList is present and the list has entries. Null entries are skipped, so three
            // entries with one null yield two risk maps.
            if (riskLocalEntities != null && riskLocalEntities.size() > 0) {
                List<Map<String, String>> maps = new ArrayList<>();
                for (int i = 0; i < riskLocalEntities.size(); i++) {
                    RiskLocalEntity riskLocalEntity = riskLocalEntities.get(i);
                    if (riskLocalEntity != null) {
                        HashMap<String, String> stringHashMap = new HashMap<>();
                        stringHashMap.put("riskName", riskLocalEntity.getRiskName());
                        stringHashMap.put("riskCode", riskLocalEntity.getRiskCode());
                        maps.add(stringHashMap);
                    }
                }
                insuredMap.put("riskList", maps);
            }
            parmasMap.put("insuredList", insuredMap);
        }
        parmasMap.put("attachFileType", "1");
        parmasMap.put("attachCloudPath", path);
        List<Map<String, Object>> maps = new ArrayList<>();
        // Each non-null credential entry becomes one map. sort is the entry's index in the input
        // list plus one, so a null entry leaves a gap: for [A, null, B] the sorts are 1 and 3.
        for (int i = 0; i < credentialPicEntities.size(); i++) {
            if (credentialPicEntities.get(i) != null) {
                Map<String, Object> credentialPicEntityMap = new HashMap<>();
                credentialPicEntityMap.put("attachType", credentialPicEntities.get(i).getAttachType());
                credentialPicEntityMap.put("attachName", credentialPicEntities.get(i).getAttachName());
                credentialPicEntityMap.put("attachSuffix", credentialPicEntities.get(i).getAttachSuffix());
                // Every entry gets its own current timestamp, formatted by
                // StringUtil.getStringTime3.
                credentialPicEntityMap.put("uploadTime", StringUtil.getStringTime3(new Date()));
                credentialPicEntityMap.put("sort", i + 1);
                maps.add(credentialPicEntityMap);
            }
        }
        // Only the first built entry is sent, as a single map rather than a list, so at least one
        // non-null credential entry is needed before this call.
        parmasMap.put("attachList", maps.get(0));
        RequestBody requestBody = CommonUtils.convertMapToRequestBody(parmasMap);
        netRequest(mApiService.saveReformPerson(requestBody), dealResponseInterface);
    }

    /**
     * Sends a flat map with uploadType and osType fixed to 1 and the current system version.
     * appVersion is added only when mContext is set; otherwise that key is left out.
     */
    public <T> void getSignReformPerson(String fileName, String busiNo, DealResponseInterface<T> dealResponseInterface) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("fileName", fileName);
        paramsMap.put("uploadType", "1");
        paramsMap.put("recordNo", "");
        paramsMap.put("busiNo", busiNo);
        paramsMap.put("osType", "1");
        paramsMap.put("osVersion", CommonUtils.getSystemVersion());
        if (mContext!=null){
            paramsMap.put("appVersion", CommonUtils.getAppVersionName(mContext.get()));
        }
        RequestBody requestBody = CommonUtils.convertMapToRequestBody(paramsMap);
        netRequest(mApiService.getSignReformPerson(requestBody), dealResponseInterface);
    }
    /**
     * Sends its five arguments unchanged, with trialFlag fixed to prod, through the api service's
     * getTalkListNewContract call.
     */
    public <T> void getTakListReformPerson(String recordNo, String busiNo, String recordType, String subRecordType, String modeType, DealResponseInterface<T> dealResponseInterface) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("recordNo",recordNo);
        paramsMap.put("busiNo",busiNo);
        paramsMap.put("recordType",recordType);
        paramsMap.put("subRecordType",subRecordType);
        paramsMap.put("modeType",modeType);
        paramsMap.put("trialFlag","prod");
        RequestBody requestBody = CommonUtils.convertMapToRequestBody(paramsMap);
        netRequest(mApiService.getTalkListNewContract(requestBody), dealResponseInterface);
    }

}
