// Stand-in for OpenCV for Android's org.opencv.android.BaseLoaderCallback.
package org.opencv.android;

import android.content.Context;
import android.util.Log;

/**
 * 默认的加载回调：成功时什么也不做，其他状态记一条错误日志。
 */
public abstract class BaseLoaderCallback implements LoaderCallbackInterface {
    private static final String TAG = "OpenCVLoader/BaseLoaderCallback";

    protected Context mAppContext;

    public BaseLoaderCallback(Context AppContext) {
        mAppContext = AppContext;
    }

    @Override
    public void onManagerConnected(int status) {
        if (status != SUCCESS) {
            // OpenCV's own callback also shows a dialog and finishes the activity; this stub only
            // logs.
            Log.e(TAG, "OpenCV loading failed, status " + status);
        }
    }
}
