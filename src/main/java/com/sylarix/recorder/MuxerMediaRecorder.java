/*
 * Records camera preview frames through a muxer thread instead of MediaRecorder, and can hand
 * single frames to a recognise manager or to a capture listener. setRecogniseManager must precede
 * initialise, which registers this object as the manager's video source and checks once whether
 * the AVC encoder picks the semi-planar color format. setPreviewSize and setOutputFile publish the
 * frame size and output folder into static settings that other classes read. start launches the
 * muxer and lets onPreviewFrame queue frames, which are converted to planar layout when
 * semi-planar was not picked; filter and capture requests are one-shot flags checked per frame.
 */
package com.sylarix.recorder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaCodecInfo;
import android.media.projection.MediaProjection;
import android.util.Log;
import android.view.Surface;

import com.sylarix.common.BufferInfo;
import com.sylarix.common.IAVMediaSource;
import com.sylarix.common.IMediaRecorder;
import com.sylarix.filter.AVRecogniseManager;
import com.sylarix.filter.FilterType;
import com.sylarix.recorder.thread.CameraSettings;
import com.sylarix.recorder.thread.MediaMuxerThread;
import com.sylarix.recorder.thread.VideoCameraThread;
import com.sylarix.utils.CommonUtils;
import com.sylarix.utils.FileUtils;

import java.io.ByteArrayOutputStream;

public class MuxerMediaRecorder implements IMediaRecorder, IAVMediaSource {
    private static final String TAG = "MuxerMediaRecorder";


    /**
     * Stores into static fields, so the array reference and length are shared by every instance.
     */
    public void setAddressBytes(byte[] data, int len) {
        MuxerMediaRecorder.addressBytes = data;
        MuxerMediaRecorder.addressLength = len;
    }

    /**
     * Static, so startfilter and stopfilter on any instance affect all instances. Volatile because
     * onPreviewFrame checks it without taking the lock.
     */
    private static volatile boolean isfiltering = false;

    /**
     * Guards mFilterType and isfiltering together, so onPreviewFrame reads the filter type that
     * matches the request it consumes.
     */
    private static final Object staticLockObj = new Object();

    private FilterType mFilterType;

    /**
     * 开启视频图像
     */
    @Override
    public void startfilter(FilterType mFilterType) {
        synchronized (staticLockObj) {
            this.mFilterType = mFilterType;
            isfiltering = true;
        }

    }

    /**
     * 关闭视频图像
     */
    @Override
    public void stopfilter() {
        synchronized (staticLockObj) {
            isfiltering = false;
        }
    }

    private MediaProjection mMediaProjection;

    CamcorderProfile camcorderProfile;
    String filename;
    int mCameraId;
    Camera mcamera;

    @Override
    //相机初始化
    public void initialise(Camera camera, int cameraId) {
        this.mcamera = camera;
        this.mCameraId = cameraId;
        // mRecogniseManager must already be set by setRecogniseManager, or this throws
        // NullPointerException.
        mRecogniseManager.setVideoSource(this);
        // Probed once and cached; onPreviewFrame relies on the cached field for every frame.
        isSupportSemiPlanar = isSupportSemiPlanar();
    }

    AVRecogniseManager mRecogniseManager;

    @Override
    //注册图像处理
    public void setRecogniseManager(MediaProjection mediaProjection, AVRecogniseManager mRecogniseManager) {
        this.mRecogniseManager = mRecogniseManager;
        this.mMediaProjection = mediaProjection;
    }

    private int width;
    private int height;
    private boolean isStarting;

    /**
     * 设置图像大小
     *
     * @param width
     * @param height
     */
    @Override
    public void setPreviewSize(int width, int height) {
        Log.i(TAG, "setPreviewSize: pre " + width + ":" + height);
        // Odd dimensions are rounded down to even, since 4:2:0 chroma covers 2x2 pixel blocks; for
        // example 1281x721 becomes 1280x720.
        if ((width & 1) == 1) {
            width--;
        }
        if ((height & 1) == 1) {
            height--;
        }
        this.width = width;
        this.height = height;
        // Source and destination sizes go into static settings, so they apply process-wide, and
        // onPreviewFrame reads them rather than the instance fields.
        CameraSettings.SRC_IMAGE_WIDTH = width;
        CameraSettings.SRC_IMAGE_HEIGHT = height;
        CameraSettings.DST_IMAGE_WIDTH = width;
        CameraSettings.DST_IMAGE_HEIGHT = height;
        Log.i(TAG, "setPreviewSize: " + width + ":" + height);
    }

