/*
 * Lets the user request a verification code for a phone number, then submit phone, password and
 * code to unbind. Results come back through the UnbindView callbacks, which the presenter calls. A
 * 60-second countdown keeps the code button disabled between requests. Success clears the saved
 * login fields and restarts the app at LoginActivity in a fresh task. mPresenter, mContext and
 * tv_title come from BaseActivity, and the views are bound by UnbindActivity_ViewBinding.
 */
package com.sylarix.er.a.kunlun.business.home.myInfo.unbind;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.base.BaseActivity;
import com.sylarix.er.a.kunlun.business.home.myInfo.unbind.entity.UnbindEntity;
import com.sylarix.er.a.kunlun.business.home.myInfo.unbind.entity.UnbindVerifyEntity;
import com.sylarix.er.a.kunlun.business.login.LoginActivity;
import com.sylarix.er.a.kunlun.utils.DialogUtil;
import com.sylarix.er.a.kunlun.utils.PreferenceUtil;
import com.sylarix.er.a.kunlun.utils.StringUtil;

public class UnbindActivity extends BaseActivity<UnbindPresenter, UnbindModel> implements UnbindView {


    @BindView(R.id.et_phoneNumber_unbind)
    EditText etPhoneNumberUnbind;
    @BindView(R.id.et_messageCode_unbind)
    EditText etMessageCodeUnbind;
    @BindView(R.id.btn_messageCode_unbind)
    Button btnMessageCodeUnbind;
    @BindView(R.id.et_password_unbind)
    EditText etPasswordUnbind;
    @BindView(R.id.bt_commit_unbind)
    Button btCommitUnbind;


    /**
     * Created in the constructor and started by getVerifyCode. It is cancelled on a code failure
     * and again in onDestroy, which also sets it to null.
     */
    private CountDownTimer timer;
    private Dialog loadingDialog;
    private DialogUtil mDialogUtil;

    public UnbindActivity() {
        // Runs for 60000 ms and ticks every 1000 ms, so the button label counts down in whole
        // seconds. The callbacks touch the button only once the timer is started, and that happens
        // after the views are bound.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 每隔countDownInterval毫秒会回调一次onTick()方法
                btnMessageCodeUnbind.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                // 倒计时完成时被调用
                btnMessageCodeUnbind.setEnabled(true);
                // onFinish is also called directly after cancel(), so this reset is what
                // re-enables the button early.
                btnMessageCodeUnbind.setText("获取验证码");
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_unbind;
    }

    @Override
    public void initView() {
        tv_title.setText("解绑手机");
    }

    @Override
    public void initData() {
        // The dialog stays null until initData runs, which is why each use checks for null first.
        // unbind() shows it, and both result callbacks dismiss it.
        mDialogUtil = new DialogUtil(this);
        loadingDialog = mDialogUtil.loadingDialog();
    }

    @Override
    public void onUnbindSuccess(UnbindEntity unbindEntity) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(mContext, "解绑成功", Toast.LENGTH_SHORT).show();
        // Blanking the stored password and username stops the login screen from reusing the old
        // account details.
        PreferenceUtil.getInstance(UnbindActivity.this).save("login_password", "");
        PreferenceUtil.getInstance(UnbindActivity.this).save("login_username", "");
        Intent intent = new Intent(UnbindActivity.this, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity in the current task, so Back
        // cannot return to screens from before the unbind.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);//注意本行的FLAG设置
        startActivity(intent);
        finish();
    }

    @Override
    public void onUnbindFail() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(mContext, "解绑失败", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onVerifyCodeSuccess(UnbindVerifyEntity unbindVerifyEntity) {
        Toast.makeText(UnbindActivity.this, "消息发送成功！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onVerifyCodeFail() {
        Toast.makeText(mContext, "消息发送失败", Toast.LENGTH_SHORT).show();
        // Cancelling stops the ticks, and calling onFinish re-enables the button at once. The user
        // can then retry without waiting out the 60 seconds.
        timer.cancel();
        timer.onFinish();
    }

    @OnClick({R.id.bt_commit_unbind, R.id.btn_messageCode_unbind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_messageCode_unbind:
                getVerifyCode();
                break;
            case R.id.bt_commit_unbind:
                unbind();
                break;
            default:
                break;
        }
    }

    private void unbind() {
        String phone = etPhoneNumberUnbind.getText().toString();
        String password = etPasswordUnbind.getText().toString();
        String messageCode = etMessageCodeUnbind.getText().toString();
        // Checks run in order: phone format, then non-empty password and code, then no Chinese
        // characters, then a minimum length. The first check that fails shows a toast and returns
        // without sending anything. For example, the password "abc12" passes the first three
        // checks but fails length 5 < 6.
        if (!StringUtil.isMobilePhoneInChina(phone) || StringUtil.isEmpty(password) || StringUtil.isEmpty(messageCode)) {
            Toast.makeText(UnbindActivity.this, "请完整填写信息", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtil.isContainChinese(password)) {
            Toast.makeText(UnbindActivity.this, "密码不能含有中文!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (password.length() < 6) {
            Toast.makeText(this, "密码不能少于6位", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog is shown only if it is not already showing, and either result callback
        // dismisses it.
        if (null != loadingDialog && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        mPresenter.unbind(phone, password, messageCode);
    }

    private void getVerifyCode() {
        String phone = etPhoneNumberUnbind.getText().toString();
        if (!StringUtil.isMobilePhoneInChina(phone)) {
            Toast.makeText(mContext, "手机号不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        // The countdown starts and the button is disabled before the request is sent. Further taps
        // are ignored until the countdown finishes or onVerifyCodeFail resets it.
        timer.start();
        btnMessageCodeUnbind.setEnabled(false);

        mPresenter.getVerifyCode(phone);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After cancelling, onFinish restores the button, and the field is nulled so the timer is
        // not reused.
        if (timer != null) {
            timer.cancel();
            timer.onFinish();
            timer = null;
        }
    }
}
