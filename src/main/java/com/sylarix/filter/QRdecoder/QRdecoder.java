/*
 * Decodes a QR code from each incoming frame and reports the decoded string through the callback.
 * The first w*h bytes are taken as one byte per pixel at the CameraSettings size, rotated 90
 * degrees clockwise into a new buffer, and passed to the ZXing-based decoder. The callback fires
 * once per frame with whatever decodeQR returned.
 */
package com.sylarix.filter.QRdecoder;

import android.graphics.Bitmap;
import android.util.Log;

import com.google.zxing.decoding.DecodeWithBmp;
import com.sylarix.APIContext;
import com.sylarix.common.BufferInfo;
import com.sylarix.common.ResultBean;
import com.sylarix.filter.AVRecogniseFilter;
import com.sylarix.filter.AVRecogniseManager;
import com.sylarix.filter.FilterType;
import com.sylarix.recorder.thread.CameraSettings;

import java.io.File;
import java.io.FileOutputStream;

public class QRdecoder extends AVRecogniseFilter {
    private String TAG = "QRdecoder";
    /**
     * The JPEG path under the aiPic root that saveBitmap writes to.
     */
    private String filepath = APIContext.getRootPath("aiPic") + "test_qrdecoder.jpg";

    public QRdecoder(AVRecogniseManager mAVRecogniseManager) {
        super(mAVRecogniseManager);
        this._filterType = FilterType.QRDecoder;
    }

    @Override
    public void writeBuffer(BufferInfo bufferInfo) {
        byte[] mData = bufferInfo.data;

        int w = CameraSettings.SRC_IMAGE_WIDTH;
        int h = CameraSettings.SRC_IMAGE_HEIGHT;
        // 将图像顺时针旋转90度
        byte[] ge=new byte[mData.length];
        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w; i++) {

                // Source pixel at column i, row j goes to row i, column h-1-j of an image that is
                // h wide; for example, with w=4 and h=3 the top-left pixel (0,0) lands at index 2,
                // the top-right corner of the rotated image. Bytes past w*h in ge stay zero.
                ge[ i*h +h-j-1]   = mData[ i + j*w];
            }
        }
        DecodeWithBmp decodeWithBmp=new DecodeWithBmp();

        // 扫描二维码
        String resultCodes = decodeWithBmp.decodeQR(ge,h,w);




        Log.e(TAG, "writeBuffer: >>>>>>>>>>>>>>>>>>>>>>>>>>>>>"+resultCodes );
        ResultBean resultBean = new ResultBean(resultCodes);
        fireCallback(resultBean);
    }

    private void saveBitmap(Bitmap bitmap) {
        try {
            File file = new File(filepath);
            Log.e("saveBitmap qrdecode ", file.getAbsolutePath());
            FileOutputStream out = new FileOutputStream(file);
            // The JPEG is written at quality 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
