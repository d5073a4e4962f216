/*
 * Callbacks through which HomeActivity receives the identity-type lookup result.
 */
package com.sylarix.er.a.kunlun.business.home;

import com.sylarix.er.a.kunlun.business.home.homeentity.IdTypeEntity;

public interface HomeView {

    void onIdTypeSuccess(IdTypeEntity idTypeEntity);

    void onIdTypeFail();
}
