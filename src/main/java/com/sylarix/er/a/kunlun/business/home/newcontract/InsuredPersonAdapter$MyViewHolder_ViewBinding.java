/*
 * Connects each view field of InsuredPersonAdapter.MyViewHolder to its view in an inflated row,
 * and later clears those fields again. ButterKnife.bind in the holder's constructor runs this
 * constructor once per holder. It looks up every view under the row's root and assigns it to the
 * matching holder field. unbind reverses this by nulling the same fields. It can succeed only once
 * per binding, because the first call clears the stored target.
 */
package com.sylarix.er.a.kunlun.business.home.newcontract;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylarix.er.a.kunlun.R;

public class InsuredPersonAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled in. It stays set until unbind, and null afterwards marks
   * the bindings as cleared.
   */
  private InsuredPersonAdapter.MyViewHolder target;

  /**
   * Looks up each id under source. findRequiredViewAsType throws if an id is absent or the view is
   * not of the requested class, so a layout missing any of these views fails when the row holder
   * is created rather than when the field is first used.
   */
  public InsuredPersonAdapter$MyViewHolder_ViewBinding(InsuredPersonAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The quoted text names the holder field in the error raised when this lookup fails.
    target.tvOrderByNameItemInsuredNewContract = Utils.findRequiredViewAsType(source, R.id.tv_orderByName_item_insured_newContract, "field 'tvOrderByNameItemInsuredNewContract'", TextView.class);
    target.ivSpandItemInsuredNewContract = Utils.findRequiredViewAsType(source, R.id.iv_spand_item_insured_newContract, "field 'ivSpandItemInsuredNewContract'", ImageView.class);
    target.llSpandItemInsuredNewContract = Utils.findRequiredViewAsType(source, R.id.ll_spand_item_insured_newContract, "field 'llSpandItemInsuredNewContract'", LinearLayout.class);
    target.ivDeleteItemInsuredNewContract = Utils.findRequiredViewAsType(source, R.id.iv_delete_item_insured_newContract, "field 'ivDeleteItemInsuredNewContract'", ImageView.class);
    target.llSameApplicantItemInsuredNewContract = Utils.findRequiredViewAsType(source, R.id.ll_sameApplicant_item_insured_newContract, "field 'llSameApplicantItemInsuredNewContract'", LinearLayout.class);
    target.llPhotoItemInsuredNewContract = Utils.findRequiredViewAsType(source, R.id.ll_photo_item_insured_newContract, "field 'llPhotoItemInsuredNewContract'", LinearLayout.class);
    target.tvRemoteNoticeItemInsuredNewContract = Utils.findRequiredViewAsType(source, R.id.tv_remoteNotice_item_insured_newContract, "field 'tvRemoteNoticeItemInsuredNewContract'", TextView.class);
    target.etEnsuredNameItemNewContract = Utils.findRequiredViewAsType(source, R.id.et_ensuredName_item_newContract, "field 'etEnsuredNameItemNewContract'", EditText.class);
    target.tvCredentialsTypeItemNewContract = Utils.findRequiredViewAsType(source, R.id.tv_credentialsType_item_newContract, "field 'tvCredentialsTypeItemNewContract'", TextView.class);
    target.llCredentialsTypeItemNewContract = Utils.findRequiredViewAsType(source, R.id.ll_credentialsType_item_newContract, "field 'llCredentialsTypeItemNewContract'", LinearLayout.class);
    target.etCredentialsNoItemNewContract = Utils.findRequiredViewAsType(source, R.id.et_credentialsNo_item_newContract, "field 'etCredentialsNoItemNewContract'", EditText.class);
    target.tvSexItemNewContract = Utils.findRequiredViewAsType(source, R.id.tv_sex_item_newContract, "field 'tvSexItemNewContract'", TextView.class);
    target.llSexItemNewContract = Utils.findRequiredViewAsType(source, R.id.ll_sex_item_newContract, "field 'llSexItemNewContract'", LinearLayout.class);
    target.tvBirthItemNewContract = Utils.findRequiredViewAsType(source, R.id.tv_birth_item_newContract, "field 'tvBirthItemNewContract'", TextView.class);
    target.llBirthItemNewContract = Utils.findRequiredViewAsType(source, R.id.ll_birth_item_newContract, "field 'llBirthItemNewContract'", LinearLayout.class);
    target.etRiskNameAddNewContract = Utils.findRequiredViewAsType(source, R.id.et_riskNameAdd_newContract, "field 'etRiskNameAddNewContract'", EditText.class);
    target.tvAddRiskNewContract = Utils.findRequiredViewAsType(source, R.id.tv_addRisk_newContract, "field 'tvAddRiskNewContract'", TextView.class);
    // This field is filled from the add-value id, so the field name and the id differ; the
    // holder's @BindView annotation on the field uses the same id.
    target.etRiskNameAddValueContract = Utils.findRequiredViewAsType(source, R.id.et_addValue_item_newContract, "field 'etRiskNameAddValueContract'", EditText.class);
    target.tvAddValueNewContract = Utils.findRequiredViewAsType(source, R.id.tv_addValue_newContract, "field 'tvAddValueNewContract'", TextView.class);
    // The nested list of risks is bound as a plain RecyclerView here; its layout manager and
    // adapter are attached later, in onBindViewHolder.
    target.rvRiskNewContract = Utils.findRequiredViewAsType(source, R.id.rv_risk_newContract, "field 'rvRiskNewContract'", RecyclerView.class);
    target.llDetailItemEnsuredNewContract = Utils.findRequiredViewAsType(source, R.id.ll_detail_item_ensured_newContract, "field 'llDetailItemEnsuredNewContract'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local first, so the field can be marked cleared before the views are
    // nulled through the local.
    InsuredPersonAdapter.MyViewHolder target = this.target;
    // A second unbind on the same binding stops here with IllegalStateException and changes
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, in the same order, so the holder no longer references
    // the row's views.
    target.tvOrderByNameItemInsuredNewContract = null;
    target.ivSpandItemInsuredNewContract = null;
    target.llSpandItemInsuredNewContract = null;
    target.ivDeleteItemInsuredNewContract = null;
    target.llSameApplicantItemInsuredNewContract = null;
    target.llPhotoItemInsuredNewContract = null;
    target.tvRemoteNoticeItemInsuredNewContract = null;
    target.etEnsuredNameItemNewContract = null;
    target.tvCredentialsTypeItemNewContract = null;
    target.llCredentialsTypeItemNewContract = null;
    target.etCredentialsNoItemNewContract = null;
    target.tvSexItemNewContract = null;
    target.llSexItemNewContract = null;
    target.tvBirthItemNewContract = null;
    target.llBirthItemNewContract = null;
    target.etRiskNameAddNewContract = null;
    target.tvAddRiskNewContract = null;
    target.etRiskNameAddValueContract = null;
    target.tvAddValueNewContract = null;
    target.rvRiskNewContract = null;
    target.llDetailItemEnsuredNewContract = null;
  }
}
