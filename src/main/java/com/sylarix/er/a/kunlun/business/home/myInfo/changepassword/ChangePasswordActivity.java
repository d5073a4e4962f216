/*
 * Changes the password. A tap on save checks the three inputs, shows a loading dialog and hands
 * the old and new passwords to the presenter. The presenter answers through onChangePassSuccess or
 * onChangePassFail, and both hide the dialog. On success the stored login values are wiped and the
 * login screen opens in a fresh task.
 */
package com.sylarix.er.a.kunlun.business.home.myInfo.changepassword;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.base.BaseActivity;
import com.sylarix.er.a.kunlun.business.home.myInfo.changepassword.entity.ChangePasswordEntity;
import com.sylarix.er.a.kunlun.business.login.LoginActivity;
import com.sylarix.er.a.kunlun.utils.DialogUtil;
import com.sylarix.er.a.kunlun.utils.PreferenceUtil;
import com.sylarix.er.a.kunlun.utils.StringUtil;

public class ChangePasswordActivity extends BaseActivity<ChangePasswordPresenter, ChangePasswordModel> implements ChangePasswordView {

    @BindView(R.id.et_oldPassword_changePassword)
    EditText etOldPasswordChangePassword;
    @BindView(R.id.et_newPassword_changePassword)
    EditText etNewPasswordChangePassword;
    @BindView(R.id.et_newPasswordConfirm_changePassword)
    EditText etNewPasswordConfirmChangePassword;
    @BindView(R.id.btn_save_changePassword)
    Button btnSaveChangePassword;
    private Dialog loadingDialog;
    private DialogUtil mDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_title.setText("密码修改");
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The dialog is created only here. Until initData has run, loadingDialog is null and the
        // null checks below skip showing or hiding it.
        mDialogUtil = new DialogUtil(this);
        loadingDialog = mDialogUtil.loadingDialog();
    }


    @Override
    public int setLayout() {
        return R.layout.activity_change_password;
    }

    @OnClick({R.id.btn_save_changePassword})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save_changePassword:
                String oldPassword = etOldPasswordChangePassword.getText().toString();
                String newPassword = etNewPasswordChangePassword.getText().toString();
                String confirmPassword = etNewPasswordConfirmChangePassword.getText().toString();
                // All three fields must be filled; an empty one stops the save with a toast.
                if (StringUtil.isEmpty(oldPassword) || StringUtil.isEmpty(newPassword) || StringUtil.isEmpty(confirmPassword)) {
                    Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The confirmation must match exactly, so a trailing space in only one field
                // rejects it.
                if (!newPassword.equals(confirmPassword)) {
                    Toast.makeText(this, "新密码输入不一致", Toast.LENGTH_SHORT).show();
                    return;
                }

                /**
                 * 判断 密码是否包含中文
                 */
                if (StringUtil.isContainChinese(newPassword)) {
                    Toast.makeText(this, "密码不能含有中文!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the new password's length is checked: five characters are rejected and six
                // are sent. No return is needed because the send sits in the else branch.
                if (newPassword.length() < 6) {
                    Toast.makeText(this, "密码不能少于6位", Toast.LENGTH_SHORT).show();
                } else {
                    // Leaves a null dialog or one that is already visible alone.
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    mPresenter.changePassword(oldPassword, newPassword);

                }
                break;
        }
    }

    @Override
    public void onChangePassSuccess(ChangePasswordEntity changePasswordEntity) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(mContext, "密码修改成功", Toast.LENGTH_SHORT).show();
        // The saved login password and user name are overwritten with empty strings, since the
        // stored password no longer matches.
        PreferenceUtil.getInstance(this).save("login_password", "");
        PreferenceUtil.getInstance(this).save("login_username", "");
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity in the current task before the login
        // screen starts, so back cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();

    }

    @Override
    public void onChangePassFail() {
        // Failure only hides the dialog; the typed values stay in place and no message is shown
        // here.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

    }
}
