/*
 * Drives the business lookup screen under Robolectric after a real login from LookUpSupport. It
 * checks the screen's three tabs, the rows each tab's list loads from the server, and when the
 * next button is shown. The first test walks the tabs in order and waits up to five seconds for
 * each newly selected list to have child views before searching it. The second test sets the
 * shared static Constant.resource and restores it in a finally block, so the value does not leak
 * out even when an assertion fails.
 */
package com.sylarix.er.a.kunlun.business.home.lookup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sylarix.er.a.kunlun.AppDriver;
import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.global.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LookUpActivityTest {

    @Test
    public void threeTabsEachWithItsListAndBackCloses() throws Exception {
        // openLookUp returns only once app.current is the LookUpActivity showing the first tab's
        // label, so the tab layout can be read at once.
        AppDriver app = LookUpSupport.openLookUp();
        TabLayout tabs = app.view("check_tab_layout");
        assertEquals(3, tabs.getTabCount());
        assertEquals("待上传", tabs.getTabAt(0).getText().toString());
        assertEquals("待补录", tabs.getTabAt(1).getText().toString());
        assertEquals("已上传", tabs.getTabAt(2).getText().toString());
        // Only a host app gets the next button.
        assertEquals(View.GONE, app.view("waiting_upload_next_text").getVisibility());
        // The first tab's list was already waited for by openLookUp, so its row text is checked
        // without a further wait.
        assertTrue(app.texts().contains("马超"));

        tabs.getTabAt(1).select();
        // The null check comes before the cast because the second tab's page and its RecyclerView
        // may not exist until the selection has been processed.
        app.waitFor(() -> app.view("additional_record_recycler_view") != null && ((RecyclerView) app.view("additional_record_recycler_view")).getChildCount() > 0, 5000);
        // row scrolls through every adapter position, so the name is found even when its row
        // starts off screen.
        assertNotNull(LookUpSupport.row(app, app.view("additional_record_recycler_view"), R.id.additional_record_recycler_item_name_text, "钱伟"));
        tabs.getTabAt(2).select();
        app.waitFor(() -> app.view("uploaded_recycler_view") != null && ((RecyclerView) app.view("uploaded_recycler_view")).getChildCount() > 0, 5000);
        assertNotNull(LookUpSupport.row(app, app.view("uploaded_recycler_view"), R.id.uploaded_recycler_item_name_text, "冯雪"));

        app.click("look_up_back_image_view");
        // The back image is expected to finish the lookup activity itself.
        assertTrue(app.current.isFinishing());
    }

    @Test
    public void aHostAppGetsTheNextButtonAfterRecording() throws Exception {
        AppDriver app = LookUpSupport.openLookUp();
        // Set only after openLookUp, so the login and the first lookup screen run with whatever
        // value the field had before; only the screen opened below sees "0".
        Constant.resource = "0";
        try {
            // As the recorder opens it when a recording is saved.
            app.open(new Intent(app.current, LookUpActivity.class).putExtra("nextButtonVisible", "true"));
            app.waitFor(() -> app.texts().contains("马超"), 5000);
            assertEquals(View.VISIBLE, app.view("waiting_upload_next_text").getVisibility());
            // With the next button shown, the first tab's delete action is hidden.
            assertEquals(View.GONE, app.view("waiting_upload_delete_text").getVisibility());
            app.click("waiting_upload_next_text");
            assertTrue(app.current.isFinishing());

            // Opened by the host without the extra: no next button.
            app.open(new Intent(app.current, LookUpActivity.class));
            assertEquals(View.GONE, app.view("waiting_upload_next_text").getVisibility());
            // Without the extra, the screen stays open after showing its list.
            assertFalse(app.current.isFinishing());
        } finally {
            // Restored to "1" even when an assertion above fails.
            Constant.resource = "1";
        }
    }
}
