/*
 * Binds the register screen's views to the fields of RegisterActivity and sends their clicks back
 * to it. The constructor looks up each view by id under a root view and stores it in the matching
 * activity field. For the seven clickable views, it also keeps the view here and attaches a
 * debouncing listener that calls target.onViewClicked. unbind reverses this: it nulls every
 * activity field it set and detaches those seven listeners. It may run only once per binding,
 * because a cleared target marks the binding as done.
 */
package com.sylarix.er.a.kunlun.business.login.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylarix.er.a.kunlun.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  private RegisterActivity target;

  /**
   * Kept so that unbind can detach this view's listener; the same holds for the six view fields
   * below.
   */
  private View messageCodeButtonView;

  private View registButtonView;

  private View queryAgentInfoButtonView;

  private View orgLayoutView;

  private View channelLayoutView;

  private View sexLayoutView;

  private View birthLayoutView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // activity window. The layout has to be set already, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field if the id is missing from
    // the layout or the view is not of the given class. A layout change that drops or retypes a
    // view therefore breaks binding here.
    target.etCompanyNameRegister = Utils.findRequiredViewAsType(source, R.id.et_companyName_register, "field 'etCompanyNameRegister'", TextView.class);
    // Clickable views are first found as a plain View, so the same object can be cast into the
    // activity field, kept in a binding field and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_org_register, "field 'llOrgRegster' and method 'onViewClicked'");
    target.llOrgRegster = Utils.castView(view, R.id.ll_org_register, "field 'llOrgRegster'", LinearLayout.class);
    orgLayoutView = view;
    // The debouncing listener drops clicks that arrive before the previous click's re-enable has
    // run, so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields like this one get no listener here and are only nulled again by unbind.
    target.tvOrgRegister = Utils.findRequiredViewAsType(source, R.id.tv_org_register, "field 'tvOrgRegister'", TextView.class);
    target.llMechanismRegster = Utils.findRequiredViewAsType(source, R.id.ll_mechanism_register, "field 'llMechanismRegster'", LinearLayout.class);
    target.etMechanismRegister = Utils.findRequiredViewAsType(source, R.id.et_mechanism_register, "field 'etMechanismRegister'", EditText.class);
    target.llIntermediaryRegster = Utils.findRequiredViewAsType(source, R.id.ll_intermediary_register, "field 'llIntermediaryRegster'", RelativeLayout.class);
    target.etiIntermediaryRegister = Utils.findRequiredViewAsType(source, R.id.et_intermediary_register, "field 'etiIntermediaryRegister'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_channel_register, "field 'llChannelRegister' and method 'onViewClicked'");
    target.llChannelRegister = Utils.castView(view, R.id.ll_channel_register, "field 'llChannelRegister'", LinearLayout.class);
    channelLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvChannelRegister = Utils.findRequiredViewAsType(source, R.id.tv_channel_register, "field 'tvChannelRegister'", TextView.class);
    // These two are bound as TextView, so the activity fields they fill must be declared as
    // TextView or a supertype of it.
    target.etNameRegister = Utils.findRequiredViewAsType(source, R.id.et_name_register, "field 'etNameRegister'", TextView.class);
    target.etIdNoRegister = Utils.findRequiredViewAsType(source, R.id.et_idNo_register, "field 'etIdNoRegister'", TextView.class);
    target.etOperatorRegister = Utils.findRequiredViewAsType(source, R.id.et_operator_register, "field 'etOperatorRegister'", EditText.class);
    target.etPhoneNumberRegister = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber_register, "field 'etPhoneNumberRegister'", EditText.class);
    target.etMessageCodeRegister = Utils.findRequiredViewAsType(source, R.id.et_messageCode_register, "field 'etMessageCodeRegister'", EditText.class);
    target.etPasswordRegister = Utils.findRequiredViewAsType(source, R.id.et_password_register, "field 'etPasswordRegister'", EditText.class);
    target.etConfirmPasswordRegister = Utils.findRequiredViewAsType(source, R.id.et_confirm_password_register, "field 'etConfirmPasswordRegister'", EditText.class);
    // The clickable views are also kept in this binding's own fields, so unbind can remove
    // their listeners after the target's fields are nulled.
    view = Utils.findRequiredView(source, R.id.btn_MessageCode_register, "field 'btnMessageCodeRegister' and method 'onViewClicked'");
    target.btnMessageCodeRegister = Utils.castView(view, R.id.btn_MessageCode_register, "field 'btnMessageCodeRegister'", Button.class);
    messageCodeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views go to the same onViewClicked, which has to tell them apart by the
        // clicked view.
        target.onViewClicked(p0);
      }
    });
    // The register button is bound the same way as the other clickable views; its click also goes
    // through onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_regist, "field 'btnRegist' and method 'onViewClicked'");
    target.btnRegist = Utils.castView(view, R.id.btn_regist, "field 'btnRegist'", Button.class);
    registButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex_register, "field 'llSexRegister' and method 'onViewClicked'");
    target.llSexRegister = Utils.castView(view, R.id.ll_sex_register, "field 'llSexRegister'", LinearLayout.class);
    sexLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSexRegister = Utils.findRequiredViewAsType(source, R.id.tv_sex_register, "field 'tvSexRegister'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_birth_register, "field 'llBirthRegister' and method 'onViewClicked'");
    target.llBirthRegister = Utils.castView(view, R.id.ll_birth_register, "field 'llBirthRegister'", LinearLayout.class);
    birthLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBirthRegister = Utils.findRequiredViewAsType(source, R.id.tv_birth_register, "field 'tvBirthRegister'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_queryAgentInfo_register, "field 'btnQueryAgentInfoRegister' and method 'onViewClicked'");
    target.btnQueryAgentInfoRegister = Utils.castView(view, R.id.btn_queryAgentInfo_register, "field 'btnQueryAgentInfoRegister'", Button.class);
    queryAgentInfoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each id is looked up independently from source, so the order of these lookups does not
    // affect the result; these last three views get no click handling.
    target.rvMechanismRegister = Utils.findRequiredViewAsType(source, R.id.rv_mechanism_register, "field 'rvMechanismRegister'", RecyclerView.class);
    target.rvIntermediaryRegister = Utils.findRequiredViewAsType(source, R.id.rv_intermediary_register, "field 'rvIntermediaryRegister'", RecyclerView.class);
    target.lltIntermediaryRegisters = Utils.findRequiredViewAsType(source, R.id.llt_intermediary_registers, "field 'lltIntermediaryRegisters'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call finds target already null and throws, so the owner has to call unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field loop keeps this binding marked as cleared even if a later
    // step fails.
    this.target = null;

    // After this, any activity code that reads these fields gets null, so it must not touch them
    // once the binding is released.
    target.etCompanyNameRegister = null;
    target.llOrgRegster = null;
    target.tvOrgRegister = null;
    target.llMechanismRegster = null;
    target.etMechanismRegister = null;
    target.llIntermediaryRegster = null;
    target.etiIntermediaryRegister = null;
    target.llChannelRegister = null;
    target.tvChannelRegister = null;
    target.etNameRegister = null;
    target.etIdNoRegister = null;
    target.etOperatorRegister = null;
    target.etPhoneNumberRegister = null;
    target.etMessageCodeRegister = null;
    target.etPasswordRegister = null;
    target.etConfirmPasswordRegister = null;
    target.btnMessageCodeRegister = null;
    target.btnRegist = null;
    target.llSexRegister = null;
    target.tvSexRegister = null;
    target.llBirthRegister = null;
    target.tvBirthRegister = null;
    target.btnQueryAgentInfoRegister = null;
    target.rvMechanismRegister = null;
    target.rvIntermediaryRegister = null;
    target.lltIntermediaryRegisters = null;

    // Listeners are removed through the views kept in this binding, because the activity fields
    // are already null at this point; each stored view is then dropped too.
    messageCodeButtonView.setOnClickListener(null);
    messageCodeButtonView = null;
    registButtonView.setOnClickListener(null);
    registButtonView = null;
    queryAgentInfoButtonView.setOnClickListener(null);
    queryAgentInfoButtonView = null;
    orgLayoutView.setOnClickListener(null);
    orgLayoutView = null;
    channelLayoutView.setOnClickListener(null);
    channelLayoutView = null;
    sexLayoutView.setOnClickListener(null);
    sexLayoutView = null;
    birthLayoutView.setOnClickListener(null);
    birthLayoutView = null;
  }
}
