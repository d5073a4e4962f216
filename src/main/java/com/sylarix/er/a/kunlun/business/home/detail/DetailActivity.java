/*
 * Shows one recording's details and lets the user re-record or add a recording. initData reads
 * recordNo, from and recordMode from the launching intent and asks the presenter for the details,
 * plus the remote video URL when recordMode is 2. onRecordDetailsSuccess fills the policy and
 * applicant views, keeps recordType, subRecordType, businessNumber and manualFlag for later
 * requests, and only then builds the video player. Local recording runs as a chain: a speed sheet
 * sets speechSpeed, then requestWordList and, for non-zero speeds, onGetSpeedSuccess call
 * getRerecordTalkListNewContract, and onGetRerecordTalkListSuccess opens NewLocalRecord. The
 * re-record button's text "补录" serves as the additional-record flag throughout.
 */
package com.sylarix.er.a.kunlun.business.home.detail;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.sylarix.er.a.kunlun.BaseApplication;
import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.base.BaseActivity;
import com.sylarix.er.a.kunlun.base.CommonEntity;
import com.sylarix.er.a.kunlun.business.home.detail.Entity.RecordDetailsEntity;
import com.sylarix.er.a.kunlun.business.home.detail.Entity.RemoteVideoUrlEntity;
import com.sylarix.er.a.kunlun.business.home.lookup.attachments.ListofattachmentsActivity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.NewContractTalkListEntity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.SpeedEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.NewLocalRecord;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.NewLocalVideoEntity;
import com.sylarix.er.a.kunlun.business.home.record.remoterecord.RemoteShareActivity;
import com.sylarix.er.a.kunlun.global.Constant;
import com.sylarix.er.a.kunlun.utils.DialogUtil;
import com.sylarix.er.a.kunlun.utils.ToastUtil;
import com.sylarix.er.a.kunlun.widget.ActionSheet;

import java.io.Serializable;
import java.util.List;

/**
 * Serves as the DetailView callback target for the presenter and as the single click listener for
 * the four views registered in initEvent.
 */
public class DetailActivity extends BaseActivity<DetailPresenter,DetailModel> implements DetailView, View.OnClickListener {

    @BindView(R.id.detail_check_more_text)
    TextView detailCheckMoreText;

    @BindView(R.id.detail_contNo_description_text)
    TextView detailContNoDescriptionText;

    @BindView(R.id.detail_contNo_text)
    TextView detailContNoText;

    @BindView(R.id.detail_appnt_name_text)
    TextView detailAppntNameText;

    @BindView(R.id.detail_appnt_sex_text)
    TextView detailAppntSexText;

    @BindView(R.id.detail_appnt_age_text)
    TextView detailAppntAgeText;

    /**
     * Its label is read back in onClick and onGetSpeedSuccess: the text "补录" marks an additional
     * recording, and any other text means a re-record of recordNo.
     */
    @BindView(R.id.detail_re_record_button)
    Button detailReRecordButton;

    /**
     * 视频播放控件
     */
    @BindView(R.id.detail_player)
    StandardGSYVideoPlayer detailPlayer;

    /**
     * 未通过图标
     */
    @BindView(R.id.detail_not_pass_image)
    ImageView detailNotPassImage;

    /**
     * 未通过说明文字
     */
    @BindView(R.id.detail_not_pass_message_text)
    TextView detailNotPassMessageText;

    /**
     * 界面退出按钮
     */
    @BindView(R.id.detail_back_image_view)
    ImageView detailBackImageView;

    /**
     * 标题栏
     */
    @BindView(R.id.detail_toolbar)
    Toolbar detailToolbar;

    /**
     * 补录按钮
     */
    @BindView(R.id.detail_add_record_button)
    Button detailAddRecordRutton;

    // 正常状态,非横屏
    private OrientationUtils orientationUtils;
    // 之前是否处于播放状态.
    private boolean isPlay;
    // 暂停
    private boolean isPause;
    // 录音方式
    private int recordMode;
    // 从哪个界面来的
    private String from;
    // 录播单号
    private String recordNo;
    // 正本保单列表
    private List<RecordDetailsEntity.DataBean.ContListBean> contListBeanList;

    /**
     * Set only for the "additional record" and "message" origins, from the server detail, or for
     * "waiting upload", from the local database; for other origins it is never assigned before it
     * is handed to the player.
     */
    private String videoUrl;

    // 进度弹框
    private DialogUtil mDialogUtil;

