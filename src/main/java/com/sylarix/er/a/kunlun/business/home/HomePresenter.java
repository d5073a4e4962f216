/*
 * Links the home view to HomeModel. A parsed identity-type result is forwarded to onIdTypeSuccess,
 * and any exception goes to onIdTypeFail.
 */
package com.sylarix.er.a.kunlun.business.home;

import com.sylarix.er.a.kunlun.base.BasePresenter;
import com.sylarix.er.a.kunlun.base.DealResponseInterface;
import com.sylarix.er.a.kunlun.business.home.homeentity.IdTypeEntity;

/**
 * 描述：导航/个人信息类
 */

public class HomePresenter extends BasePresenter<HomeView, HomeModel> {

    /**
     * 获取证件类型接口
     */
    public void getIdTypeData() {

        mModel.getIdTypeData(new DealResponseInterface<IdTypeEntity>() {
            @Override
            public void dealSuccess(IdTypeEntity idTypeEntity) {
                mView.onIdTypeSuccess(idTypeEntity);
            }

            @Override
            public void dealException(Throwable ex) {
                mView.onIdTypeFail();
            }
        });
    }

}
