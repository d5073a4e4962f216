/*
 * Connects an already inflated record screen to a NewLocalRecord object and undoes that link
 * later. The constructor looks up each view by resource id under a root view, casts it to the
 * expected widget type and stores it in a field of the target. For twelve of these views it also
 * keeps its own reference and installs a debouncing click listener that forwards every tap to the
 * single target.onViewClicked handler. unbind() reverses the work: it nulls the target's forty-two
 * view fields, then detaches the twelve listeners and drops its own references. The intended order
 * is one construction after the layout exists, then at most one unbind.
 */
package com.sylarix.er.a.kunlun.business.home.record.localrecord;

import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylarix.er.a.kunlun.R;

public class NewLocalRecord_ViewBinding implements Unbinder {
    /**
     * Holds the bound object from construction until unbind(); unbind() uses null here to mean
     * that the bindings were already cleared.
     */
    private NewLocalRecord target;

    private View ivClose;
    private View svNewLocalRecord;
    private View llTalkVisibleNewLocalRecord;
    private View ivSwitchCameraNewLocalRecord;
    private View btnStartRecordNewLocalRecord;
    private View btnNextStepNewLocalRecord;
    private View btnReformCurrentNewLocalRecord;
    private View btnOverNewLocalRecord;
    private View btnReformNewLocalRecord;
    private View btnNextStepSmallNewLocalRecord;
    private View btnReadSmallNewLocalRecord;
    private View btnRetrySmallNewLocalRecord;

