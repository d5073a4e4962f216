/*
 * Builds the request bodies for the record detail screen and sends each one through the base
 * model's netRequest, together with the caller's DealResponseInterface. Every request method puts
 * its arguments into a HashMap and turns the map into an okhttp RequestBody with CommonUtils. It
 * then passes the matching mApiService call to netRequest. getSpeed also asks the device for its
 * default text-to-speech engine through getSpeechVersion. That method creates a TextToSpeech
 * instance, kept in the textToSpeech field until its init callback shuts it down.
 */
package com.sylarix.er.a.kunlun.business.home.detail;

import android.content.Context;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;

import com.sylarix.er.a.kunlun.base.BaseModel;
import com.sylarix.er.a.kunlun.base.DealResponseInterface;
import com.sylarix.er.a.kunlun.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class DetailModel extends BaseModel {

    /**
     * Shared with the init callback, which reads the engine through this field rather than through
     * a local and sets it back to null after shutdown.
     */
    TextToSpeech textToSpeech = null;

    // 获取工单详情
    public <T> void getRecordDetailsInfo(String recordNo, DealResponseInterface<T> dealResponseInterface) {
        Map<String, Object> map = new HashMap<>();
        map.put("recordNo", recordNo);
        RequestBody body = CommonUtils.convertMapToRequestBody(map);
        netRequest(mApiService.getRecordDetailsInfo(body), dealResponseInterface);
    }

    /**
     * Sends only recordNo, the same body shape as getRecordDetailsInfo, to the online re-record
     * endpoint.
     */
    public <T> void onlineRerecord(String recordNo, DealResponseInterface<T> dealResponseInterface) {
        Map<String, Object> map = new HashMap<>();
        map.put("recordNo", recordNo);
        RequestBody body = CommonUtils.convertMapToRequestBody(map);
        netRequest(mApiService.onlineRerecord(body), dealResponseInterface);
    }

    /**
     * Besides the four caller values, the body always carries the fixed pairs modeType "LC" and
     * trialFlag "prod". The reply comes from the talk-list endpoint that the new-contract flow
     * also uses.
     */
    public <T> void getRerecordTalkListNewContract(String recordNo, String busiNo, String recordType, String subRecordType, DealResponseInterface<T> dealResponseInterface) {
        Map<String, Object> map = new HashMap<>();
        map.put("recordNo", recordNo);
        map.put("busiNo", busiNo);
        map.put("recordType", recordType);
        map.put("subRecordType", subRecordType);
        map.put("modeType", "LC");
        map.put("trialFlag", "prod");
        RequestBody body = CommonUtils.convertMapToRequestBody(map);
        netRequest(mApiService.getTalkListNewContract(body), dealResponseInterface);
    }

    public <T> void getRemoteVideoUrl(String recordNo, DealResponseInterface<T> dealResponseInterface) {
        Map<String, Object> map = new HashMap<>();
        map.put("recordNo", recordNo);
        RequestBody body = CommonUtils.convertMapToRequestBody(map);
        netRequest(mApiService.getRemoteVideoUrl(body), dealResponseInterface);
    }

    /**
     * Sends the platform name, device model and OS version, plus a speech type derived from
     * recordType and the engine flag from getSpeechVersion.
     */
    public <T> void getSpeed(String recordType, DealResponseInterface<T> dealResponseInterface) {
        Map<String, Object> map = new HashMap<>();
        map.put("system", "android");
        map.put("modelType", CommonUtils.getSystemModel());
        map.put("systemVersion", CommonUtils.getSystemVersion());
        // 工单类型映射为语速类型
        String type = "";
        // Only "2", "5" and "9" are mapped, to "1", "2" and "3". Any other recordType leaves type
        // as the empty string, and a null recordType makes the string switch throw
        // NullPointerException.
        switch (recordType) {
            case "2":
                type = "1";
                break;
            case "5":
                type = "2";
                break;
            case "9":
                type = "3";
                break;
        }
        // The Context comes from the base class's mContext holder via get(). This call also
        // creates a TextToSpeech engine as a side effect.
        String speechVersion = getSpeechVersion(mContext.get());
        map.put("type", type);
        map.put("p2", speechVersion);
        RequestBody body = CommonUtils.convertMapToRequestBody(map);
        netRequest(mApiService.getSpeed(body), dealResponseInterface);
    }

    /**
     * Yields "0" when the default engine is the single package name checked below, and "1"
     * otherwise. An unset setting also gives "1": getString then returns null, and equals is
     * called on the literal, so nothing throws.
     */
    public String getSpeechVersion(Context context) {
        // One-element array, because the anonymous listener can only capture effectively final
        // locals but has to write the result. It starts from the default engine setting.
        final String[] ret = {"com.iflytek.speechcloud".equals(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.TTS_DEFAULT_SYNTH)) ? "0" : "1"};
        textToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                // On a failed init the value first read from the settings is left as it is.
                if (i == TextToSpeech.SUCCESS) {
                    if ("com.iflytek.speechcloud".equals(textToSpeech.getDefaultEngine())) {
                        // 讯飞
                        ret[0] = "0";
                    } else {
                        ret[0] = "1";
                    }
                }

                // The engine is stopped, shut down and dropped after this one query, whatever the
                // status.
                if (textToSpeech != null) {
                    textToSpeech.stop();
                    textToSpeech.shutdown();
                    textToSpeech = null;
                }
            }
        });

        return ret[0];
    }

}
