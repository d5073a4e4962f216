/*
 * Builds the risk-list query as a map with three keys: riskCodeAndRiskName,
 * planRiskCodeAndRiskName and isPlanRisk. CommonUtils turns the map into a request body, and the
 * inherited netRequest sends it and reports the outcome to the supplied DealResponseInterface.
 */
package com.sylarix.er.a.kunlun.business.home.newcontract.selectrisk;

import com.sylarix.er.a.kunlun.base.BaseModel;
import com.sylarix.er.a.kunlun.base.DealResponseInterface;
import com.sylarix.er.a.kunlun.utils.CommonUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

public class SelectRiskModel extends BaseModel {

    /**
     * 获取险种信息
     * 传递的参数
     *         * riskCodeAndRiskName:险种代码或者险种名称
     *         * planRiskCodeAndRiskName:责任类型险种代码或者责任类型险种名称
     *         * isPlanRisk:是否为责任类型险种
     * @param selection
     * @param planRiskCodeAndRiskName
     * @param isPlanRisk
     * @param dri
     * @param <T>
     */
    public <T> void getRiskList(String selection, String planRiskCodeAndRiskName, String isPlanRisk,
                                DealResponseInterface<T> dri) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // The selection argument is sent under the riskCodeAndRiskName key. Null arguments go into
        // the HashMap as null values.
        hashMap.put("riskCodeAndRiskName", selection);
        hashMap.put("planRiskCodeAndRiskName", planRiskCodeAndRiskName);
        hashMap.put("isPlanRisk", isPlanRisk);

        RequestBody requestBody = CommonUtils.convertMapToRequestBody(hashMap);
        netRequest(mApiService.getRiskList(requestBody), dri);
    }
}