    /**
     * Uses the decor view of target.getWindow() as the search root, so every id below must be
     * somewhere in that window's view tree.
     */
    public NewLocalRecord_ViewBinding(NewLocalRecord target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds in source order, and each required lookup throws as soon as an id is absent or has the
     * wrong type. A failure in the middle therefore leaves the earlier fields of target set and
     * their listeners attached, with no Unbinder returned to clear them.
     */
    public NewLocalRecord_ViewBinding(final NewLocalRecord target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException naming this description when the id is
        // not under source. castView then checks that the view is an ImageView before the target
        // field receives it.
        view = Utils.findRequiredView(source, R.id.iv_close_newLocalRecord, "field 'ivCloseNewLocalRecord' and method 'onViewClicked'");
        target.ivCloseNewLocalRecord = Utils.castView(view, R.id.iv_close_newLocalRecord, "field 'ivCloseNewLocalRecord'", ImageView.class);
        // The local copy is what unbind() later uses to detach the listener; the target's field
        // alone would not be enough, because unbind() nulls it first.
        ivClose = view;
        // The anonymous listener captures target. The view passes itself as p0, so onViewClicked
        // must tell the twelve senders apart by the id of p0. A tap on the close icon, for
        // example, reaches onViewClicked with the view whose id is iv_close_newLocalRecord. The
        // debouncing base class drops taps that arrive in quick succession, so rapid double taps
        // do not trigger the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The surface view is handled the same way, so a tap on the preview area also reaches
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.sv_newLocalRecord, "field 'svNewLocalRecord' and method 'onViewClicked'");
        target.svNewLocalRecord = Utils.castView(view, R.id.sv_newLocalRecord, "field 'svNewLocalRecord'", SurfaceView.class);
        svNewLocalRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_talkVisible_newLocalRecord, "field 'llTalkVisibleNewLocalRecord' and method 'onViewClicked'");
        target.llTalkVisibleNewLocalRecord = Utils.castView(view, R.id.ll_talkVisible_newLocalRecord, "field 'llTalkVisibleNewLocalRecord'", LinearLayout.class);
        llTalkVisibleNewLocalRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one call. Views bound this way
        // get no listener and no local reference, because unbind() only has to null their target
        // fields.
        target.tvTalkVisibleNewLocalRecord = Utils.findRequiredViewAsType(source, R.id.tv_talkVisible_newLocalRecord, "field 'tvTalkVisibleNewLocalRecord'", TextView.class);
        // The record time field is typed as Chronometer, so the layout must declare this id as a
        // Chronometer or a subclass of it.
        target.tvRecordTimeNewLocalRecord = Utils.findRequiredViewAsType(source, R.id.tv_recordTime_newLocalRecord, "field 'tvRecordTimeNewLocalRecord'", Chronometer.class);
        view = Utils.findRequiredView(source, R.id.iv_switchCamera_newLocalRecord, "field 'ivSwitchCameraNewLocalRecord' and method 'onViewClicked'");
        target.ivSwitchCameraNewLocalRecord = Utils.castView(view, R.id.iv_switchCamera_newLocalRecord, "field 'ivSwitchCameraNewLocalRecord'", ImageView.class);
        ivSwitchCameraNewLocalRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_startRecord_newLocalRecord, "field 'btnStartRecordNewLocalRecord' and method 'onViewClicked'");
        // This clickable view is bound as a LinearLayout rather than a Button. The layout element
        // with this id must therefore be a LinearLayout, or castView throws.
        target.btnStartRecordNewLocalRecord = Utils.castView(view, R.id.btn_startRecord_newLocalRecord, "field 'btnStartRecordNewLocalRecord'", LinearLayout.class);
        btnStartRecordNewLocalRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llNoticeNewLocalRecord = Utils.findRequiredViewAsType(source, R.id.ll_notice_newLocalRecord, "field 'llNoticeNewLocalRecord'", LinearLayout.class);
        target.tvTalkTitleNewLocalRecord = Utils.findRequiredViewAsType(source, R.id.tv_talkTitle_newLocalRecord, "field 'tvTalkTitleNewLocalRecord'", TextView.class);
        target.tvTalkContentNewLocalRecord = Utils.findRequiredViewAsType(source, R.id.tv_talkContent_newLocalRecord, "field 'tvTalkContentNewLocalRecord'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_nextStep_newLocalRecord, "field 'btnNextStepNewLocalRecord' and method 'onViewClicked'");
        target.btnNextStepNewLocalRecord = Utils.castView(view, R.id.btn_nextStep_newLocalRecord, "field 'btnNextStepNewLocalRecord'", Button.class);
        btnNextStepNewLocalRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reformCurrent_newLocalRecord, "field 'btnReformCurrentNewLocalRecord' and method 'onViewClicked'");
        target.btnReformCurrentNewLocalRecord = Utils.castView(view, R.id.btn_reformCurrent_newLocalRecord, "field 'btnReformCurrentNewLocalRecord'", Button.class);
        btnReformCurrentNewLocalRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three containers and the RecyclerView get no click listener, so any adapter or
        // visibility logic for them has to come from the target after binding.
        target.llTalkListNewLocalRecord = Utils.findRequiredViewAsType(source, R.id.ll_talkList_newLocalRecord, "field 'llTalkListNewLocalRecord'", LinearLayout.class);
        target.llCheckResultNewLocalRecord = Utils.findRequiredViewAsType(source, R.id.ll_checkResult_newLocalRecord, "field 'llCheckResultNewLocalRecord'", LinearLayout.class);
        target.flTalkListNewLocalRecord = Utils.findRequiredViewAsType(source, R.id.fl_talkList_newLocalRecord, "field 'flTalkListNewLocalRecord'", FrameLayout.class);
        target.rvTalkResultNewLocalRecord = Utils.findRequiredViewAsType(source, R.id.rv_talkResult_newLocalRecord, "field 'rvTalkResultNewLocalRecord'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_over_newLocalRecord, "field 'btnOverNewLocalRecord' and method 'onViewClicked'");
        target.btnOverNewLocalRecord = Utils.castView(view, R.id.btn_over_newLocalRecord, "field 'btnOverNewLocalRecord'", Button.class);
        btnOverNewLocalRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reform_newLocalRecord, "field 'btnReformNewLocalRecord' and method 'onViewClicked'");
        target.btnReformNewLocalRecord = Utils.castView(view, R.id.btn_reform_newLocalRecord, "field 'btnReformNewLocalRecord'", Button.class);
        btnReformNewLocalRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Three separate text views are bound from three distinct countdown ids that differ only
        // in a trailing "s" or "2". Each id must exist in the layout on its own.
        target.tvCountDownNewLocalRecord = Utils.findRequiredViewAsType(source, R.id.tv_countdown_newLocalRecord, "field 'tvCountDownNewLocalRecord'", TextView.class);
        target.tvCountDownNewLocalRecords = Utils.findRequiredViewAsType(source, R.id.tv_countdown_newLocalRecords, "field 'tvCountDownNewLocalRecords'", TextView.class);
        target.tvCountDownNewLocalRecord2 = Utils.findRequiredViewAsType(source, R.id.tv_countdown_newLocalRecord2, "field 'tvCountDownNewLocalRecord2'", TextView.class);
        target.tvScreenTipsNewLocalRecord = Utils.findRequiredViewAsType(source, R.id.tv_screenTips_newLocalRecord, "field 'tvScreenTipsNewLocalRecord'", TextView.class);
        target.ivOcrNewLocalRecord = Utils.findRequiredViewAsType(source, R.id.iv_ocr_newLocalRecord, "field 'ivOcrNewLocalRecord'", ImageView.class);
        // The parent layout and the left and right images are bound independently, so the target
        // can change them one at a time.
        target.llAuthFaceParentNewLocalRecord = Utils.findRequiredViewAsType(source, R.id.ll_authFaceParent_newLocalRecord, "field 'llAuthFaceParentNewLocalRecord'", LinearLayout.class);
        target.ivAuthFaceLeftNewLocalRecord = Utils.findRequiredViewAsType(source, R.id.iv_authFaceLeft_newLocalRecord, "field 'ivAuthFaceLeftNewLocalRecord'", ImageView.class);
        target.ivAuthFaceRightNewLocalRecord = Utils.findRequiredViewAsType(source, R.id.iv_authFaceRight_newLocalRecord, "field 'ivAuthFaceRightNewLocalRecord'", ImageView.class);
        target.tvRecordTimesNewLocalRecord = Utils.findRequiredViewAsType(source, R.id.tv_recordTimes_newLocalRecord, "field 'tvRecordTimesNewLocalRecord'", TextView.class);
        // Both the small-layout container and the main container are required. Both ids must be in
        // the same inflated tree, even if only one of them is shown at a time.
        target.llSmallLocalRecord = Utils.findRequiredViewAsType(source, R.id.ll_smallLocalRecord, "field 'llSmallLocalRecord'", LinearLayout.class);
        target.llNewLocalRecord = Utils.findRequiredViewAsType(source, R.id.ll_newLocalRecord, "field 'llNewLocalRecord'", LinearLayout.class);
        target.tvTalkTitleSmallNewLocalRecord = Utils.findRequiredViewAsType(source, R.id.tv_talkTitleSmall_newLocalRecord, "field 'tvTalkTitleSmallNewLocalRecord'", TextView.class);
        target.tvTalkContentSmallNewLocalRecord = Utils.findRequiredViewAsType(source, R.id.tv_talkContentSmall_newLocalRecord, "field 'tvTalkContentSmallNewLocalRecord'", TextView.class);
        // The small variant's next-step button is bound with the same listener pattern as the main
        // next-step button. onViewClicked sees a different id for each one.
        view = Utils.findRequiredView(source, R.id.btn_nextStepSmall_newLocalRecord, "field 'btnNextStepSmallNewLocalRecord' and method 'onViewClicked'");
        target.btnNextStepSmallNewLocalRecord = Utils.castView(view, R.id.btn_nextStepSmall_newLocalRecord, "field 'btnNextStepSmallNewLocalRecord'", Button.class);
        btnNextStepSmallNewLocalRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llWebViewNewLocalRecord = Utils.findRequiredViewAsType(source, R.id.ll_webView_NewLocalRecord, "field 'llWebViewNewLocalRecord'", LinearLayout.class);
        // The lookup uses this resource id exactly as it is spelled here. Renaming the id in the
        // layout means changing this line, or binding throws.
        target.ivSignSmallNewLocalRecord = Utils.findRequiredViewAsType(source, R.id.iv_sign_samll_NewlocalRecord, "field 'ivSignSmallNewLocalRecord'", ImageView.class);
        // The WebView is only stored, and nothing here loads content into it.
        target.wvRiskNewLocalRecord = Utils.findRequiredViewAsType(source, R.id.wv_risk_NewLocalRecord, "field 'wvRiskNewLocalRecord'", WebView.class);
        // The id's naming pattern differs from the field name. The description string records the
        // field name, so a failure message names ivSignSmall-style fields rather than the id.
        view = Utils.findRequiredView(source, R.id.btn_read_smallLocalRecord, "field 'btnReadSmallNewLocalRecord' and method 'onViewClicked'");
        target.btnReadSmallNewLocalRecord = Utils.castView(view, R.id.btn_read_smallLocalRecord, "field 'btnReadSmallNewLocalRecord'", Button.class);
        btnReadSmallNewLocalRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The retry button is the last of the twelve listener bindings. Its reference is released
        // last in unbind().
        view = Utils.findRequiredView(source, R.id.btn_retry_smallLocalRecord, "field 'btnRetrySmallNewLocalRecord' and method 'onViewClicked'");
        target.btnRetrySmallNewLocalRecord = Utils.castView(view, R.id.btn_retry_smallLocalRecord, "field 'btnRetrySmallNewLocalRecord'", Button.class);
        btnRetrySmallNewLocalRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivTalkSignNewLocalRecord = Utils.findRequiredViewAsType(source, R.id.iv_talkSign_newLocalRecord, "field 'ivTalkSignNewLocalRecord'", ImageView.class);
        target.rlRealSize = Utils.findRequiredViewAsType(source, R.id.rl_realSize, "field 'rlRealSize'", RelativeLayout.class);
        target.llWarmTips = Utils.findRequiredViewAsType(source, R.id.ll_warmTips, "field 'llWarmTips'", LinearLayout.class);
        target.tvWaterTime = Utils.findRequiredViewAsType(source, R.id.tv_waterTime_newLocalRecord, "field 'tvWaterTime'", TextView.class);
        target.tvAddressNewLocalRecord = Utils.findRequiredViewAsType(source, R.id.tv_address_newLocalRecord, "field 'tvAddressNewLocalRecord'", TextView.class);
    }

    /**
     * Clears everything the constructor set. It must be called at most once, and only on a binding
     * whose constructor completed, because it dereferences all twelve kept views.
     */
    @Override
    public void unbind() {
        NewLocalRecord target = this.target;
        // A second call finds target already null and throws. Code that may unbind twice has to
        // track that itself.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this field before the rest of the work means a later exception still leaves the
        // binding marked as cleared.
        this.target = null;

        target.ivCloseNewLocalRecord = null;
        target.svNewLocalRecord = null;
        target.llTalkVisibleNewLocalRecord = null;
        target.tvTalkVisibleNewLocalRecord = null;
        target.tvRecordTimeNewLocalRecord = null;
        target.ivSwitchCameraNewLocalRecord = null;
        target.btnStartRecordNewLocalRecord = null;
        target.llNoticeNewLocalRecord = null;
        target.tvTalkTitleNewLocalRecord = null;
        target.tvTalkContentNewLocalRecord = null;
        target.btnNextStepNewLocalRecord = null;
        target.btnReformCurrentNewLocalRecord = null;
        target.llTalkListNewLocalRecord = null;
        target.llCheckResultNewLocalRecord = null;
        target.flTalkListNewLocalRecord = null;
        target.rvTalkResultNewLocalRecord = null;
        target.btnOverNewLocalRecord = null;
        target.btnReformNewLocalRecord = null;
        target.tvCountDownNewLocalRecord = null;
        target.tvCountDownNewLocalRecords = null;
        target.tvCountDownNewLocalRecord2 = null;
        target.tvScreenTipsNewLocalRecord = null;
        target.ivOcrNewLocalRecord = null;
        target.llAuthFaceParentNewLocalRecord = null;
        target.ivAuthFaceLeftNewLocalRecord = null;
        target.ivAuthFaceRightNewLocalRecord = null;
        target.tvRecordTimesNewLocalRecord = null;
        target.llSmallLocalRecord = null;
        target.llNewLocalRecord = null;
        target.tvTalkTitleSmallNewLocalRecord = null;
        target.tvTalkContentSmallNewLocalRecord = null;
        target.btnNextStepSmallNewLocalRecord = null;
        target.llWebViewNewLocalRecord = null;
        target.ivSignSmallNewLocalRecord = null;
        target.wvRiskNewLocalRecord = null;
        target.btnReadSmallNewLocalRecord = null;
        target.btnRetrySmallNewLocalRecord = null;
        target.ivTalkSignNewLocalRecord = null;
        target.rlRealSize = null;
        target.llWarmTips = null;
        target.tvWaterTime = null;
        target.tvAddressNewLocalRecord = null;

        // Removing each listener breaks the link from the view back to target through the
        // anonymous class. Without this, a view that outlives the screen would keep target
        // reachable.
        ivClose.setOnClickListener(null);
        ivClose = null;
        svNewLocalRecord.setOnClickListener(null);
        svNewLocalRecord = null;
        llTalkVisibleNewLocalRecord.setOnClickListener(null);
        llTalkVisibleNewLocalRecord = null;
        ivSwitchCameraNewLocalRecord.setOnClickListener(null);
        ivSwitchCameraNewLocalRecord = null;
        btnStartRecordNewLocalRecord.setOnClickListener(null);
        btnStartRecordNewLocalRecord = null;
        btnNextStepNewLocalRecord.setOnClickListener(null);
        btnNextStepNewLocalRecord = null;
        btnReformCurrentNewLocalRecord.setOnClickListener(null);
        btnReformCurrentNewLocalRecord = null;
        btnOverNewLocalRecord.setOnClickListener(null);
        btnOverNewLocalRecord = null;
        btnReformNewLocalRecord.setOnClickListener(null);
        btnReformNewLocalRecord = null;
        btnNextStepSmallNewLocalRecord.setOnClickListener(null);
        btnNextStepSmallNewLocalRecord = null;
        btnReadSmallNewLocalRecord.setOnClickListener(null);
        btnReadSmallNewLocalRecord = null;
        btnRetrySmallNewLocalRecord.setOnClickListener(null);
        btnRetrySmallNewLocalRecord = null;
    }
}
