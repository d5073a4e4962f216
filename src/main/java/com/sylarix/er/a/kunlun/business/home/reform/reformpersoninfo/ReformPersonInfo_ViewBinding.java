/*
 * Implements ButterKnife's Unbinder for ReformPersonInfo: the constructor looks up each view under
 * a root view and stores it in the target's fields, and unbind later clears them. Twelve of these
 * views also get a DebouncingOnClickListener that forwards to target.onViewClicked, so that one
 * method handles every click and must tell them apart by the view it is passed. The clickable
 * views are also kept in this object's own fields so unbind can detach their listeners. Binding
 * happens once in the constructor, and unbind may be called only once afterwards.
 */
package com.sylarix.er.a.kunlun.business.home.reform.reformpersoninfo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylarix.er.a.kunlun.R;

public class ReformPersonInfo_ViewBinding implements Unbinder {
  /**
   * The bound target. It is set in the constructor and nulled by unbind, which uses it to detect a
   * second call.
   */
  private ReformPersonInfo target;

  /**
   * Each of these view fields holds one view that got a click listener, so unbind can remove that
   * listener later; views without listeners need no such field.
   */
  private View view7f090198;

  private View view7f090213;

  private View view7f0901d1;

  private View view7f0901cd;

  private View view7f0901cf;

  private View view7f0901f3;

  private View view7f0901ef;

  private View view7f0901f1;

  private View view7f090344;

  private View view7f09009b;

  private View view7f090081;

  private View view7f090211;

