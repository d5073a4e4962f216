/*
 * Stand-in for GSYVideoPlayer (com.shuyu:GSYVideoPlayer) GSYSampleCallBack: the player callbacks
 * with empty default bodies; the app overrides the ones it needs. Only the callbacks the app uses.
 */
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {

    /**
     * The video at url is ready and playback has started.
     */
    public void onPrepared(String url, Object... objects) {
    }

    /**
     * The video at url cannot be played.
     */
    public void onPlayError(String url, Object... objects) {
    }

    /**
     * The player left fullscreen.
     */
    public void onQuitFullscreen(String url, Object... objects) {
    }
}
