/*
 * Connects ReformActivity's view fields to layout views by id and sends clicks on the type row and
 * the next button to onViewClicked. The single-argument constructor looks the views up in the
 * window's decor view. unbind clears the fields and listeners, and it can run only once per
 * binding.
 */
package com.sylarix.er.a.kunlun.business.home.reform;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylarix.er.a.kunlun.R;

public class ReformActivity_ViewBinding implements Unbinder {
  private ReformActivity target;

  /**
   * Keeps the clicked views so that unbind can remove their listeners after the activity's fields
   * are cleared.
   */
  private View view7f090206;

  private View view7f09008a;

  public ReformActivity_ViewBinding(ReformActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReformActivity_ViewBinding(final ReformActivity target, View source) {
    this.target = target;

    View view;
    target.tvReformTypeReformActivity = Utils.findRequiredViewAsType(source, R.id.tv_reformType_ReformActivity, "field 'tvReformTypeReformActivity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_reformType_ReformActivity, "field 'llReformTypeReformActivity' and method 'onViewClicked'");
    target.llReformTypeReformActivity = Utils.castView(view, R.id.ll_reformType_ReformActivity, "field 'llReformTypeReformActivity'", LinearLayout.class);
    view7f090206 = view;
    // Both clickable views share onViewClicked, which tells them apart by view id. The debouncing
    // listener drops extra clicks that arrive at the same moment, such as a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etNoReformActivity = Utils.findRequiredViewAsType(source, R.id.et_no_reformActivity, "field 'etNoReformActivity'", EditText.class);
    target.etBusiNoReformActivity = Utils.findRequiredViewAsType(source, R.id.et_busiNo_reformActivity, "field 'etBusiNoReformActivity'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next_ReformActivity, "field 'btnNextReformActivity' and method 'onViewClicked'");
    target.btnNextReformActivity = Utils.castView(view, R.id.btn_next_ReformActivity, "field 'btnNextReformActivity'", Button.class);
    view7f09008a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ReformActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReformTypeReformActivity = null;
    target.llReformTypeReformActivity = null;
    target.etNoReformActivity = null;
    target.etBusiNoReformActivity = null;
    target.btnNextReformActivity = null;

    view7f090206.setOnClickListener(null);
    view7f090206 = null;
    view7f09008a.setOnClickListener(null);
    view7f09008a = null;
  }
}
