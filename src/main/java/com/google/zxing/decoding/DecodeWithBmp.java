/*
 * Turns either a luminance byte frame or an Android Bitmap into a zxing luminance source, then
 * binarizes and decodes it as a QR code. Both public methods build a source and pass it to decode.
 * decode maps the reader's not-found, checksum and format failures to null and resets the reader
 * after every attempt. The reader and hints are instance state shared by every call.
 */
package com.google.zxing.decoding;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

/**
 * Reads a QR code from a camera frame or a bitmap with zxing. Both methods return the decoded
 * text, or null when no QR code is found in the image.
 */
public class DecodeWithBmp {

    private final QRCodeReader reader = new QRCodeReader();
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

    public DecodeWithBmp() {
        // These hints apply to every decode: UTF-8 for text in the code, and TRY_HARDER to spend
        // more effort on finding a code.
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    }

    /**
     * 扫描二维码：data 的前 width*height 字节为亮度（Y）平面，例如相机 NV21 预览帧
     */
    public String decodeQR(byte[] data, int width, int height) {
        // The crop rectangle is the whole frame starting at (0,0), and false means no horizontal
        // mirroring.
        LuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        return decode(source);
    }

    /**
     * 识别图片中的二维码
     */
    public String decodeQR(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel; for example, a 640x480 bitmap gives 307200 ints.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // RGBLuminanceSource converts each ARGB pixel to a gray level.
        return decode(new RGBLuminanceSource(width, height, pixels));
    }

    private String decode(LuminanceSource source) {
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
        try {
            // Exceptions other than the three caught below propagate to the caller.
            Result result = reader.decode(binaryBitmap, hints);
            return result.getText();
        } catch (NotFoundException | ChecksumException | FormatException e) {
            return null;
        } finally {
            // reset runs after both success and failure, so the next call starts from a fresh
            // reader state.
            reader.reset();
        }
    }
}
