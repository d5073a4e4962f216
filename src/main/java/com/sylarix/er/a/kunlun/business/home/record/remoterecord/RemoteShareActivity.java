/*
 * Prepares a remote recording session, shows its QR code and text, and lets the user save the QR
 * image, share a WeChat mini-program link, or enter the video room. initData reads the intent
 * extras, shows a loading dialog and registers with WeChat. It then asks the presenter to prepare
 * the record; on success that stores the room values and requests a user sign, whose success
 * stores the video credentials and closes the dialog. Entering the room first asks for a speech
 * speed, then loads the talk list, and onGetTalkListSuccess packs everything into an intent for
 * RemoteRecord. Every fail callback closes the dialog, so a chain never leaves it showing.
 */
package com.sylarix.er.a.kunlun.business.home.record.remoterecord;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.base.BaseActivity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.NewContractTalkListEntity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.SpeedEntity;
import com.sylarix.er.a.kunlun.business.home.record.remoterecord.entity.CheckSignEntity;
import com.sylarix.er.a.kunlun.business.home.record.remoterecord.entity.PrepareRemoteRecordEntity;
import com.sylarix.er.a.kunlun.global.Constant;
import com.sylarix.er.a.kunlun.utils.CommonUtils;
import com.sylarix.er.a.kunlun.utils.DialogUtil;
import com.sylarix.er.a.kunlun.utils.GlideUtil;
import com.sylarix.er.a.kunlun.utils.MyImageUtils;
import com.sylarix.er.a.kunlun.utils.SavePictureToDICM;
import com.sylarix.er.a.kunlun.utils.TMNetUrlToBitmapHelper;
import com.sylarix.er.a.kunlun.utils.ToastUtil;
import com.sylarix.er.a.kunlun.widget.ActionSheet;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

public class RemoteShareActivity extends BaseActivity<RemoteSharePresenter, RemoteShareModel> implements RemoteShareView {

    /**
     * Used both to create the WeChat API and to register it again whenever the refresh broadcast
     * arrives.
     */
    private String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Registered in wxRegister and unregistered in onDestroy; its only job is to call registerApp
     * again.
     */
    private BroadcastReceiver mWXBroadcastReceiver;
    private Dialog loadingDialog;

    private IWXAPI api;
    private String recordNo;
    private String contNo;
    private String recordType;
    private String subRecordType;

    private ImageView mBackImageView;
    private ImageView mShareImageView;
    private TextView mTitleTextView;
    private TextView mDescription;
    private ImageView mQrCodeImageView;
    private Button mEnterVideoRoomButton;
    /**
     * Both URL fields are filled from the same getter. This one drives the QR display and the
     * share thumbnail; masterQrUrl drives saving.
     */
    private String masterPicQrUrl;

