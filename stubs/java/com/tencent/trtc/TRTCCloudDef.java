/*
 * Stand-in for Tencent TRTC's com.tencent.trtc.TRTCCloudDef: the constants and parameter classes the
 * app passes to TRTCCloud. Constant values are the SDK's published ones.
 */
package com.tencent.trtc;

import java.util.ArrayList;

public class TRTCCloudDef {

    /** 角色：主播（可以上行音视频） */
    public static final int TRTCRoleAnchor = 20;

    /** 应用场景：视频通话 */
    public static final int TRTC_APP_SCENE_VIDEOCALL = 0;

    /** 视频流类型：主路（摄像头）与辅路（屏幕分享） */
    public static final int TRTC_VIDEO_STREAM_TYPE_BIG = 0;
    public static final int TRTC_VIDEO_STREAM_TYPE_SUB = 2;

    public static final int TRTC_GSENSOR_MODE_UIFIXLAYOUT = 2;

    public static final int TRTC_VIDEO_RESOLUTION_640_360 = 108;
    public static final int TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE = 0;

    public static final int VIDEO_QOS_CONTROL_SERVER = 1;
    public static final int TRTC_VIDEO_QOS_PREFERENCE_CLEAR = 2;

    public static final int TRTC_VIDEO_RENDER_MODE_FILL = 0;

    /** 进房参数 */
    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public int roomId;
        public String privateMapKey;
        public String businessInfo;
        public int role;

        /**
         * Only this six-argument constructor exists in this stub, while the SDK's TRTCParams also
         * has a no-argument one.
         */
        public TRTCParams(int sdkAppId, String userId, String userSig, int roomId, String privateMapKey, String businessInfo) {
            this.sdkAppId = sdkAppId;
            this.userId = userId;
            this.userSig = userSig;
            this.roomId = roomId;
            this.privateMapKey = privateMapKey;
            this.businessInfo = businessInfo;
            this.role = TRTCRoleAnchor;
        }
    }

    /** 视频编码参数 */
    public static class TRTCVideoEncParam {
        public int videoResolution;
        public int videoResolutionMode;
        public int videoFps;
        public int videoBitrate;
    }

    /** 网络流控参数 */
    public static class TRTCNetworkQosParam {
        public int preference;
        public int controlMode;
    }

    /** 云端混流（转码）配置 */
    public static class TRTCTranscodingConfig {
        public int appId;
        public int bizId;
        public int videoWidth;
        public int videoHeight;
        public int videoBitrate;
        public int videoFramerate;
        public int videoGOP;
        public int audioSampleRate;
        public int audioBitrate;
        public int audioChannels;
        public ArrayList<TRTCMixUser> mixUsers;
    }

    /** 混流中一路画面的位置 */
    public static class TRTCMixUser {
        public String userId;
        public String roomId;
        public int x;
        public int y;
        public int width;
        public int height;
        public int zOrder;
    }

    /** 自定义采集的一帧音频（PCM） */
    public static class TRTCAudioFrame {
        public byte[] data;
        public int sampleRate;
        public int channel;
        public long timestamp;
    }

    /** 用户音量 */
    public static class TRTCVolumeInfo {
        public String userId;
        public int volume;
    }

    /** 网络质量 */
    public static class TRTCQuality {
        public String userId;
        public int quality;
    }
}
