package com.sylarix.er.a.kunlun.business.home.lookup.attachments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.sylarix.er.a.kunlun.AppDriver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** Takes a photo as the person would: the picture-source popup, 拍照, and the camera (the host) taking it. */
final class AttachmentsSupport {

    private AttachmentsSupport() {
    }

    /** Chooses 拍照 in the popup the app shows; the camera (the host) takes a picture of the colour. */
    static void takePhoto(AppDriver app, int color) throws Exception {
        app.tap("拍照");
        app.follow();
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File photo = File.createTempFile("photo", ".jpg");
        try (OutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        app.photo(photo);
    }

    static Intent attachmentsOf(AppDriver app, String busiNo) {
        // As record details opens it (its supplementary documents button).
        return new Intent(app.current, ListofattachmentsActivity.class).putExtra("busiNo", busiNo);
    }

    static final int BLUE = Color.rgb(30, 90, 200);
}
