// Stand-in for OpenCV for Android's org.opencv.android.LoaderCallbackInterface (the Android half of
// OpenCV is not served from Maven; the desktop natives come from org.openpnp:opencv).
package org.opencv.android;

/**
 * OpenCV 加载结果的回调
 */
public interface LoaderCallbackInterface {
    /**
     * OpenCV 已加载
     */
    int SUCCESS = 0;
    /**
     * 加载失败
     */
    int INIT_FAILED = 0xff;

    void onManagerConnected(int status);
}
