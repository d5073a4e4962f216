/*
 * Connects ChangePasswordActivity's three password fields and save button to the layout, sends
 * save clicks to onViewClicked, and unbind reverses this. The save button is looked up once and
 * used both as the field value and as the click source. It is kept in view2131296407 so its
 * listener can be removed.
 */
package com.sylarix.er.a.kunlun.business.home.myInfo.changepassword;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylarix.er.a.kunlun.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View view2131296407;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Searching starts from the window's decor view, so this must run after the activity's content
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etOldPasswordChangePassword = Utils.findRequiredViewAsType(source, R.id.et_oldPassword_changePassword, "field 'etOldPasswordChangePassword'", EditText.class);
    target.etNewPasswordChangePassword = Utils.findRequiredViewAsType(source, R.id.et_newPassword_changePassword, "field 'etNewPasswordChangePassword'", EditText.class);
    target.etNewPasswordConfirmChangePassword = Utils.findRequiredViewAsType(source, R.id.et_newPasswordConfirm_changePassword, "field 'etNewPasswordConfirmChangePassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save_changePassword, "field 'btnSaveChangePassword' and method 'onViewClicked'");
    target.btnSaveChangePassword = Utils.castView(view, R.id.btn_save_changePassword, "field 'btnSaveChangePassword'", Button.class);
    view2131296407 = view;
    // DebouncingOnClickListener drops taps that follow too closely, which limits duplicate change
    // requests from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before the fields, a second unbind throws instead of touching
    // views that are already cleared.
    this.target = null;

    target.etOldPasswordChangePassword = null;
    target.etNewPasswordChangePassword = null;
    target.etNewPasswordConfirmChangePassword = null;
    target.btnSaveChangePassword = null;

    view2131296407.setOnClickListener(null);
    view2131296407 = null;
  }
}
