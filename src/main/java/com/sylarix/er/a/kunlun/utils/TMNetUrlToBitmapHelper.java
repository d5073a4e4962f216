package com.sylarix.er.a.kunlun.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

/**
 * 网络图片地址转Bitmap（通过Glide，走Glide的缓存）
 */
public class TMNetUrlToBitmapHelper {

    /**
     * Loads the image synchronously, so it must run off the main thread. Returns null when the
     * load fails or is interrupted.
     */
    public static Bitmap getBitmap(String url, Context context) {
        try {
            return Glide.with(context).asBitmap().load(url).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
