/*
 * Stand-in for Tencent TRTC's com.tencent.trtc.TRTCCloud (the real-time audio/video room). Nothing
 * is sent or received and no video is rendered: the room is only a local record of who is in it,
 * and the calls that would configure encoding, mixing or rendering are accepted and ignored.
 *
 * Events, always delivered on the main thread to the listener given to setListener:
 *  - enterRoom: onEnterRoom(ms taken), then, for each remote user already in the room, the events
 *    of a user arriving;
 *  - a remote user arriving: onRemoteUserEnterRoom, onUserEnter, onUserVideoAvailable(true),
 *    onUserAudioAvailable(true) (a joining user publishes camera and microphone);
 *  - a remote user leaving: onUserVideoAvailable(false), onUserAudioAvailable(false),
 *    onRemoteUserLeaveRoom, onUserExit;
 *  - exitRoom: onExitRoom(0).
 *
 * Remote users: while in a room the stand-in asks the stub server who is in it
 * (GET {kunlun.host}trtc/room?roomId=N, one user id a line, the own user left out) twice a second, and
 * reports those who arrived or left through the two static methods below, which may also be called from
 * any thread. Users told before enterRoom are reported right after onEnterRoom. The stand-in has one room.
 */
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class TRTCCloud {

    private static TRTCCloud sInstance;
    /** Remote users in the room, in arrival order. */
    private static final List<String> sRemoteUsers = new ArrayList<>();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private volatile TRTCCloudListener mListener;
    private volatile boolean mInRoom;

    /** 画面边距（调试信息浮层位置），按画面宽高的比例 */
    public static class TRTCViewMargin {
        public float leftMargin;
        public float rightMargin;
        public float topMargin;
        public float bottomMargin;

        public TRTCViewMargin(float leftMargin, float rightMargin, float topMargin, float bottomMargin) {
            this.leftMargin = leftMargin;
            this.rightMargin = rightMargin;
            this.topMargin = topMargin;
            this.bottomMargin = bottomMargin;
        }
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCCloud();
        }
        return sInstance;
    }

    // ---- hook: remote users ----

    /** A remote user has joined the room. A user already in the room is ignored. */
    public static void remoteUserEnterRoom(final String userId) {
        synchronized (sRemoteUsers) {
            if (sRemoteUsers.contains(userId)) {
                return;
            }
            sRemoteUsers.add(userId);
        }
        final TRTCCloud cloud = currentInstance();
        if (cloud != null && cloud.mInRoom) {
            cloud.mMainHandler.post(() -> cloud.reportUserEnter(userId));
        }
    }

    /** A remote user has left the room. A user not in the room is ignored. */
    public static void remoteUserLeaveRoom(final String userId, final int reason) {
        synchronized (sRemoteUsers) {
            if (!sRemoteUsers.remove(userId)) {
                return;
            }
        }
        final TRTCCloud cloud = currentInstance();
        if (cloud != null && cloud.mInRoom) {
            cloud.mMainHandler.post(() -> cloud.reportUserLeave(userId, reason));
        }
    }

    private static synchronized TRTCCloud currentInstance() {
        return sInstance;
    }

    // ---- room ----

    public void setListener(TRTCCloudListener listener) {
        mListener = listener;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        final long start = SystemClock.elapsedRealtime();
        mInRoom = true;
        new Thread(() -> pollRoom(params)).start();
        mMainHandler.post(() -> {
            if (!mInRoom) {
                return;
            }
            TRTCCloudListener listener = mListener;
            if (listener != null) {
                listener.onEnterRoom(SystemClock.elapsedRealtime() - start);
            }
            List<String> users;
            synchronized (sRemoteUsers) {
                users = new ArrayList<>(sRemoteUsers);
            }
            for (String userId : users) {
                reportUserEnter(userId);
            }
        });
    }

    public void exitRoom() {
        mInRoom = false;
        synchronized (sRemoteUsers) {
            sRemoteUsers.clear();
        }
        mMainHandler.post(() -> {
            TRTCCloudListener listener = mListener;
            if (listener != null) {
                listener.onExitRoom(0);
            }
        });
    }

    /** Asks the stub server who is in the room until the room is left. */
    private void pollRoom(TRTCCloudDef.TRTCParams params) {
        String host = System.getProperty("kunlun.host", "https://records.example/");
        while (mInRoom) {
            try (Scanner in = new Scanner(new URL(host + "trtc/room?roomId=" + params.roomId).openStream(), "UTF-8")) {
                List<String> present = new ArrayList<>();
                while (in.hasNextLine()) {
                    String user = in.nextLine().trim();
                    if (!user.isEmpty() && !user.equals(params.userId)) {
                        present.add(user);
                        remoteUserEnterRoom(user);
                    }
                }
                List<String> known;
                synchronized (sRemoteUsers) {
                    known = new ArrayList<>(sRemoteUsers);
                }
                for (String user : known) {
                    if (!present.contains(user)) {
                        remoteUserLeaveRoom(user, 0);
                    }
                }
                Thread.sleep(500);
            } catch (Exception e) {
                return;
            }
        }
    }

    private void reportUserEnter(String userId) {
        TRTCCloudListener listener = mListener;
        if (listener == null) {
            return;
        }
        listener.onRemoteUserEnterRoom(userId);
        listener.onUserEnter(userId);
        listener.onUserVideoAvailable(userId, true);
        listener.onUserAudioAvailable(userId, true);
    }

    private void reportUserLeave(String userId, int reason) {
        TRTCCloudListener listener = mListener;
        if (listener == null) {
            return;
        }
        listener.onUserVideoAvailable(userId, false);
        listener.onUserAudioAvailable(userId, false);
        listener.onRemoteUserLeaveRoom(userId, reason);
        listener.onUserExit(userId, reason);
    }

    // ---- local capture and preview (nothing is captured) ----

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
    }

    public void stopLocalPreview() {
    }

    public void switchCamera() {
    }

    public void enableCustomVideoCapture(boolean enable) {
    }

    public void enableCustomAudioCapture(boolean enable) {
    }

    /** One frame of custom-captured audio; nothing is sent. */
    public void sendCustomAudioData(TRTCCloudDef.TRTCAudioFrame frame) {
    }

    public void setSystemVolumeType(int type) {
    }

    public void enableAudioVolumeEvaluation(int intervalMs) {
    }

    public void setGSensorMode(int mode) {
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
    }

    public void setNetworkQosParam(TRTCCloudDef.TRTCNetworkQosParam param) {
    }

    // ---- remote rendering and mixing (nothing is rendered or mixed) ----

    public void setPriorRemoteVideoStreamType(int streamType) {
    }

    public void setMixTranscodingConfig(TRTCCloudDef.TRTCTranscodingConfig config) {
    }

    public void setDebugViewMargin(String userId, TRTCViewMargin margin) {
    }

    public void setRemoteViewFillMode(String userId, int mode) {
    }

    public void startRemoteView(String userId, TXCloudVideoView view) {
    }

    public void stopRemoteView(String userId) {
    }

    public void setRemoteSubStreamViewFillMode(String userId, int mode) {
    }

    public void startRemoteSubStreamView(String userId, TXCloudVideoView view) {
    }

    public void stopRemoteSubStreamView(String userId) {
    }
}
