/*
 * Home screen that shows the signed-in agent's name, ID number, organization and avatar, and opens
 * the profile, message, new policy, endorsement and business management screens. Header data is
 * read from Constant.USER_ALL_INFO on every resume, so changes made on other screens appear when
 * the user returns. initData asks HomePresenter for the identity-type dictionary, and a successful
 * result is copied into two parallel global arrays in Constant. The back key exits the app only on
 * a second press within two seconds.
 */
package com.sylarix.er.a.kunlun.business.home;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.base.BaseActivity;
import com.sylarix.er.a.kunlun.business.home.homeentity.IdTypeEntity;
import com.sylarix.er.a.kunlun.business.home.lookup.LookUpActivity;
import com.sylarix.er.a.kunlun.business.home.message.MessageActivity;
import com.sylarix.er.a.kunlun.business.home.myInfo.MyInfoActivity;
import com.sylarix.er.a.kunlun.business.home.newcontract.NewContract;
import com.sylarix.er.a.kunlun.business.home.reform.ReformActivity;
import com.sylarix.er.a.kunlun.business.login.login_entity.UserAllInfo;
import com.sylarix.er.a.kunlun.global.Constant;
import com.sylarix.er.a.kunlun.utils.DialogUtil;
import com.sylarix.er.a.kunlun.utils.GlideUtil;
import com.sylarix.er.a.kunlun.utils.StringUtil;

import java.util.List;

/*
 *  描述：   首页
 */
public class HomeActivity extends BaseActivity<HomePresenter, HomeModel> implements HomeView {

    // 头像
    private ImageView ivHeadHomeActivity;
    // 姓名
    private TextView tvNameHomeActivity;

    /**
     * Organization name, filled from the org info in onResume.
     */
    private TextView tvOrgNameHomeActivity;
    // 证件号
    private TextView tvCredentialNoHomeActivity;

    // 首页中建立保单,包含本地和远程两个模式
    private LinearLayout mBuildContractPolicyLinearLayout;
    // 首页中建立批单
    private LinearLayout mBuildPreservationPolicyLinearLayout;
    // 首页中业务管理
    private LinearLayout mBusinessPolicyLinearLayout;

    // 我的个人信息
    private ImageView mMineImageView;
    // 消息
    private ImageView mMessageImageView;

    // 首次按返回键的时间
    private long firstPressedTime = 0;

    /**
     * Re-read from Constant.USER_ALL_INFO on each resume. When it or its data part is null, the
     * header views keep their current text.
     */
    private UserAllInfo userAllData;

    /**
     * Created in initData and used by the new policy entry to show the local or remote choice.
     */
    private DialogUtil mDialogUtil;

    @Override
    public int setLayout() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {

        // 头像
        ivHeadHomeActivity = findViewById(R.id.iv_head_homeActivity);
        // 姓名
        tvNameHomeActivity = findViewById(R.id.tv_name_homeActivity);
        // 证件号
        tvCredentialNoHomeActivity = findViewById(R.id.tv_credentialNo_homeActivity);

        // 所属机构
        tvOrgNameHomeActivity = findViewById(R.id.tv_orgName_homeActivity);
        // 我的个人信息
        mMineImageView = findViewById(R.id.home_mine_image_view);
        // 消息
        mMessageImageView = findViewById(R.id.home_message_image_view);

        //resource 为 "0" 时隐藏消息入口
        if (Constant.resource.equals("0")) {
            // Constant.resource must already be set here, because equals is called on it.
            mMessageImageView.setVisibility(View.GONE);
        } else {
            mMessageImageView.setVisibility(View.VISIBLE);
        }

        // 首页中建立保单,包含本地和远程两个模式
        mBuildContractPolicyLinearLayout = findViewById(R.id.home_build_contract_policy_linear_layout);
        // 首页中建立批单
        mBuildPreservationPolicyLinearLayout = findViewById(R.id.home_build_preservation_policy_linear_layout);
        // 首页中业务管理
        mBusinessPolicyLinearLayout = findViewById(R.id.home_business_policy_linear_layout);

        // 初始化事件
        initEvent();

    }

