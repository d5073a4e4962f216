/*
 * Collects applicant and insured details plus a list of extra risks for one reform order, checks
 * them, and sends them to the presenter to be saved. The reform and business numbers and the sub
 * record type come from the launching intent and are reused in every request. The `canEdit` flag
 * drives the page state. While it is true the fields, pickers and risk list can be edited and
 * recording is refused. A successful save sets it false, which locks the page and lets recording
 * start. Recording fetches a talk list and then opens the record screen in the playback mode the
 * user picks. `riskList` is owned here, and each change is pushed back to the adapter with
 * `setData`.
 */
package com.sylarix.er.a.kunlun.business.home.reform.reformaddrisk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.base.BaseActivity;
import com.sylarix.er.a.kunlun.base.CommonEntity;
import com.sylarix.er.a.kunlun.business.home.newcontract.RiskListAdapter;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.NewContractTalkListEntity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.RiskLocalEntity;
import com.sylarix.er.a.kunlun.business.home.newcontract.selectrisk.SelectRiskActivity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.NewLocalRecord;
import com.sylarix.er.a.kunlun.business.home.reform.reformaddrisk.entity.ReformAddRiskSubmitEntity;
import com.sylarix.er.a.kunlun.global.Constant;
import com.sylarix.er.a.kunlun.utils.CommonUtils;
import com.sylarix.er.a.kunlun.utils.DialogUtil;
import com.sylarix.er.a.kunlun.utils.StringUtil;
import com.sylarix.er.a.kunlun.utils.VerifyIdcard;
import com.sylarix.er.a.kunlun.widget.ActionSheet;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the MVP view, which receives the save and talk-list callbacks from the presenter. It is
 * also the listener for every click on a risk row in the adapter.
 */
public class ReformAddRisk extends BaseActivity<ReformAddRiskPresenter, ReformAddRiskModel> implements ReformAddRiskView, RiskListAdapter.RiskClickListener {


    /**
     * ButterKnife binds these fields by id, so they must stay non-private and are only usable
     * after binding.
     */
    @BindView(R.id.iv_back_reformAddRisk)
    ImageView ivBackReformAddRisk;
    @BindView(R.id.tv_reformNo_reformAddRisk)
    TextView tvReformNoReformAddRisk;
    @BindView(R.id.tv_reformBusiNo_reformAddRisk)
    TextView tvReformBusiNoReformAddRisk;
    @BindView(R.id.et_applicantName_reformAddRisk)
    EditText etApplicantNameReformAddRisk;
    @BindView(R.id.ll_applicantSex_reformAddRisk)
    LinearLayout llApplicantSexReformAddRisk;
    @BindView(R.id.tv_applicantSex_reformAddRisk)
    TextView tvApplicantSexReformAddRisk;
    @BindView(R.id.ll_applicantBirth_reformAddRisk)
    LinearLayout llApplicantBirthReformAddRisk;
    @BindView(R.id.tv_applicantBirth_reformAddRisk)
    TextView tvApplicantBirthReformAddRisk;
    @BindView(R.id.ll_applicantCredentialsType_reformAddRisk)
    LinearLayout llApplicantCredentialsTypeReformAddRisk;
    @BindView(R.id.tv_applicantCredentialsType_reformAddRisk)
    TextView tvApplicantCredentialsTypeReformAddRisk;
    @BindView(R.id.et_applicantCredentialsNo_reformAddRisk)
    EditText etApplicantCredentialsNoReformAddRisk;
    @BindView(R.id.et_applicantAddress_reformAddRisk)
    EditText etApplicantAddressReformAddRisk;
    @BindView(R.id.et_insuredName_reformAddRisk)
    EditText etInsuredNameReformAddRisk;
    @BindView(R.id.ll_insuredSex_reformAddRisk)
    LinearLayout llInsuredSexReformAddRisk;
    @BindView(R.id.tv_insuredSex_reformAddRisk)
    TextView tvInsuredSexReformAddRisk;
    @BindView(R.id.ll_insuredBirth_reformAddRisk)
    LinearLayout llInsuredBirthReformAddRisk;
    @BindView(R.id.tv_insuredBirth_reformAddRisk)
    TextView tvInsuredBirthReformAddRisk;
    @BindView(R.id.ll_insuredCredentialsType_reformAddRisk)
    LinearLayout llInsuredCredentialsTypeReformAddRisk;
    @BindView(R.id.tv_insuredCredentialsType_reformAddRisk)
    TextView tvInsuredCredentialsTypeReformAddRisk;
    @BindView(R.id.et_insuredCredentialsNo_reformAddRisk)
    EditText etInsuredCredentialsNoReformAddRisk;
    @BindView(R.id.et_insuredAddress_reformAddRisk)
    EditText etInsuredAddressReformAddRisk;
    @BindView(R.id.et_riskNameAdd_reformAddRisk)
    EditText etRiskNameAddReformAddRisk;
    @BindView(R.id.tv_addRisk_reformAddRisk)
    TextView tvAddRiskReformAddRisk;
    @BindView(R.id.ll_startRecord_reformAddRisk)
    LinearLayout llStartRecordReformAddRisk;
    @BindView(R.id.btn_save_reformAddRisk)
    Button btnSaveReformAddRisk;
    @BindView(R.id.btn_edit_reformAddRisk)
    Button btnEditReformAddRisk;
    @BindView(R.id.rv_extraRisk_reformAddRisk)
    RecyclerView rvExtraRiskReformAddRisk;