  /**
   * Binds against the target's window decor view, so each id is searched across the whole window.
   */
  public ReformPersonInfo_ViewBinding(ReformPersonInfo target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for each id. Each lookup throws if the id is missing, and the
   * quoted text names the field and method in that error. Views are bound in a fixed order, so a
   * failure stops binding partway and leaves the earlier fields set.
   */
  public ReformPersonInfo_ViewBinding(final ReformPersonInfo target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view across lookup, cast and listener setup.
    View view;
    // Clickable views are first found untyped and then cast with castView, which fails if the view
    // is not an ImageView; the same view is stored both in the target and here.
    view = Utils.findRequiredView(source, R.id.iv_back_reformPersonInfo, "field 'ivBackReformPersonInfo' and method 'onViewClicked'");
    target.ivBackReformPersonInfo = Utils.castView(view, R.id.iv_back_reformPersonInfo, "field 'ivBackReformPersonInfo'", ImageView.class);
    view7f090198 = view;
    // The listener is an anonymous class that captures target, so the view keeps the target
    // reachable until unbind clears it. The clicked view is passed through so onViewClicked can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only display or take input are found and cast in one step, and get no listener
    // and no field here.
    target.tvReformNoReformPersonInfo = Utils.findRequiredViewAsType(source, R.id.tv_reformNo_reformPersonInfo, "field 'tvReformNoReformPersonInfo'", TextView.class);
    target.tvReformBusiNoReformPersonInfo = Utils.findRequiredViewAsType(source, R.id.tv_reformBusiNo_reformPersonInfo, "field 'tvReformBusiNoReformPersonInfo'", TextView.class);
    // Same find, cast, store and listen sequence as the back button; every clickable view shares
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_takePhoto_reformPersonInfo, "field 'llTakePhotoReformPersonInfo' and method 'onViewClicked'");
    target.llTakePhotoReformPersonInfo = Utils.castView(view, R.id.ll_takePhoto_reformPersonInfo, "field 'llTakePhotoReformPersonInfo'", LinearLayout.class);
    view7f090213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Applicant name is an EditText bound with no listener, while sex, birth and credential type
    // are TextViews whose matching ll_ LinearLayouts take the clicks.
    target.etApplicantNameReformPersonInfo = Utils.findRequiredViewAsType(source, R.id.et_applicantName_reformPersonInfo, "field 'etApplicantNameReformPersonInfo'", EditText.class);
    target.tvApplicantSexReformPersonInfo = Utils.findRequiredViewAsType(source, R.id.tv_applicantSex_reformPersonInfo, "field 'tvApplicantSexReformPersonInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_applicantSex_reformPersonInfo, "field 'llApplicantSexReformPersonInfo' and method 'onViewClicked'");
    target.llApplicantSexReformPersonInfo = Utils.castView(view, R.id.ll_applicantSex_reformPersonInfo, "field 'llApplicantSexReformPersonInfo'", LinearLayout.class);
    view7f0901d1 = view;
    // Each row gets its own listener object, though all of them call the same target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvApplicantBirthReformPersonInfo = Utils.findRequiredViewAsType(source, R.id.tv_applicantBirth_reformPersonInfo, "field 'tvApplicantBirthReformPersonInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_applicantBirth_reformPersonInfo, "field 'llApplicantBirthReformPersonInfo' and method 'onViewClicked'");
    target.llApplicantBirthReformPersonInfo = Utils.castView(view, R.id.ll_applicantBirth_reformPersonInfo, "field 'llApplicantBirthReformPersonInfo'", LinearLayout.class);
    view7f0901cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvApplicantCredentialsTypeReformPersonInfo = Utils.findRequiredViewAsType(source, R.id.tv_applicantCredentialsType_reformPersonInfo, "field 'tvApplicantCredentialsTypeReformPersonInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_applicantCredentialsType_reformPersonInfo, "field 'llApplicantCredentialsTypeReformPersonInfo' and method 'onViewClicked'");
    target.llApplicantCredentialsTypeReformPersonInfo = Utils.castView(view, R.id.ll_applicantCredentialsType_reformPersonInfo, "field 'llApplicantCredentialsTypeReformPersonInfo'", LinearLayout.class);
    view7f0901cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etApplicantCredentialsNoReformPersonInfo = Utils.findRequiredViewAsType(source, R.id.et_applicantCredentialsNo_reformPersonInfo, "field 'etApplicantCredentialsNoReformPersonInfo'", EditText.class);
    target.etApplicantAddressReformPersonInfo = Utils.findRequiredViewAsType(source, R.id.et_applicantAddress_reformPersonInfo, "field 'etApplicantAddressReformPersonInfo'", EditText.class);
    // The insured fields mirror the applicant fields above: name, credential number and address
    // are EditTexts, and sex, birth and credential type each pair a TextView with a clickable
    // LinearLayout.
    target.etInsuredNameReformPersonInfo = Utils.findRequiredViewAsType(source, R.id.et_insuredName_reformPersonInfo, "field 'etInsuredNameReformPersonInfo'", EditText.class);
    target.tvInsuredSexReformPersonInfo = Utils.findRequiredViewAsType(source, R.id.tv_insuredSex_reformPersonInfo, "field 'tvInsuredSexReformPersonInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_insuredSex_reformPersonInfo, "field 'llInsuredSexReformPersonInfo' and method 'onViewClicked'");
    target.llInsuredSexReformPersonInfo = Utils.castView(view, R.id.ll_insuredSex_reformPersonInfo, "field 'llInsuredSexReformPersonInfo'", LinearLayout.class);
    view7f0901f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInsuredBirthReformPersonInfo = Utils.findRequiredViewAsType(source, R.id.tv_insuredBirth_reformPersonInfo, "field 'tvInsuredBirthReformPersonInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_insuredBirth_reformPersonInfo, "field 'llInsuredBirthReformPersonInfo' and method 'onViewClicked'");
    target.llInsuredBirthReformPersonInfo = Utils.castView(view, R.id.ll_insuredBirth_reformPersonInfo, "field 'llInsuredBirthReformPersonInfo'", LinearLayout.class);
    view7f0901ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInsuredCredentialsTypeReformPersonInfo = Utils.findRequiredViewAsType(source, R.id.tv_insuredCredentialsType_reformPersonInfo, "field 'tvInsuredCredentialsTypeReformPersonInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_insuredCredentialsType_reformPersonInfo, "field 'llInsuredCredentialsTypeReformPersonInfo' and method 'onViewClicked'");
    target.llInsuredCredentialsTypeReformPersonInfo = Utils.castView(view, R.id.ll_insuredCredentialsType_reformPersonInfo, "field 'llInsuredCredentialsTypeReformPersonInfo'", LinearLayout.class);
    view7f0901f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etInsuredCredentialsNoReformPersonInfo = Utils.findRequiredViewAsType(source, R.id.et_insuredCredentialsNo_reformPersonInfo, "field 'etInsuredCredentialsNoReformPersonInfo'", EditText.class);
    target.etInsuredAddressReformPersonInfo = Utils.findRequiredViewAsType(source, R.id.et_insuredAddress_reformPersonInfo, "field 'etInsuredAddressReformPersonInfo'", EditText.class);
    // tvAddRisk is a TextView that takes clicks, unlike the other TextViews here.
    target.etRiskNameAddReformPersonInfo = Utils.findRequiredViewAsType(source, R.id.et_riskNameAdd_reformPersonInfo, "field 'etRiskNameAddReformPersonInfo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_addRisk_reformPersonInfo, "field 'tvAddRiskReformPersonInfo' and method 'onViewClicked'");
    target.tvAddRiskReformPersonInfo = Utils.castView(view, R.id.tv_addRisk_reformPersonInfo, "field 'tvAddRiskReformPersonInfo'", TextView.class);
    view7f090344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RecyclerView is only bound here; its adapter and items are not set.
    target.rvExtraRiskReformPersonInfo = Utils.findRequiredViewAsType(source, R.id.rv_extraRisk_reformPersonInfo, "field 'rvExtraRiskReformPersonInfo'", RecyclerView.class);
    // Save and edit are Buttons, and castView checks for Button, so a different widget under these
    // ids makes binding fail.
    view = Utils.findRequiredView(source, R.id.btn_save_reformPersonInfo, "field 'btnSaveReformPersonInfo' and method 'onViewClicked'");
    target.btnSaveReformPersonInfo = Utils.castView(view, R.id.btn_save_reformPersonInfo, "field 'btnSaveReformPersonInfo'", Button.class);
    view7f09009b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_reformPersonInfo, "field 'btnEditReformPersonInfo' and method 'onViewClicked'");
    target.btnEditReformPersonInfo = Utils.castView(view, R.id.btn_edit_reformPersonInfo, "field 'btnEditReformPersonInfo'", Button.class);
    view7f090081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last clickable view; after it the target holds all 28 bound fields.
    view = Utils.findRequiredView(source, R.id.ll_startRecord_reformPersonInfo, "field 'llStartRecordReformPersonInfo' and method 'onViewClicked'");
    target.llStartRecordReformPersonInfo = Utils.castView(view, R.id.ll_startRecord_reformPersonInfo, "field 'llStartRecordReformPersonInfo'", LinearLayout.class);
    view7f090211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears everything the constructor set; a second call throws because target is already null.
   */
  @Override
  public void unbind() {
    ReformPersonInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so the check above catches any repeat call
    // even if a later step fails.
    this.target = null;

    // All 28 target fields are nulled so the target stops referencing the views after unbinding.
    target.ivBackReformPersonInfo = null;
    target.tvReformNoReformPersonInfo = null;
    target.tvReformBusiNoReformPersonInfo = null;
    target.llTakePhotoReformPersonInfo = null;
    target.etApplicantNameReformPersonInfo = null;
    target.tvApplicantSexReformPersonInfo = null;
    target.llApplicantSexReformPersonInfo = null;
    target.tvApplicantBirthReformPersonInfo = null;
    target.llApplicantBirthReformPersonInfo = null;
    target.tvApplicantCredentialsTypeReformPersonInfo = null;
    target.llApplicantCredentialsTypeReformPersonInfo = null;
    target.etApplicantCredentialsNoReformPersonInfo = null;
    target.etApplicantAddressReformPersonInfo = null;
    target.etInsuredNameReformPersonInfo = null;
    target.tvInsuredSexReformPersonInfo = null;
    target.llInsuredSexReformPersonInfo = null;
    target.tvInsuredBirthReformPersonInfo = null;
    target.llInsuredBirthReformPersonInfo = null;
    target.tvInsuredCredentialsTypeReformPersonInfo = null;
    target.llInsuredCredentialsTypeReformPersonInfo = null;
    target.etInsuredCredentialsNoReformPersonInfo = null;
    target.etInsuredAddressReformPersonInfo = null;
    target.etRiskNameAddReformPersonInfo = null;
    target.tvAddRiskReformPersonInfo = null;
    target.rvExtraRiskReformPersonInfo = null;
    target.btnSaveReformPersonInfo = null;
    target.btnEditReformPersonInfo = null;
    target.llStartRecordReformPersonInfo = null;

    // Each of the twelve listeners is removed before its field is dropped; without this the views
    // would still hold the listeners and, through them, the target.
    view7f090198.setOnClickListener(null);
    view7f090198 = null;
    view7f090213.setOnClickListener(null);
    view7f090213 = null;
    view7f0901d1.setOnClickListener(null);
    view7f0901d1 = null;
    view7f0901cd.setOnClickListener(null);
    view7f0901cd = null;
    view7f0901cf.setOnClickListener(null);
    view7f0901cf = null;
    view7f0901f3.setOnClickListener(null);
    view7f0901f3 = null;
    view7f0901ef.setOnClickListener(null);
    view7f0901ef = null;
    view7f0901f1.setOnClickListener(null);
    view7f0901f1 = null;
    view7f090344.setOnClickListener(null);
    view7f090344 = null;
    view7f09009b.setOnClickListener(null);
    view7f09009b = null;
    view7f090081.setOnClickListener(null);
    view7f090081 = null;
    view7f090211.setOnClickListener(null);
    view7f090211 = null;
  }
}
