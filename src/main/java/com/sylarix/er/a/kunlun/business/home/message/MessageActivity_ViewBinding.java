/*
 * Binds the three views the message screen uses by resource id and clears them again on unbind.
 */
package com.sylarix.er.a.kunlun.business.home.message;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sylarix.er.a.kunlun.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  public MessageActivity_ViewBinding(MessageActivity target) {
    // With no explicit root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing from the layout or the view has a different
    // type.
    target.rvMessageActivity = Utils.findRequiredViewAsType(source, R.id.rv_messageActivity, "field 'rvMessageActivity'", RecyclerView.class);
    target.llNoDataMessageActivity = Utils.findRequiredViewAsType(source, R.id.ll_noData_MessageActivity, "field 'llNoDataMessageActivity'", LinearLayout.class);
    target.smartLayoutMessageActivity = Utils.findRequiredViewAsType(source, R.id.smartLayout_messageActivity, "field 'smartLayoutMessageActivity'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // unbind works only once. The target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMessageActivity = null;
    target.llNoDataMessageActivity = null;
    target.smartLayoutMessageActivity = null;
  }
}
