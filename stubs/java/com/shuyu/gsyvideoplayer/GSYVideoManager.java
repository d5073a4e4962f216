/*
 * Stand-in for GSYVideoPlayer (com.shuyu:GSYVideoPlayer) GSYVideoManager: the one shared playback
 * manager. It knows the player that plays now and the player shown fullscreen. Only the members
 * the app calls.
 */
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private StandardGSYVideoPlayer mCurrentPlayer;
    private StandardGSYVideoPlayer mFullscreenPlayer;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /**
     * Leaves fullscreen if a player of the given context's window is fullscreen.
     *
     * @return true when a fullscreen player was closed, so the back press is used up
     */
    public static boolean backFromWindowFull(Context context) {
        StandardGSYVideoPlayer player = INSTANCE.mFullscreenPlayer;
        if (player != null && player.getContext() == context) {
            player.quitFullscreen();
            return true;
        }
        return false;
    }

    /**
     * Stops the player that plays now.
     */
    public void stop() {
        if (mCurrentPlayer != null) {
            mCurrentPlayer.onStop();
            mCurrentPlayer = null;
        }
    }

    public void setCurrentPlayer(StandardGSYVideoPlayer player) {
        mCurrentPlayer = player;
    }

    public StandardGSYVideoPlayer getCurrentPlayer() {
        return mCurrentPlayer;
    }

    public void setFullscreenPlayer(StandardGSYVideoPlayer player) {
        mFullscreenPlayer = player;
    }
}
