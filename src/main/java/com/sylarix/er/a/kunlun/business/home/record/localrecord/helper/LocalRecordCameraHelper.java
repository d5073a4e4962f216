/*
 * Drives a camera preview that feeds every frame into a MuxerMediaRecorder and can record it to an
 * MP4 file. getScreenSize must run before the rest, because the screen size picks the preview
 * size, sets the SurfaceView layout and is passed along with every frame. initCamera (or
 * changeCameraDir) opens the camera, picks an NV21 preview size and registers a buffered callback
 * that keeps sending frames to the recorder. startRecordLocal configures and starts the recorder
 * on the open camera. stopRecordLocal and releaseResource free the camera and the recorder again.
 * The address text is drawn into an NV12 image and handed to the recorder as a watermark.
 */
package com.sylarix.er.a.kunlun.business.home.record.localrecord.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Paint;
import android.graphics.Point;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.utils.CommonUtils;
import com.sylarix.er.a.kunlun.utils.StringUtil;
import com.sylarix.filter.AVRecogniseManager;
import com.sylarix.recorder.MuxerMediaRecorder;
import com.wzh.yuvwater.jni.YuvOsdUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class LocalRecordCameraHelper implements Camera.PreviewCallback {
    private static final String TAG = "LocalRecordCameraHelper";

    private SurfaceHolder mHolderBig;
    private SurfaceView mSvBig;

    private Context mContext;
    /**
     * Set to 0 or 1 when a camera is opened; startRecordLocal passes it to mRecorder.initialise.
     */
    int cameraId;
    /*判断是前置摄像头还是后置摄像头*/
    private int cameraDir = 1;
    Camera myCamera;

    /**
     * Display size in pixels, filled by getScreenSize; it sets the aspect target in bestVideoSize
     * and the SurfaceView layout size.
     */
    int mRealSizeWidth;
    int mRealSizeHeight;
    //视频编码 存视频
    MuxerMediaRecorder mRecorder;

    private MediaProjection mMediaProjection;

    //识别组件
    AVRecogniseManager recogniseManager;

    /**
     * Device angle read by startRecordLocal; nothing in this class assigns it, so it stays 0
     * unless set from inside the class.
     */
    private int orientations;


    public LocalRecordCameraHelper(Context mContext, SurfaceView localOutputSv, SurfaceHolder localOutputSvHolder) {
        this.mContext = mContext;
        recogniseManager = new AVRecogniseManager();
        /**视频编码 存视频*/
        mRecorder = new MuxerMediaRecorder();
        MuxerMediaRecorder.mContext = mContext;
        // startRecordLocal calls this again with the current projection, so a projection set
        // through setMediaProjection before recording reaches the recorder.
        mRecorder.setRecogniseManager(mMediaProjection, recogniseManager);

        mSvBig = localOutputSv;
        mHolderBig = localOutputSvHolder;

    }


    public void setMediaProjection(MediaProjection mMediaProjection) {
        this.mMediaProjection = mMediaProjection;
    }

    public AVRecogniseManager getRecogniseManager() {
        return recogniseManager;
    }

    /**
     * 配置需要混到视频中的水印资源
     *
     * @param address
     * @param pts
     */
    public void setAddressBytes(String address, int pts) {
        // An empty or null address gives a null image, which is passed to the recorder unchanged.
        mRecorder.setAddressBytes(getYUVAddress(address), pts);
    }


    private byte[] getYUVAddress(String address) {
        if (StringUtil.isEmpty(address))
            return null;
        // Allows 34 px of width per character and a fixed height of 40 px, e.g. "ABC" gives a
        // 102x40 bitmap; the 30 px text is drawn from x=10 on baseline y=30.
        Bitmap finalBmp = Bitmap.createBitmap(address.length() * 34, 40, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(finalBmp);//画布
        canvas.drawColor(mContext.getResources().getColor(R.color.water_mask));//画布背景
        Paint photoPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG); //创建Paint
        photoPaint.setColor(Color.WHITE);
        photoPaint.setTextSize(30);
        canvas.drawText(address, 10, 30, photoPaint);
        canvas.save();
        return YuvOsdUtils.bitmapToNV12(finalBmp, finalBmp.getWidth(), finalBmp.getHeight());
    }


    /**
     * 返回最适合的尺寸,
     *
     * @param sizes
     * @return
     */
    public int bestVideoSize(List<Camera.Size> sizes) {
        // -1 is returned only for a null list; a list with no matching height still returns 0, the
        // first entry.
        if (sizes == null)
            return -1;
        int bestIndex = 0;
        // Target aspect ratio is screen width over height, e.g. 1920/1080 ≈ 1.778.
        float ratio = (float) mRealSizeWidth / mRealSizeHeight;
        float retio = -1;
        for (int i = 0; i < sizes.size(); i++) {
            // Only sizes whose height is within 200 px below the screen height count, e.g.
            // 880..1080 for a 1080 px screen; e.g. 1280x960 scores |1.333/1.778 − 1| ≈ 0.25 and
            // 1920x1080 scores 0, so 1920x1080 wins.
            if (sizes.get(i).height <= mRealSizeHeight && sizes.get(i).height >= mRealSizeHeight - 200) {
                if (retio == -1) {
                    retio = Math.abs(((float) sizes.get(i).width / sizes.get(i).height) / ratio - 1);
                    bestIndex = i;
                } else {
                    float temp = ((float) sizes.get(i).width / sizes.get(i).height) / ratio - 1;
                    if (retio > Math.abs(temp)) {
                        retio = Math.abs(temp);
                        bestIndex = i;
                    } else if (retio == Math.abs(temp)) {
                        // On an equal score, the later entry wins when its height is at least as
                        // large.
                        if (sizes.get(i).height >= sizes.get(bestIndex).height) {
                            retio = Math.abs(temp);
                            bestIndex = i;
                        }
                    }
                }
            }
        }
        return bestIndex;
    }

    //初始化相机，并开启预览
    public void initCamera() {
        // Must run first: bestVideoSize and the layout below read the screen size it stores.
        getScreenSize();

        if (myCamera == null) {
            // With one camera the back camera is opened; otherwise the front one.
            if (Camera.getNumberOfCameras() == 1) {
                myCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
                cameraId = 0;
            } else {
                myCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
                cameraId = 1;
            }
        }
        try {
            Camera.Parameters parameters = myCamera.getParameters();

            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();

            parameters.setPreviewFormat(ImageFormat.NV21);//要求是nv21
            // The preview is 1920x1080 when the supported list holds it, otherwise the best
            // supported size for the screen.
            if (sizes != null && !sizes.contains(myCamera.new Size(1920, 1080))) {
                int best = bestVideoSize(sizes);
                parameters.setPreviewSize(sizes.get(best).width, sizes.get(best).height);
            } else {
                // A null supported list also ends up here, because bestVideoSize cannot be called
                // without a list.
                parameters.setPreviewSize(1920,1080);
            }
            mSvBig.setLayoutParams(new RelativeLayout.LayoutParams(mRealSizeWidth,
                    mRealSizeHeight));//首先改变SurfaceView大小
            myCamera.setDisplayOrientation(0);
            myCamera.setParameters(parameters);
            myCamera.setPreviewDisplay(mHolderBig);
            int width = parameters.getPreviewSize().width;
            int height = parameters.getPreviewSize().height;
            // The buffer holds width*height*8 bytes, larger than the width*height*3/2 bytes of one
            // NV21 frame.
            myCamera.addCallbackBuffer(new byte[width * height * 8]);
            myCamera.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    // In buffered mode frames go only into queued buffers, so a buffer is queued
                    // again on every frame or preview callbacks stop; a null frame is replaced by
                    // a new buffer.
                    if (data == null) {
                        camera.addCallbackBuffer(new byte[width * height * 8]);
                    } else {
                        camera.addCallbackBuffer(data);
                    }
                    mRecorder.onPreviewFrame(data, camera, mRealSizeWidth, mRealSizeHeight);
                }
            });
            // Tells the recorder the size of the frames it will receive, which can differ from the
            // screen size passed with each frame.
            mRecorder.setPreviewSize(parameters.getPreviewSize().width, parameters.getPreviewSize().height);
            myCamera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换前后置摄像头，
     */
    public void changeCameraDir() {
        if (myCamera != null) {
            myCamera.setPreviewCallbackWithBuffer(null);//停掉原来摄像头的预览

            myCamera.stopPreview();
            myCamera.release();
        }

        /*切换前后置摄像头 */
        if (cameraDir == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // cameraDir starts at the front facing value, so the first switch opens the back
            // camera and later calls alternate.
            myCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
            cameraDir = Camera.CameraInfo.CAMERA_FACING_BACK;
        } else {
            myCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
            cameraDir = Camera.CameraInfo.CAMERA_FACING_FRONT;
        }
        // Unlike initCamera, this reuses the size from the last getScreenSize call and does not
        // set the NV21 format.
        cameraId = cameraDir;

        try {
            Camera.Parameters parameters = myCamera.getParameters();

            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            int best = bestVideoSize(sizes);

            // best is -1 only when the camera reports no size list; the default preview size is
            // then kept.
            if (best >= 0) {
                parameters.setPreviewSize(sizes.get(best).width, sizes.get(best).height);
            }
            mSvBig.setLayoutParams(new RelativeLayout.LayoutParams(mRealSizeWidth,
                    mRealSizeHeight));//首先改变SurfaceView大小
            myCamera.setDisplayOrientation(0);
            myCamera.setParameters(parameters);
            myCamera.setPreviewDisplay(mHolderBig);
            int width = parameters.getPreviewSize().width;
            int height = parameters.getPreviewSize().height;
            myCamera.addCallbackBuffer(new byte[width * height * 8]);
            myCamera.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    if (data == null) {
                        camera.addCallbackBuffer(new byte[width * height * 8]);
                    } else {
                        camera.addCallbackBuffer(data);
                    }
                    mRecorder.onPreviewFrame(data, camera, mRealSizeWidth, mRealSizeHeight);
                }
            });
            mRecorder.setPreviewSize(parameters.getPreviewSize().width, parameters.getPreviewSize().height);
            myCamera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //大小之间切换
    public void changeSurfaceView(boolean big) {
        // true shrinks the view to half the screen in each dimension; false restores the full
        // size.
        if (big) {
            mSvBig.setLayoutParams(new RelativeLayout.LayoutParams(mRealSizeWidth / 2,
                    mRealSizeHeight / 2));
            Log.d(TAG, "changeSurfaceView: setPreviewDisplay-small");

        } else {
            mSvBig.setLayoutParams(new RelativeLayout.LayoutParams(mRealSizeWidth,
                    mRealSizeHeight));
            Log.d(TAG, "changeSurfaceView: setPreviewDisplay-big");
        }
    }

    public void startRecordLocal(String id) {
        try {
            // Steps run in order: bind the camera, set the orientation, profile and output file,
            // then prepare and start. An exception at any step is only printed, and recording does
            // not start.
            mRecorder.initialise(myCamera, cameraId);
            mRecorder.setRecogniseManager(mMediaProjection, recogniseManager);
            // Angle ranges map to rotation hints: (45,135] gives 270, (135,225) gives 180,
            // [225,315] gives 90, anything else 0; e.g. 100 gives 270 and 225 gives 90.
            if (orientations <= 315 && orientations > 45) {
                if (orientations > 45 && orientations <= 135) {
                    mRecorder.setOrientationHint(270);
                } else if (orientations > 135 && orientations < 225) {
                    mRecorder.setOrientationHint(180);
                } else {
                    mRecorder.setOrientationHint(90);
                }
            } else {
                mRecorder.setOrientationHint(0);
            }


            CamcorderProfile profile = CamcorderProfile.get(CamcorderProfile.QUALITY_480P);
            mRecorder.setProfile(profile);

            File file = CommonUtils.getAppFileDir(mContext, "aiRecorder");
            // The file path is <app dir>/aiRecorder/localRecordPath/<id>/<id>.mp4.
            String fileP = file.getAbsolutePath() + File.separator + "localRecordPath" +
                    File.separator + id;
            File dir = new File(fileP);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The directory is created before CommonUtils.deleteDirWihtFile runs on it.
            CommonUtils.deleteDirWihtFile(dir);
            String fileName = fileP + File.separator + id + ".mp4"; // name + suffix;
            mRecorder.setOutputFile(fileName);
            mRecorder.prepare();

            mRecorder.start();

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    public void stopRecordLocal() {
        try {
            mRecorder.stop();
            mRecorder.reset();// set state to Idle
            mRecorder.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The camera is released even when stopping the recorder throws; setting it to null lets
        // the next initCamera open a new one.
        if (myCamera != null) {
            myCamera.setPreviewCallbackWithBuffer(null); //停掉原来摄像头的预览
            myCamera.release();
            myCamera = null;
        }
    }

    /**
     * Preview is stopped before the holder is rebound, then restarted so frames go to mHolderBig
     * again.
     */
    public void resetPreview() {
        if (myCamera != null) {
            myCamera.stopPreview();
            try {
                myCamera.setPreviewDisplay(mHolderBig);
            } catch (IOException e) {
                e.printStackTrace();
            }
            myCamera.startPreview();
        }

    }

    public void releaseResource() {
        if (myCamera != null) {
            myCamera.setPreviewCallbackWithBuffer(null); //停掉原来摄像头的预览
            myCamera.release();
            myCamera = null;
        }
        // After this mRecorder is null, so recording methods need a new helper instance.
        if(mRecorder!=null){
            mRecorder.release();
            mRecorder=null;
        }

    }

    /**
     * 聚焦，非必须，可重载
     *
     */
    public void focus() {
        if (null != myCamera) {
            try {
                myCamera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean b, Camera camera) {
                        // An unsuccessful focus pass starts another one with the same callback, so
                        // it keeps retrying until focus succeeds or autoFocus throws.
                        if (!b && null != camera) {
                            try {
                                camera.autoFocus(this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * initCamera and changeCameraDir register their own anonymous callbacks, not this instance.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        mRecorder.onPreviewFrame(data, camera, mRealSizeWidth, mRealSizeHeight);
    }

    public void getScreenSize() {
        WindowManager windowManager = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point outPoint = new Point();
        // getRealSize includes areas taken by system bars, while getSize excludes them.
        if (Build.VERSION.SDK_INT >= 19) {
            // 可能有虚拟按键的情况
            display.getRealSize(outPoint);
        } else {
            // 不可能有虚拟按键
            display.getSize(outPoint);
        }
        mRealSizeHeight = outPoint.y;
        mRealSizeWidth = outPoint.x;
    }
}
