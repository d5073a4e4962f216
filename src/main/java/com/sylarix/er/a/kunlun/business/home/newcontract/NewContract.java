/*
 * Drives a screen for loading or hand-entering a new-contract order, editing its applicant and
 * insured persons, saving it and starting its recording. An order number from the scanner, the
 * entry dialog or the appBarcode extra goes to mPresenter.searchNewOrder. onSearchSuccess fills
 * the form and marks it saved; a failed search, or accepting the not-found dialog, clears the form
 * for hand entry. Saving a hand-entered order with photos runs zip, credential request, upload and
 * saveNewContract in turn, each step started from the previous step's callback. The isSaved and
 * isManualFlag flags decide which fields and buttons work, and mNewOrderEntityList holds every
 * loaded or saved order for the drawer, the badge and the recording.
 */
package com.sylarix.er.a.kunlun.business.home.newcontract;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.activity.CaptureActivity;
import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.base.BaseActivity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.InsuredPersonEntity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.NewContractEntity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.NewContractNetEntity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.NewContractSaveRetEntity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.NewContractTalkListEntity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.RiskLocalEntity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.SpeedEntity;
import com.sylarix.er.a.kunlun.business.home.newcontract.selectrisk.SelectRiskActivity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.NewLocalRecord;
import com.sylarix.er.a.kunlun.business.home.record.remoterecord.RemoteShareActivity;
import com.sylarix.er.a.kunlun.business.home.reform.reformpersoninfo.entity.CredentialPicEntity;
import com.sylarix.er.a.kunlun.business.home.reform.reformpersoninfo.entity.ReformPersonSignEntity;
import com.sylarix.er.a.kunlun.global.Constant;
import com.sylarix.er.a.kunlun.utils.CommonUtils;
import com.sylarix.er.a.kunlun.utils.DialogUtil;
import com.sylarix.er.a.kunlun.utils.PermissionUtil;
import com.sylarix.er.a.kunlun.utils.StringUtil;
import com.sylarix.er.a.kunlun.utils.TencentUploadUtil;
import com.sylarix.er.a.kunlun.widget.ActionSheet;
import com.sylarix.er.a.kunlun.widget.BadgeView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * desc   : 新契约
 */
