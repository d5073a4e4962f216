/*
 * Runs a remote recorded session: it joins a TRTC video room as anchor, binds SocketService to
 * push point messages to the other participants, and once enough people are present and screen
 * capture is granted, records the screen locally while stepping through the talk points in
 * wordEntities. For each point speakTalkContent shows the text and may read it aloud; when reading
 * ends the speak helper posts to mHandler, which can start speech recognition, while file and
 * signature points are sent out and polled through the presenter until read or signed. nextStep
 * advances with CommonUtils.nextNotPassTalkIndex and is blocked while reading or while
 * isQueryRunning is set. When no point is left, it either shows the check results or stops the
 * recording, checks that the mp4 plays, stores a NewLocalVideoEntity in the database and reports
 * recordFinish to the server. mCurrentEntity, mCurrentIndex and isQueryRunning are the state that
 * the UI handlers, the TRTC listener and the presenter callbacks share.
 */
package com.sylarix.er.a.kunlun.business.home.record.remoterecord;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.sylarix.APIContext;
import com.sylarix.common.ResultBean;
import com.sylarix.common.ResultCallBack;
import com.sylarix.er.a.kunlun.BaseApplication;
import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.base.BaseActivity;
import com.sylarix.er.a.kunlun.base.BaseMessageEvent;
import com.sylarix.er.a.kunlun.base.CommonEntity;
import com.sylarix.er.a.kunlun.base.SocketService;
import com.sylarix.er.a.kunlun.business.home.lookup.LookUpActivity;
import com.sylarix.er.a.kunlun.business.home.newcontract.NewContract;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.LocalTalkResultAdapter;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.CheckFileEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.NewLocalVideoEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.NewLocalWordEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.RecordFinishEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.SignStateEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.TimeEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.UploadErrorVideoEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.helper.LocalRecordCameraHelper;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.helper.LocalRecordSpeakHelper;
import com.sylarix.er.a.kunlun.business.home.record.remoterecord.entity.AddressEntity;
import com.sylarix.er.a.kunlun.business.home.record.remoterecord.trtc.widget.layout.WLayoutUtils;
import com.sylarix.er.a.kunlun.business.home.record.remoterecord.trtc.widget.videolayout.TRTCVideoLayoutManager;
import com.sylarix.er.a.kunlun.business.home.record.remoterecord.trtc.widget.videolayout.Utils;
import com.sylarix.er.a.kunlun.utils.CommonUtils;
import com.sylarix.er.a.kunlun.utils.DialogUtil;
import com.sylarix.er.a.kunlun.utils.LocateUtil;
import com.sylarix.er.a.kunlun.utils.MyScreenUtils;
import com.sylarix.er.a.kunlun.utils.PermissionUtil;
import com.sylarix.er.a.kunlun.utils.StringUtil;
import com.sylarix.er.a.kunlun.utils.ToastUtil;
import com.sylarix.er.a.kunlun.widget.MTextView;
import com.sylarix.filter.AVRecogniseManager;
import com.sylarix.recorder.MuxerMediaRecorder;
import com.sylarix.recorder.thread.MediaMuxerThread;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.trtc.TRTCStatistics;

import java.io.File;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：远程双录页面
 */
public class RemoteRecord extends BaseActivity<RemoteRecordPresenter, RemoteRecordModel> implements RemoteRecordView {

    private static final String TAG = "RemoteRecord";
    /**
     * Request code for the screen capture intent that startRecord launches; onActivityResult acts
     * only on this code with RESULT_OK.
     */
    private static final int RECORD_SCREEN = 8888;
    /**
     * onRequestPermissionsResult reacts only to this request code and shows the settings dialog if
     * any permission in the result was denied.
     */
    private static final int RCODE_MIC = 222;//麦克风权限请求码
    /**
     * Recording clock. Its base is set when screen capture starts, and getRealTime reads hh:mm:ss
     * from that base for point start and end times and for the length used in stopRecord.
     */
    private Chronometer tvRecordTimeRemoteRecord;
    private ImageView mBackImageView;
    private ImageView mSwitchCameraImageView;
    private TextView mShowWordTextView;
    private TextView mWordTitleText;
    private MTextView mWordContentText;
    private LinearLayout mStartRecordLinearLayout;
    private LinearLayout mNoticeLinearLayout;
    private LinearLayout mWordListLinearLayout;
    /**
     * Holds the TRTC video views. Its getCuntNo is the participant count that gates starting the
     * recording and picks which address labels are shown.
     */
    private TRTCVideoLayoutManager mTRTCVideoLayout;
    /**
     * Set in startRecord and read in onActivityResult to turn the granted result into a
     * MediaProjection.
     */
    private MediaProjectionManager mProjectionManager;
    /**
     * Records the screen to a local mp4 named after mRecordNo and supplies the recognise manager
     * used for speech checks.
     */
    private LocalRecordCameraHelper mCameraHelper;
    private DialogUtil mDialogUtil;
    /**
     * Speech speed from the "speechSpeed" intent extra. The value "-1" turns reading off in speak
     * and makes getCanSpeak, and so getCanAiCheck, false.
     */
    private String mSpeed;

    /**
     * 转圈动画的dialog
     */
    Dialog loadingDialog;

    /**
     * "RM2" needs at least two people and "RM3" at least three in the room before the start button
     * goes on; other values skip that check.
     */
    private String mModeType;
    /**
     * 10 dp in pixels, taken off half the screen width for the side panels in initView.
     */
    private int margin;

    /**
     * Taken from the intent. recordType "1" needs two people and "2" needs three, in startRecord
     * and in onUserVideoAvailable.
     */
    private String recordNo, contNo, recordType, subRecordType;
    /**
     * Read with getIntExtra and a default of 0; both go into the TRTC params, and roomId also goes
     * into the socket extras and the page addresses.
     */
    private int sdkAppId, roomId;
    private String userId, userSign;
    /**
     * Counter used only by playWords, which treats 0 as the first point and then increments it.
     */
    private int index;
    /**
     * Singleton TTS helper. initData wires it to mHandler, which receives what 0, 1 and 2 for
     * start, done and error.
     */
    private LocalRecordSpeakHelper mLocalRecordSpeakHelperXF;
    /**
     * Registered in onCreate and unregistered in onDestroy, so the network state is watched for
     * the whole life of the page.
     */
    private NetBroadcastReceiver mNetBroadcastReceiver;
    /**
     * Talk points from the "wordListData" extra. The first entry supplies the broadcast flag, the
     * AI check flag and the record number for the whole session.
     */
    private ArrayList<NewLocalWordEntity> wordEntities;
    private Button mActionButton;
    @BindView(R.id.btn_over_remoteRecord)
    Button btnOverRemoteRecord;
    Handler timeHandler;
    /**
     * Remote streams that take part in the cloud mix. Adds first check isContainVideoStream, so
     * each userId and stream type pair is held at most once.
     */
    private ArrayList<TRTCVideoStream> mTRTCVideoStreams;
    /**
     * Together with mConnectingRoomId and mConnectingUserId, this lets updateCloudMixtureParams
     * give a mixed user a room id; onUserExit clears all three when that user leaves.
     */
    private boolean mIsConnectingOtherRoom;
    private String mConnectingRoomId;
    private String mConnectingUserId;
    /**
     * Built by initTRTCRoom; enterRoom and updateCloudMixtureParams read the user id and role from
     * it.
     */
    private TRTCCloudDef.TRTCParams mTRTCParams;
    private TRTCCloud mTRTCCloud;
    private TRTCCloudListener mTRTCListener;
    private Dialog mPermissionDialog;
    /**
     * Filled only by playWords, one WordNodeInfo per point with its start time in seconds.
     */
    private ArrayList<WordNodeInfo> wordNodeInfoList;
    /**
     * Taken from mCameraHelper in initData; when it is null normalRecognize does nothing.
     */
    private AVRecogniseManager mRecognizeManager;
    /**
     * The point being shown. speakTalkContent sets it, and recognition, file and sign handlers
     * write its check result fields before nextStep moves on.
     */
    private NewLocalWordEntity mCurrentEntity;
    /**
     * Starts as "N" and is replaced by the first point's broadcast flag; getCanSpeak needs "Y".
     */
    private String mBroadCaseFlag = "N";
    /**
     * Starts as "N" and is replaced by the first point's AI check flag; getCanAiCheck needs "Y"
     * here as well as getCanSpeak.
     */
    private String mAiCheckFlag = "N";
    private String mTrialList;

    private Dialog dialog_recognize;
    /**
     * Set to local time when capture starts and replaced by server time if onServerTimeSuccess
     * brings one; stopRecord derives mEndRecordTime from it.
     */
    private String mStartRecordTime = "";
    private String mEndRecordTime = "";
    private Dialog recognizeSuccessDialog;
    private Dialog recognizeFailDialog;

    /**
     * Set in onEnterRoom on success; playWords measures a point's start in seconds from it.
     */
    private long enterRoomTime;

    /**
     * 正在连续识别
     */
    private boolean isNormalRecognizing = false;
    private boolean isFaceRecognizing = false;
    /**
     * -1 before recording; onActivityResult sets 0, and nextStep and the reform button move it
     * with CommonUtils.nextNotPassTalkIndex.
     */
    private int mCurrentIndex = -1;
    private int mCheckIndex = 0;
    /**
     * Set only after the server accepts the record; the back button then finishes at once instead
     * of asking to discard the video.
     */
    private boolean isSaved = false;
    /**
     * 1 when lookFile opens a file, 2 when an event sends the customer's file address; loadFileUrl
     * loads outframeUrl for both.
     */
    private int wsType;


    @BindView(R.id.rv_talkResult_remoteRecord)
    RecyclerView rvTalkResultRemoteRecord;
    @BindView(R.id.ll_checkResult_remoteRecord)
    LinearLayout llCheckResultRemoteRecord;
    @BindView(R.id.tv_addressFirst_remoteRecord)
    TextView tvAddressFirstRemoteRecord;
    @BindView(R.id.tv_addressLast_remoteRecord)
    TextView tvAddressLastRemoteRecord;
    @BindView(R.id.tv_addressAgent_remoteRecord)
    TextView tvAddressAgentRemoteRecord;

    /**
     * 文件展示区域
     */
    @BindView(R.id.remoteRecord_rl_screenFile)
    RelativeLayout rlScreenFile;
    @BindView(R.id.remote_record_reSend)
    Button btnReSend;
    /**
     * 文件加载失败重试按钮
     */
    @BindView(R.id.remoteRecord_btn_retry)
    Button btnRetry;
    /**
     * 文件
     */
    @BindView(R.id.remoteRecord_wv_showFile)
    WebView wvShowFile;
    /**
     * 关闭文件
     */
    @BindView(R.id.remote_record_closeFile)
    Button btnCloseFile;
    /**
     * 重新朗读
     */
    @BindView(R.id.btn_reform_remoteRecord)
    Button btnReformRemoteRecord;
    /**
     * 查看文件
     */
    @BindView(R.id.act_remoteRecord_btn_lookFile)
    Button btnLookFile;
    /**
     * 水印时间
     */
    @BindView(R.id.tv_waterTime_remoteRecord)
    TextView tvWaterTime;

    private LocalTalkResultAdapter adapter;

    /**
     * Stays null until onServiceConnected runs; sendPointToWX, reSendPoint and sendToWXSingEnd all
     * call it.
     */
    private SocketService socketService;
    /**
     * Last message sent through sendPointToWX, so the resend button can send it again unchanged.
     */
    private String currentMessage;
    /**
     * Set in onStop. The next onResume sees it and shows the interrupted dialog, so leaving the
     * page ends the session.
     */
    private boolean jumpToOtherApp = false;
    private ServiceConnection serviceConnection;

    /**
     * Built in initData from the kunlun.host system property (with a built-in default), the room
     * id and the user id, with the watch role.
     */
    private String baseH5Url;//视频区h5地址
    /**
     * Query suffix starting with "?" that lookFile appends to each file's image page address.
     */
    private String endHtmlBackPar;
    private String backPar;
    /**
     * Image page addresses of the current point's files, joined with "!!!", then encoded into
     * outframeUrl.
     */
    private String loadUrlList;
    /**
     * Replay page address that loadFileUrl loads; lookFile builds it and a type 1 event replaces
     * it.
     */
    private String outframeUrl;
    private String substring;

    private boolean fileRead = false;

