/*
 * Turns one camera frame into an ID-card OCR request. writeBuffer converts the NV21 frame to JPEG
 * and decodes it to a Bitmap. It rotates the Bitmap by 90 degrees, writes it to filepath, then
 * passes that file to the Baidu OCR SDK and asks for the front side. The asynchronous listener
 * deletes the file and reports through fireCallback, either with the whole IDCardResult or with an
 * error ResultBean. The saved file is the only link between the frame and the SDK call, so it must
 * be written before recognizeIDCard runs, and both callbacks remove it.
 */
package com.sylarix.filter.idcard;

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
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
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
import java.util.HashMap;
import java.util.Map;

public class BaiduIDCardRecognizer extends AVRecogniseFilter {

    private static final String TAG = "BaiduIDCardRecognizer";
    /**
     * Fixed name under the "aiPic" root, so every frame this instance handles overwrites the same
     * file.
     */
    private String filepath = APIContext.getRootPath("aiPic")+ "test_bitmap.jpg";
    private Map<String,String > resIdcard;
    public BaiduIDCardRecognizer(AVRecogniseManager bDFilter) {
        super(bDFilter);
        this._filterType = FilterType.IDCard;
        resIdcard = new HashMap<String, String>();
    }

    @Override
    public void writeBuffer(BufferInfo frameBuffer) {
        Log.e(TAG, "writeBuffer:BaiduIDCardRecognizer>>>>>>>>>>>> "+frameBuffer.data.length);
        byte[] data = frameBuffer.data;
        //转换
        YuvImage image = new YuvImage(data, ImageFormat.NV21, CameraSettings.SRC_IMAGE_WIDTH, CameraSettings.SRC_IMAGE_HEIGHT, null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The full-frame rect at quality 100 keeps the whole picture at the highest JPEG quality;
        // this JPEG only serves to decode a Bitmap.
        image.compressToJpeg(new Rect(0, 0, CameraSettings.SRC_IMAGE_WIDTH, CameraSettings.SRC_IMAGE_HEIGHT), 100, baos);
        byte[] rawImage = baos.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(rawImage, 0, rawImage.length);
        // A 90-degree turn swaps the sides, so a 640x480 bitmap becomes 480x640; rotateBitmap
        // passes null through, so a failed decode reaches the check below.
        bitmap = rotateBitmap(bitmap,90);
        saveBitmap(bitmap);
        // A failed decode ends here with no OCR request and no callback.
        if (null == bitmap){
            return;
        }

        IDCardParams param = new IDCardParams();
        // The SDK reads the image from the file written just above, not from the in-memory bitmap.
        param.setImageFile(new File(filepath));
        param.setDetectDirection(true);
        param.setIdCardSide("front");
        param.setImageQuality(90);
        OCR.getInstance(APIContext.getContext()).recognizeIDCard(param,new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                FileUtils.deleteFile(filepath);
                Log.e(TAG ,"onResult: ====================" + result);
                // Only more than two recognized fields count as success; a result with exactly two
                // fields is reported as code -2.
                if (result.getWordsResultNumber()> 2){
                    fireCallback(new ResultBean(result));
                }else{
                    fireCallback(new ResultBean(-2, "身份证识别失败"));
                }
            }
            @Override
            public void onError(OCRError error) {
                Log.e(TAG, "OCRError" +"    onError:     " + error.getMessage());
                // Removes the file on error as well, so no image is left behind whichever way the
                // request ends.
                FileUtils.deleteFile(filepath);
                fireCallback(new ResultBean(error.getErrorCode(),error.getMessage()));
            }
        });

    }
    /**
     * 保存图片
     * @param bitmap
     */
    private void saveBitmap(Bitmap bitmap) {
        // Writes the bitmap as a quality-100 JPEG, replacing any earlier file; any failure is
        // printed and swallowed, so writeBuffer continues regardless.
        FileOutputStream out = null;
        try{
            File file = new File(filepath);
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 旋转图片
     * @param bitmap
     * @param rotate
     * @return
     */
    public static Bitmap rotateBitmap(Bitmap bitmap,int rotate){
        // Returning null unchanged lets a caller chain this straight after a decode that may have
        // failed.
        if (bitmap == null) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotate);
        // The matrix sets the output to the rotated bounds, and the true flag filters pixels while
        // transforming.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
    }

}
