/*
 * Runs a registration screen where the user picks a mechanism through a fuzzy search, can narrow
 * the intermediary, looks up an agent by job number, and then submits an SMS code and a password.
 * initData sends three presenter requests, and their success callbacks fill the company name and
 * the parallel display/value arrays behind the channel and org pickers. Text watchers on the
 * mechanism and intermediary fields send fuzzy queries for as long as orgName is null. Tapping a
 * mechanism result stores orgApposCode, which the agent query needs. The agent result fills
 * mUserDataRegister, and register() adds the code and hashed password before passing it to the
 * presenter, while a 60-second CountDownTimer throttles the SMS button.
 */
package com.sylarix.er.a.kunlun.business.login.register;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.base.BaseActivity;
import com.sylarix.er.a.kunlun.business.login.register.entity.AgentInfoEntity;
import com.sylarix.er.a.kunlun.business.login.register.entity.ApposEnttity;
import com.sylarix.er.a.kunlun.business.login.register.entity.ChannelDataRegister;
import com.sylarix.er.a.kunlun.business.login.register.entity.CompanyDataRegister;
import com.sylarix.er.a.kunlun.business.login.register.entity.MessageCodeDataRegister;
import com.sylarix.er.a.kunlun.business.login.register.entity.OrgListDataRegister;
import com.sylarix.er.a.kunlun.business.login.register.entity.RegisterSuccessData;
import com.sylarix.er.a.kunlun.business.login.register.entity.SysAgentEntity;
import com.sylarix.er.a.kunlun.business.login.register.entity.UserDataRegister;
import com.sylarix.er.a.kunlun.utils.CommonUtils;
import com.sylarix.er.a.kunlun.utils.DialogUtil;
import com.sylarix.er.a.kunlun.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册界面
 */

public class RegisterActivity extends BaseActivity<RegisterPresenter, RegisterModel> implements RegisterView {
    /**
     * Parallel to valuesChannel and filled by onChannelSuccess: the picker shows displayChannel[i]
     * and stores valuesChannel[i]. Both stay empty until that callback runs, so tapping the
     * channel row only shows a toast.
     */
    private String[] valuesChannel = {};
    private String[] displayChannel = {};
    /**
     * Same parallel layout as the channel arrays, filled by onOrgListDataSuccess and read by the
     * org picker dialog.
     */
    private String[] valuesOrg = {};
    private String[] displayOrg = {};
    /**
     * Receives valuesChannel[i] when channel item i is picked; org_code is set the same way from
     * valuesOrg.
     */
    private String channel_code = "";
    private String org_code = "";
    private String companyName = "";
    /**
     * Created in initData, filled field by field in onQueryAgentInfoSuccess, and completed with
     * the code and password hash in register() before it goes to the presenter.
     */
    private UserDataRegister mUserDataRegister;

    @BindView(R.id.et_name_register)
    TextView etNameRegister;//用户名
    @BindView(R.id.et_idNo_register)
    TextView etIdNoRegister;//身份证
    @BindView(R.id.tv_sex_register)
    TextView tvSexRegister;//性别
    @BindView(R.id.tv_birth_register)
    TextView tvBirthRegister;//生日
    @BindView(R.id.tv_channel_register)
    TextView tvChannelRegister;//渠道
    @BindView(R.id.et_phoneNumber_register)
    EditText etPhoneNumberRegister;//手机号码
    @BindView(R.id.et_messageCode_register)
    EditText etMessageCodeRegister;//短信验证码
    @BindView(R.id.et_password_register)
    EditText etPasswordRegister;//密码
    @BindView(R.id.et_confirm_password_register)
    EditText etConfirmPasswordRegister;//确认密码
    @BindView(R.id.btn_MessageCode_register)
    Button btnMessageCodeRegister;//验证码按钮
    @BindView(R.id.btn_regist)
    Button btnRegist;//注册按钮
    @BindView(R.id.et_companyName_register)
    TextView etCompanyNameRegister;//保险公司名称
    @BindView(R.id.tv_org_register)
    TextView tvOrgRegister;//机构名字
    @BindView(R.id.et_operator_register)
    EditText etOperatorRegister;//工号
    @BindView(R.id.et_mechanism_register)
    EditText etMechanismRegister;//所属机构
    @BindView(R.id.et_intermediary_register)
    EditText etiIntermediaryRegister;//经办人
    @BindView(R.id.rv_mechanism_register)
    RecyclerView rvMechanismRegister;//所属机构列表
    @BindView(R.id.rv_intermediary_register)
    RecyclerView rvIntermediaryRegister;//经办人列表

