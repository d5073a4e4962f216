package com.sylarix.recorder.thread;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.projection.MediaProjection;
import android.util.Log;

import com.sylarix.APIContext;
import com.sylarix.filter.AVRecogniseManager;
import com.sylarix.utils.CommonUtils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.LinkedList;

/**
 * 混合线程：启动视频编码线程（VideoCameraThread）与音频线程（AudioEncoderThread），
 * 收集两者编好的数据，视频轨与音频轨都加上后启动 MediaMuxer 写入 MP4。
 * 同一时间只有一个录制，由静态方法 startMuxer / stopMuxer 控制。
 */
public class MediaMuxerThread extends Thread {
    private static final String TAG = "MediaMuxerThread";

    public static final int TRACK_VIDEO = 0;
    public static final int TRACK_AUDIO = 1;

    /**
     * 视频画面取自相机（true）还是屏幕（false）；录制中可以切换。
     */
    public static volatile boolean useCamera = true;
    /**
     * 只录屏（远程录制，没有相机预览帧）。
     */
    public static volatile boolean onlyRecordScreen = false;
    /**
     * 页面在前台时为 true。为 false 时（页面 onStop）音视频帧都不再编码。
     */
    private static volatile boolean isRecord = true;

    private static MediaMuxerThread mediaMuxerThread;

    private final String mFilePath;
    private final AudioEncoderThread mAudioThread;
    private final VideoCameraThread mVideoThread;

    private final Object mLock = new Object();
    private final LinkedList<MuxerData> mMuxerDatas = new LinkedList<>();
    private MediaMuxer mMediaMuxer;
    private int mVideoTrackIndex = -1;
    private int mAudioTrackIndex = -1;
    private boolean mAudioAvailable = true;
    private boolean mVideoAvailable = true;
    private boolean isMuxerStart = false;
    private volatile boolean isExit = false;

    private MediaMuxerThread(MediaProjection mediaProjection, AVRecogniseManager recogniseManager, String filePath) {
        super(TAG);
        this.mFilePath = filePath;
        this.mVideoThread = new VideoCameraThread(CameraSettings.DST_IMAGE_WIDTH, CameraSettings.DST_IMAGE_HEIGHT,
                mediaProjection, this);
        this.mAudioThread = new AudioEncoderThread(this, recogniseManager);
    }

    /**
     * 开始录制到 filePath。已有录制在进行时不做任何事。
     */
    public static void startMuxer(MediaProjection mediaProjection, AVRecogniseManager recogniseManager, String filePath) {
        synchronized (MediaMuxerThread.class) {
            if (mediaMuxerThread != null) {
                Log.w(TAG, "startMuxer: 已在录制");
                return;
            }
            APIContext.preViewW = CameraSettings.SRC_IMAGE_WIDTH;
            APIContext.preViewH = CameraSettings.SRC_IMAGE_HEIGHT;
            APIContext.onlyRecordScreen = String.valueOf(onlyRecordScreen);
            mediaMuxerThread = new MediaMuxerThread(mediaProjection, recogniseManager, filePath);
            mediaMuxerThread.start();
        }
    }

