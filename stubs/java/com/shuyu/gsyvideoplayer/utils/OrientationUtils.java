/*
 * Stand-in for GSYVideoPlayer (com.shuyu:GSYVideoPlayer) OrientationUtils: turns the activity to
 * landscape and back for fullscreen playback. The real one also follows the device sensor while
 * enabled; the stand-in only keeps the enabled flag. Only the members the app calls.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {

    private final Activity mActivity;
    private boolean mEnable = true;
    private boolean mLandscape;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer videoPlayer) {
        mActivity = activity;
    }

    /**
     * Whether rotating the device may switch fullscreen.
     */
    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    /**
     * 点击切换横竖屏
     */
    public void resolveByClick() {
        mLandscape = !mLandscape;
        mActivity.setRequestedOrientation(mLandscape
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 回到竖屏 when the activity was turned to landscape.
     */
    public void backToProtVideo() {
        if (mLandscape) {
            mLandscape = false;
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Stops following the device orientation for good.
     */
    public void releaseListener() {
        mEnable = false;
    }
}
