/*
 * Runs the login screen. It restores remembered credentials, checks for an app update at start,
 * and logs in from the typed fields, from a JSON "params" extra in the launch intent, or from JSON
 * found on the clipboard. Each login path calls mPresenter.login. On success onLoginSuccess stores
 * the token in Constant and asks for the user's full info, and onGetAllUserInfoSuccess saves or
 * clears the remembered credentials and opens NewContract or HomeActivity. The fields resource,
 * type, modeType, appBarcode, isFlag, orgCode and agentComCode are filled only by the intent or
 * clipboard path and are read later to pick the next screen. When a newer version is reported, a
 * download dialog shows progress through a Handler, and the downloaded APK goes to the installer
 * before the process is ended.
 */
package com.sylarix.er.a.kunlun.business.login;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.provider.Settings;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.base.BaseActivity;
import com.sylarix.er.a.kunlun.business.home.HomeActivity;
import com.sylarix.er.a.kunlun.business.home.newcontract.NewContract;
import com.sylarix.er.a.kunlun.business.login.forget.ForgetActivity;
import com.sylarix.er.a.kunlun.business.login.login_entity.AppVersionInfoEntity;
import com.sylarix.er.a.kunlun.business.login.login_entity.LoginData;
import com.sylarix.er.a.kunlun.business.login.login_entity.UserAllInfo;
import com.sylarix.er.a.kunlun.business.login.register.RegisterActivity;
import com.sylarix.er.a.kunlun.global.Constant;
import com.sylarix.er.a.kunlun.utils.AppUpdateUtil;
import com.sylarix.er.a.kunlun.utils.CommonUtils;
import com.sylarix.er.a.kunlun.utils.DialogUtil;
import com.sylarix.er.a.kunlun.utils.NetWorkUtils;
import com.sylarix.er.a.kunlun.utils.PermissionUtil;
import com.sylarix.er.a.kunlun.utils.PreferenceUtil;
import com.sylarix.er.a.kunlun.utils.StringUtil;

import java.io.File;

/**
 * 功能： 登录
 */
public class LoginActivity extends BaseActivity<LoginPresenter, LoginModel> implements LoginView {