    private Dialog retryDialog;
    private Dialog closeDialog;
    private String[] permissions_mic = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private LocateUtil mLocateUtil;
    /**
     * Filled by the locate callback and sent with recordFinish; it stays null if no location has
     * arrived by then.
     */
    private String mAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on while the session runs, since recording and reading can go on with
        // no touches.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Connectivity and Wi-Fi actions go to NetBroadcastReceiver, which ends the page when the
        // network is lost.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        mNetBroadcastReceiver = new NetBroadcastReceiver();
        registerReceiver(mNetBroadcastReceiver, intentFilter);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_remote_record;
    }

    @Override
    public void initView() {
        mDialogUtil = new DialogUtil(RemoteRecord.this);
        loadingDialog = mDialogUtil.loadingDialog();
        // Asks for microphone and camera through the utility library. A grant needs no further
        // step; a denial shows a toast and finishes the page.
        PermissionUtils.permission(PermissionConstants.MICROPHONE, PermissionConstants.CAMERA).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied() {
                ToastUtils.showShort("请求权限失败");
                RemoteRecord.this.finish();
            }
        }).request();
        // Switches to fullscreen landscape unless the page already asked for landscape.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            initScreen();
        }
        mBackImageView = findViewById(R.id.remote_record_back_image);
        mShowWordTextView = findViewById(R.id.remote_record_show_word_text);
        tvRecordTimeRemoteRecord = findViewById(R.id.tv_recordTime_remoteRecord);
        mSwitchCameraImageView = findViewById(R.id.remote_record_switch_camera_image_view);
        mActionButton = findViewById(R.id.remote_record_action_button);
        mWordTitleText = findViewById(R.id.remote_record_word_title_text);
        mWordContentText = findViewById(R.id.remote_record_word_content_text);
        mWordContentText.setTextColor(ColorUtils.getColor(R.color.talk_content_localrecord));
        mStartRecordLinearLayout = findViewById(R.id.remote_record_start_linear_layout);
        mNoticeLinearLayout = findViewById(R.id.remote_record_notice_linear_layout);
        mWordListLinearLayout = findViewById(R.id.remote_record_word_list_linear_layout);
        mTRTCVideoLayout = findViewById(R.id.remote_record_trtc_view);

        // Side panels get half the screen width minus margin and the full height; for example a
        // 1920 px wide screen with a 30 px margin gives 930 px. The same LayoutParams object is
        // set on all three panels.
        margin = Utils.dip2px(this, 10);
        ViewGroup.LayoutParams layoutParams = mNoticeLinearLayout.getLayoutParams();
        layoutParams.width = MyScreenUtils.getScreenWidth(this) / 2 - margin;
        layoutParams.height = MyScreenUtils.getScreenHeight(this);
        mNoticeLinearLayout.setLayoutParams(layoutParams);
        mWordListLinearLayout.setLayoutParams(layoutParams);
        rlScreenFile.setLayoutParams(layoutParams);
        // Must follow the view lookups because it configures wvShowFile.
        initWebView();

    }

    private Timer timer_water;

    /**
     * Updates the watermark time once a second, starting after 10 ms. The Timer runs on its own
     * thread, so the text is set through mHandler on the main thread. Each call cancels any
     * earlier Timer, creates a new one and stores it in timer_water, and onDestroy cancels the
     * one stored there.
     */
    private void startCountDate() {
        if (timer_water != null) {
            timer_water.cancel();
        }
        timer_water = new Timer();
        timer_water.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String nowDateTime = StringUtil.getStringTime3(new Date());
                        tvWaterTime.setText(nowDateTime);
                    }
                }, 0);
            }
        }, 10, 1000);
    }

    /**
     * @Description: 开始精准定位
     **/
    public void startLocate() {
        // Creates LocateUtil on first use and starts a new location request on each call; the
        // callback stores the address and shows it as the agent's address.
        if (mLocateUtil == null) {
            mLocateUtil = new LocateUtil(this);
        }
        mLocateUtil.startLocate(new LocateUtil.AddressListener() {
            @Override
            public void onLocationSuccess(String mAddressStr) {
                mAddress = mAddressStr;
                tvAddressAgentRemoteRecord.setText(mAddressStr);
            }
        });
    }


    //初始化wvShowFile
    private void initWebView() {
        // Turns zoom off, turns on JavaScript and DOM storage for the file pages, and turns off
        // the cache so each load fetches a fresh page.
        WebSettings settings = wvShowFile.getSettings();
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);//禁止缩放
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadsImagesAutomatically(true);
        settings.setDisplayZoomControls(false);//隐藏webview缩放按钮
        wvShowFile.setWebChromeClient(new WebChromeClient() {//监听WebView的进度
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The retry button is hidden at full progress only if no error came in since
                // loadFileUrl reset the flag.
                if (newProgress == 100 && !isWebViewloadError) {
                    if (btnRetry.getVisibility() == View.VISIBLE) {
                        btnRetry.setVisibility(View.GONE);
                    }
                }
                Log.d("qaz", newProgress + "");
            }
        });
        wvShowFile.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d("qaz", "started");

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // History is cleared after each load, so going back in the WebView never shows an
                // earlier file.
                wvShowFile.clearHistory();
                Log.d("qaz", "finished");
                isWebViewloadFinish = true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.d("qaz", "error111");
                // Any resource error marks the load failed and shows the retry button, which calls
                // loadFileUrl again.
                isWebViewloadError = true;
                btnRetry.setVisibility(View.VISIBLE);

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // On an SSL error, API 21 and above switch mixed content to always allowed, then
                // the load is cancelled and handled like any other error with the retry button.
                if (Build.VERSION.SDK_INT >= 21) {
                    wvShowFile.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                }
                handler.cancel();
                Log.d("qaz", "error222");
                isWebViewloadError = true;
                btnRetry.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Keeps every link inside this WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                super.onScaleChanged(view, oldScale, newScale);

            }
        });
    }

    private boolean isWebViewloadFinish = false;
    private boolean isWebViewloadError = false;

    /**
     * Shows the WebView, resets both load flags and hides retry before loading, so callbacks from
     * the new load decide the retry state afresh. History, form data and cache are cleared first.
     */
    private void loadFileUrl() {
        wvShowFile.setVisibility(View.VISIBLE);
        isWebViewloadFinish = false;
        isWebViewloadError = false;
        btnRetry.setVisibility(View.GONE);
        wvShowFile.clearHistory();
        wvShowFile.clearFormData();
        this.getCacheDir().delete();
        wvShowFile.clearCache(true);
        // Both branches load outframeUrl; wsType only changes the branch taken.
        if (wsType == 2 || wsType == 3) {//客户接收文件为outframeUrl
            wvShowFile.loadUrl(outframeUrl);
        } else {
            String encode = Uri.encode(loadUrlList);
            wvShowFile.loadUrl(outframeUrl);
        }
        Log.d("RemoteRecord", "loadFileUrl: outframeUrl---" + outframeUrl);
    }

    /**
     * @Description: 开始识别
     **/
    private void normalRecognize() {
        // Called when reading ends and AI checking is allowed. Without a recogniser or a current
        // point nothing is checked.
        if (mRecognizeManager == null)
            return;
        if (mCurrentEntity == null)
            return;
        // Check type "2" starts speech recognition; "8" and "9" pass at once here, since their
        // real check comes from the file and sign queries; other types keep the result
        // speakTalkContent set.
        switch (mCurrentEntity.getCheckType()) {
            case "2":
                isNormalRecognizing = true;
                doVarAction();
                break;
            case "8"://窗口展示
                mCurrentEntity.setPointAiCheckResult("Y");
                mCurrentEntity.setPointAiCheckResultDescription("查询成功");
                break;
            case "9"://需要签字
                mCurrentEntity.setPointAiCheckResult("Y");
                mCurrentEntity.setPointAiCheckResultDescription("查询成功");
                break;
            default:
                break;
        }
    }


    /**
     * 发送语音识别消息
     */
    private void sendAsrMessage() {
        // Sends {"type":"asr","data":{...}} with the answer role, tips, attempt numbers, point id
        // and last result. currentCheckIndex is the stored count plus one, so "0" sends "1". Any
        // exception, such as a count that is not a number, is caught and nothing is sent.
        try {
            JsonObject root = new JsonObject();
            root.addProperty("type", "asr");
            JsonObject data = new JsonObject();
            data.addProperty("role", mCurrentEntity.getAnswerRole());
            data.addProperty("screenTips", mCurrentEntity.getScreenTips());
            data.addProperty("currentCheckIndex", (Integer.parseInt(mCurrentEntity.getCurrentPointAiCheckTimes()) + 1) + "");
            data.addProperty("maxCheckCount", mCurrentEntity.getPointMaxCheckTimes());
            data.addProperty("pointId", mCurrentEntity.getPointId());
            // lastResult is true only when the point's result is exactly "Y".
            if (mCurrentEntity != null && mCurrentEntity.getPointAiCheckResult().equals("Y")) {
                data.addProperty("lastResult", true);
            } else {
                data.addProperty("lastResult", false);
            }
            data.addProperty("lastResultDesc", mCurrentEntity.getPointAiCheckResultDescription());
            root.add("data", data);
            sendPointToWX(root.toString());
            Log.d("qazx", data.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends recognition for the point and sends the final status. A pass shows the success dialog
     * for one second and then calls nextStep; a fail shows the fail dialog for one second and
     * stays on the point, so the user can go on by hand or read it again later.
     */
    private void stopRecognize() {
        isNormalRecognizing = false;
        sendAsrMessage();
        if (mCurrentEntity != null && mCurrentEntity.getPointAiCheckResult().equals("Y")) {
            if (recognizeSuccessDialog != null && !recognizeSuccessDialog.isShowing()) {
                recognizeSuccessDialog.show();
            }
            mHandler.postDelayed(() -> {
                if (recognizeSuccessDialog != null && recognizeSuccessDialog.isShowing())
                    recognizeSuccessDialog.dismiss();
                nextStep();
            }, 1000);
        } else {
            if (recognizeFailDialog != null && !recognizeFailDialog.isShowing()) {
                recognizeFailDialog.show();
            }
            mHandler.postDelayed(() -> {
                if (recognizeFailDialog != null && recognizeFailDialog.isShowing())
                    recognizeFailDialog.dismiss();
            }, 1000);
        }
    }

    /**
     * Dismisses and drops the dialog only while it is showing, so showRecognizeDialog always
     * starts from a fresh one.
     */
    private void dismissRecognizeDialog() {
        if (dialog_recognize != null && dialog_recognize.isShowing()) {
            dialog_recognize.dismiss();
            dialog_recognize = null;
        }
    }

    /**
     * Replaces any open recognition dialog with a new one carrying msg.
     */
    private void showRecognizeDialog(String msg) {
        dismissRecognizeDialog();
        dialog_recognize = mDialogUtil.recognizeDialog(msg);
        if (dialog_recognize != null && !dialog_recognize.isShowing()) {
            dialog_recognize.show();
        }
    }

    /**
     * @Description: 语音识别
     **/
    private void doVarAction() {
        // Shows the dialog at once and waits two seconds before sending the status and starting
        // the first attempt.
        showRecognizeDialog("语音识别中");
        mHandler.postDelayed(() -> {
            sendAsrMessage();
            vaRRecognnize();
        }, 2000);
    }

    /**
     * Runs one recognition attempt and calls itself again after one second on any failure. The
     * attempt number is the stored count plus one; with max "3", attempts 1 to 3 run, and the next
     * call computes 4, which is over the max, so it calls stopRecognize with the result still "N".
     */
    private void vaRRecognnize() {
        try {
            int pointMaxCheckTimes = Integer.parseInt(mCurrentEntity.getPointMaxCheckTimes());
            int currentPointAiCheckTimes = Integer.parseInt(mCurrentEntity.getCurrentPointAiCheckTimes()) + 1;
            if (currentPointAiCheckTimes <= pointMaxCheckTimes) {
                // The callback dismisses the dialog each time, so attempts after the first show it
                // again.
                if (currentPointAiCheckTimes != 1) {
                    showRecognizeDialog("语音识别中");
                }
                mRecognizeManager.recognizeSpeech(new ResultCallBack() {
                    @Override
                    public void onCallback(ResultBean resultBean) {
                        dismissRecognizeDialog();
                        if (resultBean.getCode() == 0) {
                            // Passes only when the recognised text equals the expected answer
                            // exactly; that path stores the attempt count and ends through
                            // stopRecognize.
                            if (mCurrentEntity.getExpectedAnswer().equals(resultBean.getResultStr())) {
                                mCurrentEntity.setPointAiCheckResult("Y");
                                mCurrentEntity.setPointAiCheckResultDescription(resultBean.getResultStr());
                                mCurrentEntity.setCurrentPointAiCheckTimes("" + currentPointAiCheckTimes);
                                stopRecognize();
                            } else {
                                mCurrentEntity.setPointAiCheckResult("N");
                                mCurrentEntity.setPointAiCheckResultDescription(resultBean.getResultStr());
                                mCurrentEntity.setCurrentPointAiCheckTimes("" + currentPointAiCheckTimes);
                                ToastUtil.reset();
                                ToastUtil.showToast(mContext, "听见：" + resultBean.getResultStr(), 200);
                                mHandler.postDelayed(() -> {
                                    sendAsrMessage();
                                    vaRRecognnize();
                                }, 1000);
                            }
                        } else if (resultBean.getCode() == 26500) {
                            mCurrentEntity.setPointAiCheckResult("N");
                            mCurrentEntity.setPointAiCheckResultDescription("网络请求错误");
                            mCurrentEntity.setCurrentPointAiCheckTimes("" + currentPointAiCheckTimes);
                            ToastUtil.reset();
                            ToastUtil.showToast(mContext, "网络请求错误", 200);
                            mHandler.postDelayed(() -> {
                                sendAsrMessage();
                                vaRRecognnize();
                            }, 1000);
                        } else {
                            mCurrentEntity.setPointAiCheckResult("N");
                            mCurrentEntity.setPointAiCheckResultDescription("识别出错");
                            mCurrentEntity.setCurrentPointAiCheckTimes("" + currentPointAiCheckTimes);
                            ToastUtil.reset();
                            ToastUtil.showToast(mContext, resultBean.getCode() + ":识别出错再来一次", 200);
                            mHandler.postDelayed(() -> {
                                sendAsrMessage();
                                vaRRecognnize();
                            }, 1000);
                        }
                    }
                }, 0);
            } else {
                dismissRecognizeDialog();
                stopRecognize();
            }
        } catch (Exception e) {
            dismissRecognizeDialog();
            stopRecognize();
            e.printStackTrace();
        }
    }

    /**
     * Handles the buttons bound by ButterKnife. Resend repeats the last socket message, retry
     * reloads the file page, close file goes back to the talk list, look file opens the point's
     * file or signature, over stops the recording, and reform starts again from the first point
     * that has not passed.
     */
    @OnClick({R.id.act_remoteRecord_btn_lookFile, R.id.btn_over_remoteRecord, R.id.btn_reform_remoteRecord, R.id.remoteRecord_btn_retry, R.id.remote_record_closeFile, R.id.remote_record_reSend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.remote_record_reSend:
                reSendPoint();
                break;
            case R.id.remoteRecord_btn_retry:
                loadFileUrl();
                break;
            case R.id.remote_record_closeFile:
                rlScreenFile.setVisibility(View.GONE);
                mWordListLinearLayout.setVisibility(View.VISIBLE);
                isNeedLookFile();
                break;
            case R.id.act_remoteRecord_btn_lookFile:
                lookFile();
                break;
            case R.id.btn_over_remoteRecord:
                // Both buttons are turned off first so a second tap cannot start a second stop.
                btnOverRemoteRecord.setEnabled(false);
                mActionButton.setEnabled(false);
                stopRecord();
                break;
            case R.id.btn_reform_remoteRecord:
                // Passing -1 makes the search start from the beginning of the list.
                mCurrentIndex = CommonUtils.nextNotPassTalkIndex(-1, wordEntities);
                speakTalkContent(mCurrentIndex);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        // Static recorder flags switch to screen only, with no camera track and no picture
        // capture; being static, they stay set for any later recorder use in the process.
        MediaMuxerThread.useCamera = false;
        MediaMuxerThread.onlyRecordScreen = true;

        MuxerMediaRecorder.shouldCapturePic = false;
        mSpeed = getIntent().getStringExtra("speechSpeed");
        // The shared helper is reset to not reading and pointed at this page's handler before its
        // TTS is set up.
        mLocalRecordSpeakHelperXF = LocalRecordSpeakHelper.getInstance(this);
        mLocalRecordSpeakHelperXF.setIsReading(false);
        mLocalRecordSpeakHelperXF.setSpeed(mSpeed);
        mLocalRecordSpeakHelperXF.setOnLocalSpeakListener(mHandler);
        mLocalRecordSpeakHelperXF.initialGoogleTts();
        recordNo = getIntent().getStringExtra("recordNo");
        contNo = getIntent().getStringExtra("contNo");
        sdkAppId = getIntent().getIntExtra("sdkAppId", 0);
        roomId = getIntent().getIntExtra("roomId", 0);
        userId = getIntent().getStringExtra("userId");
        userSign = getIntent().getStringExtra("userSign");
        recordType = getIntent().getStringExtra("recordType");
        subRecordType = getIntent().getStringExtra("subRecordType");
        mModeType = getIntent().getStringExtra("modeType");

        mTRTCVideoStreams = new ArrayList<>();

        // The point list comes from the serializable extra; only a non-empty list supplies the
        // flags and mRecordNo, and an empty mRecordNo later stops recording in onActivityResult.
        wordEntities = (ArrayList<NewLocalWordEntity>) getIntent().getSerializableExtra("wordListData");
        if (wordEntities != null && wordEntities.size() > 0) {
            NewLocalWordEntity newLocalWordEntity = wordEntities.get(0);
            mBroadCaseFlag = newLocalWordEntity.getBroadcastFlag();
            mRecordNo = newLocalWordEntity.getRecordNo();
            mAiCheckFlag = newLocalWordEntity.getAiCheckFlag();
            newLocalWordEntity.getPointQcTimes();
        }

        // The recogniser comes from the camera helper, so it exists only when the helper does.
        mCameraHelper = new LocalRecordCameraHelper(RemoteRecord.this, null, null);
        if (mCameraHelper != null)
            mRecognizeManager = mCameraHelper.getRecogniseManager();

        wordNodeInfoList = new ArrayList<>();

        // File page addresses join the kunlun.host system property with the room id, user id and
        // watch role as query parameters.
        baseH5Url = System.getProperty("kunlun.host", "https://docs-host.example/") + "files/js/image.html?wsRoomId=" + roomId + "&wsSid=" + userId + "&wsRole=watch";
        endHtmlBackPar = "?wsRoomId=" + roomId + "&wsSid=" + userId + "&wsRole=watch&htmlType=image";
        backPar = "&wsRoomId=" + roomId + "&wsSid=" + userId + "&wsRole=watch&htmlType=image";
        Log.d("RemoteRecord", "initData: h5Url---" + baseH5Url);

        // Clears the participant ids and drops the static address list, so data from an earlier
        // session is not reused.
        if (userIds != null) {
            userIds.clear();
        } else {
            userIds = new ArrayList<>();
        }
        userEntities = null;
        startLocate();

        // Order matters: the room params and the TRTC instance must both exist before enterRoom
        // uses them, and initEvent needs the views that initView found.
        initTRTCRoom();
        initTRTCSDK();
        initEvent();
        enterRoom();
        openSocket();
        // Reads the first point, so the point list must not be empty here.
        Unshow();//首个节点为投保人签字时隐藏标题

        rvTalkResultRemoteRecord.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LocalTalkResultAdapter(this);
        rvTalkResultRemoteRecord.setAdapter(adapter);
        // Both result dialogs are built once and shown and dismissed again for each point by
        // stopRecognize.
        recognizeSuccessDialog = mDialogUtil.recognizeResultDialog(true);
        recognizeFailDialog = mDialogUtil.recognizeResultDialog(false);
    }

    private void speakTalkContent(int index) {
        // Takes the point at index, so index must be inside the list.
        mCurrentEntity = wordEntities.get(index);
        if (mCurrentEntity == null) {
            ToastUtil.showToast(mContext, "数据为空");
            return;
        }
        mWordListLinearLayout.setVisibility(View.VISIBLE);
        rlScreenFile.setVisibility(View.GONE);
        llCheckResultRemoteRecord.setVisibility(View.GONE);
        // Check type "" or "0" needs no check and passes at once; any other type, null included,
        // starts as "N" pending its check, and the attempt count is reset to "0".
        if (mCurrentEntity.getCheckType() != null && (mCurrentEntity.getCheckType().equals("") || mCurrentEntity.getCheckType().equals("0"))) {
            mCurrentEntity.setPointAiCheckResult("Y");
            mCurrentEntity.setPointAiCheckResultDescription("不需要检测");
            mCurrentEntity.setCurrentPointAiCheckTimes("0");
        } else {
            mCurrentEntity.setPointAiCheckResult("N");
            mCurrentEntity.setPointAiCheckResultDescription("未检测");
            mCurrentEntity.setCurrentPointAiCheckTimes("0");
        }

        // -1 means no point that has not passed follows, so the button offers the results (with AI
        // checking) or the end of recording instead of the next step.
        int index1 = CommonUtils.nextNotPassTalkIndex(index, wordEntities);
        if (index1 == -1) {
            if (getCanAiCheck()) {
                mActionButton.setText("查看质检结论");
            } else {
                mActionButton.setText("结束录制");
            }
        } else {
            mActionButton.setText("下一步");
        }

        // The title counts from one, so sort "0" shows as "1. name"; a sort that is not a number
        // throws here.
        String talkTitle = (Integer.parseInt(mCurrentEntity.getSort()) + 1) + ". " + mCurrentEntity.getPointName();

        mWordContentText.setMText(mCurrentEntity.getTalkContent());
        mWordTitleText.setText(talkTitle);
        // The first point starts at "0"; later points store the chronometer reading passed through
        // CommonUtils.transFromTime.
        String pointStartTimer = CommonUtils.transFromTime(getRealTime(tvRecordTimeRemoteRecord));
        mCurrentEntity.setPointStartTime(index == 0 ? "0" : pointStartTimer);
        mCheckIndex = 0;
        isNeedLookFile();
        speak(mCurrentEntity.getTalkContent());
    }

    private void openSocket() {
        // Binds SocketService with the room and user ids as extras; BIND_AUTO_CREATE creates the
        // service when it is not running.
        Intent bindintent = new Intent(this, SocketService.class);
        bindintent.putExtra("roomId", roomId + "");
        bindintent.putExtra("userId", userId);
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                SocketService.MyBinder myBinder = (SocketService.MyBinder) service;
                socketService = myBinder.getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
        bindService(bindintent, serviceConnection, BIND_AUTO_CREATE);
    }


    private void initEvent() {
        // Before the record is saved on the server, back asks to discard the video; after that it
        // just closes the page.
        mBackImageView.setOnClickListener(view -> {
            if (!isSaved) {
                closePage();
            } else {
                finish();
            }
        });

        // Toggles the talk panel and its label; showing it also refreshes the look-file button for
        // the current point.
        mShowWordTextView.setOnClickListener(view -> {
            if (mWordListLinearLayout.getVisibility() == View.VISIBLE) {
                mWordListLinearLayout.setVisibility(View.GONE);
                mShowWordTextView.setText("显示话术");
            } else {
                mWordListLinearLayout.setVisibility(View.VISIBLE);
                isNeedLookFile();
                mShowWordTextView.setText("隐藏话术");
            }
        });

        mSwitchCameraImageView.setOnClickListener(view -> {
            mTRTCCloud.switchCamera();
        });

        // Mode RM2 or RM3 first checks the room count, then the cloud is handed to APIContext. On
        // API 23 and above all three permissions must be held; otherwise the settings dialog
        // appears instead of recording.
        mStartRecordLinearLayout.setOnClickListener(view -> {
            if (TextUtils.equals("RM2", mModeType)) {
                if (mTRTCVideoLayout.getCuntNo() < 2) {
                    ToastUtils.showShort(getString(R.string.rm_can_not_start_with_less_person));
                    return;
                }
            } else if (TextUtils.equals("RM3", mModeType)) {
                if (mTRTCVideoLayout.getCuntNo() < 3) {
                    ToastUtils.showShort(getString(R.string.rm_can_not_start_with_less_person));
                    return;
                }
            }
            APIContext.initTrtcCloud(mTRTCCloud);
            boolean hasCamera = PermissionUtil.isHasPermission(RemoteRecord.this, Manifest.permission.CAMERA);
            boolean hasMic = PermissionUtil.isHasPermission(RemoteRecord.this, Manifest.permission.RECORD_AUDIO);
            boolean hasStroage = PermissionUtil.isHasPermission(RemoteRecord.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (Build.VERSION.SDK_INT >= 23) {
                if (hasCamera && hasMic && hasStroage) {
                    startRecord();
                } else {
                    showPermissionDialog("麦克风、相机、文件读写权限未完全授予，会影响录制功能，请您去设置");
                }
            } else {
                startRecord();
            }

        });

        // 下一步
        mActionButton.setOnClickListener(view -> nextStep());
    }

    /**
     * 给微信发确认信息
     *
     * @param message
     */
    private void sendPointToWX(String message) {
        // Stores the message before sending so the resend button can repeat exactly what was sent
        // last.
        currentMessage = message;
        socketService.sendMessage(currentMessage);
    }

    /**
     * 重新发送socket消息
     */
    private void reSendPoint() {
        // Sends currentMessage again; before any point message it is null.
        socketService.sendMessage(currentMessage);
    }

    /**
     * 发送签名完毕信息至微信
     */
    private void sendToWXSingEnd() {
        // Sends {"type":"signover","data":"signEnd"} once a sign query has ended; exceptions are
        // caught and nothing is sent.
        try {
            JsonObject root = new JsonObject();
            root.addProperty("type", "signover");
            root.addProperty("data", "signEnd");
            socketService.sendMessage(root.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下一步
     */
    private void nextStep() {
        // Refuses to move while the TTS is reading or while a file or sign query is pending, with
        // a toast for each case.
        if (mLocalRecordSpeakHelperXF != null && mLocalRecordSpeakHelperXF.isReading()) {
            ToastUtils.showShort(getString(R.string.is_speaking));
            return;
        }
        if (isQueryRunning) {
            ToastUtils.showShort(getString(R.string.querying_sign_or_read));
            return;
        }
        // Stamps the current point's end time from the chronometer and clears its AI check time
        // before leaving it.
        if (mCurrentEntity != null) {
            String pointEndTimer = CommonUtils.transFromTime(getRealTime(tvRecordTimeRemoteRecord));
            mCurrentEntity.setPointEndTime(pointEndTimer);
            mCurrentEntity.setPointAiCheckTime("");
        }
        // Finds the next point after the current one that has not passed. None left means the
        // results panel when AI checking is on, and otherwise the recording stops.
        int index1 = CommonUtils.nextNotPassTalkIndex(mCurrentIndex, wordEntities);
        if (index1 == -1) {
            if (getCanAiCheck()) {
                mWordListLinearLayout.setVisibility(View.GONE);
                llCheckResultRemoteRecord.setVisibility(View.VISIBLE);
                // The reform button shows only if some point anywhere in the list has still not
                // passed.
                boolean lastTalk = CommonUtils.nextNotPassTalkIndex(-1, wordEntities) == -1;
                if (lastTalk) {
                    btnReformRemoteRecord.setVisibility(View.GONE);
                } else {
                    if (getCanAiCheck()) {
                        btnReformRemoteRecord.setVisibility(View.VISIBLE);
                    } else {
                        btnReformRemoteRecord.setVisibility(View.GONE);
                    }
                }
                // The results list shows every point with its check result.
                adapter.setData(wordEntities);
            } else {
                mActionButton.setEnabled(false);
                btnOverRemoteRecord.setEnabled(false);
                stopRecord();
                Log.e("chakanyixia", "执行了");
            }
        } else {
            // Moves to the found point and shows and reads it.
            mCurrentIndex = index1;
            speakTalkContent(mCurrentIndex);
        }
    }

    /**
     * 首个节点为投保人签字时隐藏标题
     */
    public void Unshow() {
        // Hides the title when the first point's name matches this exact text; wordEntities must
        // not be empty.
        if (wordEntities.get(0).getPointName().equals("19.请投保人签字")) {
            mWordTitleText.setVisibility(View.INVISIBLE);
        }
    }

    //查看文件或发起签字
    private void lookFile() {
        // Check type "8" shows files on screen: it builds a point message with action "read" and
        // each file's id and address, builds the local replay address, loads it, sends the
        // message, and twenty seconds later starts polling whether the files were read, with
        // isQueryRunning holding nextStep back.
        if (mCurrentEntity.getCheckType().equals("8")) {//文件到屏幕指令
            try {
                rlScreenFile.setVisibility(View.VISIBLE);
                mWordListLinearLayout.setVisibility(View.GONE);
                JsonObject root = new JsonObject();
                root.addProperty("type", "point");
                loadUrlList = "";
                JsonObject data = new JsonObject();
                data.addProperty("role", "2");
                data.addProperty("action", "read");
                JsonArray urlArray = new JsonArray();
                if (mCurrentEntity.getFileOnScreenList() != null && mCurrentEntity.getFileOnScreenList().size() > 0) {
                    for (NewLocalWordEntity.FileOnScreenData fileOnScreenData : mCurrentEntity.getFileOnScreenList()) {
                        JsonObject url = new JsonObject();
                        url.addProperty("fileType", "");
                        url.addProperty("fileId", fileOnScreenData.getFileId());
                        url.addProperty("fileUrl", fileOnScreenData.getFileUrl());
                        urlArray.add(url);
                        //处理loadurl
                        String base = fileOnScreenData.getFileUrl();
                        // The query part after "?" is kept; a file address with no "?" gives
                        // indexOf -1, so the whole address is used.
                        substring = base.substring(base.indexOf("?") + 1);
                        Log.e("dayiin", base);
                        Log.e("dayiin", substring);
                        String loadUrl = System.getProperty("kunlun.host", "https://docs-host.example/") + "files/js/image.html?" + substring + endHtmlBackPar;
                        Log.e("base", fileOnScreenData.getFileUrl());
                        // Addresses are joined with "!!!", e.g. two files give "pageA!!!pageB",
                        // and the result is encoded into one urls parameter of outframeUrl.
                        if (TextUtils.equals("", loadUrlList)) {
                            loadUrlList = loadUrl;
                        } else {
                            loadUrlList = loadUrlList + "!!!" + loadUrl;
                        }
                        Log.e("loadUrlList", loadUrlList);
                    }
                    String encode = Uri.encode(loadUrlList);
                    // Only rebuilt when the point has files; with none, outframeUrl keeps its
                    // earlier value.
                    outframeUrl = System.getProperty("kunlun.host", "https://docs-host.example/") + "files/js/replay.html?wsRoomId=" + roomId + "&wsSid=" + userId + "&wsRole=watch&htmlType=replayer&wsType=read&urls=" + encode;
                }
                data.add("url", urlArray);
                root.add("data", data);
                wsType = 1;
                loadFileUrl();
                sendPointToWX(root.toString());
                isQueryRunning = true;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        queryFileOver();
                    }
                }, 20000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mCurrentEntity.getCheckType().equals("9")) {
            try {
                rlScreenFile.setVisibility(View.VISIBLE);
                mWordListLinearLayout.setVisibility(View.GONE);
                wvShowFile.setVisibility(View.GONE);
                JsonObject root = new JsonObject();
                root.addProperty("type", "point");
                JsonObject data = new JsonObject();
                if (TextUtils.equals("6", mCurrentEntity.getSignAirList().get(0).getSignRole())) {
                    data.addProperty("role", "2");
                    data.addProperty("signType", "text");
                } else {
                    data.addProperty("role", mCurrentEntity.getSignAirList().get(0).getSignRole());
                    data.addProperty("signType", "name");
                }
                data.addProperty("action", "sign");
                JsonArray urlArray = new JsonArray();
                data.addProperty("signId", mCurrentEntity.getSignAirList().get(0).getSignId());
                urlArray.add(mCurrentEntity.getSignAirList().get(0).getSignUrl());
                data.add("codeUrl", urlArray);
                root.add("data", data);
                sendPointToWX(root.toString());
                querySign();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mCurrentEntity.getCheckType().equals("10")) {//文件到屏幕指令关屏家人确认
            try {
                rlScreenFile.setVisibility(View.VISIBLE);
                mWordListLinearLayout.setVisibility(View.GONE);
                JsonObject root = new JsonObject();
                root.addProperty("type", "point");
                loadUrlList = "";
                JsonObject data = new JsonObject();
                if (TextUtils.equals("6", mCurrentEntity.getSignAirList().get(0).getSignRole())) {
                    data.addProperty("role", "2");
                    data.addProperty("signType", "text");
                } else {
                    data.addProperty("role", mCurrentEntity.getSignAirList().get(0).getSignRole());
                    data.addProperty("signType", "name");
                }
                data.addProperty("action", "read");
                JsonArray urlArray = new JsonArray();

                if (mCurrentEntity.getFileOnScreenList() != null && mCurrentEntity.getFileOnScreenList().size() > 0) {
                    for (NewLocalWordEntity.FileOnScreenData fileOnScreenData : mCurrentEntity.getFileOnScreenList()) {
                        //处理loadurl
                        String base = fileOnScreenData.getFileUrl();
                        substring = base.substring(base.indexOf("?") + 1);//参数部分
                        substring = "src=" + substring;
                        JsonObject url = new JsonObject();
                        url.addProperty("fileType", "");
                        url.addProperty("fileId", fileOnScreenData.getFileId());
                        url.addProperty("fileUrl", substring);
                        urlArray.add(url);
                        Log.e("dayiin", base);
                        Log.e("dayiin", substring);
                        String loadUrl = System.getProperty("kunlun.host", "https://docs-host.example/") + "files/js/image.html?" + substring + endHtmlBackPar;
                        Log.e("base", fileOnScreenData.getFileUrl());
                        if (TextUtils.equals("", loadUrlList))
                            loadUrlList = loadUrl;
                        else {
                            loadUrlList = loadUrlList + "!!!" + loadUrl;
                        }
                        Log.e("loadUrlList", loadUrlList);
                    }
                    String encode = Uri.encode(loadUrlList);
                    outframeUrl = System.getProperty("kunlun.host", "https://docs-host.example/") + "files/js/replay.html?wsRoomId=" + roomId + "&wsSid=" + userId + "&wsRole=watch&htmlType=replayer&wsType=read&urls=" + encode;
                }

                data.add("url", urlArray);
                root.add("data", data);
                wsType = 1;
                loadFileUrl();
                sendPointToWX(root.toString());
                isQueryRunning = true;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        queryFileOver();
                    }
                }, 20000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void enterRoom() {

        // Custom audio capture is turned on and volume reports come every 300 ms, feeding
        // onUserVoiceVolume.
        mTRTCCloud.enableCustomAudioCapture(true);
        mTRTCCloud.setSystemVolumeType(1);

        // 设置音量大小提示
        mTRTCCloud.enableAudioVolumeEvaluation(300);
        // The role is always anchor from initTRTCRoom, so local preview starts in a free
        // big-stream view before entering the room.
        if (mTRTCParams.role == TRTCCloudDef.TRTCRoleAnchor) {
            TXCloudVideoView videoView = mTRTCVideoLayout.allocCloudVideoView(mTRTCParams.userId,
                    TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
            if (videoView != null) {
                mTRTCCloud.startLocalPreview(true, videoView);
            } else {
                ToastUtils.showShort("无法找到一个空闲的 View 进行预览，本地预览失败。");
            }
        }
        // Encoder and QoS settings are applied before enterRoom so the first frames already use
        // them.
        setTRTCCloudParam();
        mTRTCCloud.enterRoom(mTRTCParams, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
    }

    /**
     * Turns "hh:mm:ss" into seconds, e.g. "01:02:03" gives 3723; input with fewer than three parts
     * throws.
     */
    private int timeStringToSecond(String time) {
        String[] timeSplit = time.split(":");
        String hour = timeSplit[0];
        String second = timeSplit[1];
        String thirdSpilt = timeSplit[2];

        return Integer.parseInt(hour) * 3600 + Integer.parseInt(second) * 60 + Integer.parseInt(thirdSpilt);
    }

    /**
     * Speed "-1" turns reading off; otherwise reading starts 10 ms later through the handler.
     */
    private void speak(String content) {
        if (TextUtils.equals("-1", mSpeed)) {
            return;
        }
        mHandler.postDelayed(() -> mLocalRecordSpeakHelperXF.startSpeak(content), 10);
    }

    private void initTRTCRoom() {
        // The last two string arguments of the params are empty; the local user id is also given
        // to the layout so it can tell local and remote views apart.
        mTRTCParams = new TRTCCloudDef.TRTCParams(sdkAppId, userId, userSign, roomId, "", "");
        mTRTCVideoLayout.setMySelfUserId(userId);
        mTRTCParams.role = TRTCCloudDef.TRTCRoleAnchor;
    }

    private void initTRTCSDK() {
        // The listener keeps only a soft reference to this page; custom video capture is off, so
        // the SDK's own camera feeds the stream.
        mTRTCListener = new TRTCCloudListenerImpl(this);
        mTRTCCloud = TRTCCloud.sharedInstance(this);
        mTRTCCloud.setListener(mTRTCListener);
        mTRTCCloud.enableCustomVideoCapture(false);
    }

    private void setTRTCCloudParam() {

        // Encodes 640x360 landscape at 15 fps and 600 kbps, leaves QoS to the server with a
        // preference for clarity, and asks for remote big streams first.
        mTRTCCloud.setGSensorMode(TRTCCloudDef.TRTC_GSENSOR_MODE_UIFIXLAYOUT);

        TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
        encParam.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_640_360;
        encParam.videoFps = 15;
        encParam.videoBitrate = 600;
        encParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE;
        mTRTCCloud.setVideoEncoderParam(encParam);

        TRTCCloudDef.TRTCNetworkQosParam qosParam = new TRTCCloudDef.TRTCNetworkQosParam();

        qosParam.controlMode = TRTCCloudDef.VIDEO_QOS_CONTROL_SERVER;

        qosParam.preference = TRTCCloudDef.TRTC_VIDEO_QOS_PREFERENCE_CLEAR;

        mTRTCCloud.setNetworkQosParam(qosParam);

        mTRTCCloud.setPriorRemoteVideoStreamType(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
    }

    /**
     * Fullscreen landscape, used when the page did not already ask for landscape.
     */
    public void initScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Back goes through the back image's click so it follows the same discard or close rule; the
     * key is always consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (mBackImageView != null) {
                mBackImageView.performClick();
            }
            return true;
        }
        return false;
    }

    /**
     * Turns muxer recording back on; if the page was stopped before, the session is over and the
     * dialog closes the page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 离开界面后的返回
        MediaMuxerThread.setRecord(true);
        if (jumpToOtherApp) {
            new DialogUtil(this).oneMessageOneButtonDialog("中途退出房间，录制中断，请重新录制", "确定", dialog -> {
                dialog.dismiss();
                finish();
            }).show();
        }
    }

    /**
     * EventBus is registered only while the page is started, so onMoonEvent runs only then.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Pauses muxer recording, releases the TTS, unregisters from EventBus and marks the page as
     * left, so onResume ends the session.
     */
    @Override
    protected void onStop() {
        super.onStop();
        MediaMuxerThread.setRecord(false);
        if (mLocalRecordSpeakHelperXF != null)
            mLocalRecordSpeakHelperXF.release();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        jumpToOtherApp = true;
    }

    /**
     * Leaves the room, releases the recording, recognition and TTS helpers, unregisters the
     * receiver, unbinds the socket service, clears the cloud in APIContext, and stops the
     * watermark timer and the check player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        exitRoom();
        if (mCameraHelper != null) {
            mCameraHelper.releaseResource();
        }
        if (mRecognizeManager != null) {
            mRecognizeManager.release();
        }
        if (loadingDialog != null)
            loadingDialog.dismiss();
        if (mLocalRecordSpeakHelperXF != null)
            mLocalRecordSpeakHelperXF.release();
        if (mNetBroadcastReceiver != null) {
            unregisterReceiver(mNetBroadcastReceiver);
        }
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
        APIContext.initTrtcCloud(null);
        LogUtils.d("onDestroy");
        if (timer_water != null) {
            timer_water.cancel();
            timer_water = null;
        }

        if (player != null) {
            player.getCurrentPlayer().release();
        }
    }

    /**
     * Receives TTS events from the speak helper and runs every delayed step on the main thread.
     */
    private final MyHandler mHandler = new MyHandler(this);

    /**
     * Holds the page through a WeakReference so queued messages do not keep a finished page in
     * memory; if it is gone the message is dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<RemoteRecord> mActivity;

        public MyHandler(RemoteRecord activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            RemoteRecord remoteRecord = mActivity.get();
            if (remoteRecord != null) {
                // 0: 开始朗读 1: 朗读完成 2: 朗读出错
                switch (msg.what) {
                    case 0:
                        remoteRecord.speakStart();
                        Log.d("qaz", "123----start");
                        break;
                    case 1:
                        remoteRecord.speakDone();
                        Log.d("qaz", "123----done");
                        break;
                    case 2:
                        remoteRecord.speakError();
                        Log.d("qaz", "123----error");
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Linear search of userIds by equals.
     */
    private boolean containsUserId(String userId) {
        for (int i = 0; i < userIds.size(); i++) {
            if (userIds.get(i).equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes only the first matching id; an absent id changes nothing.
     */
    private void deleteUserId(String userId) {
        int index = -1;
        for (int i = 0; i < userIds.size(); i++) {
            if (userIds.get(i).equals(userId)) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            userIds.remove(index);
        }
    }
    // 画面 录制地址
    private List<String> userIds = new ArrayList<>();// 用户userId
    /**
     * Static, so the last address list fetched stays shared across page instances until initData
     * clears it or onGetGpsSuccess replaces it. The TRTC listener reads it to label addresses.
     */
    public static List<AddressEntity.DataBean> userEntities = new ArrayList<>();// 地址信息列表

    /**
     * One entry fills only the first label, whether its role is "2" or "3". Two entries put role
     * "2" in the first label and role "3" in the last and switch the video layout to a grid. Other
     * sizes only store the list.
     */
    @Override
    public void onGetGpsSuccess(@Nullable AddressEntity entity) {
        if (entity != null && entity.getData() != null) {
            userEntities = entity.getData();
            if (entity.getData().size() == 1) {
                Log.e("dangqian", "当前一共两人");
                tvAddressFirstRemoteRecord.setVisibility(View.VISIBLE);
                tvAddressLastRemoteRecord.setVisibility(View.GONE);
                AddressEntity.DataBean param = entity.getData().get(0);
                if (param != null && !StringUtil.isEmpty(param.getRole())) {
                    if (param.getRole().equals("2")) {
                        tvAddressFirstRemoteRecord.setText(param.getLocation());
                    } else if (param.getRole().equals("3")) {
                        tvAddressFirstRemoteRecord.setText(param.getLocation());
                    }
                }
            } else if (entity.getData().size() == 2) {
                Log.e("dangqian", "当前一共三人");
                tvAddressFirstRemoteRecord.setVisibility(View.VISIBLE);
                tvAddressLastRemoteRecord.setVisibility(View.VISIBLE);
                for (int i = 0; i < entity.getData().size(); i++) {
                    AddressEntity.DataBean param = entity.getData().get(i);
                    if (param != null && !StringUtil.isEmpty(param.getRole())) {
                        if (param.getRole().equals("2")) {
                            tvAddressFirstRemoteRecord.setText(param.getLocation());
                        } else if (param.getRole().equals("3")) {
                            tvAddressLastRemoteRecord.setText(param.getLocation());
                        }
                    }
                }
                mTRTCVideoLayout.makeGirdLayout(true);
            }

        }
    }


    @Override
    public void onGetGpsError(@NonNull Throwable throwable) {
        ToastUtil.showToast(mContext, "用户地址信息获取失败");
    }

    // Mix 布局参数
    int videoWidth = 640;
    /**
     * Size of the mixed picture that the layout rectangles are measured in.
     */
    int videoHeight = 360;

    /**
     * Rebuilds the cloud mix from scratch: the local user first, then each stream in
     * mTRTCVideoStreams, laid out by how many users there are. It is called on room entry and on
     * every stream or user change.
     */
    public void updateCloudMixtureParams() {
        TRTCCloudDef.TRTCTranscodingConfig config = new TRTCCloudDef.TRTCTranscodingConfig();
        // 云端混流的 appId 与 bizId
        config.appId = 0;
        // App and biz ids are left at 0; GOP is 1 second, 15 fps, mono 48 kHz audio at 64 kbps.
        config.bizId = 0;
        config.videoGOP = 1;
        config.videoFramerate = 15;
        config.audioSampleRate = 48000;
        config.audioBitrate = 64;
        config.audioChannels = 1;
        TRTCCloudDef.TRTCMixUser user = new TRTCCloudDef.TRTCMixUser();
        user.userId = mTRTCParams.userId;
        config.mixUsers = new ArrayList<>();
        // 把本地推流用户加到画面合成参数中
        config.mixUsers.add(user);
        for (TRTCVideoStream stream : mTRTCVideoStreams) {
            TRTCCloudDef.TRTCMixUser mixUser = new TRTCCloudDef.TRTCMixUser();
            if (mIsConnectingOtherRoom && stream.userId.equalsIgnoreCase(mConnectingUserId))
                mixUser.roomId = mConnectingRoomId;
            mixUser.userId = stream.userId;
            // 把远端用户加到画面合成参数中
            config.mixUsers.add(mixUser);
        }
        makeLayoutConfig(config);
        mTRTCCloud.setMixTranscodingConfig(config);
    }

    /**
     * Canvas is 640x360 at 800 kbps; layouts exist for one to four users, so a larger mix gets no
     * rectangles set here.
     */
    private void makeLayoutConfig(TRTCCloudDef.TRTCTranscodingConfig config) {
        config.videoWidth = 640;
        config.videoHeight = 360;
        config.videoBitrate = 800;
        if (config.mixUsers.size() == 1) {
            makeLayoutConfigSingleUser(config);
        } else if (config.mixUsers.size() == 2) {
            makeLayoutConfig2User(config);
        } else if (config.mixUsers.size() == 3) {
            makeLayoutConfig3User(config);
        } else if (config.mixUsers.size() == 4) {
            makeLayoutConfig4User(config);
        }
    }

    /**
     * For an available stream, reuses the user's view or takes a free one and renders it in fill
     * mode, big or sub stream. When a stream goes away, only the sub-stream view is handed back
     * here; onUserExit hands back the big one.
     */
    private void startSDKRender(String userId, boolean isVideoAvailable, int streamType) {
        if (isVideoAvailable) {
            TXCloudVideoView videoView = mTRTCVideoLayout.findCloudViewView(userId, streamType);
            if (videoView == null) {
                videoView = mTRTCVideoLayout.allocCloudVideoView(userId, streamType);
            }
            if (videoView != null) {
                mTRTCCloud.setDebugViewMargin(userId, new TRTCCloud.TRTCViewMargin(0.0f, 0.0f, 0.1f, 0.0f));
                if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG) {
                    mTRTCCloud.setRemoteViewFillMode(userId, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL);
                    mTRTCCloud.startRemoteView(userId, videoView);
                } else if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB) {
                    mTRTCCloud.setRemoteSubStreamViewFillMode(userId, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL);
                    mTRTCCloud.startRemoteSubStreamView(userId, videoView);
                }
            }
        } else {
            if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG) {
                mTRTCCloud.stopRemoteView(userId);
            } else if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB) {
                mTRTCCloud.stopRemoteSubStreamView(userId);
                mTRTCVideoLayout.recyclerCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
            }
        }
    }

    /**
     * Stops preview and returns the local view before leaving the room.
     */
    private void exitRoom() {
        mTRTCCloud.stopLocalPreview();
        mTRTCVideoLayout.recyclerCloudViewView(mTRTCParams.userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);

        if (mTRTCCloud != null) {
            mTRTCCloud.exitRoom();
        }
    }

    /**
     * True if a stream with the same user id and stream type is already in the mix list.
     */
    private boolean isContainVideoStream(String userId, int streamType) {
        for (TRTCVideoStream stream : mTRTCVideoStreams) {
            if (stream != null && stream.userId != null
                    && stream.userId.equals(userId)
                    && stream.streamType == streamType) {
                return true;
            }
        }
        return false;
    }

    // 删除旁路画布配置
    private void removeVideoStream(String userId, int streamType) {
        // Removes the first stream with this user id and type; nothing happens if none matches.
        int foundIndex = -1;
        for (int i = 0; i < mTRTCVideoStreams.size(); i++) {
            TRTCVideoStream stream = mTRTCVideoStreams.get(i);
            if (stream != null && stream.userId != null
                    && stream.userId.equals(userId) && stream.streamType == streamType) {
                foundIndex = i;
                break;
            }
        }
        if (foundIndex != -1) {
            mTRTCVideoStreams.remove(foundIndex);
            LogUtils.i("removeVideoStream " + userId + ", stream " + streamType + ", size " + mTRTCVideoStreams.size());
        }
    }

    /**
     * One user fills the whole 640x360 canvas.
     */
    private void makeLayoutConfigSingleUser(TRTCCloudDef.TRTCTranscodingConfig config) {
        // 取出第一路画面进行排版
        TRTCCloudDef.TRTCMixUser mixUser = config.mixUsers.get(0);
        WLayoutUtils.setRectMake(mixUser, 0, 0, videoWidth, videoHeight);
    }

    /**
     * Two users sit side by side, 310 wide each: 0–310 and 330–640, with a 20 px gap, the second
     * drawn above.
     */
    private void makeLayoutConfig2User(TRTCCloudDef.TRTCTranscodingConfig config) {
        TRTCCloudDef.TRTCMixUser mixUser = config.mixUsers.get(0);
        WLayoutUtils.setRectMake(mixUser, 0, 0, 310, videoHeight);

        mixUser = config.mixUsers.get(1);
        mixUser.zOrder = 2;
        WLayoutUtils.setRectMake(mixUser, 330, 0, 310, videoHeight);
    }

    /**
     * The local user takes the bottom-right quarter at 320,184 in 320x184; the next two get
     * 160x184 tiles at x 80 and 400 in the top row, with higher zOrder drawn on top.
     */
    private void makeLayoutConfig3User(TRTCCloudDef.TRTCTranscodingConfig config) {
        int localHeight = videoHeight * 2 / 8 * ScreenUtils.getScreenWidth() / ScreenUtils.getScreenHeight();

        // 设置画布 0
        TRTCCloudDef.TRTCMixUser mixUser = config.mixUsers.get(0);
        mixUser.zOrder = 1;
        WLayoutUtils.setRectMake(mixUser, 320, 184, 320, 184);

        // 设置画布 1
        mixUser = config.mixUsers.get(1);
        mixUser.zOrder = 2;
        WLayoutUtils.setRectMake(mixUser, 80, 0, 160, 184);

        // 设置画布 2
        mixUser = config.mixUsers.get(2);
        mixUser.zOrder = 3;
        WLayoutUtils.setRectMake(mixUser, 400, 0, 160, 184);
    }

    /**
     * Same as three users, with the fourth at 80,184 in the bottom row.
     */
    private void makeLayoutConfig4User(TRTCCloudDef.TRTCTranscodingConfig config) {
        int localHeight = videoHeight * 2 / 8 * ScreenUtils.getScreenWidth() / ScreenUtils.getScreenHeight();

        // 设置画布 0
        TRTCCloudDef.TRTCMixUser mixUser = config.mixUsers.get(0);
        mixUser.zOrder = 1;
        WLayoutUtils.setRectMake(mixUser, 320, 184, 320, 184);

        // 设置画布 1
        mixUser = config.mixUsers.get(1);
        mixUser.zOrder = 2;
        WLayoutUtils.setRectMake(mixUser, 80, 0, 160, 184);

        // 设置画布 2
        mixUser = config.mixUsers.get(2);
        mixUser.zOrder = 3;
        WLayoutUtils.setRectMake(mixUser, 400, 0, 160, 184);

        // 设置画布 3
        mixUser = config.mixUsers.get(3);
        mixUser.zOrder = 4;
        WLayoutUtils.setRectMake(mixUser, 80, 184, 160, 184);
    }

    /**
     * The left button opens this app's details page in system settings, where the permissions can
     * be granted.
     */
    private void showPermissionDialog(String message) {
        mPermissionDialog = mDialogUtil.oneMessageTwoButtonDialog(message, "设置", "取消", new DialogUtil.TwoButtonListener() {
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


    /**
     * Runs after the screen capture prompt. With a projection and a record number, it starts local
     * recording and the clock, asks for server time to correct the start time, starts the
     * watermark and shows the first point. A refusal or an empty projection leaves the page
     * waiting on its start button.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RECORD_SCREEN && resultCode == Activity.RESULT_OK) {
            MediaProjection mediaProjection = mProjectionManager.getMediaProjection(resultCode, data);
            if (mediaProjection == null) {
                return;
            }
            mCameraHelper.setMediaProjection(mediaProjection);
            if (StringUtil.isEmpty(mRecordNo)) {
                Toast.makeText(mContext, "视频流水号为空", Toast.LENGTH_SHORT).show();
                return;
            }
            mStartRecordTime = StringUtil.getStringTime3(new Date());
            mPresenter.getServerTime();
            mCameraHelper.startRecordLocal(mRecordNo);

            // The clock starts at zero now and each tick shows the same hh:mm:ss that getRealTime
            // gives.
            tvRecordTimeRemoteRecord.setBase(SystemClock.elapsedRealtime());
            tvRecordTimeRemoteRecord.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                @Override
                public void onChronometerTick(Chronometer chronometer) {
                    chronometer.setText(getRealTime(chronometer));
                }
            });
            tvRecordTimeRemoteRecord.start();
            startCountDate();//添加水印

            isNormalRecognizing = true;

            mShowWordTextView.setEnabled(true);
            mNoticeLinearLayout.setVisibility(View.GONE);
            mWordListLinearLayout.setVisibility(View.VISIBLE);
            mSwitchCameraImageView.setVisibility(View.GONE);
            mCurrentIndex = 0;
            speakTalkContent(mCurrentIndex);
        }
    }

    /**
     * Elapsed time since the chronometer base as hh:mm:ss; e.g. 3,725,000 ms gives h 1, m 2, s 5,
     * so "01:02:05".
     */
    public String getRealTime(Chronometer chronometer) {
        long time = SystemClock.elapsedRealtime() - chronometer.getBase();
        int h = (int) (time / 3600000);
        int m = (int) (time - h * 3600000) / 60000;
        int s = (int) (time - h * 3600000 - m * 60000) / 1000;
        String hh = h < 10 ? "0" + h : h + "";
        String mm = m < 10 ? "0" + m : m + "";
        String ss = s < 10 ? "0" + s : s + "";
        return hh + ":" + mm + ":" + ss;
    }


    /**
     * Shows the first point, stores its start in seconds since room entry, sets the current
     * point's start time from index and reads it aloud; mCurrentEntity must already be set.
     */
    private void playWords() {
        mShowWordTextView.setEnabled(true);
        mNoticeLinearLayout.setVisibility(View.GONE);
        mWordListLinearLayout.setVisibility(View.VISIBLE);
        mSwitchCameraImageView.setVisibility(View.GONE);

        mWordContentText.setMText(wordEntities.get(0).getTalkContent());
        String talkTitle = (Integer.parseInt(wordEntities.get(0).getSort()) + 1) + ". " + wordEntities.get(0).getPointName();
        mWordTitleText.setText(talkTitle);

        if (wordEntities.size() == 1) {
            mActionButton.setText("结束录制");
        }

        WordNodeInfo wordNodeInfo = new WordNodeInfo(wordEntities.get(0).getPointId());

        // getTimeSpan with unit 1000 gives whole seconds between now and room entry.
        int timeStart = (int) TimeUtils.getTimeSpan(TimeUtils.getNowMills(), enterRoomTime, 1000);//毫秒得出秒
        wordNodeInfo.setPointStartTime(timeStart);

        wordNodeInfoList.add(wordNodeInfo);
        String pointStartTimer = CommonUtils.transFromTime(getRealTime(tvRecordTimeRemoteRecord));
        mCurrentEntity.setPointStartTime(index == 0 ? "0" : pointStartTimer);
        isNeedLookFile();
        speak(wordEntities.get(0).getTalkContent());
        index++;
    }

    /**
     * Any denied permission in the result shows the dialog that leads to settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (RCODE_MIC == requestCode) {
            boolean showPermissionsDialog = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    showPermissionsDialog = true;
                }
            }
            if (showPermissionsDialog) {
                showPermissionDialog("麦克风、相机、文件读写权限未完全授予，会影响录制功能，请您去设置");
            }
        }
    }

    /**
     * At least two people are needed, three for recordType "2". The address request uses the
     * participant ids seen so far, then the screen capture prompt opens.
     */
    private void startRecord() {
        int personMin = 2;
        if (!recordType.equals("1")) {
            if (recordType.equals("2")) {
                personMin = 3;
            }
        }

        //如果不满足最小数量 自己手动提示
        if (mTRTCVideoLayout.getCuntNo() < personMin) {
            ToastUtil.showToast(mContext, "人员不齐不能开始录制");
            return;
        }

        mPresenter.getGps(contNo, roomId + "", userIds);//获取地址
        Log.e("chakan", String.valueOf(userIds));
        mProjectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        startActivityForResult(mProjectionManager.createScreenCaptureIntent(), RECORD_SCREEN);
    }

    /**
     * Stops the clock and local recording, sets the end time to start time plus duration, and two
     * seconds later checks the mp4. A missing file leads to the save-failed dialog; a file that
     * passes checkVideo goes on to the play check, otherwise it is reported as bad.
     */
    private void stopRecord() {
        tvRecordTimeRemoteRecord.stop();
        if (mCameraHelper != null) {
            mCameraHelper.stopRecordLocal();
        }
        // Duration is taken as seconds and turned into ms; e.g. a start of 10:00:00 and 65 s gives
        // an end of 10:01:05.
        long intervalMillis = Long.parseLong(CommonUtils.transFromTime(getRealTime(tvRecordTimeRemoteRecord))) * 1000;
        long endTime = TimeUtils.string2Millis(mStartRecordTime) + intervalMillis;
        mEndRecordTime = TimeUtils.millis2String(endTime);

        // The delay gives the recorder time to finish writing the file before its size and
        // existence are read.
        mHandler.postDelayed(() -> {
            String localPath = CommonUtils.getAppFileDir(mContext, "aiRecorder").getAbsolutePath()
                    + File.separator + "localRecordPath" + File.separator + mRecordNo;
            String mVideoPath = localPath + File.separator + mRecordNo + ".mp4";
            File file = new File(mVideoPath);
            fileSize = CommonUtils.getFileSize(new File(file.getAbsolutePath()));

            if (!file.exists()) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                mDialogUtil.oneMessageOneButtonDialog("视频保存失败，请重新录制", "确定", dialog -> {
                    dialog.dismiss();
                    finish();
                });
            } else {
                CommonUtils.checkVideo(file.getAbsolutePath(), new CommonUtils.VideoCallBack() {
                    @Override
                    public void success() {
                        checkVideoPlay(file.getAbsolutePath());
                    }

                    @Override
                    public void failed(String message) {
                        uploadBadVideoInfo();
                    }
                });
            }
        }, 2000);
    }

    /**
     * Set in checkVideoPlay and released in onDestroy.
     */
    StandardGSYVideoPlayer player = null;

    /**
     * Preparing the file in the player proves it can be played: on prepared, playback stops and
     * the video is saved; a play error or any exception reports the video as bad.
     */
    final void checkVideoPlay(String message) {
        try {
            String url = "file:/" + message;
            player = (StandardGSYVideoPlayer) findViewById(R.id.remote_checkVideo_player);
            GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
            gsyVideoOption.setIsTouchWiget(true)
                    .setRotateViewAuto(false)
                    .setLockLand(false)
                    .setAutoFullWithSize(false)
                    .setShowFullAnimation(false)
                    .setNeedLockFull(true)
                    .setUrl(url)
                    .setCacheWithPlay(false)
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            player.getGSYVideoManager().stop();
                            saveVideoInfo();
                            Log.d("qsc", "onPreparedwww");
                        }

                        @Override
                        public void onPlayError(String url, Object... objects) {
                            super.onPlayError(url, objects);
                            uploadBadVideoInfo();
                            Log.d("qsc", "playError");
                        }
                    }).build(player);

            player.startPlayLogic();
        } catch (Exception e) {
            Log.d("qsc", "jiaoyanException:" + e.getMessage());
            e.printStackTrace();
            uploadBadVideoInfo();
        }
    }

    /**
     * Reports the bad file with the contract number as busiNo, device brand, model and time, then
     * the dialog closes the page so the user records again.
     */
    public void uploadBadVideoInfo() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        UploadErrorVideoEntity uploadParam = new UploadErrorVideoEntity();
        uploadParam.setContNo("");
        uploadParam.setBusiNo(contNo);
        uploadParam.setSystem("android");
        uploadParam.setUserId("");
        uploadParam.setPhoneBrand(CommonUtils.getDeviceBrand());
        uploadParam.setPhoneModel(CommonUtils.getSystemModel());
        // 当前时间
        uploadParam.setCreateDate(StringUtil.getStringTime3(new Date()));
        mPresenter.uploadErrorVideoInfo(uploadParam);
        mDialogUtil.oneMessageOneButtonDialog("视频有错误，请重新录制", "确定", dialog -> {
            dialog.dismiss();
            finish();
        });
    }

    /**
     * Any point with result "N" fails the lot; a null list gives false, an empty one true, and
     * results other than "N" count as passed.
     */
    public boolean allPointPass() {
        boolean allPass = false;
        if (wordEntities != null) {
            for (NewLocalWordEntity localWordEntity : wordEntities) {
                if (localWordEntity.getPointAiCheckResult().equals("N")) {
                    return false;
                }
            }
            allPass = true;
        }

        return allPass;
    }

    /**
     * Size of the mp4 read in stopRecord and sent with recordFinish, also on retries.
     */
    private long fileSize;

    /**
     * Saves the video entry to the local database, then shows loading and reports recordFinish to
     * the server. An empty point list only shows a toast; any exception is caught, so nothing is
     * reported.
     */
    private void saveVideoInfo() {

        if (wordEntities == null || wordEntities.size() == 0) {
            Toast.makeText(mContext, "话术数据为空", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Length in seconds is end minus start; e.g. 10:00:00 to 10:01:05 gives "65".
            String timeLength = (Long.parseLong("" + TimeUtils.string2Millis(mEndRecordTime)) -
                    Long.parseLong("" + TimeUtils.string2Millis(mStartRecordTime))) / 1000 + "";
            String videoLocalPath = CommonUtils.getAppFileDir(mContext, "aiRecorder").getAbsolutePath()
                    + File.separator + "localRecordPath" + File.separator + mRecordNo + File.separator + mRecordNo + ".mp4";
            String videoName = mRecordNo;
            String videoType = "mp4";
            String cameraVersion = "cellPhoneCamera";
            // Starts with the first point's expected count, then adds each point's actual count;
            // e.g. expected "2" and actual "2" and "3" give "2,2,3".
            String personsOnScreen = wordEntities.get(0).getExpectPersonCount();
            for (int i = 0; i < wordEntities.size(); i++) {
                NewLocalWordEntity wordEntity = wordEntities.get(i);
                if (wordEntity != null) {
                    personsOnScreen += "," + wordEntity.getActualPersonCount();
                }
            }

            NewLocalVideoEntity newLocalVideoEntity = new NewLocalVideoEntity();
            newLocalVideoEntity.setRecordNo(mRecordNo);
            newLocalVideoEntity.setRecordType(recordType);
            newLocalVideoEntity.setSubRecordType(subRecordType);
            newLocalVideoEntity.setTimeLength(timeLength);
            newLocalVideoEntity.setVideoName(videoName);
            newLocalVideoEntity.setVideoType(videoType);
            newLocalVideoEntity.setVideoLocalPath(videoLocalPath);
            newLocalVideoEntity.setCameraVersion(cameraVersion);
            newLocalVideoEntity.setPersonsOnScreen(personsOnScreen);
            newLocalVideoEntity.setNewLocalWordEntityList(wordEntities);
            // Without AI checking the result is "N"; with it, "S" when every point passed and "L"
            // otherwise.
            if (!getCanAiCheck()) {
                newLocalVideoEntity.setAiCheckResult("N");
                newLocalVideoEntity.setAiCheckDesc("未检测");
            } else {
                if (allPointPass()) {
                    newLocalVideoEntity.setAiCheckResult("S");
                    newLocalVideoEntity.setAiCheckDesc("匹配成功");
                } else {
                    newLocalVideoEntity.setAiCheckResult("L");
                    newLocalVideoEntity.setAiCheckDesc("匹配失败");
                }
            }
            newLocalVideoEntity.setFaceVCheck("S");
            newLocalVideoEntity.setFaceVCheckDesc("");
            BaseApplication.getAppDatabase().getNewLocalVideoDao().insertOne(newLocalVideoEntity);
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            mPresenter.recordFinish(contNo, mRecordNo, recordType, subRecordType, mStartRecordTime, mEndRecordTime, String.valueOf(fileSize), mAddress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On confirm, stops local recording, deletes the video path and closes the page; cancel keeps
     * the session.
     */
    private void closePage() {
        if (null != closeDialog && closeDialog.isShowing()) {
            closeDialog.dismiss();
        }
        closeDialog = mDialogUtil.oneMessageTwoButtonDialog("确定放弃本次录制吗？", "确定", "取消", new DialogUtil.TwoButtonListener() {
            @Override
            public void onLeftClick() {
                if (mCameraHelper != null) {
                    mCameraHelper.stopRecordLocal();
                }
                String localPath = CommonUtils.getAppFileDir(mContext, "aiRecorder").getAbsolutePath()
                        + File.separator + "localRecordPath" + File.separator + mRecordNo + File.separator + mRecordNo + ".mp4";
                CommonUtils.deleteDirWihtFile(new File(localPath));
                closeDialog.dismiss();
                finish();
            }

            @Override
            public void onRightClick() {
                closeDialog.dismiss();
            }
        });
    }

    /**
     * @Description: 录制信息同步成功, 录制完成
     **/
    @Override
    public void onRecordFinishSuccess(@Nullable RecordFinishEntity recordFinishEntity) {
        // The server accepted the record: both earlier pages are closed, so the look-up page opens
        // with nothing of the flow behind it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        isSaved = true;

        ActivityUtils.finishActivity(NewContract.class);
        ActivityUtils.finishActivity(RemoteShareActivity.class);

        Intent intent = new Intent(this, LookUpActivity.class);
        intent.putExtra("nextButtonVisible", "true");
        startActivity(intent);
        finish();
    }

    /**
     * Lets the user leave or send recordFinish again with the same data; leaving keeps the local
     * video and database entry.
     */
    @Override
    public void onRecordFinisheFail() {
        mActionButton.setEnabled(true);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        isSaved = false;
        retryDialog = mDialogUtil.oneMessageTwoButtonDialog("视频 " + mRecordNo + " 同步服务器失败，是否重试？若选择“离开”，请记录视频流水号并联系管理员。", "离开", "重试",
                new DialogUtil.TwoButtonListener() {
                    @Override
                    public void onLeftClick() {
                        retryDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onRightClick() {
                        retryDialog.dismiss();
                        if (loadingDialog != null && !loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }
                        mPresenter.recordFinish(contNo, mRecordNo, recordType, subRecordType, mStartRecordTime, mEndRecordTime, String.valueOf(fileSize), mAddress);
                        Log.i("xzq定位", "saveVideoInfo: " + mAddress);
                    }
                });
    }


    /**
     * Server time replaces the local start time, and the watermark timer restarts, so end time and
     * length follow the server clock.
     */
    @Override
    public void onServerTimeSuccess(@Nullable TimeEntity timeEntity) {
        if (timeEntity != null && timeEntity.getData() != null) {
            String time = timeEntity.getData().getTime();
            if (!StringUtil.isEmpty(time)) {
                mStartRecordTime = time;
                startCountDate();//这里是服务器定准时的水印
            }
        }
    }

    @Override
    public void onServerTimeeFail() {

    }

    @Override
    public void onfileReadNotifyFail() {

    }

    @Override
    public void onfileReadNotifySuccess(@Nullable CommonEntity commonEntity) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(BaseMessageEvent baseMessageEvent) {
        // Event type 2 marks every file of the current point as read, passes the point and reports
        // the passed file ids. An empty id string skips the report. Type 1 shows the customer's file.
        if (baseMessageEvent.getType() == 2) {
            fileRead = true;
            rlScreenFile.setVisibility(View.GONE);
            mWordListLinearLayout.setVisibility(View.VISIBLE);
            isNeedLookFile();
            // The current point must have a file list here, since the loop does not check for
            // null.
            for (NewLocalWordEntity.FileOnScreenData fileOnScreenData: mCurrentEntity.getFileOnScreenList()) {
                fileOnScreenData.setCheckResult("Y");
            }
            mCurrentEntity.setPointAiCheckResult("Y");
            mCurrentEntity.setPointAiCheckResultDescription("阅读完成");
            String id = CommonUtils.getPassedFileId(mCurrentEntity.getFileOnScreenList());
            if (! StringUtil.isEmpty(id)) {
                mPresenter.postReadFile(id);
            }
        } else if (baseMessageEvent.getType() == 1) {
            // Event type 1 carries the address of the file the customer received; it is shown as
            // outframeUrl, as loadFileUrl does for that case.
            outframeUrl = baseMessageEvent.getData();
            wsType = 2;
            rlScreenFile.setVisibility(View.VISIBLE);
            loadFileUrl();
        }
    }

    /**
     * 参与混流的视频流
     **/
    static class TRTCVideoStream {
        /**
         * One entry of the cloud mix: a remote user id and a TRTC stream type.
         */
        public String userId;
        public int streamType;
    }

    public void speakStart() {

    }

    /**
     * Called when reading ends; recognition runs only if the page is still alive and AI checking
     * is on.
     */
    public void speakDone() {
        if (!CommonUtils.isActivityDestroy(RemoteRecord.this)) {
            if (getCanAiCheck()) {
                    normalRecognize();
            }
        }
    }

    public void speakError() {

    }

    /**
     * Turns TRTC SDK events into changes on the page through a SoftReference. Callbacks that read
     * the page skip their work when it is gone, except onError and onUserVoiceVolume.
     */
    private static class TRTCCloudListenerImpl extends TRTCCloudListener {
        private SoftReference<RemoteRecord> mWefActivity;

        public TRTCCloudListenerImpl(RemoteRecord remoteRecord) {
            super();
            mWefActivity = new SoftReference<>(remoteRecord);
        }

        /**
         * A result of 0 or more is the join time in ms: the entry time is stored and the mix set
         * up. A negative result leaves the room.
         */
        @Override
        public void onEnterRoom(long result) {
            try {
                LogUtils.i("onEnterRoom: elapsed = " + result);
                RemoteRecord activity = mWefActivity.get();
                if (activity != null) {
                    if (result >= 0) {
                        activity.enterRoomTime = TimeUtils.getNowMills();
                        Toast.makeText(activity, "加入房间成功，耗时 " + result + " 毫秒", Toast.LENGTH_SHORT).show();
                        activity.updateCloudMixtureParams();
                    } else {
                        Toast.makeText(activity, "加入房间失败", Toast.LENGTH_SHORT).show();
                        activity.exitRoom();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onExitRoom(int reason) {
            super.onExitRoom(reason);
        }

        /**
         * Any SDK error shows the message, leaves the room and closes the page.
         */
        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            LogUtils.i("onError: errCode = " + errCode + " errMsg = " + errMsg);
            RemoteRecord activity = mWefActivity.get();
            Toast.makeText(activity, "onError: " + errMsg + "[" + errCode + "]", Toast.LENGTH_SHORT).show();
            activity.exitRoom();
            activity.finish();
        }

        @Override
        public void onUserEnter(String userId) {
            LogUtils.i("onUserEnter: userId = " + userId);
        }

        /**
         * Removes the user from the lists and views, clears the other-room state if it was that
         * user, updates the address labels for the remaining count, rebuilds the mix, and builds
         * the dialog that ends the session, since any exit interrupts recording.
         */
        @Override
        public void onUserExit(String userId, int reason) {
            LogUtils.i("onUserExit: userId = " + userId + " reason = " + reason);
            RemoteRecord activity = mWefActivity.get();
            if (activity != null) {
                if (activity.containsUserId(userId)) {
                    activity.deleteUserId(userId);
                }
                activity.mTRTCCloud.stopRemoteView(userId);
                activity.mTRTCCloud.stopRemoteSubStreamView(userId);
                activity.mTRTCVideoLayout.recyclerCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
                activity.mTRTCVideoLayout.recyclerCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
                if (userId.equals(activity.mConnectingUserId)) {
                    activity.mConnectingUserId = "";
                    activity.mConnectingRoomId = "";
                    activity.mIsConnectingOtherRoom = false;
                }

                int count = activity.mTRTCVideoLayout.getCuntNo();
                if (count == 2) {
                    if (userEntities != null) {
                        activity.tvAddressFirstRemoteRecord.setVisibility(View.VISIBLE);
                        activity.tvAddressLastRemoteRecord.setVisibility(View.GONE);
                        for (int i = 0; i < userEntities.size(); i++) {
                            AddressEntity.DataBean dataBean = userEntities.get(i);
                            if (dataBean == null) {
                                continue;
                            }
                            // With two left, the first label shows an address entry whose user id
                            // differs from the one that left.
                            if (!(dataBean.getUserId().equals(userId))) {
                                activity.tvAddressFirstRemoteRecord.setText(dataBean.getLocation());
                                break;
                            }
                        }
                    }
                }else if (count == 1) {
                    activity.tvAddressFirstRemoteRecord.setVisibility(View.GONE);
                    activity.tvAddressLastRemoteRecord.setVisibility(View.GONE);
                }
                activity.updateCloudMixtureParams();
                new DialogUtil(activity).oneMessageOneButtonDialog("中途退出房间，录制中断，请重新录制", "确定", dialog -> {
                    dialog.dismiss();
                    activity.finish();
                });
            }
        }

        /**
         * When the room is already full for the record type (two for "1", three for "2"), the
         * event is ignored entirely. Otherwise it records the user id, renders or stops the big
         * stream, updates the mix list and mix, and fills the address labels for the count read
         * before this change.
         */
        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            RemoteRecord activity = mWefActivity.get();

            if (activity != null) {
                int count = activity.mTRTCVideoLayout.getCuntNo();
                if ((count >= 2 && activity.recordType.equals("1")) || (count >= 3 && activity.recordType.equals("2"))) {
                    return;
                }
                LogUtils.i("onUserVideoAvailable: userId = " + userId + " available = " + available);

                TRTCVideoStream videoStream = new TRTCVideoStream();
                videoStream.userId = userId;
                videoStream.streamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG;

                if (!activity.containsUserId(userId)) {
                    activity.userIds.add(userId);
                }

                activity.startSDKRender(userId, available, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
                if (available) {
                    if (!activity.isContainVideoStream(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG)) {
                        activity.mTRTCVideoStreams.add(videoStream);
                        LogUtils.i("addVideoStream " + videoStream.userId + ", stream " + videoStream.streamType +
                                ", size " + activity.mTRTCVideoStreams.size());
                    } else {
                        LogUtils.i("onUserVideoAvailable: already contains video");
                    }
                } else {
                    activity.removeVideoStream(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
                }

                activity.updateCloudMixtureParams();
                activity.mTRTCVideoLayout.updateVideoStatus(userId, available);
                if (count == 2) {
                    if (userEntities != null) {
                        activity.tvAddressFirstRemoteRecord.setVisibility(View.VISIBLE);
                        activity.tvAddressLastRemoteRecord.setVisibility(View.GONE);
                        for (int i = 0; i < userEntities.size(); i++) {
                            AddressEntity.DataBean dataBean = userEntities.get(i);
                            if (dataBean == null) {
                                continue;
                            }
                            // With two present, the first label shows the address entry matching
                            // the user whose video changed.
                            if (dataBean.getUserId().equals(userId)) {
                                activity.tvAddressFirstRemoteRecord.setText(dataBean.getLocation());
                                break;
                            }
                        }
                    }
                }else if (count == 3) {
                    activity.tvAddressFirstRemoteRecord.setVisibility(View.VISIBLE);
                    activity.tvAddressLastRemoteRecord.setVisibility(View.VISIBLE);
                    if (userEntities != null) {
                        for (int i = 0; i < userEntities.size(); i++) {
                            AddressEntity.DataBean param = userEntities.get(i);
                            if (param != null && !StringUtil.isEmpty(param.getRole())) {
                                if (param.getRole().equals("2")) {
                                    activity.tvAddressFirstRemoteRecord.setText(param.getLocation());
                                } else if (param.getRole().equals("3")) {
                                    activity.tvAddressLastRemoteRecord.setText(param.getLocation());
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Sub streams are rendered and mixed like big ones, but with no count limit and without
         * adding to userIds.
         */
        @Override
        public void onUserSubStreamAvailable(String userId, boolean available) {
            LogUtils.i("onUserSubStreamAvailable: userId = " + userId + " available = " + available);
            TRTCVideoStream videoStream = new TRTCVideoStream();
            videoStream.userId = userId;
            videoStream.streamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB;
            RemoteRecord activity = mWefActivity.get();
            if (activity != null) {
                activity.startSDKRender(userId, available, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
                if (available) {
                    if (!activity.isContainVideoStream(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB)) {
                        activity.mTRTCVideoStreams.add(videoStream);
                        LogUtils.i("addVideoStream " + videoStream.userId + ", stream " + videoStream.streamType
                                + ", size " + activity.mTRTCVideoStreams.size());
                    }
                } else {
                    activity.removeVideoStream(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
                }
                activity.updateCloudMixtureParams();
            }
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            LogUtils.i("onUserAudioAvailable: userId = " + userId + " available = " + available);
        }

        /**
         * 本地或远端视频首帧画面渲染时的回调
         *
         * @param userId
         * @param streamType
         * @param width
         * @param height
         */
        @Override
        public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
            LogUtils.i("onFirstVideoFrame: userId = " + userId + " streamType = " + streamType
                    + " width = " + width + " height = " + height);
        }

        /**
         * Forwards each user's volume to the layout for its volume display.
         */
        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
            for (int i = 0; i < userVolumes.size(); i++) {
                mWefActivity.get().mTRTCVideoLayout.updateAudioVolume(userVolumes.get(i).userId, userVolumes.get(i).volume);
            }
        }

        @Override
        public void onConnectOtherRoom(String userId, int err, String errMsg) {
            RemoteRecord activity = mWefActivity.get();
            if (activity != null) {
                if (err == 0) {
                    Toast.makeText(activity.getApplicationContext(), "跨房连麦成功", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity.getApplicationContext(), "跨房连麦失败", Toast.LENGTH_LONG).show();
                }
            }
        }

        @Override
        public void onDisConnectOtherRoom(int err, String errMsg) {

        }

        /**
         * Passes the local quality and then each remote quality to the matching view.
         */
        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
            // 1. 更新本地view
            RemoteRecord activity = mWefActivity.get();
            if (activity != null) {
                activity.mTRTCVideoLayout.updateNetworkQuality(trtcQuality.userId, trtcQuality.quality);

                // 2. 更新远端view
                for (TRTCCloudDef.TRTCQuality quality : arrayList) {
                    activity.mTRTCVideoLayout.updateNetworkQuality(quality.userId, quality.quality);
                }
            }
        }

        @Override
        public void onStatistics(TRTCStatistics statistics) {

        }
    }

    /**
     * Point id with its start and end times in seconds, as playWords records them.
     */
    static class WordNodeInfo {
        private String pointId;
        private int pointStartTime;
        private int pointEndTime;

        public WordNodeInfo(String pointId) {
            this.pointId = pointId;
        }

        public String getPointId() {
            return pointId;
        }

        public void setPointStartTime(int pointStartTime) {
            this.pointStartTime = pointStartTime;
        }

        public void setPointEndTime(int pointEndTime) {
            this.pointEndTime = pointEndTime;
        }

        public int getPointStartTime() {
            return pointStartTime;
        }

        public int getPointEndTime() {
            return pointEndTime;
        }
    }


    /**
     * Only connectivity changes are acted on: a connected and usable network does nothing, while
     * any other reported state builds the dialog that closes the page. The Wi-Fi actions also
     * registered are ignored here.
     */
    public class NetBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                NetworkInfo netInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                if (netInfo != null) {
                    if (NetworkInfo.State.CONNECTED == netInfo.getState() && netInfo.isAvailable()) {
                        if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            //wifi
                        } else {
                            if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                                //移动数据
                            }
                        }
                    } else {
                        // 无网络
                        new DialogUtil(mContext).oneMessageOneButtonDialog("网络连接不可用，请检查网络，重新录制", "确定", dialog -> {
                            dialog.dismiss();
                            finish();
                        });
                    }
                }

            }
        }
    }

    /**
     * Set while a file read or sign state query is pending; nextStep refuses to move until a
     * result, failure or empty query clears it.
     */
    private boolean isQueryRunning = false;
    /**
     * Record number from the first point; it names the local video folder and file and is sent to
     * the server.
     */
    private String mRecordNo;

    /**
     * Joins the current point's file ids with commas, skipping null entries, e.g. "a" and "b" give
     * "a,b". No ids clear the flag and stop; otherwise it queries for types "8" and "10" while the
     * page is alive.
     */
    private void queryFileOver() {
        String fileIds = "";
        if (mCurrentEntity.getFileOnScreenList() != null && mCurrentEntity.getFileOnScreenList().size() > 0) {
            for (int i = 0; i < mCurrentEntity.getFileOnScreenList().size(); i++) {
                NewLocalWordEntity.FileOnScreenData data = mCurrentEntity.getFileOnScreenList().get(i);
                if (data != null) {
                    if (StringUtil.isEmpty(fileIds)) {
                        fileIds = data.getFileId();
                    } else {
                        fileIds += "," + data.getFileId();
                    }
                }
            }
        }

        if (StringUtil.isEmpty(fileIds)) {
            isQueryRunning = false;
            return;
        }
        if (mCurrentEntity.getCheckType() != null
                && (TextUtils.equals("8", mCurrentEntity.getCheckType())
                || TextUtils.equals("10", mCurrentEntity.getCheckType()))) {
            if (!isDestroyed()) {
                isQueryRunning = true;
                mPresenter.queryFileOver(fileIds);
            }
        }
    }

    /**
     * Queries sign state for type "9" with the first sign entry's id, only while the page is alive
     * and the id is not empty.
     */
    private void querySign() {
        String signId;
        if (mCurrentEntity.getCheckType() != null
                && TextUtils.equals("9", mCurrentEntity.getCheckType())) {
            if (!isDestroyed()) {
                signId = mCurrentEntity.getSignAirList().get(0).getSignId();
                if (!StringUtil.isEmpty(signId)) {
                    isQueryRunning = true;
                    mPresenter.getSignState(signId);
                }
            }
        }
    }

    /***
     *  查询签名状态
     */
    @Override
    public void ongetSignStateSuccess(@Nullable SignStateEntity signStateEntity) {
        // Code 3 ends the query with the server message. Code 0 reads isSign: "0" is signed, "1"
        // is not, and "" polls again after one second. Any other code ends the query with a toast.
        if (signStateEntity.getCode() == 3) {
            isQueryRunning = false;
            sendToWXSingEnd();
            ToastUtil.showShort(this, signStateEntity.getMessage());
        } else if (signStateEntity.getCode() == 0) {
            if (signStateEntity != null && signStateEntity.getData() != null
                    && signStateEntity.getData().getIsSign().equals("0")) {
                isQueryRunning = false;
                sendToWXSingEnd();
                showSignResultDialog(signStateEntity.getData().getErrorInfo(), "Y");
            } else if (signStateEntity != null && signStateEntity.getData() != null
                    && signStateEntity.getData().getIsSign().equals("1")) {
                isQueryRunning = false;
                sendToWXSingEnd();
                showSignResultDialog(signStateEntity.getData().getErrorInfo(), "N");
            } else if (signStateEntity != null && signStateEntity.getData() != null
                    && signStateEntity.getData().getIsSign().equals("")) {
                mHandler.postDelayed(() -> querySign(), 1000);
            }
        } else {
            isQueryRunning = false;
            ToastUtil.showShort(this, signStateEntity.getMessage());
        }

    }

    /**
     * 查询签名状态失败
     */
    @Override
    public void ongetSignStateFail() {
        // A failed sign query shows the fail dialog, and its button still calls nextStep with the
        // point marked "N".
        isQueryRunning = false;
        showSignResultDialog("签名查询失败", "N");
    }

    /**
     * isRead "0" means the files were read. An empty or other value polls again after one second;
     * missing data ends the query with a toast.
     */
    @Override
    public void onQueryFileSuccess(@Nullable CheckFileEntity checkFileEntity) {
        if (checkFileEntity != null && checkFileEntity.getData() != null) {
            if (StringUtil.isEmpty(checkFileEntity.getData().getIsRead())) {
                mHandler.postDelayed(() -> queryFileOver(), 1000);
            } else if (checkFileEntity.getData().getIsRead().equals("0")) {
                isQueryRunning = false;
                showSignResultDialog("文件阅读完成", "Y");
            } else {
                mHandler.postDelayed(() -> queryFileOver(), 1000);
            }
        } else {
            isQueryRunning = false;
            ToastUtil.showShort(mContext, "返回数据有误");
        }
    }

    /**
     * A failed read query marks the point failed through the dialog and lets the flow go on.
     */
    @Override
    public void onQueryFileFail() {
        isQueryRunning = false;
        showSignResultDialog("文件阅读失败", "N");
    }

    /**
     * When its button is pressed, the point gets "Y" or "N" from result and nextStep runs; callers
     * clear isQueryRunning first so that step is not refused.
     */
    public void showSignResultDialog(String msg, String result) {
        mDialogUtil.oneMessageOneButtonDialogLand(msg, "下一步", new DialogUtil.OneButtonClickListener() {
            @Override
            public void onCancelClick(Dialog dialog) {
                dialog.dismiss();
                if (result.equals("Y")) {
                    mCurrentEntity.setPointAiCheckResult("Y");
                    mCurrentEntity.setPointAiCheckResultDescription("查询成功");
                } else {
                    mCurrentEntity.setPointAiCheckResult("N");
                    mCurrentEntity.setPointAiCheckResultDescription("查询失败");
                }
                nextStep();
            }
        });
    }

    /**
     * True only when the broadcast flag is "Y" and the speed is not "-1".
     */
    private boolean getCanSpeak() {
        if (mBroadCaseFlag.equals("Y") && !mSpeed.equals("-1")) {
            return true;
        }
        return false;
    }

    /**
     * AI checking also needs reading, since recognition starts only after a point has been read.
     */
    private boolean getCanAiCheck() {
        if (mAiCheckFlag.equals("Y") && getCanSpeak()) {
            return true;
        }
        return false;
    }

    //是否查看文件
    private void isNeedLookFile() {
        // The look-file button shows only for check types "8", "9" and "10"; with no current point
        // it is left as it is.
        if (mCurrentEntity == null) {
            return;
        }
        if (!(mCurrentEntity.getCheckType().equals("8")) && !(mCurrentEntity.getCheckType().equals("9"))
                && !(mCurrentEntity.getCheckType().equals("10"))) {
            btnLookFile.setVisibility(View.GONE);
        } else {
            btnLookFile.setVisibility(View.VISIBLE);
        }
    }

}
