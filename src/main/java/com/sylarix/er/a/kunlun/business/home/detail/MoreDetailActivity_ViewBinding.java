/*
 * Fills MoreDetailActivity's annotated view fields by looking each one up by id under a root view,
 * and clears them again on unbind. The one-argument constructor uses the activity window's decor
 * view as that root; the two-argument one accepts any root. It keeps the activity in target until
 * unbind, which may be called only once.
 */
package com.sylarix.er.a.kunlun.business.home.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylarix.er.a.kunlun.R;

public class MoreDetailActivity_ViewBinding implements Unbinder {
  private MoreDetailActivity target;

  public MoreDetailActivity_ViewBinding(MoreDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoreDetailActivity_ViewBinding(MoreDetailActivity target, View source) {
    this.target = target;

    // Each ButterKnife lookup throws IllegalStateException, naming the quoted field in its
    // message, if the id is absent or the view has another type.
    target.moreDetailAppntNameTextView = Utils.findRequiredViewAsType(source, R.id.more_detail_appnt_name_text_view, "field 'moreDetailAppntNameTextView'", TextView.class);
    target.moreDetailAppntSexTextView = Utils.findRequiredViewAsType(source, R.id.more_detail_appnt_sex_text_view, "field 'moreDetailAppntSexTextView'", TextView.class);
    target.moreDetailAppntBirthdayTextView = Utils.findRequiredViewAsType(source, R.id.more_detail_appnt_time_text_view, "field 'moreDetailAppntBirthdayTextView'", TextView.class);
    target.moreDetailAppntIdentityTypeTextView = Utils.findRequiredViewAsType(source, R.id.more_detail_appnt_id_type_text_view, "field 'moreDetailAppntIdentityTypeTextView'", TextView.class);
    target.moreDetailAppntIdNoTextView = Utils.findRequiredViewAsType(source, R.id.more_detail_appnt_idNo_text_view, "field 'moreDetailAppntIdNoTextView'", TextView.class);
    target.moreDetailAppntAddressTextView = Utils.findRequiredViewAsType(source, R.id.more_detail_appnt_address_text_view, "field 'moreDetailAppntAddressTextView'", TextView.class);
    target.moreDetailInsuredInfoContainerLinearLayout = Utils.findRequiredViewAsType(source, R.id.more_detail_insured_info_container_linear_layout, "field 'moreDetailInsuredInfoContainerLinearLayout'", LinearLayout.class);
    target.ivApplicantMoreDetailActivity = Utils.findRequiredViewAsType(source, R.id.iv_applicant_moreDetailActivity, "field 'ivApplicantMoreDetailActivity'", ImageView.class);
  }

  @Override
  public void unbind() {
    MoreDetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to the views once it is unbound.
    target.moreDetailAppntNameTextView = null;
    target.moreDetailAppntSexTextView = null;
    target.moreDetailAppntBirthdayTextView = null;
    target.moreDetailAppntIdentityTypeTextView = null;
    target.moreDetailAppntIdNoTextView = null;
    target.moreDetailAppntAddressTextView = null;
    target.moreDetailInsuredInfoContainerLinearLayout = null;
    target.ivApplicantMoreDetailActivity = null;
  }
}
