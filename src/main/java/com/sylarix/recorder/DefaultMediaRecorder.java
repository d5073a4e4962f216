/*
 * Adapts the IMediaRecorder calls to a platform MediaRecorder that the camera feeds directly, and
 * forwards each setter and lifecycle call unchanged. initialise must run before any other call,
 * because it creates the recorder that every forwarding method dereferences. Preview frames and
 * preview size are ignored, since the bound camera supplies the frames. The recognise manager is
 * only stored.
 */
package com.sylarix.recorder;

import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.util.Log;
import android.view.Surface;

import com.sylarix.common.IMediaRecorder;
import com.sylarix.filter.AVRecogniseManager;

import java.io.IOException;

public class DefaultMediaRecorder implements IMediaRecorder {
    /**
     * Created in initialise and null until then, so any forwarding call made earlier throws
     * NullPointerException.
     */
    MediaRecorder mRecorder;

    private static final String TAG = "DefaultMediaRecorder";

    public DefaultMediaRecorder() {

    }

    @Override
    public void initialise(Camera camera,int cameraId) {
        mRecorder = new MediaRecorder();
        // Binding the camera hands frame capture to MediaRecorder, which is why onPreviewFrame has
        // nothing to do.
        mRecorder.setCamera(camera);
    }

    AVRecogniseManager mRecogniseManager;

    @Override
    public void setRecogniseManager(MediaProjection mediaProjection, AVRecogniseManager mRecogniseManager) {
        // Only the manager is kept; the projection argument is not used by this recorder.
        this.mRecogniseManager = mRecogniseManager;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera, int previewWidth, int previewHeight) {

    }

    @Override
    public void setOrientationHint(int degrees) {
        mRecorder.setOrientationHint(degrees);
    }

    @Override
    public void setPreviewDisplay(Surface surface) {
        mRecorder.setPreviewDisplay(surface);
    }


    @Override
    public void setPreviewSize(int width, int height) {

    }

    @Override
    public void setAudioSource(int audioSource) {
        mRecorder.setAudioSource(audioSource);
    }

    @Override
    public void setVideoSource(int videoSource) {
        mRecorder.setVideoSource(videoSource);
    }


    @Override
    public void setProfile(CamcorderProfile camcorderProfile) {
        mRecorder.setProfile(camcorderProfile);
    }

    @Override
    public void setVideoEncodingBitRate(int videoEncodingBitRate) {
        mRecorder.setVideoEncodingBitRate(videoEncodingBitRate);
    }


    @Override
    public void setOutputFile(String outputMediaFileName) {
        mRecorder.setOutputFile(outputMediaFileName);

    }

    @Override
    public void prepare() {
        // The IOException is rethrown unchecked with its cause, so a failed prepare shows up here.
        try {
            mRecorder.prepare();
        } catch (IOException e) {
            throw new IllegalStateException("MediaRecorder prepare failed", e);
        }
    }

    @Override
    public void start() {
        Log.e(TAG, "start: ===========================" );
        // MediaRecorder accepts start only after a successful prepare and throws
        // IllegalStateException otherwise.
        mRecorder.start();
    }

    @Override
    public void stop() {
        // The platform recorder throws a RuntimeException from stop if no valid data was recorded
        // after start.
        mRecorder.stop();
    }

    @Override
    public void reset() {
        mRecorder.reset();
    }

    @Override
    public void release() {
        mRecorder.release();
    }

    @Override
    public void resume() {
        mRecorder.resume();
    }
}
