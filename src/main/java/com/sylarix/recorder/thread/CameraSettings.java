package com.sylarix.recorder.thread;

/**
 * 录制用的图像尺寸，全进程共用。
 * SRC 为相机送来的 NV21 帧的尺寸，DST 为编码输出（视频）的尺寸；MuxerMediaRecorder.setPreviewSize
 * 把两者都设为预览尺寸。没有相机的纯录屏（远程录制）使用默认的 1280x720。
 */
public class CameraSettings {
    public static int SRC_IMAGE_WIDTH = 1280;
    public static int SRC_IMAGE_HEIGHT = 720;
    public static int DST_IMAGE_WIDTH = 1280;
    public static int DST_IMAGE_HEIGHT = 720;
}
