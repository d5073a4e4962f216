/*
 * Opens the remote recording screen for one policy with a token issued for agent01. Once the app
 * has called the signature path, it checks the screen's title and greeting texts and two private
 * fields of the activity, read by reflection.
 */
package com.sylarix.er.a.kunlun.business.home.record.remoterecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sylarix.er.a.kunlun.AppDriver;
import com.sylarix.er.a.kunlun.global.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class RemoteShareActivityTest {

    @Test
    public void preparesTheRoomAndGetsTheAgentsSignature() throws Exception {
        AppDriver app = new AppDriver();
        // Set before the activity opens, so the requests the screen makes while it starts carry a
        // token issued for agent01.
        Constant.token = AppDriver.server.issueToken("agent01");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemoteShareActivity.class)
                .putExtra("contNo", "P2024000101").putExtra("recordNo", "RS0001").putExtra("modeType", "RM2");
        RemoteShareActivity share = app.open(intent);
        app.waitFor(() -> AppDriver.server.calls.contains("api/interface/index/getCheckSign"), 5000);
        // Gives the screen time to show the response after the call has been recorded.
        app.idle(300);
        assertTrue(app.texts().contains("投保单P2024000101远程双录"));
        assertTrue(app.texts().stream().anyMatch(t -> t.startsWith("尊敬的客户") && t.contains("P2024000101")));
        assertEquals("agent01", field(share, "userId"));
        assertEquals(1400000001, field(share, "sdkAppId"));
    }

    /**
     * Reads a field declared on the object's own class, private or not. getDeclaredField does not
     * look in superclasses, so an inherited field or a misspelt name fails the test with an
     * AssertionError.
     */
    static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
