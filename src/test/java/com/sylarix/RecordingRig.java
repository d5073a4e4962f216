package com.sylarix;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Looper;

import com.sylarix.common.ResultBean;
import com.sylarix.common.ResultCallBack;
import com.sylarix.er.a.kunlun.AppDriver;
import com.sylarix.filter.AVRecogniseManager;
import com.sylarix.recorder.MuxerMediaRecorder;
import com.sylarix.recorder.thread.MediaMuxerThread;

import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * A recording as LocalRecordCameraHelper sets it up: one AVRecogniseManager, one MuxerMediaRecorder that is the
 * manager's video source, preview frames pushed in as the camera would (NV21). The host has no H.264/AAC encoder, so
 * the rig registers pass-through encoders with Robolectric's MediaCodec shadows (encoded data = the input bytes), and
 * Robolectric's MediaMuxer writes the samples as they come into the output file.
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
        registerEncoders(width * height * 3 / 2);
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

    private static void registerEncoders(int frameBytes) {
        MediaFormat avc = new MediaFormat();
        avc.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.avc.encoder").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(avc)
                        .setIsEncoder(true)
                        .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar})
                        .build())
                .build());
        ShadowMediaCodec.CodecConfig.Codec copy = (in, out) -> out.put(in);
        // VideoCameraThread creates its encoder by the name selectCodec found, and the shadow looks configs up by that name
        ShadowMediaCodec.addEncoder("test.avc.encoder", new ShadowMediaCodec.CodecConfig(frameBytes, frameBytes, copy));
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, new ShadowMediaCodec.CodecConfig(8192, 8192, copy));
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
