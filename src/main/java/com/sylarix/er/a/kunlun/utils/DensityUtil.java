/*
 * Rescales the density fields of both the application's and an activity's DisplayMetrics so that
 * dp-sized layouts fill a fixed design width. The first call records the system density and scaled
 * density in static fields. It also registers a callback that refreshes the recorded scaled
 * density on configuration changes, so the user's font scale carries into later calls. Each call
 * then derives a target density from the current pixel width and writes it, with its dpi and a
 * font-scaled density, into both metrics objects.
 */
package com.sylarix.er.a.kunlun.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public class DensityUtil {
    /**
     * A value of zero marks the first call, and the zero check below registers the callback only
     * once.
     */
    private static float sNoncompatDensity;
    private static float sNoncompatScaledDensity;

    // 360 * 640 设计稿
    public static void setCustomDensity(final Activity activity, final Application application, final int orientation) {
        DisplayMetrics displayMetrics = application.getResources().getDisplayMetrics();
        if (sNoncompatDensity == 0) {
            sNoncompatDensity = displayMetrics.density;
            sNoncompatScaledDensity = displayMetrics.scaledDensity;
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    // 系统字体切换了
                    if (newConfig != null && newConfig.fontScale > 0) {
                        sNoncompatScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {

                }
            });
        }
        float targetDensity = 0;
        // Orientation 1 divides by 640 and any other value divides by 360. For example, a width of
        // 1080 divided by 360 gives a density of 3.0 and a dpi of 480.
        if (orientation == 1) {
            targetDensity = displayMetrics.widthPixels / 640f;
        } else {
            targetDensity = displayMetrics.widthPixels / 360f;
        }
        int targetDensityDpi = (int) (160 * targetDensity);
        // Keeps the user's font scale. If the recorded ratio is 1.15, a density of 3.0 gives a
        // scaled density of 3.45.
        float targetScaledDensity = targetDensity * (sNoncompatScaledDensity / sNoncompatDensity);
        displayMetrics.density = targetDensity;
        displayMetrics.densityDpi = targetDensityDpi;
        displayMetrics.scaledDensity = targetScaledDensity;

        // The activity's metrics are set as well, because its resources carry their own
        // DisplayMetrics object.
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        dm.density = targetDensity;
        dm.densityDpi = targetDensityDpi;
        dm.scaledDensity = targetScaledDensity;
    }



}
