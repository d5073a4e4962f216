/*
 * Wires clicks on the serial-number header inside the given view to the adapter's onViewClicked.
 * The listener used ignores rapid repeat clicks. The view is kept so that unbind can detach that
 * listener and drop both references; a second unbind throws.
 */
package com.sylarix.er.a.kunlun.business.home.reform.reformpersoninfo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylarix.er.a.kunlun.R;

public class ReformPersonPolicyListAdapter_ViewBinding implements Unbinder {
  private ReformPersonPolicyListAdapter target;

  private View view7f09020a;

  public ReformPersonPolicyListAdapter_ViewBinding(ReformPersonPolicyListAdapter target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_serialNo_item_rv_policylist_reformPerson, "method 'onViewClicked'");
    view7f09020a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener stops the view from reaching the adapter after unbinding.
    view7f09020a.setOnClickListener(null);
    view7f09020a = null;
  }
}
