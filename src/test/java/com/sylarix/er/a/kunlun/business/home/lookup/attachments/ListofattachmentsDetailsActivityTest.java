/*
 * Checks the stored-image details screen of one type. It lists each image by name, and tapping one
 * and taking a photo replaces that stored object and updates its entry. stored searches the
 * server's attachments list by name and returns null when none matches. The failing upload points
 * kunlun.host at an unreachable port only inside try and restores it in finally.
 */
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
        // Names follow {busiNo}_{type}_{n}, so 1186000000000109_01_2 is the second image of type
        // 01.
        app.waitFor(() -> app.texts().contains(busiNo + "_01_1") && app.texts().contains(busiNo + "_01_2"), 5000);
        app.idle(300);

        View row = LookUpSupport.row(app, app.view("rv_listofattachments"), R.id.txt_item_title, busiNo + "_01_2");
        row.findViewById(R.id.img_listofattachmentsdetails).performClick();
        AttachmentsSupport.takePhoto(app, AttachmentsSupport.BLUE);

        String key = "attach/" + busiNo + "/" + busiNo + "_01_2.jpg";
        app.waitFor(() -> AppDriver.server.objects.containsKey(key), 5000);
        // Decoding the stored bytes shows that an actual image was sent under the key.
        assertNotNull(BitmapFactory.decodeByteArray(AppDriver.server.objects.get(key), 0, AppDriver.server.objects.get(key).length));
        // The entry is reported once its upload has succeeded.
        app.waitFor(() -> key.equals(stored(busiNo + "_01_2").get("url").getAsString()), 5000);
        // The replaced entry keeps sort 2, matching the image's number in its name.
        assertEquals("2", stored(busiNo + "_01_2").get("sort").getAsString());

        // An upload that fails leaves the stored entry as it was.
        String url = stored(busiNo + "_01_1").get("url").getAsString();
        try {
            System.setProperty("kunlun.host", "http://127.0.0.1:1/");
            row = LookUpSupport.row(app, app.view("rv_listofattachments"), R.id.txt_item_title, busiNo + "_01_1");
            row.findViewById(R.id.img_listofattachmentsdetails).performClick();
            AttachmentsSupport.takePhoto(app, AttachmentsSupport.BLUE);
            // The failure has no event to wait for, so a fixed second lets it run its course.
            app.idle(1000);
        } finally {
            System.setProperty("kunlun.host", AppDriver.server.url());
        }
        assertEquals(url, stored(busiNo + "_01_1").get("url").getAsString());
    }

    private static JsonObject stored(String name) {
        for (com.google.gson.JsonElement e : AppDriver.server.list("attachments")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
