/*
 * Both getters fill a new DisplayMetrics from the default display through getRealMetrics.
 */
package com.sylarix.er.a.kunlun.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕尺寸工具：返回整个屏幕（含系统栏）在当前方向下的像素宽高
 */
public class MyScreenUtils {

    public static int getScreenWidth(Context context) {
        return getRealMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getRealMetrics(context).heightPixels;
    }

    private static DisplayMetrics getRealMetrics(Context context) {
        // Nothing is cached, so the values follow rotation: a 1080x2400 portrait screen reads as
        // width 2400 and height 1080 in landscape.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getRealMetrics(dm);
        return dm;
    }
}
