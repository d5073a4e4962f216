/*
 * Builds the request bodies for the trial screen's three server calls and hands each to netRequest
 * with the caller's callback. The speed request also reports the device model, the system version
 * and which text-to-speech engine is set, as found by getSpeechVersion.
 */
package com.sylarix.er.a.kunlun.business.home.myInfo.trial;

import android.content.Context;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;

import com.sylarix.er.a.kunlun.base.BaseModel;
import com.sylarix.er.a.kunlun.base.DealResponseInterface;
import com.sylarix.er.a.kunlun.utils.CommonUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

public class TrialModel extends BaseModel {
    /**
     * Shared between getSpeechVersion and its init listener, which stops, shuts down and clears
     * it.
     */
    TextToSpeech textToSpeech = null;

    public <T> void getIdTypetrialListData(final DealResponseInterface<T> dri) {
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("type", "trialList");
        RequestBody body = CommonUtils.convertMapToRequestBody(requestMap);
        netRequest(mApiService.getIdTypetrialListData(body), dri);
    }

    public <T> void getTalkListNewContract(String recordNo,String busiNo, String busiType, final DealResponseInterface<T> dri) {
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("recordNo", recordNo);
        requestMap.put("busiNo",busiNo);
        requestMap.put("recordType", "NB");
        requestMap.put("subRecordType", "NB");
        requestMap.put("modeType", busiType);
        // trialFlag "test" and the fixed "NB" record types go with every talk-list request; only
        // recordNo, busiNo and modeType come from the caller.
        requestMap.put("trialFlag", "test");

        RequestBody body = CommonUtils.convertMapToRequestBody(requestMap);
        netRequest(mApiService.getTalkListNewContract(body), dri);
    }


    public <T> void getSpeed(String speed, final DealResponseInterface<T> dri) {
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("system", "android");
        requestMap.put("modelType", CommonUtils.getSystemModel());
        requestMap.put("systemVersion", CommonUtils.getSystemVersion());
        String type;
        String p2;
        // Maps the screen's speed codes to request types: "9" gives "3", "5" gives "2", "2" gives
        // "1", and any other value, such as "0", gives an empty type.
        switch (speed) {
            case "9":
                type = "3";
                break;
            case "5":
                type = "2";
                break;
            case "2":
                type = "1";
                break;
            default:
                type = "";
                break;
        }
        p2 = getSpeechVersion(mContext.get());
        requestMap.put("type", type);
        // p2 carries the engine flag, "0" for the matching engine package and "1" for any other.
        requestMap.put("p2", p2);

        RequestBody body = CommonUtils.convertMapToRequestBody(requestMap);
        netRequest(mApiService.getSpeed(body), dri);
    }

    /**
     * 获取语音版本
     *
     * @return 0连接讯飞，1连接google
     */
    public String getSpeechVersion(Context context) {
        // Starts from the default engine setting. The init listener sets it again when the
        // engine has started.
        final String[] ret = {"com.iflytek.speechcloud".equals(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.TTS_DEFAULT_SYNTH)) ? "0" : "1"};
        // The method returns ret[0] as it stands when the TextToSpeech constructor returns; the
        // one-element array lets the listener write the same slot, and a null setting counts as
        // "1".
        textToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // The engine is stopped and released whatever the status.
                if (status == TextToSpeech.SUCCESS) {
                    String defaultEngine = textToSpeech.getDefaultEngine();
                    if ("com.iflytek.speechcloud".equals(defaultEngine)) {
                        ret[0] = "0";
                    } else {
                        ret[0] = "1";
                    }
                }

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
