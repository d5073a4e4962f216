/*
 * Checks the record screen's room wiring without RemoteRecordRig. openRoom has the share screen
 * prepare a room on the stub server, builds SocketService by hand and registers its binder so the
 * screen's bindService reaches a socket that is already open, then opens RemoteRecord with one
 * point whose broadcastFlag is Y and aiCheckFlag is N. One test shows that start does nothing
 * until a second participant is counted; the other pushes an image message into the room and
 * checks that the screen's web view loads it.
 */
package com.sylarix.er.a.kunlun.business.home.record.remoterecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.IBinder;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.sylarix.er.a.kunlun.AppDriver;
import com.sylarix.er.a.kunlun.base.SocketService;
import com.sylarix.er.a.kunlun.business.home.record.remoterecord.trtc.widget.videolayout.TRTCVideoLayoutManager;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.NewLocalWordEntity;
import com.sylarix.er.a.kunlun.global.Constant;

import org.java_websocket.client.WebSocketClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class RemoteRecordTest {

    /** A room prepared on the stub server as the share screen does, and the record screen opened into it. */
    private RemoteRecord openRoom(AppDriver app, String recordNo) throws Exception {
        Constant.token = AppDriver.server.issueToken("agent01");
        RemoteShareActivity share = app.open(new Intent(RuntimeEnvironment.getApplication(), RemoteShareActivity.class)
                .putExtra("contNo", "P2024000102").putExtra("recordNo", recordNo).putExtra("modeType", "RM2"));
        // A non-null userSign is taken as the room setup having finished; roomId and sdkAppId are
        // read only after it.
        app.waitFor(() -> RemoteShareActivityTest.field(share, "userSign") != null, 5000);
        int room = (int) RemoteShareActivityTest.field(share, "roomId");
        // The system creates SocketService for the screen's bindService and hands over its binder.
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), SocketService.class)
                .putExtra("roomId", room + "").putExtra("userId", "agent01");
        // The service is created with the same intent whose component is later registered for
        // bindService, so the screen binds to this instance and its binder.
        SocketService service = Robolectric.buildService(SocketService.class, bind).create().get();
        IBinder binder = service.onBind(bind);
        // The socket opens in the background.
        app.waitFor(() -> ((WebSocketClient) RemoteShareActivityTest.field(service, "client")).isOpen(), 5000);
        // Registering only after the client is open means the screen never binds to a service
        // whose socket is still connecting.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(bind.getComponent(), binder);
        NewLocalWordEntity point = new Gson().fromJson("{\"recordNo\":\"" + recordNo + "\",\"pointId\":\"1\","
                + "\"pointName\":\"开场白\",\"talkContent\":\"您好，现在开始远程双录。\",\"checkType\":\"0\","
                + "\"broadcastFlag\":\"Y\",\"aiCheckFlag\":\"N\",\"pointMaxCheckTimes\":\"3\","
                + "\"currentPointAiCheckTimes\":\"0\"}", NewLocalWordEntity.class);
        ArrayList<NewLocalWordEntity> words = new ArrayList<>();
        words.add(point);
        // speechSpeed is "-1" here, unlike the rig's "5"; wordListData is passed as a serializable
        // ArrayList.
        return app.open(new Intent(RuntimeEnvironment.getApplication(), RemoteRecord.class)
                .putExtra("speechSpeed", "-1").putExtra("sdkAppId", (int) RemoteShareActivityTest.field(share, "sdkAppId"))
                .putExtra("userSign", (String) RemoteShareActivityTest.field(share, "userSign"))
                .putExtra("userId", "agent01").putExtra("roomId", room)
                .putExtra("contNo", "P2024000102").putExtra("recordNo", recordNo).putExtra("recordType", "1")
                .putExtra("subRecordType", "NB").putExtra("modeType", "RM2").putExtra("wordListData", words));
    }

    @Test
    public void startsOnlyWhenTheCustomerHasJoined() throws Exception {
        AppDriver app = new AppDriver();
        RemoteRecord record = openRoom(app, "RR0001");
        int room = (int) RemoteShareActivityTest.field(record, "roomId");
        app.click("remote_record_start_linear_layout");
        // With only the agent counted in the room, the start tap launches no activity for result.
        assertEquals(null, shadowOf(record).getNextStartedActivityForResult());
        new URL(AppDriver.server.url() + "remote/join?roomId=" + room + "&userId=customer01&role=2&location="
                + java.net.URLEncoder.encode("上海市浦东新区", "UTF-8")).openStream().close();
        // The stub's join adds the customer, so the layout's count reaches two.
        app.waitFor(() -> ((TRTCVideoLayoutManager) app.view("remote_record_trtc_view")).getCuntNo() >= 2, 5000);
        app.click("remote_record_start_linear_layout");
        // The second tap starts an activity for result, the screen-capture request, and the
        // location sent in the join URL then shows on screen.
        Intent capture = shadowOf(record).getNextStartedActivityForResult().intent;
        assertTrue(capture != null);
        app.waitFor(() -> app.texts().contains("上海市浦东新区"), 5000);
    }

    @Test
    public void showsTheFileTheCustomerReceivedOverTheSocket() throws Exception {
        AppDriver app = new AppDriver();
        RemoteRecord record = openRoom(app, "RR0002");
        int room = (int) RemoteShareActivityTest.field(record, "roomId");
        String file = AppDriver.server.url() + "files/js/image.html?src=policy.png";
        // A socket message of type image carries the file URL, and the screen loads that URL into
        // remoteRecord_wv_showFile.
        AppDriver.server.sendToRoom(String.valueOf(room), "{\"type\":\"image\",\"data\":\"" + file + "\"}");
        WebView web = app.view("remoteRecord_wv_showFile");
        app.waitFor(() -> file.equals(shadowOf(web).getLastLoadedUrl()), 5000);
    }
}
