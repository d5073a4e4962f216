/*
 * Binds the three views of a result row into the MyViewHolder fields by resource ID, and unbind
 * clears those fields again. MyViewHolder's constructor starts this through ButterKnife.bind.
 */
package com.sylarix.er.a.kunlun.business.home.record.localrecord;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylarix.er.a.kunlun.R;

public class LocalTalkResultAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private LocalTalkResultAdapter.MyViewHolder target;

  public LocalTalkResultAdapter$MyViewHolder_ViewBinding(LocalTalkResultAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row layout lacks the ID or holds a view of another
    // type. The quoted field name is used in that error message.
    target.llContainerRvNewLocalRecord = Utils.findRequiredViewAsType(source, R.id.ll_container_rv_newLocalRecord, "field 'llContainerRvNewLocalRecord'", LinearLayout.class);
    target.tvTalkNameItemRvNewLocalRecord = Utils.findRequiredViewAsType(source, R.id.tv_talkName_item_rv_newLocalRecord, "field 'tvTalkNameItemRvNewLocalRecord'", TextView.class);
    target.tvTalkResultItemRvNewLocalRecord = Utils.findRequiredViewAsType(source, R.id.tv_talkResult_item_rv_newLocalRecord, "field 'tvTalkResultItemRvNewLocalRecord'", TextView.class);
  }

  @Override
  public void unbind() {
    LocalTalkResultAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainerRvNewLocalRecord = null;
    target.tvTalkNameItemRvNewLocalRecord = null;
    target.tvTalkResultItemRvNewLocalRecord = null;
  }
}
