/*
 * Collects applicant and insured details, a credential photo and a list of added risk items for
 * one reform record, then packages the photo and submits everything through the presenter. Saving
 * is a chain of callbacks. checkOrderInfo validates the fields and builds mSubmitEntity. getSign
 * zips the photo on a background task and requests signing data. onGetSignSuccess uploads the zip,
 * onUploadSuccess passes the remote path to saveOrderInfo, and onSaveSuccess locks the page. The
 * canEdit flag gates the pickers, the photo, the risk actions and recording, and recording works
 * only after a successful save. The photo and zip folders under the app file directory are wiped
 * when the screen starts and when it is destroyed.
 */
package com.sylarix.er.a.kunlun.business.home.reform.reformpersoninfo;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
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
import com.sylarix.er.a.kunlun.business.home.reform.reformpersoninfo.entity.CredentialPicEntity;
import com.sylarix.er.a.kunlun.business.home.reform.reformpersoninfo.entity.ReformPersonSignEntity;
import com.sylarix.er.a.kunlun.global.Constant;
import com.sylarix.er.a.kunlun.utils.CommonUtils;
import com.sylarix.er.a.kunlun.utils.DialogUtil;
import com.sylarix.er.a.kunlun.utils.PermissionUtil;
import com.sylarix.er.a.kunlun.utils.StringUtil;
import com.sylarix.er.a.kunlun.utils.TencentUploadUtil;
import com.sylarix.er.a.kunlun.utils.VerifyIdcard;
import com.sylarix.er.a.kunlun.widget.ActionSheet;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Serves as the presenter's view, the upload listener and the risk list's click target. The
 * presenter and upload callbacks move the save chain forward, and the risk callbacks edit riskList
 * in place and then redraw it.
 */
public class ReformPersonInfo extends BaseActivity<ReformPersonInfoPresenter, ReformPersonInfoModel> implements ReformPersonInfoView, TencentUploadUtil.UploadListener, RiskListAdapter.RiskClickListener {
    @BindView(R.id.iv_back_reformPersonInfo)
    ImageView ivBackReformPersonInfo;
    @BindView(R.id.btn_edit_reformPersonInfo)
    Button btnEditReformPersonInfo;
    @BindView(R.id.btn_save_reformPersonInfo)
    Button btnSaveReformPersonInfo;
    @BindView(R.id.tv_reformNo_reformPersonInfo)
    TextView tvReformNoReformPersonInfo;
    @BindView(R.id.tv_reformBusiNo_reformPersonInfo)
    TextView tvReformBusiNoReformPersonInfo;
    @BindView(R.id.ll_takePhoto_reformPersonInfo)
    LinearLayout llTakePhotoReformPersonInfo;
    @BindView(R.id.ll_startRecord_reformPersonInfo)
    LinearLayout llStartRecordReformPersonInfo;
    @BindView(R.id.et_applicantName_reformPersonInfo)
    EditText etApplicantNameReformPersonInfo;
    @BindView(R.id.tv_applicantSex_reformPersonInfo)
    TextView tvApplicantSexReformPersonInfo;
    @BindView(R.id.ll_applicantSex_reformPersonInfo)
    LinearLayout llApplicantSexReformPersonInfo;
    @BindView(R.id.tv_applicantBirth_reformPersonInfo)
    TextView tvApplicantBirthReformPersonInfo;
    @BindView(R.id.ll_applicantBirth_reformPersonInfo)
    LinearLayout llApplicantBirthReformPersonInfo;
    @BindView(R.id.tv_applicantCredentialsType_reformPersonInfo)
    TextView tvApplicantCredentialsTypeReformPersonInfo;
    @BindView(R.id.ll_applicantCredentialsType_reformPersonInfo)
    LinearLayout llApplicantCredentialsTypeReformPersonInfo;
    @BindView(R.id.et_applicantCredentialsNo_reformPersonInfo)
    EditText etApplicantCredentialsNoReformPersonInfo;
    @BindView(R.id.et_applicantAddress_reformPersonInfo)
    EditText etApplicantAddressReformPersonInfo;
    @BindView(R.id.et_insuredName_reformPersonInfo)
    EditText etInsuredNameReformPersonInfo;
    @BindView(R.id.tv_insuredSex_reformPersonInfo)
    TextView tvInsuredSexReformPersonInfo;
    @BindView(R.id.ll_insuredSex_reformPersonInfo)
    LinearLayout llInsuredSexReformPersonInfo;
    @BindView(R.id.tv_insuredBirth_reformPersonInfo)
    TextView tvInsuredBirthReformPersonInfo;
    @BindView(R.id.ll_insuredBirth_reformPersonInfo)
    LinearLayout llInsuredBirthReformPersonInfo;
    @BindView(R.id.tv_insuredCredentialsType_reformPersonInfo)
    TextView tvInsuredCredentialsTypeReformPersonInfo;
    @BindView(R.id.ll_insuredCredentialsType_reformPersonInfo)
    LinearLayout llInsuredCredentialsTypeReformPersonInfo;
    @BindView(R.id.et_insuredCredentialsNo_reformPersonInfo)
    EditText etInsuredCredentialsNoReformPersonInfo;
    @BindView(R.id.et_insuredAddress_reformPersonInfo)
    EditText etInsuredAddressReformPersonInfo;
    @BindView(R.id.rv_extraRisk_reformPersonInfo)
    RecyclerView rvExtraRiskReformPersonInfo;
    @BindView(R.id.et_riskNameAdd_reformPersonInfo)
    EditText etRiskNameAddReformPersonInfo;
    @BindView(R.id.tv_addRisk_reformPersonInfo)
    TextView tvAddRiskReformPersonInfo;
    /**
     * Filled from intent extras in initData. mBusiNo also names the zip file as "<busiNo>.zip" and
     * is sent with the sign, talk list and record requests.
     */
    private String mReformNo = "";
    private String mBusiNo = "";
    /**
     * Taken from the intent and passed unchanged into the submit entity, the talk list request and
     * the record intent.
     */
    private String mSubRecordType = "";
    /**
     * Starts true so the page opens editable. It turns false only in onSaveSuccess and back to
     * true only through the edit button.
     */
    private boolean canEdit = true;//页面控件的状态
    /**
     * 投保人证件类型
     */
    private String mApplicantCredentialType;
    /**
     * 被保人证件类型
     */
    private String mInsuredCredentialType;
    /**
     * Created in initData. Every show is guarded by !isShowing and every dismiss by isShowing, so
     * the many exit paths can call either one without stacking or failing.
     */
    private Dialog loadingDialog;
    /**
     * Request code for the camera capture. onActivityResult tells it apart from SELECTRISK.
     */
    private static final int PIC_REFORM_PERSON = 222;
    private DialogUtil mDialogUtil;
    /**
     * 增项信息
     */
    private List<RiskLocalEntity> riskList = new ArrayList<>();
    /**
     * The adapter is given riskList again through setData after every change to the list, which is
     * how edits reach the screen.
     */
    private RiskListAdapter riskListAdapter;
    /**
     * Request code for the risk selection screen, whose result is read in onActivityResult.
     */
    private static final int SELECTRISK = 333;
    private ReformAddRiskSubmitEntity mSubmitEntity;//保存申请体
    /**
     * 腾讯上传工具类
     */
    private TencentUploadUtil tencentUploadUtil;
    /**
     * Holds the current zip task so that getSign can cancel an earlier one before starting
     * another, and onDestroy can cancel it when the screen goes away.
     */
    private AsyncTask<Void, Void, Integer> myAsyncTask;

