/*
 * Connects AboutActivity's annotated fields and click handler to views in its layout, and unbind
 * undoes this. The constructor looks up both image views and keeps the back-arrow view so its
 * listener can be removed later. Clicks on that view go to onViewClicked.
 */
package com.sylarix.er.a.kunlun.business.home.myInfo.about;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylarix.er.a.kunlun.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View view2131296657;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Searching starts from the window's decor view, so the activity's layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.ivQRCodeAbout = Utils.findRequiredViewAsType(source, R.id.iv_QRCode_About, "field 'ivQRCodeAbout'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_arrowBack_abuotActivity, "field 'ivArrowBackAbuotActivity' and method 'onViewClicked'");
    target.ivArrowBackAbuotActivity = Utils.castView(view, R.id.iv_arrowBack_abuotActivity, "field 'ivArrowBackAbuotActivity'", ImageView.class);
    view2131296657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind call throws here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQRCodeAbout = null;
    target.ivArrowBackAbuotActivity = null;

    view2131296657.setOnClickListener(null);
    view2131296657 = null;
  }
}