    /**
     * 设置视频相关参数
     *
     * @param profile
     */
    @Override
    public void setProfile(CamcorderProfile profile) {
        this.camcorderProfile = profile;
    }

    /**
     * 文件输出地址
     *
     * @param path
     */
    @Override
    public void setOutputFile(String path) {
        this.filename = path;

        // Keeps the folder part, trailing slash included: "/a/b/clip.mp4" gives "/a/b/". A null
        // path throws NullPointerException.
        FileUtils.T_FLASH_PATH = filename.substring(0, filename.lastIndexOf("/") + 1);
    }

    /**
     * 外部调用的方法 开启编码或者转码
     */
    @Override
    public void start() {
        //重置
        CommonUtils.prevOutputPTSUs = 0;
        // The muxer is started before isStarting is set, so onPreviewFrame queues nothing until
        // the muxer exists.
        MediaMuxerThread.startMuxer(mMediaProjection, mRecogniseManager, filename);
        isStarting = true;

    }

    /**
     * 结束编码或者转码
     */
    @Override
    public void stop() {
        // Cleared first, so frames arriving during shutdown are dropped instead of queued to a
        // stopping muxer.
        isStarting = false;

        MediaMuxerThread.stopMuxer();
        mRecogniseManager.release();

    }

    @Override
    public void release() {
        stop();
        stopfilter();
        mRecogniseManager.release();

    }

    public static byte[] addressBytes = null;
    public static int addressLength = 0;

    public static Context mContext = null;

    public static CaptureListener mCaptureListener;
    /**
     * One-shot request: the next frame after start is captured, and onPreviewFrame then clears the
     * flag.
     */
    public static boolean shouldCapturePic = false;

    public static void setCaptureListener(CaptureListener listener) {
        mCaptureListener = listener;
    }

    public interface CaptureListener {
        public void onCaptureSuccess(Bitmap bitmap, Bitmap bitmap2);
    }

