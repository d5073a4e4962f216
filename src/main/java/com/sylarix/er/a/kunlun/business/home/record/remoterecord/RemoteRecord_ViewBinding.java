/*
 * Binds the views of a RemoteRecord screen to its fields and sends clicks from six buttons to the
 * screen's single onViewClicked method, then undoes this in unbind. The constructor looks up each
 * view under a source view and casts it to the field's type. The Utils lookups throw if a required
 * view is missing or has the wrong type. The six view fields keep the clickable buttons so unbind
 * can detach their listeners. unbind clears the target fields and listeners, and may run only once
 * after construction: a second call throws.
 */
package com.sylarix.er.a.kunlun.business.home.record.remoterecord;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylarix.er.a.kunlun.R;

public class RemoteRecord_ViewBinding implements Unbinder {
  /**
   * The screen whose fields are filled. It is set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  private RemoteRecord target;

  /**
   * Holds the retry button so unbind can remove its listener; the five view fields below do the
   * same for the other clickable buttons.
   */
  private View view7f090287;

  private View view7f090034;

  private View view7f09028d;

  private View view7f09028f;

  private View view7f09008c;

  private View view7f090093;

  public RemoteRecord_ViewBinding(RemoteRecord target) {
    // Searches the whole window of the screen, so its content must be set before this runs or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public RemoteRecord_ViewBinding(final RemoteRecord target, View source) {
    this.target = target;

    View view;
    // Views without a click handler are found and cast in one step.
    target.rlScreenFile = Utils.findRequiredViewAsType(source, R.id.remoteRecord_rl_screenFile, "field 'rlScreenFile'", RelativeLayout.class);
    target.wvShowFile = Utils.findRequiredViewAsType(source, R.id.remoteRecord_wv_showFile, "field 'wvShowFile'", WebView.class);
    // Clickable views are found first, then cast, kept and given a listener. The description names
    // both the field and the method, so a failed lookup shows which binding broke.
    view = Utils.findRequiredView(source, R.id.remoteRecord_btn_retry, "field 'btnRetry' and method 'onViewClicked'");
    target.btnRetry = Utils.castView(view, R.id.remoteRecord_btn_retry, "field 'btnRetry'", Button.class);
    view7f090287 = view;
    // The debouncing listener ignores a repeat click that arrives before the earlier one's reset
    // has run, so a fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six buttons share this one handler, which must tell them apart by the view passed
        // in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_remoteRecord_btn_lookFile, "field 'btnLookFile' and method 'onViewClicked'");
    target.btnLookFile = Utils.castView(view, R.id.act_remoteRecord_btn_lookFile, "field 'btnLookFile'", Button.class);
    view7f090034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remote_record_closeFile, "field 'btnCloseFile' and method 'onViewClicked'");
    target.btnCloseFile = Utils.castView(view, R.id.remote_record_closeFile, "field 'btnCloseFile'", Button.class);
    view7f09028d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remote_record_reSend, "field 'btnReSend' and method 'onViewClicked'");
    target.btnReSend = Utils.castView(view, R.id.remote_record_reSend, "field 'btnReSend'", Button.class);
    view7f09028f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWaterTime = Utils.findRequiredViewAsType(source, R.id.tv_waterTime_remoteRecord, "field 'tvWaterTime'", TextView.class);
    target.tvAddressAgentRemoteRecord = Utils.findRequiredViewAsType(source, R.id.tv_addressAgent_remoteRecord, "field 'tvAddressAgentRemoteRecord'", TextView.class);
    target.tvAddressFirstRemoteRecord = Utils.findRequiredViewAsType(source, R.id.tv_addressFirst_remoteRecord, "field 'tvAddressFirstRemoteRecord'", TextView.class);
    target.tvAddressLastRemoteRecord = Utils.findRequiredViewAsType(source, R.id.tv_addressLast_remoteRecord, "field 'tvAddressLastRemoteRecord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_over_remoteRecord, "field 'btnOverRemoteRecord' and method 'onViewClicked'");
    target.btnOverRemoteRecord = Utils.castView(view, R.id.btn_over_remoteRecord, "field 'btnOverRemoteRecord'", Button.class);
    view7f09008c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reform_remoteRecord, "field 'btnReformRemoteRecord' and method 'onViewClicked'");
    target.btnReformRemoteRecord = Utils.castView(view, R.id.btn_reform_remoteRecord, "field 'btnReformRemoteRecord'", Button.class);
    view7f090093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCheckResultRemoteRecord = Utils.findRequiredViewAsType(source, R.id.ll_checkResult_remoteRecord, "field 'llCheckResultRemoteRecord'", LinearLayout.class);
    target.rvTalkResultRemoteRecord = Utils.findRequiredViewAsType(source, R.id.rv_talkResult_remoteRecord, "field 'rvTalkResultRemoteRecord'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RemoteRecord target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before anything else makes a second unbind throw rather than silently
    // clear fields again.
    this.target = null;

    target.rlScreenFile = null;
    target.wvShowFile = null;
    target.btnRetry = null;
    target.btnLookFile = null;
    target.btnCloseFile = null;
    target.btnReSend = null;
    target.tvWaterTime = null;
    target.tvAddressAgentRemoteRecord = null;
    target.tvAddressFirstRemoteRecord = null;
    target.tvAddressLastRemoteRecord = null;
    target.btnOverRemoteRecord = null;
    target.btnReformRemoteRecord = null;
    target.llCheckResultRemoteRecord = null;
    target.rvTalkResultRemoteRecord = null;

    // Each anonymous listener holds the target. Without detaching them, the views would keep the
    // screen reachable after unbind.
    view7f090287.setOnClickListener(null);
    view7f090287 = null;
    view7f090034.setOnClickListener(null);
    view7f090034 = null;
    view7f09028d.setOnClickListener(null);
    view7f09028d = null;
    view7f09028f.setOnClickListener(null);
    view7f09028f = null;
    view7f09008c.setOnClickListener(null);
    view7f09008c = null;
    view7f090093.setOnClickListener(null);
    view7f090093 = null;
  }
}
