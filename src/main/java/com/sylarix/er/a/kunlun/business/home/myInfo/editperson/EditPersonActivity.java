/*
 * Lets the signed-in user view and edit their profile: name, sex, qualification number and date,
 * certificate number, channel, organization, and a head photo taken with the camera. Profile
 * values are copied from Constant.USER_ALL_INFO into the views and code fields. The presenter is
 * then asked for the channel and organization lists, whose callbacks fill the parallel display and
 * value arrays used by the picker dialogs. Saving validates the input and sends the text fields
 * through the presenter. Only after that succeeds is the photo file uploaded, and only if
 * imagePath is set; the loading dialog stays up across both requests. Taking a photo goes through
 * a permission check, the camera intent and onActivityResult, which shrinks, rotates and rewrites
 * the file in place.
 */
package com.sylarix.er.a.kunlun.business.home.myInfo.editperson;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.base.BaseActivity;
import com.sylarix.er.a.kunlun.business.home.myInfo.editperson.entity.UploadHeadImgRetEntity;
import com.sylarix.er.a.kunlun.business.home.myInfo.editperson.entity.UserDataEditPerson;
import com.sylarix.er.a.kunlun.business.login.login_entity.UserAllInfo;
import com.sylarix.er.a.kunlun.business.login.register.entity.ChannelDataRegister;
import com.sylarix.er.a.kunlun.business.login.register.entity.OrgListDataRegister;
import com.sylarix.er.a.kunlun.global.Constant;
import com.sylarix.er.a.kunlun.utils.CommonUtils;
import com.sylarix.er.a.kunlun.utils.DialogUtil;
import com.sylarix.er.a.kunlun.utils.GlideUtil;
import com.sylarix.er.a.kunlun.utils.PermissionUtil;
import com.sylarix.er.a.kunlun.utils.StringUtil;
import com.sylarix.er.a.kunlun.widget.CircleImageView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Acts as the view for EditPersonPresenter; mPresenter and mContext, used throughout, come from
 * BaseActivity.
 */
public class EditPersonActivity extends BaseActivity<EditPersonPresenter, EditPersonModel> implements EditPersonView {

    /**
     * Request code passed to PermissionUtil; onRequestPermissionsResult handles only results
     * carrying this code.
     */
    private static final int RCODE = 123;

    private UserAllInfo userAllInfo;
    /**
     * An empty imagePath means no new photo is pending, which decides in onUserDataUploadSuccess
     * whether a head image upload follows. channelCode and orgCode start null and are filled from
     * the profile or the pickers; checkInfo refuses to save while either is empty.
     */
    private String agentCode = "", agentComName, channelCode, orgCode, imagePath = "";
    @BindView(R.id.iv_head_editPerson)
    CircleImageView ivHeadEditPerson;
    @BindView(R.id.ll_selectSex_editPerson)
    LinearLayout llSelectSexEditPerson;
    @BindView(R.id.tv_channel_editPerson)
    TextView tvChannelEditPerson;
    @BindView(R.id.tv_org_editPerson)
    TextView tvOrgEditPerson;
    @BindView(R.id.et_qualificationCode_editPerson)
    TextView etQualificationCodeEditPerson;
    @BindView(R.id.et_certificateCode_editPerson)
    TextView etCertificateCodeEditPerson;
    @BindView(R.id.et_name_editPerson)
    TextView etNameEditPerson;
    @BindView(R.id.tv_sex_editPerson)
    TextView tvSexEditPerson;
    @BindView(R.id.tv_save_editPerson)
    TextView tvSaveEditPerson;
    @BindView(R.id.tv_cancel_editPerson)
    TextView tvCancelEditPerson;
    @BindView(R.id.ll_channel_editPerson)
    LinearLayout llChannelEditPerson;
    @BindView(R.id.ll_org_editPerson)
    LinearLayout llOrgEditPerson;
    @BindView(R.id.tv_qualificationDate_editPerson)
    TextView tvQualificationDateEditPerson;
    @BindView(R.id.ll_qualificationDate_editPerson)
    LinearLayout llQulificationDateEditPerson;

