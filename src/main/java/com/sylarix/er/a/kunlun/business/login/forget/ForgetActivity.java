/*
 * Screen for resetting a forgotten password: the user enters a phone number, asks for an SMS code,
 * then submits that code with a new password. Input is checked locally before ForgetPresenter is
 * called, and results come back through the ForgetView callbacks. A 60-second CountDownTimer locks
 * the code button between requests, and a loading dialog covers the save request. A successful
 * save wipes the stored login username and password and closes the screen.
 */
package com.sylarix.er.a.kunlun.business.login.forget;

import android.app.Dialog;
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
import com.sylarix.er.a.kunlun.business.login.forget.entity.MessageCodeForgetData;
import com.sylarix.er.a.kunlun.business.login.forget.entity.SavePasswordForgetData;
import com.sylarix.er.a.kunlun.utils.DialogUtil;
import com.sylarix.er.a.kunlun.utils.PreferenceUtil;
import com.sylarix.er.a.kunlun.utils.StringUtil;

public class ForgetActivity extends BaseActivity<ForgetPresenter, ForgetModel> implements ForgetView {

    @BindView(R.id.et_phoneNumber_forget)
    EditText etPhoneNumberForget;
    @BindView(R.id.et_messageCode_forget)
    EditText etMessageCodeForget;
    @BindView(R.id.btn_messageCode_forget)
    Button btnMessageCodeForget;
    @BindView(R.id.et_newPassword_forget)
    EditText etNewPasswordForget;
    @BindView(R.id.btn_save_forget)
    Button btnSaveForget;
    /**
     * Both are created in initData, so they stay null until it runs; each use of loadingDialog
     * checks it for null first.
     */
    private DialogUtil mDialogUtil;
    private Dialog loadingDialog;

    @Override
    public int setLayout() {
        return R.layout.activity_forget;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        mDialogUtil = new DialogUtil(ForgetActivity.this);
        loadingDialog = mDialogUtil.loadingDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_title.setText("忘记密码");
    }

    @OnClick({R.id.btn_messageCode_forget, R.id.btn_save_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //获取验证码
            case R.id.btn_messageCode_forget:
                getMessageCode();

                break;

            //保存
            case R.id.btn_save_forget:
                savaForget();

                break;
        }
    }

    //获取验证码
    private void getMessageCode() {
        // Empty and malformed numbers are rejected with separate messages before any request goes
        // out.
        String phoneNumber = etPhoneNumberForget.getText().toString().trim();

        if (StringUtil.isEmpty(phoneNumber)) {
            Toast.makeText(mContext, "请输入手机号码", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!StringUtil.isMobilePhoneInChina(phoneNumber)) {
            Toast.makeText(mContext, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The countdown starts and the button is disabled before the request is sent. Neither is
        // undone if the request fails, so a retry waits out the full 60 seconds.
        timer.start();
        btnMessageCodeForget.setEnabled(false);

        mPresenter.getMessageCodeForget(phoneNumber);

    }

    //保存
    private void savaForget() {
        // All three inputs are trimmed, so spaces around the new password are not part of what
        // gets saved.
        String phoneNumber = etPhoneNumberForget.getText().toString().trim();
        String messageCode = etMessageCodeForget.getText().toString().trim();
        String password = etNewPasswordForget.getText().toString().trim();

        // The checks run in order and stop at the first failure. For example, a valid phone and
        // code with password "abc12" passes this check but is stopped by the six-character
        // minimum.
        if (!StringUtil.isMobilePhoneInChina(phoneNumber) || StringUtil.isEmpty(messageCode) || StringUtil.isEmpty(password)) {
            Toast.makeText(mContext, "请完善信息", Toast.LENGTH_SHORT).show();
            return;
        }
        if (password.length() < 6) {
            Toast.makeText(mContext, "密码不能少于6位", Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtil.isContainChinese(password)) {
            Toast.makeText(this, "密码不能含有中文!", Toast.LENGTH_SHORT).show();
            return;
        }

        // The code must be exactly four characters; "12345" or "123" is rejected without asking
        // the server.
        if (messageCode.length() != 4) {
            Toast.makeText(this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Shown only if not already visible; both save callbacks dismiss it.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        mPresenter.saveNewPasswordForget(phoneNumber, messageCode, password);

    }


    @Override
    public void onMessageCodeSuccess(MessageCodeForgetData response) {
        Toast.makeText(mContext, "消息发送成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onMessageCodeFail() {
        Toast.makeText(mContext, "消息发送失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSaveNewPassordSuccess(SavePasswordForgetData response) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
        // Both stored login fields are overwritten with empty strings, so no previously saved
        // username or password survives the change.
        PreferenceUtil.getInstance(this).save("login_password", "");
        PreferenceUtil.getInstance(this).save("login_username", "");

        finish();
    }

    @Override
    public void onSaveNewPassordFail() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel stops further ticks but does not run onFinish, so onFinish is called by hand to
        // restore the button's text and enabled state before the timer is dropped.
        if (timer != null) {
            timer.cancel();
            timer.onFinish();
            timer = null;
        }

    }

    /**
     * Runs 60 seconds with one tick per second. The field initializer creates it along with the
     * activity, so it exists before getMessageCode can start it.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder; for example, 59400 ms left shows "59s".
            btnMessageCodeForget.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            btnMessageCodeForget.setEnabled(true);
            btnMessageCodeForget.setText("获取验证码");
        }
    };
}