    private String masterQrUrl;
    private String hashCode;
    private int roomId;
    /**
     * Starts as the empty string. The share sheet treats empty as meaning the prepare response has
     * not yet arrived.
     */
    private String editionSign = "";
    private String title;
    private String mModeType;
    private String mTrialList;
    private String userId;
    private String userSign;
    private int sdkAppId;
    private String wxMiniId;
    /**
     * Cover image for the WeChat share. It is written by the background thread in returnBitMap and
     * may be null.
     */
    Bitmap bitmap;

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    @Override
    public void initView() {
        // Hides the title container inherited from BaseActivity; this screen's own back, share and
        // title views are looked up below.
        rl_containerTitle.setVisibility(View.GONE);
        mBackImageView = findViewById(R.id.remote_share_back_image_view);
        mShareImageView = findViewById(R.id.remote_share_share_image_view);
        mTitleTextView = findViewById(R.id.remote_share_title_text);
        mDescription = findViewById(R.id.remote_share_description_text);
        mQrCodeImageView = findViewById(R.id.remote_share_qr_code_image_view);
        mEnterVideoRoomButton = findViewById(R.id.remote_share_enter_video_room_button);
        // Must run after the lookups above, because it sets listeners on those views.
        initEvent();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        contNo = intent.getStringExtra("contNo");
        recordNo = intent.getStringExtra("recordNo");
        recordType = intent.getStringExtra("recordType");
        subRecordType = intent.getStringExtra("subRecordType");
        mModeType = intent.getStringExtra("modeType");
        mTrialList = intent.getStringExtra("trialList");

        // The dialog stays up across the whole prepare and sign chain; it is closed in
        // onGetCheckSignSuccess or in a fail callback.
        loadingDialog = new DialogUtil(this).loadingDialog();
        loadingDialog.show();

        // 向微信注册
        mWXBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp(APP_ID);
            }
        };
        wxRegister();

        // Starts the chain that fills hashCode, roomId, editionSign and the other share and room
        // fields.
        mPresenter.prepareRemoteRecord(recordNo, contNo, mModeType);
    }

    private void initEvent() {
        //关闭页面
        mBackImageView.setOnClickListener(view -> {
            finish();
        });

        //分享
        mShareImageView.setOnClickListener(view -> {
            showSheetShare();
        });
        //远程视频
        mEnterVideoRoomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each item stores a speed code and calls requestSpeed. The model maps "9", "5"
                // and "2" to levels "3", "2" and "1", and "-1" skips the speed request entirely.
                new ActionSheet.DialogBuilder(RemoteShareActivity.this)
                        .setCancel("取 消")
                        .setGravity(Gravity.CENTER)
                        .addSheet("语音播报（高速）", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                speechSpeed = "9";
                                requestSpeed();
                            }
                        })
                        .addSheet("语音播报（中速-默认）", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                speechSpeed = "5";
                                requestSpeed();
                            }
                        })
                        .addSheet("语音播报（低速）", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                speechSpeed = "2";
                                requestSpeed();
                            }
                        })
                        .addSheet("自己介绍", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                speechSpeed = "-1";
                                requestSpeed();
                            }
                        }).create();
            }
        });
    }

    /**
     * Set only by the speed sheet before requestSpeed runs, and forwarded to RemoteRecord as an
     * extra.
     */
    private String speechSpeed;

    /**
     * Both branches end in onGetTalkListSuccess: "-1" asks for the talk list at once, while any
     * other code fetches the speed first and onGetSpeedSuccess then asks for the list.
     */
    private void requestSpeed() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        if (speechSpeed.equals("-1")) {
            mPresenter.getTalkListNewContract(recordNo, contNo, "RM");
        } else {
            mPresenter.getSpeed(speechSpeed);
        }
    }

    /**
     * Downloads on a new thread because network work may not run on the main thread. It saves only
     * when the download produced a bitmap and gives the user no feedback here.
     */
    private void getSaveBitmap(String masterQrUrl) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = MyImageUtils.urlToBitMap(masterQrUrl);
                if (bitmap != null) {
                    SavePictureToDICM.savePictureToDICM(mContext, bitmap);
                }
            }
        });
        thread.start();
    }

    private void showSheetShare() {
        // Starts a background download into the bitmap field and returns at once; the share item
        // reads whatever that field holds when it is tapped.
        returnBitMap(masterPicQrUrl);
        new ActionSheet.DialogBuilder(this)
                .setCancel("取 消")
                .addSheet("保存图片", view -> {
                    // Skips saving when the URL is the empty string.
                    if (!TextUtils.equals("", masterQrUrl)) {
                        getSaveBitmap(masterQrUrl);
                    }
                })
                .addSheet("微信分享链接", view -> {
                    WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                    miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
                    // The edition sign chooses the mini-program type and the version in the path:
                    // "test" gives preview and version 2, "prod" gives release and version 0. %3D
                    // is an encoded "=". For example, hashCode "abc" under "prod" yields "
                    // /pages/launch/launch?scene=hashcode%3DabcDversion%3D0".
                    if (TextUtils.equals("", editionSign)) {
                        ToastUtil.showShort(RemoteShareActivity.this, "正在获取数据，请稍后");
                    } else if (TextUtils.equals("test", editionSign)) {
                        /**
                         * 测试派单链接
                         */
                        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW; // 正式版:0，测试版:1，体验版:2
                        miniProgramObj.path = " /pages/launch/launch?scene=hashcode%3D" + hashCode + "Dversion%3D2";
                    } else if (TextUtils.equals("prod", editionSign)) {
                        /**
                         * 正式派单链接
                         */
                        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE; // 正式版:0，测试版:1，体验版:2
                        miniProgramObj.path = " /pages/launch/launch?scene=hashcode%3D" + hashCode + "Dversion%3D0";
                    }
                    // The mini-program id comes from the prepare response.
                    miniProgramObj.userName = wxMiniId;  // 小程序原始id
                    WXMediaMessage msg = new WXMediaMessage(miniProgramObj);

                    msg.title = title;
                    msg.description = "小程序消息Desc";
                    msg.thumbData = ConvertUtils.bitmap2Bytes(bitmap);//封面

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The tag is "miniProgram" followed by the current time in milliseconds, which
                    // keeps requests sent in different milliseconds distinct.
                    req.transaction = buildTransaction("miniProgram");
                    req.message = msg;
                    // WXSceneSession sends the card to a chat.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    api.sendReq(req);
                }).create();
    }

    private void wxRegister() {
        // Passing true asks the SDK to check the app signature. Registration is then repeated from
        // the receiver whenever WeChat sends its refresh broadcast.
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
        registerReceiver(mWXBroadcastReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }


    private String buildTransaction(final String type) {
        // With a null type the tag is just the millisecond count.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    @Override
    public int setLayout() {
        return R.layout.activity_remote_share;
    }


    @Override
    public void onPrepareRemoteRecordSuccess(PrepareRemoteRecordEntity prepareRemoteRecordEntity) {
        PrepareRemoteRecordEntity.DataBean data = prepareRemoteRecordEntity.getData();

        hashCode = data.getMasterHashCode();
        wxMiniId = data.getWxminiId();
        masterPicQrUrl = data.getMasterQrUrl();
        // Integer.parseInt throws if the room id is not numeric; the unparsed string is still what
        // the sign request receives.
        roomId = Integer.parseInt(data.getRoomId());
        title = data.getTitle();
        mTitleTextView.setText(data.getTitle());
        mDescription.setText(data.getSmsContent());
        masterQrUrl = data.getMasterQrUrl();
        editionSign = data.getEditionSign();

        // Glide loads the QR image asynchronously into the view.
        GlideUtil.getInstance(this).setImage(masterPicQrUrl, mQrCodeImageView);

        /**
         * 获取验签（UserSign）
         */
        mPresenter.getCheckSign(contNo, recordNo, data.getRoomId());
    }

    @Override
    public void onPrepareRemoteRecordFail() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onGetCheckSignSuccess(CheckSignEntity checkSignEntity) {
        CheckSignEntity.DataBean data = checkSignEntity.getData();
        userId = data.getUserID();
        userSign = data.getUserSign();
        // Dismissing here ends the initial loading chain; from now on the credentials needed by
        // RemoteRecord are set.
        sdkAppId = Integer.parseInt(data.getSdkAppID());
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onGetCheckSignFailed() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onGetTalkListSuccess(NewContractTalkListEntity newContractTalkListEntity) {
        Intent intent = new Intent(this, RemoteRecord.class);
        intent.putExtra("speechSpeed", speechSpeed);
        intent.putExtra("sdkAppId", sdkAppId);
        intent.putExtra("userSign", userSign);
        intent.putExtra("userId", userId);
        intent.putExtra("roomId", roomId);
        intent.putExtra("contNo", contNo);
        // The record number comes from the talk list response, not from the recordNo field.
        intent.putExtra("recordNo", newContractTalkListEntity.getData().getRecordNo());
        intent.putExtra("recordType", recordType);
        intent.putExtra("subRecordType", subRecordType);
        intent.putExtra("modeType", mModeType);
        intent.putExtra("trialList", mTrialList);
        // Cast to ArrayList, which is Serializable, so the Serializable putExtra overload is
        // chosen.
        intent.putExtra("wordListData", (ArrayList) CommonUtils.convertNewLocalWord(this, newContractTalkListEntity));

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        startActivity(intent);
    }

    @Override
    public void onGetTalkListFail() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onGetSpeedSuccess(SpeedEntity data) {
        if (data != null) {
            // Stored in a global, where other screens can read it. A null response leaves the old
            // speed but still requests the talk list, and the dialog stays up for that request.
            Constant.ztSpeed = data.getData();
        }
        mPresenter.getTalkListNewContract(recordNo, contNo, "RM");
    }

    @Override
    public void onGetSpeedFail() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ToastUtil.showShort(mContext, "语速获取失败");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the single registerReceiver call in wxRegister.
        unregisterReceiver(mWXBroadcastReceiver);
    }

    /**
     * Does not wait for the thread, so the value returned may come from an earlier download rather
     * than this one; the only caller ignores it anyway.
     */
    public Bitmap returnBitMap(final String url) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                bitmap = TMNetUrlToBitmapHelper.getBitmap(url, getBaseContext());
            }
        });
        thread.start();

        if (bitmap != null) {
            return bitmap;
        }
        return null;
    }

}
