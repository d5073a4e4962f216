/*
 * Reads the text on a card from one camera frame through Baidu general text recognition and
 * reports it under the OutreachCard filter type. writeBuffer converts the NV21 frame to JPEG,
 * decodes it, saves it unrotated to its own file and sends that file to recognizeGeneralBasic. The
 * listener returns the recognized words as newline-separated text, or an error code, and deletes
 * the file on every outcome.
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

public class OutreachCardRecognizer extends AVRecogniseFilter {

    private static final String TAG = "BaiduOcrRecognizer";
    /**
     * Own file name under "aiPic", kept apart from the other recognizers' images.
     */
    private String filepath = APIContext.getRootPath("aiPic")+ "test_bitmap3.jpg";
    public OutreachCardRecognizer(AVRecogniseManager bDFilter) {
        super(bDFilter);
        this._filterType = FilterType.OutreachCard;
    }
    @Override
    public void writeBuffer(BufferInfo frameBuffer) {
        byte[] data = frameBuffer.data;
        Log.e(TAG, "initAccessTokenWithAkSk2==== : "+data.length);
        //转换
        YuvImage image = new YuvImage(data, ImageFormat.NV21, CameraSettings.SRC_IMAGE_WIDTH, CameraSettings.SRC_IMAGE_HEIGHT, null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, CameraSettings.SRC_IMAGE_WIDTH, CameraSettings.SRC_IMAGE_HEIGHT), 100, baos);
        byte[] rawImage = baos.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(rawImage, 0, rawImage.length);
        // The image is written unrotated, and the file must exist before the request below reads
        // it.
        saveBitmap(bitmap);
        // A decode failure stops here, without a request or a callback.
        if (null == bitmap){
            return;
        }
        GeneralBasicParams param = new GeneralBasicParams();
        // Direction detection lets rotated card text be read, since the frame is sent as captured.
        param.setDetectDirection(true);
        param.setLanguageType("CHN_ENG");
        param.setImageFile(new File(filepath));
        OCR.getInstance(APIContext.getContext()).recognizeGeneralBasic(param, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult generalResult) {
                try {
                    StringBuffer buffer = new StringBuffer();
                    // Each recognized word becomes one line; an empty list gives empty text that
                    // is still reported as a success.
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
                // The SDK error code and message reach the caller unchanged, after the image is
                // removed.
                FileUtils.deleteFile(filepath);
                fireCallback(new ResultBean(error.getErrorCode(),error.getMessage()));
            }
        });

    }
    /**
     * The inner finally closes the stream even if compress throws; the outer catch prints any
     * failure to open, write or close.
     */
    private void saveBitmap(Bitmap bitmap) {
        try{
            File file = new File(filepath);
            Log.e("saveBitmap ocr ", file.getAbsolutePath());
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Returns null unchanged; otherwise creates a new filtered bitmap sized to the rotated bounds.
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
