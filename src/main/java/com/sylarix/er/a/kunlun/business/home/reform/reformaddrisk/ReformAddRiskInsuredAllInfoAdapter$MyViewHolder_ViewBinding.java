/*
 * Copies the views of one insured-person row into the holder's fields, and releases them again.
 * The constructor looks up each view of the row by its resource id under source and assigns it to
 * the holder. unbind drops the holder and every field reference it set. Both must run on one
 * instance, and unbind works only once after construction.
 */
package com.sylarix.er.a.kunlun.business.home.reform.reformaddrisk;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylarix.er.a.kunlun.R;

public class ReformAddRiskInsuredAllInfoAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private ReformAddRiskInsuredAllInfoAdapter.MyViewHolder target;

  public ReformAddRiskInsuredAllInfoAdapter$MyViewHolder_ViewBinding(
      ReformAddRiskInsuredAllInfoAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class.
    // The quoted field name appears only in that error message.
    target.tvNameItemInsuredAllInfoReformAddRisk = Utils.findRequiredViewAsType(source, R.id.tv_name_item_insuredAllInfo_reformAddRisk, "field 'tvNameItemInsuredAllInfoReformAddRisk'", TextView.class);
    target.tvCredentialTypeItemInsuredAllInfoReformAddRisk = Utils.findRequiredViewAsType(source, R.id.tv_credentialType_item_insuredAllInfo_reformAddRisk, "field 'tvCredentialTypeItemInsuredAllInfoReformAddRisk'", TextView.class);
    target.tvCredentialNoItemInsuredAllInfoReformAddRisk = Utils.findRequiredViewAsType(source, R.id.tv_credentialNo_item_insuredAllInfo_reformAddRisk, "field 'tvCredentialNoItemInsuredAllInfoReformAddRisk'", TextView.class);
    target.tvSexItemInsuredAllInfoReformAddRisk = Utils.findRequiredViewAsType(source, R.id.tv_sex_item_insuredAllInfo_reformAddRisk, "field 'tvSexItemInsuredAllInfoReformAddRisk'", TextView.class);
    target.tvBirthItemInsuredAllInfoReformAddRisk = Utils.findRequiredViewAsType(source, R.id.tv_birth_item_insuredAllInfo_reformAddRisk, "field 'tvBirthItemInsuredAllInfoReformAddRisk'", TextView.class);
    target.tvAddressItemInsuredAllInfoReformAddRisk = Utils.findRequiredViewAsType(source, R.id.tv_address_item_insuredAllInfo_reformAddRisk, "field 'tvAddressItemInsuredAllInfoReformAddRisk'", TextView.class);
    // The nested list showing this insured's risks. The adapter gives it a new inner adapter on
    // every bind.
    target.rvInsuredRiskReformAddRisk = Utils.findRequiredViewAsType(source, R.id.rv_insuredRisk_reformAddRisk, "field 'rvInsuredRiskReformAddRisk'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReformAddRiskInsuredAllInfoAdapter.MyViewHolder target = this.target;
    // A repeated call lands here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before releasing the views means a failure partway through still counts
    // as unbound.
    this.target = null;

    target.tvNameItemInsuredAllInfoReformAddRisk = null;
    target.tvCredentialTypeItemInsuredAllInfoReformAddRisk = null;
    target.tvCredentialNoItemInsuredAllInfoReformAddRisk = null;
    target.tvSexItemInsuredAllInfoReformAddRisk = null;
    target.tvBirthItemInsuredAllInfoReformAddRisk = null;
    target.tvAddressItemInsuredAllInfoReformAddRisk = null;
    target.rvInsuredRiskReformAddRisk = null;
  }
}