    /**
     * NewContract is reached only through the dialog, with modeType 0 for local mode and 1 for
     * remote mode. ReformActivity always receives recordType 0.
     */
    private void initEvent() {
        // 我的个人信息
        mMineImageView.setOnClickListener((View v) -> {
            Intent intent = new Intent(HomeActivity.this, MyInfoActivity.class);
            startActivity(intent);
        });
        // 消息
        mMessageImageView.setOnClickListener((View v) -> {
            Intent intent = new Intent(HomeActivity.this, MessageActivity.class);
            startActivity(intent);
        });
        // 首页中建立保单,包含本地和远程两个模式
        mBuildContractPolicyLinearLayout.setOnClickListener((View v) -> {
            // Each dialog choice dismisses the dialog itself, and the local and remote choices
            // first start NewContract.
            mDialogUtil.recordTypeDialog(new DialogUtil.RecordTypeClickListener() {
                @Override
                public void onLocalClick(Dialog dialog) {
                    Intent localIntent = new Intent(HomeActivity.this, NewContract.class);
                    localIntent.putExtra("modeType", 0);
                    startActivity(localIntent);
                    dialog.dismiss();
                }

                @Override
                public void onRemoteClick(Dialog dialog) {
                    Intent localIntent = new Intent(HomeActivity.this, NewContract.class);
                    localIntent.putExtra("modeType", 1);
                    startActivity(localIntent);
                    dialog.dismiss();
                }

                @Override
                public void onCancelClick(Dialog dialog) {
                    dialog.dismiss();
                }
            });


        });
        // 首页中建立批单
        mBuildPreservationPolicyLinearLayout.setOnClickListener((View v) -> {
            Intent localIntent = new Intent(HomeActivity.this, ReformActivity.class);
            localIntent.putExtra("recordType", 0);
            startActivity(localIntent);
        });
        // 首页中业务管理
        mBusinessPolicyLinearLayout.setOnClickListener((View v) -> {
            Intent localIntent = new Intent(HomeActivity.this, LookUpActivity.class);
            startActivity(localIntent);
        });
    }

    @Override
    public void initData() {
        // This must exist before the new policy entry is tapped, because that click listener uses
        // it.
        mDialogUtil=new DialogUtil(this);
        // The answer comes back through onIdTypeSuccess or onIdTypeFail.
        mPresenter.getIdTypeData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        userAllData = Constant.USER_ALL_INFO;
        if (userAllData != null && userAllData.getData()!=null) {

            UserAllInfo.DataBean dataBean = userAllData.getData();

            UserAllInfo.DataBean.UserInfoBean userInfo = dataBean.getUserInfo();

            if (userInfo != null) {

                String agentName = userInfo.getAgentName();
                tvNameHomeActivity.setText(agentName);

                String agentIdNo = userInfo.getAgentIdNo();
                tvCredentialNoHomeActivity.setText(agentIdNo);

                String agentHeadImg = userInfo.getAgentHeadImg();
                // The avatar is loaded only when a URL is present; otherwise the current image
                // stays.
                if (!StringUtil.isEmpty(agentHeadImg)) {
                    GlideUtil.getInstance(this).setImage(agentHeadImg, ivHeadHomeActivity);
                }

            }

            UserAllInfo.DataBean.OrgInfoBean orgInfo = dataBean.getOrgInfo();
            if (orgInfo != null) {
                String orgName = orgInfo.getOrgName();
                tvOrgNameHomeActivity.setText(orgName);
            }
        }
    }

    @Override
    public void onIdTypeSuccess(IdTypeEntity idTypeEntity) {
        // Index i of both arrays pairs a display name with its value. For example, entries (A,"1")
        // and (B,"2") give credentialTypeName {A,B} and credentialTypeValue {"1","2"}. An empty
        // list changes nothing and shows no toast.
        if(idTypeEntity!=null&&idTypeEntity.getData()!=null) {
            List<IdTypeEntity.DataBean.DictListBean> dictList = idTypeEntity.getData().getDictList();
            if(dictList!=null&&dictList.size()>0){
                String[] idStr = new String[dictList.size()];
                String[] idValue = new String[dictList.size()];
                for (int i = 0; i < dictList.size(); i++) {
                    IdTypeEntity.DataBean.DictListBean dictListBean = dictList.get(i);
                    String value = dictListBean.getValue();
                    idStr[i] = dictListBean.getDisplay();
                    idValue[i]=value;
                }
                //存个全局变量吧
                Constant.credentialTypeValue=idValue;
                Constant.credentialTypeName=idStr;
            }
        }else{
            Toast.makeText(HomeActivity.this,"证件类型数据为空",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onIdTypeFail() {
        // The global arrays keep whatever they held before.
        Toast.makeText(HomeActivity.this,"证件类型获取失败",Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event){

        if (keyCode==KeyEvent.KEYCODE_BACK){

            // Because firstPressedTime starts at 0, the first press always shows the hint. A
            // second press within 2000 ms exits, and a later press restarts the window.
            if (System.currentTimeMillis()-firstPressedTime<2000){
                AppUtils.exitApp();
            }else{
                Toast.makeText(this,"再按一次退出",Toast.LENGTH_SHORT).show();
                firstPressedTime=System.currentTimeMillis();
            }

            // Back is consumed in both branches. Other keys return false without reaching the
            // superclass handler.
            return true;
        }

        return false;

    }

}
