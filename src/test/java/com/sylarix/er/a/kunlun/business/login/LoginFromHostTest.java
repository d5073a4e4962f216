/*
 * Checks that a call from a host app, given as JSON, logs in and opens the new-contract screen
 * with the named policy loaded. The JSON arrives either as the "params" extra of the launch intent
 * or as plain text on the clipboard. The login screen reads the clipboard after a delay, so the
 * tests advance the main looper by two seconds. seesPolicy holds the steps that all the successful
 * paths share. A last test checks that clipboard text holding the JSON's key words without being
 * JSON starts no screen.
 */
package com.sylarix.er.a.kunlun.business.login;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sylarix.er.a.kunlun.AppDriver;
import com.sylarix.er.a.kunlun.business.home.newcontract.NewContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The two ways a host app opens a policy through the login screen: the launch extra and the clipboard. */
@RunWith(RobolectricTestRunner.class)
public class LoginFromHostTest {

    /**
     * The host call as JSON; appBarcode is the policy number that seesPolicy looks for on the
     * contract screen.
     */
    private static final String CALL = "{\"userId\":\"agent01\",\"resource\":\"2\",\"type\":\"0\",\"appBarcode\":\"NB2026000101\","
            + "\"modeType\":\"LC\",\"isFlag\":\"N\",\"orgCode\":\"860101\",\"agentComCode\":\"AC01\",\"recordType\":\"NB\"}";

    /** Follows the login to NewContract and waits for the policy it names to show. */
    private static void seesPolicy(AppDriver app) {
        // peekNextStartedActivity leaves the intent in place, so follow() can still take it on the
        // next line.
        app.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000);
        assertTrue(app.follow() instanceof NewContract);
        // Advancing the main looper by two seconds lets delayed main-thread work run before the
        // form's fields are polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        app.waitFor(() -> "王芳".equals(((TextView) app.view("et_applicantName_newContract")).getText().toString()), 5000);
        assertTrue(app.texts().contains("NB2026000101"));
    }

    @Test
    public void theLaunchExtraParamsLogsInAndOpensThePolicy() throws Exception {
        AppDriver app = new AppDriver();
        // The JSON is passed as the "params" string extra of an explicit intent for the login
        // screen.
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("params", CALL);
        app.open(launch);
        seesPolicy(app);
    }

    @Test
    public void theJsonOnTheClipboardLogsInAndOpensThePolicyAndIsCleared() throws Exception {
        AppDriver app = new AppDriver();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("kunlun", CALL));
        app.launch();
        // The login screen reads the clipboard 2 s after it shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        seesPolicy(app);
        // A cleared clipboard still has a primary clip, but its first item has no text.
        assertNull(clipboard.getPrimaryClip().getItemAt(0).getText());
    }

    @Test
    public void aCallWithoutModeTypeOpensThePolicyToo() throws Exception {
        AppDriver app = new AppDriver();
        app.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("params", CALL.replace("\"modeType\":\"LC\",", "")));
        seesPolicy(app);
    }

    @Test
    public void clipboardTextWithTheCallsWordsThatIsNoJsonIsPassedOver() throws Exception {
        AppDriver app = new AppDriver();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The text contains the call's key names but is not JSON; it must not lead to a login or a
        // new screen.
        clipboard.setPrimaryClip(ClipData.newPlainText("note", "userId orgCode appBarcode recordType"));
        app.launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // The extra idle runs any work the clipboard read queued before the test checks that
        // nothing was started.
        app.idle(100);
        assertTrue(app.current instanceof LoginActivity);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }
}