    @BindView(R.id.ll_sex_register)
    LinearLayout llSexRegister;//性别linearlayout
    @BindView(R.id.ll_channel_register)
    LinearLayout llChannelRegister;//渠道linearlayout
    @BindView(R.id.ll_org_register)
    LinearLayout llOrgRegster;//机构linearlayout
    @BindView(R.id.ll_mechanism_register)
    LinearLayout llMechanismRegster;//所属机构linearlayout
    @BindView(R.id.ll_intermediary_register)
    RelativeLayout llIntermediaryRegster;//经办人linearlayout
    @BindView(R.id.ll_birth_register)
    LinearLayout llBirthRegister;//出生日期linearlayout
    @BindView(R.id.btn_queryAgentInfo_register)
    Button btnQueryAgentInfoRegister;//查询代理人信息按钮
    @BindView(R.id.llt_intermediary_registers)
    LinearLayout lltIntermediaryRegisters;//经办人模糊查询框


    /**
     * Starts as the first choice of the sex picker, and the picker updates it together with
     * tvSexRegister.
     */
    private String sex = "男";
    private DialogUtil mDialogUtil;
    /**
     * Built in initData, shown by register(), and dismissed by the register and agent-query
     * callbacks; every show and dismiss first checks isShowing.
     */
    private Dialog loadingDialog;
    /**
     * Mirrors the latest text of the mechanism field and decides whether the intermediary field
     * can take focus.
     */
    private String orgCode;
    /**
     * Stays null until showAgentInfo copies the agent's org name. While it is null, typing in
     * either field sends fuzzy queries; once it is non-null, those queries stop.
     */
    private String orgName;//机构名称
    private String agentComName;//机构名称
    /**
     * Set only when a mechanism search result is tapped. The agent query button does nothing while
     * this is null, and the intermediary fuzzy query receives it as is.
     */
    private String orgApposCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_title.setText("注册");

    }


    @Override

    public void initView() {
    }

    @Override
    public void initData() {
        // The loading dialog is built from mDialogUtil, so the util must exist first.
        // mUserDataRegister must also exist before any agent-query result arrives. The three
        // requests report back through onCompanyNameSuccess, onOrgListDataSuccess and
        // onChannelSuccess.
        mDialogUtil = new DialogUtil(this);
        loadingDialog = mDialogUtil.loadingDialog();
        //创建注册所需对象
        mUserDataRegister = new UserDataRegister();
        mPresenter.getCompanyName();
        mPresenter.getOrgListData();
        mPresenter.getChannelListData();

        //设置输入框不可输入
        etiIntermediaryRegister.setFocusableInTouchMode(false);//请求不了获得焦点，也就不能输入


        //所属机构
        etMechanismRegister.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Each edit hides the result list, and onApposSuccess shows it again when new results
            // arrive for the text.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //将找不到的机构隐藏
                rvMechanismRegister.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                orgCode = s.toString();
                // matches("") is true only for the empty string, so a single space still makes the
                // intermediary field focusable.
                if (orgCode != null && !orgCode.matches("")) {
                    etiIntermediaryRegister.setFocusableInTouchMode(true);
                } else {
                    etiIntermediaryRegister.setFocusableInTouchMode(false);
                }
                //尚未查到代理人信息时，按输入模糊查询机构
                if (s != null && orgName == null) {
                    // A query is sent for every non-empty edit. showAgentInfo sets orgName before
                    // it writes this field, so filling in agent data sends no query, as long as
                    // the agent's org name is not null.
                    int length = s.length();
                    if (length > 0) {
                        mPresenter.appposRegister(s.toString());
                    }
                }
            }
        });
        //经办人
        etiIntermediaryRegister.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //尚未查到代理人信息时，按输入模糊查询经办人
                if (s != null && orgName == null) {
                    // This runs on every edit, including clearing the field. The result box is
                    // shown for non-empty text and hidden when the text is empty, and the current
                    // orgApposCode is passed along whatever its value.
                    mPresenter.sysagentRegister(orgApposCode, s.toString());
                    lltIntermediaryRegisters.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
                }
                Log.i("orgApposCode", "afterTextChanged: " + orgApposCode + "----" + s.toString());
            }
        });


    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.btn_regist, R.id.btn_MessageCode_register, R.id.btn_queryAgentInfo_register, R.id.ll_channel_register, R.id.ll_org_register, R.id.ll_sex_register, R.id.ll_birth_register})
    public void onViewClicked(View view) {
        // Each case either acts directly or opens a dialog whose item click writes both the label
        // and the backing field.
        switch (view.getId()) {
            case R.id.btn_regist://注册
                register();
                break;
            case R.id.btn_queryAgentInfo_register://查询代理人信息
                // trim() makes input that is only spaces count as empty, so "   " gets the toast.
                String s = etOperatorRegister.getText().toString();
                //去除空格，若输入为空格也返回true
                if (TextUtils.equals("", s.trim())) {
                    Toast.makeText(mContext, "请填写工号后，再点击查询按钮", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Without a mechanism chosen from the search list, the tap returns without a
                // message or a request. With one chosen, both fuzzy result lists are hidden so
                // they do not cover the agent details.
                if (orgApposCode != null) {
                    mPresenter.getAgentInfo(s, orgApposCode);
                    rvMechanismRegister.setVisibility(View.GONE);//隐藏机构模糊查询列表
                    lltIntermediaryRegisters.setVisibility(View.GONE);//隐藏经办人模糊查询
                    btnQueryAgentInfoRegister.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_MessageCode_register://点击获取验证码的时候
                getMessageCode();
                break;
            case R.id.ll_channel_register:
                // Guards the picker against the empty default arrays before the channel request
                // has filled them.
                if (valuesChannel.length == 0) {
                    Toast.makeText(mContext, "没有渠道数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                //点击了渠道
                AlertDialog.Builder dialogChannel = new AlertDialog.Builder(this)
                        .setTitle("请选择渠道")
                        .setItems(displayChannel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The same index i reads both arrays, which works because
                                // onChannelSuccess fills them in the same loop.
                                tvChannelRegister.setText(displayChannel[i]);
                                channel_code = valuesChannel[i];
                                dialogInterface.dismiss();
                            }
                        });
                dialogChannel.show();
                break;
            case R.id.ll_org_register:
                // Same guard as for channels, using the arrays filled by onOrgListDataSuccess.
                if (valuesOrg.length == 0) {
                    Toast.makeText(mContext, "没有机构数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                //点击了机构
                AlertDialog.Builder dialogOrg = new AlertDialog.Builder(this)
                        .setTitle("请选择机构")
                        .setItems(displayOrg, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Index i is shared between displayOrg and valuesOrg, which
                                // onOrgListDataSuccess fills in the same loop.
                                tvOrgRegister.setText(displayOrg[i]);
                                org_code = valuesOrg[i];
                                dialogInterface.dismiss();
                            }
                        });
                dialogOrg.show();
                break;
            case R.id.ll_sex_register:
                //点击了性别
                AlertDialog.Builder dialogSex = new AlertDialog.Builder(this)
                        .setTitle("请选择性别")
                        .setItems(new String[]{"男", "女"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Item 0 is "男" and any other index is "女", matching the two-entry
                                // array above.
                                if (i == 0) {
                                    sex = "男";
                                    tvSexRegister.setText(sex);
                                } else {
                                    sex = "女";
                                    tvSexRegister.setText(sex);
                                }
                                dialogInterface.dismiss();
                            }
                        });
                dialogSex.show();
                break;
            case R.id.ll_birth_register:
                showDateDialog();
                break;


            default:
                break;
        }

    }

    //出生日期选择
    private void showDateDialog() {
        // The confirmed date string is shown exactly as DialogUtil delivers it, and cancelling
        // leaves the earlier value in place.
        mDialogUtil.showDateDialog(new DialogUtil.OnDateDiaogListener() {
            @Override
            public void onConfirmClick(String str) {
                tvBirthRegister.setText(str);
            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    //注册的逻辑
    private void register() {
        // Checks run in order and the first failure shows a toast and stops. "      " (six spaces)
        // fails the blank check. "abc12" passes it but fails the length check (5 < 6). "abcdef"
        // against "abcdeg" fails only the match check.
        String vCode = etMessageCodeRegister.getText().toString();
        String strPwd = etPasswordRegister.getText().toString();
        String strConfirmPwd = etConfirmPasswordRegister.getText().toString();
        if (vCode.trim().equals("")) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }

        if (strPwd.trim().equals("")) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }

        if (strConfirmPwd.trim().equals("")) {
            Toast.makeText(this, "请确认密码", Toast.LENGTH_SHORT).show();
            return;
        }

        //密码判断
        if (strPwd.length() < 6) {
            Toast.makeText(this, "密码不能小于6位!", Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtil.isContainChinese(strPwd)) {
            Toast.makeText(this, "密码不能含有中文!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!strPwd.equals(strConfirmPwd)) {
            Toast.makeText(this, "请确认密码是否一致!", Toast.LENGTH_SHORT).show();
            return;
        }


        // Only the code and the MD5 hash are set here. Name, phone and ID values reach
        // mUserDataRegister only through onQueryAgentInfoSuccess, not from the fields on screen.
        mUserDataRegister.setvCode(vCode);
        mUserDataRegister.setPassword(CommonUtils.md5Encrypt(strPwd));

        //显示加载动画
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        mPresenter.dealRegister(mUserDataRegister);
    }


    /**
     * 获取短信验证码的方法
     */
    private void getMessageCode() {
        // An empty number and a number that fails the format check each get their own toast, and
        // nothing is sent in either case.
        String phoneNumber = etPhoneNumberRegister.getText().toString().trim(); //获取到电话号码
        if (StringUtil.isEmpty(phoneNumber)) {
            Toast.makeText(mContext, "请输入手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!StringUtil.isMobilePhoneInChina(phoneNumber)) {
            Toast.makeText(mContext, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The countdown starts and the button is disabled before the request goes out, so repeated
        // taps cannot send a second SMS while one is pending. onMessageCodeFail releases the
        // button early.
        timer.start();
        btnMessageCodeRegister.setEnabled(false);
        mPresenter.getMessageCodeRegister(phoneNumber);
    }

    @Override
    public void onCompanyNameSuccess(CompanyDataRegister companyDataRegister) {
        // Each level of the response is checked for null. Only the first dictionary entry is used,
        // and its display text becomes the company name.
        if (companyDataRegister == null) {
            return;
        }

        CompanyDataRegister.DataBean data = companyDataRegister.getData();
        if (data == null) {
            return;
        }

        List<CompanyDataRegister.DataBean.DictListBean> dictList = data.getDictList();
        if (dictList == null || dictList.isEmpty()) {
            return;
        }
        if (dictList.get(0) == null) {
            return;
        }
        companyName = dictList.get(0).getDisplay();
        etCompanyNameRegister.setText(companyName);//得到保险公司

    }

    @Override
    public void onOrgListDataSuccess(OrgListDataRegister orgListDataRegister) {
        if (orgListDataRegister == null) {
            return;
        }

        if (orgListDataRegister.getData() == null) {
            return;
        }

        List<OrgListDataRegister.DataBean.OrgListBean> orgList = orgListDataRegister.getData().getOrgList();
        if (orgList == null) {
            return;
        }

        // Both arrays are rebuilt at the list's size. For a list of 3 items, indexes 0 to 2 pair
        // each name with its code. An empty name shows as the text "null", and codes are copied
        // unchanged.
        displayOrg = new String[orgList.size()];
        valuesOrg = new String[orgList.size()];

        for (int i = 0; i < orgList.size(); i++) {
            OrgListDataRegister.DataBean.OrgListBean orgListBean = orgList.get(i);
            displayOrg[i] = StringUtil.isEmpty(orgListBean.getOrgName()) ? "null" : orgListBean.getOrgName();
            valuesOrg[i] = orgListBean.getOrgCode();
        }
    }

    @Override
    public void onMessageCodeSuccess(MessageCodeDataRegister messageCodeDataRegister) {
        Toast.makeText(mContext, "发送成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onMessageCodeFail() {
        Toast.makeText(mContext, "消息发送失败", Toast.LENGTH_SHORT).show();
        // cancel() alone leaves the button disabled because it does not run onFinish, so onFinish
        // is called directly to re-enable the button and restore its label.
        timer.cancel();
        timer.onFinish();
    }

    @Override
    public void onChannelSuccess(ChannelDataRegister channelDataRegister) {
        if (channelDataRegister == null) {
            return;
        }
        if (channelDataRegister.getData() == null) {
            return;
        }

        List<ChannelDataRegister.DataBean.DictListBean> dictList = channelDataRegister.getData().getDictList();
        if (dictList == null) {
            return;
        }

        // Rebuilt like the org arrays: an empty display becomes the text "null", and values are
        // copied unchanged at the same index.
        displayChannel = new String[dictList.size()];
        valuesChannel = new String[dictList.size()];

        for (int i = 0; i < dictList.size(); i++) {
            ChannelDataRegister.DataBean.DictListBean dictListBean = dictList.get(i);
            displayChannel[i] = StringUtil.isEmpty(dictListBean.getDisplay()) ? "null" : dictListBean.getDisplay();
            valuesChannel[i] = dictListBean.getValue();
        }
    }

    @Override
    public void OnRegisterSuccess(RegisterSuccessData registerSuccessData) {
        // The dialog is closed before finish() so it is not left attached to the closing activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(this,"注册成功!",Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void OnRegisterFail() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onQueryAgentInfoSuccess(AgentInfoEntity agentInfo) {//查询工号信息成功
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Copies every agent attribute from the response into the registration object, which
        // register() later sends. The screen fields are then filled by showAgentInfo.
        mUserDataRegister.setOrgCode(agentInfo.getData().getOrgCode());
        mUserDataRegister.setChannel(agentInfo.getData().getChannel());
        mUserDataRegister.setAgentCode(agentInfo.getData().getAgentCode());//工号设置
        mUserDataRegister.setAgentName(agentInfo.getData().getName());
        mUserDataRegister.setAgentBirthday(agentInfo.getData().getBirthday());
        mUserDataRegister.setAgentIdNo(agentInfo.getData().getIdNo());
        mUserDataRegister.setAgentSex(agentInfo.getData().getSex());//性别
        mUserDataRegister.setPhoneNo(agentInfo.getData().getMobilePhone());
        mUserDataRegister.setComCode(agentInfo.getData().getAgentComCode());
        mUserDataRegister.setComName(agentInfo.getData().getAgentComName());
        mUserDataRegister.setDateOutWork(agentInfo.getData().getDateOutWork());
        mUserDataRegister.setStatius(agentInfo.getData().getStatus());
        mUserDataRegister.setHeadImg(agentInfo.getData().getHeadImg());
        mUserDataRegister.setIdType(agentInfo.getData().getIdType());//证件类型
        mUserDataRegister.setOrgName(agentInfo.getData().getOrgName());
        showAgentInfo(agentInfo);
    }

    @Override
    public void onQueryAgentInfoFail() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Decides whether the agent query button is visible. It is visible when the list is empty, or
     * when the list is non-empty and the field is empty. When the field has text, the button ends
     * visible only if some entry's agentComName equals it exactly. For entries "A" and "B" with
     * text "B", index 0 hides the button, then index 1 shows it and the loop breaks.
     */
    @Override
    public void onSysAgentSuccess(SysAgentEntity sysAgentEntity) {
        //模糊查询成功
        List<SysAgentEntity.DataBean> sysList = sysAgentEntity.getData();
        //如果能查到机构名称
        if (sysList.size() > 0 && TextUtils.isEmpty(etiIntermediaryRegister.getText())) {
            btnQueryAgentInfoRegister.setVisibility(View.VISIBLE);
        } else if (sysList.size() > 0 && !TextUtils.isEmpty(etiIntermediaryRegister.getText())) {
            for (int i = 0; i < sysList.size(); i++) {
                String agentComName = sysList.get(i).getAgentComName();
                if (agentComName.equals(etiIntermediaryRegister.getText().toString())) {
                    btnQueryAgentInfoRegister.setVisibility(View.VISIBLE);
                    break;
                } else {
                    btnQueryAgentInfoRegister.setVisibility(View.GONE);
                }
            }
        } else {
            btnQueryAgentInfoRegister.setVisibility(View.VISIBLE);
        }
        // MechanismAdapter takes an ArrayList, so the list from the response is cast to that type.
        MechanismAdapter mechanismAdapter = new MechanismAdapter(this, (ArrayList<SysAgentEntity.DataBean>) sysList);
        mechanismAdapter.setOnItemClickListener(new MechanismAdapter.OnItemChildClickListener() {
            @Override
            public void onItemClick(int position) {
                String agentComName = sysList.get(position).getAgentComName();
                // setText runs the intermediary watcher, which sends another query and makes the
                // box visible for the non-empty text. The next line then hides the box again.
                etiIntermediaryRegister.setText(agentComName);
                lltIntermediaryRegisters.setVisibility(View.GONE);
            }
        });
        rvIntermediaryRegister.setAdapter(mechanismAdapter);
        rvIntermediaryRegister.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onSysAgentFail() {

    }

    @Override
    public void onApposSuccess(ApposEnttity apposEnttity) {
        // The list is shown unless its first entry's name equals the current field text exactly.
        // After tapping entry "X", setText("X") sends a new query, and when "X" comes back first,
        // the list hides.
        List<OrgListDataRegister.DataBean.OrgListBean> orgList = apposEnttity.getData().getOrgList();//拿到机构名称
        //如果机构名成不为空
        if (orgList != null) {
            rvMechanismRegister.setVisibility(View.VISIBLE);
            if (orgList.size() > 0) {
                if (!orgList.get(0).getOrgName().equals(etMechanismRegister.getText().toString())) {
                    rvMechanismRegister.setVisibility(View.VISIBLE);
                } else {
                    rvMechanismRegister.setVisibility(View.GONE);
                }
            }
        } else {
            rvMechanismRegister.setVisibility(View.GONE);
        }
        ApposAdapter apposAdapter = new ApposAdapter(this, orgList);
        apposAdapter.setOnItemClickListener(new ApposAdapter.OnItemChildClickListener() {
            @Override
            public void onItemClick(int position) {
                // This local orgName shadows the field, so the field stays null and later edits
                // still send fuzzy queries.
                String orgName = orgList.get(position).getOrgName();
                orgApposCode = orgList.get(position).getOrgCode();
                Log.i("orgApposCode", "onItemClick22: " + orgApposCode);
                // Setting the text runs the mechanism watcher, which updates orgCode, makes the
                // intermediary field focusable and sends a new fuzzy query.
                etMechanismRegister.setText(orgName);
            }
        });
        rvMechanismRegister.setAdapter(apposAdapter);
        rvMechanismRegister.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public void onApposFail() {

    }

    /**
     * 显示查询到的代理人信息
     *
     * @param agentInfo
     */
    private void showAgentInfo(AgentInfoEntity agentInfo) {
        if (agentInfo == null) {
            Toast.makeText(mContext, "代理人信息为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // orgName and agentComName are assigned before any setText below, so the watchers see a
        // non-null orgName and send no fuzzy queries when these fields are filled.
        orgName = agentInfo.getData().getOrgName();
        agentComName = agentInfo.getData().getAgentComName();


        etIdNoRegister.setText(agentInfo.getData().getIdNo()); // 身份证
        etCompanyNameRegister.setText(agentInfo.getData().getComName());//保险
        etMechanismRegister.setText(agentInfo.getData().getOrgName());//所属机构
        etNameRegister.setText(agentInfo.getData().getName()); // 用户
        tvChannelRegister.setText(agentInfo.getData().getChannelName()); // 渠道
        String sexs = "";
        // The sex code "0" maps to "男" and "1" to "女". An empty code or any other value leaves the
        // label empty.
        if (!StringUtil.isEmpty(agentInfo.getData().getSex())) {// 性别
            switch (agentInfo.getData().getSex()) {
                case "0":
                    sexs = "男";
                    break;
                case "1":
                    sexs = "女";
                    break;
            }
        }
        tvSexRegister.setText(sexs); //性别
        tvBirthRegister.setText(agentInfo.getData().getBirthday());//出生日期
        etPhoneNumberRegister.setText(agentInfo.getData().getMobilePhone());//手机号码
        etiIntermediaryRegister.setText(agentInfo.getData().getAgentComName());//经办人


    }

    /**
     * 验证码倒计时
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59,400 ms remaining shows "59s". The timer runs for
            // 60 s with one-second ticks.
            btnMessageCodeRegister.setText((millisUntilFinished / 1000) + "s");
        }


        @Override
        public void onFinish() {
            // Runs when the countdown ends and also when called directly after cancel(), so it
            // re-enables the button and restores its label.
            btnMessageCodeRegister.setEnabled(true);
            btnMessageCodeRegister.setText("获取验证码");
        }
    };

    @Override
    public int setLayout() {
        return R.layout.activity_register;
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled so no tick touches the views after destruction. onFinish resets
        // the button, and the field is set to null after that.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer.onFinish();
            timer = null;
        }
    }


}
