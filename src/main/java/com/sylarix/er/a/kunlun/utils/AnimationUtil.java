/*
 * Builds unstarted 200 ms ValueAnimators that resize a SurfaceView by rewriting its layout params
 * on every frame. Both drive an integer from 1 to 100 through an accelerate-decelerate curve and
 * map it linearly onto width and height. One grows the view from half its real size to full size,
 * and the other shrinks it from the real size to a target size. The caller starts the returned
 * animator and can attach further listeners first.
 */
package com.sylarix.er.a.kunlun.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.Log;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

public class AnimationUtil {
    private Context mContext;

    public AnimationUtil(Context context) {
        mContext = context;
    }

    /**
     * Returns the grow animator. The width and height are recomputed from the passed real size on
     * each frame, not from the view's current params, so any earlier size is overwritten.
     */
    public ValueAnimator surfaceViewChangeBig(final int mRealSizeWidth, final int mRealSizeHeight, final SurfaceView surfaceView) {
        // The range starts at 1, not 0, so the first frame is already slightly past half size.
        ValueAnimator objectAnimator = ValueAnimator.ofInt(1, 100);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                Log.d("eeee", value + "   :value");
                ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
                // 从一半尺寸放大到完整尺寸
                params.height = (int) (mRealSizeHeight / 2.0 + mRealSizeHeight * (value / 100.0) / 2.0);
                // For a real width of 1080, value 1 gives 540 + 5.4 = 545 and value 100 gives
                // 1080. The int cast truncates the fractional pixels.
                params.width = (int) (mRealSizeWidth / 2.0 + (value / 100.0) * mRealSizeWidth / 2.0);
                Log.d("eeee", "w:" + params.width + "   h:" + params.height);
                surfaceView.setLayoutParams(params);
            }
        });
        objectAnimator.setDuration(200);
        return objectAnimator;
    }

    /**
     * Returns the shrink animator, which moves linearly from the real size at value 0 to the
     * target size at value 100.
     */
    public ValueAnimator surfaceViewChangeSmall(final int mRealSizeWidth, final int mRealSizeHeight, final int targetWidth, final int targetHeight, final SurfaceView surfaceView) {
        ValueAnimator objectAnimator = ValueAnimator.ofInt(1, 100);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                // 目标长 + （初始长 - 目标长） x (100 - value) / 100
                ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
                params.height = (int) (targetHeight + (double) (mRealSizeHeight - targetHeight) * (100.0 - value) / 100.0);
                // For a real width of 1080 and a target of 360, value 1 gives 360 + 720 × 99 / 100
                // = 1072 and value 100 gives exactly 360.
                params.width = (int) (targetWidth + (mRealSizeWidth - targetWidth) * (100.0 - value) / 100.0);
                Log.d("eeee", "w:" + params.width + "   h:" + params.height);
                surfaceView.setLayoutParams(params);
            }
        });
        objectAnimator.setDuration(200);
        return objectAnimator;
    }


}
