/*
 * Shows the signed-in user's profile screen and sends its menu entries to other screens. Each time
 * the screen resumes it shows a loading dialog and asks the presenter for the full user record.
 * The presenter answers through onGetUserDataSuccess or onGetUserDataFial, and both of these
 * dismiss the dialog. A successful non-null record is stored in Constant.USER_ALL_INFO for use
 * elsewhere, then written into the name, company and organization texts and the avatar. Clicks on
 * all nine clickable bound views arrive at onViewClicked, which picks the action by view id.
 */
package com.sylarix.er.a.kunlun.business.home.myInfo;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.base.BaseActivity;
import com.sylarix.er.a.kunlun.business.home.myInfo.about.AboutActivity;
import com.sylarix.er.a.kunlun.business.home.myInfo.changepassword.ChangePasswordActivity;
import com.sylarix.er.a.kunlun.business.home.myInfo.editperson.EditPersonActivity;
import com.sylarix.er.a.kunlun.business.home.myInfo.feedback.FeedBackActivity;
import com.sylarix.er.a.kunlun.business.home.myInfo.trial.TrialActivity;
import com.sylarix.er.a.kunlun.business.home.myInfo.unbind.UnbindActivity;
import com.sylarix.er.a.kunlun.business.login.LoginActivity;
import com.sylarix.er.a.kunlun.business.login.login_entity.UserAllInfo;
import com.sylarix.er.a.kunlun.global.Constant;
import com.sylarix.er.a.kunlun.utils.DialogUtil;
import com.sylarix.er.a.kunlun.utils.GlideUtil;
import com.sylarix.er.a.kunlun.widget.CircleImageView;

/**
 * 功    能：个人信息界面
 */
