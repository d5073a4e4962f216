/*
 * Looks up the edit-person screen's views under a root view, stores them in EditPersonActivity's
 * fields, and sends clicks on seven of them to the activity's single onViewClicked handler. The
 * binding keeps the target and each clickable view in its own fields. This lets unbind later null
 * the activity's fields and detach every listener it attached. Construct it once after the
 * activity's layout is set, and call unbind once when the screen is torn down, because a second
 * call throws.
 */
package com.sylarix.er.a.kunlun.business.home.myInfo.editperson;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.widget.CircleImageView;

public class EditPersonActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how unbind detects a repeated call.
     */
    private EditPersonActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set or the required-view lookups below throw.
     */
    public EditPersonActivity_ViewBinding(EditPersonActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditPersonActivity_ViewBinding(final EditPersonActivity target, View source) {
        this.target = target;

        View view;
        //保存
        view = Utils.findRequiredView(source, R.id.tv_save_editPerson, "field 'tvSaveEditPerson' and method 'onViewClicked'");
        // castView throws if the view found is not a TextView, so the layout's view type and the
        // field type must agree.
        target.tvSaveEditPerson = Utils.castView(view, R.id.tv_save_editPerson, "field 'tvSaveEditPerson'", TextView.class);
        // Kept in the binding so unbind can still reach this view and remove its listener after
        // the activity's field has been nulled.
        saveClickView = view;
        // Butterknife's DebouncingOnClickListener ignores a click that arrives while an earlier
        // debounced click is still pending, so a fast double tap reaches onViewClicked once; the
        // handler gets the tapped view and can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        //取消
        view = Utils.findRequiredView(source, R.id.tv_cancel_editPerson, "field 'tvCancelEditPerson' and method 'onViewClicked'");
        target.tvCancelEditPerson = Utils.castView(view, R.id.tv_cancel_editPerson, "field 'tvCancelEditPerson'", TextView.class);
        cancelClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        //头像
        view = Utils.findRequiredView(source, R.id.iv_head_editPerson, "field 'ivHeadEditPerson' and method 'onViewClicked'");
        // The head image is bound as CircleImageView, so the layout must declare that type here or
        // castView throws.
        target.ivHeadEditPerson = Utils.castView(view, R.id.iv_head_editPerson, "field 'ivHeadEditPerson'", CircleImageView.class);
        headClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        //姓名
        target.etNameEditPerson = Utils.findRequiredViewAsType(source, R.id.et_name_editPerson, "field 'etNameEditPerson'", TextView.class);
        //性别
        target.tvSexEditPerson = Utils.findRequiredViewAsType(source, R.id.tv_sex_editPerson, "field 'tvSexEditPerson'", TextView.class);
        //选择性别
        view = Utils.findRequiredView(source, R.id.ll_selectSex_editPerson, "field 'llSelectSexEditPerson' and method 'onViewClicked'");
        // Only the row layout gets a listener; the sex TextView bound just above only displays the
        // value.
        target.llSelectSexEditPerson = Utils.castView(view, R.id.ll_selectSex_editPerson, "field 'llSelectSexEditPerson'", LinearLayout.class);
        selectSexClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        //资格证号码
        target.etQualificationCodeEditPerson = Utils.findRequiredViewAsType(source, R.id.et_qualificationCode_editPerson, "field 'etQualificationCodeEditPerson'", TextView.class);
        //有效期
        target.tvQualificationDateEditPerson = Utils.findRequiredViewAsType(source, R.id.tv_qualificationDate_editPerson, "field 'tvQualificationDateEditPerson'", TextView.class);
        //选择有效期
        view = Utils.findRequiredView(source, R.id.ll_qualificationDate_editPerson, "field 'llQulificationDateEditPerson' and method 'onViewClicked'");
        // Same pattern as the other selector rows: the LinearLayout row forwards its click to
        // onViewClicked, while the date TextView bound above holds the shown value.
        target.llQulificationDateEditPerson = Utils.castView(view, R.id.ll_qualificationDate_editPerson, "field 'llQulificationDateEditPerson'", LinearLayout.class);
        qualificationDateClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        //证件号码
        target.etCertificateCodeEditPerson = Utils.findRequiredViewAsType(source, R.id.et_certificateCode_editPerson, "field 'etCertificateCodeEditPerson'", TextView.class);
        //渠道
        target.tvChannelEditPerson = Utils.findRequiredViewAsType(source, R.id.tv_channel_editPerson, "field 'tvChannelEditPerson'", TextView.class);
        //选择渠道
        view = Utils.findRequiredView(source, R.id.ll_channel_editPerson, "field 'llChannelEditPerson' and method 'onViewClicked'");
        target.llChannelEditPerson = Utils.castView(view, R.id.ll_channel_editPerson, "field 'llChannelEditPerson'", LinearLayout.class);
        channelClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        //机构
        target.tvOrgEditPerson = Utils.findRequiredViewAsType(source, R.id.tv_org_editPerson, "field 'tvOrgEditPerson'", TextView.class);
        //选择机构
        view = Utils.findRequiredView(source, R.id.ll_org_editPerson, "field 'llOrgEditPerson' and method 'onViewClicked'");
        // Last of the seven clickable views; each one gets its own listener instance, but all of
        // them call the same onViewClicked.
        target.llOrgEditPerson = Utils.castView(view, R.id.ll_org_editPerson, "field 'llOrgEditPerson'", LinearLayout.class);
        orgClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Works in a fixed order: it first takes and clears the target so a repeat call fails fast,
     * then nulls every view field on the activity, then detaches and drops each stored click view.
     */
    @Override
    public void unbind() {
        EditPersonActivity target = this.target;
        // Thrown on a second unbind, since the first call left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSaveEditPerson = null;
        target.tvCancelEditPerson = null;
        target.ivHeadEditPerson = null;
        target.etNameEditPerson = null;
        target.tvSexEditPerson = null;
        target.llSelectSexEditPerson = null;
        target.etQualificationCodeEditPerson = null;
        target.tvQualificationDateEditPerson = null;
        target.llQulificationDateEditPerson = null;
        target.etCertificateCodeEditPerson = null;
        target.tvChannelEditPerson = null;
        target.llChannelEditPerson = null;
        target.tvOrgEditPerson = null;
        target.llOrgEditPerson = null;

        // Removing the listener breaks the link from the view back to the anonymous listener,
        // which captured the target activity.
        saveClickView.setOnClickListener(null);
        saveClickView = null;
        cancelClickView.setOnClickListener(null);
        cancelClickView = null;
        headClickView.setOnClickListener(null);
        headClickView = null;
        selectSexClickView.setOnClickListener(null);
        selectSexClickView = null;
        qualificationDateClickView.setOnClickListener(null);
        qualificationDateClickView = null;
        channelClickView.setOnClickListener(null);
        channelClickView = null;
        orgClickView.setOnClickListener(null);
        orgClickView = null;
    }


//==============================================================================
//
//                            声明
//
//==============================================================================
    private View saveClickView;
    /**
     * One field per view bound with a click handler, seven in all, used only by unbind to detach
     * listeners.
     */
    private View cancelClickView;
    private View headClickView;
    private View selectSexClickView;
    private View qualificationDateClickView;
    private View channelClickView;
    private View orgClickView;
}
