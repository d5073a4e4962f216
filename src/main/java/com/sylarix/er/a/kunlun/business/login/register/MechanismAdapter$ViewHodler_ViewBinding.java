/*
 * Fills and clears the one TextView field of MechanismAdapter.ViewHodler: the constructor finds
 * the view with id et_mechanism_item in the row and stores it on the holder, and unbind nulls both
 * the holder reference and that field.
 */
package com.sylarix.er.a.kunlun.business.login.register;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylarix.er.a.kunlun.R;

public class MechanismAdapter$ViewHodler_ViewBinding implements Unbinder {
  private MechanismAdapter.ViewHodler target;

  public MechanismAdapter$ViewHodler_ViewBinding(MechanismAdapter.ViewHodler target, View source) {
    this.target = target;

    // This lookup throws if the row has no view with this id, or if that view is not a TextView.
    target.mEtmechanismitem = Utils.findRequiredViewAsType(source, R.id.et_mechanism_item, "field 'mEtmechanismitem'", TextView.class);
  }

  @Override
  public void unbind() {
    MechanismAdapter.ViewHodler target = this.target;
    // Calling unbind a second time throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtmechanismitem = null;
  }
}