public class MyInfoActivity extends BaseActivity<MyInfoPresenter, MyInfoModel>
        implements MyInfoView {


    @BindView(R.id.iv_back_myinfoActivity)
    ImageView ivBackMyInfoActivity;
    @BindView(R.id.iv_userHead_myInfoActivity)
    CircleImageView ivUserHeadMyInfoActivity;
    @BindView(R.id.tv_userName_myInfoActivity)
    TextView tvUserNameMyInfoActivity;
    @BindView(R.id.tv_com_myInfoActivity)
    TextView tvComMyInfoActivity;
    @BindView(R.id.tv_org_myInfoActivity)
    TextView tvOrgMyInfoActivity;
    @BindView(R.id.ll_changeInfo_myInfoActivity)
    LinearLayout llChangeInfoMyInfoActivity;
    @BindView(R.id.ll_unbindPhoneNum_myInfoActivity)
    LinearLayout llUnbindPhoneNumMyInfoActivity;
    @BindView(R.id.ll_changePassword_myInfoActivity)
    LinearLayout llChangePasswordMyInfoActivity;
    @BindView(R.id.ll_guide_myInfoActivity)
    LinearLayout llGuideMyInfoActivity;
    @BindView(R.id.ll_guide_test)
    LinearLayout llTestMyInfoActivity;
    @BindView(R.id.ll_feedback_myInfoActivity)
    LinearLayout llFeedbackMyInfoActivity;
    @BindView(R.id.ll_about_myInfoActivity)
    LinearLayout llAboutMyInfoActivity;
    @BindView(R.id.btn_logout_myInfoActivity)
    Button btnLogoutMyInfoActivity;


    private DialogUtil mDialogUtil;
    /**
     * The one dialog that onResume shows and both result callbacks dismiss; each of them checks it
     * for null first.
     */
    private Dialog loadingDialog;

    @Override
    public void initData() {
        // Builds the dialog once per activity instance, so resuming repeatedly reuses the same
        // dialog rather than creating new ones.
        mDialogUtil=new DialogUtil(this);
        loadingDialog=mDialogUtil.loadingDialog();
    }

    @Override
    public void initView() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_my_info;
    }

    /**
     * Refetching on every resume, not only on creation, means changes made in screens opened from
     * here show up when the user comes back. The isShowing check stops a second show call while
     * the dialog is still up from an earlier resume whose response has not arrived.
     */
    @Override
    protected void onResume() {
        super.onResume();

        //显示加载框
        if(loadingDialog!=null && !loadingDialog.isShowing()){
            loadingDialog.show();
        }

        //获取用户信息
        mPresenter.getUserAllInfo();
    }


    /**
     * One handler for the nine ids registered with the click listeners; any other id falls to
     * default and does nothing.
     */
    @OnClick({R.id.iv_back_myinfoActivity, R.id.ll_changeInfo_myInfoActivity, R.id.ll_unbindPhoneNum_myInfoActivity,
            R.id.ll_changePassword_myInfoActivity, R.id.ll_feedback_myInfoActivity,
            R.id.ll_guide_myInfoActivity, R.id.ll_about_myInfoActivity, R.id.btn_logout_myInfoActivity,
            R.id.ll_guide_test})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_myinfoActivity:
                //返回
                finish();
                break;

            case R.id.ll_changeInfo_myInfoActivity:
                //编辑个人信息
                Intent infoIntent=new Intent();
                infoIntent.setClass(this, EditPersonActivity.class);
                startActivity(infoIntent);
                break;

            case R.id.ll_unbindPhoneNum_myInfoActivity:
                //解绑手机号
                Intent unIntent=new Intent();
                unIntent.setClass(this, UnbindActivity.class);
                startActivity(unIntent);
                break;

            case R.id.ll_changePassword_myInfoActivity:
                //修改登录密码
                Intent passWordIntent=new Intent();
                passWordIntent.setClass(this, ChangePasswordActivity.class);
                startActivity(passWordIntent);
                break;

            case R.id.ll_feedback_myInfoActivity:
                //意见反馈
                Intent feedBackIntent=new Intent();
                feedBackIntent.setClass(this, FeedBackActivity.class);
                startActivity(feedBackIntent);
                break;

            // No screen is opened here; the entry only shows a short toast.
            case R.id.ll_guide_myInfoActivity:
                //新手指引
                Toast.makeText(mContext, "功能暂未开通", Toast.LENGTH_SHORT).show();
                break;

            case R.id.ll_about_myInfoActivity:
                //关于
                Intent aboutKunlunIntent=new Intent();
                aboutKunlunIntent.setClass(this, AboutActivity.class);
                startActivity(aboutKunlunIntent);
                break;

            // CLEAR_TASK together with NEW_TASK removes every activity in the current task, this
            // one included, before LoginActivity starts, so Back from the login screen cannot
            // return here and no finish call is needed.
            case R.id.btn_logout_myInfoActivity:
                //退出当前账号
                Intent loginIntent=new Intent();
                loginIntent.setClass(this, LoginActivity.class);
                loginIntent
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(loginIntent);
                break;
            case R.id.ll_guide_test:
                // The two-argument Intent constructor sets the target class just as the setClass
                // calls above do.
                startActivity(new Intent(this, TrialActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * The dialog is dismissed before the null check, so it closes even when the result is null; in
     * that case Constant.USER_ALL_INFO keeps its previous value and the views stay as they were.
     */
    @Override
    public void onGetUserDataSuccess(UserAllInfo data) {
        //移除加载框
        if(loadingDialog!=null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }

        if(data!=null){
            //已获取到用户信息
            //将该信息保存至Constant中，作为全局变量
            Constant.USER_ALL_INFO=data;

            //设置对应的用户界面
            setUserInfo(data);
        }
    }

    /**
     * A failure only closes the dialog and reports the error, leaving the views and
     * Constant.USER_ALL_INFO unchanged.
     */
    @Override
    public void onGetUserDataFial() {
        //移除加载框
        if(loadingDialog!=null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }

        Toast.makeText(this, "获取用户信息失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Each nested part is checked on its own, so a record with user info but no company still
     * fills the name and avatar and leaves the company text as it was. Only a missing data body
     * shows the empty-data toast, because the success callback has already filtered out a null
     * record.
     */
    private void setUserInfo(UserAllInfo data){

        if(data!=null && data.getData()!=null){
            UserAllInfo.DataBean dataBean=data.getData();

            //获取用户信息
            if(dataBean.getUserInfo()!=null){
                UserAllInfo.DataBean.UserInfoBean userInfoBean=dataBean.getUserInfo();
                tvUserNameMyInfoActivity.setText(userInfoBean.getAgentName());

                String headImgUrl=userInfoBean.getAgentHeadImg();
                // The avatar URL is passed on as is; how a null or empty URL is shown is up to
                // GlideUtil.
                GlideUtil.getInstance(mContext).setImage(headImgUrl, ivUserHeadMyInfoActivity);
            }

            //获取所属公司信息
            UserAllInfo.DataBean.ComInfoBean comInfoBean=dataBean.getComInfo();
            if(comInfoBean!=null){
                tvComMyInfoActivity.setText(comInfoBean.getComName());
            }

            //获取所属机构信息
            UserAllInfo.DataBean.OrgInfoBean orgInfoBean=dataBean.getOrgInfo();
            if(orgInfoBean!=null){
                tvOrgMyInfoActivity.setText(orgInfoBean.getOrgName());
            }
        }else {
            Toast.makeText(mContext, "用户数据为空", Toast.LENGTH_SHORT).show();
        }
    }
}