    @Override
    public Resources getResources() {
        // Delegates to the superclass without change.
        return super.getResources();
    }

    @Override
    public int setLayout() {
        // Layout whose views the @BindView fields above refer to.
        return R.layout.activity_reform_person_info;
    }

    @Override
    public void initView() {
        // The layout manager reports that it cannot scroll vertically, so the RecyclerView does
        // not handle vertical scrolling itself.
        rvExtraRiskReformPersonInfo.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        riskListAdapter = new RiskListAdapter(this);
        // The adapter starts editable to match the initial canEdit value of true.
        riskListAdapter.setCanEdit(true);
        riskListAdapter.setonClick(this);
        // Rows are told to hide per-risk detail. Click events come back to this activity through
        // setonClick above.
        riskListAdapter.setshowDetail(false);//保全不显示具体险种信息
        rvExtraRiskReformPersonInfo.setAdapter(riskListAdapter);
    }

    @Override
    public void initData() {
        // Clears leftover photo and zip files from an earlier session before anything else.
        // currentImgPathLocal starts empty, so a fresh photo is required.
        clearLocalImage();
        // Applies the initial editable state to the buttons and text fields.
        switchEnableState(canEdit);
        // Must be created before loadingDialog, showDateDialog and showPermissionDialog use it.
        mDialogUtil = new DialogUtil(this);//初始化
        loadingDialog = mDialogUtil.loadingDialog();
        // getStringExtra returns null for a missing extra, which would replace the "" defaults.
        mReformNo = getIntent().getStringExtra("reformNo");
        mBusiNo = getIntent().getStringExtra("reformBusiNo");
        mSubRecordType = getIntent().getStringExtra("subRecordType");
        tvReformNoReformPersonInfo.setText(mReformNo);
        tvReformBusiNoReformPersonInfo.setText(mBusiNo);
    }