    /**
     * Built once in initData and reused. It is shown before each presenter request and dismissed
     * in every success and failure callback.
     */
    private Dialog loadingDialog;
    /**
     * The empty defaults are replaced in initData by intent extras. getStringExtra yields null
     * when an extra is absent.
     */
    private String mReformNo = "";
    private String mBusiNo = "";
    private String mSubRecordType = "";
    /**
     * Request code that lets onActivityResult recognise the result coming back from
     * SelectRiskActivity.
     */
    private static final int SELECTRISK = 0X14D;
    /**
     * Starts true so the page opens editable. onSaveSuccess sets it false and the edit button sets
     * it true again.
     */
    private boolean canEdit = true;  //是否可编辑
    /**
     * Holds the code from `Constant.credentialTypeValue`, while the TextView holds the matching
     * name. Only the picker dialog sets both.
     */
    private String mApplicantCredentialType;  //投保人证件类型
    private String mInsuredCredentialType;  //被保人证件类型
    private RiskListAdapter riskListAdapter;
    /**
     * The single source of truth for the risk rows. The adapter only shows it after each `setData`
     * call.
     */
    private List<RiskLocalEntity> riskList = new ArrayList<>();
    private DialogUtil mDialogUtil;

    /**
     * Only delegates to the superclass and adds no behaviour.
     */
    @Override
    public Resources getResources() {
        return super.getResources();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_reform_add_risk;
    }

    @Override
    public void initView() {
        // Vertical scrolling is disabled inside the RecyclerView, so the list never scrolls on its
        // own.
        rvExtraRiskReformAddRisk.setLayoutManager(new LinearLayoutManager(ReformAddRisk.this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

        });
        // The adapter starts editable and with details shown. It reports row clicks back through
        // the RiskClickListener methods below.
        riskListAdapter = new RiskListAdapter(ReformAddRisk.this);
        riskListAdapter.setCanEdit(true);
        riskListAdapter.setonClick(this);
        riskListAdapter.setshowDetail(true);
        rvExtraRiskReformAddRisk.setAdapter(riskListAdapter);
    }

    @Override
    public void initData() {
        // Applies the initial editable state before anything else, so the save button is enabled
        // and the edit button disabled.
        switchEnableState(canEdit);
        mDialogUtil = new DialogUtil(this);
        loadingDialog = mDialogUtil.loadingDialog();
        // These extras fill the header views and later go into the submit entity, the talk-list
        // request and the record screen.
        mReformNo = getIntent().getStringExtra("reformNo");
        mBusiNo = getIntent().getStringExtra("reformBusiNo");
        mSubRecordType = getIntent().getStringExtra("subRecordType");
        tvReformNoReformAddRisk.setText(mReformNo);
        tvReformBusiNoReformAddRisk.setText(mBusiNo);
    }

