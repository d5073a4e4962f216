package com.sylarix.er.a.kunlun.business.home.newcontract;

import com.sylarix.er.a.kunlun.AppDriver;

/** Steps the new-policy tests share: log in through the login screen and open a new policy from Home. */
class PolicySteps {

    /** Logs in as user and opens NewContract in local (remote=false) or remote mode from Home. */
    static NewContract openFromHome(AppDriver app, String user, boolean remote) {
        app.launch();
        app.type("et_username_login", user);
        app.type("et_password_login", "123456");
        app.click("btn_login");
        app.waitFor(() -> app.follow() != null, 5000);
        app.click("home_build_contract_policy_linear_layout");
        app.click(remote ? "btn_remote" : "btn_local");
        return (NewContract) app.follow();
    }

    /** Types a policy number into the number dialog and waits until the search has answered. */
    static void findByNumber(AppDriver app, String number) {
        int calls = AppDriver.server.calls.size();
        app.click("btn_applicantNo_contract");
        app.type("et_orderNo", number);
        app.click("btn_confirm");
        app.waitFor(() -> AppDriver.server.calls.size() > calls, 5000);
        app.idle(300);
    }
}
