package com.sylarix.er.a.kunlun.utils.progressdialog;

import android.content.Context;

/**
 * 进度框尺寸换算
 */
class Helper {

    /**
     * dp 转像素，按屏幕密度换算，例如密度 3.0 时 8dp 为 24 像素
     */
    public static int dpToPixel(float dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }
}
