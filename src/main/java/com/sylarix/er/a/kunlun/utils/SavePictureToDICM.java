/*
 * Picks the storage path by SDK level. Both branches name the file IMG_ followed by the current
 * time in milliseconds and write the bitmap as JPEG at quality 100.
 */
package com.sylarix.er.a.kunlun.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 保存图片到系统相册（DCIM）
 */
public class SavePictureToDICM {

    /**
     * Saves the bitmap as a JPEG in DCIM/Camera and makes it visible to the gallery. From Android
     * 10 on this goes through MediaStore; before that the file is written directly and the media
     * scanner is told about it. Failures are only logged.
     */
    public static void savePictureToDICM(Context context, Bitmap bitmap) {
        // Each save gets a new name unless two saves fall in the same millisecond.
        String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // RELATIVE_PATH exists only from Android 10, which is why this branch is gated; it
            // places the row under DCIM/Camera.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera");
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // When the insert fails, the method returns without writing anything or logging.
            if (uri == null) {
                return;
            }
            // The stream writes into the row just inserted, so the image bytes land in the
            // MediaStore entry named above.
            try (OutputStream os = resolver.openOutputStream(uri)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                os.flush();
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
            if (!dir.exists()) {
                // The result of mkdirs is not checked; if the directory is still missing,
                // FileOutputStream throws an IOException that is caught below.
                dir.mkdirs();
            }
            File file = new File(dir, fileName);
            try (FileOutputStream fos = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                //通知相册更新
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
