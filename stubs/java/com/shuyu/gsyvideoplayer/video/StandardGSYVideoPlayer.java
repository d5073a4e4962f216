/*
 * Stand-in for GSYVideoPlayer (com.shuyu:GSYVideoPlayer) StandardGSYVideoPlayer: a plain view in
 * place of the video player. It holds the URL it was set up with and reports the callbacks in the
 * order a player would: startPlayLogic (or the start button) prepares the source on the next main
 * loop pass and calls onPrepared, or onPlayError when a local file is missing or empty or there is
 * no URL. No video is decoded or drawn; a state label shows what the player is doing. Fullscreen
 * moves the view over the window's content and back. Only the members the app calls.
 */
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.io.File;

public class StandardGSYVideoPlayer extends FrameLayout {

    private static final int STATE_NORMAL = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 3;
    private static final int STATE_ERROR = 4;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TextView mTitleTextView;
    private final ImageView mBackButton;
    private final ImageView mStartButton;
    private final ImageView mFullscreenButton;
    private final ImageView mLockButton;
    private final TextView mStateTextView;

    private String mUrl;
    private GSYSampleCallBack mVideoAllCallBack;
    private LockClickListener mLockClickListener;
    private boolean mNeedLockFull;
    private boolean mLocked;
    private int mState = STATE_NORMAL;

    private boolean mFullscreen;
    private ViewGroup mNormalParent;
    private ViewGroup.LayoutParams mNormalLayoutParams;
    private int mNormalIndex;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int size = dp(40);

        LinearLayout topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        topBar.addView(mBackButton, new LinearLayout.LayoutParams(size, size));
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        topBar.addView(mTitleTextView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        addView(topBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size, Gravity.TOP));

        mStartButton = new ImageView(context);
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
        mStartButton.setOnClickListener(v -> {
            if (mState == STATE_PLAYING) {
                onVideoPause();
            } else if (mState == STATE_PAUSE) {
                onVideoResume(false);
            } else {
                startPlayLogic();
            }
        });
        addView(mStartButton, new LayoutParams(dp(56), dp(56), Gravity.CENTER));