    @OnClick({R.id.iv_back_reformPersonInfo, R.id.ll_applicantBirth_reformPersonInfo, R.id.ll_insuredSex_reformPersonInfo
            , R.id.ll_applicantSex_reformPersonInfo, R.id.ll_applicantCredentialsType_reformPersonInfo, R.id.ll_insuredBirth_reformPersonInfo
            , R.id.ll_insuredCredentialsType_reformPersonInfo, R.id.tv_addRisk_reformPersonInfo, R.id.btn_save_reformPersonInfo
            , R.id.btn_edit_reformPersonInfo, R.id.ll_takePhoto_reformPersonInfo, R.id.ll_startRecord_reformPersonInfo})
    public void onViewClicked(View view) {
        // Each editing action returns early when canEdit is false. Back, edit and save are not
        // gated here, and save is instead disabled by switchEnableState.
        switch (view.getId()) {
            case R.id.iv_back_reformPersonInfo:
                finish();
                break;
            case R.id.ll_applicantBirth_reformPersonInfo:
                if (!canEdit) {
                    return;
                }
                showDateDialog(true);
                break;
            case R.id.ll_applicantSex_reformPersonInfo:
                if (!canEdit) {
                    return;
                }
                // Index 0 sets 男 and any other index sets 女. checkOrderInfo later maps this text
                // to "0" or "1".
                new AlertDialog.Builder(this).setTitle("请选择性别").setItems(new String[]{"男", "女"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            tvApplicantSexReformPersonInfo.setText("男");
                        } else {
                            tvApplicantSexReformPersonInfo.setText("女");
                        }
                        dialog.dismiss();
                    }
                }).show();
                break;
            case R.id.ll_applicantCredentialsType_reformPersonInfo:
                if (!canEdit) {
                    return;
                }
                // The shown label and the stored value come from the same index of
                // credentialTypeName and credentialTypeValue, so the two arrays must stay aligned.
                // checkOrderInfo submits the value and compares it with "4".
                new AlertDialog.Builder(this).setTitle("请选择证件类型").setItems(Constant.credentialTypeName, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tvApplicantCredentialsTypeReformPersonInfo.setText(Constant.credentialTypeName[which]);
                        mApplicantCredentialType = Constant.credentialTypeValue[which];
                        dialog.dismiss();
                    }
                }).show();
                break;
            case R.id.ll_insuredBirth_reformPersonInfo:
                if (!canEdit) {
                    return;
                }
                showDateDialog(false);
                break;
            case R.id.ll_insuredSex_reformPersonInfo:
                if (!canEdit) {
                    return;
                }
                new AlertDialog.Builder(this).setTitle("请选择性别").setItems(new String[]{"男", "女"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            tvInsuredSexReformPersonInfo.setText("男");
                        } else {
                            tvInsuredSexReformPersonInfo.setText("女");
                        }
                        dialog.dismiss();
                    }
                }).show();
                break;
            case R.id.ll_insuredCredentialsType_reformPersonInfo:
                if (!canEdit) {
                    return;
                }
                new AlertDialog.Builder(this).setTitle("请选择证件类型").setItems(Constant.credentialTypeName, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tvInsuredCredentialsTypeReformPersonInfo.setText(Constant.credentialTypeName[which]);
                        mInsuredCredentialType = Constant.credentialTypeValue[which];
                        dialog.dismiss();
                    }
                }).show();
                break;
            case R.id.tv_addRisk_reformPersonInfo:
                if (!canEdit) {
                    return;
                }
                // The trimmed text from the risk name field goes to SelectRiskActivity as the
                // "selection" extra. The chosen risk comes back in onActivityResult under
                // SELECTRISK.
                String selection = etRiskNameAddReformPersonInfo.getText().toString().trim();
                //跳转页面
                Intent intent = new Intent(this, SelectRiskActivity.class);
                intent.putExtra("selection", selection);
                startActivityForResult(intent, SELECTRISK);
                break;
            case R.id.btn_save_reformPersonInfo:
                // Starts the save chain. The button is disabled while the page is locked.
                checkOrderInfo();
                break;
            case R.id.btn_edit_reformPersonInfo://点击编辑
                // Re-enables the text fields, the save button and risk list editing. The existing
                // field values, photo and riskList are kept.
                canEdit = true;
                switchEnableState(canEdit);
                riskListAdapter.setCanEdit(canEdit);
                Toast.makeText(mContext, "页面可以编辑", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_takePhoto_reformPersonInfo:
                if (!canEdit) {
                    return;
                }
                // Runtime permissions exist only from Marshmallow on, so older devices open the
                // camera directly. Newer devices first request CAMERA and WRITE_EXTERNAL_STORAGE
                // with request code CAMERA_FILE_PERMISSION.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PermissionUtil.premissionCustomer(this, permissions, CAMERA_FILE_PERMISSION, new PermissionUtil.PermissionRequestListener() {
                        @Override
                        public void OnSuccess() {
                            intentCamera();
                        }
                    });
                } else {
                    intentCamera();
                }
                break;
            case R.id.ll_startRecord_reformPersonInfo:
                // Recording is allowed only while the page is locked, which means only after
                // onSaveSuccess has set canEdit to false.
                if (canEdit) {
                    Toast.makeText(mContext, "请保存之后再去录制", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The loading dialog stays up until onGetTalkListSuccess or onGetTalkListFial
                // dismisses it.
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                //请求话术
                mPresenter.getTakListReformPerson("", mBusiNo, "POS", mSubRecordType, "LC");
                break;
        }
    }

    /**
     * isApplicant selects which birth label gets the confirmed date string. Cancel leaves both
     * labels unchanged.
     */
    private void showDateDialog(boolean isApplicant) {
        mDialogUtil.showDateDialog(new DialogUtil.OnDateDiaogListener() {
            @Override
            public void onConfirmClick(String dateStr) {
                if (isApplicant) {
                    tvApplicantBirthReformPersonInfo.setText(dateStr);
                } else {
                    tvInsuredBirthReformPersonInfo.setText(dateStr);
                }
            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    /**
     * Reads every field and runs the checks in a fixed order: names, sexes, birth dates,
     * credential types, credential numbers, format verification, photo and then risk list. It
     * stops at the first failure with a toast. On success it builds the submit entity, shows the
     * loading dialog and calls getSign.
     */
    private void checkOrderInfo() {
        String applicantName = etApplicantNameReformPersonInfo.getText().toString();
        String applicantSex = tvApplicantSexReformPersonInfo.getText().toString();//男or女
        String applicantBirth = tvApplicantBirthReformPersonInfo.getText().toString();
        String applicantCredType = tvApplicantCredentialsTypeReformPersonInfo.getText().toString();
        // Upper-casing makes a typed x at the end of a number get verified and submitted as X.
        String applicantCredNo = etApplicantCredentialsNoReformPersonInfo.getText().toString().toUpperCase();
        String applicantAddress = etApplicantAddressReformPersonInfo.getText().toString();
        //被保人
        String insuredName = etInsuredNameReformPersonInfo.getText().toString();
        String insuredSex = tvInsuredSexReformPersonInfo.getText().toString();
        String insuredBirth = tvInsuredBirthReformPersonInfo.getText().toString();
        String insuredCredType = tvInsuredCredentialsTypeReformPersonInfo.getText().toString();
        String insuredCredNo = etInsuredCredentialsNoReformPersonInfo.getText().toString().toUpperCase();
        String insuredAddress = etInsuredAddressReformPersonInfo.getText().toString();
        if (StringUtil.isEmpty(applicantName)) {
            Toast.makeText(mContext, "请输入投保人姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtil.isEmpty(insuredName)) {
            Toast.makeText(mContext, "请输入被保人姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtil.isEmpty(applicantSex)) {
            Toast.makeText(mContext, "请选择投保人性别", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtil.isEmpty(insuredSex)) {
            Toast.makeText(mContext, "请选择被保人性别", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtil.isEmpty(applicantBirth)) {
            Toast.makeText(mContext, "请选择投保人出生日期", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtil.isEmpty(insuredBirth)) {
            Toast.makeText(mContext, "请选择被保人出生日期", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtil.isEmpty(applicantCredType)) {
            Toast.makeText(mContext, "请选择投保人证件类型", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtil.isEmpty(insuredCredType)) {
            Toast.makeText(mContext, "请选择被保人证件类型", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtil.isEmpty(applicantCredNo)) {
            Toast.makeText(mContext, "请输入投保人证件号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtil.isEmpty(insuredCredNo)) {
            Toast.makeText(mContext, "请输入被保人证件号", Toast.LENGTH_SHORT).show();
            return;
        }
        // The number is checked with verifyIdCardWithoutBirth against the chosen sex text only
        // when the stored type value is "4". Other types skip any format check.
        if (mApplicantCredentialType.equals("4")) {
            VerifyIdcard verifyIdcard = new VerifyIdcard();
            boolean verifyIdcardResult = verifyIdcard.verifyIdCardWithoutBirth(applicantCredNo, applicantSex);
            if (!verifyIdcardResult) {
                Toast.makeText(mContext, "投保人身份证号码不正确，请输入正确的身份证号。", Toast.LENGTH_SHORT).show();
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                return;
            }
        }
        if (mInsuredCredentialType.equals("4")) {
            VerifyIdcard verifyIdcard = new VerifyIdcard();
            boolean verifyIdcardResult = verifyIdcard.verifyIdCardWithoutBirth(insuredCredNo, insuredSex);
            if (!verifyIdcardResult) {
                Toast.makeText(mContext, "被保人身份证号码不正确，请输入正确的身份证号。", Toast.LENGTH_SHORT).show();
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                return;
            }
        }
        // This path is empty when no photo was taken or the last capture was cancelled, because
        // onActivityResult clears it in that case.
        if (StringUtil.isEmpty(currentImgPathLocal)) {
            Toast.makeText(mContext, "照片数据为空，请拍摄照片", Toast.LENGTH_SHORT).show();
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            return;
        }
        // At least one risk entry is required before saving.
        if (riskList == null || riskList.size() == 0) {
            Toast.makeText(mContext, "请完善险种信息", Toast.LENGTH_SHORT).show();
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            return;
        }
        // The fixed "LC" and "POS" values match the ones sent with the talk list request and the
        // record intent.
        ReformAddRiskSubmitEntity submitEntity = new ReformAddRiskSubmitEntity();
        submitEntity.setBusiNo(mBusiNo);
        submitEntity.setContNo(mReformNo);
        submitEntity.setModeType("LC");
        submitEntity.setRecordType("POS");
        submitEntity.setSubrecordType(mSubRecordType);
        ReformAddRiskSubmitEntity.AppntBean appntBean = new ReformAddRiskSubmitEntity.AppntBean();
        appntBean.setAppntName(applicantName);
        // Any text other than 男 maps to "1".
        appntBean.setAppntSex(applicantSex.equals("男") ? "0" : "1");//0-男  1-女
        appntBean.setAppntAddress(applicantAddress);
        appntBean.setAppntBirthday(applicantBirth);
        appntBean.setAppntIdNo(applicantCredNo);
        appntBean.setAppntIdType(mApplicantCredentialType);
        submitEntity.setAppnt(appntBean);
        ReformAddRiskSubmitEntity.InsuredListBean insuredListBean = new ReformAddRiskSubmitEntity.InsuredListBean();
        insuredListBean.setInsuredName(insuredName);
        insuredListBean.setInsuredSex(insuredSex.equals("男") ? "0" : "1");//0-男  1-女
        insuredListBean.setInsuredAddress(insuredAddress);
        insuredListBean.setInsuredBirthday(insuredBirth);
        insuredListBean.setInsuredIdNo(insuredCredNo);
        insuredListBean.setInsuredIdType(mInsuredCredentialType);
        submitEntity.setInsuredList(insuredListBean);
        // Kept in a field because saveOrderInfo reads it only after the zip task, the sign request
        // and the upload have all called back.
        mSubmitEntity = submitEntity;
        // Shown here and kept up through the whole chain. Each later failure or the final save
        // reply dismisses it.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        getSign();
    }

    /**
     * The zip path is <aiRecorder dir>/credentialReformPersonZipPath/<busiNo>.zip. Any old zip is
     * deleted and an empty file is created before the background task writes into it, and a failed
     * createNewFile aborts the chain. doInBackground returns 0 or -1, and onPostExecute then runs
     * on the main thread to report the error or request signing data.
     */
    private void getSign() {
        new File(currentImgPathLocal);
        String zipFolderPath = CommonUtils.getAppFileDir(
                this, "aiRecorder").getAbsolutePath()
                + File.separator + "credentialReformPersonZipPath";
        File zipFolder = new File(zipFolderPath);
        // The folder must exist, or createNewFile below throws.
        if (!zipFolder.exists()) {
            zipFolder.mkdirs();
        }
        File zipFileNew = new File(zipFolderPath + File.separator + mBusiNo + ".zip");
        if (zipFileNew.exists()) {
            zipFileNew.delete();
        }
        try {
            zipFileNew.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(mContext, "文件处理异常", Toast.LENGTH_SHORT).show();
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            return;
        }
        // Cancels any earlier zip task before starting a new one for the same target file.
        if (myAsyncTask != null) {
            myAsyncTask.cancel(true);
            myAsyncTask = null;
        }
        myAsyncTask = new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... voids) {
                try {
                    // Writes the single photo file into the zip at the same path prepared above.
                    // An IOException turns into status -1.
                    CommonUtils.zip(zipFolderPath + File.separator + mBusiNo + ".zip", new File(currentImgPathLocal));
                } catch (IOException e) {
                    e.printStackTrace();
                    return -1;
                }
                return 0;
            }

            @Override
            protected void onPostExecute(Integer status) {
                super.onPostExecute(status);
                // -1 is the failure code from doInBackground. It dismisses the dialog and ends the
                // chain here.
                if (status == -1) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    Toast.makeText(mContext, "文件处理异常", Toast.LENGTH_SHORT).show();
                } else {
                    String zipName = mBusiNo + ".zip";
                    // The presenter's reply arrives in onGetSignSuccess or onGetSignFial.
                    mPresenter.getSignReformPerson(zipName, mBusiNo);
                }
            }
        }.execute();
    }

    /**
     * Called from onUploadSuccess with the remote path. It builds one attachment entry for the
     * photo and sends the stored submit entity, riskList, the remote folder and the attachments to
     * the presenter. status collects failures so that each toast shows before the single exit at
     * the check below.
     */
    public void saveOrderInfo(String folder) {
        //检查证件照
        int status = 0;
        if (StringUtil.isEmpty(folder)) {
            Toast.makeText(mContext, "证件照片路径为空", Toast.LENGTH_SHORT).show();
            status = 1;
        }
        List<CredentialPicEntity> attachList = new ArrayList<>();
        File file = new File(currentImgPathLocal);
        String imgName = file.getName();
        // Takes everything after the first dot. For "<uuid>.jpg" the suffix is "jpg", since UUID
        // strings have hyphens but no dots. A name with no dot gives indexOf -1, so the substring
        // starts at 0 and the whole name is returned.
        String suffix = imgName.substring(imgName.indexOf(".") + 1);
        CredentialPicEntity picEntity = new CredentialPicEntity();
        picEntity.setAttachName(imgName);
        picEntity.setAttachSuffix(suffix);
        picEntity.setAttachType("1");
        attachList.add(picEntity);
        if (attachList.size() == 0) {
            Toast.makeText(mContext, "证件信息有误", Toast.LENGTH_SHORT).show();
            status = 1;
        }
        if (status != 0) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            return;
        }
        // mSubmitEntity is set only by checkOrderInfo. If it is null here, the chain ends with a
        // toast.
        if (mSubmitEntity != null) {
            // The reply arrives in onSaveSuccess or onSaveFail.
            mPresenter.saveReformPerson(mSubmitEntity, riskList, folder, attachList);
        } else {
            Toast.makeText(mContext, "数据有误", Toast.LENGTH_SHORT).show();
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }


    /**
     * The position comes from the adapter row. The guard only rejects an empty list, so the
     * position must be a valid index. The list is redrawn after the removal.
     */
    @Override
    public void onRiskDeleteClick(int position) {
        if (riskList != null && riskList.size() > 0) {
            riskList.remove(position);
            riskListAdapter.setData(riskList);
        }
    }

    @Override
    public void onRiskSplitPaymentClick(int position) {
        if (riskList != null && riskList.size() > 0) {
            // Marks the risk as split payment, while onRiskAllPaymentClick below clears the same
            // flag.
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

    @Override
    public void onRiskPaymentPeriodClick(int position) {
        // The flag string tells dealRiskItemDialog which field of the entity to write.
        dealRiskItemDialog("请选择缴费期间", Constant.paymentPeriodType, "paymentPeriod", position);
    }

    @Override
    public void onRiskGuaranteeClick(int position) {
        dealRiskItemDialog("请选择保险期间", Constant.guaranteePeriodType, "guaranteePeriod", position);
    }

    @Override
    public void onRiskDetailVisibleClick(int position) {
        // Flips the row's visibility. A newly added risk starts visible, as set in
        // onActivityResult.
        if (riskList != null && riskList.size() > 0) {
            RiskLocalEntity entity = riskList.get(position);
            boolean visible = entity.isVisible();
            visible = !visible;
            entity.setVisible(visible);
            riskListAdapter.setData(riskList);
        }
    }

    /**
     * The dialog shows itemsList labels, and the stored value comes from the matching index of the
     * parallel value array in Constant. A value of "-1" closes the dialog without changing
     * anything. A flag matching neither case only redraws the list.
     */
    private void dealRiskItemDialog(String title, String[] itemsList, String flag, int position) {
        new AlertDialog.Builder(this).setTitle(title).setItems(itemsList, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (riskList != null && riskList.size() > 0) {
                    RiskLocalEntity entity = riskList.get(position);
                    switch (flag) {
                        case "paymentPeriod":
                            if (Constant.paymentPeriodTypeValue[which].equals("-1")) {
                                dialog.dismiss();
                                return;
                            }
                            entity.setPaymentPeriodType(Constant.paymentPeriodTypeValue[which]);
                            break;
                        case "guaranteePeriod":
                            if (Constant.guaranteePeriodTypeValue[which].equals("-1")) {
                                dialog.dismiss();
                                return;
                            }
                            // The item labeled 终身 also blanks the guarantee period before its type
                            // is stored.
                            if (itemsList[which].equals("终身")) {
                                entity.setGuaranteePeriod("");
                            }
                            entity.setGuaranteePeriodType(Constant.guaranteePeriodTypeValue[which]);
                            break;
                    }
                    riskListAdapter.setData(riskList);
                }
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Save and edit buttons are always in opposite states. Only the six text fields are toggled
     * here. The pickers check canEdit in onViewClicked, and callers toggle the risk adapter
     * separately.
     */
    private void switchEnableState(boolean canEdit) {
        if (canEdit) {
            btnSaveReformPersonInfo.setEnabled(true);
            btnEditReformPersonInfo.setEnabled(false);
            btnSaveReformPersonInfo.setBackground(getResources().getDrawable(R.drawable.shape_gradient_bg));
            btnEditReformPersonInfo.setBackground(getResources().getDrawable(R.drawable.shape_btn_unenable));
            etApplicantNameReformPersonInfo.setEnabled(canEdit);
            etApplicantCredentialsNoReformPersonInfo.setEnabled(canEdit);
            etApplicantAddressReformPersonInfo.setEnabled(canEdit);
            etInsuredNameReformPersonInfo.setEnabled(canEdit);
            etInsuredCredentialsNoReformPersonInfo.setEnabled(canEdit);
            etInsuredAddressReformPersonInfo.setEnabled(canEdit);
        } else {
            btnSaveReformPersonInfo.setEnabled(false);
            btnEditReformPersonInfo.setEnabled(true);
            btnSaveReformPersonInfo.setBackground(getResources().getDrawable(R.drawable.shape_btn_unenable));
            btnEditReformPersonInfo.setBackground(getResources().getDrawable(R.drawable.shape_gradient_bg));
            etApplicantNameReformPersonInfo.setEnabled(canEdit);
            etApplicantCredentialsNoReformPersonInfo.setEnabled(canEdit);
            etApplicantAddressReformPersonInfo.setEnabled(canEdit);
            etInsuredNameReformPersonInfo.setEnabled(canEdit);
            etInsuredCredentialsNoReformPersonInfo.setEnabled(canEdit);
            etInsuredAddressReformPersonInfo.setEnabled(canEdit);
        }
    }

    /**
     * A null reply keeps the page editable. Otherwise the page is locked, which is also what makes
     * recording available.
     */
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
        Toast.makeText(mContext, "保存成功，页面不可编辑", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSaveFail() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Opens an action sheet with four choices. The three playback choices pass isAudio true with
     * speeds "9", "5" and "2" to match their labels, and the self-introduction choice passes false
     * with "0". data is final so the listeners can capture it.
     */
    @Override
    public void onGetTalkListSuccess(final NewContractTalkListEntity data) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (data == null) {
            Toast.makeText(mContext, "话术为空", Toast.LENGTH_SHORT).show();
            return;
        }
        new ActionSheet.DialogBuilder(mContext).setCancel("取 消").setGravity(Gravity.CENTER)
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
     * Starts NewLocalRecord without waiting for a result. It passes the speed, audio mode, talk
     * data and the same busiNo, "POS" and subRecordType values used elsewhere on this page.
     */
    public void toRecord(boolean isAudio, String playSpeed, NewContractTalkListEntity talkData) {
        Intent intent = new Intent(ReformPersonInfo.this, NewLocalRecord.class);
        intent.putExtra("fromWhere", "ReformPersonInfo");
        intent.putExtra("speed", playSpeed);
        intent.putExtra("isAudio", isAudio);//录音、语音播报
        intent.putExtra("talkList", talkData);
        intent.putExtra("busiNo", mBusiNo);
        intent.putExtra("recordType", "POS");
        intent.putExtra("subRecordType", mSubRecordType);
        startActivity(intent);
    }

    /**
     * 上传方法(返回签名成功后上传)
     */
    @Override
    public void onGetSignSuccess(ReformPersonSignEntity data) {
        // A null reply or a null inner data object ends the chain, and the dialog is dismissed on
        // both paths.
        if (data == null) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            Toast.makeText(mContext, "数据为空", Toast.LENGTH_SHORT).show();
            return;
        }
        ReformPersonSignEntity.DataBean dataBean = data.getData();
        if (dataBean == null) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            return;
        }
        String cosRegion = dataBean.getCosRegion();
        String appId = dataBean.getAppId();
        String secretId = dataBean.getCloudSecretId();
        String secretKey = dataBean.getCloudSecretKey();
        String bucket = dataBean.getBucketName();
        String cosPath = dataBean.getFilePath();
        // A fresh upload util is built for each attempt, with this activity as its listener.
        if (tencentUploadUtil != null) {
            tencentUploadUtil = null;
        }
        tencentUploadUtil = new TencentUploadUtil(this);
        tencentUploadUtil.setUploadListener(this);//设置监听
        // Must match the zip path built in getSign, or the existence check below fails.
        String picZipPath = CommonUtils.getAppFileDir(
                this, "aiRecorder").getAbsolutePath()
                + File.separator + "credentialReformPersonZipPath" + File.separator + mBusiNo + ".zip";
        File file = new File(picZipPath);
        if (!file.exists()) {
            //证件照不在进行操作
            Toast.makeText(mContext, "证件照不存在", Toast.LENGTH_SHORT).show();
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            return;
        }
        // Uploads the zip using the region, app id, credentials, bucket and remote path returned
        // by the sign request. The result arrives in onUploadSuccess or onUploadFail.
        tencentUploadUtil.upload(cosRegion, appId, secretId, secretKey, bucket, cosPath, picZipPath);
    }

    @Override
    public void onGetSignFial() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(mContext, "获取验签失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUploadSuccess(String remotePath) {
        // The remote path becomes the folder value that saveOrderInfo checks and submits.
        saveOrderInfo(remotePath);
    }

    @Override
    public void onUploadFail(String localPath) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(mContext, "上传任务失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onProgress(long progress, long max) {
        //上传进度
    }

    /**
     * Request code shared by the permission request and onRequestPermissionsResult.
     */
    private static final int CAMERA_FILE_PERMISSION = 123;
    /**
     * The permissions requested before opening the camera.
     */
    private String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /*照片路径，照片文件名*/
    private String currentImgPathLocal = "";

    //调用相机
    public File intentCamera() {
        // Deletes the previous photo and clears its path before starting a new capture. The new
        // path is assigned before the camera opens, and a cancelled capture clears it again in
        // onActivityResult. The method returns the File the camera is asked to write to.
        if (!StringUtil.isEmpty(currentImgPathLocal)) {
            File picFile = new File(currentImgPathLocal);
            if (picFile.exists()) {
                picFile.delete();
            }
            currentImgPathLocal = "";
        }
        // Photos go to <aiRecorder dir>/credentialReformPersonPath/, the folder that
        // clearLocalImage wipes.
        String picPath = CommonUtils.getAppFileDir(
                this, "aiRecorder").getAbsolutePath()
                + File.separator + "credentialReformPersonPath" + File.separator;
        File folder = new File(picPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A random UUID name avoids collisions. The same path later becomes the zip entry and the
        // attachment name.
        currentImgPathLocal = picPath + UUID.randomUUID().toString() + ".jpg";
        File currentPicFile = new File(currentImgPathLocal);
        Uri photoUri;
        // From Nougat on, a file URI cannot be handed to another app, so a content URI from
        // FileProvider with authority "<package>.fileprovider" is used along with a read grant.
        // Older versions use the plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", currentPicFile);
            imageCaptureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        } else {
            photoUri = Uri.fromFile(currentPicFile);
        }
        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);  //传递路径
        //该设置可以是直接返回缩略图
        imageCaptureIntent.putExtra("return-data", true);
        // The result comes back under PIC_REFORM_PERSON. On success the photo is already at
        // currentImgPathLocal.
        startActivityForResult(imageCaptureIntent, PIC_REFORM_PERSON);//隐式意图获取image数据，并返回
        return currentPicFile;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECTRISK) {
            if (resultCode == RESULT_OK) {
                // On RESULT_OK the returned intent is read without a null check.
                RiskLocalEntity entity = (RiskLocalEntity) data.getSerializableExtra("selectRiskData");
                if (entity != null && riskList != null) {
                    // A risk that CommonUtils.riskListContainsRisk reports as already present is
                    // ignored. A new entry starts visible with payment period type "1" and
                    // guarantee period type "2".
                    if (!CommonUtils.riskListContainsRisk(mContext, riskList, entity)) {
                        //列表中不包含此险种
                        entity.setVisible(true);
                        entity.setPaymentPeriodType("1");
                        entity.setGuaranteePeriodType("2");
                        riskList.add(entity);
                    }
                }
                riskListAdapter.setData(riskList);
            }
        }
        if (requestCode == PIC_REFORM_PERSON) {
            // A cancelled or failed capture clears the path. The older photo was already deleted
            // in intentCamera, so the user must take a new one.
            if (resultCode != RESULT_OK) {
                currentImgPathLocal = "";
            }
        }
    }

    /**
     * If any result is denied, the settings dialog is shown. Otherwise the camera opens. For
     * example, results {0, -1} lead to the dialog, while an empty results array skips the loop and
     * opens the camera.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (CAMERA_FILE_PERMISSION == requestCode) {
            boolean faileGrand = false;
            for (int index = 0; index < grantResults.length; index++) {
                if (grantResults[index] == -1) {//-1拒绝 0允许
                    faileGrand = true;
                }
            }
            if (faileGrand) {
                //没有得到权限
                showPermissionDialog();
            } else {
                intentCamera();//进入拍照环节
            }
        }
    }

    Dialog mPermissionDialog;

    /**
     * The left button opens this app's details page in system settings through a "package:" URI,
     * and the right button only closes the dialog.
     */
    private void showPermissionDialog() {
        mPermissionDialog = mDialogUtil.oneMessageTwoButtonDialog("相机、文件读写权限未完全授予，请手动授予",
                "设置", "取消", new DialogUtil.TwoButtonListener() {
                    @Override
                    public void onLeftClick() {
                        mPermissionDialog.dismiss();
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        startActivity(intent);
                    }

                    @Override
                    public void onRightClick() {
                        mPermissionDialog.dismiss();
                    }
                });
    }

    /**
     * 清除本地图片
     */
    private void clearLocalImage() {
        //删除原本存在的文件
        String zipPath = CommonUtils.getAppFileDir(
                this, "aiRecorder").getAbsolutePath()
                + File.separator + "credentialReformPersonZipPath";
        // Deletes the zip folder and the photo folder together with their contents. It runs in
        // initData and onDestroy, so these files exist only while this screen is alive.
        File oldZipFile = new File(zipPath);
        CommonUtils.deleteDirWihtFile(oldZipFile);
        String picPath = CommonUtils.getAppFileDir(
                this, "aiRecorder").getAbsolutePath()
                + File.separator + "credentialReformPersonPath";
        File oldFile = new File(picPath);
        CommonUtils.deleteDirWihtFile(oldFile);
    }

    //页面销毁时
    @Override
    protected void onDestroy() {
        // Cancels a running upload and the zip task before deleting the local files they read.
        super.onDestroy();
        if (tencentUploadUtil != null) {
            tencentUploadUtil.cancelUpload();
            tencentUploadUtil = null;
        }
        if (myAsyncTask != null) {
            myAsyncTask.cancel(true);
        }
        clearLocalImage();
    }
}
