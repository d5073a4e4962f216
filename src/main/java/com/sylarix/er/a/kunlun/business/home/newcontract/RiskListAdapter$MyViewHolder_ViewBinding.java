/*
 * Binds the views of one risk row into the fields of RiskListAdapter.MyViewHolder, and clears them
 * again later. ButterKnife.bind in the holder's constructor creates this binding. The constructor
 * looks up each view by id under the row root and assigns it to the holder. unbind then nulls the
 * same fields and can succeed only once.
 */
package com.sylarix.er.a.kunlun.business.home.newcontract;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylarix.er.a.kunlun.R;

public class RiskListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled, kept so unbind knows what to clear. Null means the
   * binding was already released.
   */
  private RiskListAdapter.MyViewHolder target;

  /**
   * Every lookup is required. findRequiredViewAsType throws IllegalStateException if source lacks
   * the id or the view is not of the requested class, and it uses the quoted field text in the
   * message. The row layout must therefore contain all seventeen ids.
   */
  public RiskListAdapter$MyViewHolder_ViewBinding(RiskListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvRiskNameitemRiskNewContract = Utils.findRequiredViewAsType(source, R.id.tv_riskNameitem_risk_newContract, "field 'tvRiskNameitemRiskNewContract'", TextView.class);
    target.ivDeleteItemRiskNewContract = Utils.findRequiredViewAsType(source, R.id.iv_delete_item_risk_newContract, "field 'ivDeleteItemRiskNewContract'", ImageView.class);
    target.btnSplitPaymentItemRiskNewContract = Utils.findRequiredViewAsType(source, R.id.btn_splitPayment_item_risk_newContract, "field 'btnSplitPaymentItemRiskNewContract'", Button.class);
    target.btnAllPaymentItemRiskNewContract = Utils.findRequiredViewAsType(source, R.id.btn_allPayment_item_risk_newContract, "field 'btnAllPaymentItemRiskNewContract'", Button.class);
    target.etRiskPriceItemRiskNewContract = Utils.findRequiredViewAsType(source, R.id.et_riskPrice_item_risk_newContract, "field 'etRiskPriceItemRiskNewContract'", EditText.class);
    // Fetched as TextView to match the holder field's declared type. An EditText at this id would
    // also pass, because EditText extends TextView.
    target.etPaymentPeriodItemRiskNewContract = Utils.findRequiredViewAsType(source, R.id.et_paymentPeriod_item_risk_newContract, "field 'etPaymentPeriodItemRiskNewContract'", TextView.class);
    target.tvPaymentPeriodItemRiskNewContract = Utils.findRequiredViewAsType(source, R.id.tv_paymentPeriod_item_risk_newContract, "field 'tvPaymentPeriodItemRiskNewContract'", TextView.class);
    target.llPaymentPeriodItemRiskNewContract = Utils.findRequiredViewAsType(source, R.id.ll_paymentPeriod_item_risk_newContract, "field 'llPaymentPeriodItemRiskNewContract'", LinearLayout.class);
    target.llPaymentPeriodVisibeItemRiskNewContract = Utils.findRequiredViewAsType(source, R.id.ll_paymentPeriodVisible_item_risk_newContract, "field 'llPaymentPeriodVisibeItemRiskNewContract'", LinearLayout.class);
    target.etGuaranteePeriodItemRiskNewContract = Utils.findRequiredViewAsType(source, R.id.et_guaranteePeriod_item_risk_newContract, "field 'etGuaranteePeriodItemRiskNewContract'", EditText.class);
    target.tvGuaranteePeriodItemRiskNewContract = Utils.findRequiredViewAsType(source, R.id.tv_guaranteePeriod_item_risk_newContract, "field 'tvGuaranteePeriodItemRiskNewContract'", TextView.class);
    target.llGuaranteePeriodItemRiskNewContract = Utils.findRequiredViewAsType(source, R.id.ll_guaranteePeriod_item_risk_newContract, "field 'llGuaranteePeriodItemRiskNewContract'", LinearLayout.class);
    target.ethesitationPeriodItemRiskNewContract = Utils.findRequiredViewAsType(source, R.id.et_hesitationPeriod_item_risk_newContract, "field 'ethesitationPeriodItemRiskNewContract'", EditText.class);
    target.llExceptTitleDistrictItemRiskNewContract = Utils.findRequiredViewAsType(source, R.id.ll_exceptTitleDistrict_item_risk_newContract, "field 'llExceptTitleDistrictItemRiskNewContract'", LinearLayout.class);
    target.llVisibleItemRiskNewContract = Utils.findRequiredViewAsType(source, R.id.ll_visible_item_risk_newContract, "field 'llVisibleItemRiskNewContract'", LinearLayout.class);
    target.llSwitchShowItemRiskNewContract = Utils.findRequiredViewAsType(source, R.id.ll_switchShow_item_risk_newContract, "field 'llSwitchShowItemRiskNewContract'", LinearLayout.class);
    target.tvSwitchShowItemRiskNewContract = Utils.findRequiredViewAsType(source, R.id.tv_switchShow_item_risk_newContract, "field 'tvSwitchShowItemRiskNewContract'", TextView.class);
  }

  @Override
  public void unbind() {
    RiskListAdapter.MyViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding also lets go of the holder itself.
    this.target = null;

    // Nulls the same seventeen fields the constructor assigned. A view added to the binding must
    // be added in both places.
    target.tvRiskNameitemRiskNewContract = null;
    target.ivDeleteItemRiskNewContract = null;
    target.btnSplitPaymentItemRiskNewContract = null;
    target.btnAllPaymentItemRiskNewContract = null;
    target.etRiskPriceItemRiskNewContract = null;
    target.etPaymentPeriodItemRiskNewContract = null;
    target.tvPaymentPeriodItemRiskNewContract = null;
    target.llPaymentPeriodItemRiskNewContract = null;
    target.llPaymentPeriodVisibeItemRiskNewContract = null;
    target.etGuaranteePeriodItemRiskNewContract = null;
    target.tvGuaranteePeriodItemRiskNewContract = null;
    target.llGuaranteePeriodItemRiskNewContract = null;
    target.ethesitationPeriodItemRiskNewContract = null;
    target.llExceptTitleDistrictItemRiskNewContract = null;
    target.llVisibleItemRiskNewContract = null;
    target.llSwitchShowItemRiskNewContract = null;
    target.tvSwitchShowItemRiskNewContract = null;
  }
}
