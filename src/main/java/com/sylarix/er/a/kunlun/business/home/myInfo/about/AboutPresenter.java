/*
 * Presenter for the about screen; it declares nothing beyond what BasePresenter provides.
 */
package com.sylarix.er.a.kunlun.business.home.myInfo.about;

import com.sylarix.er.a.kunlun.base.BasePresenter;

public class AboutPresenter extends BasePresenter<AboutView, AboutModel> {

    public AboutPresenter() {
        super();
    }
}
