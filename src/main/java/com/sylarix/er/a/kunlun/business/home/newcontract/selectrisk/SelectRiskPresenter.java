/*
 * Forwards a risk-list request to the model and routes its callback to the view. A response goes
 * to onRiskListDataSuccess and any error to onRiskListDataFail.
 */
package com.sylarix.er.a.kunlun.business.home.newcontract.selectrisk;

import com.sylarix.er.a.kunlun.base.BasePresenter;
import com.sylarix.er.a.kunlun.base.DealResponseInterface;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.RiskRetEntity;

public class SelectRiskPresenter extends BasePresenter<SelectRiskView, SelectRiskModel> {
    public void getRiskList(String selection, String planRiskCodeAndRiskName, String isPlanRisk) {
        mModel.getRiskList(selection, planRiskCodeAndRiskName, isPlanRisk, new DealResponseInterface<RiskRetEntity>() {
            @Override
            public void dealSuccess(RiskRetEntity iRetEntity) {
                mView.onRiskListDataSuccess(iRetEntity);
            }

            @Override
            public void dealException(Throwable error) {
                mView.onRiskListDataFail();
            }
        });
    }
}
