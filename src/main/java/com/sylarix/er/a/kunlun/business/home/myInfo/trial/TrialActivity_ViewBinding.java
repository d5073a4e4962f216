/*
 * Wires TrialActivity's back button and RecyclerView fields to the layout and connects the back
 * button's clicks to onClick; unbind reverses it. Lookups throw if an id is absent, and the
 * one-argument constructor searches the window's decor view.
 */
package com.sylarix.er.a.kunlun.business.home.myInfo.trial;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylarix.er.a.kunlun.R;

public class TrialActivity_ViewBinding implements Unbinder {
  private TrialActivity target;

  private View ivBackTrialView;

  public TrialActivity_ViewBinding(TrialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrialActivity_ViewBinding(final TrialActivity target, View view) {
    this.target = target;

    View view2;
    view2 = Utils.findRequiredView(view, R.id.iv_back_trial, "field 'ivBackTrial' and method 'onClick'");
    target.ivBackTrial = Utils.castView(view2, R.id.iv_back_trial, "field 'ivBackTrial'", ImageView.class);
    ivBackTrialView = view2;
    // Debouncing drops further taps that arrive before the first is handled, so a quick double tap
    // calls finish once.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.rvMainTrial = Utils.findRequiredViewAsType(view, R.id.rv_main_trial, "field 'rvMainTrial'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TrialActivity target = this.target;
    // Calling unbind twice throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackTrial = null;
    target.rvMainTrial = null;

    ivBackTrialView.setOnClickListener(null);
    ivBackTrialView = null;
  }
}