    /**
     * 外部调用的方法 送进来的数据帧 用于传送到转码里或者编码里
     *
     * @param data
     * @param camera
     * @param previewWidth
     * @param previewHeight
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera, int previewWidth, int previewHeight) {
        // Frames are dropped until start has run and again after stop.
        if (!isStarting) {
            return;
        }
        if (data == null)
            return;
        byte[] dstData = new byte[data.length];
        // With semi-planar input the delivered buffer itself is queued; otherwise a converted
        // planar copy is queued.
        if (isSupportSemiPlanar) {
            dstData = data;
        } else {
            Log.d(TAG, "onPreviewFrame: else---");
            swapNV12toI420(data, dstData, CameraSettings.SRC_IMAGE_WIDTH,
                    CameraSettings.SRC_IMAGE_HEIGHT);
        }
        MediaMuxerThread.addVideoFrameData(dstData);

        //前方截取图片
        if (shouldCapturePic) {
            // The capture uses the unconverted NV21 frame, compresses it to JPEG at quality 100
            // and decodes it back into a Bitmap, then crops a strip one third of the bitmap wide
            // starting at x = width / 3, so at 1280x720 the strip starts at x 426, is 426 wide and
            // has full height.
            YuvImage image = new YuvImage(data, ImageFormat.NV21,
                    CameraSettings.SRC_IMAGE_WIDTH,
                    CameraSettings.SRC_IMAGE_HEIGHT, null);
            if (dstData != null) {
                Log.d("woshi", "111111");
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                image.compressToJpeg(new Rect(0, 0,
                                CameraSettings.SRC_IMAGE_WIDTH,
                                CameraSettings.SRC_IMAGE_HEIGHT), 100,
                        stream);
                Bitmap bmp = BitmapFactory.decodeByteArray(
                        stream.toByteArray(), 0, stream.size());
                Bitmap bitamp = Bitmap.createBitmap(bmp, width / 3, 0,
                        bmp.getWidth() / 3, bmp.getHeight());
                // Cleared before the listener runs, so each request yields a single capture.
                shouldCapturePic = false;
                Log.d("woshi", "2222222");
                if (mCaptureListener != null) {
                    Log.d("woshi", "333333");
                    mCaptureListener.onCaptureSuccess(bmp, bitamp);
                }
            }
        }
        //将原始帧的拷贝送入识别管理器
        if (isfiltering) {
            FilterType filterType;
            synchronized (staticLockObj) {
                filterType = mFilterType;
                // Cleared per frame, so each startfilter call delivers a single frame to the
                // manager.
                isfiltering = false;
            }
            // The manager gets its own copy, so later changes to data do not reach the frame being
            // recognised.
            byte[] tmp = new byte[data.length];
            System.arraycopy(data, 0, tmp, 0, data.length);
            BufferInfo bufferInfo = new BufferInfo(tmp);
            bufferInfo.frameWidth = CameraSettings.SRC_IMAGE_WIDTH;
            bufferInfo.frameHeight = CameraSettings.SRC_IMAGE_HEIGHT;

            mRecogniseManager.writeVideoBuffer(bufferInfo, filterType);
        }

    }

    private int imageFormat;


    private boolean isSupportSemiPlanar = false;

    //编码器是否支持 YUV420SemiPlanar
    public boolean isSupportSemiPlanar() {
        // Picks the first recognised color format listed by the selected AVC encoder and returns
        // true only when it is YUV420SemiPlanar.
        MediaCodecInfo mCodecInfo = VideoCameraThread.selectCodec("video/avc");
        mCodecInfo.getCapabilitiesForType("video/avc");
        int colorFormat = selectColorFormat(mCodecInfo, "video/avc");
        if (MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar == colorFormat) {
            return true;
        }
        return false;
    }

    /**
     * Copies the Y plane, then splits width*height/4 interleaved chroma pairs: bytes at odd
     * offsets fill the first chroma plane and bytes at even offsets fill the second. dst needs
     * width*height*3/2 bytes, and the return value is always 0.
     */
    public static final int NV21_TO_yuv420P(byte[] dst, byte[] src, int width, int height) {
        int i = 0, index = 0;
        int ySize = width * height;
        int numOfPixel = width * height * 1 / 4;
        // copy y.
        System.arraycopy(src, 0, dst, index, ySize);
        index += (width * height);
        // copy u.
        for (i = 0; i < numOfPixel; i++) {
            dst[index] = src[ySize + i * 2 + 1];
            index++;
        }
        // copy v.
        for (i = 0; i < numOfPixel; i++) {
            dst[index] = src[ySize + i * 2];
            index++;
        }
        return 0;
    }

    /**
     * Walks the encoder's color formats in listed order and returns the first one that
     * isRecognizedFormat accepts, or 0 when none qualifies, which then reads as not semi-planar.
     */
    private static int selectColorFormat(MediaCodecInfo codecInfo, String mimeType) {
        MediaCodecInfo.CodecCapabilities capabilities = codecInfo
                .getCapabilitiesForType(mimeType);
        for (int i = 0; i < capabilities.colorFormats.length; i++) {
            int colorFormat = capabilities.colorFormats[i];
            Log.e("tvLog", "colorFormat  " + colorFormat);
            if (isRecognizedFormat(colorFormat)) {
                return colorFormat;
            }
        }
        return 0;
    }

    /**
     * Same split as NV21_TO_yuv420P: with width 4 and height 2, frameSize is 8 and qFrameSize 2,
     * so i420[8]=nv12[9], i420[9]=nv12[11], i420[10]=nv12[8] and i420[11]=nv12[10].
     */
    private void swapNV12toI420(byte[] nv12, byte[] i420, int width, int height) {
        int frameSize = width * height;
        int qFrameSize = frameSize / 4;

        System.arraycopy(nv12, 0, i420, 0, frameSize); // Y
        // 交错的色度平面拆分为两个平面, 奇数字节在前
        for (int i = 0; i < qFrameSize; i++) {
            i420[frameSize + i] = nv12[frameSize + i * 2 + 1];
            i420[frameSize + qFrameSize + i] = nv12[frameSize + i * 2];
        }
    }

    private static boolean isRecognizedFormat(int colorFormat) {
        // Accepts only the listed planar and semi-planar YUV420 variants; for any other format
        // selectColorFormat keeps searching.
        switch (colorFormat) {
            // these are the formats we know how to handle
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar: // 19
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar: // 20
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar: // 21
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar: // 39
            case MediaCodecInfo.CodecCapabilities.COLOR_TI_FormatYUV420PackedSemiPlanar: // 2130706688
                return true;
            default:
                return false;
        }
    }

}
