/*
 * Opens About from My info and waits for two things in turn. First, the app must request the QR
 * image from the stub server. Then the image view must hold a bitmap drawable at least 200 pixels
 * wide.
 */
package com.sylarix.er.a.kunlun.business.home.myInfo.about;

import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.sylarix.er.a.kunlun.AppDriver;
import com.sylarix.er.a.kunlun.business.home.myInfo.MyInfoSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsTheQrImageLoadedFromTheServer() throws Exception {
        AppDriver app = new AppDriver();
        MyInfoSession.openMyInfo(app, "agent01", "123456");
        app.click("ll_about_myInfoActivity");
        app.follow();
        AboutActivity about = (AboutActivity) app.current;
        // The path is matched anywhere in the server's call log, not only among calls made after
        // About opened.
        app.waitFor(() -> AppDriver.server.calls.contains("package/android/gl_prod.png"), 5000);
        app.waitFor(() -> {
            Drawable d = about.ivQRCodeAbout.getDrawable();
            // Requiring a bitmap of this width fails any drawable that is not a BitmapDrawable,
            // and any bitmap narrower than 200 pixels.
            return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() >= 200;
        }, 5000);
        assertTrue(about.ivQRCodeAbout.getDrawable() instanceof BitmapDrawable);
    }
}
