/*
 * Tests JumpPage, the entry point another app calls with a Bundle describing a policy. The
 * listener appends each callback to `feedback`, so tests check both the order and the count of
 * outcomes through its toString. The first test follows a successful call into NewContract and
 * waits for the policy's details to fill its fields. The second test sends a call without a policy
 * number and then one with an unknown agent. It checks that both fail and that neither opens a
 * screen.
 */
package com.sylarix.er.a.kunlun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.sylarix.er.a.kunlun.business.home.newcontract.NewContract;
import com.sylarix.er.a.kunlun.global.Constant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JumpPageTest {

    /** The host app's screen that makes the call. */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Callbacks are recorded in arrival order, so "[fail, fail]" means exactly two failures and
     * nothing else.
     */
    private final List<String> feedback = new ArrayList<>();
    private final JumpPage.LoginFeedBackListener listener = new JumpPage.LoginFeedBackListener() {
        @Override
        public void onLoginSuccess() {
            feedback.add("success");
        }

        @Override
        public void onLoginFail() {
            feedback.add("fail");
        }
    };

    /**
     * jump stores the call's resource in the static Constant fields (the first test asserts "2").
     * Resetting them after each test keeps that value from leaking into later tests.
     */
    @After
    public void restoreSource() {
        Constant.resource = "1";
        Constant.isFlag = "N";
    }

    /**
     * Only the agent and the policy number vary between calls. The other fields are fixed, and
     * resource "2" is what the first test later finds in Constant.resource.
     */
    private static Bundle policyCall(String agent, String contNo) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "0");
        bundle.putString("agentCode", agent);
        bundle.putString("contNo", contNo);
        bundle.putString("recordType", "NB");
        bundle.putString("modeType", "LC");
        bundle.putString("resource", "2");
        bundle.putString("isFlag", "N");
        return bundle;
    }

    @Test
    public void aHostAppCallWithAPolicyNumberLogsInAndOpensThatPolicy() throws Exception {
        AppDriver app = new AppDriver();
        new JumpPage(host).jump(policyCall("agent01", "NB2026000202"), 0, listener);
        // Success is reported only after the call has been handled, so the test waits for the
        // callback instead of checking right after jump returns.
        app.waitFor(() -> feedback.contains("success"), 5000);
        // peek leaves the intent queued, so app.follow below opens this same screen.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(NewContract.class.getName(), started.getComponent().getClassName());
        // 0 is also what the home screen's local-recording button sends as modeType.
        assertEquals(0, started.getIntExtra("modeType", -1));
        NewContract screen = (NewContract) app.follow();
        // NewContract looks the policy up 2 s after it opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // The field fills only after the lookup answers, hence the wait on its text.
        app.waitFor(() -> "陈建国".equals(((TextView) app.view("et_applicantName_newContract")).getText().toString()), 5000);
        assertTrue(app.texts().contains("NB2026000202"));
        // This policy pays back cash value, so the premium-percentage item shows with its value.
        assertEquals("30", ((TextView) app.view("et_value_item_newContract")).getText().toString());
        // The host's resource "2" from the bundle is kept after the jump.
        assertEquals("2", Constant.resource);
    }

    @Test
    public void aCallMissingTheNumberOrWithAnUnknownAgentFails() throws Exception {
        AppDriver app = new AppDriver();
        // An empty policy number is rejected at once, with a toast and the fail callback, so no
        // wait is needed.
        new JumpPage(host).jump(policyCall("agent01", ""), 0, listener);
        assertEquals("传值不正确", ShadowToast.getTextOfLatestToast());
        assertEquals("[fail]", feedback.toString());

        // An unknown agent fails only later, so the test waits until a second entry is recorded.
        new JumpPage(host).jump(policyCall("nobody", "NB2026000202"), 0, listener);
        app.waitFor(() -> feedback.size() == 2, 5000);
        assertEquals("[fail, fail]", feedback.toString());
        // Neither failed call started an activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }
}
