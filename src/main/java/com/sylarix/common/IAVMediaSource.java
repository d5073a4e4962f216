package com.sylarix.common;

import com.sylarix.filter.FilterType;

/**
 * 音视频数据源：识别器开始监听时告诉数据源要把帧送给哪一类识别器，结束时让它停止送帧。
 */
public interface IAVMediaSource {

    /**
     * 开始向指定类型的识别器送帧
     */
    void startfilter(FilterType filterType);

    /**
     * 停止送帧
     */
    void stopfilter();
}
