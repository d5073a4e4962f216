/*
 * Model for the about screen; it adds nothing to BaseModel and makes no requests.
 */
package com.sylarix.er.a.kunlun.business.home.myInfo.about;

import com.sylarix.er.a.kunlun.base.BaseModel;

public class AboutModel extends BaseModel{

    public AboutModel() {
        super();

    }
}
