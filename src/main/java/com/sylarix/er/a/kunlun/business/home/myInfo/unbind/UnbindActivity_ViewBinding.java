/*
 * Connects UnbindActivity's annotated fields to views found under a source view and sends clicks
 * on both buttons to onViewClicked. unbind() undoes all of it. The one-argument constructor
 * searches the window's decor view. Each lookup throws an exception naming the field if the id is
 * missing or has the wrong type.
 */
package com.sylarix.er.a.kunlun.business.home.myInfo.unbind;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylarix.er.a.kunlun.R;

public class UnbindActivity_ViewBinding implements Unbinder {
  private UnbindActivity target;

  /**
   * Both button views are kept here, so unbind can detach their listeners even after the
   * activity's fields are nulled.
   */
  private View btnMessageCodeView;
  private View btCommitView;

  public UnbindActivity_ViewBinding(UnbindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UnbindActivity_ViewBinding(final UnbindActivity target, View source) {
    this.target = target;

    View view;
    target.etPhoneNumberUnbind = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber_unbind, "field 'etPhoneNumberUnbind'", EditText.class);
    target.etMessageCodeUnbind = Utils.findRequiredViewAsType(source, R.id.et_messageCode_unbind, "field 'etMessageCodeUnbind'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_messageCode_unbind, "field 'btnMessageCodeUnbind' and method 'onViewClicked'");
    target.btnMessageCodeUnbind = Utils.castView(view, R.id.btn_messageCode_unbind, "field 'btnMessageCodeUnbind'", Button.class);
    btnMessageCodeView = view;
    // DebouncingOnClickListener drops taps that arrive while an earlier click is still being
    // handled, which limits double submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPasswordUnbind = Utils.findRequiredViewAsType(source, R.id.et_password_unbind, "field 'etPasswordUnbind'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_commit_unbind, "field 'btCommitUnbind' and method 'onViewClicked'");
    target.btCommitUnbind = Utils.castView(view, R.id.bt_commit_unbind, "field 'btCommitUnbind'", Button.class);
    btCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UnbindActivity target = this.target;
    // target is read and then nulled before any cleanup, so a second call throws instead of
    // running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNumberUnbind = null;
    target.etMessageCodeUnbind = null;
    target.btnMessageCodeUnbind = null;
    target.etPasswordUnbind = null;
    target.btCommitUnbind = null;

    // Removing the listeners stops the buttons from keeping references to the activity after
    // unbinding.
    btnMessageCodeView.setOnClickListener(null);
    btnMessageCodeView = null;
    btCommitView.setOnClickListener(null);
    btCommitView = null;
  }
}
