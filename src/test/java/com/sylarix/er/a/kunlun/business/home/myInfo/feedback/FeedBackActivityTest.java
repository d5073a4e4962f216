/*
 * Opens the feedback screen from My info for a new user. A commit with no text must show the
 * incomplete-form toast without sending a save request. The test then types text, checks the
 * character counter, commits, waits for the screen to finish, and looks up the stored entry in the
 * server's feedbacks list by the user's code.
 */
package com.sylarix.er.a.kunlun.business.home.myInfo.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylarix.er.a.kunlun.AppDriver;
import com.sylarix.er.a.kunlun.business.home.myInfo.MyInfoSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Test
    public void sendsFeedbackTheServerKeepsAndRefusesEmptyText() throws Exception {
        AppDriver app = new AppDriver();
        JsonObject user = MyInfoSession.newUser();
        MyInfoSession.openMyInfo(app, user.get("userCode").getAsString(), "123456");
        app.click("ll_feedback_myInfoActivity");
        app.follow();
        FeedBackActivity screen = (FeedBackActivity) app.current;

        // The baseline count limits the check below to requests caused by the empty commit.
        int calls = AppDriver.server.calls.size();
        app.click("btn_commit_feedback");
        assertEquals("请填写完整信息。", ShadowToast.getTextOfLatestToast());
        assertFalse(AppDriver.server.calls.subList(calls, AppDriver.server.calls.size())
                .contains("api/interface/appCustomerFeedback/saveFeedBackInfo"));

        app.type("et_content_feedback", "录制时语音播报偶尔中断，请排查。");
        // The counter shows typed length over a 500 limit; the sentence typed is 16 characters
        // long, punctuation included.
        assertTrue(app.texts().contains("16/500"));
        app.click("btn_commit_feedback");
        app.waitFor(screen::isFinishing, 5000);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject kept = null;
        // Goes through all stored feedbacks and keeps the last one whose userCode matches this
        // user.
        for (JsonElement e : AppDriver.server.list("feedbacks")) {
            if (e.getAsJsonObject().get("userCode").getAsString().equals(user.get("userCode").getAsString())) {
                kept = e.getAsJsonObject();
            }
        }
        assertEquals("录制时语音播报偶尔中断，请排查。", kept.get("content").getAsString());
    }
}