    /**
     * Loading dialog created once in initData; requestWordList shows it, and the talk-list success
     * and failure callbacks and the speed failure callback dismiss it.
     */
    private Dialog mDialog;

    // 录播类型
    private String recordType;
    // 录播子类 NB NS CP CM
    private String subRecordType;

    /**
     * 手工件标记
     */
    private String manualFlag;

    /**
     * 补录中的外部单号
     */
    private String businessNumber;

    /**
     * One of "9", "5", "2" or "0" picked in the speed sheets; "0" skips the speed request, and the
     * value is forwarded to NewLocalRecord as the "speed" extra.
     */
    private String speechSpeed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    /**
     * 视频播放控件初始化
     */
    private void initVideoPlayer(RecordDetailsEntity.DataBean data) {
        // The origin screen decides the video source; if the server detail has no video object,
        // videoUrl keeps its previous value.
        if ("additional record".equals(from) || "message".equals(from)) {
            if (data.getVideo() != null) {
                videoUrl = data.getVideo().getVideoUrl();
            }
        } else if ("waiting upload".equals(from)) {// 待上传
            // Looks up the locally saved video by recordNo; with no row it returns before
            // orientationUtils is created, and the null checks in onBackPressed and onDestroy
            // cover that case.
            NewLocalVideoEntity entity = BaseApplication.getAppDatabase().getNewLocalVideoDao().selectByRecordNo(recordNo);
            if (entity == null) {
                ToastUtils.showShort("本地没有视频数据");
                return;
            } else {
                // Adds a file scheme to the stored path so the player opens it as a local file
                // URL.
                videoUrl = "file:/" + entity.getVideoLocalPath();
                LogUtils.i("----VideoUrl----", videoUrl);
            }
        }
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, detailPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);
        // Touch gestures on, auto-rotation and auto-fullscreen off, the fullscreen lock button
        // shown and no caching while playing; build applies all of this to detailPlayer.
        new GSYVideoOptionBuilder()
                .setIsTouchWiget(true)
                //关闭自动旋转
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(videoUrl)
                .setCacheWithPlay(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
            // Rotation is only enabled once the media is prepared; isPlay then permits release in
            // onDestroy and rotation handling in onConfigurationChanged.
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                //开始播放了才能旋转和全屏
                orientationUtils.setEnable(true);
                isPlay = true;
            }

