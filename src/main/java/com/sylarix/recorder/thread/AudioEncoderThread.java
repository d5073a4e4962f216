/*
 * Runs the microphone loop on its own thread until exit() is called. run() first prepares
 * AudioRecord and an AAC encoder; if that fails, it releases both and tells the muxer that audio
 * is unavailable. Each pass reads one frame and feeds the encoder only while MediaMuxerThread
 * reports recording. Every pass drains the encoder, then sends the same frame to the recognition
 * manager and to TRTC. After the loop it queues end of stream, drains until the end marker or a
 * retry limit, and releases both objects.
 */
package com.sylarix.recorder.thread;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.util.Log;

import com.sylarix.APIContext;
import com.sylarix.common.BufferInfo;
import com.sylarix.filter.AVRecogniseManager;
import com.sylarix.utils.CommonUtils;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * 音频线程：麦克风是录制期间唯一的声音来源，每 20 ms 读一帧 PCM（48 kHz 单声道 16 位），
 * -- 编码为 AAC 交给 MediaMuxerThread；
 * -- 降采样到 16 kHz 交给识别管理器（讯飞听写以 audio_source=-1 从这里取声音）；
 * -- 远程录制时 TRTC 开了自定义音频采集，帧也经 APIContext 中的 TRTCCloud 发出。
 */
public class AudioEncoderThread extends Thread {
    private static final String TAG = "AudioEncoderThread";

    private static final String MIME_TYPE = MediaFormat.MIMETYPE_AUDIO_AAC;
    public static final int SAMPLE_RATE = 48000;
    private static final int CHANNEL_COUNT = 1;
    private static final int BIT_RATE = 64000;
    /**
     * 20 ms 一帧：48000 * 0.02 * 2 字节 = 1920 字节
     */
    private static final int FRAME_BYTES = SAMPLE_RATE / 50 * 2;
    /**
     * 识别器要 16 kHz，每 3 个采样取平均得 1 个
     */
    private static final int RECOGNISE_DOWNSAMPLE = 3;
    /**
     * Each wait for an encoder buffer is limited to 10 ms, so the loop never blocks long on the
     * codec.
     */
    private static final int TIMEOUT_USEC = 10000;
    /**
     * At shutdown, draining gives up after 100 empty polls of 10 ms each, about one second, if no
     * end-of-stream marker appears.
     */
    private static final int MAX_EOS_TRIES = 100;

    private final MediaMuxerThread mMuxerThread;
    private final AVRecogniseManager mRecogniseManager;
    private AudioRecord mAudioRecord;
    private MediaCodec mMediaCodec;
    private final MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();
    /**
     * exit() is called from another thread, and volatile makes the loop see the change.
     */
    private volatile boolean isExit = false;

    public AudioEncoderThread(MediaMuxerThread muxerThread, AVRecogniseManager recogniseManager) {
        super(TAG);
        this.mMuxerThread = muxerThread;
        this.mRecogniseManager = recogniseManager;
    }

    public void exit() {
        isExit = true;
    }

    @Override
    public void run() {
        try {
            prepare();
        } catch (Exception e) {
            Log.e(TAG, "音频初始化失败，只录视频", e);
            releaseAll();
            mMuxerThread.onAudioUnavailable();
            return;
        }
        byte[] buffer = new byte[FRAME_BYTES];
        while (!isExit) {
            int read = mAudioRecord.read(buffer, 0, FRAME_BYTES);
            // Negative error codes and empty reads are skipped, and the loop reads again
            // immediately.
            if (read <= 0) {
                continue;
            }
            // The copy is trimmed to the bytes actually read, so a short read carries no stale
            // bytes from the previous frame. It also gives downstream users an array that the next
            // read does not overwrite.
            byte[] pcm = Arrays.copyOf(buffer, read);
            if (MediaMuxerThread.isRecording()) {
                encode(pcm);
            }
            // Draining runs on every pass, even when not recording, so output already inside the
            // codec still reaches the muxer.
            drainEncoder(false);
            sendToRecogniser(pcm);
            sendToTrtc(pcm);
        }
        signalEndOfStream();
        drainEncoder(true);
        releaseAll();
    }

    private void prepare() throws Exception {
        int minBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                Math.max(minBufferSize, FRAME_BYTES) * 2);
        if (mAudioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            throw new IllegalStateException("AudioRecord 未初始化（没有录音权限？）");
        }

