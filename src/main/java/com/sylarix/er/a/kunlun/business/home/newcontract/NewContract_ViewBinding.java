/*
 * Connects a NewContract screen to its layout: each required view is looked up by id, cast to the
 * type its field needs and stored on the target. Eleven of those views also get a click listener,
 * and every listener forwards to the same target.onViewClicked(v), passing the clicked view. The
 * binding keeps its own references to those eleven views so that unbind() can detach the listeners
 * later. unbind() then clears every field it set on the target. Construct the binding once the
 * target's layout is in place, and call unbind() at most once.
 */
package com.sylarix.er.a.kunlun.business.home.newcontract;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylarix.er.a.kunlun.R;

public class NewContract_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind(); a null value is how a second unbind() call
     * is detected.
     */
    private NewContract target;

    /**
     * Each of these eleven fields holds a view that has a click listener, kept only so unbind()
     * can remove that listener; views bound without a listener are not kept here.
     */
    private View viewScanInsureNo;
    private View viewApplicantNo;
    private View viewApplicantTakePhoto;
    private View viewCredentialsType;
    private View viewSex;
    private View viewBirth;
    private View viewAddInsured;
    private View viewSave;
    private View viewEdit;
    private View viewAllOrder;
    private View viewStartRecord;

    /**
     * Searches the target's whole window through its decor view. If the layout has not been set
     * yet, the first required lookup fails with an exception.
     */
    public NewContract_ViewBinding(NewContract target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The lookups run in the order the fields are listed, and any id missing from source stops
     * binding with an exception at that point. In that case the later fields stay unassigned and
     * no binding object is returned.
     */
    public NewContract_ViewBinding(final NewContract target, View source) {
        this.target = target;

        // Reused for each clickable view: found once, cast into the target field, saved for
        // unbind(), and then given its listener.
        View view;
        // findRequiredViewAsType performs the lookup and the cast in one call. The quoted string
        // only names the field in the error message thrown when the id is absent or the view has
        // the wrong type.
        target.tvInsureNoNewContract = Utils.findRequiredViewAsType(source, R.id.tv_InsureNo_newContract, "field 'tvInsureNoNewContract'", TextView.class);
        // A two-step lookup is used here because the same view must both fill a field and receive
        // a listener. The message names the field and the click method so that a failure points at
        // both.
        view = Utils.findRequiredView(source, R.id.ll_scanInsureNo_newContract, "field 'llScanInsureNoNewContract' and method 'onViewClicked'");
        target.llScanInsureNoNewContract = Utils.castView(view, R.id.ll_scanInsureNo_newContract, "field 'llScanInsureNoNewContract'", LinearLayout.class);
        // Without this saved reference, unbind() could not reach the view to clear its listener
        // after the target field has been nulled.
        viewScanInsureNo = view;
        // The debouncing listener ignores clicks that arrive before it re-enables itself on the
        // main thread. A rapid double tap therefore reaches onViewClicked once. The anonymous
        // class captures target, so the view holds the screen alive until the listener is removed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_applicantNo_contract, "field 'btnApplicantNoContract' and method 'onViewClicked'");
        target.btnApplicantNoContract = Utils.castView(view, R.id.btn_applicantNo_contract, "field 'btnApplicantNoContract'", Button.class);
        viewApplicantNo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_applicantTakePhoto_newContract, "field 'llApplicantTakePhotoNewContract' and method 'onViewClicked'");
        target.llApplicantTakePhotoNewContract = Utils.castView(view, R.id.ll_applicantTakePhoto_newContract, "field 'llApplicantTakePhotoNewContract'", LinearLayout.class);
        viewApplicantTakePhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // A plain display field with no listener, so there is no matching entry among the saved
        // click views.
        target.tvRemoteNoticeNewContract = Utils.findRequiredViewAsType(source, R.id.tv_remoteNotice_newContract, "field 'tvRemoteNoticeNewContract'", TextView.class);
        target.etApplicantNameNewContract = Utils.findRequiredViewAsType(source, R.id.et_applicantName_newContract, "field 'etApplicantNameNewContract'", EditText.class);
        target.tvCredentialsTypeNewContract = Utils.findRequiredViewAsType(source, R.id.tv_credentialsType_newContract, "field 'tvCredentialsTypeNewContract'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_credentialsType_newContract, "field 'llCredentialsTypeNewContract' and method 'onViewClicked'");
        target.llCredentialsTypeNewContract = Utils.castView(view, R.id.ll_credentialsType_newContract, "field 'llCredentialsTypeNewContract'", LinearLayout.class);
        viewCredentialsType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etCredentialsNoNewContract = Utils.findRequiredViewAsType(source, R.id.et_credentialsNo_newContract, "field 'etCredentialsNoNewContract'", EditText.class);
        target.tvSexNewContract = Utils.findRequiredViewAsType(source, R.id.tv_sex_newContract, "field 'tvSexNewContract'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_sex_newContract, "field 'llSexNewContract' and method 'onViewClicked'");
        target.llSexNewContract = Utils.castView(view, R.id.ll_sex_newContract, "field 'llSexNewContract'", LinearLayout.class);
        viewSex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvBirthNewContract = Utils.findRequiredViewAsType(source, R.id.tv_birth_newContract, "field 'tvBirthNewContract'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_birth_newContract, "field 'llBirthNewContract' and method 'onViewClicked'");
        target.llBirthNewContract = Utils.castView(view, R.id.ll_birth_newContract, "field 'llBirthNewContract'", LinearLayout.class);
        viewBirth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvAppNewContract = Utils.findRequiredViewAsType(source, R.id.tv_app_newContract, "field 'tvAppNewContract'", TextView.class);
        // Both the text view above and this container are bound without listeners. Any show, hide
        // or fill logic for them lives in the target.
        target.llAppNewContract = Utils.findRequiredViewAsType(source, R.id.ll_app_newContract, "field 'llAppNewContract'", LinearLayout.class);
        // The RecyclerView is only located here; its adapter and layout manager must be set by the
        // target.
        target.rvInsuredNewContract = Utils.findRequiredViewAsType(source, R.id.rv_insured_newContract, "field 'rvInsuredNewContract'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_addInsured_newContract, "field 'llAddInsuredNewContract' and method 'onViewClicked'");
        target.llAddInsuredNewContract = Utils.castView(view, R.id.ll_addInsured_newContract, "field 'llAddInsuredNewContract'", LinearLayout.class);
        viewAddInsured = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Save and edit are separate buttons but call the same handler. The target has to tell
        // them apart by the View it receives.
        view = Utils.findRequiredView(source, R.id.btn_save_newContract, "field 'btnSaveNewContract' and method 'onViewClicked'");
        target.btnSaveNewContract = Utils.castView(view, R.id.btn_save_newContract, "field 'btnSaveNewContract'", Button.class);
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_edit_newContract, "field 'btnEditNewContract' and method 'onViewClicked'");
        target.btnEditNewContract = Utils.castView(view, R.id.btn_edit_newContract, "field 'btnEditNewContract'", Button.class);
        viewEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivAllOrderNewContract = Utils.findRequiredViewAsType(source, R.id.iv_allOrder_newContract, "field 'ivAllOrderNewContract'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_allOrder_newContract, "field 'rlAllOrderNewContract' and method 'onViewClicked'");
        target.rlAllOrderNewContract = Utils.castView(view, R.id.rl_allOrder_newContract, "field 'rlAllOrderNewContract'", RelativeLayout.class);
        viewAllOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This is the last clickable view. After it, the remaining lookups assign fields only.
        view = Utils.findRequiredView(source, R.id.rl_startRecord_newContract, "field 'rlStartRecordNewContract' and method 'onViewClicked'");
        target.rlStartRecordNewContract = Utils.castView(view, R.id.rl_startRecord_newContract, "field 'rlStartRecordNewContract'", RelativeLayout.class);
        viewStartRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The drawer's list and the DrawerLayout itself are bound as plain fields. Opening and
        // closing the drawer is left to the target.
        target.rvDrawerLayoutNewContract = Utils.findRequiredViewAsType(source, R.id.rv_drawerLayout_newContract, "field 'rvDrawerLayoutNewContract'", RecyclerView.class);
        target.dlNewContract = Utils.findRequiredViewAsType(source, R.id.dl_newContract, "field 'dlNewContract'", DrawerLayout.class);
        target.etValueItemNewContract = Utils.findRequiredViewAsType(source, R.id.et_value_item_newContract, "field 'etValueItemNewContract'", EditText.class);
        target.llValueItemNewContract = Utils.findRequiredViewAsType(source, R.id.ll_value_item_newContract, "field 'llValueItemNewContract'", LinearLayout.class);
        target.llJudgeInput = Utils.findRequiredViewAsType(source, R.id.ll_judgeInput, "field 'llJudgeInput'", LinearLayout.class);
    }

    /**
     * Must run at most once per binding. It first releases the target, then the views' references
     * back to it through their listeners.
     */
    @Override
    public void unbind() {
        NewContract target = this.target;
        // A second call finds target already null and fails here rather than touching views that
        // have been nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets, so the binding itself no longer holds the screen even
        // while the rest of this method runs.
        this.target = null;

        // All 27 view fields the constructor assigned are reset. After unbind() the target must
        // not read them, or it will get null.
        target.tvInsureNoNewContract = null;
        target.llScanInsureNoNewContract = null;
        target.btnApplicantNoContract = null;
        target.llApplicantTakePhotoNewContract = null;
        target.tvRemoteNoticeNewContract = null;
        target.etApplicantNameNewContract = null;
        target.tvCredentialsTypeNewContract = null;
        target.llCredentialsTypeNewContract = null;
        target.etCredentialsNoNewContract = null;
        target.tvSexNewContract = null;
        target.llSexNewContract = null;
        target.tvBirthNewContract = null;
        target.llBirthNewContract = null;
        target.tvAppNewContract = null;
        target.llAppNewContract = null;
        target.rvInsuredNewContract = null;
        target.llAddInsuredNewContract = null;
        target.btnSaveNewContract = null;
        target.btnEditNewContract = null;
        target.ivAllOrderNewContract = null;
        target.rlAllOrderNewContract = null;
        target.rlStartRecordNewContract = null;
        target.rvDrawerLayoutNewContract = null;
        target.dlNewContract = null;
        target.etValueItemNewContract = null;
        target.llValueItemNewContract = null;
        target.llJudgeInput = null;

        // Clearing each listener breaks the chain from the view through the anonymous listener to
        // the target. The view reference is then dropped as well.
        viewScanInsureNo.setOnClickListener(null);
        viewScanInsureNo = null;
        viewApplicantNo.setOnClickListener(null);
        viewApplicantNo = null;
        viewApplicantTakePhoto.setOnClickListener(null);
        viewApplicantTakePhoto = null;
        viewCredentialsType.setOnClickListener(null);
        viewCredentialsType = null;
        viewSex.setOnClickListener(null);
        viewSex = null;
        viewBirth.setOnClickListener(null);
        viewBirth = null;
        viewAddInsured.setOnClickListener(null);
        viewAddInsured = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewEdit.setOnClickListener(null);
        viewEdit = null;
        viewAllOrder.setOnClickListener(null);
        viewAllOrder = null;
        // The last of the eleven saved views. After this line the binding holds no views and no
        // target.
        viewStartRecord.setOnClickListener(null);
        viewStartRecord = null;
    }
}
