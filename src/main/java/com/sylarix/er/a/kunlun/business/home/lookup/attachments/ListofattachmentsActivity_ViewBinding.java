/*
 * ButterKnife binding for the list screen. It finds the back ImageView and the RecyclerView in the
 * given root view (the window's decor view by default) and stores them in the activity's fields.
 * It also routes debounced back clicks to onClick. unbind clears the fields and the listener.
 */
package com.sylarix.er.a.kunlun.business.home.lookup.attachments;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylarix.er.a.kunlun.R;

public class ListofattachmentsActivity_ViewBinding implements Unbinder {
  private ListofattachmentsActivity target;

  /**
   * The back view is kept here so that unbind can remove the listener it was given.
   */
  private View view7f090195;

  public ListofattachmentsActivity_ViewBinding(ListofattachmentsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ListofattachmentsActivity_ViewBinding(final ListofattachmentsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string goes into that
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_back_listofattachments, "field 'ivBackListofattachments' and method 'onClick'");
    target.ivBackListofattachments = Utils.castView(view, R.id.iv_back_listofattachments, "field 'ivBackListofattachments'", ImageView.class);
    view7f090195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.rvMainListofattachments = Utils.findRequiredViewAsType(source, R.id.rv_main_listofattachments, "field 'rvMainListofattachments'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ListofattachmentsActivity target = this.target;
    // A second call to unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackListofattachments = null;
    target.rvMainListofattachments = null;

    view7f090195.setOnClickListener(null);
    view7f090195 = null;
  }
}
