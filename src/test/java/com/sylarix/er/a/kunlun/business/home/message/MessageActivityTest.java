/*
 * Exercises the messages screen against the stub server. It covers paging a seeded user's messages
 * from Home and the empty view for a user with none. It also covers tapping a message, which opens
 * details only for non-archived records the user owns. MessageSupport builds users, record copies
 * and messages in the stub data, logs in, and opens the screen once its first page has been
 * requested. It also taps rows. rows reads the adapter's item count, which the tests poll while
 * pages load.
 */
package com.sylarix.er.a.kunlun.business.home.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.sylarix.er.a.kunlun.AppDriver;
import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.business.home.HomeActivity;
import com.sylarix.er.a.kunlun.business.home.detail.DetailActivity;

import com.sylarix.er.a.kunlun.business.home.message.entity.RecyclerItemDataMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    /**
     * Counts the adapter's items rather than laid-out child views, so off-screen rows are
     * included.
     */
    private static int rows(MessageActivity a) {
        return ((RecyclerView) a.findViewById(R.id.rv_messageActivity)).getAdapter().getItemCount();
    }

    @Test
    public void pagesThroughTheUsersMessagesFromHome() throws Exception {
        AppDriver app = new AppDriver();
        app.launch();
        app.type("et_username_login", "agent01");
        app.type("et_password_login", "123456");
        app.click("btn_login");
        // Polls until login has queued the next activity start; follow must then land on Home.
        app.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000);
        assertTrue(app.follow() instanceof HomeActivity);
        // agent01 has 12 messages in the data file: two pages.
        app.click("home_message_image_view");
        MessageActivity a = (MessageActivity) app.follow();
        // Pages hold 10 rows, so the 12 messages split into 10 and then 2.
        app.waitFor(() -> rows(a) == 10, 5000);
        List<RecyclerItemDataMessage> shown = ((MessageAdapter) ((RecyclerView) a.findViewById(R.id.rv_messageActivity)).getAdapter()).getData();
        // Row 0 carries the latest date, so the list runs newest first. Row 3 shows two business
        // numbers joined by a comma.
        assertEquals("2026-12-13 12:21:00", shown.get(0).getDateTime());
        assertEquals("TB202612010001,TB202612010002", shown.get(3).getBusiNum());
        assertEquals("KH10000003", shown.get(1).getBusiNum());

        SmartRefreshLayout refresh = a.findViewById(R.id.smartLayout_messageActivity);
        // autoLoadMore asks for page two. Both waits are needed before scrolling: one for the data
        // to reach 12 and one for the layout to leave its loading state.
        refresh.autoLoadMore();
        app.waitFor(() -> ((MessageAdapter) ((RecyclerView) a.findViewById(R.id.rv_messageActivity)).getAdapter()).getData().size() == 12, 5000);
        app.waitFor(() -> refresh.getState() == RefreshState.None, 5000);
        // The second page's last row can be scrolled to and shows the oldest message.
        RecyclerView rv = a.findViewById(R.id.rv_messageActivity);
        rv.scrollToPosition(11);
        // Measuring and laying out at 720 x 1280 by hand binds a holder for position 11, which
        // findViewHolderForAdapterPosition can then return.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        assertEquals("2026-12-06 09:10:00", ((TextView) rv.findViewHolderForAdapterPosition(11).itemView
                .findViewById(R.id.message_recycler_item_time_text)).getText().toString());
        // The short second page was the last one: no third page is asked for.
        int calls = AppDriver.server.calls.size();
        // Loading more after the 2-row page must send no getMessageInfo request; the 500 ms idle
        // gives a stray request time to appear.
        refresh.autoLoadMore();
        app.idle(500);
        assertTrue(!AppDriver.server.calls.subList(calls, AppDriver.server.calls.size()).contains("api/interface/appMessage/getMessageInfo"));
        // A refresh reloads from page one, so the count drops from 12 back to 10 and the list
        // stays shown.
        refresh.autoRefresh();
        app.waitFor(() -> refresh.getState() == RefreshState.None && rows(a) == 10, 5000);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rv_messageActivity).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_noData_MessageActivity).getVisibility());
    }

    /**
     * A fresh user has no messages, so the first page is empty and the no-data view replaces the
     * list.
     */
    @Test
    public void aUserWithoutMessagesSeesTheEmptyView() throws Exception {
        AppDriver app = new AppDriver();
        MessageSupport.login(MessageSupport.newUser());
        MessageActivity a = MessageSupport.openMessages(app);
        assertEquals(0, rows(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_noData_MessageActivity).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rv_messageActivity).getVisibility());
        assertTrue(app.texts().contains("暂无消息"));
    }

    /**
     * Three copies of records, in states L, LK and A, each get a message. State L must open
     * details with recordMode 1, LK with recordMode 2, and A must be refused.
     */
    @Test
    public void openingAMessageOpensDetailsOnlyForRecordsToMend() throws Exception {
        AppDriver app = new AppDriver();
        String user = MessageSupport.newUser();
        String local = MessageSupport.copyRecord("R202612010001", user, "L");
        String remote = MessageSupport.copyRecord("R202612020002", user, "LK");
        String archived = MessageSupport.copyRecord("R202612030003", user, "A");
        MessageSupport.addMessage(user, local, "2026-12-15 09:00:00");
        MessageSupport.addMessage(user, remote, "2026-12-15 10:00:00");
        MessageSupport.addMessage(user, archived, "2026-12-15 11:00:00");
        MessageSupport.login(user);
        MessageActivity a = MessageSupport.openMessages(app);
        assertEquals(3, rows(a));

        MessageSupport.tapMessage(app, a, local);
        // getNextStartedActivity removes the start it returns, so each tap below is checked only
        // against its own intent.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(local, next.getStringExtra("recordNo"));
        assertEquals("message", next.getStringExtra("from"));
        assertEquals(1, next.getIntExtra("recordMode", 0));

        // The remote recording's mode reaches the details screen as the int it reads.
        MessageSupport.tapMessage(app, a, remote);
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(remote, next.getStringExtra("recordNo"));
        assertEquals(2, next.getIntExtra("recordMode", 0));

        MessageSupport.tapMessage(app, a, archived);
        // For the archived record nothing is started; the only result is the refusal toast.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("该消息已归档，不允许查看。", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The message points at a record of the data file that was not copied to this user. The state
     * request fails, so nothing opens and the failure toast shows.
     */
    @Test
    public void aMessageAboutAnotherUsersRecordIsRefused() throws Exception {
        AppDriver app = new AppDriver();
        String user = MessageSupport.newUser();
        MessageSupport.addMessage(user, "R202612060006", "2026-12-15 09:00:00");
        MessageSupport.login(user);
        MessageActivity a = MessageSupport.openMessages(app);
        MessageSupport.tapMessage(app, a, "R202612060006");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("消息状态接口请求失败，请联系管理员。", ShadowToast.getTextOfLatestToast());
    }
}
