// Stand-in for the YuvWaterMark library's com.wzh.yuvwater.jni.YuvOsdUtils (native watermark
// helpers). Only bitmapToNV12 is called; it is done here in Java. The watermark bytes it returns are
// laid onto each video frame by com.sylarix.recorder.thread.VideoCameraThread.
package com.wzh.yuvwater.jni;

import android.graphics.Bitmap;

/**
 * 水印图转 YUV
 */
public class YuvOsdUtils {

    /**
     * ARGB 图转 NV12（BT.601，Y 平面后 U、V 交错，每 2x2 像素一组色度，取左上像素），
     * 长度 width*height*3/2；width、height 应为偶数。透明像素按其 RGB 值转换。
     */
    public static byte[] bitmapToNV12(Bitmap bitmap, int width, int height) {
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        int frameSize = width * height;
        byte[] nv12 = new byte[frameSize * 3 / 2];
        int uvIndex = frameSize;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int c = argb[j * width + i];
                int r = (c >> 16) & 0xff;
                int g = (c >> 8) & 0xff;
                int b = c & 0xff;
                nv12[j * width + i] = (byte) clamp(((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if ((j & 1) == 0 && (i & 1) == 0 && uvIndex + 1 < nv12.length) {
                    nv12[uvIndex++] = (byte) clamp(((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    nv12[uvIndex++] = (byte) clamp(((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                }
            }
        }
        return nv12;
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }
}
