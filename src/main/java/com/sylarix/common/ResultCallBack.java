/*
 * Single-method callback through which a recogniser hands each ResultBean to its listener.
 */
package com.sylarix.common;

/**
 * 识别结果回调
 */
public interface ResultCallBack {
    void onCallback(ResultBean resultBean);
}
