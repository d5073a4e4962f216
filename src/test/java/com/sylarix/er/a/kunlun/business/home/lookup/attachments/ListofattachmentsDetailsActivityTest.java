package com.sylarix.er.a.kunlun.business.home.lookup.attachments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;

import com.google.gson.JsonObject;
import com.sylarix.er.a.kunlun.AppDriver;
import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.business.home.lookup.LookUpSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListofattachmentsDetailsActivityTest {

    @Test
    public void showsTheStoredImagesAndReplacesOneWithAPhoto() throws Exception {
        AppDriver app = LookUpSupport.login();
        String busiNo = "1186000000000109";
        app.open(new Intent(app.current, ListofattachmentsDetailsActivity.class)
                .putExtra("busiNo", busiNo).putExtra("type", "01").putExtra("text", "投保人身份证件"));
        app.waitFor(() -> app.texts().contains(busiNo + "_01_1") && app.texts().contains(busiNo + "_01_2"), 5000);
        app.idle(300);

        View row = LookUpSupport.row(app, app.view("rv_listofattachments"), R.id.txt_item_title, busiNo + "_01_2");
        row.findViewById(R.id.img_listofattachmentsdetails).performClick();
        AttachmentsSupport.takePhoto(app, AttachmentsSupport.BLUE);

        String key = "attach/" + busiNo + "/" + busiNo + "_01_2.jpg";
        app.waitFor(() -> AppDriver.server.objects.containsKey(key), 5000);
        assertNotNull(BitmapFactory.decodeByteArray(AppDriver.server.objects.get(key), 0, AppDriver.server.objects.get(key).length));
        JsonObject stored = null;
        for (com.google.gson.JsonElement e : AppDriver.server.list("attachments")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(busiNo + "_01_2")) {
                stored = e.getAsJsonObject();
            }
        }
        assertEquals(key, stored.get("url").getAsString());
        assertEquals("2", stored.get("sort").getAsString());
    }
}
