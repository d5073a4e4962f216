/*
 * Stand-in for Tencent TRTC's com.tencent.trtc.TRTCCloudListener: the event callbacks of a room.
 * Every callback does nothing unless overridden. The stand-in TRTCCloud calls them on the main
 * thread (see TRTCCloud for which events it sends).
 */
package com.tencent.trtc;

import android.os.Bundle;

import java.util.ArrayList;

public abstract class TRTCCloudListener {

    /** result >= 0: entering took result ms; result < 0: an error code. */
    public void onEnterRoom(long result) {
    }

    public void onExitRoom(int reason) {
    }

    public void onError(int errCode, String errMsg, Bundle extraInfo) {
    }

    public void onRemoteUserEnterRoom(String userId) {
    }

    public void onRemoteUserLeaveRoom(String userId, int reason) {
    }

    /** Older name of onRemoteUserEnterRoom; the SDK still sends both. */
    public void onUserEnter(String userId) {
    }

    /** Older name of onRemoteUserLeaveRoom; the SDK still sends both. */
    public void onUserExit(String userId, int reason) {
    }

    public void onUserVideoAvailable(String userId, boolean available) {
    }

    public void onUserSubStreamAvailable(String userId, boolean available) {
    }

    public void onUserAudioAvailable(String userId, boolean available) {
    }

    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
    }

    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
    }

    public void onConnectOtherRoom(String userId, int err, String errMsg) {
    }

    public void onDisConnectOtherRoom(int err, String errMsg) {
    }

    public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
    }

    public void onStatistics(TRTCStatistics statistics) {
    }
}
