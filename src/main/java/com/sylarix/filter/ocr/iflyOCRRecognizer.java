/*
 * Holds the fixed settings for a web OCR endpoint and builds its signed request headers.
 * writeBuffer has an empty body, so a frame passed to this filter produces no result and no
 * callback. buildHttpHeader packs location and language into a Base64 JSON parameter, stamps the
 * current time in seconds and signs both with an MD5 checksum.
 */
package com.sylarix.filter.ocr;

import com.sylarix.common.BufferInfo;
import com.sylarix.filter.AVRecogniseFilter;
import com.sylarix.filter.AVRecogniseManager;
import com.sylarix.utils.B64Utils;
import com.sylarix.utils.MD5Utils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class iflyOCRRecognizer extends AVRecogniseFilter {
    //建议参数放到配置文件里边，方便以后更改
    private static final String PIC_PATH="E://ti.jpg";
    private static final String WEBOCR_URL = "http://webapi.xfyun.cn/v1/service/v1/ocr/general";
    private static final String APPID = "*****";
    private static final String API_KEY = "*****";
    private static final String LOCATION = "false";
    private static final String LANGUAGE = "cn|en";
    public iflyOCRRecognizer(AVRecogniseManager bDFilter) {
        super(bDFilter);
    }

    @Override
    public void writeBuffer(BufferInfo frameBuffer) {
    }

    private static Map<String, String> buildHttpHeader() throws UnsupportedEncodingException {
        // Whole seconds since the epoch as text; 1234567 ms becomes "1234".
        String curTime = System.currentTimeMillis() / 1000L + "";
        // Builds the JSON {"location":"false","language":"cn|en"}, which is then Base64-encoded.
        String param = "{\"location\":\""+LOCATION+"\",\"language\":\""+LANGUAGE+"\"}";
        String paramBase64 = new String(B64Utils.encode(param.getBytes("UTF-8")));
        // The checksum is MD5 of API_KEY, curTime and paramBase64 in that order, so X-CurTime and
        // X-Param must carry exactly these strings.
        String checkSum = MD5Utils.encrypt(API_KEY + curTime + paramBase64);
        Map<String, String> header = new HashMap<String, String>();
        header.put("Content-Type","application/x-www-form-urlencoded; charset=utf-8");
        header.put("X-Param", paramBase64);
        header.put("X-CurTime", curTime);
        header.put("X-CheckSum", checkSum);
        header.put("X-Appid", APPID);
        return header;
    }

}
