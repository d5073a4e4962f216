/*
 * Connects a policy-row view holder to the views inside its row layout, and later releases them.
 * The constructor looks up each of twelve views by resource id inside the given row view, casts it
 * to the field's type and stores it on the holder. unbind drops the holder reference and sets all
 * those fields back to null. The holder reaches this constructor through ButterKnife.bind in its
 * own constructor, so the fields are filled before any row is bound. unbind may be called only
 * once per instance.
 */
package com.sylarix.er.a.kunlun.business.home.reform.reformpersoninfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylarix.er.a.kunlun.R;

public class ReformPersonPolicyListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. It becomes null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  private ReformPersonPolicyListAdapter.MyViewHolder target;

  public ReformPersonPolicyListAdapter$MyViewHolder_ViewBinding(
      ReformPersonPolicyListAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup searches only inside the row view passed in, so every row gets its own views. If
    // an id is absent or the view has another type, the lookup fails with an error that quotes the
    // field description given as the last text argument.
    target.tvSerialNoItemRvPolicylistReformPerson = Utils.findRequiredViewAsType(source, R.id.tv_serialNo_item_rv_policylist_reformPerson, "field 'tvSerialNoItemRvPolicylistReformPerson'", TextView.class);
    target.tvPolicyNoItemRvPolicylistReformPerson = Utils.findRequiredViewAsType(source, R.id.tv_policyNo_item_rv_policylist_reformPerson, "field 'tvPolicyNoItemRvPolicylistReformPerson'", TextView.class);
    target.ivExpandItemRvPolicylistReformPerson = Utils.findRequiredViewAsType(source, R.id.iv_expand_item_rv_policylist_reformPerson, "field 'ivExpandItemRvPolicylistReformPerson'", ImageView.class);
    target.llSerialNoItemRvPolicylistReformPerson = Utils.findRequiredViewAsType(source, R.id.ll_serialNo_item_rv_policylist_reformPerson, "field 'llSerialNoItemRvPolicylistReformPerson'", LinearLayout.class);
    target.tvNameItemRvPolicylistReformPerson = Utils.findRequiredViewAsType(source, R.id.tv_name_item_rv_policylist_reformPerson, "field 'tvNameItemRvPolicylistReformPerson'", TextView.class);
    target.tvCredentialTypeItemRvPolicylistReformPerson = Utils.findRequiredViewAsType(source, R.id.tv_credentialType_item_rv_policylist_reformPerson, "field 'tvCredentialTypeItemRvPolicylistReformPerson'", TextView.class);
    target.tvCredentialNoItemRvPolicylistReformPerson = Utils.findRequiredViewAsType(source, R.id.tv_credentialNo_item_rv_policylist_reformPerson, "field 'tvCredentialNoItemRvPolicylistReformPerson'", TextView.class);
    target.tvSexItemRvPolicylistReformPerson = Utils.findRequiredViewAsType(source, R.id.tv_sex_item_rv_policylist_reformPerson, "field 'tvSexItemRvPolicylistReformPerson'", TextView.class);
    target.tvBirthItemRvPolicylistReformPerson = Utils.findRequiredViewAsType(source, R.id.tv_birth_item_rv_policylist_reformPerson, "field 'tvBirthItemRvPolicylistReformPerson'", TextView.class);
    target.tvAddressItemRvPolicylistReformPerson = Utils.findRequiredViewAsType(source, R.id.tv_address_item_rv_policylist_reformPerson, "field 'tvAddressItemRvPolicylistReformPerson'", TextView.class);
    target.rvInsuredListReformPerson = Utils.findRequiredViewAsType(source, R.id.rv_insuredList_reformPerson, "field 'rvInsuredListReformPerson'", RecyclerView.class);
    target.llVisibleDetailItemRvPolicylistReformPerson = Utils.findRequiredViewAsType(source, R.id.ll_visibleDetail_item_rv_policylist_reformPerson, "field 'llVisibleDetailItemRvPolicylistReformPerson'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReformPersonPolicyListAdapter.MyViewHolder target = this.target;
    // A second call finds the reference already cleared and throws, rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the row views be released even while the holder object itself stays
    // reachable.
    target.tvSerialNoItemRvPolicylistReformPerson = null;
    target.tvPolicyNoItemRvPolicylistReformPerson = null;
    target.ivExpandItemRvPolicylistReformPerson = null;
    target.llSerialNoItemRvPolicylistReformPerson = null;
    target.tvNameItemRvPolicylistReformPerson = null;
    target.tvCredentialTypeItemRvPolicylistReformPerson = null;
    target.tvCredentialNoItemRvPolicylistReformPerson = null;
    target.tvSexItemRvPolicylistReformPerson = null;
    target.tvBirthItemRvPolicylistReformPerson = null;
    target.tvAddressItemRvPolicylistReformPerson = null;
    target.rvInsuredListReformPerson = null;
    target.llVisibleDetailItemRvPolicylistReformPerson = null;
  }
}
