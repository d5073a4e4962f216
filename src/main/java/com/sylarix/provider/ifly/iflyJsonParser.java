/*
 * Turns a dictation JSON result into plain text by concatenating the first candidate word of each
 * entry.
 */
package com.sylarix.provider.ifly;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 讯飞识别结果的 JSON 解析
 */
public class iflyJsonParser {

    /**
     * 听写结果转文本：依次取 ws 中每个词的第一个候选 cw[0].w 拼接。
     * 例如 {"sn":1,"ws":[{"cw":[{"w":"今天"}]},{"cw":[{"w":"天气"}]}]} 得 "今天天气"。
     * 不是合法 JSON 时返回已拼好的部分（通常为空串）。
     */
    public static String parseIatResult(String json) {
        StringBuffer ret = new StringBuffer();
        try {
            JSONTokener tokener = new JSONTokener(json);
            JSONObject joResult = new JSONObject(tokener);

            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                // 转写结果词，默认使用第一个结果
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                // getJSONArray and getString also throw when a key is missing or cw is empty.
                // Parsing then stops at that word, keeping the words before it.
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret.toString();
    }
}
