/*
 * Fills and clears the view fields of one risk row in the insured risk list. The constructor finds
 * each text view and linear layout by resource id under source and assigns it to the holder.
 * unbind releases the holder and all ten references. unbind must follow construction and may run
 * only once, because a second call throws.
 */
package com.sylarix.er.a.kunlun.business.home.reform.reformaddrisk;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylarix.er.a.kunlun.R;

public class ReformAddRiskInsuredRiskAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Target holder. Setting it to null in unbind is the marker that the bindings are gone.
   */
  private ReformAddRiskInsuredRiskAdapter.MyViewHolder target;

  public ReformAddRiskInsuredRiskAdapter$MyViewHolder_ViewBinding(
      ReformAddRiskInsuredRiskAdapter.MyViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the quoted field name
    // in its message. The row layout must therefore contain all ten views.
    target.tvRiskNameItemInsuredRiskReformAddRisk = Utils.findRequiredViewAsType(source, R.id.tv_riskName_item_insuredRisk_reformAddRisk, "field 'tvRiskNameItemInsuredRiskReformAddRisk'", TextView.class);
    target.tvSplitOrAllItemInsuredRiskReformAddRisk = Utils.findRequiredViewAsType(source, R.id.tv_splitOrAll_item_insuredRisk_reformAddRisk, "field 'tvSplitOrAllItemInsuredRiskReformAddRisk'", TextView.class);
    target.tvPricePeriodItemInsuredRiskReformAddRisk = Utils.findRequiredViewAsType(source, R.id.tv_pricePeriod_item_insuredRisk_reformAddRisk, "field 'tvPricePeriodItemInsuredRiskReformAddRisk'", TextView.class);
    // The price, payment type, payment period and guarantee period text views each have a matching
    // LinearLayout, fetched right after them.
    target.llPricePeriodItemInsuredRiskReformAddRisk = Utils.findRequiredViewAsType(source, R.id.ll_pricePeriod_item_insuredRisk_reformAddRisk, "field 'llPricePeriodItemInsuredRiskReformAddRisk'", LinearLayout.class);
    target.tvPaymentTypeItemInsuredRiskReformAddRisk = Utils.findRequiredViewAsType(source, R.id.tv_paymentType_item_insuredRisk_reformAddRisk, "field 'tvPaymentTypeItemInsuredRiskReformAddRisk'", TextView.class);
    target.llPaymentTypeItemInsuredRiskReformAddRisk = Utils.findRequiredViewAsType(source, R.id.ll_paymentType_item_insuredRisk_reformAddRisk, "field 'llPaymentTypeItemInsuredRiskReformAddRisk'", LinearLayout.class);
    target.tvPaymentPeriodItemInsuredRiskReformAddRisk = Utils.findRequiredViewAsType(source, R.id.tv_paymentPeriod_item_insuredRisk_reformAddRisk, "field 'tvPaymentPeriodItemInsuredRiskReformAddRisk'", TextView.class);
    target.llPaymentPeriodItemInsuredRiskReformAddRisk = Utils.findRequiredViewAsType(source, R.id.ll_paymentPeriod_item_insuredRisk_reformAddRisk, "field 'llPaymentPeriodItemInsuredRiskReformAddRisk'", LinearLayout.class);
    target.tvGuaranteePeriodItemInsuredRiskReformAddRisk = Utils.findRequiredViewAsType(source, R.id.tv_guaranteePeriod_item_insuredRisk_reformAddRisk, "field 'tvGuaranteePeriodItemInsuredRiskReformAddRisk'", TextView.class);
    target.llGuaranteePeriodItemInsuredRiskReformAddRisk = Utils.findRequiredViewAsType(source, R.id.ll_guaranteePeriod_item_insuredRisk_reformAddRisk, "field 'llGuaranteePeriodItemInsuredRiskReformAddRisk'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied into a local first so the field can be cleared before the holder's references are
    // released.
    ReformAddRiskInsuredRiskAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every reference lets the row's views be collected even while the holder object
    // itself still lives.
    target.tvRiskNameItemInsuredRiskReformAddRisk = null;
    target.tvSplitOrAllItemInsuredRiskReformAddRisk = null;
    target.tvPricePeriodItemInsuredRiskReformAddRisk = null;
    target.llPricePeriodItemInsuredRiskReformAddRisk = null;
    target.tvPaymentTypeItemInsuredRiskReformAddRisk = null;
    target.llPaymentTypeItemInsuredRiskReformAddRisk = null;
    target.tvPaymentPeriodItemInsuredRiskReformAddRisk = null;
    target.llPaymentPeriodItemInsuredRiskReformAddRisk = null;
    target.tvGuaranteePeriodItemInsuredRiskReformAddRisk = null;
    target.llGuaranteePeriodItemInsuredRiskReformAddRisk = null;
  }
}
