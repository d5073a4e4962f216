// Stand-in for OpenCV for Android's org.opencv.android.Utils: Bitmap <-> Mat through the Bitmap's
// ARGB pixels instead of the Android JNI helpers.
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

/**
 * Bitmap 与 Mat 互转
 */
public class Utils {

    /**
     * Bitmap 转成同尺寸的 CV_8UC4 RGBA Mat（与 Android 版 OpenCV 相同）。
     */
    public static void bitmapToMat(Bitmap bmp, Mat mat) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int[] pixels = new int[width * height];
        // getPixels gives unpremultiplied colours, while OpenCV's bitmapToMat by default copies
        // the Bitmap's premultiplied bytes, so translucent pixels differ.
        bmp.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] rgba = new byte[width * height * 4];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            rgba[4 * i] = (byte) (c >> 16);
            rgba[4 * i + 1] = (byte) (c >> 8);
            rgba[4 * i + 2] = (byte) c;
            rgba[4 * i + 3] = (byte) (c >>> 24);
        }
        mat.create(height, width, CvType.CV_8UC4);
        mat.put(0, 0, rgba);
    }

    /**
     * Mat（CV_8UC1 灰度、CV_8UC3 RGB 或 CV_8UC4 RGBA）写入同尺寸的可修改 Bitmap。
     */
    public static void matToBitmap(Mat mat, Bitmap bmp) {
        int width = mat.cols();
        int height = mat.rows();
        if (bmp.getWidth() != width || bmp.getHeight() != height) {
            throw new IllegalArgumentException("Bitmap " + bmp.getWidth() + "x" + bmp.getHeight()
                    + " does not match Mat " + width + "x" + height);
        }
        int channels = mat.channels();
        if (mat.depth() != CvType.CV_8U || (channels != 1 && channels != 3 && channels != 4)) {
            throw new IllegalArgumentException("Unsupported Mat type " + CvType.typeToString(mat.type()));
        }
        byte[] data = new byte[width * height * channels];
        mat.get(0, 0, data);
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int p = i * channels;
            int r, g, b, a = 0xff;
            if (channels == 1) {
                r = g = b = data[p] & 0xff;
            } else {
                r = data[p] & 0xff;
                g = data[p + 1] & 0xff;
                b = data[p + 2] & 0xff;
                if (channels == 4) {
                    a = data[p + 3] & 0xff;
                }
            }
            pixels[i] = (a << 24) | (r << 16) | (g << 8) | b;
        }
        // setPixels takes unpremultiplied colours, while OpenCV's matToBitmap by default stores
        // the RGBA bytes as premultiplied, so translucent pixels differ.
        bmp.setPixels(pixels, 0, width, 0, 0, width, height);
    }
}
