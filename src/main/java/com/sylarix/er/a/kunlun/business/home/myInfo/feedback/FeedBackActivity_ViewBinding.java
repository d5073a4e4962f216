/*
 * Connects FeedBackActivity's annotated fields and its commit-click handler to the views in its
 * layout, and undoes that in unbind. The one-argument constructor searches the window's decor
 * view, and each lookup throws if its id is missing, so the layout must contain all three views.
 */
package com.sylarix.er.a.kunlun.business.home.myInfo.feedback;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylarix.er.a.kunlun.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View btnCommitFeedbackView;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View view) {
    this.target = target;

    target.etContentFeedback = Utils.findRequiredViewAsType(view, R.id.et_content_feedback, "field 'etContentFeedback'", EditText.class);
    View view2;
    view2 = Utils.findRequiredView(view, R.id.btn_commit_feedback, "field 'btnCommitFeedback' and method 'onViewClicked'");
    target.btnCommitFeedback = Utils.castView(view2, R.id.btn_commit_feedback, "field 'btnCommitFeedback'", Button.class);
    // Kept so unbind can remove the click listener once the target's fields are cleared.
    btnCommitFeedbackView = view2;
    // The debouncing listener drops extra taps that arrive before the first is handled, so a quick
    // double tap makes one onViewClicked call.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvContentNumsFeedBack = Utils.findRequiredViewAsType(view, R.id.tv_contentNums_feedBack, "field 'tvContentNumsFeedBack'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContentFeedback = null;
    target.btnCommitFeedback = null;
    target.tvContentNumsFeedBack = null;

    btnCommitFeedbackView.setOnClickListener(null);
    btnCommitFeedbackView = null;
  }
}