    @BindView(R.id.tv_register_login)
    TextView tvRegisterLogin;
    @BindView(R.id.et_username_login)
    EditText etUsernameLogin;
    @BindView(R.id.et_password_login)
    EditText etPasswordLogin;
    @BindView(R.id.btn_passwordVisibale_login)
    Button btnPasswordVisibaleLogin;
    @BindView(R.id.cb_remember_password_login)
    CheckBox cbRememberPasswordLogin;
    @BindView(R.id.btn_forgot_password_login)
    LinearLayout btnForgotPasswordLogin;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_version_login)
    TextView tvVersionLogin;
    @BindView(R.id.ll_qrCode_login)
    LinearLayout llQrCodeLogin;
    @BindView(R.id.ll_getsture_login)
    LinearLayout llGestureLogin;
    /**
     * Both are created in initData. attemptLogin shows loadingDialog, and the fail and success
     * callbacks dismiss it.
     */
    private DialogUtil mDialogUtil;
    private Dialog loadingDialog;
    /**
     * Set only from launch or clipboard data, and forwarded as an extra to NewContract.
     */
    private String appBarcode;
    /**
     * Request codes that let onRequestPermissionsResult tell the storage request (update check)
     * apart from the phone-state request (login button).
     */
    private static final int RCODE_FILE = 222;
    private static final int RCODE_PHONE = 333;


    /**
     * These stay null unless initAppData or initKLDatat fill them. A non-null type sends the user
     * to NewContract instead of HomeActivity after login.
     */
    private String isFlag;
    private String modeType;
    private String type;
    private String resource;
    private String orgCode;
    private String agentComCode;
    /**
     * Holds the last clipboard text read by initClipboardData.
     */
    private String clipboardText;


    private String[] permissions_file = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private String[] permissions_phone = new String[]{Manifest.permission.READ_PHONE_STATE};

    @Override
    public int setLayout() {
        return R.layout.activity_loginctivity;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Resets the global token and time stamp. Only initTokenConstant sets them again, after a
        // login succeeds.
        Constant.token = "";
        Constant.timeStamp = "";
        mDialogUtil = new DialogUtil(this);
        loadingDialog = mDialogUtil.loadingDialog();
        String versionName = CommonUtils.getAppVersionName(LoginActivity.this);
        tvVersionLogin.setText("Version: " + versionName);
        // The fields are pre-filled only when a non-empty password was saved. The checkbox is
        // ticked to match, so the next successful login saves the credentials again. With no saved
        // password the fields stay blank and the box stays unchecked.
        String password = PreferenceUtil.getInstance(this).getString("login_password", "");
        String userName = PreferenceUtil.getInstance(this).getString("login_username", "");
        if (!("").equals(password)) {
            etUsernameLogin.setText(userName);
            etPasswordLogin.setText(password);
            cbRememberPasswordLogin.setChecked(true);
        }
    }

    /**
     * 从启动参数读取用户信息并自动登录
     */
    private void initAppData() {
        // Runs on every onResume. Removing the "params" extra from the activity's own intent means
        // a later resume finds no params. Gson returns null for null input, so the null check
        // below then skips the login.
        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null && !bundle.isEmpty()) {
                String params = bundle.getString("params");
                intent.removeExtra("params");
                Gson gson = new Gson();
                UserBean userBean = gson.fromJson(params, UserBean.class);
                if (null != params && null != userBean) {
                    String mUserName = userBean.getUserId();
                    resource = userBean.getResource();
                    type = userBean.getType();
                    appBarcode = userBean.getAppBarcode();
                    modeType = userBean.getModeType();
                    isFlag = userBean.getIsFlag();
                    orgCode = userBean.getOrgCode();
                    agentComCode = userBean.getAgentComCode();
                    userBean.getRecordType();
                    userBean.getBigOrderNo();
                    etUsernameLogin.setText(mUserName);
                    etPasswordLogin.setText("123456");
                    // Auto-login needs both a user id and a resource. resource is passed in the
                    // loginType slot, which the button path fills with "1".
                    if (null != resource && null != mUserName) {
                        Log.i("唤醒", "initAppData: " + params);
                        mPresenter.login(mUserName, "123456", resource, orgCode, agentComCode);
                    }
                    Log.i("params", "initData: " + params);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On Android M and later, write-storage access is requested first. updateApp then runs
        // from the listener's OnSuccess or from onRequestPermissionsResult. Older versions check
        // for updates right away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtil.premissionCustomer(this, permissions_file, RCODE_FILE,
                    new PermissionUtil.PermissionRequestListener() {
                        @Override
                        public void OnSuccess() {
                            updateApp();
                        }
                    });
        } else {
            updateApp();
        }
    }

    private void updateApp() {
        // Without a network the update check is skipped and only a toast is shown.
        if (!NetWorkUtils.isNetworkAvailable(this)) {
            Toast.makeText(mContext, "网络未连接", Toast.LENGTH_SHORT).show();
            return;
        }
        mPresenter.getVersionInfo();
    }

    /**
     * 读取剪贴板中的用户信息并自动登录
     */
    private void initClipboardData() {
        // Reads only the first clip item as text. It parses the text only when all four keys
        // userId, orgCode, appBarcode and recordType appear as substrings.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (null != clipboard) {
            ClipData clip = clipboard.getPrimaryClip();
            if (null != clip) {
                ClipData.Item item = clip.getItemAt(0);
                if (null != item) {
                    CharSequence addedText = item.coerceToText(getBaseContext());
                    if (null != addedText) {
                        clipboardText = addedText.toString();
                        Log.i("唤醒", "initAppData:--剪贴板-- " + clipboardText);
                        if (clipboardText.indexOf("userId") != -1 &&
                                clipboardText.indexOf("orgCode") != -1 && clipboardText.indexOf("appBarcode") != -1
                                && clipboardText.indexOf("recordType") != -1) {
                            // The clipboard is cleared before parsing, so the same text cannot
                            // trigger another login on a later resume. That matters because this
                            // method runs two seconds after each onResume.
                            clearClipboard();
                            Gson gson = new Gson();
                            UserBean userBean = null;
                            // Malformed JSON is swallowed. userBean stays null and no login
                            // happens.
                            try {
                                userBean = gson.fromJson(clipboardText, UserBean.class);
                            } catch (JsonSyntaxException e) {
                            }
                            if (null != userBean) {
                                initKLDatat(userBean);
                            }
                        }
                    }
                }
            }
        }
    }

    public void clearClipboard() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (null != clipboard) {
            // Any exception from the clipboard calls is ignored, so clearing is best effort.
            try {
                clipboard.setPrimaryClip(clipboard.getPrimaryClip());
                clipboard.setText(null);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 初始化数据
     */
    private void initKLDatat(UserBean userBean) {
        // Copies the parsed clipboard data into the shared fields and fills the username and
        // password fields. It logs in when resource and userId are both present, the same way
        // initAppData does for launch data.
        String mUserName = userBean.getUserId();
        resource = userBean.getResource();
        type = userBean.getType();
        appBarcode = userBean.getAppBarcode();
        modeType = userBean.getModeType();
        isFlag = userBean.getIsFlag();
        orgCode = userBean.getOrgCode();
        agentComCode = userBean.getAgentComCode();
        userBean.getRecordType();
        userBean.getBigOrderNo();
        etUsernameLogin.setText(mUserName);
        etPasswordLogin.setText("123456");
        if (null != resource && null != mUserName) {
            mPresenter.login(mUserName, "123456", resource, orgCode, agentComCode);
        }
    }

    @OnClick({R.id.tv_register_login, R.id.btn_passwordVisibale_login, R.id.btn_forgot_password_login, R.id.btn_login
            , R.id.ll_qrCode_login, R.id.ll_getsture_login})
    public void onViewClicked(View view) {
        // One handler for all six clickable views bound in LoginActivity_ViewBinding. The switch
        // picks the action by view id.
        switch (view.getId()) {
            case R.id.tv_register_login:
                //跳转注册页面
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_passwordVisibale_login:
                // Passes the button's current selected state, and setPasswordVisiable flips it. A
                // selected button means the password is shown.
                setPasswordVisiable(btnPasswordVisibaleLogin.isSelected());
                break;
            case R.id.btn_forgot_password_login:
                //忘记密码
                Intent intent1 = new Intent();
                intent1.setClass(LoginActivity.this, ForgetActivity.class);
                startActivity(intent1);
                break;
            case R.id.btn_login:
                // On Android M and later, phone-state access is requested first. attemptLogin("1")
                // then runs from OnSuccess or from onRequestPermissionsResult. "1" is the
                // loginType for a typed-in login.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PermissionUtil.premissionCustomer(this, permissions_phone, RCODE_PHONE,
                            new PermissionUtil.PermissionRequestListener() {
                                @Override
                                public void OnSuccess() {
                                    attemptLogin("1");
                                }
                            });
                } else {
                    attemptLogin("1");
                }

                break;
            case R.id.ll_qrCode_login:
                Toast.makeText(mContext, "功能暂未开通", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_getsture_login:
                Toast.makeText(mContext, "功能暂未开通", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * selected true means the password is visible, so it is masked and the button deselected.
     * Otherwise the password is revealed and the button selected. Either way the cursor moves to
     * the end of the text.
     */
    private void setPasswordVisiable(boolean selected) {
        if (selected) {
            btnPasswordVisibaleLogin.setSelected(false);
            etPasswordLogin.setTransformationMethod(PasswordTransformationMethod.getInstance());
            etPasswordLogin.setSelection(etPasswordLogin.getText().toString().length());
        } else {
            btnPasswordVisibaleLogin.setSelected(true);
            etPasswordLogin.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            etPasswordLogin.setSelection(etPasswordLogin.getText().toString().length());
        }
    }

    /**
     * @param loginType 登录方式
     */
    private void attemptLogin(String loginType) {
        // The checks run in order: username, then password, then network. Each failure shows a
        // toast and returns before the loading dialog appears, so nothing needs dismissing.
        // orgCode and agentComCode are null unless launch or clipboard data set them earlier.
        String userName = etUsernameLogin.getText().toString();
        String password = etPasswordLogin.getText().toString();
        if (StringUtil.isEmpty(userName)) {
            Toast.makeText(this, "请输入手机号或工号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtil.isEmpty(password)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!NetWorkUtils.isNetworkAvailable(LoginActivity.this)) {
            Toast.makeText(mContext, "网络未连接", Toast.LENGTH_SHORT).show();
            return;
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // The dialog is shown only when it is not already visible, so repeated taps do not stack
        // it.
        mPresenter.login(userName, password, loginType, orgCode, agentComCode);
    }

    //登录成功
    @Override
    public void onLoginSuccess(LoginData loginData) {
        // Stores the token and time stamp first, then requests the full user info.
        initTokenConstant(loginData);
        mPresenter.getAllInfo();
    }

    @Override
    public void onLoginFail() {
        // Dismisses only if showing. The auto-login paths never show the dialog, so this callback
        // does nothing visible for them.
        if (null != loadingDialog) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onGetAllUserInfoSuccess(UserAllInfo userAllInfo) {
        if (null != loadingDialog) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        // Saves whatever the fields hold now. After an auto-login they hold the values from launch
        // or clipboard data. Unchecking the box overwrites both keys with empty strings, which
        // initData treats as nothing remembered.
        if (cbRememberPasswordLogin.isChecked()) {
            PreferenceUtil.getInstance(this).save("login_password", etPasswordLogin.getText().toString());
            PreferenceUtil.getInstance(this).save("login_username", etUsernameLogin.getText().toString());
        } else {
            PreferenceUtil.getInstance(this).save("login_password", "");
            PreferenceUtil.getInstance(this).save("login_username", "");
        }
        // A null result leaves any earlier Constant.USER_ALL_INFO in place.
        if (null != userAllInfo) {
            Constant.USER_ALL_INFO = userAllInfo;
        }
        if (null != userAllInfo && null != userAllInfo.getData()) {
            UserAllInfo.DataBean data = userAllInfo.getData();
            if (null != data.getUserInfo()) {
                Constant.Operator = data.getUserInfo().getUserId();
            }
        }
        // Picks the next screen. With no type, HomeActivity opens. When type matches "0" (an exact
        // match, because matches tests the whole string), NewContract opens with modeType 0 for
        // "LC" or 1 for "RM", and no modeType extra for other values. Any other type leaves the
        // user on this screen.
        if (null != type) {
            if (type.matches("0")) {
                Intent intent = new Intent(LoginActivity.this, NewContract.class);
                if ("LC".equals(modeType)) {
                    intent.putExtra("modeType", 0);
                } else if ("RM".equals(modeType)) {
                    intent.putExtra("modeType", 1);
                }
                intent.putExtra("appBarcode", appBarcode);
                intent.putExtra("resource", resource);
                intent.putExtra("isFlag", isFlag);
                startActivity(intent);
                finish();
                Log.i("唤醒11", "onGetAllUserInfoSuccess: ---" + appBarcode + "----" + resource);
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(LoginActivity.this, HomeActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onGetAllUserInfoFail() {
        if (null != loadingDialog) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    //保存 token 和时间戳
    public void initTokenConstant(LoginData loginData) {
        // When loginData or its data is null, the token and time stamp keep the empty strings set
        // in initData.
        if (null != loginData) {
            if (null != loginData.getData()) {
                try {
                    Constant.token = loginData.getData().getAccessToken();
                    Constant.timeStamp = loginData.getData().getTimeStamp();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onGetVersionInfoSuccess(AppVersionInfoEntity appVersionInfoEntity) {
        // An update is offered only when isNew is exactly "Y". Otherwise, or on a null entity or
        // data, nothing happens.
        if (null == appVersionInfoEntity) {
            return;
        }
        if (null != appVersionInfoEntity.getData()) {
            AppVersionInfoEntity.DataBean data = appVersionInfoEntity.getData();
            if (!StringUtil.isEmpty(data.getIsNew()) && data.getIsNew().equals("Y")) {
                //有新版本
                String url = data.getVersionPath();
                String message = data.getVersionInfor();
                String versionName = data.getVersionId();

                mDialogUtil.oneMessageOneButtonDialog(message, "确定", new DialogUtil.OneButtonClickListener() {
                    @Override
                    public void onCancelClick(Dialog dialog) {
                        dialog.dismiss();
                        DownloadDialogFragment downloadDialogFragment = new DownloadDialogFragment();
                        downloadDialogFragment.show(getSupportFragmentManager(), "login");
                        // This Handler is made on the thread running the button click, so the
                        // download callbacks reach the dialog through it. what 0 carries progress
                        // in arg1, 1 carries the saved file path in obj, and 2 means failure. Both
                        // 1 and 2 close the download dialog.
                        Handler handler = new Handler(msg -> {
                            switch (msg.what) {
                                case 0:
                                    downloadDialogFragment.setProgress(msg.arg1);
                                    break;
                                case 1:
                                    downloadDialogFragment.dismiss();
                                    // The installer is started only if this activity is still
                                    // alive when the download ends.
                                    if (!CommonUtils.isActivityDestroy(LoginActivity.this)) {
                                        installAPK((String) msg.obj);
                                    }
                                    break;
                                case 2:
                                    downloadDialogFragment.dismiss();
                                    break;
                            }
                            return false;
                        });
                        // The file is named after the version id, so version id "2.1.0" gives
                        // "2.1.0.apk".
                        AppUpdateUtil.getInstance(mContext).downloadAPK(url, versionName + ".apk", new AppUpdateUtil.OnDownloadProgressListener() {
                            @Override
                            public void onDownloadSuccess(String path) {
                                Message message = Message.obtain();
                                message.obj = path;
                                message.what = 1;
                                handler.sendMessage(message);
                            }

                            @Override
                            public void onDownloadRunning(int progress) {
                                Log.d("rrr", progress + "");
                                Message message = Message.obtain();
                                message.arg1 = progress;
                                message.what = 0;
                                handler.sendMessage(message);
                            }

                            @Override
                            public void onDownloadFail() {
                                handler.sendEmptyMessage(2);
                            }
                        });
                    }
                });

            }
        }
    }

    /**
     * A failed version check is ignored, and the login screen stays usable.
     */
    @Override
    public void onGetVersionInfoFail() {

    }


    private void installAPK(String path) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(path);
        Uri apkUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            apkUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(install);

        // Kills this app's own process 500 ms after the installer is launched.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //关闭当前进程
                Process.killProcess(Process.myPid());

            }
        }, 500);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // flag becomes true if any entry equals -1, the PackageManager.PERMISSION_DENIED value. An
        // empty result array leaves it false, so the storage branch then runs updateApp.
        boolean flag = false;
        if (RCODE_FILE == requestCode) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == -1) {
                    flag = true;
                }
            }
            // If storage access is denied, the user is pointed to settings and no update check
            // runs.
            if (flag) {
                showPermissionDialog("文件读写权限未打开，会影响程序的部分功能，请您去设置");
            } else {
                updateApp();
            }
        } else if (RCODE_PHONE == requestCode) {
            // The login proceeds after the phone-state request whatever its result.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == -1) {
                    flag = true;
                }
            }
            if (flag) {
                attemptLogin("1");
            } else {
                attemptLogin("1");
            }
        }
    }

    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    private Dialog mPermissionDialog;

    /**
     * The left button dismisses the dialog and opens this app's system details page, where the
     * permission can be granted. The right button only dismisses it.
     */
    private void showPermissionDialog(String message) {
        mPermissionDialog = mDialogUtil.oneMessageTwoButtonDialog(message, "设置", "取消",
                new DialogUtil.TwoButtonListener() {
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


    @Override
    protected void onResume() {
        super.onResume();
        // Launch data is checked right away and the clipboard two seconds later. Both run again on
        // every resume, and removing the extra and clearing the clipboard keep the same data from
        // logging in twice.
        initAppData();
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                initClipboardData();
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the update util's task when the screen goes away.
        AppUpdateUtil.getInstance(LoginActivity.this).releaseTask();
    }
}