    /**
     * A single handler for every bound clickable view. switchEnableState disables only the
     * EditTexts and buttons, not the picker rows. That is why each picker case returns early
     * itself when the page is locked.
     */
    @OnClick({R.id.iv_back_reformAddRisk, R.id.ll_applicantSex_reformAddRisk, R.id.ll_applicantBirth_reformAddRisk, R.id.ll_applicantCredentialsType_reformAddRisk,
            R.id.btn_save_reformAddRisk, R.id.ll_insuredSex_reformAddRisk, R.id.ll_insuredBirth_reformAddRisk, R.id.ll_insuredCredentialsType_reformAddRisk,
            R.id.tv_addRisk_reformAddRisk, R.id.ll_startRecord_reformAddRisk, R.id.btn_edit_reformAddRisk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Unlocks the form fields and the risk rows in the adapter.
            case R.id.btn_edit_reformAddRisk:
                canEdit = true;
                switchEnableState(canEdit);
                riskListAdapter.setCanEdit(canEdit);
                Toast.makeText(mContext, "页面可以编辑", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btn_save_reformAddRisk:
                saveOrderInfo();
                break;
            case R.id.iv_back_reformAddRisk:
                finish();
                break;
            case R.id.ll_applicantBirth_reformAddRisk:  //选择出生日期
                if (!canEdit) {
                    return;
                }
                showDateDialog(true);
                break;
            // The chosen index `which` reads both the name array and the value array, so the two
            // Constant arrays must keep the same length and order.
            case R.id.ll_applicantCredentialsType_reformAddRisk: {  //选择投保人证件类型
                if (!canEdit) {
                    return;
                }
                //创建AlertDialog构造器
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                //设置标题
                builder.setTitle("请选择证件类型");
                //设置内容
                builder.setItems(Constant.credentialTypeName, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tvApplicantCredentialsTypeReformAddRisk.setText(Constant.credentialTypeName[which]);
                        mApplicantCredentialType = Constant.credentialTypeValue[which];
                        dialog.dismiss();
                    }
                });
                //创建并显示AlertDialog对象
                builder.show();
            }
            break;
            // Sex is kept only as the label text. saveOrderInfo turns it into the submitted code.
            case R.id.ll_applicantSex_reformAddRisk: {  //选择投保人性别
                if (!canEdit) {
                    return;
                }
                //创建AlertDialog构造器
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                //设置标题
                builder.setTitle("请选择性别");
                //设置内容
                builder.setItems(new String[]{"男", "女"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            tvApplicantSexReformAddRisk.setText("男");
                        } else {
                            tvApplicantSexReformAddRisk.setText("女");
                        }
                        dialog.dismiss();
                    }
                });
                //创建并显示AlertDialog对象
                builder.show();
            }
            break;
            case R.id.ll_insuredBirth_reformAddRisk:  //选择被保人出生日期
                if (!canEdit) {
                    return;
                }
                showDateDialog(false);
                break;
            case R.id.ll_insuredCredentialsType_reformAddRisk: {  //选择被保人证件类型
                if (!canEdit) {
                    return;
                }
                //创建AlertDialog构造器
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                //设置标题
                builder.setTitle("请选择证件类型");
                //设置内容
                builder.setItems(Constant.credentialTypeName, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tvInsuredCredentialsTypeReformAddRisk.setText(Constant.credentialTypeName[which]);
                        mInsuredCredentialType = Constant.credentialTypeValue[which];
                        dialog.dismiss();
                    }
                });
                //创建并显示AlertDialog对象
                builder.show();
            }
            break;
            case R.id.ll_insuredSex_reformAddRisk: {  //选择被保人性别
                if (!canEdit) {
                    return;
                }
                //创建AlertDialog构造器
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                //设置标题
                builder.setTitle("请选择性别");
                //设置内容
                builder.setItems(new String[]{"男", "女"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            tvInsuredSexReformAddRisk.setText("男");
                        } else {
                            tvInsuredSexReformAddRisk.setText("女");
                        }
                        dialog.dismiss();
                    }
                });
                //创建并显示AlertDialog对象
                builder.show();
            }
            break;
            // Recording is allowed only after a save has locked the page. "POS" and "LC" are the
            // same values saveOrderInfo puts into the submit entity. The answer arrives in
            // onGetTalkListSuccess or onGetTalkListFial.
            case R.id.ll_startRecord_reformAddRisk: {  //点击开始录制
                if (canEdit) { //如果页面可编辑 不去录制
                    Toast.makeText(mContext, "请保存之后再去录制", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                mPresenter.getTakListAddRisk("", mBusiNo, "POS", mSubRecordType, "LC");
            }
            break;
            // Passes the trimmed text typed in the risk name field as "selection". The chosen risk
            // returns to onActivityResult under SELECTRISK.
            case R.id.tv_addRisk_reformAddRisk: {  //点击添加险种
                if (!canEdit) {
                    return;
                }
                String selection = etRiskNameAddReformAddRisk.getText().toString().trim();
                Intent intent = new Intent(ReformAddRisk.this, SelectRiskActivity.class);
                intent.putExtra("selection", selection);
                startActivityForResult(intent, SELECTRISK);
            }
            break;
        }
    }

    /**
     * 选择日期
     *
     * @param isApplicant
     */
    private void showDateDialog(boolean isApplicant) {
        mDialogUtil.showDateDialog(new DialogUtil.OnDateDiaogListener() {
            @Override
            public void onConfirmClick(String date) {
                if (isApplicant) {
                    tvApplicantBirthReformAddRisk.setText(date);
                } else {
                    tvInsuredBirthReformAddRisk.setText(date);
                }
            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to SELECTRISK is handled.
        if (requestCode == SELECTRISK) {  //添加附加险种
            if (resultCode == Activity.RESULT_OK) {
                //新建险种
                RiskLocalEntity riskLocalEntity = (RiskLocalEntity) data.getSerializableExtra("selectRiskData");
                // CommonUtils.riskListContainsRisk filters out duplicates, so picking the same
                // risk twice adds only one row.
                if (riskLocalEntity != null && riskList != null
                        && !CommonUtils.riskListContainsRisk(mContext, riskList, riskLocalEntity)) {  //不存在的话 放入
                    // A new row starts expanded, with payment period type "1" and guarantee period
                    // type "2" until the user changes them in dealRiskItemDialog.
                    riskLocalEntity.setVisible(true);
                    riskLocalEntity.setPaymentPeriodType("1");
                    riskLocalEntity.setGuaranteePeriodType("2");
                    riskList.add(riskLocalEntity);
                }
                // Runs even when nothing was added, which simply redraws the current list.
                riskListAdapter.setData(riskList);
            }
        }
    }

    /**
     * 保存投被保人信息
     */
    private void saveOrderInfo() {
        String applicantName = etApplicantNameReformAddRisk.getText().toString();  //投保人姓名
        String applicantSex = tvApplicantSexReformAddRisk.getText().toString();  //投保人性别
        String applicantBirth = tvApplicantBirthReformAddRisk.getText().toString();  //投保人出生年月
        String applicantCredentialsType = tvApplicantCredentialsTypeReformAddRisk.getText().toString();  //投保人证件类型 lable
        // Credential numbers are upper-cased before both the ID check and the submission, so a
        // lowercase letter is sent as uppercase.
        String applicantCredentialsNo = etApplicantCredentialsNoReformAddRisk.getText().toString().toUpperCase();  //投保人证件号
        String applicantAddress = etApplicantAddressReformAddRisk.getText().toString();  //投保人地址

        String insuredName = etInsuredNameReformAddRisk.getText().toString();  //被保人姓名
        String insuredSex = tvInsuredSexReformAddRisk.getText().toString();  //被保人性别
        String insuredBirth = tvInsuredBirthReformAddRisk.getText().toString();  //被保人出生年月
        String insuredCredentialsType = tvInsuredCredentialsTypeReformAddRisk.getText().toString();  //被保人证件类型
        String insuredCredentialsNo = etInsuredCredentialsNoReformAddRisk.getText().toString().toUpperCase();  //被保人证件号
        String insuredAddress = etInsuredAddressReformAddRisk.getText().toString();  //被保人地址

        // Checks run in pairs, applicant before insured: name, sex, birth date, credential type,
        // then credential number.
        if (StringUtil.isEmpty(applicantName)) {  //投保人名字为空
            Toast.makeText(mContext, "请输入投保人姓名", Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtil.isEmpty(insuredName)) {  //被保人名字为空
            Toast.makeText(mContext, "请输入被保人姓名", Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtil.isEmpty(applicantSex)) {  //投保人性别为空
            Toast.makeText(mContext, "请选择投保人性别", Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtil.isEmpty(insuredSex)) {  //被保人性别为空
            Toast.makeText(mContext, "请选择被保人性别", Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtil.isEmpty(applicantBirth)) {  //投保人出生年月为空
            Toast.makeText(mContext, "请选择投保人出生日期", Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtil.isEmpty(insuredBirth)) {  //被保人出生年月为空
            Toast.makeText(mContext, "请选择被保人出生日期", Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtil.isEmpty(applicantCredentialsType)) {  //投保人证件类型为空
            Toast.makeText(mContext, "请选择投保人证件类型", Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtil.isEmpty(insuredCredentialsType)) {  //被保人证件类型为空
            Toast.makeText(mContext, "请选择被保人证件类型", Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtil.isEmpty(applicantCredentialsNo)) {  //投保人证件号为空
            Toast.makeText(mContext, "请输入投保人证件号", Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtil.isEmpty(insuredCredentialsNo)) {  //被保人证件号为空
            Toast.makeText(mContext, "请输入被保人证件号", Toast.LENGTH_SHORT).show();
            return;
        }

        //如果证件类型为身份证 校验身份证号
        if (mApplicantCredentialType.equals("4")) {  //如果是身份证，校验身份证号
            VerifyIdcard verifyIdcard = new VerifyIdcard();
            if (!verifyIdcard.verifyIdCardWithoutBirth(applicantCredentialsNo, applicantSex)) {  //验证如果身份证跟性别不一致
                Toast.makeText(mContext, "投保人身份证号码不正确，请输入正确的身份证号。", Toast.LENGTH_SHORT).show();
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                //页面可编辑
                return;
            }
        }

        if (mInsuredCredentialType.equals("4")) {  //如果是身份证，校验身份证号
            VerifyIdcard verifyIdcard = new VerifyIdcard();
            if (!verifyIdcard.verifyIdCardWithoutBirth(insuredCredentialsNo, insuredSex)) {  //验证如果身份证跟性别不一致
                Toast.makeText(mContext, "被保人身份证号码不正确，请输入正确的身份证号。", Toast.LENGTH_SHORT).show();
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                //页面可编辑
                return;
            }
        }

        // At least one risk row is required before anything is sent.
        if (riskList == null || riskList.size() == 0) {  //险种信息未完善
            Toast.makeText(mContext, "请完善险种信息", Toast.LENGTH_SHORT).show();
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            return;
        }

        // The reform number goes into contNo and the business number into busiNo.
        ReformAddRiskSubmitEntity reformAddRiskSubmitEntity = new ReformAddRiskSubmitEntity();
        reformAddRiskSubmitEntity.setBusiNo(mBusiNo);
        reformAddRiskSubmitEntity.setContNo(mReformNo);
        reformAddRiskSubmitEntity.setModeType("LC");
        reformAddRiskSubmitEntity.setRecordType("POS");
        reformAddRiskSubmitEntity.setSubrecordType(mSubRecordType);

        ReformAddRiskSubmitEntity.AppntBean appntBean = new ReformAddRiskSubmitEntity.AppntBean();
        appntBean.setAppntName(applicantName);
        // The label "男" maps to "0", and any other label maps to "1".
        appntBean.setAppntSex(applicantSex.equals("男") ? "0" : "1");
        appntBean.setAppntAddress(applicantAddress);
        appntBean.setAppntBirthday(applicantBirth);
        appntBean.setAppntIdNo(applicantCredentialsNo);
        appntBean.setAppntIdType(mApplicantCredentialType);
        reformAddRiskSubmitEntity.setAppnt(appntBean);

        // A single insured bean is passed to setInsuredList.
        ReformAddRiskSubmitEntity.InsuredListBean insuredListBean = new ReformAddRiskSubmitEntity.InsuredListBean();
        insuredListBean.setInsuredName(insuredName);
        insuredListBean.setInsuredSex(insuredSex.equals("男") ? "0" : "1");
        insuredListBean.setInsuredAddress(insuredAddress);
        insuredListBean.setInsuredBirthday(insuredBirth);
        insuredListBean.setInsuredIdNo(insuredCredentialsNo);
        insuredListBean.setInsuredIdType(mInsuredCredentialType);
        reformAddRiskSubmitEntity.setInsuredList(insuredListBean);

        // Shown only just before the request. onSaveSuccess and onSaveFail dismiss it.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        // The risk list travels beside the entity rather than inside it. The presenter reports
        // back through onSaveSuccess or onSaveFail.
        mPresenter.saveAddRisk(reformAddRiskSubmitEntity, riskList);

    }

    /**
     * Removes by adapter position, then redraws. The size guard only skips the call when the list
     * is empty.
     */
    @Override
    public void onRiskDeleteClick(int position) {
        if (riskList != null && riskList.size() > 0) {
            riskList.remove(position);
            riskListAdapter.setData(riskList);
        }
    }

    /**
     * Marks the row as split payment. onRiskAllPaymentClick clears the same flag.
     */
    @Override
    public void onRiskSplitPaymentClick(int position) {
        if (riskList != null && riskList.size() > 0) {
            riskList.get(position).setSplit(true);
            riskListAdapter.setData(riskList);
        }
    }

    @Override
    public void onRiskAllPaymentClick(int position) {
        if (riskList != null && riskList.size() > 0) {
            riskList.get(position).setSplit(false);
            riskListAdapter.setData(riskList);
        }
    }

    /**
     * Shares dealRiskItemDialog with the guarantee picker. The flag string chooses which field of
     * the row is updated.
     */
    @Override
    public void onRiskPaymentPeriodClick(int position) {
        dealRiskItemDialog("请选择缴费期间", Constant.paymentPeriodType, "paymentPeriod", position);
    }

    @Override
    public void onRiskGuaranteeClick(int position) {
        dealRiskItemDialog("请选择保险期间", Constant.guaranteePeriodType, "guaranteePeriod", position);
    }

    /**
     * Flips the row between expanded and collapsed and redraws it.
     */
    @Override
    public void onRiskDetailVisibleClick(int position) {
        if (riskList != null && riskList.size() > 0) {
            RiskLocalEntity riskLocalEntity = riskList.get(position);
            riskLocalEntity.setVisible(!riskLocalEntity.isVisible());
            riskListAdapter.setData(riskList);
        }
    }

    /**
     * `items` holds the labels shown, while the stored value is read by the same index from the
     * matching value array in Constant. A value of "-1" closes the dialog without changing the
     * row. Choosing the label "终身" for the guarantee period also clears guaranteePeriod before
     * setting its type. The flag must be "paymentPeriod" or "guaranteePeriod", otherwise only the
     * redraw happens.
     */
    private void dealRiskItemDialog(String title, String[] items, String flag, int position) {
        //创建AlertDialog构造器
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //设置标题
        builder.setTitle(title);
        //设置内容
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (riskList != null && riskList.size() > 0) {
                    RiskLocalEntity riskLocalEntity = riskList.get(position);
                    switch (flag) {
                        case "paymentPeriod":  //缴费期间
                            if (Constant.paymentPeriodTypeValue[which].equals("-1")) {
                                dialog.dismiss();
                                return;
                            }
                            riskLocalEntity.setPaymentPeriodType(Constant.paymentPeriodTypeValue[which]);
                            break;
                        case "guaranteePeriod":  //保险期间
                            if (Constant.guaranteePeriodTypeValue[which].equals("-1")) {
                                dialog.dismiss();
                                return;
                            }
                            if (items[which].equals("终身")) {  //选择终身时 保险期间清空
                                riskLocalEntity.setGuaranteePeriod("");
                            }
                            riskLocalEntity.setGuaranteePeriodType(Constant.guaranteePeriodTypeValue[which]);
                            break;
                    }
                    riskListAdapter.setData(riskList);
                }
                dialog.dismiss();
            }
        });
        //创建并显示AlertDialog对象
        builder.show();
    }

    /**
     * 切换页面可编辑状态
     */
    private void switchEnableState(boolean enable) {
        if (enable) {
            //保存可点    编辑不可点
            btnSaveReformAddRisk.setEnabled(true);
            btnEditReformAddRisk.setEnabled(false);
            btnSaveReformAddRisk.setBackground(getResources().getDrawable(R.drawable.shape_gradient_bg));
            btnEditReformAddRisk.setBackground(getResources().getDrawable(R.drawable.shape_btn_unenable));

            //键盘可输入
            //投保人信息
            etApplicantNameReformAddRisk.setEnabled(enable);
            etApplicantCredentialsNoReformAddRisk.setEnabled(enable);
            etApplicantAddressReformAddRisk.setEnabled(enable);
            //被保人信息
            etInsuredNameReformAddRisk.setEnabled(enable);
            etInsuredCredentialsNoReformAddRisk.setEnabled(enable);
            etInsuredAddressReformAddRisk.setEnabled(enable);
        } else {
            //保存不可点    编辑可点
            btnSaveReformAddRisk.setEnabled(false);
            btnEditReformAddRisk.setEnabled(true);
            btnSaveReformAddRisk.setBackground(getResources().getDrawable(R.drawable.shape_btn_unenable));
            btnEditReformAddRisk.setBackground(getResources().getDrawable(R.drawable.shape_gradient_bg));

            //键盘不可输入
            //投保人信息
            etApplicantNameReformAddRisk.setEnabled(enable);
            etApplicantCredentialsNoReformAddRisk.setEnabled(enable);
            etApplicantAddressReformAddRisk.setEnabled(enable);
            //被保人信息
            etInsuredNameReformAddRisk.setEnabled(enable);
            etInsuredCredentialsNoReformAddRisk.setEnabled(enable);
            etInsuredAddressReformAddRisk.setEnabled(enable);
        }
    }

    @Override
    public void onSaveSuccess(CommonEntity data) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (data == null) {
            Toast.makeText(mContext, "数据异常", Toast.LENGTH_SHORT).show();
            return;
        }
        canEdit = false;
        switchEnableState(canEdit);
        riskListAdapter.setCanEdit(canEdit);
        Toast.makeText(mContext,"保存成功，页面不可编辑", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSaveFail() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onGetTalkListSuccess(NewContractTalkListEntity data) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (data == null) {
            Toast.makeText(mContext, "话术为空", Toast.LENGTH_SHORT).show();
            return;
        }

        new ActionSheet.DialogBuilder(mContext)
                .setCancel("取 消")
                .setGravity(Gravity.CENTER)
                //音频
                .addSheet("语音播报（高速）", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toRecord(true, "9", data);
                    }
                })
                .addSheet("语音播报（中速-默认）", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toRecord(true, "5", data);
                    }
                })
                .addSheet("语音播报（低速）", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toRecord(true, "2", data);
                    }
                })
                //文本
                .addSheet("自己介绍", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toRecord(false, "0", data);
                    }
                })
                .create();
    }

    @Override
    public void onGetTalkListFial() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(mContext, "话术获取失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens NewLocalRecord with the same business number, record type and sub record type used for
     * the talk-list request, marked as coming from "ReformAddRisk". The talk-list entity travels
     * as an intent extra, so it must be Serializable or Parcelable. The screen starts without a
     * result, so nothing comes back here.
     */
    public void toRecord(boolean isAudio, String speed, NewContractTalkListEntity data) {
        Intent intent = new Intent(ReformAddRisk.this, NewLocalRecord.class);
        intent.putExtra("fromWhere", "ReformAddRisk");
        intent.putExtra("speed", speed);
        intent.putExtra("isAudio", isAudio);
        intent.putExtra("talkList", data);
        intent.putExtra("busiNo", mBusiNo);
        intent.putExtra("recordType", "POS");
        intent.putExtra("subRecordType", mSubRecordType);
        startActivity(intent);
    }
}
