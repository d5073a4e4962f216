/*
 * Runs a QR scan screen that decodes live camera preview frames on a background thread, or a
 * picture chosen from the gallery, and finishes with the first text found. Both onResume and
 * surfaceCreated lead to openCamera, which starts the preview and asks for one frame. The preview
 * callback posts that frame to decodeHandler, and the decode result goes to resultHandler on the
 * main thread, which either returns the text or asks for another frame. onResume creates the
 * decode thread and onPause tears it down together with the camera, so frame decoding happens only
 * between the two. One DecodeWithBmp serves both the camera path and the gallery path.
 */
package com.google.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.google.zxing.decoding.DecodeWithBmp;
import com.sylarix.libzxing.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 扫描二维码：相机预览逐帧识别，或从相册选图识别。识别到的文本作为 "result" 随 RESULT_OK 返回；
 * 取消返回 RESULT_CANCELED。
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback {

    /**
     * Request code for the gallery pick; onActivityResult ignores results that carry any other
     * code.
     */
    private static final int PICK_PIC = 0x51;

    private SurfaceView previewView;
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume opens the camera at once only
     * when this is true, otherwise it waits for surfaceCreated.
     */
    private boolean hasSurface = false;
    /**
     * Null whenever no camera is held; openCamera and requestFrame test it to skip work.
     */
    private Camera camera;
    private final DecodeWithBmp decodeWithBmp = new DecodeWithBmp();
    /**
     * Frames are decoded off the main thread; each decode asks for the next frame only after it
     * failed, so at most one frame is in work.
     */
    private HandlerThread decodeThread;
    /**
     * Created in onResume and set to null in onPause; the preview callback checks it so that a
     * frame arriving after pause is dropped.
     */
    private Handler decodeHandler;
    /**
     * Runs on the main looper, so returnResult and requestFrame run on the UI thread;
     * decode_succeeded carries the text in obj, and decode_failed restarts the frame loop.
     */
    private final Handler resultHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == R.id.decode_succeeded) {
                returnResult((String) msg.obj);
            } else if (msg.what == R.id.decode_failed) {
                requestFrame();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera);
        previewView = findViewById(R.id.preview_view);
        // Cancel returns RESULT_CANCELED with no data intent.
        findViewById(R.id.btn_cancel_scan).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        findViewById(R.id.btn_pick_pic).setOnClickListener(v -> {
            // The chosen image comes back in onActivityResult under PICK_PIC.
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, PICK_PIC);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new thread is made on every resume because onPause quits the previous one, and a Java
        // thread cannot be started twice.
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == R.id.decode) {
                    // arg1 and arg2 carry the preview width and height set in requestFrame; null
                    // means no QR code was found in this frame.
                    String text = decodeWithBmp.decodeQR((byte[]) msg.obj, msg.arg1, msg.arg2);
                    if (text != null) {
                        resultHandler.obtainMessage(R.id.decode_succeeded, text).sendToTarget();
                    } else {
                        resultHandler.obtainMessage(R.id.decode_failed).sendToTarget();
                    }
                }
            }
        };
        SurfaceHolder holder = previewView.getHolder();
        // The surface can still exist when resuming after a pause; otherwise surfaceCreated opens
        // the camera later.
        if (hasSurface) {
            openCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        // Closing the camera first clears the pending one-shot callback, so no new frame is
        // requested during teardown.
        closeCamera();
        // Discards result messages already queued on the main thread, so they do not finish the
        // activity or request frames after pause.
        resultHandler.removeCallbacksAndMessages(null);
        // quit drops frames still queued on the decode looper; nulling the handler makes
        // requestFrame and the preview callback stop sending.
        decodeThread.quit();
        decodeThread = null;
        decodeHandler = null;
        // Without a surface, the callback added in onResume is removed here. With a surface it
        // stays registered, so surfaceDestroyed can still clear hasSurface.
        if (!hasSurface) {
            previewView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    private void openCamera(SurfaceHolder holder) {
        // Skipped when a camera is already held, so calls from both onResume and surfaceCreated do
        // not open the device twice.
        if (camera != null) {
            return;
        }
        try {
            // Camera.open opens the first back-facing camera and returns null when the device has
            // none.
            camera = Camera.open();
            if (camera == null) {
                Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
                return;
            }
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous picture focus is applied only when it is listed as supported; otherwise
            // the default focus mode stays.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            // Turns only the on-screen preview by 90 degrees; preview callback data keeps the
            // sensor's orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            // Starts the decode loop with the first frame.
            requestFrame();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // A failure at any step releases whatever was opened and leaves camera null.
            closeCamera();
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // Clears a pending one-shot callback before release, so no frame is delivered from a
            // released camera.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Hands the next preview frame to the decode thread. QR codes are found in any orientation,
     * so the frame is decoded as the sensor delivers it.
     */
    private void requestFrame() {
        // Does nothing before the camera opens or after pause.
        if (camera == null || decodeHandler == null) {
            return;
        }
        // The camera drops a one-shot callback after a single frame, so the loop continues only
        // when decode_failed calls back here.
        camera.setOneShotPreviewCallback((data, cam) -> {
            // The size is read from the camera's current parameters for each frame and sent as
            // arg1 and arg2.
            Camera.Size size = cam.getParameters().getPreviewSize();
            // Checked again because pause may null the handler between the request and the frame's
            // arrival.
            if (decodeHandler != null) {
                decodeHandler.obtainMessage(R.id.decode, size.width, size.height, data).sendToTarget();
            }
        });
    }

    /**
     * The caller reads the decoded text from the "result" extra.
     */
    private void returnResult(String text) {
        Intent data = new Intent();
        data.putExtra("result", text);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns silently for another request code, a cancelled pick, or an intent without a URI.
        if (requestCode != PICK_PIC || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap bitmap = null;
        // The stream closes when the block ends; an I/O error leaves bitmap null.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The picture is decoded on the main thread; a null bitmap, from a read error or a file
        // BitmapFactory cannot decode, is treated as no QR code.
        String text = bitmap != null ? decodeWithBmp.decodeQR(bitmap) : null;
        if (text != null) {
            returnResult(text);
        } else {
            Toast.makeText(this, "未识别到二维码", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Only the first surfaceCreated after each destroy opens the camera.
        if (!hasSurface) {
            hasSurface = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is cleared here; the camera is closed in onPause.
        hasSurface = false;
    }
}
