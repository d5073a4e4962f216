package com.sylarix.er.a.kunlun.business.home.record.localrecord;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.YuvImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.OutputStream;

/**
 * YuvImage's JPEG encoder is native and has no Robolectric implementation: this one converts the NV21 picture to
 * a bitmap and compresses that, as the device's encoder would.
 */
@Implements(YuvImage.class)
public class Nv21YuvImageShadow {
    @RealObject
    private YuvImage real;

    @Implementation
    protected boolean compressToJpeg(Rect rect, int quality, OutputStream stream) {
        byte[] d = real.getYuvData();
        int w = real.getWidth(), h = real.getHeight();
        int[] px = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int yy = (d[y * w + x] & 0xff) - 16;
                int i = w * h + (y / 2) * w + (x & ~1);
                int v = (d[i] & 0xff) - 128, u = (d[i + 1] & 0xff) - 128;
                int c = 1192 * Math.max(yy, 0);
                int r = clamp((c + 1634 * v) >> 10), g = clamp((c - 833 * v - 400 * u) >> 10), b = clamp((c + 2066 * u) >> 10);
                px[y * w + x] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        Bitmap bmp = Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
        Bitmap part = Bitmap.createBitmap(bmp, rect.left, rect.top, rect.width(), rect.height());
        return part.compress(Bitmap.CompressFormat.JPEG, quality, stream);
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : Math.min(v, 255);
    }
}
