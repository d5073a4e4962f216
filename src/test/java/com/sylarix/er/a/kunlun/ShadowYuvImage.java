package com.sylarix.er.a.kunlun;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.OutputStream;

/**
 * Robolectric has no YuvImage: its JPEG encoder is native and does nothing on the host, so every camera frame the app
 * turns into a picture (ID card and text recognition, picture capture) came out empty. This shadow converts the NV21
 * frame to ARGB (BT.601) and lets Bitmap.compress write the JPEG. Registered for all tests in robolectric.properties.
 */
@Implements(YuvImage.class)
public class ShadowYuvImage {
    @RealObject
    private YuvImage realImage;

    @Implementation
    protected boolean compressToJpeg(Rect rectangle, int quality, OutputStream stream) {
        if (realImage.getYuvFormat() != ImageFormat.NV21) {
            throw new IllegalArgumentException("only NV21 is supported here");
        }
        byte[] data = realImage.getYuvData();
        int width = realImage.getWidth();
        int stride = realImage.getStrides()[0];
        int frameSize = stride * realImage.getHeight();
        int[] argb = new int[rectangle.width() * rectangle.height()];
        for (int j = 0; j < rectangle.height(); j++) {
            int y0 = rectangle.top + j;
            for (int i = 0; i < rectangle.width(); i++) {
                int x0 = rectangle.left + i;
                int y = (data[y0 * stride + x0] & 0xff) - 16;
                int uv = frameSize + (y0 / 2) * stride + (x0 & ~1);
                int v = (data[uv] & 0xff) - 128;
                int u = (data[uv + 1] & 0xff) - 128;
                int c = 298 * Math.max(y, 0);
                int r = clamp((c + 409 * v + 128) >> 8);
                int g = clamp((c - 100 * u - 208 * v + 128) >> 8);
                int b = clamp((c + 516 * u + 128) >> 8);
                argb[j * rectangle.width() + i] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(argb, rectangle.width(), rectangle.height(), Bitmap.Config.ARGB_8888);
        return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : Math.min(value, 255);
    }
}
