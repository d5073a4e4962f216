/*
 * Wires ForgetActivity to its layout. The constructor looks up each view by id under a root view,
 * casts it and stores it in the activity's fields, and routes clicks on the two buttons to the
 * activity's onViewClicked. The button views are also kept here so that unbind can detach their
 * listeners and clear every bound field.
 */
package com.sylarix.er.a.kunlun.business.login.forget;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylarix.er.a.kunlun.R;

public class ForgetActivity_ViewBinding implements Unbinder {
  private ForgetActivity target;

  private View btnMessageCodeForgetView;
  private View btnSaveForgetView;

  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is missing or has the
    // wrong type, rather than leaving the field null.
    target.etPhoneNumberForget = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber_forget, "field 'etPhoneNumberForget'", EditText.class);
    target.etMessageCodeForget = Utils.findRequiredViewAsType(source, R.id.et_messageCode_forget, "field 'etMessageCodeForget'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_messageCode_forget, "field 'btnMessageCodeForget' and method 'onViewClicked'");
    target.btnMessageCodeForget = Utils.castView(view, R.id.btn_messageCode_forget, "field 'btnMessageCodeForget'", Button.class);
    btnMessageCodeForgetView = view;
    // The debouncing listener filters out rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etNewPasswordForget = Utils.findRequiredViewAsType(source, R.id.et_newPassword_forget, "field 'etNewPasswordForget'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save_forget, "field 'btnSaveForget' and method 'onViewClicked'");
    target.btnSaveForget = Utils.castView(view, R.id.btn_save_forget, "field 'btnSaveForget'", Button.class);
    btnSaveForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetActivity target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNumberForget = null;
    target.etMessageCodeForget = null;
    target.btnMessageCodeForget = null;
    target.etNewPasswordForget = null;
    target.btnSaveForget = null;

    btnMessageCodeForgetView.setOnClickListener(null);
    btnMessageCodeForgetView = null;
    btnSaveForgetView.setOnClickListener(null);
    btnSaveForgetView = null;
  }
}
