/*
 * Sends one camera frame to Baidu general text recognition and reports the text it finds.
 * writeBuffer converts the NV21 frame to JPEG, decodes it, saves it without rotation to filepath
 * and passes that file to recognizeGeneralBasic. The listener joins the recognized words into
 * newline-separated text, deletes the file and calls fireCallback with the text or with an error
 * code and message. The saved file must exist before the request starts, and each callback path
 * removes it.
 */
package com.sylarix.filter.ocr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.Log;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;
import com.sylarix.APIContext;
import com.sylarix.common.BufferInfo;
import com.sylarix.common.ResultBean;
import com.sylarix.filter.AVRecogniseFilter;
import com.sylarix.filter.AVRecogniseManager;
import com.sylarix.filter.FilterType;
import com.sylarix.recorder.thread.CameraSettings;
import com.sylarix.utils.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * @Description: 通用文字识别
 */
public class BaiduOcrRecognizer extends AVRecogniseFilter {

    private static final String TAG = "BaiduOcrRecognizer";
    /**
     * Uses a file name of its own under the shared "aiPic" root, so it does not collide with the
     * ID-card recognizer's image.
     */
    private String filepath = APIContext.getRootPath("aiPic")+ "test_bitmap2.jpg";
    public BaiduOcrRecognizer(AVRecogniseManager bDFilter) {
        super(bDFilter);
        this._filterType = FilterType.OCR;
    }
    @Override
    public void writeBuffer(BufferInfo frameBuffer) {
        byte[] data = frameBuffer.data;
        //转换
        YuvImage image = new YuvImage(data, ImageFormat.NV21, CameraSettings.SRC_IMAGE_WIDTH, CameraSettings.SRC_IMAGE_HEIGHT, null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, CameraSettings.SRC_IMAGE_WIDTH, CameraSettings.SRC_IMAGE_HEIGHT), 100, baos);
        byte[] rawImage = baos.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(rawImage, 0, rawImage.length);
        // Saved as captured, with no rotation; the request's direction detection deals with
        // orientation.
        saveBitmap(bitmap);
        // A failed decode returns without a request or a callback.
        if (null == bitmap){
            return;
        }
        GeneralBasicParams param = new GeneralBasicParams();
        param.setDetectDirection(true);
        // "CHN_ENG" asks for mixed Chinese and English text.
        param.setLanguageType("CHN_ENG");
        param.setImageFile(new File(filepath));
        OCR.getInstance(APIContext.getContext()).recognizeGeneralBasic(param, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult generalResult) {
                try {
                    StringBuffer buffer = new StringBuffer();
                    // Each word entry becomes one line, so entries "A" and "B" give "A\nB\n"; an
                    // empty list still reports success with empty text.
                    for (WordSimple wordSimple : generalResult.getWordList()) {
                        buffer.append(wordSimple.getWords()).append("\n");
                    }
                    FileUtils.deleteFile(filepath);
                    fireCallback(new ResultBean(buffer));
                }catch (Exception e){
                    FileUtils.deleteFile(filepath);
                    fireCallback(new ResultBean(-2, e.getMessage()));
                }
            }

            @Override
            public void onError(OCRError error) {
                // Deletes the image and passes the SDK's own error code and message on unchanged.
                FileUtils.deleteFile(filepath);
                fireCallback(new ResultBean(error.getErrorCode(),error.getMessage()));
            }
        });

    }
    /**
     * Writes a quality-100 JPEG over any earlier file; errors are printed, and the second close in
     * finally has no further effect on a closed FileOutputStream.
     */
    private void saveBitmap(Bitmap bitmap) {
        FileOutputStream out = null;
        try{
            File file = new File(filepath);
            Log.e("saveBitmap ocr ", file.getAbsolutePath());
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
    /**
     * Rotates into a new bitmap sized to the rotated bounds, with filtering on; a null bitmap is
     * returned unchanged.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap,int rotate){
        if (bitmap == null) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotate);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
    }

}