        MediaFormat format = MediaFormat.createAudioFormat(MIME_TYPE, SAMPLE_RATE, CHANNEL_COUNT);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
        // The maximum input size is two frames, 3840 bytes, which fits one frame per queued
        // buffer.
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, FRAME_BYTES * 2);
        mMediaCodec = MediaCodec.createEncoderByType(MIME_TYPE);
        mMediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        mMediaCodec.start();
        // Recording starts only after the encoder is running, so the first frame read already has
        // an encoder to go to.
        mAudioRecord.startRecording();
    }

    private void encode(byte[] pcm) {
        int inputIndex = mMediaCodec.dequeueInputBuffer(TIMEOUT_USEC);
        // If no input buffer frees up within 10 ms, this frame is not encoded.
        if (inputIndex < 0) {
            return;
        }
        ByteBuffer inputBuffer = mMediaCodec.getInputBuffer(inputIndex);
        inputBuffer.clear();
        // Bytes beyond the input buffer's remaining space are dropped rather than split into a
        // second buffer.
        int size = Math.min(pcm.length, inputBuffer.remaining());
        inputBuffer.put(pcm, 0, size);
        // The timestamp comes from CommonUtils.getPTSUs at queue time, not from counting samples.
        mMediaCodec.queueInputBuffer(inputIndex, 0, size, CommonUtils.getPTSUs(), 0);
    }

    private void signalEndOfStream() {
        // The end marker gets up to 100 ms to find an input buffer. If none frees up, no marker is
        // queued, and the final drain ends only through MAX_EOS_TRIES.
        int inputIndex = mMediaCodec.dequeueInputBuffer(TIMEOUT_USEC * 10);
        if (inputIndex >= 0) {
            mMediaCodec.queueInputBuffer(inputIndex, 0, 0, CommonUtils.getPTSUs(),
                    MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        }
    }

    private void drainEncoder(boolean endOfStream) {
        int tries = 0;
        while (true) {
            int outputIndex = mMediaCodec.dequeueOutputBuffer(mBufferInfo, TIMEOUT_USEC);
            if (outputIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // In normal passes, the first empty poll ends draining. At shutdown, empty polls
                // are retried up to the limit.
                if (!endOfStream || ++tries > MAX_EOS_TRIES) {
                    break;
                }
            } else if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The muxer learns the audio track format here, before any audio samples are
                // handed to it.
                mMuxerThread.addTrackIndex(MediaMuxerThread.TRACK_AUDIO, mMediaCodec.getOutputFormat());
            } else if (outputIndex >= 0) {
                ByteBuffer outputBuffer = mMediaCodec.getOutputBuffer(outputIndex);
                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // AAC 的 csd 已在输出格式里交给混合器
                    mBufferInfo.size = 0;
                }
                if (mBufferInfo.size != 0) {
                    mMuxerThread.addMuxerData(MediaMuxerThread.TRACK_AUDIO, outputBuffer, mBufferInfo);
                }
                // The buffer goes back to the codec right after addMuxerData returns, so that call
                // must be finished with it by then.
                mMediaCodec.releaseOutputBuffer(outputIndex, false);
                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    break;
                }
            }
        }
    }

    /**
     * 降采样到 16 kHz 后写给识别管理器。
     */
    private void sendToRecogniser(byte[] pcm) {
        if (mRecogniseManager == null) {
            return;
        }
        // A full 1920-byte frame holds 960 samples, which become 320 samples or 640 bytes. Samples
        // left over when the count is not a multiple of 3 are dropped.
        int samples = pcm.length / 2 / RECOGNISE_DOWNSAMPLE;
        byte[] out = new byte[samples * 2];
        for (int i = 0; i < samples; i++) {
            int sum = 0;
            for (int k = 0; k < RECOGNISE_DOWNSAMPLE; k++) {
                int p = (i * RECOGNISE_DOWNSAMPLE + k) * 2;
                // Each sample is little-endian: the low byte is masked and the high byte keeps its
                // sign. For example, bytes 0x00, 0xFF give -256.
                sum += (short) ((pcm[p] & 0xff) | (pcm[p + 1] << 8));
            }
            // The average of three 16-bit samples stays in the short range. Integer division
            // rounds toward zero.
            short s = (short) (sum / RECOGNISE_DOWNSAMPLE);
            out[2 * i] = (byte) s;
            out[2 * i + 1] = (byte) (s >> 8);
        }
        try {
            mRecogniseManager.writeAudioBuffer(new BufferInfo(out));
        } catch (NullPointerException e) {
            // 讯飞听写的识别对象在第一次 recognizeSpeech 时才创建，之前的声音无人接收
        }
    }

    /**
     * 远程录制时把这一帧交给 TRTC（自定义音频采集）。
     */
    private void sendToTrtc(byte[] pcm) {
        TRTCCloud trtcCloud = APIContext.getTrtcCloud();
        // Frames go to TRTC only while APIContext holds a TRTCCloud. Each frame is one 20 ms frame
        // at 48 kHz, mono.
        if (trtcCloud == null) {
            return;
        }
        TRTCCloudDef.TRTCAudioFrame frame = new TRTCCloudDef.TRTCAudioFrame();
        frame.data = pcm;
        frame.sampleRate = SAMPLE_RATE;
        frame.channel = CHANNEL_COUNT;
        frame.timestamp = 0;
        trtcCloud.sendCustomAudioData(frame);
    }

    private void releaseAll() {
        if (mAudioRecord != null) {
            // stop() is called only when recording actually started, because prepare may fail
            // before startRecording.
            if (mAudioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                mAudioRecord.stop();
            }
            mAudioRecord.release();
            mAudioRecord = null;
        }
        if (mMediaCodec != null) {
            try {
                // stop() throws if the codec never started, and release() must still run.
                mMediaCodec.stop();
            } catch (IllegalStateException e) {
                // 没有 start 成功
            }
            mMediaCodec.release();
            mMediaCodec = null;
        }
    }
}