            // Restores the toolbar hidden by the fullscreen button and turns the screen back to
            // portrait.
            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);

                detailToolbar.setVisibility(View.VISIBLE);
                //列表返回的样式判断
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }
        }).setLockClickListener(new LockClickListener() {
            // While the lock is on, orientation tracking is off, so onConfigurationChanged sees no
            // rotation-driven change.
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(detailPlayer);
        // 全屏按钮回调
        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            // Rotates to landscape, opens window fullscreen with the action bar and status bar
            // hidden, and hides the toolbar until onQuitFullscreen shows it again.
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                detailPlayer.startWindowFullscreen(DetailActivity.this, true, true);

                detailToolbar.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void initView() {
        // tv_title comes from the base activity; the player's own title and back button are hidden
        // as well.
        tv_title.setVisibility(View.GONE);
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        recordNo = intent.getStringExtra("recordNo");
        from = intent.getStringExtra("from");
        // A missing "from" extra gives null, and switching on a null String throws
        // NullPointerException, so the guard is required.
        if (from != null) {
            switch (from) {
                case "waiting upload":
                    break;
                case "message":
                case "additional record":
                    // The new label is what later turns the button into the additional-record
                    // action.
                    detailReRecordButton.setText("补录");
                    detailNotPassImage.setVisibility(View.VISIBLE);
                    detailNotPassMessageText.setVisibility(View.VISIBLE);
                    break;
                case "uploaded":
                    break;
            }
        }
        // Defaults to 1 when the extra is absent; only 2, the remote mode, changes behaviour here
        // and in onClick.
        recordMode = intent.getIntExtra("recordMode", 1);
        // 实例化进度条的对象
        mDialogUtil = new DialogUtil(this);
        // The dialog is only created here; it is shown later when talk scripts are requested.
        mDialog = mDialogUtil.loadingDialog();
        // 发起录播详情的请求
        mPresenter.getRecordDetailsInfo(recordNo);
        // 远程录制的视频地址
        if (recordMode == 2) {
            // Requested alongside the details only for remote recordings.
            mPresenter.getRemoteVideoUrl(recordNo);
        }

        initEvent();

        // For local pending uploads, re-recording is hidden when Constant.resource is "0".
        if(Constant.resource.equals("0")&&"waiting upload".equals(from)){
            detailReRecordButton.setVisibility(View.GONE);
        }

    }

    /**
     * 设置监听事件
     */
    private void initEvent() {
        detailBackImageView.setOnClickListener(this);
        detailCheckMoreText.setOnClickListener(this);
        detailReRecordButton.setOnClickListener(this);
        detailAddRecordRutton.setOnClickListener(this);
    }

    @Override
    public void onRecordDetailsSuccess(RecordDetailsEntity recordDetailsEntity) {
        // 获取列表详情成功
        if (recordDetailsEntity != null && recordDetailsEntity.getData() != null) {
            contListBeanList = recordDetailsEntity.getData().getContList();
            // The first contract supplies the applicant fields, the manual flag and the single
            // number shown for NS, CP and CM.
            RecordDetailsEntity.DataBean.ContListBean itemDataBean = contListBeanList.get(0);
            // NB joins every contract number with commas, for example "A1" and "A2" give "A1,A2".
            // NS and CP show the first contract number. CM shows the applicant number labelled
            // 客户号. Any other subtype leaves both views as laid out.
            if ("NB".equals(recordDetailsEntity.getData().getSubRecordType())) {
                // 投保单号的描述改为 投保单号
                detailContNoDescriptionText.setText("投保单号");
                // 正本保单号 可能有多个
                StringBuilder contNosStr = new StringBuilder();
                for (int i = 0; i < contListBeanList.size(); i++) {
                    if (contNosStr.length() > 0) {
                        contNosStr.append(",");
                    }
                    contNosStr.append(contListBeanList.get(i).getContNo());
                }
                detailContNoText.setText(contNosStr);
            } else if("NS".equals(recordDetailsEntity.getData().getSubRecordType())||"CP".equals(recordDetailsEntity.getData().getSubRecordType())){
            detailContNoDescriptionText.setText("投保单号");
            detailContNoText.setText(itemDataBean.getContNo());
        }else if("CM".equals(recordDetailsEntity.getData().getSubRecordType())){
            detailContNoDescriptionText.setText("客户号");
            detailContNoText.setText(itemDataBean.getAppnt().getAppntNo());
        }
            // 投保人姓名
            detailAppntNameText.setText(itemDataBean.getAppnt().getAppntName());
            // 投保人性别
            detailAppntSexText.setText("0".equals(itemDataBean.getAppnt().getAppntSex()) ? "男" : "女");
            // 投保人出生日期
            detailAppntAgeText.setText(itemDataBean.getAppnt().getAppntBirthday());
            // 录播类型
            recordType = recordDetailsEntity.getData().getRecordType();
            // 录播子类
            subRecordType = recordDetailsEntity.getData().getSubRecordType();
            // 外部单号 补录的时候使用
            businessNumber = recordDetailsEntity.getData().getBusiNo();

            // Only "N" lets the re-record button offer the remote options in record.
            manualFlag = itemDataBean.getManualFlag();

            // Each QC message ends with a newline, so "a" and "b" give "a\nb\n"; a null list
            // leaves the text empty.
            StringBuilder stringBuilder = new StringBuilder();
            if (recordDetailsEntity.getData().getQcMessageList() != null) {
                for (int i = 0; i < recordDetailsEntity.getData().getQcMessageList().size(); i++) {
                    stringBuilder.append(recordDetailsEntity.getData().getQcMessageList().get(i).getInformation() + "\n");
                }
            }
            detailNotPassMessageText.setText(stringBuilder.toString());
            // The player is built only here because videoUrl can depend on the detail data.
            initVideoPlayer(recordDetailsEntity.getData());
        }
    }

    @Override
    public void onRecordDetailsFail() {
        // 获取列表详情失败
        ToastUtils.showShort("获取列表详情失败");

    }

    @Override
    public void onGetRemoteVideoUrlSuccess(RemoteVideoUrlEntity remoteVideoUrlEntity) {
        // 获取远程视频地址成功
    }

    @Override
    public void onGetRemoteVideoUrlFail() {
        // 获取远程视频地址失败
    }

    /**
     * The contNo passed is the displayed text, so for NB it is the comma-joined list; unlike
     * toShareActivity, no modeType extra is sent.
     */
    @Override
    public void onOnlineRerecordSuccess(CommonEntity commonEntity) {
        // 未通过修改的发起请求成功,跳转远程界面
        Intent intent = new Intent(this, RemoteShareActivity.class);
        intent.putExtra("recordNo", recordNo);
        intent.putExtra("contNo", detailContNoText.getText().toString());
        intent.putExtra("recordType",recordType);
        intent.putExtra("subRecordType",subRecordType);
        startActivity(intent);
    }

    @Override
    public void onOnlineRerecordFail() {
        // 未通过修改的发起请求失败
    }

    @Override
    public void onGetRerecordTalkListSuccess(NewContractTalkListEntity newContractTalkListEntity) {
        // Pauses playback before NewLocalRecord takes over the screen.
        if (detailPlayer != null) {
            detailPlayer.getCurrentPlayer().onVideoPause();
        }

        if (mDialog != null&&mDialog.isShowing()) {
            mDialog.dismiss();
        }

        Intent intent = new Intent(this, NewLocalRecord.class);
        // 添加参数
        intent.putExtra("fromWhere", "waitUploadRerecord");// 未上传补录
        intent.putExtra("talkList", newContractTalkListEntity);//话术数据
        intent.putExtra("speed", speechSpeed);//语速
        intent.putExtra("busiNo", businessNumber);//外部单号
        intent.putExtra("recordType", recordType);//录播类型
        intent.putExtra("subRecordType", subRecordType);//录播子类
        startActivity(intent);
    }

    @Override
    public void onGetRerecordTalkListFail() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        ToastUtils.showShort("话术获取失败");
    }

    /**
     * 选择录制方式
     * @param isAdditionalRecord 是否补录
     */
    private void record(boolean isAdditionalRecord) {
        ActionSheet.DialogBuilder diaBuilder = new ActionSheet.DialogBuilder(this)
                .setCancel("取 消")
                .setGravity(Gravity.CENTER)
                .addSheet("本地录制", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActionSheet.DialogBuilder actionSheet = new ActionSheet.DialogBuilder(DetailActivity.this)
                                .setCancel("取 消")
                                .setGravity(Gravity.CENTER)
                                .addSheet("语音播报（高速）", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        speechSpeed = "9";
                                        requestWordList(isAdditionalRecord);
                                    }
                                })
                                .addSheet("语音播报（中速-默认）", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        speechSpeed = "5";
                                        requestWordList(isAdditionalRecord);
                                    }
                                })
                                .addSheet("语音播报（低速）", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        speechSpeed = "2";
                                        requestWordList(isAdditionalRecord);
                                    }
                                })
                                .addSheet("自己介绍", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // 语速播报 自主介绍
                                        speechSpeed = "0";
                                        requestWordList(isAdditionalRecord);
                                    }
                                });
                        actionSheet.create();
                    }
                })
                .addSheet("远程两端", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //modeType:当前需要跳转的录制类型标识
                        // RM3 三端 RM2 两端
                        toShareActivity(isAdditionalRecord,"RM2");
                    }
                })
                .addSheet("远程三端", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toShareActivity(isAdditionalRecord,"RM3");
                    }
                });
        diaBuilder.create();
    }

    /**
     * 跳转远程录播页
     * modeType RM3 三端 RM2 两端
     */
    private void toShareActivity(boolean isAdditionalRecord,String modeType) {
        Intent intent = new Intent(this, RemoteShareActivity.class);
        if (isAdditionalRecord) {
            intent.putExtra("recordNo", "");
        } else {
            intent.putExtra("recordNo", recordNo);
        }
        intent.putExtra("recordType", recordType);
        intent.putExtra("subRecordType", subRecordType);
        intent.putExtra("modeType", modeType);
        intent.putExtra("contNo", detailContNoText.getText().toString());
        startActivity(intent);
    }

    /**
     * Shows the speed sheet directly; used for POS records and for records whose manualFlag is not
     * "N".
     */
    private void recordLocal(boolean isAdditionalRecord) {
        ActionSheet.DialogBuilder diaBuilder = new ActionSheet.DialogBuilder(this)
                .setCancel("取 消")
                .setGravity(Gravity.CENTER)
                .addSheet("语音播报（高速）", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        speechSpeed = "9";
                        requestWordList(isAdditionalRecord);
                    }
                })
                .addSheet("语音播报（中速-默认）", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        speechSpeed = "5";
                        requestWordList(isAdditionalRecord);
                    }
                })
                .addSheet("语音播报（低速）", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        speechSpeed = "2";
                        requestWordList(isAdditionalRecord);
                    }
                })
                .addSheet("自己介绍", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 语速播报 自主介绍
                        speechSpeed = "0";
                        requestWordList(isAdditionalRecord);
                    }
                });
        diaBuilder.create();

    }

    /**
     * 获取话术
     * isAdditionalRecord true 补录 false 重录
     */
    private void requestWordList(boolean isAdditionalRecord) {
        // Shows the loading dialog once; the talk-list or speed callbacks dismiss it.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
        // Speed "0" (self-introduction) needs no speed value, so the talk list is requested at
        // once; other speeds fetch the speed first and continue in onGetSpeedSuccess.
        if (speechSpeed.equals("0")) {
            if (isAdditionalRecord) {
                // Clears the recordNo field itself rather than a local copy.
                recordNo = "";
            }
            mPresenter.getRerecordTalkListNewContract(recordNo, businessNumber,recordType,subRecordType);
        }else {
            mPresenter.getSpeed(speechSpeed);
        }

    }

    @Override
    public void onGetSpeedSuccess(SpeedEntity pData) {
        // Stores the returned speed in the global Constant.ztSpeed; a null response keeps the
        // previous value.
        if(pData!=null){
            Constant.ztSpeed = pData.getData();
        }
        // recordNo 重录时传入录播单号;补录时传入空字符串
        recordNo = "补录".equals(detailReRecordButton.getText().toString()) ? "" : recordNo;
        mPresenter.getRerecordTalkListNewContract(recordNo, businessNumber, recordType, subRecordType);
    }

    @Override
    public void onGetSpeedFail() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        ToastUtil.showShort(mContext,"语速获取失败");
    }

    // 重写返回方法,兼容点击返回按钮后横屏无法返回
    @Override
    public void onBackPressed() {
        // Returns to portrait first; if the player was in window fullscreen, backFromWindowFull
        // consumes the press and the activity stays open.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // isPause set after pausing stops onConfigurationChanged from acting on rotations while
        // the screen is in the background.
        detailPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        detailPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player only if playback was ever prepared; the orientation listener exists
        // only if initVideoPlayer got past the local-video check.
        if (isPlay) {
            detailPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    /**
     * 配置发生变化
     * @param newConfig 新的配置
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            detailPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    @Override
    public int setLayout() {
        // Supplies the layout resource to the base activity.
        return R.layout.activity_detail;
    }

    /**
     * 界面中点击事件
     *
     * @param v 被点击的控件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.detail_back_image_view:
                finish();
                break;
            case R.id.detail_check_more_text:
                // 点击查看更多
                Intent intent = new Intent(this, MoreDetailActivity.class);
                // Before the details arrive the list is null, so MoreDetailActivity still opens
                // but without extras.
                if (contListBeanList == null) {
                    // 未获取到正本保单列表数据,点击更多无效.
                } else {
                    intent.putExtra("recordMode", recordMode);
                    intent.putExtra("ContListBeanList", (Serializable) contListBeanList);
                }
                startActivity(intent);
                break;
            case R.id.detail_re_record_button:// 重录
                // The button's label, not the origin field, decides between additional recording
                // and re-recording.
                boolean isAdditionalRecord = "补录".equals(detailReRecordButton.getText().toString());
                // 远程录制的重录: 先通知服务端重新录制, 成功后进入远程界面
                if (recordMode == 2 && !isAdditionalRecord) {
                    // No loading dialog is shown for this request; onOnlineRerecordSuccess opens
                    // RemoteShareActivity.
                    mPresenter.onlineRerecord(recordNo);
                    break;
                }
                // POS records always use the local speed sheet, whatever manualFlag is; return and
                // break have the same effect here.
                if("POS".equals(recordType)){
                    recordLocal(isAdditionalRecord);
                    return;
                }
                // Any manualFlag other than "N", including null before the details load, limits
                // the choice to local recording.
                if ("N".equals(manualFlag)) {
                    record(isAdditionalRecord);
                } else {
                    recordLocal(isAdditionalRecord);
                }
                break;
            case R.id.detail_add_record_button:
                Intent addIntent = new Intent(this, ListofattachmentsActivity.class);
                // businessNumber is null until the details have loaded.
                addIntent.putExtra("busiNo", businessNumber);
                startActivity(addIntent);
                break;
            default:
                break;
        }
    }

}
