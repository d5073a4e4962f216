/*
 * ButterKnife binding for the details screen. It finds the back ImageView, the title and add
 * TextViews, and the RecyclerView in the given root (the decor view by default). All three
 * clickable views send debounced clicks to onClick(View) with the clicked view, and that method
 * switches on the view id. unbind clears the fields and detaches the listeners.
 */
package com.sylarix.er.a.kunlun.business.home.lookup.attachments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylarix.er.a.kunlun.R;

public class ListofattachmentsDetailsActivity_ViewBinding implements Unbinder {
  private ListofattachmentsDetailsActivity target;

  /**
   * One saved reference per clickable view, so that unbind can detach each listener.
   */
  private View view7f090177;

  private View view7f0903d3;

  private View view7f0903d4;

  public ListofattachmentsDetailsActivity_ViewBinding(ListofattachmentsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ListofattachmentsDetailsActivity_ViewBinding(
      final ListofattachmentsDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ig_back_listofattachments_details, "field 'igBackListofattachmentsDetails' and method 'onClick'");
    target.igBackListofattachmentsDetails = Utils.castView(view, R.id.ig_back_listofattachments_details, "field 'igBackListofattachmentsDetails'", ImageView.class);
    view7f090177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title view also gets a listener, and onClick receives it, but onClick's switch has no
    // case for its id.
    view = Utils.findRequiredView(source, R.id.txt_listofattachments, "field 'txtListofattachments' and method 'onClick'");
    target.txtListofattachments = Utils.castView(view, R.id.txt_listofattachments, "field 'txtListofattachments'", TextView.class);
    view7f0903d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_listofattachments_add, "field 'txtListofattachmentsAdd' and method 'onClick'");
    target.txtListofattachmentsAdd = Utils.castView(view, R.id.txt_listofattachments_add, "field 'txtListofattachmentsAdd'", TextView.class);
    view7f0903d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The RecyclerView is only assigned to its field here; it gets no click listener.
    target.rvListofattachments = Utils.findRequiredViewAsType(source, R.id.rv_listofattachments, "field 'rvListofattachments'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ListofattachmentsDetailsActivity target = this.target;
    // Calling unbind twice throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.igBackListofattachmentsDetails = null;
    target.txtListofattachments = null;
    target.txtListofattachmentsAdd = null;
    target.rvListofattachments = null;

    // The listeners are removed from the saved views, so the detached views no longer call back
    // into the activity.
    view7f090177.setOnClickListener(null);
    view7f090177 = null;
    view7f0903d3.setOnClickListener(null);
    view7f0903d3 = null;
    view7f0903d4.setOnClickListener(null);
    view7f0903d4 = null;
  }
}
