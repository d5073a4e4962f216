package com.sylarix;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;

import com.sylarix.common.ResultBean;
import com.sylarix.er.a.kunlun.AppDriver;
import com.sylarix.common.ResultCallBack;
import com.sylarix.filter.AVRecogniseManager;
import com.sylarix.recorder.MuxerMediaRecorder;
import com.sylarix.recorder.thread.MediaMuxerThread;


import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * A recording as LocalRecordCameraHelper sets it up: one AVRecogniseManager, one MuxerMediaRecorder that is the
 * manager's video source, preview frames pushed in as the camera would (NV21), through the host's pass-through
 * encoders (AppDriver.registerCodecs).
 */
public class RecordingRig {
    public final int width;
    public final int height;
    public final AVRecogniseManager manager;
    public final MuxerMediaRecorder recorder;
    public final String output;
    /** Results handed to callback(), in order. */
    public final List<ResultBean> results = new ArrayList<>();

    public RecordingRig(int width, int height) {
        this.width = width;
        this.height = height;
        AppDriver.registerCodecs();
        // What NewLocalRecord resets before a recording (another screen may have left screen-only recording on)
        MediaMuxerThread.useCamera = true;
        MediaMuxerThread.onlyRecordScreen = false;
        APIContext.resetRecordValue();
        MuxerMediaRecorder.shouldCapturePic = false;
        MuxerMediaRecorder.addressBytes = null;
        manager = new AVRecogniseManager();
        recorder = new MuxerMediaRecorder();
        recorder.setRecogniseManager(null, manager);
        recorder.initialise(null, 0);
        recorder.setPreviewSize(width, height);
        output = APIContext.getRootPath("aiRecorder/test") + System.nanoTime() + ".mp4";
        recorder.setOutputFile(output);
        recorder.start();
    }

    /** One camera preview frame, in a buffer as large as the app's (8 bytes a pixel). */
    public void frame(byte[] nv21) {
        byte[] buffer = new byte[width * height * 8];
        System.arraycopy(nv21, 0, buffer, 0, nv21.length);
        recorder.onPreviewFrame(buffer, null, width, height);
    }

    public void frame(Bitmap picture) {
        frame(AppDriver.nv21(picture));
    }

    /** A grey frame: luma given (width*height bytes), chroma neutral. */
    public void greyFrame(byte[] luma) {
        byte[] nv21 = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(nv21, (byte) 128);
        System.arraycopy(luma, 0, nv21, 0, luma.length);
        frame(nv21);
    }

    /** White luma plane of the frame's size. */
    public byte[] white() {
        byte[] luma = new byte[width * height];
        java.util.Arrays.fill(luma, (byte) 235);
        return luma;
    }

    public void stop() {
        recorder.stop();
        recorder.release();
        // The preview size is process-wide: give later tests the size the app starts with.
        com.sylarix.recorder.thread.CameraSettings.SRC_IMAGE_WIDTH = 1280;
        com.sylarix.recorder.thread.CameraSettings.SRC_IMAGE_HEIGHT = 720;
        com.sylarix.recorder.thread.CameraSettings.DST_IMAGE_WIDTH = 1280;
        com.sylarix.recorder.thread.CameraSettings.DST_IMAGE_HEIGHT = 720;
    }

    public File outputFile() {
        return new File(output);
    }

    public ResultCallBack callback() {
        return results::add;
    }

    /** Runs the main looper (and its clock) until cond holds; false after timeoutMs. */
    public static boolean waitFor(BooleanSupplier cond, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        return true;
    }

    /** A white canvas of the frame's size. */
    public Bitmap blank() {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.WHITE);
        return bitmap;
    }
}
