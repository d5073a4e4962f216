/*
 * Mutable frame holder; frameWidth and frameHeight stay 0 unless they are set after construction.
 */
package com.sylarix.common;

/**
 * 一帧音视频数据。视频帧为 NV21，音频帧为 16 位 PCM；视频帧另带宽高。
 */
public class BufferInfo {
    public byte[] data;
    public int frameWidth;
    public int frameHeight;

    public BufferInfo(byte[] data) {
        this.data = data;
    }
}