        mStateTextView = new TextView(context);
        mStateTextView.setTextColor(Color.WHITE);
        LayoutParams stateParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START);
        stateParams.setMargins(dp(8), 0, 0, dp(10));
        addView(mStateTextView, stateParams);

        mLockButton = new ImageView(context);
        mLockButton.setImageResource(android.R.drawable.ic_lock_lock);
        mLockButton.setVisibility(View.GONE);
        mLockButton.setOnClickListener(v -> {
            mLocked = !mLocked;
            mLockButton.setAlpha(mLocked ? 1f : 0.5f);
            if (mLockClickListener != null) {
                mLockClickListener.onClick(v, mLocked);
            }
        });
        addView(mLockButton, new LayoutParams(size, size, Gravity.CENTER_VERTICAL | Gravity.START));

        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        addView(mFullscreenButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
        showState();
    }

    /**
     * Called by GSYVideoOptionBuilder.build.
     */
    public void setUp(String url, GSYSampleCallBack videoAllCallBack, LockClickListener lockClickListener, boolean needLockFull) {
        mUrl = url;
        mVideoAllCallBack = videoAllCallBack;
        mLockClickListener = lockClickListener;
        mNeedLockFull = needLockFull;
        mState = STATE_NORMAL;
        showState();
    }

    /**
     * The URL the player was set up with.
     */
    public String getUrl() {
        return mUrl;
    }

    /**
     * 开始播放: prepares the source on the next main loop pass, then reports onPrepared or
     * onPlayError.
     */
    public void startPlayLogic() {
        GSYVideoManager.instance().setCurrentPlayer(this);
        mState = STATE_PREPARING;
        showState();
        mHandler.post(() -> {
            if (mState != STATE_PREPARING) {
                return;
            }
            if (isPlayable(mUrl)) {
                mState = STATE_PLAYING;
                showState();
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onPrepared(mUrl, mTitleTextView.getText());
                }
            } else {
                mState = STATE_ERROR;
                showState();
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onPlayError(mUrl, mTitleTextView.getText());
                }
            }
        });
    }

    /**
     * A local file ("file:" URL or plain path) must exist and not be empty; other URLs are taken
     * as playable.
     */
    private static boolean isPlayable(String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        String path;
        if (url.startsWith("file:")) {
            // As the file protocol of a media player reads it: the rest is the path, so the
            // app's "file:/" + absolute path ("file://sdcard/...") names a local file.
            path = url.substring("file:".length());
        } else if (url.startsWith("/")) {
            path = url;
        } else {
            return true;
        }
        File file = new File(path);
        return file.isFile() && file.length() > 0;
    }

    /**
     * The player that shows the video now; the stand-in uses the same view for fullscreen.
     */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public void onVideoPause() {
        if (mState == STATE_PLAYING || mState == STATE_PREPARING) {
            mState = STATE_PAUSE;
            showState();
        }
    }

    public void onVideoResume(boolean seek) {
        if (mState == STATE_PAUSE) {
            mState = STATE_PLAYING;
            showState();
        }
    }

    /**
     * Stopped by GSYVideoManager.stop.
     */
    public void onStop() {
        mState = STATE_NORMAL;
        showState();
    }

    /**
     * 释放: stops playback and forgets this player in the manager.
     */
    public void release() {
        mState = STATE_NORMAL;
        showState();
        if (GSYVideoManager.instance().getCurrentPlayer() == this) {
            GSYVideoManager.instance().setCurrentPlayer(null);
        }
        if (mFullscreen) {
            quitFullscreen();
        }
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    /**
     * 全屏: moves this view over the window's content.
     *
     * @param actionBar whether to hide the action bar (the app's theme has none)
     * @param statusBar whether to hide the status bar
     */
    public void startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (mFullscreen || !(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        ViewGroup content = activity.findViewById(android.R.id.content);
        mNormalParent = (ViewGroup) getParent();
        mNormalLayoutParams = getLayoutParams();
        if (mNormalParent != null) {
            mNormalIndex = mNormalParent.indexOfChild(this);
            mNormalParent.removeView(this);
        }
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        mFullscreen = true;
        mLockButton.setVisibility(mNeedLockFull ? View.VISIBLE : View.GONE);
        mLockButton.setAlpha(mLocked ? 1f : 0.5f);
        GSYVideoManager.instance().setFullscreenPlayer(this);
    }

    /**
     * 退出全屏: puts the view back where it was and reports onQuitFullscreen.
     */
    public void quitFullscreen() {
        if (!mFullscreen) {
            return;
        }
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (mNormalParent != null) {
            mNormalParent.addView(this, Math.min(mNormalIndex, mNormalParent.getChildCount()), mNormalLayoutParams);
        }
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        mFullscreen = false;
        mLocked = false;
        mLockButton.setVisibility(View.GONE);
        GSYVideoManager.instance().setFullscreenPlayer(null);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mUrl, mTitleTextView.getText());
        }
    }

    /**
     * 旋转屏幕: landscape opens fullscreen, portrait leaves it.
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils, boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mFullscreen) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else {
            if (mFullscreen) {
                quitFullscreen();
            }
            if (orientationUtils != null) {
                orientationUtils.setEnable(true);
            }
        }
    }

    private void showState() {
        switch (mState) {
            case STATE_PREPARING:
                mStateTextView.setText("加载中");
                break;
            case STATE_PLAYING:
                mStateTextView.setText("播放中");
                mStartButton.setImageResource(android.R.drawable.ic_media_pause);
                return;
            case STATE_PAUSE:
                mStateTextView.setText("已暂停");
                break;
            case STATE_ERROR:
                mStateTextView.setText("播放失败");
                break;
            default:
                mStateTextView.setText(mUrl == null ? "" : "未播放");
                break;
        }
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
