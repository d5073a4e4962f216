// Stand-in for OpenCV for Android's org.opencv.android.OpenCVLoader. Instead of the OpenCV Manager
// app or bundled Android .so files it loads the desktop natives shipped in the
// org.openpnp:opencv jar (nu.pattern.OpenCV): first loadLocally() (extracts the library for this
// OS/arch to a temporary file and System.load()s it), then loadShared() as a fallback.
package org.opencv.android;

import android.content.Context;
import android.util.Log;

/**
 * 加载 OpenCV 本地库
 */
public class OpenCVLoader {
    private static final String TAG = "OpenCVLoader";

    private static boolean sLoaded = false;

    /**
     * 同步加载本地库，成功返回 true（已加载过也返回 true）。
     */
    public static synchronized boolean initDebug() {
        if (sLoaded) {
            return true;
        }
        try {
            nu.pattern.OpenCV.loadLocally();
            sLoaded = true;
        } catch (Throwable e) {
            Log.w(TAG, "loadLocally failed: " + e);
            try {
                nu.pattern.OpenCV.loadShared();
                sLoaded = true;
            } catch (Throwable e2) {
                Log.e(TAG, "OpenCV native library could not be loaded: " + e2);
            }
        }
        return sLoaded;
    }

    /**
     * 加载本地库后把结果交给回调（SUCCESS 或 INIT_FAILED）；version 只记入日志。
     * 回调在调用线程上同步执行。总是返回 true（请求已受理）。
     */
    public static boolean initAsync(String Version, Context AppContext, LoaderCallbackInterface Callback) {
        Log.i(TAG, "initAsync: requested OpenCV " + Version);
        Callback.onManagerConnected(initDebug() ? LoaderCallbackInterface.SUCCESS
                : LoaderCallbackInterface.INIT_FAILED);
        return true;
    }
}
