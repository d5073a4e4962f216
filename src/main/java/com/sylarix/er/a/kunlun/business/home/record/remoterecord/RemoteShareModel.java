/*
 * Builds the request bodies for the four calls the share screen makes and hands each to netRequest
 * with the caller's callback. Each method fills a HashMap, converts it with CommonUtils and passes
 * the resulting RequestBody to an API service method. getSpeed also turns the chosen speed code
 * into a level and adds a flag saying whether the default speech engine is the iflytek one.
 */
package com.sylarix.er.a.kunlun.business.home.record.remoterecord;

import android.content.Context;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;

import com.sylarix.er.a.kunlun.base.BaseModel;
import com.sylarix.er.a.kunlun.base.DealResponseInterface;
import com.sylarix.er.a.kunlun.utils.CommonUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

public class RemoteShareModel extends BaseModel {

    /**
     * Kept in a field so the init listener can reach the engine it belongs to and release it.
     */
    TextToSpeech textToSpeech = null;

    /**
     * 获取视频链接等信息
     */
    public <T> void prepareRemoteRecord(String recordNo, String busiNo,String modeType,
                                        DealResponseInterface<T> dri) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("recordNo", recordNo);
        map.put("busiNo", busiNo);
        map.put("modeType", modeType);
        RequestBody requestBody = CommonUtils.convertMapToRequestBody(map);
        netRequest(mApiService.prepareRemoteRecord(requestBody), dri);
    }

    public <T> void getCheckSign(String contNo, String recordNo, String roomId, DealResponseInterface<T> dri) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("recordNo", recordNo);
        map.put("contNo", contNo);
        // Service, OS and user type are fixed values; only the record, contract, room and OS
        // version vary per call.
        map.put("serviceType", "3");
        map.put("osType", "Android");
        map.put("userType", "agent");
        map.put("osVersion", CommonUtils.getSystemVersion());
        map.put("roomId", roomId);


        RequestBody requestBody = CommonUtils.convertMapToRequestBody(map);
        netRequest(mApiService.getCheckSign(requestBody), dri);
    }

    /**
     * 询问确认
     */
    public <T> void getTalkListNewContract(String recordNo, String busiNo, String recordType, DealResponseInterface<T> dri) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("recordNo", recordNo);
        map.put("busiNo", busiNo);
        // Record and sub-record types are always sent as "NB"; the recordType parameter is sent as
        // modeType.
        map.put("recordType", "NB");
        map.put("subRecordType", "NB");
        map.put("modeType", recordType);
        map.put("trialFlag", "prod");
        RequestBody requestBody = CommonUtils.convertMapToRequestBody(map);
        netRequest(mApiService.getTalkListNewContract(requestBody), dri);
    }

    public <T> void getSpeed(String speechSpeed, DealResponseInterface<T> dri){
        HashMap<String, Object> map = new HashMap<>();
        map.put("system", "android");
        map.put("modelType",CommonUtils.getSystemModel());
        map.put("systemVersion",CommonUtils.getSystemVersion());
        String p1 = "";
        // Maps the activity's codes to levels: "9" to "3", "5" to "2", "2" to "1". Any other code,
        // such as "-1", leaves type as the empty string.
        switch (speechSpeed){
            case "9":
                p1 = "3";
                break;
            case "5":
                p1 = "2";
                break;
            case "2":
                p1 = "1";
                break;
        }
        // Uses the context held by BaseModel to look up the speech engine.
        String p2 = getSpeechVersion(mContext.get());
        map.put("type", p1);
        map.put("p2", p2);
        RequestBody requestBody = CommonUtils.convertMapToRequestBody(map);
        netRequest(mApiService.getSpeed(requestBody), dri);
    }

    /**
     * Returns "0" when the default engine setting names the iflytek package and "1" otherwise,
     * including when the setting is absent. The value returned is whatever the array holds when
     * the constructor returns, because the engine initialises asynchronously.
     */
    public String getSpeechVersion(Context context) {
        // A one-element array lets the listener write the value, since captured locals must be
        // effectively final. It starts from the default engine setting.
        final String result[] = {"com.iflytek.speechcloud".equals(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.TTS_DEFAULT_SYNTH)) ? "0" : "1"};
        // Creates an engine only to read its default engine name, then releases it in the
        // listener.
        textToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                // On a successful init the engine's own default replaces the value read from
                // settings; on failure the settings value is kept.
                if (i == TextToSpeech.SUCCESS) {
                    if ("com.iflytek.speechcloud".equals(textToSpeech
                            .getDefaultEngine())) {
                        result[0] = "0";
                    } else {
                        result[0] = "1";
                    }
                }
                // The engine is released once the init has ended, whatever the status.
                if (textToSpeech != null) {
                    textToSpeech.stop();
                    textToSpeech.shutdown();
                    textToSpeech = null;
                }
            }
        });
        return result[0];
    }

}
