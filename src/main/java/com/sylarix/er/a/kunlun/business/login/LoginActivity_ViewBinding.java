/*
 * Wires LoginActivity's views by id. For each id it looks up the required view, casts it and
 * stores it in the matching activity field. The six clickable views get a
 * DebouncingOnClickListener that forwards the click to onViewClicked, and each is also kept in its
 * own field here so unbind can remove the listener. unbind clears every activity field and
 * listener, and a second call throws IllegalStateException.
 */
package com.sylarix.er.a.kunlun.business.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylarix.er.a.kunlun.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private LoginActivity target;

  /**
   * Keeps the clickable view so unbind can detach its listener after the activity field has been
   * cleared.
   */
  private View view7f0903a6;

  private View view7f09008d;

  private View view7f090082;

  private View view7f090084;

  private View view7f090204;

  private View view7f0901e9;

  /**
   * Uses the window's decor view as the root, so every bound id must be inside the activity's view
   * tree.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the given field and method when the id is
    // missing from the layout. castView fails the same way when the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_register_login, "field 'tvRegisterLogin' and method 'onViewClicked'");
    target.tvRegisterLogin = Utils.castView(view, R.id.tv_register_login, "field 'tvRegisterLogin'", TextView.class);
    view7f0903a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The username and password fields are not clickable, so only lookup and cast are needed and
    // no listener is kept.
    target.etUsernameLogin = Utils.findRequiredViewAsType(source, R.id.et_username_login, "field 'etUsernameLogin'", EditText.class);
    target.etPasswordLogin = Utils.findRequiredViewAsType(source, R.id.et_password_login, "field 'etPasswordLogin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_passwordVisibale_login, "field 'btnPasswordVisibaleLogin' and method 'onViewClicked'");
    target.btnPasswordVisibaleLogin = Utils.castView(view, R.id.btn_passwordVisibale_login, "field 'btnPasswordVisibaleLogin'", Button.class);
    view7f09008d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbRememberPasswordLogin = Utils.findRequiredViewAsType(source, R.id.cb_remember_password_login, "field 'cbRememberPasswordLogin'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_forgot_password_login, "field 'btnForgotPasswordLogin' and method 'onViewClicked'");
    target.btnForgotPasswordLogin = Utils.castView(view, R.id.btn_forgot_password_login, "field 'btnForgotPasswordLogin'", LinearLayout.class);
    view7f090082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view7f090084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersionLogin = Utils.findRequiredViewAsType(source, R.id.tv_version_login, "field 'tvVersionLogin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_qrCode_login, "field 'llQrCodeLogin' and method 'onViewClicked'");
    target.llQrCodeLogin = Utils.castView(view, R.id.ll_qrCode_login, "field 'llQrCodeLogin'", LinearLayout.class);
    view7f090204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_getsture_login, "field 'llGestureLogin' and method 'onViewClicked'");
    target.llGestureLogin = Utils.castView(view, R.id.ll_getsture_login, "field 'llGestureLogin'", LinearLayout.class);
    view7f0901e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // unbind can succeed only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity fields are cleared first, then each kept view loses its listener and is
    // released.
    target.tvRegisterLogin = null;
    target.etUsernameLogin = null;
    target.etPasswordLogin = null;
    target.btnPasswordVisibaleLogin = null;
    target.cbRememberPasswordLogin = null;
    target.btnForgotPasswordLogin = null;
    target.btnLogin = null;
    target.tvVersionLogin = null;
    target.llQrCodeLogin = null;
    target.llGestureLogin = null;

    view7f0903a6.setOnClickListener(null);
    view7f0903a6 = null;
    view7f09008d.setOnClickListener(null);
    view7f09008d = null;
    view7f090082.setOnClickListener(null);
    view7f090082 = null;
    view7f090084.setOnClickListener(null);
    view7f090084 = null;
    view7f090204.setOnClickListener(null);
    view7f090204 = null;
    view7f0901e9.setOnClickListener(null);
    view7f0901e9 = null;
  }
}
