/*
 * Connects MyInfoActivity's annotated fields to the views in its layout and links nine of those
 * views to onViewClicked through ButterKnife's helper classes. The constructor looks up every id
 * under a root view and assigns the results straight into the activity's fields. For each
 * clickable view it also keeps its own reference so the listener can be removed later. unbind
 * reverses this by clearing the activity's fields and the stored listeners, and it may run only
 * once per binding, so the activity's fields are null again afterwards.
 */
package com.sylarix.er.a.kunlun.business.home.myInfo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.widget.CircleImageView;

public class MyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null here marks the binding as already
   * released.
   */
  private MyInfoActivity target;

  /**
   * Binds against the window's decor view, so any id in the activity's content layout can be
   * found; the content view must already be set, or the required lookups fail.
   */
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each view is looked up in source by id. The description strings name the field and method and
   * go into the exception that ButterKnife's Utils throws when an id is missing or the view has
   * the wrong type. A layout change that drops or retypes a view therefore fails here at bind
   * time, not later as a null field.
   */
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views take two steps, a plain lookup and then a checked cast, because the untyped
    // View is also kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back_myinfoActivity, "field 'ivBackMyInfoActivity' and method 'onViewClicked'");
    target.ivBackMyInfoActivity = Utils.castView(view, R.id.iv_back_myinfoActivity, "field 'ivBackMyInfoActivity'", ImageView.class);
    ivBackClickView = view;
    // The anonymous listener captures the final target, so it holds a reference to the activity
    // until unbind removes it. DebouncingOnClickListener drops a repeat click that comes before
    // the main thread has handled the first, so a quick double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views need no listener, so one typed lookup is enough and no extra reference is
    // kept.
    target.ivUserHeadMyInfoActivity = Utils.findRequiredViewAsType(source, R.id.iv_userHead_myInfoActivity, "field 'ivUserHeadMyInfoActivity'", CircleImageView.class);
    target.tvUserNameMyInfoActivity = Utils.findRequiredViewAsType(source, R.id.tv_userName_myInfoActivity, "field 'tvUserNameMyInfoActivity'", TextView.class);
    target.tvComMyInfoActivity = Utils.findRequiredViewAsType(source, R.id.tv_com_myInfoActivity, "field 'tvComMyInfoActivity'", TextView.class);
    target.tvOrgMyInfoActivity = Utils.findRequiredViewAsType(source, R.id.tv_org_myInfoActivity, "field 'tvOrgMyInfoActivity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_changeInfo_myInfoActivity, "field 'llChangeInfoMyInfoActivity' and method 'onViewClicked'");
    target.llChangeInfoMyInfoActivity = Utils.castView(view, R.id.ll_changeInfo_myInfoActivity, "field 'llChangeInfoMyInfoActivity'", LinearLayout.class);
    llChangeInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_unbindPhoneNum_myInfoActivity, "field 'llUnbindPhoneNumMyInfoActivity' and method 'onViewClicked'");
    target.llUnbindPhoneNumMyInfoActivity = Utils.castView(view, R.id.ll_unbindPhoneNum_myInfoActivity, "field 'llUnbindPhoneNumMyInfoActivity'", LinearLayout.class);
    llUnbindPhoneNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_changePassword_myInfoActivity, "field 'llChangePasswordMyInfoActivity' and method 'onViewClicked'");
    target.llChangePasswordMyInfoActivity = Utils.castView(view, R.id.ll_changePassword_myInfoActivity, "field 'llChangePasswordMyInfoActivity'", LinearLayout.class);
    llChangePasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_guide_myInfoActivity, "field 'llGuideMyInfoActivity' and method 'onViewClicked'");
    target.llGuideMyInfoActivity = Utils.castView(view, R.id.ll_guide_myInfoActivity, "field 'llGuideMyInfoActivity'", LinearLayout.class);
    llGuideClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This id does not follow the _myInfoActivity pattern of the others, but it is bound the same
    // way and matches a case in onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_guide_test, "field 'llTestMyInfoActivity' and method 'onViewClicked'");
    target.llTestMyInfoActivity = Utils.castView(view, R.id.ll_guide_test, "field 'llTestMyInfoActivity'", LinearLayout.class);
    llTestClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback_myInfoActivity, "field 'llFeedbackMyInfoActivity' and method 'onViewClicked'");
    target.llFeedbackMyInfoActivity = Utils.castView(view, R.id.ll_feedback_myInfoActivity, "field 'llFeedbackMyInfoActivity'", LinearLayout.class);
    llFeedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_myInfoActivity, "field 'llAboutMyInfoActivity' and method 'onViewClicked'");
    target.llAboutMyInfoActivity = Utils.castView(view, R.id.ll_about_myInfoActivity, "field 'llAboutMyInfoActivity'", LinearLayout.class);
    llAboutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout_myInfoActivity, "field 'btnLogoutMyInfoActivity' and method 'onViewClicked'");
    target.btnLogoutMyInfoActivity = Utils.castView(view, R.id.btn_logout_myInfoActivity, "field 'btnLogoutMyInfoActivity'", Button.class);
    btnLogoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * A second call throws instead of doing nothing. target is cleared before anything else, so the
   * binding counts as released from that point on.
   */
  @Override
  public void unbind() {
    MyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views; code that reads these
    // fields after unbind sees null.
    target.ivBackMyInfoActivity = null;
    target.ivUserHeadMyInfoActivity = null;
    target.tvUserNameMyInfoActivity = null;
    target.tvComMyInfoActivity = null;
    target.tvOrgMyInfoActivity = null;
    target.llChangeInfoMyInfoActivity = null;
    target.llUnbindPhoneNumMyInfoActivity = null;
    target.llChangePasswordMyInfoActivity = null;
    target.llGuideMyInfoActivity = null;
    target.llTestMyInfoActivity = null;
    target.llFeedbackMyInfoActivity = null;
    target.llAboutMyInfoActivity = null;
    target.btnLogoutMyInfoActivity = null;

    // Removing each listener breaks the link from the view back to the activity held by the
    // anonymous listener; each stored view was set in the constructor, so all nine are non-null
    // here.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    llChangeInfoClickView.setOnClickListener(null);
    llChangeInfoClickView = null;
    llUnbindPhoneNumClickView.setOnClickListener(null);
    llUnbindPhoneNumClickView = null;
    llChangePasswordClickView.setOnClickListener(null);
    llChangePasswordClickView = null;
    llGuideClickView.setOnClickListener(null);
    llGuideClickView = null;
    llTestClickView.setOnClickListener(null);
    llTestClickView = null;
    llFeedbackClickView.setOnClickListener(null);
    llFeedbackClickView = null;
    llAboutClickView.setOnClickListener(null);
    llAboutClickView = null;
    btnLogoutClickView.setOnClickListener(null);
    btnLogoutClickView = null;
  }

  /**
   * These nine fields hold the clickable views only so unbind can detach their listeners; each is
   * written once in the constructor and cleared in unbind.
   */
  private View ivBackClickView;

  private View llChangeInfoClickView;

  private View llUnbindPhoneNumClickView;

  private View llChangePasswordClickView;

  private View llGuideClickView;

  private View llTestClickView;

  private View llFeedbackClickView;

  private View llAboutClickView;

  private View btnLogoutClickView;
}
