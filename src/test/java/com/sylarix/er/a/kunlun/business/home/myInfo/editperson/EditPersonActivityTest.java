/*
 * Drives the edit-profile screen end to end through AppDriver against the shared stub server. Each
 * test logs a user in to My info, opens the edit screen, and waits for both its label text and the
 * org-list request. The first test fills every field through list dialogs and a date picker, and
 * supplies a JPEG as the camera result. It then saves and checks both the user record the server
 * holds and the uploaded image, and finally returns to Home to see My info show the new values.
 * The other tests check that an incomplete form is refused and that no update request is sent.
 */
package com.sylarix.er.a.kunlun.business.home.myInfo.editperson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;

import com.google.gson.JsonObject;
import com.sylarix.er.a.kunlun.AppDriver;
import com.sylarix.er.a.kunlun.business.home.HomeActivity;
import com.sylarix.er.a.kunlun.business.home.myInfo.MyInfoSession;
import com.sylarix.er.a.kunlun.global.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class EditPersonActivityTest {

    /**
     * Same as the three-argument open, with a fresh user from MyInfoSession.
     */
    private EditPersonActivity open(AppDriver app, HomeActivity[] home) throws Exception {
        return open(app, home, MyInfoSession.newUser());
    }

    /**
     * home is a one-element array so the caller also gets the HomeActivity that openMyInfo
     * returns; the first test makes it current again after the edit screen finishes. The wait
     * covers both the screen text and the org-list request, so the org dialog is not opened before
     * that reply has arrived.
     */
    private EditPersonActivity open(AppDriver app, HomeActivity[] home, JsonObject user) throws Exception {
        home[0] = MyInfoSession.openMyInfo(app, user.get("userCode").getAsString(), "123456");
        app.click("ll_changeInfo_myInfoActivity");
        app.follow();
        app.waitFor(() -> app.texts().contains("个人代理") && AppDriver.server.calls.contains("api/interface/index/getOrgList"), 5000);
        app.idle(200);
        return (EditPersonActivity) app.current;
    }

    /**
     * Clicks the item at this index in the most recent AlertDialog, such as the sex, channel or
     * organisation list.
     */
    private static void pick(int item) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    @Test
    public void savesTheProfileAndHeadPhotoAndMyInfoShowsThem() throws Exception {
        AppDriver app = new AppDriver();
        HomeActivity[] home = new HomeActivity[1];
        EditPersonActivity edit = open(app, home);
        // The server's own user object, found by Constant.Operator, so the assertions after saving
        // read what the update request wrote into it.
        JsonObject user = AppDriver.server.find("users", "userId", Constant.Operator);

        app.type("et_name_editPerson", "周晓明");
        app.click("ll_selectSex_editPerson");
        pick(1);
        app.click("ll_channel_editPerson");
        pick(2);
        app.click("ll_org_editPerson");
        pick(2);
        app.click("ll_qualificationDate_editPerson");
        // The assertion below expects the picker's result to be displayed as 2021-06-18.
        AppDriver.date(2021, 6, 18);
        app.idle(50);
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("女", "经纪代理", "广州分公司", "2021-06-18")));

        // The photo: the camera (the host) writes the picture where the app asked it to.
        app.click("iv_head_editPerson");
        // The head image starts an ACTION_IMAGE_CAPTURE intent for a result, and follow moves the
        // driver on from it.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(edit).peekNextStartedActivityForResult().intent.getAction());
        app.follow();
        // A 640x480 image filled with one colour and written as JPEG at quality 90 stands for the
        // camera's picture, which app.photo hands back.
        File photo = File.createTempFile("head", ".jpg");
        Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(30, 120, 200));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        app.photo(photo);

        app.click("tv_save_editPerson");
        // The screen finishes only after the upload and update succeed, so isFinishing marks the
        // end of saving.
        app.waitFor(edit::isFinishing, 5000);
        assertEquals("信息上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals("周晓明", user.get("agentName").getAsString());
        // The picks made above are stored as codes: sex item 1 as "1", channel item 2 as "03", and
        // org item 2 as "860301".
        assertEquals("1", user.get("agentSex").getAsString());
        assertEquals("03", user.get("channelCode").getAsString());
        assertEquals("860301", user.get("orgCode").getAsString());
        assertEquals("2021-06-18", user.get("isecDate").getAsString());
        String head = user.get("agentHeadImg").getAsString();
        assertTrue(head, head.startsWith(AppDriver.server.url() + "headImg/"));
        // Removing the server URL prefix from the head URL gives the key under which
        // server.objects holds the uploaded bytes.
        byte[] stored = AppDriver.server.objects.get(head.substring(AppDriver.server.url().length()));
        // FF D8 is the JPEG start-of-image marker, so the stored bytes are the JPEG that was
        // taken.
        assertTrue(stored[0] == (byte) 0xFF && stored[1] == (byte) 0xD8);

        // Seen again: My info opened anew from Home shows the saved name and organisation.
        app.current = home[0];
        app.click("home_mine_image_view");
        app.follow();
        app.waitFor(() -> app.texts().contains("周晓明") && app.texts().contains("广州分公司"), 5000);
    }

    @Test
    public void anIncompleteFormGivesTheCodesMessageAndSendsNothing() throws Exception {
        AppDriver app = new AppDriver();
        EditPersonActivity edit = open(app, new HomeActivity[1]);
        // An empty name alone is enough for the form check to refuse saving.
        app.type("et_name_editPerson", "");
        assertSaveRefused(app, edit);
    }

    /** Save gives the incomplete-form message, sends nothing and stays on the screen. */
    private static void assertSaveRefused(AppDriver app, EditPersonActivity edit) {
        // The call count before Save, so that only requests made by this click are searched.
        int calls = AppDriver.server.calls.size();
        app.click("tv_save_editPerson");
        // Gives any request that Save might send time to be recorded before the list is checked.
        app.idle(300);
        assertEquals("录入信息不完整，请重新录入后再试。", ShadowToast.getTextOfLatestToast());
        assertFalse(AppDriver.server.calls.subList(calls, AppDriver.server.calls.size()).contains("api/interface/userUpdateInfo"));
        assertFalse(edit.isFinishing());
    }

    @Test
    public void aProfileWithoutSexOrChannelAndNoOrgListOpensAndAsksForTheMissingCodes() throws Exception {
        AppDriver app = new AppDriver();
        JsonObject user = MyInfoSession.newUser();
        user.remove("agentSex");
        user.remove("channelCode");
        // The stub server is static and shared, so the original org-list handler is kept and
        // restored in finally, even when an assertion fails.
        StubServer.Handler orgs = AppDriver.server.handler("api/interface/index/getOrgList");
        AppDriver.server.openRoute("api/interface/index/getOrgList", req -> StubServer.ok(new JsonObject()));
        try {
            EditPersonActivity edit = open(app, new HomeActivity[1], user);
            assertTrue(app.texts().contains("女"));
            // A reply without a list is no error.
            assertFalse(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("数据异常"));
            assertSaveRefused(app, edit);
        } finally {
            AppDriver.server.openRoute("api/interface/index/getOrgList", orgs);
        }
    }
}
