/*
 * Builds request payloads for the add-risk change flow and sends them through the inherited
 * netRequest with the caller's callback. saveAddRisk turns a submit entity and the locally chosen
 * risks into nested maps: top-level keys, an appnt map, and an insuredList map that holds a
 * riskList of maps. getTakListAddRisk sends a flat map of record identifiers with a fixed trial
 * flag. Both hand response handling to dri and return nothing.
 */
package com.sylarix.er.a.kunlun.business.home.reform.reformaddrisk;

import com.sylarix.er.a.kunlun.base.BaseModel;
import com.sylarix.er.a.kunlun.base.DealResponseInterface;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.RiskLocalEntity;
import com.sylarix.er.a.kunlun.business.home.reform.reformaddrisk.entity.ReformAddRiskSubmitEntity;
import com.sylarix.er.a.kunlun.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class ReformAddRiskModel extends BaseModel {

    /**
     * reformEntity must be non-null, because its getters are read without a check. appnt and
     * insuredList may be null, in which case their keys are left out of the payload.
     */
    public <T> void saveAddRisk(ReformAddRiskSubmitEntity reformEntity,
                                List<RiskLocalEntity> riskLocalEntities,
                                DealResponseInterface<T> dri) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("busiNo", reformEntity.getBusiNo());
        hashMap.put("contNo", reformEntity.getContNo());
        hashMap.put("recordType", reformEntity.getRecordType());
        // The getter's casing differs from the key. The server receives subRecordType.
        hashMap.put("subRecordType", reformEntity.getSubrecordType());
        hashMap.put("modeType", reformEntity.getModeType());
        //投保人信息
        ReformAddRiskSubmitEntity.AppntBean appnt = reformEntity.getAppnt();
        if (appnt != null) {
            HashMap mapAppnt = new HashMap<>();
            mapAppnt.put("appntName", appnt.getAppntName());
            mapAppnt.put("appntSex", appnt.getAppntSex());
            mapAppnt.put("appntBirthday", appnt.getAppntBirthday());
            mapAppnt.put("appntIdType", appnt.getAppntIdType());
            mapAppnt.put("appntIdNo", appnt.getAppntIdNo());
            mapAppnt.put("appntAddress", appnt.getAppntAddress());
            hashMap.put("appnt", mapAppnt);
        }
        //被保人信息
        ReformAddRiskSubmitEntity.InsuredListBean insuredList = reformEntity.getInsuredList();
        if (insuredList != null) {
            HashMap mapInsured = new HashMap<>();
            mapInsured.put("insuredName", insuredList.getInsuredName());
            mapInsured.put("insuredSex", insuredList.getInsuredSex());
            mapInsured.put("insuredBirthday", insuredList.getInsuredBirthday());
            mapInsured.put("insuredIdType", insuredList.getInsuredIdType());
            mapInsured.put("insuredIdNo", insuredList.getInsuredIdNo());
            mapInsured.put("insuredAddress", insuredList.getInsuredAddress());
            // Risks are attached only under the insured map, so a null insured means no risks are
            // sent even if riskLocalEntities has entries. A null or empty risk list leaves out the
            // riskList key.
            if (riskLocalEntities != null && riskLocalEntities.size() > 0) {
                List mapRisks = new ArrayList();
                for (int i = 0; i < riskLocalEntities.size(); i++) {
                    RiskLocalEntity riskLocalEntity = riskLocalEntities.get(i);
                    // Null entries are skipped, so the sent list can be shorter than the input.
                    if (riskLocalEntity != null) {
                        HashMap mapRisk = new HashMap<>();
                        mapRisk.put("riskName", riskLocalEntity.getRiskName());
                        mapRisk.put("riskCode", riskLocalEntity.getRiskCode());
                        // A split risk sends payIntv "1", and any other risk sends "2".
                        mapRisk.put("payIntv", riskLocalEntity.isSplit()?"1":"2");
                        mapRisk.put("prem", riskLocalEntity.getPricePeriod());
                        mapRisk.put("insuYear", riskLocalEntity.getGuaranteePeriod());
                        mapRisk.put("insuYearFlag", riskLocalEntity.getGuaranteePeriodType());
                        // The payment end year and its flag are sent only for split risks. For a
                        // non-split risk, both keys are absent.
                        if (riskLocalEntity.isSplit()) {
                            mapRisk.put("payEndYear", riskLocalEntity.getPaymentPeriod());
                            mapRisk.put("payEndYearFlag", riskLocalEntity.getPaymentPeriodType());
                        }

                        mapRisks.add(mapRisk);
                    }
                }
                mapInsured.put("riskList", mapRisks);
            }
            hashMap.put("insuredList", mapInsured);
        }
        // The whole nested map is converted into one request body and posted to the saveAddRisk
        // endpoint.
        RequestBody requestBody = CommonUtils.convertMapToRequestBody(hashMap);
        netRequest(mApiService.saveAddRisk(requestBody), dri);
    }
    /**
     * Sends the record identifiers as a flat map. Any null argument is still put in the map under
     * its key.
     */
    public <T> void getTakListAddRisk(String recordNo, String busiNo, String recordType, String subrecordType,String modeType, DealResponseInterface<T> dri) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("recordNo", recordNo);
        hashMap.put("busiNo", busiNo);
        hashMap.put("recordType", recordType);
        hashMap.put("subRecordType", subrecordType);
        hashMap.put("modeType", modeType);
        // trialFlag is always "prod", whatever the caller passes.
        hashMap.put("trialFlag", "prod");
        RequestBody requestBody = CommonUtils.convertMapToRequestBody(hashMap);
        // Posts to the getTalkListNewContract endpoint, and netRequest delivers the outcome to
        // dri.
        netRequest(mApiService.getTalkListNewContract(requestBody), dri);
    }
}
