/*
 * Opens HomeActivity and checks which screen each home entry starts. The helper next clicks a view
 * and takes the next started intent off Robolectric's queue, so each assertion sees only the
 * intent its own click produced. The new-contract entry starts nothing by itself. It offers local
 * and remote buttons, which both open NewContract with modeType 0 or 1, so the entry is clicked
 * again before each button.
 */
package com.sylarix.er.a.kunlun.business.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sylarix.er.a.kunlun.AppDriver;
import com.sylarix.er.a.kunlun.business.home.lookup.LookUpActivity;
import com.sylarix.er.a.kunlun.business.home.message.MessageActivity;
import com.sylarix.er.a.kunlun.business.home.myInfo.MyInfoActivity;
import com.sylarix.er.a.kunlun.business.home.newcontract.NewContract;
import com.sylarix.er.a.kunlun.business.home.reform.ReformActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        AppDriver app = new AppDriver();
        app.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        assertEquals(MyInfoActivity.class.getName(), next(app, "home_mine_image_view").getComponent().getClassName());
        assertEquals(MessageActivity.class.getName(), next(app, "home_message_image_view").getComponent().getClassName());
        assertEquals(ReformActivity.class.getName(), next(app, "home_build_preservation_policy_linear_layout").getComponent().getClassName());
        assertEquals(LookUpActivity.class.getName(), next(app, "home_business_policy_linear_layout").getComponent().getClassName());
        // Only a button in what this click shows starts NewContract; if the click itself had
        // started a screen, next would return that intent first.
        app.click("home_build_contract_policy_linear_layout");
        Intent local = next(app, "btn_local");
        assertEquals(NewContract.class.getName(), local.getComponent().getClassName());
        assertEquals(0, local.getIntExtra("modeType", -1));
        // Shows the choice again so its remote button can be clicked.
        app.click("home_build_contract_policy_linear_layout");
        assertEquals(1, next(app, "btn_remote").getIntExtra("modeType", -1));
    }

    /**
     * getNextStartedActivity removes the intent it returns, so consecutive calls never see the
     * same one twice.
     */
    private static Intent next(AppDriver app, String id) {
        app.click(id);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
