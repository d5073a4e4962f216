/*
 * Builds the request bodies for the new-contract flow and hands each one to netRequest with the
 * caller's DealResponseInterface. The requests are order lookup, saving entered or non-entered
 * insurance data, signing, fetching the script list and fetching speech speed. Each method
 * assembles a HashMap of parameters, converts it with CommonUtils.convertMapToRequestBody and
 * posts it through mApiService, so results arrive only through the callback. getSpeed also probes
 * the device's text-to-speech engine via getSpeechVersion, which creates the shared textToSpeech
 * field and later shuts it down.
 */
package com.sylarix.er.a.kunlun.business.home.newcontract;

import android.content.Context;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;

import com.sylarix.er.a.kunlun.base.BaseModel;
import com.sylarix.er.a.kunlun.base.DealResponseInterface;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.InsuredPersonEntity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.NewContractEntity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.RiskLocalEntity;
import com.sylarix.er.a.kunlun.business.home.reform.reformpersoninfo.entity.CredentialPicEntity;
import com.sylarix.er.a.kunlun.global.Constant;
import com.sylarix.er.a.kunlun.utils.CommonUtils;
import com.sylarix.er.a.kunlun.utils.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class NewContractModel extends BaseModel {

    //Android原生的TTS
    TextToSpeech textToSpeech = null;

    /**
     * Sends busiNo with fixed NB record types; planRiskToOrder 0 maps to modeType LC and any other
     * value maps to RM.
     */
    public <T> void searchNewOrder(String busiNo, int planRiskToOrder, DealResponseInterface<T> dealResponseInterface) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("busiNo", busiNo);
        // isFlag comes from Constant.isFlag only when Constant.resource is non-empty; otherwise it
        // is sent as N.
        if(!StringUtil.isEmpty(Constant.resource)) {
            params.put("isFlag",Constant.isFlag);
        } else {
            params.put("isFlag","N");
        }
        params.put("recordType", "NB");
        params.put("subRecordType", "NB");
        params.put("modeType", planRiskToOrder == 0 ? "LC" : "RM");

        // resource defaults to 1 and is overridden by Constant.resource when that is set, e.g. an
        // empty Constant.resource sends resource 1 together with isFlag N.
        String resource = "1";
        if(!StringUtil.isEmpty(Constant.resource)) resource = Constant.resource;
        params.put("resource", resource);

        RequestBody body = CommonUtils.convertMapToRequestBody(params);
        netRequest(mApiService.getNewOrderInfo(body), dealResponseInterface);
    }

    /**
     * 手动录入的投保信息提交
     */
    public <T> void saveNewContractManual(int planRiskToOrder, String recordNo, String hasSelf, NewContractEntity newContractEntity, String attachCloudPath, List<CredentialPicEntity> credentialPicList, String percentage,DealResponseInterface<T> dri) {
        // The request nests one contract: params holds contList, a one-element list whose map
        // carries contNo, the insured list, the applicant (appnt) and the attachment fields.
        HashMap<String, Object> params = new HashMap<>();

        params.put("recordType", "NB");
        params.put("subRecordType", "NB");
        params.put("percentageOfPrem",percentage);
        params.put("modeType", planRiskToOrder == 0 ? "LC" : "RM");
        List<Map<String, Object>> mapList = new ArrayList<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("contNo", recordNo);

        // With a null entity neither insured nor appnt is added, but the attachment fields are
        // still sent.
        if (newContractEntity != null) {
            if (newContractEntity.getInsuredPersonEntities() != null) {
                List<InsuredPersonEntity> insuredPersonEntities = newContractEntity.getInsuredPersonEntities();
                List<Map<String, Object>> insuredPersonEntity = new ArrayList<>();
                for (int j = 0; j < insuredPersonEntities.size(); j++) {
                    InsuredPersonEntity person = insuredPersonEntities.get(j);
                    // Null persons are skipped, so the insured list can be shorter than the
                    // entity's list.
                    if (person == null) {
                        continue;
                    }

                    HashMap<String, Object> insuredPersonMap = new HashMap<>();
                    insuredPersonMap.put("insuredName", person.getName());
                    insuredPersonMap.put("insuredSex", person.getSex());
                    insuredPersonMap.put("planRiskName", person.getPlanRiskName());
                    insuredPersonMap.put("insuredBirthday", person.getBirthDate());
                    insuredPersonMap.put("insuredIdType", person.getCredentialType());
                    // ID numbers are upper-cased before sending, both here and for the applicant
                    // below.
                    insuredPersonMap.put("insuredIdNo", person.getCredentialNo().toUpperCase());
                    insuredPersonMap.put("insuredAddress", "");
                    if (person.getRiskEntityList() != null) {
                        List<Map<String, Object>> riskEntityList = new ArrayList<>();
                        for (int k = 0; k < person.getRiskEntityList().size(); k++) {
                            // Each risk entry is cast to RiskLocalEntity; a null entry is skipped.
                            RiskLocalEntity riskLocalEntity = (RiskLocalEntity) person.getRiskEntityList().get(k);
                            if (riskLocalEntity == null) {
                                continue;
                            }

                            HashMap<String, Object> riskLocalEntityMap = new HashMap<>();
                            riskLocalEntityMap.put("riskCode", riskLocalEntity.getRiskCode());
                            riskLocalEntityMap.put("riskName", riskLocalEntity.getRiskName());
                            riskLocalEntityMap.put("insuYear", riskLocalEntity.getGuaranteePeriod());
                            // payIntv is 1 for a split payment and 2 otherwise.
                            riskLocalEntityMap.put("payIntv", riskLocalEntity.isSplit() ? "1" : "2");
                            riskLocalEntityMap.put("payEndYearFlag", riskLocalEntity.getPaymentPeriodType());
                            riskLocalEntityMap.put("payEndYear", riskLocalEntity.getPaymentPeriod());
                            riskLocalEntityMap.put("insuYearFlag", riskLocalEntity.getGuaranteePeriodType());
                            riskLocalEntityMap.put("prem", riskLocalEntity.getPricePeriod());
                            riskLocalEntityMap.put("hesitation", riskLocalEntity.getHesitation());
                            riskEntityList.add(riskLocalEntityMap);
                        }

                        // risk is only added when the person's risk list is non-null; an empty
                        // list still yields an empty risk array.
                        insuredPersonMap.put("risk", riskEntityList);
                    }

                    insuredPersonEntity.add(insuredPersonMap);
                }

                map.put("insured", insuredPersonEntity);
            }

            // Applicant fields are read straight off the entity, and the address is always sent as
            // an empty string, the same as for each insured person.
            HashMap<String, Object> applicantEntity = new HashMap<>();
            applicantEntity.put("appntName", newContractEntity.getApplicantName());
            applicantEntity.put("appntSex", newContractEntity.getSex());
            applicantEntity.put("appntBirthday", newContractEntity.getBirthDate());
            applicantEntity.put("appntIdType", newContractEntity.getCredentialType());
            applicantEntity.put("appntIdNo", newContractEntity.getCredentialNo().toUpperCase());
            applicantEntity.put("appntAddress", "");
            map.put("appnt", applicantEntity);
        }

        // attachFileType is fixed to 1 on both save paths.
        map.put("attachFileType", "1");
        map.put("attachCloudPath", attachCloudPath);
        // Each attachment entry is stamped with the current time as uploadTime when it is built; a
        // null picture list is sent as an empty attachList.
        if (credentialPicList != null) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < credentialPicList.size(); i++) {
                CredentialPicEntity credentialPicEntity = credentialPicList.get(i);
                if (credentialPicEntity == null) {
                    continue;
                }

                HashMap<String, Object> attachListMap = new HashMap<>();
                attachListMap.put("attachType", credentialPicEntity.getAttachType());
                attachListMap.put("attachName", credentialPicEntity.getAttachName());
                attachListMap.put("attachSuffix", credentialPicEntity.getAttachSuffix());
                attachListMap.put("uploadTime", StringUtil.getStringTime3(new Date()));
                // sort follows the index in the original list, so skipped nulls leave gaps: for
                // [a, null, b], a gets 1 and b gets 3.
                attachListMap.put("sort", i + 1);
                list.add(attachListMap);
            }

            map.put("attachList", list);
        } else {
            map.put("attachList", new ArrayList<>());
        }

        mapList.add(map);
        params.put("contList", mapList);
        RequestBody body = CommonUtils.convertMapToRequestBody(params);
        netRequest(mApiService.saveNewContractManual(body), dri);
    }

    /**
     * 非手动录入的投保信息提交
     */
    public <T> void saveNewContractNotManual(int planRiskToOrder, String recordNo, String attachCloudPath, List<CredentialPicEntity> credentialPicList,DealResponseInterface<T> dri) {
        // Unlike the manual save, fields sit at the top level, the contract number is sent as
        // busiNo, and no applicant or insured data is included.
        HashMap<String, Object> params = new HashMap<>();
        params.put("busiNo", recordNo);
        params.put("recordType", "NB");
        params.put("subRecordType", "NB");
        params.put("modeType", planRiskToOrder == 0 ? "LC" : "RM");
        params.put("attachFileType", "1");
        params.put("attachCloudPath", attachCloudPath);

        // When credentialPicList is null, attachList is left out entirely instead of being sent
        // empty.
        if (credentialPicList != null) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < credentialPicList.size(); i++) {
                CredentialPicEntity credentialPicEntity = credentialPicList.get(i);
                if (credentialPicEntity == null) {
                    continue;
                }

                HashMap<String, Object> attachListMap = new HashMap<>();
                attachListMap.put("attachType", credentialPicEntity.getAttachType());
                attachListMap.put("attachName", credentialPicEntity.getAttachName());
                attachListMap.put("attachSuffix", credentialPicEntity.getAttachSuffix());
                attachListMap.put("uploadTime", StringUtil.getStringTime3(new Date()));
                attachListMap.put("sort", i + 1);
                list.add(attachListMap);
            }

            params.put("attachList", list);
        }

        RequestBody body = CommonUtils.convertMapToRequestBody(params);
        netRequest(mApiService.saveNewContractNotManual(body), dri);
    }

    /**
     * 签名接口
     */
    public <T> void getSignNewContract(String fileName,String busiNo, DealResponseInterface<T> dealResponseInterface) {
        // recordNo is always sent empty here; the contract number the presenter passes arrives as
        // busiNo.
        HashMap<String, Object> params = new HashMap<>();
        params.put("fileName", fileName);
        params.put("uploadType", "1");
        params.put("recordNo", "");
        params.put("busiNo", busiNo);

        // osType is fixed to 1. appVersion is only added when mContext is non-null, so the request
        // can go out without it.
        String osType = "1";
        params.put("osType", osType);
        params.put("osVersion", CommonUtils.getSystemVersion());
        if (mContext != null) {
            String appVersionName = CommonUtils.getAppVersionName(mContext.get());
            params.put("appVersion", appVersionName);
        }

        RequestBody body = CommonUtils.convertMapToRequestBody(params);
        netRequest(mApiService.getSignReformPerson(body), dealResponseInterface);
    }

    /**
     * 获取话术列表
     */
    public <T> void getTalkListNewContract(String recordNo, String busiNo,String modeType,String trialFlag, DealResponseInterface<T> dealResponseInterface) {
        // modeType and trialFlag are passed through from the caller, not derived here as in the
        // other requests.
        HashMap<String, Object> params = new HashMap<>();
        params.put("recordNo", recordNo);
        params.put("busiNo", busiNo);
        params.put("recordType", "NB");
        params.put("subRecordType", "NB");
        params.put("modeType", modeType);
        params.put("trialFlag", trialFlag);

        RequestBody body = CommonUtils.convertMapToRequestBody(params);
        netRequest(mApiService.getTalkListNewContract(body), dealResponseInterface);
    }

    /**
     * 获取语速
     */
    public <T> void getSpeed(String type, DealResponseInterface<T> dri) {
        HashMap<String, Object> params = new HashMap<>();

        params.put("system", "android");
        params.put("modelType", CommonUtils.getSystemModel());
        params.put("systemVersion", CommonUtils.getSystemVersion());

        // Maps type to the value sent as type: 9 gives 3, 5 gives 2, 2 gives 1, and any other
        // value leaves an empty string.
        String abTest = "";
        switch (type) {
            case "9":
                abTest = "3";
                break;
            case "5":
                abTest = "2";
                break;
            case "2":
                abTest = "1";
                break;
        }

        // The engine probe result is sent as p2. Unlike getSignNewContract, mContext is used here
        // without a null check, so it must be set before this is called.
        String speechVersion = getSpeechVersion(mContext.get());
        params.put("type", abTest);
        params.put("p2", speechVersion);

        RequestBody body = CommonUtils.convertMapToRequestBody(params);
        netRequest(mApiService.getSpeed(body), dri);
    }

    /**
     * 返回语音引擎类型
     */
    public String getSpeechVersion(Context context) {
        /**
         * 0 --云端引擎
         * 1 --其他引擎
         */
        final String[] p2 = {"com.iflytek.speechcloud".equals(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.TTS_DEFAULT_SYNTH)) ? "0" : "1"};
        // p2 starts from the default engine setting and is changed inside onInit only after a
        // successful init. The engine is shut down and the field cleared there, whatever the status.
        textToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            // The one-element array lets this anonymous listener write the result back, since a
            // captured local must be effectively final.
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // On success the default engine reported by the TTS instance decides the
                    // value: the cloud engine package gives 0 and any other engine gives 1.
                    if ("com.iflytek.speechcloud".equals(textToSpeech.getDefaultEngine())) {
                        p2[0] = "0";
                    } else {
                        p2[0] = "1";
                    }
                }

                if (textToSpeech != null) {
                    textToSpeech.stop();
                    textToSpeech.shutdown();
                    textToSpeech = null;
                }
            }
        });

        // Returns the current p2 value, taken from the default engine setting unless onInit has
        // already updated it.
        return p2[0];
    }
}
