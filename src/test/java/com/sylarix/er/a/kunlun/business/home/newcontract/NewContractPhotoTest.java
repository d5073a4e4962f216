package com.sylarix.er.a.kunlun.business.home.newcontract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.gson.JsonObject;
import com.sylarix.er.a.kunlun.AppDriver;
import com.sylarix.er.a.kunlun.utils.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class NewContractPhotoTest {

    @Test
    public void aCredentialPhotoIsZippedUploadedAndSavedWithThePolicy() throws Exception {
        AppDriver app = new AppDriver();
        NewContract form = PolicySteps.openFromHome(app, "agent01", false);
        String number = "MP" + System.currentTimeMillis();
        PolicySteps.enterByHand(app, number, "周婷", "320106198802153426", "1102", "800");

        // The camera writes the photo where the app asked it to.
        app.click("ll_photo_item_insured_newContract");
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri target = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File dir = new File(CommonUtils.getAppFileDir(form, "aiRecorder"), "credentialNewContractPath/" + number);
        Files.write(new File(dir, target.getLastPathSegment()).toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);

        app.click("btn_save_newContract");
        app.waitFor(() -> app.texts().contains("  保存成功  "), 8000);
        assertTrue(AppDriver.server.calls.contains("api/interface/qcloud/getSign"));
        assertTrue(AppDriver.server.objects.containsKey("attach/" + number + "/" + number + ".zip"));
        JsonObject saved = AppDriver.server.find("policies", "contNo", number);
        assertEquals("attach/" + number + "/" + number + ".zip", saved.get("attachCloudPath").getAsString());
        JsonObject attach = saved.getAsJsonArray("attachList").get(0).getAsJsonObject();
        assertEquals(target.getLastPathSegment(), attach.get("attachName").getAsString());
        assertEquals("2", attach.get("attachType").getAsString());
    }
}
