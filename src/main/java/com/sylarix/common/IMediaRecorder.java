/*
 * The required methods cover camera setup, preview frames and size, profile, output path, start,
 * stop and release. Every other method defaults to a no-op, so calling one has no effect unless a
 * recorder overrides it.
 */
package com.sylarix.common;

import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.projection.MediaProjection;
import android.view.Surface;

import com.sylarix.filter.AVRecogniseManager;

/**
 * 录像器接口，方法与平台 MediaRecorder 的调用顺序一致：initialise，设置来源、参数与输出文件，
 * 然后 prepare、start。
 * 自己送帧编码的录像器（MuxerMediaRecorder）用不到的平台设置带空的默认实现。
 */
public interface IMediaRecorder {

    /**
     * 相机初始化
     */
    void initialise(Camera camera, int cameraId);

    /**
     * 注册录屏对象与识别管理器
     */
    void setRecogniseManager(MediaProjection mediaProjection, AVRecogniseManager recogniseManager);

    /**
     * 相机预览帧
     */
    void onPreviewFrame(byte[] data, Camera camera, int previewWidth, int previewHeight);

    default void setOrientationHint(int degrees) {
    }

    default void setPreviewDisplay(Surface surface) {
    }

    void setPreviewSize(int width, int height);

    default void setAudioSource(int audioSource) {
    }

    default void setVideoSource(int videoSource) {
    }

    void setProfile(CamcorderProfile profile);

    default void setVideoEncodingBitRate(int videoEncodingBitRate) {
    }

    void setOutputFile(String path);

    default void prepare() {
    }

    void start();

    void stop();

    default void reset() {
    }

    void release();

    /**
     * resume is not part of the MediaRecorder order and also does nothing by default.
     */
    default void resume() {
    }
}