    /**
     * 结束录制，等编码线程收尾、文件写完后返回。没有录制时不做任何事。
     */
    public static void stopMuxer() {
        MediaMuxerThread thread;
        synchronized (MediaMuxerThread.class) {
            thread = mediaMuxerThread;
            mediaMuxerThread = null;
        }
        if (thread == null) {
            return;
        }
        thread.exit();
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * 相机帧（编码器的 YUV 布局）。只在用相机画面、且页面在前台时编码；数据会被复制，
     * 相机缓冲区可以立即复用。
     */
    public static void addVideoFrameData(byte[] data) {
        MediaMuxerThread thread = mediaMuxerThread;
        if (thread == null || isScreenSource() || !isRecord) {
            return;
        }
        int frameSize = CameraSettings.DST_IMAGE_WIDTH * CameraSettings.DST_IMAGE_HEIGHT * 3 / 2;
        byte[] frame = new byte[frameSize];
        System.arraycopy(data, 0, frame, 0, Math.min(frameSize, data.length));
        thread.mVideoThread.addFrame(frame);
        APIContext.isVideoCameraAdd = true;
    }

    /**
     * 页面回到前台（true）或离开（false）。
     */
    public static void setRecord(boolean record) {
        isRecord = record;
    }

    static boolean isRecording() {
        return isRecord;
    }

    /**
     * 当前画面是否取自屏幕
     */
    static boolean isScreenSource() {
        return onlyRecordScreen || !useCamera;
    }

    private void exit() {
        isExit = true;
        synchronized (mLock) {
            mLock.notifyAll();
        }
    }

    /**
     * 编码线程拿到输出格式后加轨。视频轨与音频轨（音频不可用时只有视频轨）都加上后启动混合器。
     */
    void addTrackIndex(int track, MediaFormat format) {
        synchronized (mLock) {
            if (isMuxerStart) {
                Log.w(TAG, "addTrackIndex: 混合器已启动，不能再加轨 " + track);
                return;
            }
            int index = mMediaMuxer.addTrack(format);
            if (track == TRACK_VIDEO) {
                mVideoTrackIndex = index;
            } else {
                mAudioTrackIndex = index;
                APIContext.isAudioAdd = true;
            }
            startMuxerIfReady();
        }
    }

    void onAudioUnavailable() {
        synchronized (mLock) {
            mAudioAvailable = false;
            startMuxerIfReady();
        }
    }

    void onVideoUnavailable() {
        synchronized (mLock) {
            mVideoAvailable = false;
            startMuxerIfReady();
        }
    }

    private void startMuxerIfReady() {
        boolean videoReady = mVideoTrackIndex != -1 || !mVideoAvailable;
        boolean audioReady = mAudioTrackIndex != -1 || !mAudioAvailable;
        boolean anyTrack = mVideoTrackIndex != -1 || mAudioTrackIndex != -1;
        if (videoReady && audioReady && anyTrack) {
            mMediaMuxer.start();
            isMuxerStart = true;
            Log.i(TAG, "混合器启动 video=" + mVideoTrackIndex + " audio=" + mAudioTrackIndex);
            mLock.notifyAll();
        }
    }

    /**
     * 编码线程交来的一段数据，复制后排队，由本线程写入。
     */
    void addMuxerData(int track, ByteBuffer buffer, MediaCodec.BufferInfo info) {
        ByteBuffer copy = ByteBuffer.allocate(info.size);
        buffer.position(info.offset);
        buffer.limit(info.offset + info.size);
        copy.put(buffer);
        copy.flip();
        MediaCodec.BufferInfo copyInfo = new MediaCodec.BufferInfo();
        copyInfo.set(0, info.size, info.presentationTimeUs, info.flags);
        synchronized (mLock) {
            mMuxerDatas.add(new MuxerData(track, copy, copyInfo));
            mLock.notifyAll();
        }
    }

    @Override
    public void run() {
        try {
            mMediaMuxer = new MediaMuxer(mFilePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException e) {
            Log.e(TAG, "创建混合器失败：" + mFilePath, e);
            return;
        }
        mVideoThread.start();
        mAudioThread.start();

        while (!isExit) {
            MuxerData data = null;
            synchronized (mLock) {
                if (isMuxerStart && !mMuxerDatas.isEmpty()) {
                    data = mMuxerDatas.removeFirst();
                } else {
                    try {
                        mLock.wait(100);
                    } catch (InterruptedException e) {
                        isExit = true;
                    }
                }
            }
            if (data != null) {
                writeSample(data);
            }
        }

        // 编码线程编完排队的数据并吐出 EOS 后退出，剩下的数据在这里写完
        mVideoThread.exit();
        mAudioThread.exit();
        try {
            mVideoThread.join();
            mAudioThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        synchronized (mLock) {
            if (isMuxerStart) {
                while (!mMuxerDatas.isEmpty()) {
                    writeSample(mMuxerDatas.removeFirst());
                }
                mMediaMuxer.stop();
            }
            mMediaMuxer.release();
            mMediaMuxer = null;
            isMuxerStart = false;
        }
        Log.i(TAG, "录制结束：" + mFilePath);
    }

    private void writeSample(MuxerData data) {
        int trackIndex = data.track == TRACK_VIDEO ? mVideoTrackIndex : mAudioTrackIndex;
        if (trackIndex == -1) {
            // 该轨在混合器启动后才出现，无法写入
            return;
        }
        mMediaMuxer.writeSampleData(trackIndex, data.buffer, data.info);
        CommonUtils.prevOutputPTSUs = data.info.presentationTimeUs;
    }

    /**
     * 一段待写入的编码数据
     */
    private static class MuxerData {
        final int track;
        final ByteBuffer buffer;
        final MediaCodec.BufferInfo info;

        MuxerData(int track, ByteBuffer buffer, MediaCodec.BufferInfo info) {
            this.track = track;
            this.buffer = buffer;
            this.info = info;
        }
    }
}
