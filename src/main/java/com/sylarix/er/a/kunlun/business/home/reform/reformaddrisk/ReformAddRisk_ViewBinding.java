/*
 * Binds the widgets of a form screen to fields of a ReformAddRisk activity and sends clicks on
 * eleven of them to its onViewClicked method. One constructor takes the activity and searches its
 * window's decor view. The other takes any root view, finds each id there and casts it to the
 * declared widget type before storing it on the target. For each clickable view it also keeps a
 * private reference and installs a debouncing listener. unbind undoes both steps and may run only
 * once per binding.
 */
package com.sylarix.er.a.kunlun.business.home.reform.reformaddrisk;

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

public class ReformAddRisk_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is set to null by unbind, which is how a repeated unbind is detected.
   */
  private ReformAddRisk target;

  /**
   * These eleven fields hold the views that received a click listener, so unbind can still remove
   * each listener after the target's own fields are nulled.
   */
  private View ivBackView;
  private View llApplicantSexView;
  private View llApplicantBirthView;
  private View llApplicantCredentialsTypeView;
  private View llInsuredSexView;
  private View llInsuredBirthView;
  private View llInsuredCredentialsTypeView;
  private View tvAddRiskView;
  private View btnSaveView;
  private View btnEditView;
  private View llStartRecordView;

  /**
   * Uses the activity's decor view as the search root, so the layout must already be set on the
   * window; otherwise the required lookups below find nothing and throw.
   */
  public ReformAddRisk_ViewBinding(ReformAddRisk target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id or a view of another type makes the ButterKnife
   * helpers throw IllegalStateException, so the layout and the field types on ReformAddRisk must
   * change together. The quoted description strings only feed those error messages.
   */
  public ReformAddRisk_ViewBinding(final ReformAddRisk target, View source) {
    this.target = target;

    // Reused for every clickable view, so the same found instance is both cast into the target
    // field and given the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_reformAddRisk, "field 'ivBackReformAddRisk' and method 'onViewClicked'");
    target.ivBackReformAddRisk = Utils.castView(view, R.id.iv_back_reformAddRisk, "field 'ivBackReformAddRisk'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener disables clicks after handling one until the main thread
    // re-enables them. Because that flag is shared by every such listener, a quick tap on a second
    // button in that window is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eleven listeners call the same onViewClicked, so the activity must tell the sources
        // apart from the view passed in.
        target.onViewClicked(v);
      }
    });
    // Plain display and input fields get no listener and so no private reference; unbind only
    // nulls them on the target.
    target.tvReformNoReformAddRisk = Utils.findRequiredViewAsType(source, R.id.tv_reformNo_reformAddRisk, "field 'tvReformNoReformAddRisk'", TextView.class);
    target.tvReformBusiNoReformAddRisk = Utils.findRequiredViewAsType(source, R.id.tv_reformBusiNo_reformAddRisk, "field 'tvReformBusiNoReformAddRisk'", TextView.class);
    target.etApplicantNameReformAddRisk = Utils.findRequiredViewAsType(source, R.id.et_applicantName_reformAddRisk, "field 'etApplicantNameReformAddRisk'", EditText.class);
    target.tvApplicantSexReformAddRisk = Utils.findRequiredViewAsType(source, R.id.tv_applicantSex_reformAddRisk, "field 'tvApplicantSexReformAddRisk'", TextView.class);
    // Each clickable row for sex, birth or credential type is bound as a LinearLayout, while its
    // matching TextView is bound as a separate field.
    view = Utils.findRequiredView(source, R.id.ll_applicantSex_reformAddRisk, "field 'llApplicantSexReformAddRisk' and method 'onViewClicked'");
    target.llApplicantSexReformAddRisk = Utils.castView(view, R.id.ll_applicantSex_reformAddRisk, "field 'llApplicantSexReformAddRisk'", LinearLayout.class);
    llApplicantSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvApplicantBirthReformAddRisk = Utils.findRequiredViewAsType(source, R.id.tv_applicantBirth_reformAddRisk, "field 'tvApplicantBirthReformAddRisk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_applicantBirth_reformAddRisk, "field 'llApplicantBirthReformAddRisk' and method 'onViewClicked'");
    target.llApplicantBirthReformAddRisk = Utils.castView(view, R.id.ll_applicantBirth_reformAddRisk, "field 'llApplicantBirthReformAddRisk'", LinearLayout.class);
    llApplicantBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvApplicantCredentialsTypeReformAddRisk = Utils.findRequiredViewAsType(source, R.id.tv_applicantCredentialsType_reformAddRisk, "field 'tvApplicantCredentialsTypeReformAddRisk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_applicantCredentialsType_reformAddRisk, "field 'llApplicantCredentialsTypeReformAddRisk' and method 'onViewClicked'");
    target.llApplicantCredentialsTypeReformAddRisk = Utils.castView(view, R.id.ll_applicantCredentialsType_reformAddRisk, "field 'llApplicantCredentialsTypeReformAddRisk'", LinearLayout.class);
    llApplicantCredentialsTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etApplicantCredentialsNoReformAddRisk = Utils.findRequiredViewAsType(source, R.id.et_applicantCredentialsNo_reformAddRisk, "field 'etApplicantCredentialsNoReformAddRisk'", EditText.class);
    target.etApplicantAddressReformAddRisk = Utils.findRequiredViewAsType(source, R.id.et_applicantAddress_reformAddRisk, "field 'etApplicantAddressReformAddRisk'", EditText.class);
    // The insured block repeats the applicant block with its own ids, so both sets of rows share
    // onViewClicked.
    target.etInsuredNameReformAddRisk = Utils.findRequiredViewAsType(source, R.id.et_insuredName_reformAddRisk, "field 'etInsuredNameReformAddRisk'", EditText.class);
    target.tvInsuredSexReformAddRisk = Utils.findRequiredViewAsType(source, R.id.tv_insuredSex_reformAddRisk, "field 'tvInsuredSexReformAddRisk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_insuredSex_reformAddRisk, "field 'llInsuredSexReformAddRisk' and method 'onViewClicked'");
    target.llInsuredSexReformAddRisk = Utils.castView(view, R.id.ll_insuredSex_reformAddRisk, "field 'llInsuredSexReformAddRisk'", LinearLayout.class);
    llInsuredSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvInsuredBirthReformAddRisk = Utils.findRequiredViewAsType(source, R.id.tv_insuredBirth_reformAddRisk, "field 'tvInsuredBirthReformAddRisk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_insuredBirth_reformAddRisk, "field 'llInsuredBirthReformAddRisk' and method 'onViewClicked'");
    target.llInsuredBirthReformAddRisk = Utils.castView(view, R.id.ll_insuredBirth_reformAddRisk, "field 'llInsuredBirthReformAddRisk'", LinearLayout.class);
    llInsuredBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvInsuredCredentialsTypeReformAddRisk = Utils.findRequiredViewAsType(source, R.id.tv_insuredCredentialsType_reformAddRisk, "field 'tvInsuredCredentialsTypeReformAddRisk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_insuredCredentialsType_reformAddRisk, "field 'llInsuredCredentialsTypeReformAddRisk' and method 'onViewClicked'");
    target.llInsuredCredentialsTypeReformAddRisk = Utils.castView(view, R.id.ll_insuredCredentialsType_reformAddRisk, "field 'llInsuredCredentialsTypeReformAddRisk'", LinearLayout.class);
    llInsuredCredentialsTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etInsuredCredentialsNoReformAddRisk = Utils.findRequiredViewAsType(source, R.id.et_insuredCredentialsNo_reformAddRisk, "field 'etInsuredCredentialsNoReformAddRisk'", EditText.class);
    target.etInsuredAddressReformAddRisk = Utils.findRequiredViewAsType(source, R.id.et_insuredAddress_reformAddRisk, "field 'etInsuredAddressReformAddRisk'", EditText.class);
    target.etRiskNameAddReformAddRisk = Utils.findRequiredViewAsType(source, R.id.et_riskNameAdd_reformAddRisk, "field 'etRiskNameAddReformAddRisk'", EditText.class);
    // Unlike the other TextViews bound here, the add-risk TextView is clickable.
    view = Utils.findRequiredView(source, R.id.tv_addRisk_reformAddRisk, "field 'tvAddRiskReformAddRisk' and method 'onViewClicked'");
    target.tvAddRiskReformAddRisk = Utils.castView(view, R.id.tv_addRisk_reformAddRisk, "field 'tvAddRiskReformAddRisk'", TextView.class);
    tvAddRiskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only stored on the target; this binding sets neither an adapter nor a layout manager on it.
    target.rvExtraRiskReformAddRisk = Utils.findRequiredViewAsType(source, R.id.rv_extraRisk_reformAddRisk, "field 'rvExtraRiskReformAddRisk'", RecyclerView.class);
    // Save and edit are ordinary Buttons and, like the other clickable views, reach onViewClicked
    // through the debouncing listener.
    view = Utils.findRequiredView(source, R.id.btn_save_reformAddRisk, "field 'btnSaveReformAddRisk' and method 'onViewClicked'");
    target.btnSaveReformAddRisk = Utils.castView(view, R.id.btn_save_reformAddRisk, "field 'btnSaveReformAddRisk'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_reformAddRisk, "field 'btnEditReformAddRisk' and method 'onViewClicked'");
    target.btnEditReformAddRisk = Utils.castView(view, R.id.btn_edit_reformAddRisk, "field 'btnEditReformAddRisk'", Button.class);
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last clickable view; its listener is also the last one removed in unbind.
    view = Utils.findRequiredView(source, R.id.ll_startRecord_reformAddRisk, "field 'llStartRecordReformAddRisk' and method 'onViewClicked'");
    target.llStartRecordReformAddRisk = Utils.castView(view, R.id.ll_startRecord_reformAddRisk, "field 'llStartRecordReformAddRisk'", LinearLayout.class);
    llStartRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the activity by nulling its 27 widget fields, then detaching the eleven listeners,
   * whose anonymous classes capture the target.
   */
  @Override
  public void unbind() {
    ReformAddRisk target = this.target;
    // A second call throws rather than silently repeating, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this before anything else makes any later unbind call fail the check above.
    this.target = null;

    // From here on the activity's widget fields are null, so any use of them after unbind sees
    // null.
    target.ivBackReformAddRisk = null;
    target.tvReformNoReformAddRisk = null;
    target.tvReformBusiNoReformAddRisk = null;
    target.etApplicantNameReformAddRisk = null;
    target.tvApplicantSexReformAddRisk = null;
    target.llApplicantSexReformAddRisk = null;
    target.tvApplicantBirthReformAddRisk = null;
    target.llApplicantBirthReformAddRisk = null;
    target.tvApplicantCredentialsTypeReformAddRisk = null;
    target.llApplicantCredentialsTypeReformAddRisk = null;
    target.etApplicantCredentialsNoReformAddRisk = null;
    target.etApplicantAddressReformAddRisk = null;
    target.etInsuredNameReformAddRisk = null;
    target.tvInsuredSexReformAddRisk = null;
    target.llInsuredSexReformAddRisk = null;
    target.tvInsuredBirthReformAddRisk = null;
    target.llInsuredBirthReformAddRisk = null;
    target.tvInsuredCredentialsTypeReformAddRisk = null;
    target.llInsuredCredentialsTypeReformAddRisk = null;
    target.etInsuredCredentialsNoReformAddRisk = null;
    target.etInsuredAddressReformAddRisk = null;
    target.etRiskNameAddReformAddRisk = null;
    target.tvAddRiskReformAddRisk = null;
    target.rvExtraRiskReformAddRisk = null;
    target.btnSaveReformAddRisk = null;
    target.btnEditReformAddRisk = null;
    target.llStartRecordReformAddRisk = null;

    // Setting the listener to null drops the view's reference to the anonymous listener, which
    // captures target; without it, a view that outlives the activity would keep the activity
    // reachable. The private reference is then dropped as well.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llApplicantSexView.setOnClickListener(null);
    llApplicantSexView = null;
    llApplicantBirthView.setOnClickListener(null);
    llApplicantBirthView = null;
    llApplicantCredentialsTypeView.setOnClickListener(null);
    llApplicantCredentialsTypeView = null;
    llInsuredSexView.setOnClickListener(null);
    llInsuredSexView = null;
    llInsuredBirthView.setOnClickListener(null);
    llInsuredBirthView = null;
    llInsuredCredentialsTypeView.setOnClickListener(null);
    llInsuredCredentialsTypeView = null;
    tvAddRiskView.setOnClickListener(null);
    tvAddRiskView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    llStartRecordView.setOnClickListener(null);
    llStartRecordView = null;
  }
}
