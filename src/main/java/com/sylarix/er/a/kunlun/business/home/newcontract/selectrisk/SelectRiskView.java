/*
 * Callbacks through which the presenter hands the activity a risk-list result or a failure.
 */
package com.sylarix.er.a.kunlun.business.home.newcontract.selectrisk;

import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.RiskRetEntity;

public interface SelectRiskView {
    void onRiskListDataSuccess(RiskRetEntity retEntity);
    void onRiskListDataFail();
}