public class NewContract extends BaseActivity<NewContractPresenter, NewContractModel> implements NewContractView,
        InsuredPersonAdapter.MyClickListener, DrawerLayoutAdapter.DrawerListClickListener, TencentUploadUtil.UploadListener {

    @BindView(R.id.ll_app_newContract)
    LinearLayout llAppNewContract;
    @BindView(R.id.tv_app_newContract)
    TextView tvAppNewContract;
    @BindView(R.id.ll_scanInsureNo_newContract)
    LinearLayout llScanInsureNoNewContract;
    @BindView(R.id.tv_InsureNo_newContract)
    TextView tvInsureNoNewContract;
    @BindView(R.id.et_applicantName_newContract)
    EditText etApplicantNameNewContract;
    @BindView(R.id.ll_credentialsType_newContract)
    LinearLayout llCredentialsTypeNewContract;
    @BindView(R.id.tv_credentialsType_newContract)
    TextView tvCredentialsTypeNewContract;
    @BindView(R.id.ll_applicantTakePhoto_newContract)
    LinearLayout llApplicantTakePhotoNewContract;

    /**
     * Locked closed in initView, so swiping cannot open it. Only the all-orders button opens it,
     * with openDrawer, after refreshing its list from mNewOrderEntityList.
     */
    @BindView(R.id.dl_newContract)
    DrawerLayout dlNewContract;
    @BindView(R.id.rv_drawerLayout_newContract)
    RecyclerView rvDrawerLayoutNewContract;
    @BindView(R.id.et_credentialsNo_newContract)
    EditText etCredentialsNoNewContract;
    @BindView(R.id.ll_sex_newContract)
    LinearLayout llSexNewContract;
    @BindView(R.id.tv_sex_newContract)
    TextView tvSexNewContract;
    @BindView(R.id.ll_birth_newContract)
    LinearLayout llBirthNewContract;
    @BindView(R.id.tv_birth_newContract)
    TextView tvBirthNewContract;
    /**
     * Lists the insured persons through InsuredPersonAdapter. Every change made by the adapter
     * callbacks below is handed back with adapter.setData to redraw it.
     */
    @BindView(R.id.rv_insured_newContract)
    RecyclerView rvInsuredNewContract;
    @BindView(R.id.ll_addInsured_newContract)
    LinearLayout llAddInsuredNewContract;
    @BindView(R.id.btn_save_newContract)
    Button btnSaveNewContract;
    @BindView(R.id.btn_edit_newContract)
    Button btnEditNewContract;
    @BindView(R.id.btn_applicantNo_contract)
    Button btnApplicantNoContract;
    @BindView(R.id.rl_allOrder_newContract)
    RelativeLayout rlAllOrderNewContract;
    @BindView(R.id.iv_allOrder_newContract)
    ImageView ivAllOrderNewContract;
    @BindView(R.id.rl_startRecord_newContract)
    RelativeLayout rlStartRecordNewContract;
    @BindView(R.id.tv_remoteNotice_newContract)
    TextView tvRemoteNoticeNewContract;
    /**
     * Row for the premium value field. onSearchSuccess shows it only when the returned data's
     * isCash is "Y" and hides it otherwise, on every search that returns a response.
     */
    @BindView(R.id.ll_value_item_newContract)
    LinearLayout llValueItemNewContract;
    @BindView(R.id.et_value_item_newContract)
    EditText etValueItemNewContract;
    @BindView(R.id.ll_judgeInput)
    LinearLayout llJudgeInput;
    /**
     * Each *_PERMISSION code is matched in onRequestPermissionsResult to the capture it unlocks:
     * QRCODE_PERMISSION to QRCODE_SCAN, APPLICANT_PERMISSION to APPLICANT_PIC and
     * INSURE_PERMISSION to INSURE_PIC. The capture codes are matched in onActivityResult. All the
     * codes must stay distinct from each other and from SELECTRISK, SELECTVALUE and RCODE_MIC, or
     * a result would run the wrong branch.
     */
    private static final int QRCODE_PERMISSION = 123;
    private static final int QRCODE_SCAN = 789;
    private static final int APPLICANT_PIC = 121;
    private static final int APPLICANT_PERMISSION = 456;
    private static final int INSURE_PIC = 122;
    private static final int INSURE_PERMISSION = 666;

    /**
     * Request codes for SelectRiskActivity. SELECTRISK adds the chosen risk to the current insured
     * person; SELECTVALUE passes a plan risk name to the adapter.
     */
    private static final int SELECTRISK = 333;
    private static final int SELECTVALUE = 444;
    private static final int DECIMAL_DIGITS = 2;

    /**
     * Working copy of the insured persons. The adapter holds the list in use, so each handler
     * first reloads it with adapter.getData(), changes it, then hands it back with setData to
     * redraw.
     */
    private List<InsuredPersonEntity> mDataList;
    private InsuredPersonAdapter adapter;

    private DrawerLayoutAdapter drawerAdapter;
    /**
     * Every order loaded or saved in this session, with at most one entry per order number (see
     * addDataIfExists). Its size drives the badge, its contents fill the drawer and build busiNo
     * for recording, and any entry blocks entering another order number.
     */
    private List<NewContractEntity> mNewOrderEntityList = new ArrayList<>();
    Dialog loadingDialog;
    DialogUtil mDialogUtil;
    private BadgeView badgeView;
    int mRecordType = 0; // 0 代表本地模式 ；1代表远程模式
    /**
     * mInsureNo is the order number the form works on: it names the photo folder and the zip file
     * and is compared with drawer entries. mInputInsureNo is the number just scanned or typed. It
     * is copied into mInsureNo only when the search finds the order or the user accepts hand
     * entry.
     */
    private String mInsureNo = "";
    private String mInputInsureNo = "";
    /**
     * Applicant photo path. onActivityResult sets it only after the camera returns RESULT_OK;
     * clearOrderInfo and fillData reset it. saveOrderInfo passes it to
     * organizedNewContractEntityData.
     */
    private String applicantImagePathLocal = "";
    private NewContractEntity mNewOrderEntity;
    /**
     * Index of the insured row that a camera or risk-selection result belongs to, where -1 means
     * no row. onTakePhotoClick, onAddRiskClick and onAddRiskValueClick set it before launching,
     * and the result handlers index mDataList with it.
     */
    private int currentInsurePosition = -1;
    /**
     * Path handed to the camera for the capture in progress. It becomes the applicant or insured
     * photo path only when the camera reports RESULT_OK; on cancel nothing is assigned.
     */
    private String currentImgPathLocal = "";
    private String mCredentialType = "";
    /**
     * isSaved means the order on screen is stored or was loaded from the server; it blocks editing
     * and photos and is required before recording. isManualFlag means the order is hand-entered
     * rather than found; a non-manual order never passes canEditData, and switchButtonEnable
     * disables both its Save and Edit buttons.
     */
    private boolean isSaved = false;
    private boolean isManualFlag = true;
    private boolean isSelfFlag = false;

    Dialog mPermissionDialog;
    private Dialog dialog_Net27,dialog_applicantNo;
    private Dialog saveDialog;

    private TencentUploadUtil tencentUploadUtil;

    /**
     * The running zip task, kept so that a new save or onDestroy can cancel it. cancel(true) also
     * interrupts its thread.
     */
    private AsyncTask<Void, Void, Integer> myAsyncTask;
    /**
     * Keeps at most two digits after the decimal point. The check looks at the text already in
     * the field and applies only to input after the point. For "5.12" the fraction has 2 digits, so diff = 2 + 1 - 2 = 1 and the inserted
     * text loses its last character. Typing "7" therefore yields "" and is rejected. With "5.1",
     * diff = 0 and the input passes.
     */
    InputFilter lengthfilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // 删除等特殊字符，直接返回
            if ("".equals(source.toString())) {
                return null;
            }
            String dvalue = dest.toString();
            String[] splitArray = dvalue.split("\\.");
            if (splitArray.length > 1) {
                String dotValue = splitArray[1];
                int diff = dotValue.length() + 1 - 2;
                if (diff > 0 && dstart > dvalue.indexOf(".")) {
                    return source.subSequence(start, end - diff);
                }
            }
            return null;
        }
    };
    /**
     * percentageOfPremData holds the premium value read from a loaded order. percentageOfPrem
     * holds the field's text read at save time and is sent with saveNewContract.
     */
    private String percentageOfPremData,percentageOfPrem;

    /**
     * Set true once fine location permission is held. The record button returns early while it is
     * false.
     */
    private boolean isLocate = false;
    /**
     * Requested together for every scan, photo and recording action. A denial of any one of them,
     * even one the action does not use, opens the permission settings dialog.
     */
    private String[] permissions = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    private static final int RCODE_MIC=222;

    Dialog titleDialog;
    private LocationManager lm;
    private String resource;
    /**
     * When trialbusiNo is present, initData copies it into busiNo. When appBarcode is present,
     * initData searches it two seconds after start.
     */
    private String trialbusiNo;
    private String isFlag;
    private String appBarcode;
    private String trialList;

    /**
     * Builds the dialog helper and the single loading dialog that every network call below shows
     * and dismisses, and starts with Save enabled. It also deletes photo and zip folders left from
     * an earlier session, so their images are not zipped into a new order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rl_containerTitle.setBackgroundColor(getResources().getColor(R.color.white));
        mDialogUtil = new DialogUtil(this);
        loadingDialog = mDialogUtil.loadingDialog();
        badgeView = new BadgeView(this);
        switchButtonEnable(true);
        clearLocalImage();
    }


    @Override
    public Resources getResources() {

        return super.getResources();

    }

    /**
     * Stops work that could still call back into this screen, in this order: the upload, then the
     * zip task, then every pending handler message (the ID parsing and the delayed search). Only
     * after that are the local photos and zips deleted.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tencentUploadUtil != null) {
            tencentUploadUtil.cancelUpload();
            tencentUploadUtil = null;
        }
        if (myAsyncTask != null) {
            myAsyncTask.cancel(true);
        }
        // A null token makes removeCallbacksAndMessages drop every callback posted to this
        // handler, including delayRun and the two-second search from initData.
        handler.removeCallbacksAndMessages(null);
        clearLocalImage();
    }

    /**
     * Both folders sit under the app's "aiRecorder" directory. credentialNewContractPath holds one
     * subfolder of photos per order number, and credentialNewContractZipPath holds the zips built
     * from them. Each parent folder is passed whole, not one order's subfolder.
     */
    private void clearLocalImage() {
        File rootFile = CommonUtils.getAppFileDir(this, "aiRecorder");
        String dirPath = rootFile.getAbsolutePath() + File.separator + "credentialNewContractPath";
        File dirFile = new File(dirPath);
        CommonUtils.deleteDirWihtFile(dirFile);
        String zipFolderPath = CommonUtils.getAppFileDir(this, "aiRecorder").getAbsolutePath() + File.separator + "credentialNewContractZipPath";
        File zipFile = new File(zipFolderPath);
        CommonUtils.deleteDirWihtFile(zipFile);
    }

    /**
     * Reads the launch extras, sets up the drawer and the insured list, and wires the two text
     * watchers. modeType defaults to 0 (local) when absent. It is handed to the adapter together
     * with the current edit and photo rights from canEditData and canTakePhoto.
     */
    @Override
    public void initView() {
        tv_title.setBackground(getResources().getDrawable(R.drawable.img_top_background));
        mRecordType = getIntent().getIntExtra("modeType", 0);
        trialbusiNo = getIntent().getStringExtra("trialbusiNo");
        appBarcode=getIntent().getStringExtra("appBarcode");
        resource=getIntent().getStringExtra("resource");
        isFlag=getIntent().getStringExtra("isFlag");
        Log.i("唤醒222221","onGetAllUserInfoSuccess: ---"+appBarcode+"----"+mRecordType);
        llApplicantTakePhotoNewContract.setVisibility(View.GONE);

        //初始化侧边栏
        dlNewContract.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        rvDrawerLayoutNewContract.setLayoutManager(new LinearLayoutManager(this));
        drawerAdapter = new DrawerLayoutAdapter(this);
        drawerAdapter.setDrawerListClickListener(this);
        rvDrawerLayoutNewContract.setAdapter(drawerAdapter);

        // mDataList and the adapter start out sharing one list; later handlers re-read it from the
        // adapter anyway.
        mDataList = new ArrayList<>();
        adapter = new InsuredPersonAdapter(this);
        adapter.setRecordType(mRecordType);
        adapter.setCanEdit(canEditData(),canTakePhoto());
        adapter.setonClick(this);
        adapter.setData(mDataList);
        // Turns off the insured list's own vertical scrolling, so its rows do not scroll apart
        // from the rest of the form.
        rvInsuredNewContract.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvInsuredNewContract.setAdapter(adapter);


        // Debounces ID-number typing. Each change cancels the pending delayRun, stores the text in
        // idNo and reposts delayRun 800 ms later, so sex and birth date are parsed only once
        // typing pauses. Only the credential types shown as 身份证 or 户口本 trigger it; for other types
        // those two fields stay as picked by hand.
        etCredentialsNoNewContract.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the displayed type name, not mCredentialType, so it follows whatever name
                // the type dialog or fillData put there.
                if ("身份证".equals(tvCredentialsTypeNewContract.getText().toString())) {
                    if (delayRun != null) {
                        handler.removeCallbacks(delayRun);
                    }
                    idNo = s.toString();
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    //延迟800ms，如果不再输入字符，则执行该线程的run方法
                    handler.postDelayed(delayRun, 800);
                } else if ("户口本".equals(tvCredentialsTypeNewContract.getText().toString())) {
                    if (delayRun != null) {
                        handler.removeCallbacks(delayRun);
                    }
                    idNo = s.toString();
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    //延迟800ms，如果不再输入字符，则执行该线程的run方法
                    handler.postDelayed(delayRun, 800);
                }
            }

        });

        //保费项输入最多保留两位小数和小数点前10位数
        etValueItemNewContract.setFilters(new InputFilter[]{lengthfilter, new InputFilter.LengthFilter(13)});
        // Clears the whole field when the value starts with '.' or does not parse as a number.
        // Clearing fires this watcher again with empty text, which the length check lets through,
        // so it does not loop. For example, ".5" is cleared, "12." and "12.34" stay, and "1e3" is
        // cleared because it parses as a double but has no point.
        etValueItemNewContract.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString() != null && s.toString().length() > 0) {
                    if (s.charAt(0) == '.' || !isNumber(s.toString())) {
                        etValueItemNewContract.setText("");
                    }
                }
            }

        });
    }

    /**
     * Latest ID text captured by the watcher; delayRun reads it only after the 800 ms delay.
     */
    private String idNo;
    /**
     * Created while the activity is constructed, so it posts to the main thread, where delayRun
     * may change views.
     */
    private Handler handler = new Handler();
    /**
     * Derives sex and birth date from an ID number of length 15 or 18; any other length does
     * nothing. An even sex digit gives 女 and an odd one 男. The run stops if that position is not a
     * digit.
     */
    private Runnable delayRun = new Runnable() {
        public void run() {
            //根据证件号码推算性别和出生日期
            if (idNo.length() == 15) {

                // In the 15-character form the sex digit is the last character (index 14). The
                // birth date is the six characters at indices 6 to 11, read as YYMMDD and always
                // placed in the 1900s. For example, "850312" at indices 6 to 11 with a last digit
                // 7 gives 1985-03-12 and 男.
                if (!Character.isDigit(idNo.charAt(14))) {
                    return;
                }
                int sex = Integer.parseInt(idNo.substring(14, 15));
                String bir = idNo.substring(6, 12);
                if (sex % 2 == 0) {
                    tvSexNewContract.setText("女");
                } else {
                    tvSexNewContract.setText("男");
                }
                tvBirthNewContract.setText(
                        "19" + bir.substring(0, 2) +
                                "-" + bir.substring(2, 4) +
                                "-" + bir.substring(4, 6)
                );
            } else if (idNo.length() == 18) {
                // In the 18-character form the sex digit is at index 16, and the birth date is the
                // eight characters at indices 6 to 13, read as YYYYMMDD. The final character is
                // not examined, so a trailing letter there is accepted. For example, "19900115" at
                // indices 6 to 13 with 4 at index 16 gives 1990-01-15 and 女.
                if (!Character.isDigit(idNo.charAt(16))) {
                    return;
                }
                int sex = Integer.parseInt(idNo.substring(16, 17));
                String bir = idNo.substring(6, 14);
                if (sex % 2 == 0) {
                    tvSexNewContract.setText("女");
                } else {
                    tvSexNewContract.setText("男");
                }
                tvBirthNewContract.setText(
                        bir.substring(0, 4) +
                                "-" + bir.substring(4, 6) +
                                "-" + bir.substring(6, 8));
            }

        }
    };

    /**
     * When the screen was opened with appBarcode, runs the search two seconds after start. It
     * shows the loading dialog, which onSearchSuccess or onSearchFail dismisses.
     */
    @Override
    public void initData() {

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(appBarcode!=null){
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    mPresenter.searchNewOrder(appBarcode, mRecordType);
                }
            }
        },2000);
        // Opened for a trial recording: the title dialog (ShowTrialDialog) offers to start it.
        if (trialbusiNo != null) {
            // busiNo is the number that toShareActivity, toRecord and onGetSpeedSuccess send, so
            // the trial's number takes its place.
            busiNo = trialbusiNo;
            new Handler().post(new ShowTrialDialog(this));
        }

    }

    @Override
    public int setLayout() {
        return R.layout.activity_new_contract;
    }

    /**
     * True only while the order is unsaved and hand-entered: a saved order gives false, an unsaved
     * non-manual order gives false, and an unsaved manual order gives true. Callers ask it each
     * time, so a change to isSaved or isManualFlag takes effect at the next check.
     */
    public boolean canEditData() {
        if (isSaved) {
            return false;
        }
        if (isManualFlag) {
            return true;
        }
        return false;
    }

    /**
     * Credential photos can be taken while the order is not saved (after Edit for a found order).
     */
    public boolean canTakePhoto() {
        return !isSaved;
    }

    /**
     * ButterKnife routes clicks on these views here. The pickers (type, sex, birth) and adding an
     * insured person act only while canEditData() is true; the applicant photo row needs
     * canTakePhoto().
     */
    @OnClick({R.id.ll_scanInsureNo_newContract, R.id.ll_credentialsType_newContract,
            R.id.ll_sex_newContract, R.id.ll_birth_newContract, R.id.ll_addInsured_newContract, R.id.btn_save_newContract,
            R.id.rl_allOrder_newContract, R.id.ll_applicantTakePhoto_newContract, R.id.btn_edit_newContract, R.id.btn_applicantNo_contract,
            R.id.rl_startRecord_newContract})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            // Only one order number is accepted per screen. Once mNewOrderEntityList has any
            // entry, both manual entry and scanning refuse with a toast, and the list never
            // shrinks because addDataIfExists removes only to re-add.
            case R.id.btn_applicantNo_contract://手动录入投保单号
                if (mNewOrderEntityList != null && mNewOrderEntityList.size() > 0) {
                    Toast.makeText(mContext, "只允许添加一个投保单号", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The typed number is stored in mInputInsureNo before the search, so a found order
                // or an accepted hand entry adopts it as mInsureNo. An empty entry shows a toast
                // and still closes the dialog.
                dialog_applicantNo = mDialogUtil.oneEditTwoButtonDialog("请填写投保单号", "取消", "确定", new DialogUtil.OnEEditTwoButtonListener() {
                    @Override
                    public void onLeftClick() {
                        dialog_applicantNo.dismiss();
                    }

                    @Override
                    public void onRightClick(String string) {
                        if (StringUtil.isEmpty(string)) {
                            Toast.makeText(mContext, "请输入投保单号", Toast.LENGTH_SHORT).show();
                        } else {
                            mInputInsureNo = string;
                            if (loadingDialog != null && !loadingDialog.isShowing()) {
                                loadingDialog.show();
                            }
                            mPresenter.searchNewOrder(string, mRecordType);
                        }
                        dialog_applicantNo.dismiss();
                    }
                });
                break;
            case R.id.ll_scanInsureNo_newContract://扫描投保单号
                if (mNewOrderEntityList != null && mNewOrderEntityList.size() > 0) {
                    Toast.makeText(mContext, "只允许添加一个投保单号", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Runtime permissions exist from API 23; below that the scanner starts at once. If
                // the request goes through the system dialog, its answer arrives in
                // onRequestPermissionsResult, which maps QRCODE_PERMISSION to the scan.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PermissionUtil.premissionCustomer(this, permissions, QRCODE_PERMISSION,
                            new PermissionUtil.PermissionRequestListener() {
                                @Override
                                public void OnSuccess() {
                                    useCamera(QRCODE_SCAN);
                                }
                            });
                } else {
                    useCamera(QRCODE_SCAN);
                }
                break;
            // The picked index takes the shown name from credentialTypeName and the code from
            // credentialTypeValue, so the two arrays must stay in the same order. The name drives
            // the ID watcher; the code in mCredentialType is what saving sends.
            case R.id.ll_credentialsType_newContract://选择证件类型
                if (canEditData()) {
                    AlertDialog.Builder listDialog =
                            new AlertDialog.Builder(this);
                    listDialog.setTitle("请选择证件类型");
                    listDialog.setItems(Constant.credentialTypeName,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    tvCredentialsTypeNewContract.setText(Constant.credentialTypeName[which]);
                                    mCredentialType = Constant.credentialTypeValue[which];
                                    dialog.dismiss();
                                }
                            });
                    listDialog.show();
                }
                break;
            case R.id.ll_sex_newContract://选择性别
                if (canEditData()) {
                    String[] sex = new String[]{"男", "女"};
                    AlertDialog.Builder listDialog =
                            new AlertDialog.Builder(this);
                    listDialog.setTitle("请选择性别");
                    listDialog.setItems(sex,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == 0) {
                                        tvSexNewContract.setText("男");
                                    } else {
                                        tvSexNewContract.setText("女");
                                    }
                                    dialog.dismiss();
                                }
                            });
                    listDialog.show();
                }
                break;
            case R.id.ll_birth_newContract://选择出生日期
                if (canEditData()) {
                    showDateDialog(false, 0);
                }
                break;
            case R.id.ll_applicantTakePhoto_newContract://申请人拍照
                if (canTakePhoto()) {
                    applicantTakePhoto();
                }
                break;
            case R.id.ll_addInsured_newContract://添加被保人
                if (canEditData()) {
                    mDataList = adapter.getData();
                    if (mDataList == null) {
                        mDataList = new ArrayList<>();
                    }
                    // At most two insured persons: the check refuses once the list holds two or
                    // more, so adding works from zero and from one. The new blank entity is
                    // appended and the whole list redrawn.
                    if (mDataList.size() > 1) {
                        Toast.makeText(mContext, "暂不支持添加两个以上的被保人", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    InsuredPersonEntity entity = new InsuredPersonEntity();
                    mDataList.add(entity);
                    adapter.setData(mDataList);
                }
                break;
            // A remote non-manual order is not sent to the server here; it is only marked saved,
            // re-added to the order list and locked. Every other case goes through saveOrderInfo,
            // where onSaveSuccess sets isSaved.
            case R.id.btn_save_newContract://保存
                if (mRecordType == 1) {  //远程模式
                    if (isManualFlag) {//手工单
                        saveOrderInfo();
                    } else {
                        Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
                        addDataIfExists(mNewOrderEntity);
                        isSaved = true;
                        switchEditTextEnable();
                        switchButtonEnable(false);
                        adapter.setCanEdit(canEditData(),canTakePhoto());
                    }
                } else {  //本地模式
                    saveOrderInfo();
                }
                break;
            // Clears isSaved. A manual order then allows editing and Save. A non-manual order
            // still fails canEditData and keeps both buttons disabled through switchButtonEnable,
            // so it gains only photo taking through canTakePhoto.
            case R.id.btn_edit_newContract://编辑
                isSaved = false;
                if (isManualFlag) {
                    Toast.makeText(mContext, "本单是手工单，可以开始编辑了", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "本单是非手工单，可以拍摄证件照了", Toast.LENGTH_SHORT).show();
                }
                switchEditTextEnable();
                switchButtonEnable(true);
                adapter.setCanEdit(canEditData(),canTakePhoto());
                break;
            case R.id.rl_allOrder_newContract://所有件
                drawerAdapter.setData(mNewOrderEntityList);
                dlNewContract.openDrawer(Gravity.LEFT);
                break;
            // Recording needs, in this order, location permission, a saved order, a non-empty
            // busiNo and GPS switched on. Remote mode then asks for two- or three-party sharing;
            // local mode fetches the talk script, which continues in onGetTalkListSuccess.
            case R.id.rl_startRecord_newContract://开始录音
                if (Build.VERSION.SDK_INT >= 23) {
                    PermissionUtil.premissionCustomer(this, permissions, RCODE_MIC,
                            new PermissionUtil.PermissionRequestListener() {
                                @Override
                                public void OnSuccess() {
                                    if (PermissionUtil.isHasPermission(NewContract.this.mContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
                                        isLocate = true;
                                    }
                                }
                            });
                } else {
                    if (PermissionUtil.isHasPermission(NewContract.this.mContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        isLocate = true;
                    }
                }
                if (!isLocate) { // 开启定位权限
                    return;
                }

                // getBusiNoList has already shown a toast whenever it returns null, so an empty
                // result just stops here.
                if (isSaved) {//当前保单已保存
                    busiNo = getBusiNoList();
                    if (StringUtil.isEmpty(busiNo)) {
                        return;
                    }
                    lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                    // With GPS off, the user is sent to the system location settings instead of
                    // recording.
                    if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)){
                        if (mRecordType == 1) {//远程模式
                            checkModeType();
                        }else if (mRecordType==0){
                            if (loadingDialog != null && !loadingDialog.isShowing()) {
                                loadingDialog.show();
                            }
                            // The fixed arguments "LC" and "prod" go to the presenter along with
                            // busiNo. The answer arrives in onGetTalkListSuccess or
                            // onGetTalkListFial.
                            mPresenter.getTalkListNewContract("",busiNo,"LC","prod");
                            Log.i("ewewe", "onViewClicked: "+busiNo);
                        }

                    }else {
                        Toast.makeText(this,"系统检测到未开启GPS定位服务", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 1315);
                    }

                } else {//当前保单未保存
                    Toast.makeText(mContext, "当前保单未保存，请先保存", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * The order number or numbers being recorded. initData sets it from trialbusiNo and the record
     * button sets it from getBusiNoList; toShareActivity, toRecord and onGetSpeedSuccess read it.
     */
    String busiNo;
    /**
     * Offers two remote modes. The chosen sheet passes "RM2" or "RM3" to RemoteShareActivity as
     * modeType.
     */
    void checkModeType(){
        new ActionSheet.DialogBuilder(this)
                .setCancel("取 消")
                .setGravity(Gravity.CENTER)
                .addSheet("远程两端", v -> toShareActivity("RM2"))
                .addSheet("远程三端", v -> toShareActivity("RM3"))
                .create();
    }

    /**
     * Sends busiNo as contNo, an empty recordNo, and "NB" as both record type and sub-type.
     * fromWhere tells the target that this screen opened it.
     */
    private void toShareActivity(String modeType) {
        Intent intent= new Intent(this, RemoteShareActivity.class);
        intent.putExtra("fromWhere","NewContract");
        intent.putExtra("contNo",busiNo);
        intent.putExtra("recordNo","");
        intent.putExtra("recordType","NB");
        intent.putExtra("subRecordType","NB");
        intent.putExtra("modeType",modeType);
        intent.putExtra("trialList",trialList);
        startActivity(intent);
    }

    //获取busiNo,多个用逗号隔开
    private String getBusiNoList() {
        if (mNewOrderEntityList != null && mNewOrderEntityList.size() > 0) {
            if (mNewOrderEntityList.get(0).getIsFlag().equals("Y")) {
                return mNewOrderEntityList.get(0).getBigOrderNo();
            } else {
                String busiNos = "";
                String flag = "";
                for (int i = 0; i < mNewOrderEntityList.size(); i++) {
                    NewContractEntity newContractEntity = mNewOrderEntityList.get(i);
                    if (newContractEntity != null) {
                        // The first non-null order sets flag to "Y" or "N", and every later order
                        // must match it.
                        if (StringUtil.isEmpty(flag)) {//先校验是否全是手工单或者全是非手工单
                            if (newContractEntity.isManualFlag()) {
                                flag = "Y";
                            } else {
                                flag = "N";
                            }
                        } else {
                            String newFlag = newContractEntity.isManualFlag() ? "Y" : "N";
                            if (!newFlag.equals(flag)) {
                                Toast.makeText(mContext, "手工单和非手工单不能放在一起录制", Toast.LENGTH_SHORT).show();
                                return null;
                            }
                        }
                        if (StringUtil.isEmpty(busiNos)) {
                            busiNos += newContractEntity.getOrderNo();
                        } else {
                            busiNos += "," + newContractEntity.getOrderNo();
                        }
                    }
                }
                return busiNos;
            }
        } else {
            Toast.makeText(mContext, "要录制的保单列表为空", Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    /**
     * Dispatches by request code to the scanner or to the camera.
     */
    private void useCamera(int requestCode) {
        switch (requestCode) {
            case QRCODE_SCAN:
                Intent intent = new Intent(this, CaptureActivity.class);
                startActivityForResult(intent, QRCODE_SCAN);
                break;
            // For the applicant, the old photo file is deleted only when currentImgPathLocal is
            // non-empty, and both paths are reset before the camera opens.
            case APPLICANT_PIC:
                if (!StringUtil.isEmpty(currentImgPathLocal)) {
                    File imgFile = new File(applicantImagePathLocal);
                    if (imgFile.exists()) {
                        imgFile.delete();
                    }
                    currentImgPathLocal = "";
                    applicantImagePathLocal = "";
                }
                intentCamera(APPLICANT_PIC);
                break;
            case INSURE_PIC:
                // For an insured person, the row at currentInsurePosition loses its previous photo
                // file and path before the new capture. The path is set again only on RESULT_OK.
                mDataList = adapter.getData();
                if (mDataList != null) {
                    if (mDataList.get(currentInsurePosition) != null) {
                        String imgPath = mDataList.get(currentInsurePosition).getLocalPhotoPath();
                        if (!StringUtil.isEmpty(imgPath)) {
                            File imgFile = new File(imgPath);
                            if (imgFile.exists()) {
                                imgFile.delete();
                            }
                            currentImgPathLocal = "";
                            mDataList.get(currentInsurePosition).setLocalPhotoPath(currentImgPathLocal);
                        }
                    }
                }
                intentCamera(INSURE_PIC);
                break;
        }
    }

    /**
     * 启动相机拍照
     */
    public File intentCamera(int flag) {
        // Photos are stored under credentialNewContractPath/<mInsureNo>, so without an order
        // number no folder exists and null is returned. File names are a random UUID plus
        // "applicant.jpg" for the applicant or ".jpg" for an insured person. onUploadSuccess
        // relies on that ending: <uuid>applicant.jpg becomes attachment type 1 and <uuid>.jpg type
        // 2.
        if (StringUtil.isEmpty(mInsureNo)) {
            Toast.makeText(mContext, "投保单号为空", Toast.LENGTH_SHORT).show();
            return null;
        }
        File rootFile = CommonUtils.getAppFileDir(this, "aiRecorder");
        String dirPath = rootFile.getAbsolutePath() + File.separator + "credentialNewContractPath" + File.separator + mInsureNo;
        File dirFile = new File(dirPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        String fileName = UUID.randomUUID().toString();
        String imagePath;
        if (flag == APPLICANT_PIC) {
            imagePath = dirPath + File.separator + fileName + "applicant" + ".jpg";
        } else {
            imagePath = dirPath + File.separator + fileName + ".jpg";
        }
        currentImgPathLocal = imagePath;
        File imgFile = new File(imagePath);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", imgFile);
            getImageByCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(imgFile);
        }
        // EXTRA_OUTPUT makes the camera write the full image to that file. The result returns to
        // onActivityResult with flag as its request code, and that is where currentImgPathLocal is
        // committed.
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        getImageByCamera.putExtra("return-data", true);
        startActivityForResult(getImageByCamera, flag);
        return imgFile;
    }

    /**
     * 申请人拍照相关
     **/

    private void applicantTakePhoto() {
        // Same permission flow as scanning, resumed in onRequestPermissionsResult through
        // APPLICANT_PERMISSION.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtil.premissionCustomer(this, permissions, APPLICANT_PERMISSION,
                    new PermissionUtil.PermissionRequestListener() {
                        @Override
                        public void OnSuccess() {
                            useCamera(APPLICANT_PIC);
                        }
                    });
        } else {
            useCamera(APPLICANT_PIC);
        }
    }


    /**
     * 时间选择器
     **/
    private void showDateDialog(boolean isInsurePerson, int insurePosition) {
        mDialogUtil.showDateDialog(new DialogUtil.OnDateDiaogListener() {
            @Override
            public void onConfirmClick(String date) {
                if (!isInsurePerson) {//申请人的时间选择
                    tvBirthNewContract.setText(date);
                } else {//被保人的时间选择
                    mDataList = adapter.getData();
                    if (mDataList != null) {
                        if (mDataList.get(insurePosition) != null) {
                            mDataList.get(insurePosition).setBirthDate(date);
                        }
                    }
                    adapter.setData(mDataList);
                }
            }

            @Override
            public void onCancelClick() {

            }
        });
    }


    /**
     * Routes each result by request code. Every branch acts only on RESULT_OK, so a cancelled
     * scan, capture or selection changes nothing here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == QRCODE_SCAN) {
            if (resultCode == RESULT_OK) {
                // The scanner returns the decoded text under "result". It becomes mInputInsureNo
                // before the search, so a found order adopts it.
                mInputInsureNo = data.getStringExtra("result");
                if (!StringUtil.isEmpty(mInputInsureNo)) {
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    mPresenter.searchNewOrder(mInputInsureNo, mRecordType);
                } else {
                    Toast.makeText(this, "扫描的投保单号为空", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == APPLICANT_PIC) {
            if (resultCode == RESULT_OK) {
                applicantImagePathLocal = currentImgPathLocal;
            }
        } else if (requestCode == INSURE_PIC) {
            if (resultCode == RESULT_OK) {
                mDataList = adapter.getData();
                if (mDataList != null) {
                    if (mDataList.get(currentInsurePosition) != null) {
                        mDataList.get(currentInsurePosition).setLocalPhotoPath(currentImgPathLocal);
                    }
                }
            }
        } else if (requestCode == SELECTRISK) {
            if (resultCode == RESULT_OK) {
                // A newly picked risk is made visible, with payment period type "1" and guarantee
                // period type "2" as defaults. It is appended only if
                // CommonUtils.riskListContainsRisk reports it is not already in that insured
                // person's list.
                RiskLocalEntity selectRisk = (RiskLocalEntity) data.getSerializableExtra("selectRiskData");
                mDataList = adapter.getData();
                if (selectRisk != null) {
                    if (mDataList != null) {
                        if (mDataList.get(currentInsurePosition) != null) {
                            selectRisk.setVisible(true);
                            selectRisk.setPaymentPeriodType("1");
                            selectRisk.setGuaranteePeriodType("2");
                            List<RiskLocalEntity> riskList = mDataList.get(currentInsurePosition).getRiskEntityList();
                            if (riskList != null) {
                                boolean isContainsRisk = CommonUtils.riskListContainsRisk(mContext, riskList, selectRisk);
                                if (!isContainsRisk) {
                                    riskList.add(selectRisk);
                                }
                            }
                        }
                    }
                }
                adapter.setData(mDataList);
            }
        } else if (requestCode == SELECTVALUE) {
            if (resultCode == RESULT_OK) {
                // Only the picked plan risk's name is kept and handed to the adapter through
                // setPlanRiskName.
                RiskLocalEntity selectValue = (RiskLocalEntity) data.getSerializableExtra("selectRiskDatas");
                if (selectValue != null) {
                    String planRiskName=selectValue.getRiskName();
                    adapter.setPlanRiskName(planRiskName);
                }

            }
        }
    }


    /**
     * Code 0 means the order was found and code 27 that it was not; any other code only updates
     * the premium row. A null response ends with a toast, and in remote mode the toast says manual
     * recording is not supported.
     */
    @Override
    public void onSearchSuccess(NewContractNetEntity netEntity) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (netEntity != null) {
            if (netEntity.getData().getIsCash().equals("Y")){
                llValueItemNewContract.setVisibility(View.VISIBLE);
            }else {
                llValueItemNewContract.setVisibility(View.GONE);
            }
            if (netEntity.getCode() == 0) {//能查到相关保单信息
                mInsureNo = mInputInsureNo;
                // Every parsed order is added to mNewOrderEntityList before the first one is
                // shown.
                List<NewContractEntity> parseResult = CommonUtils.convertData(netEntity);
                if (parseResult != null && parseResult.size() > 0) {
                    for (int i = 0; i < parseResult.size(); i++) {
                        NewContractEntity newOrderEntity = parseResult.get(i);
                        addDataIfExists(newOrderEntity);
                    }
                }
                if (parseResult == null || parseResult.size() == 0) {
                    Toast.makeText(mContext, "数据为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The first order is shown, marked saved and locked. Because fillData makes it
                // mNewOrderEntity, the addDataIfExists below moves it to the end of the list
                // without changing the badge count; for example, [A, B] becomes [B, A].
                NewContractEntity newOrderEntity = parseResult.get(0);
                isSaved = true;
                fillData(newOrderEntity);
                addDataIfExists(mNewOrderEntity);
                switchButtonEnable(false);
                switchEditTextEnable();
            } else if (netEntity.getCode() == 27) {//没有相关保单信息

                // Remote mode cannot record hand-entered orders, so the not-found case stops here;
                // local mode offers to start a manual order.
                if (mRecordType == 1) {//远程模式
                    Toast.makeText(mContext, "未查询到保单信息，远程模式暂不支持手工单录制", Toast.LENGTH_SHORT).show();
                    return;
                }
                dialog_Net27 = mDialogUtil.oneMessageTwoButtonDialog("未查询到相关保单信息，是否进行手工单录制", "取消", "确定", new DialogUtil.TwoButtonListener() {
                    @Override
                    public void onLeftClick() {
                        dialog_Net27.dismiss();
                    }

                    // Accepting starts a blank manual order under the typed number. clearOrderInfo
                    // resets isManualFlag to true, and with isSaved false the fields and Save
                    // become usable.
                    @Override
                    public void onRightClick() {
                        dialog_Net27.dismiss();
                        isSaved = false;
                        mInsureNo = mInputInsureNo;
                        clearOrderInfo();
                        switchButtonEnable(true);
                        switchEditTextEnable();
                    }
                });
            }
        } else {
            if (mRecordType == 1) {//远程模式
                Toast.makeText(mContext, "未查询到保单信息，远程模式暂不支持手工单录制", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(mContext, "数据为空", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A failed search also opens a blank manual order under the current mInsureNo, in local and
     * remote mode alike.
     */
    @Override
    public void onSearchFail() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        isSaved = false;

        clearOrderInfo();
        switchButtonEnable(true);
        switchEditTextEnable();
    }

    /**
     * The order built by saveOrderInfo joins the order list, then the screen locks: for a manual
     * order Save turns off and Edit on, and the fields and adapter become read-only.
     */
    @Override
    public void onSaveSuccess(NewContractSaveRetEntity retEntity) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        addDataIfExists(mNewOrderEntity);
        isSaved = true;
        switchButtonEnable(false);
        switchEditTextEnable();
        adapter.setCanEdit(canEditData(),canTakePhoto());
        mDialogUtil.oneMessageOneButtonDialog("  保存成功  ", "确定", new DialogUtil.OneButtonClickListener() {
            @Override
            public void onCancelClick(Dialog dialog) {
                dialog.dismiss();
            }
        });

    }

    @Override
    public void onSaveFail() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Second step of saving with photos. The response supplies the storage region, app id,
     * credentials, bucket and remote path. A new upload helper replaces any earlier one and
     * uploads the zip that getSign built at credentialNewContractZipPath/<mInsureNo>.zip; its
     * result arrives in onUploadSuccess or onUploadFail. A missing zip, null data or null response
     * ends the save with the loading dialog dismissed.
     */
    @Override
    public void onGetSignSuccess(ReformPersonSignEntity reformPersonSignEntity) {
        if (reformPersonSignEntity != null) {
            ReformPersonSignEntity.DataBean dataBean = reformPersonSignEntity.getData();
            if (dataBean != null) {
                String cosRegion = dataBean.getCosRegion();
                String appId = dataBean.getAppId();
                String cloudSecretId = dataBean.getCloudSecretId();
                String cloudSecretKey = dataBean.getCloudSecretKey();
                String bucketName = dataBean.getBucketName();
                String filePath = dataBean.getFilePath();
                if (tencentUploadUtil != null) {
                    tencentUploadUtil = null;
                }
                tencentUploadUtil = new TencentUploadUtil(this);
                tencentUploadUtil.setUploadListener(this);
                File rootFile = CommonUtils.getAppFileDir(this, "aiRecorder");
                String localPath = rootFile.getAbsolutePath() + File.separator + "credentialNewContractZipPath" + File.separator + mInsureNo + ".zip";
                File zipFile = new File(localPath);
                if (!zipFile.exists()) {
                    Toast.makeText(mContext, "证件照不存在", Toast.LENGTH_SHORT).show();
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    return;
                }
                tencentUploadUtil.upload(cosRegion, appId, cloudSecretId, cloudSecretKey, bucketName, filePath, localPath);
            } else if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } else {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            Toast.makeText(mContext, "数据为空", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetSignFial() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(mContext, "获取验签失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Third step. After the upload, each file still in the order's photo folder is described as an
     * attachment, and saveNewContract then sends the order with the uploaded zip path and that
     * list. If the folder holds no files, the save stops with a toast.
     */
    @Override
    public void onUploadSuccess(String zipFilePath) {
        Log.d("ttt", "任务上传成功");
        List<CredentialPicEntity> allUploadPicData = new ArrayList<>();
        File rootFile = CommonUtils.getAppFileDir(this, "aiRecorder");
        String dirPath = rootFile.getAbsolutePath() + File.separator + "credentialNewContractPath" + File.separator + mInsureNo;
        File dirFile = new File(dirPath);
        if (dirFile.isDirectory()) {
            File[] files = dirFile.listFiles();
            for (int i = 0; i < files.length; i++) {
                //获取文件名中第一个.后面的字符串作为后缀
                String string = files[i].getName();
                // Takes the text after the first '.' as the suffix. UUID strings contain no dots,
                // so "<uuid>applicant.jpg" gives "jpg".
                string = string.substring(string.indexOf(".") + 1);
                //创建对象
                CredentialPicEntity entity = new CredentialPicEntity();
                entity.setAttachName(files[i].getName());
                entity.setAttachSuffix(string);

                if (files[i].getName().endsWith("applicant.jpg")) {
                    entity.setAttachType("1");
                } else {
                    entity.setAttachType("2");
                }
                allUploadPicData.add(entity);
            }
        }
        if (allUploadPicData.size() == 0) {
            Toast.makeText(mContext, "证件信息有误", Toast.LENGTH_SHORT).show();
            return;
        }
        mPresenter.saveNewContract(mRecordType, mInsureNo, mNewOrderEntity, zipFilePath, allUploadPicData,percentageOfPrem);
    }

    /**
     * Ends the save chain. isSaved stays false, so the order can be saved again.
     */
    @Override
    public void onUploadFail(String error) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Log.d("ttt", "任务上传失败");
        Toast.makeText(mContext, "上传任务失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onProgress(long progress, long max) {

    }

    /**
     * Offers three broadcast speeds and a self-introduction option. The values "9", "5" and "2" go
     * through getSpeed first, while "0" opens the recorder at once. A null script only shows a
     * toast.
     */
    @Override
    public void onGetTalkListSuccess(NewContractTalkListEntity data) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (data==null){
            Toast.makeText(mContext, "话术为空", Toast.LENGTH_SHORT).show();
        }else {
            new ActionSheet.DialogBuilder(mContext)
                    .setCancel("取 消")
                    .setGravity(Gravity.CENTER)
                    .setCanceledOnTouchOutside(true)
                    .addSheet("语音播报（高速）", v -> toRecord(true, "9", data))
                    .addSheet("语音播报（中速-默认）", v -> toRecord(true, "5",data))
                    .addSheet("语音播报（低速）", v -> toRecord(true, "2",data))
                    .addSheet("自己介绍", v -> toRecord(false, "0",data))
                    .create();

        }
    }

    /**
     * Stash for the broadcast path. getSpeed's callback receives only the speed data, so the
     * chosen speed and the talk script wait here for onGetSpeedSuccess.
     */
    private String selectSpeed;
    private NewContractTalkListEntity toRecordData;
    /**
     * Self-introduction ("0") needs no speed data and starts NewLocalRecord directly. Any other
     * speed shows the loading dialog and requests speed data first. Both paths send the same
     * extras.
     */
    public void toRecord(boolean isVoiceBroadcast, String selectSpeed,NewContractTalkListEntity talkEntity) {
        if (selectSpeed.equals("0")) {
            Intent intent = new Intent(this, NewLocalRecord.class);
            intent.putExtra("fromWhere","NewContract");
            intent.putExtra("speed", selectSpeed);
            intent.putExtra("talkList", talkEntity);
            intent.putExtra("busiNo", busiNo);
            intent.putExtra("recordType","NB");
            intent.putExtra("subRecordType","NB");
            intent.putExtra("trialList",trialList);
            startActivity(intent);
        } else {
            this.selectSpeed = selectSpeed;
            this.toRecordData=talkEntity;
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            mPresenter.getSpeed(selectSpeed);
        }
    }

    @Override
    public void onGetTalkListFial() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(mContext, "话术获取失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Stores the returned speed data in the static Constant.ztSpeed, then starts NewLocalRecord
     * with the stashed speed and script. A null entity starts nothing.
     */
    @Override
    public void onGetSpeedSuccess(SpeedEntity speedEntity) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (speedEntity != null) {
            Constant.ztSpeed = speedEntity.getData();
            Intent intent = new Intent(this, NewLocalRecord.class);
            intent.putExtra("fromWhere","NewContract");
            intent.putExtra("speed", selectSpeed);
            intent.putExtra("talkList", toRecordData);
            intent.putExtra("busiNo", busiNo);
            intent.putExtra("recordType","NB");
            intent.putExtra("subRecordType","NB");
            intent.putExtra("trialList",trialList);
            startActivity(intent);
        }
    }


    @Override
    public void onGetSpeedFial() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(mContext, "语速获取失败", Toast.LENGTH_SHORT).show();

    }


    /**
     * 清除录入的保单信息
     */

    private void clearOrderInfo() {
        // isManualFlag is reset before canEditData is consulted at the end, so the cleared form
        // counts as a manual order. mInsureNo is kept and shown, and mNewOrderEntity is dropped so
        // the next save rebuilds it from the fields.
        isManualFlag = true;
        //投保单号
        tvInsureNoNewContract.setText(mInsureNo);
        //申请人相关
        applicantImagePathLocal = "";
        currentInsurePosition = -1;
        currentImgPathLocal = "";

        etApplicantNameNewContract.setText("");
        tvCredentialsTypeNewContract.setText("");
        etCredentialsNoNewContract.setText("");
        etValueItemNewContract.setText("");
        tvSexNewContract.setText("");
        tvBirthNewContract.setText("");
        mDataList = null;
        adapter.setData(null);
        adapter.setCanEdit(canEditData(),canTakePhoto());
        mNewOrderEntity = null;
    }


    /**
     * 连续投保页面添加所有件 功能
     */

    private void addDataIfExists(NewContractEntity newEntity) {
        // Keeps one entry per order number: an entry with the same getOrderNo() is removed and the
        // new one appended, so an update also moves the order to the end. For example, [A, B] plus
        // a new A gives [B, A], and adding C then gives [B, A, C]. Null entries are skipped during
        // the search.
        int positionIsExist = -1;
        for (int i = 0; i < mNewOrderEntityList.size(); i++) {
            NewContractEntity entity = mNewOrderEntityList.get(i);
            if (entity != null) {
                if (entity.getOrderNo().equals(newEntity.getOrderNo())) {
                    positionIsExist = i;
                    break;
                }
            }
        }
        if (positionIsExist != -1) {
            mNewOrderEntityList.remove(positionIsExist);
        }
        mNewOrderEntityList.add(newEntity);
        updateBadgeView();
    }


    /**
     * The badge on the all-orders button shows the list size and hides at zero.
     */
    private void updateBadgeView() {
        int allEntitySize = mNewOrderEntityList.size();
        badgeView.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
        badgeView.setBadgeCount(allEntitySize);
        //关联到其他控件之上
        badgeView.setTargetView(rlAllOrderNewContract);

        if (allEntitySize > 0) {
            badgeView.setVisibility(View.VISIBLE);
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }

    /**
     * 保存保存信息
     */

    private void saveOrderInfo() {
        // Reads the form, builds the order entity and saves it; credential photos taken for it are
        // zipped and uploaded first (getSign), and onUploadSuccess saves with them.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // The sex text maps "男" to "0" and anything else, including an empty field, to "1".
        // fillData and onsameApplicantClick use the same codes.
        String insureNo = tvInsureNoNewContract.getText().toString();
        String applicantName = etApplicantNameNewContract.getText().toString();
        String credentialNo = etCredentialsNoNewContract.getText().toString();
        String sex = tvSexNewContract.getText().toString();
        if (sex.equals("男")) {
            sex = "0";
        } else {
            sex = "1";
        }
        String birthDate = tvBirthNewContract.getText().toString();
        percentageOfPrem = etValueItemNewContract.getText().toString();
        mDataList = adapter.getData();
        NewContractEntity resultEntity = CommonUtils.organizedNewContractEntityData(mContext, mRecordType, insureNo, isManualFlag, isSelfFlag,
                applicantName, mCredentialType, credentialNo, sex, birthDate, "", applicantImagePathLocal, mDataList);
        // A null result from organizedNewContractEntityData stops the save with only the loading
        // dialog dismissed.
        if (resultEntity == null) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } else {
            mNewOrderEntity = resultEntity;
            if (isManualFlag) {
                // listFiles returns null when the order's photo folder does not exist, and that
                // counts the same as having no photos: the order is saved at once with an empty
                // zip path and no attachment list. With photos, getSign starts the zip, credential
                // and upload chain.
                File[] pics = new File(CommonUtils.getAppFileDir(this, "aiRecorder"), "credentialNewContractPath" + File.separator + mInsureNo).listFiles();
                if (pics != null && pics.length > 0) {
                    getSign();
                } else {
                mPresenter.saveNewContract(mRecordType, mInsureNo, mNewOrderEntity, "", null,percentageOfPrem);
                }
            }
        }
    }

    /**
     * 获取验签任务
     */
    private void getSign() {
        //1.将文件压缩到zip包
        File rootFile = CommonUtils.getAppFileDir(this, "aiRecorder");
        // The zip goes to credentialNewContractZipPath/<mInsureNo>.zip. Any old zip is deleted and
        // an empty file created first, so a failure to create it is reported before background
        // work starts.
        String zipFolderPath = rootFile.getAbsolutePath() + File.separator + "credentialNewContractZipPath";
        File zipFolderFile = new File(zipFolderPath);
        if (!zipFolderFile.exists()) {
            zipFolderFile.mkdirs();
        }
        String zipFilePath = zipFolderPath + File.separator + mInsureNo + ".zip";
        File zipFile = new File(zipFilePath);
        if (zipFile.exists()) {
            zipFile.delete();
        }
        try {
            zipFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            Toast.makeText(mContext, "文件处理异常", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only one zip task runs at a time; the previous one is cancelled before the new one is
        // created.
        if (myAsyncTask != null) {
            myAsyncTask.cancel(true);
            myAsyncTask = null;
        }
        // Zipping runs on a background thread. doInBackground returns 0 on success and -1 on
        // IOException. Back on the main thread, onPostExecute either reports the error or asks the
        // server for upload credentials for "<mInsureNo>.zip".
        myAsyncTask = new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... voids) {
                try {
                    String unzipFilePath = CommonUtils.getAppFileDir(mContext, "aiRecorder").getAbsolutePath() + File.separator + "credentialNewContractPath" + File.separator + mInsureNo;
                    File needZipFile = new File(unzipFilePath);
                    CommonUtils.zip(zipFolderPath + File.separator + mInsureNo + ".zip", needZipFile);

                } catch (IOException e) {
                    e.printStackTrace();
                    return -1;
                }
                return 0;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);
                if (integer == -1) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    Toast.makeText(mContext, "文件处理异常", Toast.LENGTH_SHORT).show();
                } else {
                    String zipName = mInsureNo + ".zip";
                    mPresenter.getSignNewContract(zipName, mInsureNo);
                }
            }
        };
        myAsyncTask.execute();
    }


    /**
     * Any denied entry in grantResults opens the settings dialog. Otherwise the action named by
     * the request code resumes; for RCODE_MIC that only refreshes isLocate.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean flag = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                flag = true;
            }
        }
        if (flag) {
            showPermissionDialog();
        } else {
            if (QRCODE_PERMISSION == requestCode) {
                useCamera(QRCODE_SCAN);
            } else if (APPLICANT_PERMISSION == requestCode) {
                useCamera(APPLICANT_PIC);
            } else if (INSURE_PERMISSION == requestCode) {
                useCamera(INSURE_PIC);
            } else if (RCODE_MIC==requestCode){
                if (PermissionUtil.isHasPermission(NewContract.this.mContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    isLocate = true;
                }
            }
        }
    }

    /**
     * 没有权限弹窗
     **/
    private void showPermissionDialog() {
        // The left button ("设置") opens this app's page in system settings through a package: URI;
        // the right button only closes the dialog.
        mPermissionDialog = mDialogUtil.oneMessageTwoButtonDialog("相机、文件读写权限未完全授予，请手动授予", "设置", "取消", new DialogUtil.TwoButtonListener() {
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
     * Picking the order already on screen just closes the drawer. Otherwise the chosen order
     * replaces the form and is shown saved and locked. If the current order is unsaved, a dialog
     * first warns that its data will be lost, and the switch happens only on the left button.
     */
    @Override
    public void onDrawerListClick(int position) {
        if (mNewOrderEntityList != null) {
            if (mNewOrderEntityList.get(position) != null) {
                NewContractEntity entity = mNewOrderEntityList.get(position);
                if (entity == null) {
                    Toast.makeText(mContext, "数据为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mInsureNo.equals(entity.getOrderNo())) {
                    dlNewContract.closeDrawer(Gravity.LEFT);
                    return;
                }
                if (!isSaved) {
                    saveDialog = mDialogUtil.oneMessageTwoButtonDialog("当前保单未保存，切换保单会导致当前保单数据丢失，是否切换保单？", "切换", "取消", new DialogUtil.TwoButtonListener() {
                        @Override
                        public void onLeftClick() {
                            dlNewContract.closeDrawer(Gravity.LEFT);
                            saveDialog.dismiss();
                            isSaved = true;
                            fillData(entity);
                            switchButtonEnable(false);
                            switchEditTextEnable();
                        }

                        @Override
                        public void onRightClick() {
                            saveDialog.dismiss();
                        }
                    });
                } else {
                    dlNewContract.closeDrawer(Gravity.LEFT);
                    isSaved = true;
                    fillData(entity);
                    switchButtonEnable(false);
                    switchEditTextEnable();
                }
            }
        }
    }

    /**
     * Copies an order into the form and makes it the current order. The credential type name is
     * looked up in Constant by the index of the entity's code; an unknown code (index -1) falls
     * back to the entity's own name, or to an empty field. Sex "0" shows 男 and any other value 女.
     * The insured list is replaced only when the entity has one, so a null list leaves the
     * previous rows in place.
     */
    public void fillData(NewContractEntity newOrderEntity) {
        mInsureNo = newOrderEntity.getOrderNo();
        //投保单号
        tvInsureNoNewContract.setText(mInsureNo);
        //申请人相关
        applicantImagePathLocal = "";
        currentInsurePosition = -1;
        currentImgPathLocal = "";
        if (newOrderEntity == null) {
            Toast.makeText(mContext, "数据为空", Toast.LENGTH_SHORT).show();
            return;
        }
        isManualFlag = newOrderEntity.isManualFlag();
        if (isManualFlag) {
            Toast.makeText(mContext, "本单是手工单", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, "本单是非手工单", Toast.LENGTH_SHORT).show();
        }
        mCredentialType = newOrderEntity.getCredentialType();
        String credentialTypeName=newOrderEntity.getCredentialTypeName();
        etApplicantNameNewContract.setText(newOrderEntity.getApplicantName());
        int credentialTypeIndex = CommonUtils.getCredentialTypeIndex(newOrderEntity.getCredentialType());
        if (credentialTypeIndex==-1){
            if (credentialTypeName!=null){
                tvCredentialsTypeNewContract.setText(credentialTypeName);
            }else {
                tvCredentialsTypeNewContract.setText("");
            }
        }else {
            tvCredentialsTypeNewContract.setText(Constant.credentialTypeName[credentialTypeIndex]);
        }
        etCredentialsNoNewContract.setText(newOrderEntity.getCredentialNo());
        String sex = newOrderEntity.getSex();
        if (sex.equals("0")) {
            tvSexNewContract.setText("男");
        } else {
            tvSexNewContract.setText("女");
        }
        tvBirthNewContract.setText(newOrderEntity.getBirthDate());
        //是否现金式传回账户并显示保费项
        percentageOfPremData=newOrderEntity.getPercentageOfPrem();
        etValueItemNewContract.setText(percentageOfPremData);
        if (newOrderEntity.getInsuredPersonEntities() != null) {
            mDataList = newOrderEntity.getInsuredPersonEntities();
            adapter.setData(mDataList);
            adapter.setCanEdit(canEditData(), canTakePhoto());
        }
        mNewOrderEntity = newOrderEntity;
    }


    /**
     * 申请人信息和被保人信息中的edt禁用与使能和点击事件
     */

    private void switchEditTextEnable() {
        if (canEditData()) {//可以编辑 使能点击
            etApplicantNameNewContract.setEnabled(true);
            etCredentialsNoNewContract.setEnabled(true);
            etValueItemNewContract.setEnabled(true);
        } else {//禁用点击
            etApplicantNameNewContract.setEnabled(false);
            etCredentialsNoNewContract.setEnabled(false);
            etValueItemNewContract.setEnabled(false);
        }
    }

    /**
     * A non-manual order disables both Save and Edit whatever the argument. For a manual order,
     * true enables Save and disables Edit (entering), and false does the reverse (saved). Each
     * button's background follows its enabled state.
     */
    private void switchButtonEnable(boolean isManualEntry) {
        if (!isManualFlag) {//非手工单 全部禁用
            btnSaveNewContract.setEnabled(false);
            btnEditNewContract.setEnabled(false);
            btnSaveNewContract.setBackground(getResources().getDrawable(R.drawable.shape_btn_unenable));
            btnEditNewContract.setBackground(getResources().getDrawable(R.drawable.shape_btn_unenable));
        } else {
            if (isManualEntry) {
                btnSaveNewContract.setEnabled(true);
                btnEditNewContract.setEnabled(false);
                btnSaveNewContract.setBackground(getResources().getDrawable(R.drawable.shape_gradient_bg));
                btnEditNewContract.setBackground(getResources().getDrawable(R.drawable.shape_btn_unenable));
            } else {
                btnSaveNewContract.setEnabled(false);
                btnEditNewContract.setEnabled(true);
                btnSaveNewContract.setBackground(getResources().getDrawable(R.drawable.shape_btn_unenable));
                btnEditNewContract.setBackground(getResources().getDrawable(R.drawable.shape_gradient_bg));
            }
        }
    }

    /**
     * 新契约adapter接口回调实现
     */

    @Override
    public void onOrderDetailVisibleClick(int position) {
        mDataList = adapter.getData();
        if (mDataList != null) {
            if (mDataList.get(position) != null) {
                mDataList.get(position).setVisible(!mDataList.get(position).isVisible());
            }
        }
        adapter.setData(mDataList);
    }

    @Override
    public void onDeleteOrderClick(int position) {
        mDataList = adapter.getData();
        if (mDataList != null) {
            if (mDataList.get(position) != null) {
                mDataList.remove(position);
            }
        }
        adapter.setData(mDataList);
    }

    @Override
    public void onsameApplicantClick(int position) {
        mDataList = adapter.getData();
        if (mDataList != null) {
            if (mDataList.get(position) != null) {
                InsuredPersonEntity entity = mDataList.get(position);
                entity.setName(etApplicantNameNewContract.getText().toString());
                entity.setCredentialType(mCredentialType);
                entity.setCredentialNo(etCredentialsNoNewContract.getText().toString());
                entity.setSex(tvSexNewContract.getText().toString().equals("男") ? "0" : "1");
                entity.setBirthDate(tvBirthNewContract.getText().toString());
            }
        }
        adapter.setData(mDataList);
    }

    @Override
    public void onTakePhotoClick(int position) {
        currentInsurePosition = position;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtil.premissionCustomer(this, permissions, INSURE_PERMISSION,
                    new PermissionUtil.PermissionRequestListener() {
                        @Override
                        public void OnSuccess() {
                            useCamera(INSURE_PIC);
                        }
                    });
        } else {
            useCamera(INSURE_PIC);
        }
    }

    @Override
    public void onChooseCredentialClick(int position) {
        AlertDialog.Builder listDialog =
                new AlertDialog.Builder(this);
        listDialog.setTitle("请选择证件类型");
        listDialog.setItems(Constant.credentialTypeName,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDataList = adapter.getData();
                        if (mDataList != null) {
                            if (mDataList.get(position) != null) {
                                mDataList.get(position).setCredentialType(Constant.credentialTypeValue[which]);
                            }
                        }
                        adapter.setData(mDataList);
                        dialog.dismiss();
                    }
                });
        listDialog.show();
    }

    @Override
    public void onChooseSexClick(int position) {
        String[] sex = new String[]{"男", "女"};
        AlertDialog.Builder listDialog =
                new AlertDialog.Builder(this);
        listDialog.setTitle("请选择性别");
        listDialog.setItems(sex,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        mDataList = adapter.getData();
                        if (mDataList != null) {
                            if (mDataList.get(position) != null) {
                                if (which == 0) {
                                    mDataList.get(position).setSex("0");
                                } else {
                                    mDataList.get(position).setSex("1");
                                }
                            }
                        }
                        adapter.setData(mDataList);
                        dialog.dismiss();
                    }
                });
        listDialog.show();
    }

    @Override
    public void onBirthClick(int position) {
        showDateDialog(true, position);
    }

    @Override
    public void onAddRiskClick(int position, String selection, String planRiskCodeAndRiskName) {
        currentInsurePosition = position;

        Intent intent = new Intent(this, SelectRiskActivity.class);
        intent.putExtra("selection", selection);
        intent.putExtra("planRiskCodeAndRiskName",planRiskCodeAndRiskName);
        intent.putExtra("isPlanRisk","N");
        startActivityForResult(intent, SELECTRISK);
    }
    @Override
    public void onAddRiskValueClick(int position,String planRiskCodeAndRiskName) {
        currentInsurePosition = position;

        Intent intent = new Intent(this, SelectRiskActivity.class);
        intent.putExtra("selection", "");
        intent.putExtra("planRiskCodeAndRiskName",planRiskCodeAndRiskName);
        intent.putExtra("planRiskName","1");
        intent.putExtra("isPlanRisk","Y");
        startActivityForResult(intent, SELECTVALUE);
    }

    @Override
    public void onRiskDeleteClick(int parentPosition, int childPosition) {
        mDataList = adapter.getData();
        if (mDataList != null) {
            if (mDataList.get(parentPosition) != null) {
                List<RiskLocalEntity> riskList = mDataList.get(parentPosition).getRiskEntityList();
                if (riskList != null && riskList.size() > 0) {
                    riskList.remove(childPosition);
                }
            }
        }
        adapter.setData(mDataList);
    }

    @Override
    public void onRiskSplitPaymentClick(int parentPosition, int childPosition) {
        mDataList = adapter.getData();
        if (mDataList != null) {
            if (mDataList.get(parentPosition) != null) {
                List<RiskLocalEntity> riskList = mDataList.get(parentPosition).getRiskEntityList();
                if (riskList != null && riskList.get(childPosition) != null) {
                    riskList.get(childPosition).setSplit(true);
                }
            }
        }
        adapter.setData(mDataList);
    }

    @Override
    public void onRiskAllPaymentClick(int parentPosition, int childPosition) {
        mDataList = adapter.getData();
        if (mDataList != null) {
            if (mDataList.get(parentPosition) != null) {
                List<RiskLocalEntity> riskList = mDataList.get(parentPosition).getRiskEntityList();
                if (riskList != null && riskList.get(childPosition) != null) {
                    riskList.get(childPosition).setSplit(false);
                }
            }
        }
        adapter.setData(mDataList);
    }

    @Override
    public void onRiskPaymentPeriodClick(int parentPosition, int childPosition) {
        dealRiskItemDialog("请选择缴费期间", Constant.paymentPeriodType, "paymentPeriod", parentPosition, childPosition);
    }

    @Override
    public void onRiskGuaranteeClick(int parentPosition, int childPosition) {
        dealRiskItemDialog("请选择保险期间", Constant.guaranteePeriodType, "guaranteePeriod", parentPosition, childPosition);
    }

    @Override
    public void onRiskDetailVisibleClick(int parentPosition, int childPosition) {
        mDataList = adapter.getData();
        if (mDataList != null) {
            if (mDataList.get(parentPosition) != null) {
                RiskLocalEntity riskLocalEntity = mDataList.get(parentPosition).getRiskEntityList().get(childPosition);
                riskLocalEntity.setVisible(!riskLocalEntity.isVisible());
            }
        }
        adapter.setData(mDataList);
    }

    /**
     * Shows the labels in dataList and reads the code at the same index from
     * Constant.paymentPeriodTypeValue or guaranteePeriodTypeValue, so each label array must line
     * up with its value array. A code of "-1" closes the dialog with no change. Picking the
     * guarantee label "终身" also clears the stored guarantee period before the type is set.
     */
    private void dealRiskItemDialog(String tipTitle, String[] dataList, String selectType, int parentePosition, int childPosition) {
        AlertDialog.Builder listDialog =
                new AlertDialog.Builder(this);
        listDialog.setTitle(tipTitle);
        listDialog.setItems(dataList,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDataList = adapter.getData();
                        if (mDataList != null) {
                            if (mDataList.get(parentePosition) != null) {
                                RiskLocalEntity riskItemEntity = mDataList.get(parentePosition).getRiskEntityList().get(childPosition);
                                switch (selectType) {
                                    case "paymentPeriod":
                                        if (Constant.paymentPeriodTypeValue[which].equals("-1")) {//取消
                                            dialog.dismiss();
                                            return;
                                        } else {
                                            riskItemEntity.setPaymentPeriodType(Constant.paymentPeriodTypeValue[which]);
                                        }
                                        break;
                                    case "guaranteePeriod":
                                        if (Constant.guaranteePeriodTypeValue[which].equals("-1")) {//取消
                                            dialog.dismiss();
                                            return;
                                        } else {
                                            if (dataList[which].equals("终身")) {
                                                riskItemEntity.setGuaranteePeriod("");
                                            }
                                            riskItemEntity.setGuaranteePeriodType(Constant.guaranteePeriodTypeValue[which]);
                                        }
                                        break;
                                }
                            }
                        }
                        adapter.setData(mDataList);
                        dialog.dismiss();
                    }
                });
        listDialog.show();
    }

    /**
     * 是否为数字（包含double和int）
     *
     * @param str 传入的字符串
     * @return 是数字返回true, 否则返回false
     */
    public static boolean isNumber(String str) {
        // For example, "12" and "-3" pass as integers, and "12.5" and "5." pass as doubles. "1e3",
        // "NaN" and "Infinity" fail both checks: they parse as doubles but contain no point.
        return isInteger(str) || isDouble(str);
    }

    /**
     * 是否为整数
     *
     * @param str 传入的字符串
     * @return 是整数返回true, 否则返回false
     */
    public static boolean isInteger(String str) {
        // Values outside the int range make parseInt throw, so "3000000000" is not an integer
        // here. Having no point, it also fails isDouble, so isNumber rejects it.
        try {
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    /**
     * 是否为浮点数（double和float）
     *
     * @param str 传入的字符串
     * @return 是浮点数返回true, 否则返回false
     */
    public static boolean isDouble(String str) {
        try {
            Double.parseDouble(str);
            // A string without a point is left to isInteger, so "7" gives false here even though
            // it parses; "7." and "7.0" give true.
            if (str.contains(".")) {
                return true;
            }
            return false;
        } catch (NumberFormatException ex) {
            return false;
        }
    }


}
