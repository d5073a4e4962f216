/*
 * Finds a policy by scanning a QR code. The form starts the capture screen for a result, and the
 * capture screen is run with a picture chosen from storage that holds a QR code of a policy
 * number. Its result intent is handed back to the form, which then looks up the policy and fills
 * in the applicant.
 */
package com.sylarix.er.a.kunlun.business.home.newcontract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.google.zxing.activity.CaptureActivity;
import com.google.zxing.encoding.EncodingHandler;
import com.sylarix.er.a.kunlun.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * NATIVE graphics mode gives real Bitmap pixels, which both encoding the QR image and decoding it
 * from the file need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewContractScanTest {

    @Test
    public void scanningTheQrCodeOfAPolicyNumberFindsThatPolicy() throws Exception {
        AppDriver app = new AppDriver();
        NewContract form = PolicySteps.openFromHome(app, "agent01", false);
        app.click("ll_scanInsureNo_newContract");
        // Taking the intent also removes it from the started list, and the same intent is used
        // later as the request when the result is delivered.
        Intent scan = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());

        // The QR code is read from a picture chosen in the scanner.
        CaptureActivity capture = app.open(scan);
        // The QR code is drawn 400 pixels wide and saved as a PNG in the app's cache directory.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "policy-qr.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            EncodingHandler.createQRCode("NB2026000202", 400).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        app.click("btn_pick_pic");
        Intent pick = shadowOf(capture).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Hands back the PNG's file URI as the picked image; the capture screen decodes it and
        // finishes with the text under the extra "result".
        shadowOf(capture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertTrue(capture.isFinishing());
        assertEquals("NB2026000202", shadowOf(capture).getResultIntent().getStringExtra("result"));

        // Delivers the capture screen's result code and intent to the form as the answer to the
        // scan request.
        shadowOf(form).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        app.current = form;
        // The applicant name fills in only after the policy found through the scanned number has
        // loaded.
        app.waitFor(() -> "陈建国".equals(((TextView) app.view("et_applicantName_newContract")).getText().toString()), 5000);
        assertTrue(app.texts().contains("NB2026000202"));
    }
}
