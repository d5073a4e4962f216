/*
 * A recogniser reports its FilterType, takes frames through writeBuffer, and sends results to the
 * registered ResultCallBack; stopListening pauses it and release tears it down.
 */
package com.sylarix.common;

import com.sylarix.filter.FilterType;

/**
 * 识别器（filter）接口，由 AVRecogniseManager 统一管理。
 */
public interface IAVRecogniseFilter {

    /**
     * 识别器类型
     */
    FilterType filterType();

    /**
     * 设置结果回调
     */
    void onResultCallback(ResultCallBack callback);

    /**
     * 设置数据来源
     */
    void setMediaSource(IAVMediaSource avbufferSource);

    boolean isEnabled();

    /**
     * 开始识别
     */
    void startListening();

    /**
     * 写入一帧数据
     */
    void writeBuffer(BufferInfo bufferInfo);

    /**
     * 停止识别（不释放资源）
     */
    void stopListening();

    /**
     * 释放资源
     */
    void release();
}
