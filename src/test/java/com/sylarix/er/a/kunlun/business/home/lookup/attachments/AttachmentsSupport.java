package com.sylarix.er.a.kunlun.business.home.lookup.attachments;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.sylarix.er.a.kunlun.AppDriver;
import com.sylarix.er.a.kunlun.utils.CommonUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;

/** Takes a photo as the person would: the picture-source popup, 拍照, and the camera writing its file. */
final class AttachmentsSupport {

    private AttachmentsSupport() {
    }

    /** Chooses 拍照 in the popup the app shows, writes a JPEG where the camera was told to and returns the result. */
    static void takePhoto(AppDriver app, int color) throws Exception {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (pop == null || !pop.isShowing()) {
            throw new AssertionError("no picture-source popup");
        }
        // FileProvider keeps the roots it read in a static cache, but each test has its own files folder:
        // cleared before and after, so neither this nor a later test meets another test's folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        click(pop.getContentView(), "拍照");
        ((Map<?, ?>) cache.get(null)).clear();
        ShadowActivity.IntentForResult camera = shadowOf(app.current).getNextStartedActivityForResult();
        if (camera == null || !MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.intent.getAction())) {
            throw new AssertionError("camera not opened");
        }
        // The camera writes its picture to the address it was given.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // The camera app writes through the FileProvider address; here the file behind it is written directly
        // (aiRecorder/attachmentImg/<name>, as Utils.takePhoto makes it).
        File photo = new File(CommonUtils.getAppFileDir(app.current, "aiRecorder").getAbsolutePath() + File.separator + "attachmentImg", output.getLastPathSegment());
        try (OutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(app.current).receiveResult(camera.intent, Activity.RESULT_OK, null);
        app.idle(100);
    }

    static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no " + text);
        }
        v.performClick();
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Intent attachmentsOf(AppDriver app, String busiNo) {
        // As record details opens it (its supplementary documents button).
        return new Intent(app.current, ListofattachmentsActivity.class).putExtra("busiNo", busiNo);
    }

    static final int BLUE = Color.rgb(30, 90, 200);
}
