/*
 * Saves a change of policyholder with a photo and follows it to the server: the order of the
 * signature, zip upload and save calls, the applicant read back, the photo inside the uploaded
 * zip, and the intent that starts its recording. takePhoto is shared with
 * ReformPersonInfoRulesTest, and both tests call it after the persons and the risk are filled.
 */
package com.sylarix.er.a.kunlun.business.home.reform.reformpersoninfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;

import com.google.gson.JsonObject;
import com.sylarix.er.a.kunlun.AppDriver;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.NewLocalRecord;
import com.sylarix.er.a.kunlun.business.home.reform.EndorsementSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipInputStream;

@RunWith(RobolectricTestRunner.class)
public class ReformPersonInfoTest {

    /**
     * NEW_APPLICANT replaces the policyholder. INSURED is the person the policy already has, which
     * the rules test uses as an unchanged policyholder.
     */
    static final String[] NEW_APPLICANT = {"刘建华", "男", "1990-01-01", "110102199001010038", "北京市西城区金融大街9号"};
    static final String[] INSURED = {"刘芳", "女", "1985-02-20", "110108198502200028", "北京市海淀区中关村大街27号"};

    /** Taps 拍摄证件照; the camera (the host) takes a picture into the place the app asked for and returns to the app. */
    static void takePhoto(AppDriver app) throws Exception {
        EndorsementSteps.click(app, "ll_takePhoto_reformPersonInfo");
        app.follow();
        // A 64 by 40 JPEG in a temp file is enough for the app to accept and zip; app.photo
        // delivers it as the camera's result.
        File photo = File.createTempFile("photo", ".jpg");
        try (OutputStream o = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        app.photo(photo);
    }

    @Test
    public void aNewPolicyholderWithAPhotoIsUploadedSavedReadBackAndRecorded() throws Exception {
        AppDriver app = new AppDriver();
        EndorsementSteps.openFromHome(app);
        EndorsementSteps.next(app, "投保人变更", "860120240000102", "300000001");
        app.follow();
        EndorsementSteps.fillPersons(app, "reformPersonInfo", NEW_APPLICANT, INSURED);
        EndorsementSteps.addRisk(app, "reformPersonInfo", "", 0);
        takePhoto(app);

        // Only calls after this count that match the three paths below are kept, so other calls in
        // between do not shift the order checked.
        int calls = AppDriver.server.calls.size();
        EndorsementSteps.click(app, "btn_save_reformPersonInfo");
        app.waitFor(() -> "保存成功，页面不可编辑".equals(ShadowToast.getTextOfLatestToast()), 8000);
        assertFalse(app.view("btn_save_reformPersonInfo").isEnabled());
        List<String> sent = new ArrayList<>();
        for (String call : AppDriver.server.calls.subList(calls, AppDriver.server.calls.size())) {
            if (call.contains("getSign") || call.endsWith(".zip") || call.contains("saveChangeAppntInfo")) {
                sent.add(call);
            }
        }
        // The upload signature comes first, then the zip named after the busiNo, then the save.
        assertEquals("api/interface/qcloud/getSign", sent.get(0));
        assertTrue(sent.get(1).endsWith("300000001.zip"));
        assertEquals("api/interface/appPOSCP/saveChangeAppntInfo", sent.get(2));

        JsonObject appnt = EndorsementSteps.readBack("860120240000102", "300000001").getAsJsonObject("appnt");
        assertEquals("刘建华", appnt.get("appntName").getAsString());
        assertEquals("110102199001010038", appnt.get("appntIdNo").getAsString());
        // The applicant's sex 男 is stored as 0.
        assertEquals("0", appnt.get("appntSex").getAsString());
        byte[] zip = null;
        // The zip is found among the stored objects by the busiNo in its key; its first entry must
        // be the photo.
        for (String key : AppDriver.server.objects.keySet()) {
            if (key.endsWith("300000001.zip")) {
                zip = AppDriver.server.objects.get(key);
            }
        }
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            assertTrue(in.getNextEntry().getName().endsWith(".jpg"));
        }

        EndorsementSteps.click(app, "ll_startRecord_reformPersonInfo");
        // The start-record dialog appears only after a request, so the wait comes before picking.
        app.waitFor(() -> EndorsementSteps.showing("自己介绍"), 5000);
        EndorsementSteps.pick("自己介绍");
        Intent record = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewLocalRecord.class.getName(), record.getComponent().getClassName());
        assertEquals("ReformPersonInfo", record.getStringExtra("fromWhere"));
        // Choosing 自己介绍 sends speed 0 with isAudio false, unlike the speech choices in the
        // add-risk test.
        assertEquals("0", record.getStringExtra("speed"));
        assertFalse(record.getBooleanExtra("isAudio", true));
        assertEquals("300000001", record.getStringExtra("busiNo"));
        assertEquals("CP", record.getStringExtra("subRecordType"));
    }
}