    /**
     * Parallel arrays: index i of a display array is the label shown in a picker, and index i of
     * the matching values array is the code stored when that label is chosen. They start empty, so
     * a picker opened before its list arrives shows no items.
     */
    private String[] valuesChannel = new String[0], displayChannel = new String[0], valuesOrg = new String[0], displayOrg = new String[0];

    /**
     * Both permissions are requested together before the camera is launched.
     */
    private String[] permissions = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Shown when saving starts and dismissed only by the final success or failure callback of the
     * save chain.
     */
    private Dialog loadingDialog;
    private DialogUtil mDialogUtil;

    @Override
    public void initData() {
        // Created first because the loading, date and permission dialogs all come from this
        // instance.
        mDialogUtil = new DialogUtil(this);
        loadingDialog = mDialogUtil.loadingDialog();

        showUserINfo();

    }

    private void showUserINfo() {
        // Profile data comes from the shared Constant.USER_ALL_INFO. When it or its data is null,
        // only a toast is shown and the channel and org lists are never requested.
        userAllInfo = Constant.USER_ALL_INFO;
        if (userAllInfo != null && userAllInfo.getData() != null) {
            UserAllInfo.DataBean dataBean = userAllInfo.getData();
            if (dataBean.getUserInfo() != null) {
                UserAllInfo.DataBean.UserInfoBean userInfobean = dataBean.getUserInfo();

                agentCode = userInfobean.getAgentCode();
                String isecNo = userInfobean.getIsecNo();
                String isecDate = userInfobean.getIsecDate();
                agentComName = userInfobean.getAgentComName();
                String cciaNo = userInfobean.getCciaNo();
                String agentName = userInfobean.getAgentName();
                String agentSex = userInfobean.getAgentSex();

                etNameEditPerson.setText(agentName);
                String sex = "";
                // "0" shows 男 and every other value, a missing one too, shows 女.
                if ("0".equals(agentSex)) {
                    sex = "男";
                } else {
                    sex = "女";
                }
                tvSexEditPerson.setText(sex);
                etQualificationCodeEditPerson.setText(isecNo);
                tvQualificationDateEditPerson.setText(isecDate);
                etCertificateCodeEditPerson.setText(cciaNo);

                String agentHeadImg = userInfobean.getAgentHeadImg();

                GlideUtil.getInstance(this).setImage(agentHeadImg, ivHeadEditPerson);
            }
            if (dataBean.getOrgInfo() != null) {

                UserAllInfo.DataBean.OrgInfoBean orgInfoBean = dataBean.getOrgInfo();

                orgCode = orgInfoBean.getOrgCode();

                tvOrgEditPerson.setText(orgInfoBean.getOrgName());
            }
            // Only the code is kept here; the channel label is filled in later by
            // onChannelDataListSuccess, which looks this code up.
            if (dataBean.getChanInfo() != null) {
                channelCode = dataBean.getChanInfo().getChannelCode();
            }

            // Both lists load through the presenter, and their callbacks fill the picker arrays,
            // so the channel and org pickers stay empty until then.
            mPresenter.getChannelDataList();
            mPresenter.getOrgList();

        } else {
            Toast.makeText(mContext, "数据为空", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Dispatches on the clicked view's id. The head image click launches the camera only once
     * PermissionUtil reports the permissions granted, and keeps the target file in mResult1.
     */
    @OnClick({2131296672, 2131296777, 2131296773, 2131296730, 2131296764, 2131297199, 2131297116})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_cancel_editPerson) {
            finish();
        } else if (view.getId() == R.id.tv_save_editPerson) {
            btnSave();
        } else if (view.getId() == R.id.iv_head_editPerson) {
            PermissionUtil.premissionCustomer(this, permissions, RCODE, new PermissionUtil.PermissionRequestListener() {
                @Override
                public void OnSuccess() {
                    mResult1 = intentCamera();
                }
            });
        } else if (view.getId() == R.id.ll_qualificationDate_editPerson) {
            showDateDialog();
        } else if (view.getId() == R.id.ll_selectSex_editPerson) {
            // Item 0 writes 男 and item 1 writes 女, the same labels btnSave maps back to codes.
            new AlertDialog.Builder(this).setTitle("请选择性别").setItems(new String[]{"男", "女"}, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    tvSexEditPerson.setText(which == 0 ? "男" : "女");
                    dialog.dismiss();
                }
            }).show();
        } else if (view.getId() == R.id.ll_channel_editPerson) {
            // which indexes both displayChannel and valuesChannel, so the shown label and the
            // stored code stay in step; the org picker below works the same way.
            new AlertDialog.Builder(this).setTitle("请选择渠道").setItems(displayChannel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    tvChannelEditPerson.setText(displayChannel[which]);
                    channelCode = valuesChannel[which];
                    dialog.dismiss();
                }
            }).show();
        } else if (view.getId() == R.id.ll_org_editPerson) {
            new AlertDialog.Builder(this).setTitle("请选择机构").setItems(displayOrg, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    tvOrgEditPerson.setText(displayOrg[which]);
                    orgCode = valuesOrg[which];
                    dialog.dismiss();
                }
            }).show();
        }
    }

    private void btnSave() {
        // When checkInfo fails, nothing is sent and the loading dialog is not shown.
        if (!checkInfo()) {
            return;
        }
        // 执照编码
        String isecNo = etQualificationCodeEditPerson.getText().toString();
        // 执照有效期起期
        String isecDate = tvQualificationDateEditPerson.getText().toString();
        // 证件号码
        String cciaNo = etCertificateCodeEditPerson.getText().toString();
        // 姓名
        String agentName = etNameEditPerson.getText().toString();
        // 性别
        String agentSex = tvSexEditPerson.getText().toString();

        String agentSexCode = "";
        // Any label other than 男 is sent as 1, mirroring showUserINfo, where only code 0 shows 男.
        if (agentSex.equals("男")) {
            agentSexCode = "0";
        } else {
            agentSexCode = "1";
        }

        UserDataEditPerson userDataEditPerson = new UserDataEditPerson();
        // userId comes from Constant.Operator, the same value that names the photo file in
        // intentCamera.
        userDataEditPerson.setUserId(Constant.Operator);
        userDataEditPerson.setIsecDate(isecDate);
        userDataEditPerson.setIsecNo(isecNo);
        userDataEditPerson.setCciaNo(cciaNo);
        userDataEditPerson.setName(agentName);
        userDataEditPerson.setChannelCode(channelCode);
        userDataEditPerson.setOrgCode(orgCode);
        userDataEditPerson.setAgentCode(agentCode);
        userDataEditPerson.setAgentComCode(agentComName);
        userDataEditPerson.setSex(agentSexCode);
        // 修改基础数据
        if (loadingDialog != null && !loadingDialog.isShowing()){
            loadingDialog.show();
        }
        mPresenter.uploadUserData(userDataEditPerson);
    }

    private boolean checkInfo() {
        String isecNO = etQualificationCodeEditPerson.getText().toString();
        String isecDate = tvQualificationDateEditPerson.getText().toString();
        String cciaNO = etCertificateCodeEditPerson.getText().toString();
        String agentName = etNameEditPerson.getText().toString();
        String agentSex = tvSexEditPerson.getText().toString();

        // Only name, sex, channel code and org code are required; qualification number, date and
        // certificate number may be blank.
        if (agentName.isEmpty() || agentSex.isEmpty()  || StringUtil.isEmpty(channelCode)||StringUtil.isEmpty(orgCode)) {

            Toast.makeText(mContext, "录入信息不完整，请重新录入后再试。", Toast.LENGTH_LONG).show();

            return false;
        }
        return true;


    }

    private void showDateDialog() {
        // Cancelling leaves the previously shown date in place.
        mDialogUtil.showDateDialog(new DialogUtil.OnDateDiaogListener() {
            @Override
            public void onConfirmClick(String date) {
                tvQualificationDateEditPerson.setText(date);
            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    public File intentCamera() {
        // The folder is a headImg subfolder of the directory CommonUtils.getAppFileDir returns for
        // aiRecorder; mkdirs creates it along with any missing parents.
        imagePath = CommonUtils.getAppFileDir(this, "aiRecorder")
                .getAbsolutePath()
                + File.separator
                + "headImg"
                + File.separator;

        File file = new File(imagePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Setting imagePath here marks a photo as pending even before the camera returns, and
        // RESULT_CANCELED clears it again. The file is named from Constant.Operator, so each new
        // photo overwrites the previous one.
        imagePath = imagePath + Constant.Operator + ".jpg";

        File imageFile = new File(imagePath);

        Uri imageUri;
        // From Android N a file URI may not be handed to another app, so a content URI is built
        // through the FileProvider whose authority is the package name plus .fileprovider, and a
        // read grant is added for the camera app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", imageFile);
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            imageUri = Uri.fromFile(imageFile);
        }
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        takePictureIntent.putExtra("return-data", true);
        // Request code 1 is the one onActivityResult checks.
        startActivityForResult(takePictureIntent, 1);

        // The caller stores the returned file in mResult1 for onActivityResult.
        return imageFile;

    }

    /**
     * Photo file from the last camera launch; null until one is started.
     */
    private File mResult1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (mResult1 == null) {
                    Toast.makeText(mContext, "没有照片哦", Toast.LENGTH_LONG).show();
                } else {
                    // Rewrites the captured file smaller and upright, and shows the same bitmap as
                    // the new head image.
                    Bitmap bitmap = saveNewHeadImgFile(mResult1);
                    ivHeadEditPerson.setImageBitmap(bitmap);
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // Clearing imagePath makes a later save skip the head image upload; result codes
                // other than OK and CANCELED leave it set.
                imagePath = "";
            }
        }
    }

    public Bitmap saveNewHeadImgFile(File mResult) {
        //读取拍照后的图片，压缩并旋转后重新写入该文件
        Bitmap bitmap = CommonUtils.convertToBitmap(mResult.getAbsolutePath(), 200, 200);
        // The rotation angle CommonUtils reads for the file is applied to the bitmap so the
        // rewritten file displays upright.
        int degree = CommonUtils.readPictureDegree(mResult.getAbsolutePath());
        bitmap = CommonUtils.rotaingImageView(degree, bitmap);

        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        try {
            in = new BufferedInputStream(CommonUtils.Bitmap2IS(bitmap), 8 * 1024);
            out = new BufferedOutputStream(new FileOutputStream(mResult), 8 * 1024);
            int len = -1;
            while ((len = in.read()) != -1) {
                out.write(len);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // out is closed first so its buffered bytes are flushed to the file.
                if (null != out) {
                    out.close();
                }
                if (null != in) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return bitmap;
    }


    @Override
    public void initView() {
    }

    @Override
    public void onChannelDataListSuccess(ChannelDataRegister retBean) {
        // Returns early at each null level, leaving the picker arrays and label as they were.
        if (retBean == null) {
            return;
        }
        if (retBean.getData() == null) {
            return;
        }
        List<ChannelDataRegister.DataBean.DictListBean> dictList = retBean.getData().getDictList();
        if (dictList == null) {
            return;
        }
        // count ends as the index of the last entry whose value equals channelCode, and stays 0
        // when none matches. For values [A, B, C] and channelCode B, count is 1 and
        // displayChannel[1] is shown; with channelCode D the first label is shown, while
        // channelCode itself is left unchanged.
        int count = 0;
        displayChannel = new String[dictList.size()];
        valuesChannel = new String[dictList.size()];
        for (int i = 0; i < dictList.size(); i++) {
            // A blank display becomes the text null, so the picker never gets an empty label.
            displayChannel[i] = StringUtil.isEmpty(dictList.get(i).getDisplay()) ? "null" : dictList.get(i).getDisplay();
            valuesChannel[i] = dictList.get(i).getValue();
            if (dictList.get(i).getValue().equals(channelCode)) {
                count = i;
            }
        }
        // An empty list leaves the label unchanged and avoids indexing an empty array.
        if (displayChannel.length > 0) {
            tvChannelEditPerson.setText(displayChannel[count]);
        }

    }

    @Override
    public void onChannelDataListFail() {

    }

    @Override
    public void onOrgListSuccess(OrgListDataRegister retBean) {
        if (retBean == null) {
            return;
        }
        if (retBean.getData() == null) {
            return;
        }
        List<OrgListDataRegister.DataBean.OrgListBean> orgList = retBean.getData().getOrgList();
        if (orgList == null) {
            return;
        }
        // Unlike the channel list, the org label is not touched here; it keeps the org name from
        // the profile.
        displayOrg = new String[orgList.size()];
        valuesOrg = new String[orgList.size()];
        for (int i = 0; i < orgList.size(); i++) {
            displayOrg[i] = orgList.get(i).getOrgName();
            valuesOrg[i] = orgList.get(i).getOrgCode();
        }

    }

    @Override
    public void onOrgListFail() {

    }

    @Override
    public void onUserDataUploadSuccess() {
        // 上传头像
        if (StringUtil.isEmpty(imagePath)) {
            // With no pending photo, the profile update alone completes the save.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            Toast.makeText(this, "信息修改成功", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // A pending photo is uploaded as a second request. The loading dialog stays shown, and
            // the activity closes in onUploadHeadImgSuccess.
            File file = new File(imagePath);
            mPresenter.uploadHeadImg(file);
        }


    }

    @Override
    public void onUserDataUploadFail() {
        // The screen stays open with the edits intact, so the user can save again.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(this, "信息修改失败", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onUploadHeadImgSuccess(UploadHeadImgRetEntity retEntity) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(this, "信息上传成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onUploadHeadImgFail() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // The profile data was already saved by this point; only the image upload failed, and
            // the screen stays open.
            loadingDialog.dismiss();
        }
        Toast.makeText(this, "头像上传失败", Toast.LENGTH_SHORT).show();

    }

    @Override
    public int setLayout() {
        return R.layout.activity_edit_person;
    }

    /**
     * 应用权限回调
     *
     * @param requestCode  请求码，用于识别相机权限请求
     * @param permissions  请求的权限
     * @param grantResults 结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied result, PERMISSION_DENIED being -1, leads to the settings dialog instead of
        // the camera. An empty grantResults array leaves b false and launches the camera.
        if (RCODE == requestCode) {
            boolean b = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == -1) {
                    b = true;
                }
            }
            if (b) {
                showPermissionDialog();
            } else {
                mResult1 = intentCamera();
            }
        }
    }

    /**
     * Kept in a field so the listener callbacks can dismiss the dialog they belong to.
     */
    Dialog mPermissionDialog;

    private void showPermissionDialog() {
        mPermissionDialog = mDialogUtil.oneMessageTwoButtonDialog("相机、文件读写权限未完全授予，请手动授予", "设置", "取消", new DialogUtil.TwoButtonListener() {
            @Override
            public void onLeftClick() {
                mPermissionDialog.dismiss();
                //打开程序设置界面
                Uri url = Uri.parse("package:" + getPackageName());
                // The package: URI opens this app's own details page in system settings, where the
                // permissions can be granted by hand.
                Intent settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, url);
                startActivity(settings);
            }

            @Override
            public void onRightClick() {
                mPermissionDialog.dismiss();
            }
        });
    }


}
