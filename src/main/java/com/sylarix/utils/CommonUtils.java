package com.sylarix.utils;

/**
 * 录制模块的公共方法
 */
public class CommonUtils {

    /**
     * 最近一次写入混合器的样本时间戳（微秒）。音频与视频共用，开始录制时清零。
     */
    public static long prevOutputPTSUs = 0;

    /**
     * 取编码用的时间戳（微秒）。时间戳不能比已写入的小，否则 MediaMuxer 拒绝写入，
     * 所以当前时间早于 prevOutputPTSUs 时返回 prevOutputPTSUs。
     */
    public static long getPTSUs() {
        long result = System.nanoTime() / 1000L;
        if (result < prevOutputPTSUs) {
            result = prevOutputPTSUs;
        }
        return result;
    }
}
