package com.sylarix.er.a.kunlun.business.home.record.localrecord;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.encoding.EncodingHandler;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.sylarix.APIContext;
import com.sylarix.common.ResultBean;
import com.sylarix.common.ResultCallBack;
import com.sylarix.er.a.kunlun.BaseApplication;
import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.base.BaseActivity;
import com.sylarix.er.a.kunlun.base.CommonEntity;
import com.sylarix.er.a.kunlun.business.home.lookup.LookUpActivity;
import com.sylarix.er.a.kunlun.business.home.newcontract.NewContract;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.NewContractTalkListEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.NewLocalVideoEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.NewLocalWordEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.RecordFinishEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.ScanResultBean;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.SignPicEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.SignStateEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.TimeEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.UploadErrorVideoEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.WarmTipsEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.helper.LocalRecordCameraHelper;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.helper.LocalRecordSpeakHelper;
import com.sylarix.er.a.kunlun.global.Constant;
import com.sylarix.er.a.kunlun.utils.AnimationUtil;
import com.sylarix.er.a.kunlun.utils.CommonUtils;
import com.sylarix.er.a.kunlun.utils.DialogUtil;
import com.sylarix.er.a.kunlun.utils.ImgBase64Converter;
import com.sylarix.er.a.kunlun.utils.LocateUtil;
import com.sylarix.er.a.kunlun.utils.NetWorkUtils;
import com.sylarix.er.a.kunlun.utils.PermissionUtil;
import com.sylarix.er.a.kunlun.utils.StringUtil;
import com.sylarix.er.a.kunlun.utils.ToastUtil;
import com.sylarix.er.a.kunlun.utils.TransformationUtils;
import com.sylarix.er.a.kunlun.widget.ScrollWebView;
import com.sylarix.filter.AVRecogniseManager;
import com.sylarix.recorder.MuxerMediaRecorder;
import com.sylarix.recorder.thread.MediaMuxerThread;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.LoaderCallbackInterface;
import org.opencv.android.OpenCVLoader;

/**
 * Acts as the view of its presenter: requests made through mPresenter come back on the on...
 * callbacks further down. As the SurfaceHolder callback it starts the camera once the preview
 * surface exists.
 */
public class NewLocalRecord extends BaseActivity<NewLocalRecordPresenter, NewLocalRecordModel> implements NewLocalRecordView, SurfaceHolder.Callback {
    private static final String TAG = "NewLocalRecord";
    @BindView(R.id.sv_newLocalRecord)
    SurfaceView svNewLocalRecord;
    @BindView(R.id.ll_talkVisible_newLocalRecord)
    LinearLayout llTalkVisibleNewLocalRecord;
    @BindView(R.id.tv_talkVisible_newLocalRecord)
    TextView tvTalkVisibleNewLocalRecord;
    @BindView(R.id.fl_talkList_newLocalRecord)
    FrameLayout flTalkListNewLocalRecord;
    @BindView(R.id.rl_realSize)
    RelativeLayout rlRealSize;
    @BindView(R.id.ll_talkList_newLocalRecord)
    LinearLayout llTalkListNewLocalRecord;
    @BindView(R.id.iv_close_newLocalRecord)
    ImageView ivCloseNewLocalRecord;
    @BindView(R.id.iv_switchCamera_newLocalRecord)
    ImageView ivSwitchCameraNewLocalRecord;
    @BindView(R.id.tv_waterTime_newLocalRecord)
    TextView tvWaterTime;
    @BindView(R.id.tv_talkTitle_newLocalRecord)
    TextView tvTalkTitleNewLocalRecord;
    @BindView(R.id.tv_talkContent_newLocalRecord)
    TextView tvTalkContentNewLocalRecord;
    @BindView(R.id.tv_recordTime_newLocalRecord)
    Chronometer tvRecordTimeNewLocalRecord;
    @BindView(R.id.btn_over_newLocalRecord)
    Button btnOverNewLocalRecord;
    @BindView(R.id.btn_nextStep_newLocalRecord)
    Button btnNextStepNewLocalRecord;
    @BindView(R.id.btn_reform_newLocalRecord)
    Button btnReformNewLocalRecord;
    @BindView(R.id.btn_reformCurrent_newLocalRecord)
    Button btnReformCurrentNewLocalRecord;
    @BindView(R.id.tv_address_newLocalRecord)
    TextView tvAddressNewLocalRecord;
    @BindView(R.id.rv_talkResult_newLocalRecord)
    RecyclerView rvTalkResultNewLocalRecord;
    @BindView(R.id.btn_startRecord_newLocalRecord)
    LinearLayout btnStartRecordNewLocalRecord;
    @BindView(R.id.ll_checkResult_newLocalRecord)
    LinearLayout llCheckResultNewLocalRecord;
    @BindView(R.id.tv_countdown_newLocalRecord)
    TextView tvCountDownNewLocalRecord;
    @BindView(R.id.tv_countdown_newLocalRecord2)
    TextView tvCountDownNewLocalRecord2;
    @BindView(R.id.tv_countdown_newLocalRecords)
    TextView tvCountDownNewLocalRecords;
    @BindView(R.id.tv_recordTimes_newLocalRecord)
    TextView tvRecordTimesNewLocalRecord;
    @BindView(R.id.ll_notice_newLocalRecord)
    LinearLayout llNoticeNewLocalRecord;
    @BindView(R.id.tv_screenTips_newLocalRecord)
    TextView tvScreenTipsNewLocalRecord;
    @BindView(R.id.iv_ocr_newLocalRecord)
    ImageView ivOcrNewLocalRecord;
    @BindView(R.id.iv_authFaceLeft_newLocalRecord)
    ImageView ivAuthFaceLeftNewLocalRecord;
    @BindView(R.id.iv_authFaceRight_newLocalRecord)
    ImageView ivAuthFaceRightNewLocalRecord;
    @BindView(R.id.ll_authFaceParent_newLocalRecord)
    LinearLayout llAuthFaceParentNewLocalRecord;
    @BindView(R.id.ll_newLocalRecord)
    LinearLayout llNewLocalRecord;
    @BindView(R.id.ll_smallLocalRecord)
    LinearLayout llSmallLocalRecord;
    @BindView(R.id.tv_talkTitleSmall_newLocalRecord)
    TextView tvTalkTitleSmallNewLocalRecord;
    @BindView(R.id.tv_talkContentSmall_newLocalRecord)
    TextView tvTalkContentSmallNewLocalRecord;
    @BindView(R.id.btn_nextStepSmall_newLocalRecord)
    Button btnNextStepSmallNewLocalRecord;
    @BindView(R.id.iv_sign_samll_NewlocalRecord)
    ImageView ivSignSmallNewLocalRecord;
    @BindView(R.id.iv_talkSign_newLocalRecord)
    ImageView ivTalkSignNewLocalRecord;
    @BindView(R.id.btn_read_smallLocalRecord)
    Button btnReadSmallNewLocalRecord;
    @BindView(R.id.ll_webView_NewLocalRecord)
    LinearLayout llWebViewNewLocalRecord;
    @BindView(R.id.btn_retry_smallLocalRecord)
    Button btnRetrySmallNewLocalRecord;
    @BindView(R.id.wv_risk_NewLocalRecord)
    WebView wvRiskNewLocalRecord;
    @BindView(R.id.ll_warmTips)
    LinearLayout llWarmTips;
    /**
     * Taken from the camera helper in initData. Every check calls through it, and faceRecognize
     * and normalRecognize start nothing while it is null.
     */
    private AVRecogniseManager mRecognizeManager;
    private Dialog recognizeSuccessDialog, recognizeFailDialog;
    /**
     * Script points in spoken order, built from the talkList extra. Each entity collects its own
     * check results, attempt counts, times and person counts, and the whole list is stored with
     * the video in saveVideoInfo.
     */
    private List<NewLocalWordEntity> mTalkList;
    private LocalRecordSpeakHelper mLocalRecordSpeakHelperXF;
    private LocalTalkResultAdapter adapter;
    private DialogUtil mDialogUtil;
    private LocateUtil mLocateUtil;
    private MediaProjectionManager mProjectionManager;
    private LocalRecordCameraHelper mCameraHelper;
    /**
     * Requested when the preview surface is created on API 23 and above; the camera starts only
     * after this request succeeds.
     */
    private String[] permissions_mic = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private AnimationUtil mAnimationUtil;
    /**
     * Request code that pairs startRecord's screen-capture intent with its answer in
     * onActivityResult.
     */
    private static final int RECORD_SCREEN = 8888;
    /**
     * True while the script panel is hidden; the talk-visible toggle picks the state to show from
     * it and then flips it.
     */
    private boolean mIsFullScreen = false;
    /**
     * Set when the ID-card step runs for check type 11 and cleared for type 12, so
     * onAuthIDCardFail retries with the same card type.
     */
    private boolean isIDCard = false;
    private String mBroadCaseFlag = "N";//是否播报
    private String mRecordNo = "";//视频流水号
    private String mAiCheckFlag = "N";//是否AI质检
    private String mIsReform = "N";//是否允许重播
    /**
     * Comes from the speed extra. "0" turns speech off and with it every AI check, and makes the
     * last point stop the recording at once instead of showing the result list.
     */
    private String mSpeed;//播报速度
    private String mFrom;
    /**
     * Index into mTalkList of the point on screen. It starts at -1, so the first next-unpassed
     * search begins at the start of the list.
     */
    private int mCurrentIndex = -1;
    /**
     * Position inside the current point's file, title or QR list. The read button moves it
     * forward; speakTalkContent sets it to 0 for type 8 and normalRecognize sets it to 0 for types
     * 3 and 7.
     */
    private int mCheckIndex = 0;
    /**
     * True while the face-count check runs during speech; the step and replay buttons refuse taps
     * while it is set.
     */
    private boolean isFaceRecognizing = false;
    /**
     * True while a check that follows speech is running, and for the short moment before the first
     * point starts; it blocks the same buttons.
     */
    private boolean isNormalRecognizing = false;
    /**
     * Set only after the server confirms the recording, so the close button then leaves without
     * the discard prompt.
     */
    private boolean isSaved = false;
    /**
     * Start time in StringUtil's format, first from the device clock and then from the server if
     * it answers. saveVideoInfo and checkVideoPlay parse it with TimeUtils, so both sources must
     * use one format.
     */
    private String mStartRecordTime = "";
    private String mEndRecordTime = "";
    /**
     * Size of the saved mp4, measured in stopRecord and sent with every recordFinish request,
     * retries included.
     */
    private long fileSize;
    /**
     * Main-thread handler for every delayed step on this screen and the receiver of the speech
     * helper's start, done and error messages.
     */
    private final MyHandler mHandler = new MyHandler(this);
    /**
     * Static, so the last located address outlives this screen; it feeds the watermark and the
     * recordFinish request.
     */
    private static String mAddress = "";
    Dialog loadingDialog;
    String mBusiNo = "";
    private Dialog dialog_recognize;
    private String mRecordType = "";
    private String mSubRecordType = "";
    private String mTrialFlag;
    private Dialog closeDialog;
    private Dialog mPermissionDialog;
    private Dialog retryDialog, readFileDialog;
    /**
     * Set by any load or SSL error for the current file and cleared by loadFileUrl; while set, the
     * file cannot be marked as read.
     */
    private boolean isWebViewloadError = false;
    /**
     * Set when the current file page finishes loading; the scroll listener ignores reaching the
     * bottom until then.
     */
    private boolean isWebViewloadFinish = false;
    /**
     * Whether the face step of the current point passed. The ID-card callbacks use it to decide
     * the point's result, and type 12 sets it true because it has no face step.
     */
    private boolean authFaceSuccess = false;
    /**
     * True while the signature state is being polled; nextStep refuses to move on until the poll
     * ends.
     */
    private boolean isQueryRunning = false;
    /**
     * Full display size from getScreenSize, used as the large size when the preview shrinks or
     * grows back.
     */
    int mRealSizeWidth;
    int mRealSizeHeight;
    /**
     * Shared by the start-up permission request and the type-12 camera request, so both answers go
     * through onRequestPermissionsResult.
     */
    private static final int RCODE_MIC = 222;
    /**
     * Set in onStop. Once the screen has been left, onResume treats the recording as broken and
     * closes the screen.
     */
    private boolean jumpToOtherApp = false;
    /**
     * Log of preview switches with one entry per spoken point, sent inside the damage report.
     */
    private String useCameraList = "";
    /**
     * Check type of the point last handled by normalRecognize; onAuthFaceFail retries the face
     * step with it.
     */
    private String checkType;
    /**
     * The point being spoken or checked; set by speakTalkContent and read by every check and
     * callback.
     */
    NewLocalWordEntity mCurrentEntity;
    private NewContractTalkListEntity mOriginTalkList;
    /**
     * OpenCV loader callback: a SUCCESS status needs no action here, and any other status goes to
     * the base class.
     */
    private BaseLoaderCallback mLoaderCallback = new BaseLoaderCallback(mContext) {
        @Override
        public void onManagerConnected(int status) {
            switch (status) {
                case LoaderCallbackInterface
                        .SUCCESS:
                    break;
                default:
                    super.onManagerConnected(status);
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //保持常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Lets the muxer write again. If the user comes back after leaving the screen, the recording
     * is treated as broken and the dialog's only button closes the screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MediaMuxerThread.setRecord(true);
        if (jumpToOtherApp) {
            DialogUtil dialogUtil = new DialogUtil(this);
            dialogUtil.oneMessageOneButtonDialog("该视频录制过程已经中断，请重新录制！", "确定", dialog -> {
                dialog.dismiss();
                finish();
            }).show();
        }
    }

    /**
     * Pauses muxer writing and releases speech whenever the screen is hidden; the flag makes the
     * next onResume end the session.
     */
    @Override
    protected void onStop() {
        super.onStop();
        MediaMuxerThread.setRecord(false);
        mLocalRecordSpeakHelperXF.release();
        jumpToOtherApp = true;
    }

    /**
     * Uses the bundled OpenCV libraries when they load in-process and falls back to the async
     * loader otherwise; both paths end in mLoaderCallback.
     */
    @Override
    public void initView() {
        //加载Opencv资源
        if (!OpenCVLoader.initDebug()) {
            OpenCVLoader.initAsync("3.4.6", mContext, mLoaderCallback);
        } else {
            mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS);
        }
    }

    /**
     * Page viewer for type-8 file reading. loadFileUrl destroys and replaces it for every file, so
     * it is null until the first file loads.
     */
    private ScrollWebView wvSmallNewLocalRecord;

    /**
     * Attaches progress, page and scroll callbacks to the current viewer instance. loadFileUrl
     * must call it after each new viewer is made, because the listeners belong to that one
     * instance.
     */
    private void setWebView() {
        wvSmallNewLocalRecord.setWebSetting(wvSmallNewLocalRecord);
        wvSmallNewLocalRecord.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At full progress a clean load hides the retry button; after a failed load the
                // button stays.
                if (newProgress == 100) {
                    Log.d(TAG, "onProgressChanged: webView---100%");
                    if (!isWebViewloadError) {
                        if (btnRetrySmallNewLocalRecord.getVisibility() == View.VISIBLE) {
                            btnRetrySmallNewLocalRecord.setVisibility(View.GONE);
                        }
                    }
                }
                Log.d("qaz", newProgress + "");

            }
        });
        wvSmallNewLocalRecord.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d("qaz", "started");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                wvSmallNewLocalRecord.clearHistory();
                Log.d("qaz", "finished");
                isWebViewloadFinish = true;
                float webViewContentHeight = wvSmallNewLocalRecord.getContentHeight() * wvSmallNewLocalRecord.getScale();//获取WebView加载的HTML页面在手机上布局内容的高度
                // Pages shorter than 800 px need no scrolling, so they count as read as soon as
                // they finish; for example 500 content units at scale 1.5 give 750 px. Without
                // this a short page could never pass the scroll-to-bottom test below.
                if (webViewContentHeight < 800) {
                    btnReadSmallNewLocalRecord.setVisibility(View.VISIBLE);
                    if (mCurrentEntity.getFileOnScreenList() == null) {
                        return;
                    }
                    if (mCurrentEntity.getFileOnScreenList().get(mCheckIndex) == null) {
                        return;
                    }
                    if (isWebViewloadError) {
                        return;
                    }
                    mCurrentEntity.getFileOnScreenList().get(mCheckIndex).setCheckResult("Y");

                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // A failed load shows both buttons, so the user can reload this file or move past
                // it with the read button.
                super.onReceivedError(view, request, error);
                Log.d("qaz", "error111");
                isWebViewloadError = true;
                btnReadSmallNewLocalRecord.setVisibility(View.VISIBLE);
                btnRetrySmallNewLocalRecord.setVisibility(View.VISIBLE);

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The request is cancelled, so a page with a certificate error is not shown and is
                // handled like any other load error.
                if (Build.VERSION.SDK_INT >= 21) {
                    wvSmallNewLocalRecord.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                }
                handler.cancel();
                Log.d("qaz", "error222");
                isWebViewloadError = true;
                btnReadSmallNewLocalRecord.setVisibility(View.VISIBLE);
                btnRetrySmallNewLocalRecord.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open inside the same viewer rather than in another app.
                view.loadUrl(url);
                return true;
            }
        });
        // Counts a file as read once the view is within 50 px of the end; example: content 3,000
        // px, view 1,200 px and scrollY 1,760 px give 2,960 px shown and 40 px left, which passes.
        wvSmallNewLocalRecord.setOnCustomScroolChangeListener(new ScrollWebView.ScrollInterface() {
            @Override
            public void onSChanged(int l, int t, int oldl, int oldt) {
                //WebView的总高度
                float webViewContentHeight = wvSmallNewLocalRecord.getContentHeight() * wvSmallNewLocalRecord.getScale();
                //WebView的现高度
                float webViewCurrentHeight = wvSmallNewLocalRecord.getHeight() + wvSmallNewLocalRecord.getScrollY();
                Log.d("rrr", "webViewContentHeight=" + webViewContentHeight);
                Log.d("rrr", "webViewCurrentHeight=" + webViewCurrentHeight);
                if ((webViewContentHeight - webViewCurrentHeight) <= 50) {
                    Log.d("rrr", "滑动到了底部");
                    btnReadSmallNewLocalRecord.setVisibility(View.VISIBLE);
                    // Before the page finishes or after an error the read button still appears,
                    // but the file stays unread.
                    if (!isWebViewloadFinish) {
                        return;
                    }
                    if (isWebViewloadError) {
                        return;
                    }
                    if (mCurrentEntity.getFileOnScreenList() == null) {
                        return;
                    }
                    if (mCurrentEntity.getFileOnScreenList().get(mCheckIndex) == null) {
                        return;
                    }

                    mCurrentEntity.getFileOnScreenList().get(mCheckIndex).setCheckResult("Y");

                }

            }
        });
    }

    /**
     * Prepares one session. Static recorder flags in MediaMuxerThread, APIContext and
     * MuxerMediaRecorder are reset first because they live beyond this screen; then dialogs,
     * intent extras, the script list, the preview surface, the camera helper, location and speech
     * are set up in that order.
     */
    @Override
    public void initData() {
        MediaMuxerThread.useCamera = true;
        MediaMuxerThread.onlyRecordScreen = false;
        APIContext.resetRecordValue();
        APIContext.onlyRecordScreen = "false";
        MuxerMediaRecorder.shouldCapturePic = false;
        mAnimationUtil = new AnimationUtil(this);
        mDialogUtil = new DialogUtil(this);
        // The loading dialog stays up until the warm tips request answers, in either its success
        // or its fail callback.
        loadingDialog = mDialogUtil.loadingDialog();
        recognizeSuccessDialog = mDialogUtil.recognizeResultDialog(true);
        recognizeFailDialog = mDialogUtil.recognizeResultDialog(false);
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        mPresenter.getWarmTips();
        mSpeed = getIntent().getStringExtra("speed");
        mFrom = getIntent().getStringExtra("fromWhere");
        mBusiNo = getIntent().getStringExtra("busiNo");
        mRecordType = getIntent().getStringExtra("recordType");
        mSubRecordType = getIntent().getStringExtra("subRecordType");
        mTrialFlag = getIntent().getStringExtra("trialList");
        mOriginTalkList = (NewContractTalkListEntity) getIntent().getSerializableExtra("talkList");
        // The serializable script is turned into per-point entities; the first entity also carries
        // the session-wide flags read below.
        List<NewLocalWordEntity> newLocalWordEntityList = CommonUtils.convertNewLocalWord(mContext, mOriginTalkList);
        mTalkList = newLocalWordEntityList;
        if (mTalkList != null && mTalkList.size() > 0) {
            NewLocalWordEntity newLocalWordEntity = mTalkList.get(0);
            mBroadCaseFlag = newLocalWordEntity.getBroadcastFlag();
            mRecordNo = newLocalWordEntity.getRecordNo();
            mAiCheckFlag = newLocalWordEntity.getAiCheckFlag();
            mIsReform = newLocalWordEntity.getIsReform();
            String pointQcTimes = newLocalWordEntity.getPointQcTimes();
            // Label for the recording attempt: "0" gives the first-recording label, any other
            // value n gives the n-th recording label.
            if (pointQcTimes.equals("0")) {
                tvRecordTimesNewLocalRecord.setText("首次录制");
            } else {
                tvRecordTimesNewLocalRecord.setText("第" + pointQcTimes + "次录制");
            }
        }
        rvTalkResultNewLocalRecord.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LocalTalkResultAdapter(this);
        rvTalkResultNewLocalRecord.setAdapter(adapter);
        // The activity receives surface events so the camera starts in surfaceCreated; push
        // buffers is the legacy surface type for camera previews.
        SurfaceHolder surfaceHolder = svNewLocalRecord.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // The screen size must be known before the camera helper and the layout animations read
        // mRealSizeWidth and mRealSizeHeight.
        getScreenSize();
        mCameraHelper = new LocalRecordCameraHelper(this, svNewLocalRecord, surfaceHolder);
        if (mCameraHelper != null) {
            // The watermark starts with no address until startLocate reports one.
            mCameraHelper.setAddressBytes(null, 0);
            mRecognizeManager = mCameraHelper.getRecogniseManager();
        }
        // Without location permission yet, location starts later from onRequestPermissionsResult
        // once the request is granted.
        if (PermissionUtil.isHasPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
            startLocate();
        }
        // The speech helper is shared, so this screen resets its reading state and speed and
        // directs its messages to mHandler.
        mLocalRecordSpeakHelperXF = LocalRecordSpeakHelper.getInstance(this);
        mLocalRecordSpeakHelperXF.setIsReading(false);
        mLocalRecordSpeakHelperXF.setSpeed(mSpeed);
        mLocalRecordSpeakHelperXF.setOnLocalSpeakListener(mHandler);
        mLocalRecordSpeakHelperXF.initialGoogleTts();

        setRiskWebview();


    }

    /**
     * Prepares the WebView that shows an HTML signature page for type-10 points in
     * ongetSignPicSuccess; scripts and DOM storage are on and nothing is cached.
     */
    @SuppressLint("JavascriptInterface")
    private void setRiskWebview() {
        wvRiskNewLocalRecord.getSettings().setBuiltInZoomControls(true);
        wvRiskNewLocalRecord.getSettings().setJavaScriptEnabled(true);
        wvRiskNewLocalRecord.getSettings().setDomStorageEnabled(true);
        wvRiskNewLocalRecord.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wvRiskNewLocalRecord.getSettings().setLoadsImagesAutomatically(true);
        wvRiskNewLocalRecord.getSettings().setDisplayZoomControls(false); //隐藏缩放按钮
    }

    /**
     * Full-screen flags are set here, before the base class inflates the returned layout.
     */
    @Override
    public int setLayout() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        return R.layout.activity_new_local_record;
    }

    /**
     * One click handler for every button on the screen; the step buttons check the busy flags
     * themselves because taps can arrive while speech or a check runs.
     */
    @OnClick({R.id.iv_close_newLocalRecord, R.id.sv_newLocalRecord,
            R.id.iv_switchCamera_newLocalRecord, R.id.ll_talkVisible_newLocalRecord,
            R.id.btn_reform_newLocalRecord, R.id.btn_reformCurrent_newLocalRecord, R.id.btn_nextStep_newLocalRecord,
            R.id.btn_startRecord_newLocalRecord, R.id.btn_over_newLocalRecord,
            R.id.btn_nextStepSmall_newLocalRecord, R.id.btn_read_smallLocalRecord, R.id.btn_retry_smallLocalRecord})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_startRecord_newLocalRecord:
                boolean hasCarmerPermission = PermissionUtil.isHasPermission(this, Manifest.permission.CAMERA);
                boolean hasMicrophonrPermission = PermissionUtil.isHasPermission(this, Manifest.permission.RECORD_AUDIO);
                boolean hasWritePermission = PermissionUtil.isHasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // From API 23 the three permissions are checked at run time and a missing one
                // sends the user to settings; below that they are granted at install and recording
                // starts directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (hasCarmerPermission && hasMicrophonrPermission && hasWritePermission) {
                        startRecord();
                    } else {
                        showPermissionDialog("麦克风、相机、文件读写权限未完全授予，会影响录制功能，请您去设置");
                    }
                } else {
                    startRecord();
                }
                break;
            case R.id.btn_over_newLocalRecord:
                //停止计时，然后
                btnOverNewLocalRecord.setEnabled(false);
                // The stop button stays disabled until saveVideoInfo or onRecordFinisheFail
                // enables it again, so one tap leads to one stopRecord.
                stopRecord();
                break;
            case R.id.iv_close_newLocalRecord:
                // Before the server confirms, closing asks whether to discard the recording and
                // deletes its file; afterwards it just closes.
                if (!isSaved) {
                    closePage();
                } else {
                    finish();
                }
                break;
            // Tapping the preview asks the camera helper to focus.
            case R.id.sv_newLocalRecord:
                if (mCameraHelper != null) {
                    mCameraHelper.focus();
                }
                break;
            case R.id.iv_switchCamera_newLocalRecord:
                if (mCameraHelper != null) {
                    mCameraHelper.changeCameraDir();
                }
                break;
            case R.id.ll_talkVisible_newLocalRecord:
                // mIsFullScreen true means the script is hidden, so this branch shows it again.
                if (mIsFullScreen) {
                    flTalkListNewLocalRecord.setVisibility(View.VISIBLE);
                    tvTalkVisibleNewLocalRecord.setText("隐藏话术");
                } else {
                    flTalkListNewLocalRecord.setVisibility(View.GONE);
                    tvTalkVisibleNewLocalRecord.setText("显示话术");
                }
                mIsFullScreen = !mIsFullScreen;
                break;
            case R.id.btn_reform_newLocalRecord:
                // Replays the session from the first point that did not pass; nextStep's
                // next-unpassed search then skips points that already passed.
                llTalkListNewLocalRecord.setVisibility(View.VISIBLE);
                llCheckResultNewLocalRecord.setVisibility(View.GONE);
                int nextIndex = CommonUtils.nextNotPassTalkIndex(-1, mTalkList);
                mCurrentIndex = nextIndex;

                speakTalkContent(nextIndex);
                break;
            case R.id.btn_nextStepSmall_newLocalRecord:
                // Without a script there is nothing to move to.
                if (mTalkList == null) {
                    return;
                }
                // Taps are refused while speech or a check runs; then the button is locked for
                // 1,000 ms so a double tap cannot skip two points.
                if (mLocalRecordSpeakHelperXF.isReading() || isFaceRecognizing || isNormalRecognizing) {
                    Toast.makeText(mContext, "正在播报或操作中，请稍后", Toast.LENGTH_SHORT).show();
                    return;
                }
                btnNextStepSmallNewLocalRecord.setEnabled(false);
                mHandler.postDelayed(() -> btnNextStepSmallNewLocalRecord.setEnabled(true), 1000);
                nextStepSmall();
                break;
            case R.id.btn_read_smallLocalRecord:
                // On the last file this button finishes the reading point; otherwise it moves to
                // the next file and relabels. Example with three files: from index 0 it goes to 1
                // and shows the next-clause label, from 1 it goes to 2 and shows the reading-done
                // label.
                if (mCurrentEntity.getFileOnScreenList() == null) {
                    return;
                }
                int indexx = mCurrentEntity.getFileOnScreenList().size();
                if (indexx - 1 == mCheckIndex) {
                    Log.d("qazx", mCheckIndex + "   " + indexx);
                    if (mLocalRecordSpeakHelperXF.isReading() || isFaceRecognizing || isNormalRecognizing) {
                        Toast.makeText(mContext, "正在播报或操作中，请稍后", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    nextStepSmall();
                    return;
                }
                mCheckIndex = mCheckIndex + 1;
                if (indexx - 1 == mCheckIndex) {
                    btnReadSmallNewLocalRecord.setText("阅读完成");
                } else {
                    btnReadSmallNewLocalRecord.setText("下一条款");

                }
                loadFileUrl();
                break;
            case R.id.btn_retry_smallLocalRecord:
                loadFileUrl();
                break;
            // nextStep runs its own busy checks before anything moves.
            case R.id.btn_nextStep_newLocalRecord:
                nextStep();
                break;

            case R.id.btn_reformCurrent_newLocalRecord:
                if (mTalkList == null) {
                    return;
                }
                Log.d("qwer", isFaceRecognizing + "-----" + isNormalRecognizing);
                if (mLocalRecordSpeakHelperXF.isReading() || isFaceRecognizing || isNormalRecognizing) {
                    Toast.makeText(mContext, "正在播报或识别中，请稍后", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Resets the current point to unchecked with no attempts before speaking it again,
                // so the replay gets its full attempt budget.
                mCurrentEntity.setPointAiCheckResult("N");
                mCurrentEntity.setPointAiCheckResultDescription("未检测");
                mCurrentEntity.setCurrentPointAiCheckTimes("0");
                speakTalkContent(mCurrentIndex);
                break;
            default:
                break;
        }
    }

    /**
     * Closes the current point by stamping its end time, then speaks the next unpassed point or,
     * when none is left, ends the run. Calls are refused while speech, a check or a signature poll
     * is running.
     */
    private void nextStep() {
        if (mTalkList == null) {
            return;
        }
        if (mLocalRecordSpeakHelperXF.isReading() || isFaceRecognizing || isNormalRecognizing) {
            Toast.makeText(mContext, "正在播报或操作中，请稍后", Toast.LENGTH_SHORT).show();
            return;
        }
        // isQueryRunning stays set while the type-9 signature poll waits for a final answer.
        if (isQueryRunning) {
            Toast.makeText(mContext, "未查到结果，请稍后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        //通话结束时间
        if (mCurrentEntity != null) {
            //结束时间
            String chronometerTime = getRealTime(tvRecordTimeNewLocalRecord);
            // transFromTime turns the HH:MM:SS chronometer text into whole seconds, the unit
            // checkVideoPlay's end-time sum relies on.
            String endTime = CommonUtils.transFromTime(chronometerTime);
            mCurrentEntity.setPointEndTime(endTime);
            Log.i("未命名未命名", "nextStep: " + endTime);
        }
        int nextIndex = CommonUtils.nextNotPassTalkIndex(mCurrentIndex, mTalkList);
        // -1 means no unpassed point follows the current one.
        if (nextIndex == -1) {
            //恢复大屏显示
            MediaMuxerThread.useCamera = true;
            // The full camera layout is restored before the run ends, undoing the small preview
            // used by types 8 and 10.
            if (llSmallLocalRecord.getVisibility() == View.VISIBLE) {
                mAnimationUtil.surfaceViewChangeBig(mRealSizeWidth, mRealSizeHeight, svNewLocalRecord).start();
                llNewLocalRecord.setVisibility(View.VISIBLE);
                llSmallLocalRecord.setVisibility(View.GONE);
                svNewLocalRecord.setZOrderOnTop(true);
                svNewLocalRecord.setZOrderMediaOverlay(true);
            }
            //没有下一个了
            if (mSpeed.matches("0")) {
                // Speed "0" means no checks ran, so the recording stops right away; otherwise the
                // result list is shown and the user chooses to replay or finish.
                btnReformNewLocalRecord.setVisibility(View.GONE);
                btnNextStepNewLocalRecord.setEnabled(false);
                stopRecord();
            } else {
                //正常播报
                btnReformNewLocalRecord.setVisibility(View.VISIBLE);
                // The script panel gives way to the check results list filled by adapter.setData
                // below.
                llTalkListNewLocalRecord.setVisibility(View.GONE);
                llCheckResultNewLocalRecord.setVisibility(View.VISIBLE);
                // The whole-session replay is offered only when some point failed and AI checking
                // is on.
                if (CommonUtils.nextNotPassTalkIndex(-1, mTalkList) == -1) {
                    btnReformNewLocalRecord.setVisibility(View.GONE);
                } else if (getCanAiCheck()) {
                    btnReformNewLocalRecord.setVisibility(View.VISIBLE);
                } else {
                    btnReformNewLocalRecord.setVisibility(View.GONE);
                }
                adapter.setData(mTalkList);
            }

        } else {
            // A point is left; it becomes current before it is spoken so the start-time stamp
            // lands on it.
            mCurrentIndex = nextIndex;
            speakTalkContent(nextIndex);
        }
    }

    /**
     * Ends a point shown in the small-preview layout. Type 8 (file reading) first checks that
     * every file was read, with a dialog to skip or go back to the first unread file; type 10 and
     * all other types move on at once.
     */
    private void nextStepSmall() {
        if (mCurrentEntity.getCheckType() != null && mCurrentEntity.getCheckType().equals("8")) {
            btnNextStepSmallNewLocalRecord.setVisibility(View.GONE);
            if (mCurrentEntity.getFileOnScreenList() == null) {
                return;
            }
            // firstIndex is -1 when every file is read; otherwise it is the first unread file.
            int firstIndex = CommonUtils.firstNotPassFileIndex(mCurrentEntity.getFileOnScreenList());
            if (firstIndex != -1) {
                readFileDialog = mDialogUtil.oneMessageTwoButtonDialog("文件未阅读完成，请选择是否继续阅读？", "下一条", "继续阅读", new DialogUtil.TwoButtonListener() {
                    @Override
                    public void onLeftClick() {
                        //下一条
                        readFileDialog.dismiss();
                        // The ids from getPassedFileId are sent as the read report, so files that
                        // were finished are recorded even though the point is skipped.
                        String unreadFileIds = CommonUtils.getPassedFileId(mCurrentEntity.getFileOnScreenList());
                        if (!StringUtil.isEmpty(unreadFileIds)) {
                            mPresenter.postReadFile(unreadFileIds);
                        }
                        mCurrentEntity.setPointAiCheckResult("N");
                        mCurrentEntity.setPointAiCheckResultDescription("未阅读完成");
                        nextStep();
                    }

                    @Override
                    public void onRightClick() {
                        //继续阅读
                        readFileDialog.dismiss();
                        // Goes back to the first unread file and sets the button label the same
                        // way the read button handler does.
                        mCheckIndex = firstIndex;
                        if (mCurrentEntity.getFileOnScreenList().size() - 1 == mCheckIndex) {
                            btnReadSmallNewLocalRecord.setText("阅读完成");
                        } else {
                            btnReadSmallNewLocalRecord.setText("下一条款");
                        }
                        loadFileUrl();
                    }
                });
            } else {
                //设置结果
                //强制下一个
                mCurrentEntity.setPointAiCheckResult("Y");
                mCurrentEntity.setPointAiCheckResultDescription("阅读完成");
                String unreadFileIds = CommonUtils.getPassedFileId(mCurrentEntity.getFileOnScreenList());
                if (!StringUtil.isEmpty(unreadFileIds)) {
                    mPresenter.postReadFile(unreadFileIds);
                }
                nextStep();
            }
        } else if (mCurrentEntity.getCheckType() != null && mCurrentEntity.getCheckType().equals("10")) {
            //强制下一个
            btnNextStepSmallNewLocalRecord.setVisibility(View.VISIBLE);
            nextStep();
        } else {
            //强制下一个
            nextStep();
        }
    }

    /**
     * 显示并播报指定话术
     */
    public void speakTalkContent(int talkIndex) {
        // Each point starts with its own replay button hidden and the script visible;
        // jumpOnSuccess decides later whether the replay button returns.
        btnReformCurrentNewLocalRecord.setVisibility(View.GONE);
        flTalkListNewLocalRecord.setVisibility(View.VISIBLE);
        tvTalkVisibleNewLocalRecord.setText("隐藏话术");
        ivTalkSignNewLocalRecord.setVisibility(View.GONE);
        // The current point is set first because the reset and layout choices below read its check
        // type.
        mCurrentEntity = mTalkList.get(talkIndex);
        // Points whose check type is empty or "0" need no check and pass at once. Every other
        // point starts as "N" with zero attempts, each title and QR item too, so a point left
        // unfinished counts as failed and a replayed one gets its full budget.
        if (mCurrentEntity.getCheckType() != null && (mCurrentEntity.getCheckType().equals("") ||
                mCurrentEntity.getCheckType().equals("0"))) {
            // A no-check point passes at once, so nextStep's unpassed search skips it on a replay.
            mCurrentEntity.setPointAiCheckResult("Y");
            mCurrentEntity.setPointAiCheckResultDescription("不需要检测");
            mCurrentEntity.setCurrentPointAiCheckTimes("0");
        } else {
            mCurrentEntity.setPointAiCheckResult("N");
            mCurrentEntity.setPointAiCheckResultDescription("未检测");
            mCurrentEntity.setCurrentPointAiCheckTimes("0");
            if (mCurrentEntity.getPolicyTitles() != null) {
                for (NewLocalWordEntity.PolicyTitlesBean title : mCurrentEntity.getPolicyTitles()) {
                    // Title and QR items each keep their own attempt count, checked by
                    // ptRRecognize and qrRecognize against the point's maximum.
                    if (title != null) {
                        title.setCheckActualTimes("0");
                    }
                }
            }
            if (mCurrentEntity.getQrInfos() != null) {
                for (NewLocalWordEntity.QrInfosBean qrInfo : mCurrentEntity.getQrInfos()) {
                    if (qrInfo != null) {
                        qrInfo.setCheckActualTimes("0");
                    }
                }
            }
        }
        // Types 8 (reading) and 10 (signature) need the content area, so the preview shrinks to
        // half of rlRealSize in each direction and MediaMuxerThread.useCamera is turned off; every
        // other type restores the full preview with it on. Each switch is appended with no
        // separator, e.g. index:1useCamera:falseindex:2useCamera:true.
        if (mCurrentEntity != null && (mCurrentEntity.getCheckType().equals("8") ||
                mCurrentEntity.getCheckType().equals("10"))) {
            //需要切换全屏布局
            //关闭上方实时录制，复用
            MediaMuxerThread.useCamera = false;
            useCameraList += "index:" + talkIndex + "useCamera:false";
            // The shrink animation runs only when the small layout is not yet showing, so two
            // type-8 or type-10 points in a row do not shrink twice.
            if (llSmallLocalRecord.getVisibility() == View.GONE) {
                mAnimationUtil.surfaceViewChangeSmall(mRealSizeWidth, mRealSizeHeight,
                        rlRealSize.getWidth() / 2, rlRealSize.getHeight() / 2, svNewLocalRecord).start();
                llSmallLocalRecord.setVisibility(View.VISIBLE);
                llNewLocalRecord.setVisibility(View.GONE);
                // Z-order is set again after the layout swap so the preview surface is drawn above
                // the window content.
                svNewLocalRecord.setZOrderOnTop(true);
                svNewLocalRecord.setZOrderMediaOverlay(true);

            }
            btnRetrySmallNewLocalRecord.setVisibility(View.GONE);
            btnReadSmallNewLocalRecord.setVisibility(View.GONE);
            // Type 8 shows the file viewer container and hides the signature views; its files load
            // further down.
            if (mCurrentEntity.getCheckType().equals("8")) {
                //阅读
                btnNextStepSmallNewLocalRecord.setVisibility(View.GONE);
                ivSignSmallNewLocalRecord.setVisibility(View.GONE);
                wvRiskNewLocalRecord.setVisibility(View.GONE);
                llWebViewNewLocalRecord.setVisibility(View.VISIBLE);
                if (mCurrentEntity.getFileOnScreenList() != null) {
                    // The label uses mCheckIndex as it stands here; the index is set to 0 only
                    // further down, just before the first file loads.
                    if (mCurrentEntity.getFileOnScreenList().size() - 1 == mCheckIndex) {
                        btnReadSmallNewLocalRecord.setText("阅读完成");
                    } else {
                        btnReadSmallNewLocalRecord.setText("下一条款");
                    }
                }

            } else if (mCurrentEntity.getCheckType().equals("10")) {
                //签名
                ivSignSmallNewLocalRecord.setVisibility(View.GONE);
                // Type 10 keeps the next button visible, because the point ends by the user's tap
                // after signing.
                btnNextStepSmallNewLocalRecord.setVisibility(View.VISIBLE);
                ivSignSmallNewLocalRecord.setBackground(getResources().getDrawable(R.drawable.shape_white_bg_corner));
                wvRiskNewLocalRecord.setVisibility(View.GONE);
                llWebViewNewLocalRecord.setVisibility(View.GONE);
                // The first signature item's image is requested; it arrives in
                // ongetSignPicSuccess.
                if (mCurrentEntity.getSignAirList() != null) {
                    if (mCurrentEntity.getSignAirList().get(0) != null) {
                        mPresenter.getSignImage(mCurrentEntity.getSignAirList().get(0).getSignId());
                    }
                }
            }

        } else {
            //全屏显示
            MediaMuxerThread.useCamera = true;
            useCameraList += "index:" + talkIndex + "useCamera:true";
            if (llSmallLocalRecord.getVisibility() == View.VISIBLE) {
                mAnimationUtil.surfaceViewChangeBig(mRealSizeWidth, mRealSizeHeight, svNewLocalRecord).start();
                llNewLocalRecord.setVisibility(View.VISIBLE);
                llSmallLocalRecord.setVisibility(View.GONE);
                svNewLocalRecord.setZOrderOnTop(true);
                svNewLocalRecord.setZOrderMediaOverlay(true);
            }
        }

        if (mTalkList != null) {
            // If no unpassed point follows this one, the step buttons are relabelled for the end
            // of the run: with speech they lead to the check conclusions, without speech the run
            // can be ended or replayed.
            int nextNotPass = CommonUtils.nextNotPassTalkIndex(talkIndex, mTalkList);
            if (nextNotPass == -1) {
                //切换结束录制
                if (getCanSpeak()) {
                    btnNextStepNewLocalRecord.setText("查看质检结论");
                    btnNextStepSmallNewLocalRecord.setText("查看质检结论");
                } else {
                    btnReformNewLocalRecord.setVisibility(View.VISIBLE);
                    btnNextStepNewLocalRecord.setVisibility(View.VISIBLE);
                    btnNextStepNewLocalRecord.setText("结束");
                }
            } else {
                btnNextStepNewLocalRecord.setText("下一步");
                btnNextStepSmallNewLocalRecord.setText("下一步");
            }
            if (mTalkList.get(talkIndex) != null) {
                authFaceSuccess = false;
                mCurrentEntity = mTalkList.get(talkIndex);
                int totalSize = mTalkList.size();
                // Two-digit numbering: index 0 gives "01", index 8 gives "09", index 9 gives "10".
                String text = (talkIndex + 1) > 9 ? (talkIndex + 1) + "" : "0" + (talkIndex + 1);
                String title = text + mCurrentEntity.getPointName();
                tvTalkTitleNewLocalRecord.setText(title);
                tvTalkTitleSmallNewLocalRecord.setText(title);
                tvTalkContentNewLocalRecord.setText(mCurrentEntity.getTalkContent() + mCurrentEntity.getQuestion());
                tvTalkContentSmallNewLocalRecord.setText(mCurrentEntity.getTalkContent() + mCurrentEntity.getQuestion());
                //是否播报
                if (getCanSpeak()) {
                    // startSpeak leads to the start and done messages on mHandler that launch the
                    // checks; meanwhile type 8 loads its files and type 9 shows its QR code.
                    Log.i("播报", "speakTalkContent: " + getCanSpeak());
                    mLocalRecordSpeakHelperXF.startSpeak(mCurrentEntity.getTalkContent() + mCurrentEntity.getQuestion());
                    //特殊类型
                    if (mCurrentEntity.getCheckType().equals("8")) {
                        // Reading always begins at the first file of the point.
                        mCheckIndex = 0;
                        loadFileUrl();
                    } else if (mCurrentEntity.getCheckType().equals("9")) {
                        //展示二维码
                        ivTalkSignNewLocalRecord.setVisibility(View.VISIBLE);
                        if (mCurrentEntity.getSignAirList() != null && mCurrentEntity.getSignAirList().size() > 0) {
                            String url = mCurrentEntity.getSignAirList().get(0).getSignUrl();
                            if (!StringUtil.isEmpty(url)) {
                                // The signing URL is drawn as a 200-pixel QR code for scanning.
                                Bitmap bitmap = EncodingHandler.createQRCode(url, 200);
                                ivTalkSignNewLocalRecord.setImageBitmap(bitmap);
                            }
                        }

                    }
                } else {
                    // Without speech getCanAiCheck is false, so speakDone starts nothing; type 9
                    // therefore starts polling the signature state here instead.
                    if (mCurrentEntity.getCheckType().equals("8")) {
                        mCheckIndex = 0;
                        loadFileUrl();
                        Log.i("播报", "speakTalkContent1: " + getCanSpeak());
                    } else if (mCurrentEntity.getCheckType().equals("9")) {
                        //展示二维码
                        Log.i("播报", "speakTalkContent2: " + getCanSpeak());
                        ivTalkSignNewLocalRecord.setVisibility(View.VISIBLE);
                        if (mCurrentEntity.getSignAirList() != null && mCurrentEntity.getSignAirList().size() > 0) {
                            if (StringUtil.isEmpty(mCurrentEntity.getSignAirList().get(0).getSignUrl())) {
                                // An empty signing URL leaves here, before this point's start time
                                // is stamped below.
                                return;
                            }
                            String url = mCurrentEntity.getSignAirList().get(0).getSignUrl();
                            if (!StringUtil.isEmpty(url)) {
                                Bitmap bitmap = EncodingHandler.createQRCode(url, 200);
                                ivTalkSignNewLocalRecord.setImageBitmap(bitmap);
                            }
                            querySign();
                        }

                    }
                }

                //开始时间
                Log.i("播报", "speakTalkContent3: " + getCanSpeak());
                String chronometerTime = getRealTime(tvRecordTimeNewLocalRecord);
                // The first point starts at "0"; later points take the chronometer time in
                // seconds.
                mCurrentEntity.setPointStartTime(talkIndex == 0 ? "0" : CommonUtils.transFromTime(chronometerTime));
            }
        } else {
            Toast.makeText(mContext, "话术数据为空", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * AI checks need both the AI flag and speech, so turning speech off turns every check off.
     */
    private boolean getCanAiCheck() {
        Log.i("播报", "getCanSpeak1: " + mBroadCaseFlag + "----" + mSpeed);
        if (mAiCheckFlag.equals("Y") && getCanSpeak()) {
            Log.i("播报", "getCanAiChecaaaaak: ");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Speech needs the broadcast flag "Y" and any speed other than "0".
     */
    private boolean getCanSpeak() {
        Log.i("播报", "getCanSpeak2: " + mBroadCaseFlag + "----" + mSpeed);
        return mBroadCaseFlag.equals("Y")
                && !mSpeed.equals("0");
    }

    /**
     * An open discard prompt is dismissed before a new one is built. Confirming stops the
     * recorder, deletes the session's mp4 at the same path stopRecord checks, and closes the
     * screen; cancelling only closes the prompt.
     */
    private void closePage() {
        if (closeDialog != null && closeDialog.isShowing()) {
            closeDialog.dismiss();
        }
        closeDialog = mDialogUtil.oneMessageTwoButtonDialog("确定放弃本次录制吗？", "确定", "取消", new DialogUtil.TwoButtonListener() {
            @Override
            public void onLeftClick() {
                if (mCameraHelper != null) {
                    mCameraHelper.stopRecordLocal();
                }
                String localFilePath = CommonUtils.getAppFileDir(mContext, "aiRecorder").getAbsolutePath() + File.separator + "localRecordPath" + File.separator + mRecordNo + File.separator + mRecordNo + ".mp4";
                File localFile = new File(localFilePath);
                CommonUtils.deleteDirWihtFile(localFile);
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
     * Drives the watermark clock; startCountDate replaces it and onDestroy cancels it.
     */
    private Timer timer;

    /**
     * Six-second countdown started after screen-capture consent. Ticks show whole seconds left,
     * since integer division turns 5,999 ms into 5.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(6000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            Log.d("wwer", "kaishi");
            String time = String.valueOf((int) (millisUntilFinished / 1000));
            tvCountDownNewLocalRecord.setText(time);
        }

        @Override
        public void onFinish() {
            Log.d("wwer", "kaishifinish");
            tvCountDownNewLocalRecord.setVisibility(View.GONE);
            llNoticeNewLocalRecord.setVisibility(View.GONE);
            llTalkListNewLocalRecord.setVisibility(View.VISIBLE);
            // Without a record number the recorder never starts, and the screen stays on the
            // script with nothing being recorded.
            if (StringUtil.isEmpty(mRecordNo)) {
                Toast.makeText(mContext, "视频流水号为空", Toast.LENGTH_SHORT).show();
                return;
            }
            //开始录制
            //记录开始录制时间
            mStartRecordTime = StringUtil.getStringTime3(new Date());
            // The server time requested here replaces the local start time in onServerTimeSuccess,
            // if it arrives.
            mPresenter.getServerTime();
            mCameraHelper.startRecordLocal(mRecordNo);

            // The chronometer base marks the recording start; getRealTime formats the elapsed time
            // on each tick, and the same base gives every point's start and end times.
            tvRecordTimeNewLocalRecord.setBase(SystemClock.elapsedRealtime());
            tvRecordTimeNewLocalRecord.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                @Override
                public void onChronometerTick(Chronometer chronometer) {
                    String timeString = getRealTime(chronometer);
                    chronometer.setText(timeString);
                }
            });
            tvRecordTimeNewLocalRecord.start();
            //开始录制的时候就开始播报，不需要用户点击开始录制才开始播报
            isNormalRecognizing = true;
            // isNormalRecognizing keeps the step buttons blocked during the 10 ms before the first
            // point is spoken.
            mHandler.postDelayed(() -> {
                isNormalRecognizing = false;
                mCurrentIndex = 0;
                speakTalkContent(mCurrentIndex);
            }, 10);
            startCountDate();
        }
    };

    /**
     * Four-second countdown over the right-hand face frame for type-1 checks; it ends by
     * restarting the watermark clock.
     */
    private CountDownTimer mCountDownTimers = new CountDownTimer(4000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            Log.d("wwer", "kaishi");
            String time = String.valueOf((int) (millisUntilFinished / 1000));
            tvCountDownNewLocalRecords.setVisibility(View.VISIBLE);
            tvCountDownNewLocalRecords.setText(time);
        }

        @Override
        public void onFinish() {
            Log.d("wwer", "kaishifinish");
            // Restarting the clock cancels the old Timer first, so the watermark keeps a single
            // ticking source.
            startCountDate();
            tvCountDownNewLocalRecords.setVisibility(View.GONE);
        }
    };

    /**
     * The same countdown for the left-hand face frame, used when the identity role is "1".
     */
    private CountDownTimer mCountDownTimer2 = new CountDownTimer(4000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            Log.d("wwer", "kaishi");
            String time = String.valueOf((int) (millisUntilFinished / 1000));
            tvCountDownNewLocalRecord2.setVisibility(View.VISIBLE);
            tvCountDownNewLocalRecord2.setText(time);
        }

        @Override
        public void onFinish() {
            Log.d("wwer", "kaishifinish");
            startCountDate();
            tvCountDownNewLocalRecord2.setVisibility(View.GONE);
        }
    };

    /**
     * Runs the watermark clock: the Timer thread fires 10 ms after the start and then every 1,000
     * ms, and posts the text update to mHandler because views may only change on the main thread.
     * The old Timer is cancelled first so only one clock runs.
     */
    private void startCountDate() {
        //设置定时器
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The update runs on the main thread through mHandler, since the Timer's own
                // thread may not touch views.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String newTime = StringUtil.getStringTime3(new Date());
                        tvWaterTime.setText(newTime);
                    }
                }, 0);
            }
        }, 10, 1000);
    }

    /**
     * Formats the time since the chronometer base as HH:MM:SS. Example: 3,725,000 ms gives hour 1,
     * minute 125,000 / 60,000 = 2 and second 5,000 / 1,000 = 5, so "01:02:05".
     */
    public String getRealTime(Chronometer chronometer) {
        long elapsedMillis = SystemClock.elapsedRealtime() - chronometer
                .getBase();
        int hour = (int) (elapsedMillis / 3600000);
        int minute = (int) (elapsedMillis - hour * 3600000) / 60000;
        int second = (int) (elapsedMillis - hour * 3600000
                - minute * 60000) / 1000;
        String hh = hour < 10 ? "0" + hour : hour + "";
        String mm = minute < 10 ? "0" + minute : minute + "";
        String ss = second < 10 ? "0" + second : second + "";
        return hh + ":" + mm + ":" + ss;
    }

    /**
     * The start button stays disabled until onActivityResult; recording begins only once the user
     * grants screen capture there.
     */
    private void startRecord() {
        btnStartRecordNewLocalRecord.setEnabled(false);
        // The projection manager is kept in a field because onActivityResult needs it to turn the
        // consent into a MediaProjection.
        mProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // 开始录屏
        Intent screenCaptureIntent = mProjectionManager.createScreenCaptureIntent();
        startActivityForResult(screenCaptureIntent, RECORD_SCREEN);
    }

    /**
     * Stops the clock and the recorder, then checks the mp4 2,000 ms later. A file that passes
     * goes on to the second check on API 17 and up, or straight to saveVideoInfo below that; a
     * missing or rejected file leads to a re-record prompt that closes the screen.
     */
    private void stopRecord() {
        tvRecordTimeNewLocalRecord.stop();
        if (mCameraHelper != null) {
            mCameraHelper.stopRecordLocal();
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        mHandler.postDelayed(() -> {
            String localFileDirString = CommonUtils.getAppFileDir(mContext, "aiRecorder").getAbsolutePath() + File.separator + "localRecordPath" + File.separator + mRecordNo;
            String localFilePath = localFileDirString + File.separator + mRecordNo + ".mp4";
            File localFile = new File(localFilePath);
            // The size is read before the existence check but is only sent on when the file
            // exists.
            fileSize = CommonUtils.getFileSize(new File(localFile.getAbsolutePath()));
            if (localFile.exists()) {
                // First check on the file path; only a pass leads on to the second check and the
                // save.
                CommonUtils.checkVideo(localFile.getAbsolutePath(), new MyVideoCheckListener() {
                    @Override
                    public void onCheckSuccess() {
                        Log.d("jinlaila", "sfwe");

                        //去上传
                        //校验通过，进入后处理环节
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            // The second check gets this activity and the file; the save follows
                            // only from there on API 17 and up.
                            CommonUtils.checkVideo(localFile, new RecordedVideoCheckListener(NewLocalRecord.this, localFile));
                        } else {
                            Log.d("qsc", "android_version:" + Build.VERSION.SDK_INT);
                            //保存到数据库
                            saveVideoInfo();
                        }

                    }

                    @Override
                    public void onCheckFail() {
                        //校验不通过，不走后处理环节直接上传回放视频
                        Log.d("qsc", "onCheckFail");
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // A rejected file ends the session; the user is told to record again.
                        mDialogUtil.oneMessageOneButtonDialog("上传视频路径不正确，请重新录制", "确定", dialog1 -> {
                            dialog1.dismiss();
                            finish();
                        });
                    }
                });

            } else {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                mDialogUtil.oneMessageOneButtonDialog("视频保存失败，请重新录制", "确定", dialog -> {
                    dialog.dismiss();
                    finish();
                });
            }
        }, 2000);
    }

    /**
     * Player for the checkVideo_player view, built by checkVideoPlay and released in onDestroy.
     */
    StandardGSYVideoPlayer player;

    /**
     * Shows the recording can be decoded by preparing it in the player and stopping at once. On
     * prepare the end time is the start time plus the chronometer seconds, for example 1,000,000
     * ms plus 00:01:30 gives 1,090,000 ms; a clean report and the save follow. A play error or an
     * exception reports the file as damaged instead.
     */
    final void checkVideoPlay(String localFilePath) {
        try {
            String url = "file:/" + localFilePath;
            player = (StandardGSYVideoPlayer) findViewById(R.id.checkVideo_player);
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
                            // Playback stops as soon as the file is prepared, since only the
                            // successful prepare matters.
                            player.getGSYVideoManager().stop();
                            //设置结束时间
                            String duration = CommonUtils.transFromTime(getRealTime(tvRecordTimeNewLocalRecord));
                            // transFromTime's result is read as seconds and scaled to milliseconds
                            // before it is added to the start time.
                            long endTimeMillis = TimeUtils.string2Millis(mStartRecordTime) + Long.parseLong(duration) * 1000;
                            mEndRecordTime = TimeUtils.millis2String(endTimeMillis);
                            //上报视频校验信息
                            uploadBadVideoInfo(false);
                            //保存视频数据到本地数据库
                            saveVideoInfo();
                            Log.d("qsc", "onPreparedwww");
                        }

                        @Override
                        public void onPlayError(String url, Object... objects) {
                            super.onPlayError(url, objects);
                            uploadBadVideoInfo(true);
                            Log.d("qsc", "playError");
                        }
                    }).build(player);
            player.startPlayLogic();
        } catch (Exception e) {
            Log.d("qsc", "jiaoyanException:" + e.getMessage());
            e.printStackTrace();
            uploadBadVideoInfo(true);
        }
    }

    //上报视频校验信息，视频损坏时提示重新录制
    public void uploadBadVideoInfo(boolean isDamage) {
        // The loading dialog closes before the report is sent, whatever its outcome.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The report carries the business number, device brand and model, the current time and a
        // JSON log of recorder settings. It is sent for good and damaged files alike; only damage
        // also leads to the re-record prompt.
        UploadErrorVideoEntity videoEntity = new UploadErrorVideoEntity();
        videoEntity.setContNo("");
        videoEntity.setBusiNo(mBusiNo);
        videoEntity.setSystem("android");
        videoEntity.setUserId("");
        videoEntity.setPhoneBrand(CommonUtils.getDeviceBrand());
        videoEntity.setPhoneModel(CommonUtils.getSystemModel());
        videoEntity.setCreateDate(StringUtil.getStringTime3(new Date()));
        videoEntity.setDamage(isDamage);

        // The damage log goes with every report, so clean recordings also send the recorder state.
        String damageMessage = getDamageLog();
        Log.d("qwert", damageMessage);
        videoEntity.setDamageMessage(damageMessage);
        mPresenter.uploadErrorVideoInfo(videoEntity);
        if (isDamage) {
            mDialogUtil.oneMessageOneButtonDialog("视频有错误，请重新录制", "确定", dialog1 -> {
                dialog1.dismiss();
                finish();
            });
        }
    }

    /**
     * Gathers the recorder's static settings and counters from APIContext and the preview switch
     * log into one JSON string for the damage report.
     */
    private String getDamageLog() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("useColorFormat", APIContext.useColorFormat);
        jsonObject.addProperty("supportColorFormat", APIContext.supportColorFormat);
        jsonObject.addProperty("preViewW", APIContext.preViewW);
        jsonObject.addProperty("preViewH", APIContext.preViewH);
        jsonObject.addProperty("onlyRecordScreen", APIContext.onlyRecordScreen);
        jsonObject.addProperty("useCameraList", useCameraList);
        jsonObject.addProperty("isAudioAdd", APIContext.isAudioAdd);
        jsonObject.addProperty("isVideoCameraAdd", APIContext.isVideoCameraAdd);
        jsonObject.addProperty("isVideoScreenAdd", APIContext.isVideoScreenAdd);
        return jsonObject.toString();
    }


    /**
     * Only the screen-capture answer is handled. On consent the projection goes to the camera
     * helper before the countdown starts; a null projection returns with the start button still
     * disabled, and a refusal enables it again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("qsc", "resultCode:" + resultCode);
        if (requestCode == RECORD_SCREEN) {
            if (resultCode == RESULT_OK) {
                // getMediaProjection turns the consent result into the projection used to capture
                // the screen.
                MediaProjection mMediaProjection = mProjectionManager.getMediaProjection(resultCode, data);
                if (mMediaProjection == null) {
                    return;
                }
                mCameraHelper.setMediaProjection(mMediaProjection);
                tvCountDownNewLocalRecord.setVisibility(View.VISIBLE);
                mCountDownTimer.start();
            } else {
                btnStartRecordNewLocalRecord.setEnabled(true);
            }
        }
    }

    /**
     * Any denied permission brings up the settings prompt; when all are granted the camera starts
     * and location is tried again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (RCODE_MIC == requestCode) {
            boolean isHasNotPer = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    isHasNotPer = true;
                }
            }
            if (isHasNotPer) {
                showPermissionDialog("麦克风、相机、文件读写权限未完全授予，会影响录制功能，请您去设置");
            } else {
                // The camera starts here when the request answered at run time rather than being
                // already granted.
                mCameraHelper.initCamera();
                //重新获取位置
                if (PermissionUtil.isHasPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    startLocate();
                }
            }
        }
    }

    /**
     * The left button opens this app's system settings page, where the missing permissions can be
     * granted by hand; the right one only closes the prompt.
     */
    private void showPermissionDialog(String str) {
        mPermissionDialog = mDialogUtil.oneMessageTwoButtonDialog(str, "设置", "取消", new DialogUtil.TwoButtonListener() {
            @Override
            public void onLeftClick() {
                mPermissionDialog.dismiss();
                // A package: URI points the settings screen at this app.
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
     * The camera needs a ready surface, so it starts here: after the runtime permission request on
     * API 23 and up, directly below that.
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        Log.i("rrr", "bigcreate");
        if (mCameraHelper != null) {
            if (Build.VERSION.SDK_INT >= 23) {
                PermissionUtil.premissionCustomer(this, permissions_mic, RCODE_MIC, new PermissionUtil.PermissionRequestListener() {
                    @Override
                    public void OnSuccess() {
                        mCameraHelper.initCamera();
                    }
                });
            } else {
                mCameraHelper.initCamera();
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        Log.i("rrr", "bigdestroyed");

    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        Log.i("rrr", "bigchanged");

    }

    /**
     * Back acts as the close button, so it shows the same discard prompt; the back event is
     * consumed either way.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (ivCloseNewLocalRecord != null) {
                // performClick runs the close handler exactly as a tap would.
                ivCloseNewLocalRecord.performClick();
            }
            return true;
        }
        return false;
    }

    /**
     * Releases the camera, speech, recognizer, location, clock and player, and cancels the three
     * countdowns so none fires after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCameraHelper != null) {
            mCameraHelper.releaseResource();
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if (mCountDownTimers != null) {
            mCountDownTimers.cancel();
            mCountDownTimers = null;
        }
        if (mCountDownTimer2 != null) {
            mCountDownTimer2.cancel();
            mCountDownTimer2 = null;
        }
        if (mLocalRecordSpeakHelperXF != null) {
            mLocalRecordSpeakHelperXF.release();
        }
        if (mRecognizeManager != null) {
            mRecognizeManager.release();
        }
        if (mLocateUtil != null) {
            mLocateUtil.stopLocate();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (player != null) {
            // The player exists only if checkVideoPlay ran.
            player.getCurrentPlayer().release();
        }
    }

    //开始播报
    public void speakStart() {
        // Called when speech begins. With AI checks on, the face-count check runs while the point
        // is spoken; the flag is set before the check starts so taps are refused at once.
        if (!CommonUtils.isActivityDestroy(this)) {
            if (getCanAiCheck()) {
                isFaceRecognizing = true;
                faceRecognize();
            }
        }
    }

    //播报结束
    public void speakDone() {
        // Called when speech ends; starts the check for the point's type once the screen is still
        // alive.
        if (!CommonUtils.isActivityDestroy(this)) {
            //判断普通检测--播报后
            if (getCanAiCheck()) {
                normalRecognize();
            }
        }
    }

    //播报出错
    public void speakError() {
        // A speech error starts no check; the point waits for the user's next tap.
        CommonUtils.isActivityDestroy(this);
    }

    /**
     * Checks that enough people are in frame, with its own budget. Example: max 3 and 0 attempts
     * gives attempt 1; expecting 2 people and seeing "1" is a miss, stores 1 and tries again 1,500
     * ms later, until a pass or the fourth call finds 4 > 3 and stops. Every ending clears
     * isFaceRecognizing so the buttons work again.
     */
    private void faceRecognize() {
        //人脸识别是播报前
        if (mRecognizeManager == null) {
            isFaceRecognizing = false;
            return;
        }
        if (mCurrentEntity == null) {
            isFaceRecognizing = false;
            return;
        }
        try {
            //最大可检测次数
            int maxTimes = Integer.parseInt(mCurrentEntity.getMaxSameCheckTimes());
            //已检测次数
            int times = Integer.parseInt(mCurrentEntity.getCurrentSameCheckTimes());
            int checkTimes = times + 1;
            if (checkTimes <= maxTimes) {
                mRecognizeManager.recognizeFace(new ResultCallBack() {
                    @Override
                    public void onCallback(ResultBean resultBean) {
                        if (resultBean.getCode() != 0
                                || (Integer.parseInt(resultBean.getResultStr())
                                < Integer.parseInt(mCurrentEntity.getExpectPersonCount()))) {
                            // A nonzero code or too few people counts as a miss; the seen count is
                            // stored either way and goes into the persons-on-screen list in
                            // saveVideoInfo.
                            ToastUtil.reset();
                            ToastUtil.showToast(NewLocalRecord.this, "请保持" + "代理人与客户" + "同框", 1000);
                            if (resultBean.getResultStr() != null) {
                                mCurrentEntity.setActualPersonCount(resultBean.getResultStr());
                            } else {
                                mCurrentEntity.setActualPersonCount("0");
                            }
                            mCurrentEntity.setCurrentSameCheckTimes(checkTimes + "");
                            //进行下一次
                            mHandler.postDelayed(() -> faceRecognize(), 1500);
                        } else {
                            //人脸检测成功
                            isFaceRecognizing = false;
                            if (resultBean.getResultStr() != null) {
                                mCurrentEntity.setActualPersonCount(resultBean.getResultStr());
                            } else {
                                mCurrentEntity.setActualPersonCount("0");
                            }
                            mCurrentEntity.setCurrentSameCheckTimes(checkTimes + "");
                        }
                    }
                }, 3000);
            } else {
                // The budget is spent, so the check stops without a pass and the buttons are
                // freed.
                isFaceRecognizing = false;
            }
        } catch (Exception e) {
            // A count that is not a number ends the check the same way.
            isFaceRecognizing = false;
            e.printStackTrace();
        }
    }

    /**
     * Starts the check for the current point once speech ends, chosen by its check type: types 1,
     * 11 and 12 go to authFace, 2 and 10 to speech matching, 3 to title text, 7 to QR codes and 9
     * to the signature poll.
     */
    private void normalRecognize() {
        if (mRecognizeManager == null) {
            return;
        }
        if (mCurrentEntity == null) {
            return;
        }
        // The type is kept in a field so onAuthFaceFail can retry the same face step later.
        checkType = mCurrentEntity.getCheckType();
        // This runs after speech ends. Types not listed here start nothing.
        switch (checkType) {
            case "1":
                //认证
                authFace(checkType);
                break;
            case "2":
                //跟读
                isNormalRecognizing = true;
                updateTipsUI();
                vaRRecognnize();
                break;
            case "3":
                //保单标题识别
                isNormalRecognizing = true;
                // Title and QR checks walk their lists from the first item; updateTipsUI reads
                // mCheckIndex, so it is set first.
                mCheckIndex = 0;
                updateTipsUI();
                ptRRecognize();
                break;
            case "7":
                //二维码识别
                isNormalRecognizing = true;
                mCheckIndex = 0;
                updateTipsUI();
                qrRecognize();
                break;
            case "9":
                //展示签名二维码并查询签名结果
                ivTalkSignNewLocalRecord.setVisibility(View.VISIBLE);
                // Type 9 polls only when a signing URL exists; otherwise the point keeps its
                // unchecked result.
                if (mCurrentEntity.getSignAirList() != null && mCurrentEntity.getSignAirList().size() > 0) {
                    if (StringUtil.isEmpty(mCurrentEntity.getSignAirList().get(0).getSignUrl())) {
                        return;
                    }
                    querySign();
                }
                break;
            case "10":
                //签名
                ToastUtil.showShort(mContext, "2秒后开始识别");
                // Type 10 is marked busy during the 2,000 ms wait announced by the toast before
                // listening starts.
                isNormalRecognizing = true;
                mHandler.postDelayed(() -> {
                    updateTipsUI();
                    vaRRecognnize();
                }, 2000);
                break;
            case "11":
            case "12":
                authFace(checkType);
                break;
            default:
                break;
        }
    }

    /**
     * Loads the current file into a fresh viewer: the old one is removed and destroyed, a new
     * ScrollWebView fills the container, setWebView attaches the callbacks and the page loads
     * without cache. Load flags and buttons are reset first so only this page's callbacks can show
     * them again.
     */
    private void loadFileUrl() {
        if (mCurrentEntity.getFileOnScreenList() == null || mCurrentEntity.getFileOnScreenList().size() <= 0) {
            return;
        }
        // The item at mCheckIndex must exist before its URL is read.
        if (mCurrentEntity.getFileOnScreenList() == null || mCurrentEntity.getFileOnScreenList().get(mCheckIndex) == null) {
            return;
        }
        String fileUrl = mCurrentEntity.getFileOnScreenList().get(mCheckIndex).getFileUrl();
        isWebViewloadFinish = false;
        isWebViewloadError = false;
        btnReadSmallNewLocalRecord.setVisibility(View.GONE);
        btnRetrySmallNewLocalRecord.setVisibility(View.GONE);
        // The container holds only the one viewer, so emptying it before adding the new one keeps
        // a single page on screen.
        llWebViewNewLocalRecord.removeAllViews();
        if (wvSmallNewLocalRecord != null) {
            wvSmallNewLocalRecord.destroy();
        }
        wvSmallNewLocalRecord = null;
        wvSmallNewLocalRecord = new ScrollWebView(mContext);
        llWebViewNewLocalRecord.addView(wvSmallNewLocalRecord, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setWebView();
        // The cache is cleared so each file is fetched again rather than served from an earlier
        // load.
        wvSmallNewLocalRecord.clearCache(true);
        wvSmallNewLocalRecord.loadUrl(fileUrl);
        Log.d("qwer", fileUrl);
    }

    private void fileRecognize() {
        if (mCurrentEntity.getFileOnScreenList() == null) {
            stopRecognize();
            return;
        }
        if (mCurrentEntity.getFileOnScreenList().get(mCheckIndex) == null) {
            stopRecognize();
            return;
        }
        try {
            int maxCheckTimes = Integer.parseInt(mCurrentEntity.getPointMaxCheckTimes());
            int times = Integer.parseInt(mCurrentEntity.getFileOnScreenList().get(mCheckIndex).getCheckActualTimes()) + 1;
            if (times <= maxCheckTimes) {
                //检测次数未用完
                mRecognizeManager.qrDecoder(new ResultCallBack() {
                    @Override
                    public void onCallback(ResultBean resultBean) {
                        dismissRecognizeDialog();
                        if (resultBean.getCode() == 0) {
                            ScanResultBean scanResultBean = null;
                            try {
                                scanResultBean = new Gson().fromJson(resultBean.getResultStr(), ScanResultBean.class);
                            } catch (Exception e) {
                                Toast.makeText(mContext, "二维码结果解析异常", Toast.LENGTH_SHORT).show();
                                stopRecognize();
                                e.printStackTrace();
                                return;
                            }
                            if (mCurrentEntity.getQrCheckType() == 1
                                    && scanResultBean.getContNo().equals(mCurrentEntity.getQrInfos().get(mCheckIndex).getBusiNum())
                                    && scanResultBean.getQrCodeType().equals(mCurrentEntity.getQrInfos().get(mCheckIndex).getQrCodeType())
                                    && scanResultBean.getAgentCode().equals(mCurrentEntity.getQrInfos().get(mCheckIndex).getAgentCode())) {
                                //检测成功
                                mCurrentEntity.getPolicyTitles().get(mCheckIndex).setCheckResult("Y");
                                mCurrentEntity.getPolicyTitles().get(mCheckIndex).setCheckActualTimes(times + "");
                                //停止检测，继续下一个
                                stopRecognize();
                            } else if (mCurrentEntity.getQrCheckType() == 2
                                    && scanResultBean.getContNo().equals(mCurrentEntity.getQrInfos().get(mCheckIndex).getBusiNum())
                                    && scanResultBean.getAgentCode().equals(mCurrentEntity.getQrInfos().get(mCheckIndex).getAgentCode())
                                    && scanResultBean.getQrCodeType().equals(mCurrentEntity.getQrInfos().get(mCheckIndex).getQrCodeType())
                                    && scanResultBean.getRiskCode().equals(mCurrentEntity.getQrInfos().get(mCheckIndex).getRiskCode())) {
                                //检测成功
                                mCurrentEntity.getPolicyTitles().get(mCheckIndex).setCheckResult("Y");
                                mCurrentEntity.getPolicyTitles().get(mCheckIndex).setCheckActualTimes(times + "");
                                //停止检测，继续下一个
                                stopRecognize();
                            } else {
                                //匹配失败，继续下一次
                                mCurrentEntity.getPolicyTitles().get(mCheckIndex).setCheckResult("N");
                                mCurrentEntity.getPolicyTitles().get(mCheckIndex).setCheckActualTimes(times + "");
                                ToastUtil.reset();
                                ToastUtil.showToast(mContext, "匹配失败", 200);
                                mHandler.postDelayed(() -> qrRecognize(), 1000);
                            }
                        } else {
                            //识别失败，继续下一次
                            mCurrentEntity.getPolicyTitles().get(mCheckIndex).setCheckResult("N");
                            mCurrentEntity.getPolicyTitles().get(mCheckIndex).setCheckActualTimes(times + "");
                            ToastUtil.reset();
                            ToastUtil.showToast(mContext, resultBean.getCode() + ":识别失败", 200);
                            mHandler.postDelayed(() -> qrRecognize(), 1000);
                        }
                    }
                }, 5000);
            } else {
                //结束识别,下一个
                stopRecognize();
            }
        } catch (Exception e) {
            stopRecognize();
            e.printStackTrace();
        }
    }

    /**
     * Checks the current QR item against the point's data with a per-item budget. Example: max 2
     * and attempts "0" gives attempt 1; a miss stores 1 and retries after 1,000 ms, a second miss
     * stores 2, and the next call finds 3 > 2 and passes on to stopRecognize, which moves to the
     * next item or totals the list.
     */
    private void qrRecognize() {
        if (mCurrentEntity.getQrInfos() == null) {
            dismissRecognizeDialog();
            stopRecognize();
            return;
        }
        if (mCurrentEntity.getQrInfos().get(mCheckIndex) == null) {
            dismissRecognizeDialog();
            stopRecognize();
            return;
        }
        try {
            int maxCheckTimes = Integer.parseInt(mCurrentEntity.getPointMaxCheckTimes());
            // The budget is counted per QR item, so each item gets the point's full maximum.
            int times = Integer.parseInt(mCurrentEntity.getQrInfos().get(mCheckIndex).getCheckActualTimes()) + 1;
            if (times <= maxCheckTimes) {
                //检测次数未用完
                showRecognizeDialog("二维码识别中");
                mRecognizeManager.qrDecoder(new ResultCallBack() {
                    @Override
                    public void onCallback(ResultBean resultBean) {
                        dismissRecognizeDialog();
                        if (resultBean.getCode() == 0) {
                            ScanResultBean scanResultBean = null;
                            try {
                                scanResultBean = new Gson().fromJson(resultBean.getResultStr(), ScanResultBean.class);
                            } catch (Exception e) {
                                // A result that is not valid JSON ends this item with whatever
                                // result it already has.
                                Toast.makeText(mContext, "二维码结果解析异常", Toast.LENGTH_SHORT).show();
                                stopRecognize();
                                e.printStackTrace();
                                return;
                            }
                            // qrCheckType 1 matches business number, code type and agent code;
                            // type 2 also needs the risk code; any other qrCheckType never matches
                            // and spends the whole budget on retries.
                            if (mCurrentEntity.getQrCheckType() == 1
                                    && scanResultBean.getContNo().equals(mCurrentEntity.getQrInfos().get(mCheckIndex).getBusiNum())
                                    && scanResultBean.getQrCodeType().equals(mCurrentEntity.getQrInfos().get(mCheckIndex).getQrCodeType())
                                    && scanResultBean.getAgentCode().equals(mCurrentEntity.getQrInfos().get(mCheckIndex).getAgentCode())) {
                                //等于1时：校验业务号，校验二维码类型，校验业务员代码
                                //检测成功
                                mCurrentEntity.getQrInfos().get(mCheckIndex).setCheckResult("Y");
                                mCurrentEntity.getQrInfos().get(mCheckIndex).setCheckActualTimes(times + "");
                                //停止检测，继续下一个
                                stopRecognize();
                            } else if (mCurrentEntity.getQrCheckType() == 2
                                    && scanResultBean.getContNo().equals(mCurrentEntity.getQrInfos().get(mCheckIndex).getBusiNum())
                                    && scanResultBean.getAgentCode().equals(mCurrentEntity.getQrInfos().get(mCheckIndex).getAgentCode())
                                    && scanResultBean.getQrCodeType().equals(mCurrentEntity.getQrInfos().get(mCheckIndex).getQrCodeType())
                                    && scanResultBean.getRiskCode().equals(mCurrentEntity.getQrInfos().get(mCheckIndex).getRiskCode())) {
                                //等于2时，校验业务号，校验业务员，校验二维码类型，以及校验险种代码
                                //检测成功
                                mCurrentEntity.getQrInfos().get(mCheckIndex).setCheckResult("Y");
                                mCurrentEntity.getQrInfos().get(mCheckIndex).setCheckActualTimes(times + "");
                                //停止检测，继续下一个
                                stopRecognize();
                            } else {
                                //匹配失败，继续下一次
                                mCurrentEntity.getQrInfos().get(mCheckIndex).setCheckResult("N");
                                // The failed attempt is stored before the retry so the next call's
                                // budget check sees it.
                                mCurrentEntity.getQrInfos().get(mCheckIndex).setCheckActualTimes(times + "");
                                ToastUtil.reset();
                                ToastUtil.showToast(mContext, "匹配失败", 200);
                                mHandler.postDelayed(() -> qrRecognize(), 1000);
                            }
                        } else {
                            //识别失败，继续下一次
                            mCurrentEntity.getQrInfos().get(mCheckIndex).setCheckResult("N");
                            mCurrentEntity.getQrInfos().get(mCheckIndex).setCheckActualTimes(times + "");
                            ToastUtil.reset();
                            ToastUtil.showToast(mContext, resultBean.getCode() + ":识别失败", 200);
                            mHandler.postDelayed(() -> qrRecognize(), 1000);
                        }
                    }
                }, 5000);
            } else {
                //停止检测，继续下一个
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
     * Runs the face step of types 1, 11 and 12 with the point's attempt budget. It shows the face
     * frame on the left for role "1" and on the right otherwise, waits 3,000 ms, then asks for a
     * face capture (types 1 and 11) or moves straight to the ID card (type 12). When the budget is
     * spent it still calls recognzeFaceOrIdCard, so types 11 and 12 reach their ID-card step.
     */
    private void authFace(String checkType) {
        String cardName = mCurrentEntity.getIdCardName();
        String idNum = mCurrentEntity.getIdNO();
        String idRole = mCurrentEntity.getIdRole();
        // Without a name and ID number the step returns with nothing started and the point keeps
        // its unchecked result.
        if (StringUtil.isEmpty(mCurrentEntity.getIdCardName()) || StringUtil.isEmpty(mCurrentEntity.getIdNO())) {
            return;
        }
        try {
            int maxCheckTimes = Integer.parseInt(mCurrentEntity.getPointMaxCheckTimes());
            int times = Integer.parseInt(mCurrentEntity.getCurrentPointAiCheckTimes()) + 1;
            if (times <= maxCheckTimes) {
                isNormalRecognizing = true;
                //人脸认证(id定位)
                tvScreenTipsNewLocalRecord.setVisibility(View.GONE);
                tvScreenTipsNewLocalRecord.setVisibility(View.VISIBLE);
                tvScreenTipsNewLocalRecord.setText("3秒后请在人脸识别框识别");
                llAuthFaceParentNewLocalRecord.setVisibility(View.VISIBLE);
                // Role "1" uses the left frame and hides both countdown views; any other role uses
                // the right frame.
                if (!StringUtil.isEmpty(idRole) && idRole.equals("1")) {
                    //左侧识别框
                    ivAuthFaceLeftNewLocalRecord.setVisibility(View.VISIBLE);
                    tvCountDownNewLocalRecord2.setVisibility(View.GONE);
                    tvCountDownNewLocalRecords.setVisibility(View.GONE);
                    ivAuthFaceRightNewLocalRecord.setVisibility(View.GONE);
                } else {
                    ivAuthFaceLeftNewLocalRecord.setVisibility(View.GONE);
                    tvCountDownNewLocalRecord2.setVisibility(View.GONE);
                    //右侧识别框
                    ivAuthFaceRightNewLocalRecord.setVisibility(View.VISIBLE);
                }
                // The script panel is hidden so the face frame is not covered.
                ivOcrNewLocalRecord.setVisibility(View.GONE);
                flTalkListNewLocalRecord.setVisibility(View.GONE);
                tvTalkVisibleNewLocalRecord.setText("显示话术");

                // Only type 1 shows the four-second countdown, on the side whose frame is visible.
                if (checkType.matches("1")) {
                    if (ivAuthFaceLeftNewLocalRecord.getVisibility() == View.VISIBLE) {
                        mCountDownTimer2.start();
                    } else {
                        mCountDownTimers.start();
                    }
                }

                mHandler.postDelayed(() -> {
                    // The capture listener is replaced before shouldCapturePic is raised. The
                    // picture this flag triggers is then handled by this point's callback, not by
                    // one left from an earlier point. Keep that order.
                    //图片准备好后请求后台结果
                    // Type "11" sends the face first too; onAuthFaceSuccess then goes on to its ID card.
                    if (checkType.matches("1") || checkType.matches("10") || checkType.matches("11")) {
                        mCurrentEntity.setCurrentPointAiCheckTimes(times + "");
                        MuxerMediaRecorder.setCaptureListener(new FaceCaptureListener(NewLocalRecord.this, idRole));
                        MuxerMediaRecorder.shouldCapturePic = true;
                    } else if (checkType.matches("12")) {
                        // Type 12 has no face step, so authFaceSuccess is set here and the ID card
                        // alone decides the point; a camera permission request comes first where
                        // needed.
                        authFaceSuccess = true;
                        mCurrentEntity.setCurrentPointAiCheckTimes(times + "");
                        String[] permissions_camera = new String[]{
                                Manifest.permission.CAMERA};
                        boolean carmerPermission = PermissionUtil.isHasPermission(NewLocalRecord.this, Manifest.permission.CAMERA);
                        if (Build.VERSION.SDK_INT < 23 || carmerPermission) {
                            // With camera access already in place the ID-card step follows
                            // directly.
                            recognzeFaceOrIdCard();
                        } else {
                            PermissionUtil.premissionCustomer(NewLocalRecord.this, permissions_camera, RCODE_MIC, new PermissionUtil.PermissionRequestListener() {
                                @Override
                                public void OnSuccess() {
                                    recognzeFaceOrIdCard();
                                }
                            });
                        }
                    }
                }, 3000);
            } else {
                //停止检测，继续下一个
                recognzeFaceOrIdCard();
            }
        } catch (Exception e) {
            e.printStackTrace();
            recognzeFaceOrIdCard();
        }
    }

    /**
     * After 5,000 ms the attempt count goes back to 0 so the ID-card step gets a fresh budget.
     * Type 11 checks card "1", type 12 card "2", and type 1 ends at stopRecognize.
     */
    private void recognzeFaceOrIdCard() {
        mHandler.postDelayed(() -> {
            //人脸验证完成，重置次数
            mCurrentEntity.setCurrentPointAiCheckTimes("0");
            // isIDCard is stored after the call so onAuthIDCardFail can retry with the same card
            // type.
            if (mCurrentEntity.getCheckType().equals("11")) {
                authIDCard("1");
                isIDCard = true;
            } else if (mCurrentEntity.getCheckType().equals("12")) {
                authIDCard("2");
                isIDCard = false;
            } else if (mCurrentEntity.getCheckType().equals("1")) {
                stopRecognize();
            }
        }, 5000);
    }

    /**
     * Shows the card frame and tip, then 5,000 ms later counts the attempt, installs the capture
     * listener for this card type and raises shouldCapturePic, in that order as for the face step.
     * When the budget is spent the point ends at stopRecognize with its last result.
     */
    private void authIDCard(String type) {
        if (StringUtil.isEmpty(mCurrentEntity.getIdCardName()) || StringUtil.isEmpty(mCurrentEntity.getIdNO())) {
            return;
        }
        String cardName = mCurrentEntity.getIdCardName();
        String idNum = mCurrentEntity.getIdNO();
        try {
            int maxCheckTimes = Integer.parseInt(mCurrentEntity.getPointMaxCheckTimes());
            int times = Integer.parseInt(mCurrentEntity.getCurrentPointAiCheckTimes()) + 1;
            if (times <= maxCheckTimes) {
                tvScreenTipsNewLocalRecord.setVisibility(View.GONE);
                isNormalRecognizing = true;
                //证件识别
                tvScreenTipsNewLocalRecord.setVisibility(View.VISIBLE);
                // The point's own tip gets the five-second notice added; without a tip the old
                // text stays.
                if (!StringUtil.isEmpty(mCurrentEntity.getScreenTips())) {
                    tvScreenTipsNewLocalRecord.setText(mCurrentEntity.getScreenTips() + " 5秒后识别");
                }
                llAuthFaceParentNewLocalRecord.setVisibility(View.GONE);
                ivOcrNewLocalRecord.setVisibility(View.VISIBLE);
                mHandler.postDelayed(() -> {
                    mCurrentEntity.setCurrentPointAiCheckTimes(times + "");
                    // As in authFace, the listener is replaced before the capture flag is raised,
                    // so the captured picture reaches this card type's listener.
                    MuxerMediaRecorder.setCaptureListener(new IdCardCaptureListener(NewLocalRecord.this, type));
                    MuxerMediaRecorder.shouldCapturePic = true;
                }, 5000);
            } else {
                //停止检测，继续下一个
                stopRecognize();
            }

        } catch (Exception e) {
            e.printStackTrace();
            stopRecognize();
        }
    }

    /**
     * Chooses the on-screen tip: the point's tip text for types 2 and 10, the expected title for
     * type 3, and for type 7 either a document label by QR code type or the risk name. Type 2
     * keeps the script up so the speaker can read along; every other type swaps it for the OCR
     * frame.
     */
    public void updateTipsUI() {
        tvScreenTipsNewLocalRecord.setVisibility(View.VISIBLE);
        if (mCurrentEntity.getCheckType().equals("2") ||
                mCurrentEntity.getCheckType().equals("10")) {
            if (!StringUtil.isEmpty(mCurrentEntity.getScreenTips())) {
                tvScreenTipsNewLocalRecord.setText(mCurrentEntity.getScreenTips());
            }
        } else if (mCurrentEntity.getCheckType().equals("3")) {
            String expectTitle = "";
            List<NewLocalWordEntity.PolicyTitlesBean> list = mCurrentEntity.getPolicyTitles();
            // The tip follows mCheckIndex, so callers set the index before calling this.
            if (list != null && list.get(mCheckIndex) != null) {
                expectTitle = list.get(mCheckIndex).getExpectedTitle();

                tvScreenTipsNewLocalRecord.setText(expectTitle);
            }
        } else if (mCurrentEntity.getCheckType().equals("7")) {
            String tips = "";
            List<NewLocalWordEntity.QrInfosBean> list = mCurrentEntity.getQrInfos();
            if (list != null && list.get(mCheckIndex) != null) {
                if (mCurrentEntity.getQrCheckType() == 1) {
                    if (list.get(mCheckIndex) != null) {
                        // With qrCheckType 1 only code types "1", "4" and "5" have a label; any
                        // other code leaves the tip blank.
                        switch (list.get(mCheckIndex).getQrCodeType()) {
                            case "1":
                                tips = "投保提示书";
                                break;
                            case "4":
                                tips = "免责条款";
                                break;
                            case "5":
                                tips = "电子投保单";
                                break;
                            default:
                                break;
                        }
                    }
                } else if (mCurrentEntity.getQrCheckType() == 2) {
                    tips = list.get(mCheckIndex).getRiskName();
                }
                tvScreenTipsNewLocalRecord.setText(tips);
            }
        }
        // Type 2 keeps the script visible; every other type covers it with the OCR frame.
        if (mCurrentEntity.getCheckType().equals("2")) {
            ivOcrNewLocalRecord.setVisibility(View.GONE);
            flTalkListNewLocalRecord.setVisibility(View.VISIBLE);
            tvTalkVisibleNewLocalRecord.setText("隐藏话术");
        } else {
            ivOcrNewLocalRecord.setVisibility(View.VISIBLE);
            flTalkListNewLocalRecord.setVisibility(View.GONE);
            tvTalkVisibleNewLocalRecord.setText("显示话术");
        }

    }

    /**
     * Ends one check step: clears the overlays, then for types 3 and 7 moves to the next list item
     * 3,000 ms later or, after the last item, totals the list into the point. Other types end at
     * once through jumpOnSuccess.
     */
    public void stopRecognize() {
        tvScreenTipsNewLocalRecord.setVisibility(View.GONE);
        ivOcrNewLocalRecord.setVisibility(View.GONE);
        llAuthFaceParentNewLocalRecord.setVisibility(View.GONE);

        if (mCurrentEntity.getCheckType().equals("3")) {
            List<NewLocalWordEntity.PolicyTitlesBean> list = mCurrentEntity.getPolicyTitles();
            // An empty title list has nothing to check, and the point keeps the result it had.
            if (list == null || list.size() <= 0) {
                isNormalRecognizing = false;
                jumpOnSuccess();
                return;
            }
            //结束了吗？
            if (mCheckIndex < list.size() - 1) {
                //没有，则识别下一个
                mCheckIndex += 1;
                // The next title is checked after a 3,000 ms pause, with its tip shown first.
                mHandler.postDelayed(() -> {
                    updateTipsUI();
                    ptRRecognize();
                }, 3000);
            } else {
                //汇总
                boolean allPass = true;
                // Totals the titles: null items are skipped, any non-"Y" fails the point, and
                // attempts add up. Example: two titles with results Y and N and 1 and 3 attempts
                // give "4" attempts and a failed point.
                int times = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) == null) {
                        continue;
                    }
                    if (!list.get(i).getCheckResult().equals("Y")) {
                        allPass = false;
                    }
                    try {
                        times += Integer.parseInt(list.get(i).getCheckActualTimes());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                mCurrentEntity.setCurrentPointAiCheckTimes(times + "");
                if (allPass) {
                    mCurrentEntity.setPointAiCheckResult("Y");
                    mCurrentEntity.setPointAiCheckResultDescription("匹配成功");
                } else {
                    mCurrentEntity.setPointAiCheckResult("N");
                    mCurrentEntity.setPointAiCheckResultDescription("匹配失败");
                }
                isNormalRecognizing = false;
                jumpOnSuccess();

            }

        } else if (mCurrentEntity.getCheckType().equals("7")) {
            List<NewLocalWordEntity.QrInfosBean> list = mCurrentEntity.getQrInfos();
            // The same totalling as for titles, applied to the QR items; an empty list leaves the
            // point's result as it is.
            if (list != null && list.size() > 0) {
                //结束了吗？
                if (mCheckIndex < list.size() - 1) {
                    //没有，则识别下一个
                    mCheckIndex += 1;
                    mHandler.postDelayed(() -> {
                        updateTipsUI();
                        qrRecognize();
                    }, 3000);
                } else {
                //汇总
                boolean allPass = true;
                int times = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) == null) {
                        continue;
                    }
                    if (!list.get(i).getCheckResult().equals("Y")) {
                        allPass = false;
                    }
                    try {
                        times += Integer.parseInt(list.get(i).getCheckActualTimes());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mCurrentEntity.setCurrentPointAiCheckTimes(times + "");
                if (allPass) {
                    mCurrentEntity.setPointAiCheckResult("Y");
                    mCurrentEntity.setPointAiCheckResultDescription("匹配成功");
                } else {
                    mCurrentEntity.setPointAiCheckResult("N");
                    mCurrentEntity.setPointAiCheckResultDescription("匹配失败");
                }
                isNormalRecognizing = false;
                jumpOnSuccess();
                }
            } else {
                // No QR items means nothing to check; the step ends with the point's result
                // unchanged.
                isNormalRecognizing = false;
                jumpOnSuccess();
            }
        } else {
            isNormalRecognizing = false;
            jumpOnSuccess();
        }
    }

    /**
     * Shows the outcome for 1,000 ms. A pass moves on by itself only when the point's
     * jumpOnSuccess value is "1", otherwise the user taps next; a failure stays on the point and
     * offers a replay only when mIsReform is "Y".
     */
    public void jumpOnSuccess() {
        flTalkListNewLocalRecord.setVisibility(View.VISIBLE);
        tvTalkVisibleNewLocalRecord.setText("隐藏话术");
        Log.i("质检", "jumpOnSuccess: " + mCurrentEntity.getPointAiCheckResult());
        // Any result other than "Y" counts as failed for the replay button.
        if (!mCurrentEntity.getPointAiCheckResult().equals("Y")) {
            //判断是否允许重播
            if (mIsReform.equals("Y")) {
                btnReformCurrentNewLocalRecord.setVisibility(View.VISIBLE);
            } else {
                btnReformCurrentNewLocalRecord.setVisibility(View.GONE);
            }
        } else {
            btnReformCurrentNewLocalRecord.setVisibility(View.GONE);
        }
        if (mCurrentEntity.getPointAiCheckResult().equals("Y")) {
            //质检成功
            if (recognizeSuccessDialog != null && !recognizeSuccessDialog.isShowing()) {
                recognizeSuccessDialog.show();
            }
            mHandler.postDelayed(() -> {
                if (recognizeSuccessDialog != null && recognizeSuccessDialog.isShowing()) {
                    recognizeSuccessDialog.dismiss();
                }
                // Without the "1" value the run waits here for the user's tap.
                if (mCurrentEntity.getJumpOnSuccess().equals("1")) {
                    //切到下一个
                    nextStep();
                }
            }, 1000);
        } else {
            //质检失败
            if (recognizeFailDialog != null && !recognizeFailDialog.isShowing()) {
                recognizeFailDialog.show();
            }
            mHandler.postDelayed(() -> {
                if (recognizeFailDialog != null && recognizeFailDialog.isShowing()) {
                    recognizeFailDialog.dismiss();
                }
            }, 1000);

        }
    }

    /**
     * Closes any earlier progress dialog first, so only one is referenced at a time.
     */
    final void showRecognizeDialog(String msg) {
        dismissRecognizeDialog();
        dialog_recognize = mDialogUtil.recognizeDialog(msg);
        if (dialog_recognize != null && !dialog_recognize.isShowing()) {
            dialog_recognize.show();
        }
    }

    /**
     * The field is cleared only when a showing dialog is dismissed; a hidden one stays referenced
     * until the next showRecognizeDialog replaces it.
     */
    private void dismissRecognizeDialog() {
        if (dialog_recognize != null) {
            if (dialog_recognize.isShowing()) {
                dialog_recognize.dismiss();
                dialog_recognize = null;
            }
        }
    }

    /**
     * Listens for the spoken answer and compares it to the expected answer exactly. Each miss,
     * network error (code 26500) or other error counts an attempt and retries after 1,000 ms; with
     * max 2, two misses leave attempts at "2" and the third call ends the point as failed.
     */
    private void vaRRecognnize() {
        try {
            int maxCheckTimes = Integer.parseInt(mCurrentEntity.getPointMaxCheckTimes());
            int times = Integer.parseInt(mCurrentEntity.getCurrentPointAiCheckTimes()) + 1;
            if (times <= maxCheckTimes) {
                //检测次数未用完
                showRecognizeDialog("语音识别中");
                mRecognizeManager.recognizeSpeech(new ResultCallBack() {
                    @Override
                    public void onCallback(ResultBean resultBean) {
                        dismissRecognizeDialog();
                        if (resultBean.getCode() == 0) {
                            String result = resultBean.getResultStr();
                            // The match is exact string equality, so any extra or missing
                            // character in the recognised text is a miss.
                            if (mCurrentEntity.getExpectedAnswer().equals(result)) {
                                //检测成功
                                mCurrentEntity.setPointAiCheckResult("Y");
                                mCurrentEntity.setPointAiCheckResultDescription(resultBean.getResultStr());
                                mCurrentEntity.setCurrentPointAiCheckTimes(times + "");
                                stopRecognize();
                            } else {
                                //结果识别错误
                                //检测失败，次数+1
                                mCurrentEntity.setPointAiCheckResult("N");
                                mCurrentEntity.setPointAiCheckResultDescription(resultBean.getResultStr());
                                mCurrentEntity.setCurrentPointAiCheckTimes(times + "");
                                ToastUtil.reset();
                                ToastUtil.showToast(mContext, "听见：" + resultBean.getResultStr(), 200);
                                mHandler.postDelayed(() -> vaRRecognnize(), 1000);
                            }
                        } else if (resultBean.getCode() == 26500) {
                            // Code 26500 is shown as a network error but is counted like any other
                            // miss.
                            mCurrentEntity.setPointAiCheckResult("N");
                            mCurrentEntity.setPointAiCheckResultDescription("网络请求错误");
                            mCurrentEntity.setCurrentPointAiCheckTimes(times + "");
                            ToastUtil.reset();
                            ToastUtil.showToast(mContext, "网络请求错误", 200);
                            mHandler.postDelayed(() -> vaRRecognnize(), 1000);
                        } else {
                            mCurrentEntity.setPointAiCheckResult("N");
                            mCurrentEntity.setPointAiCheckResultDescription("识别出错");
                            mCurrentEntity.setCurrentPointAiCheckTimes(times + "");
                            ToastUtil.reset();
                            ToastUtil.showToast(mContext, resultBean.getCode() + ":" + "识别出错再来一次", 200);
                            mHandler.postDelayed(() -> vaRRecognnize(), 1000);
                        }
                    }
                }, 3000);
            } else {
                //停止检测，继续下一个
                dismissRecognizeDialog();
                stopRecognize();
            }
        } catch (Exception e) {
            dismissRecognizeDialog();
            stopRecognize();
            e.printStackTrace();
        }
    }

    private void idRRecognize() {
        if (StringUtil.isEmpty(mCurrentEntity.getIdCardName()) || StringUtil.isEmpty(mCurrentEntity.getIdNO())) {
            return;
        }
        try {
            int maxCheckTimes = Integer.parseInt(mCurrentEntity.getPointMaxCheckTimes());
            int times = Integer.parseInt(mCurrentEntity.getCurrentPointAiCheckTimes()) + 1;
            if (times <= maxCheckTimes) {
                //检测次数未用完
                showRecognizeDialog("身份证识别中");
                //ocr识别
                mRecognizeManager.recognizeIDCard(new ResultCallBack() {
                    @Override
                    public void onCallback(ResultBean resultBean) {
                        dismissRecognizeDialog();

                        if (resultBean.getCode() == 0) {
                            if (resultBean.getResult().toString().contains(mCurrentEntity.getIdNO())) {
                                stopRecognize();
                                mCurrentEntity.setPointAiCheckResult("Y");
                                mCurrentEntity.setPointAiCheckResultDescription("匹配成功");
                                mCurrentEntity.setCurrentPointAiCheckTimes(times + "");
                            } else {
                                //检测失败，下次继续识别
                                LogUtils.i("身份证号", resultBean.getResult().toString());
                                mCurrentEntity.setPointAiCheckResult("N");
                                mCurrentEntity.setPointAiCheckResultDescription("匹配失败");
                                mCurrentEntity.setCurrentPointAiCheckTimes(times + "");
                                ToastUtil.reset();
                                ToastUtil.showToast(mContext, "身份证号识别结果与系统不一致", 200);
                                mHandler.postDelayed(() -> idRRecognize(), 1000);
                            }
                        } else {
                            //检测失败，下次继续识别
                            mCurrentEntity.setPointAiCheckResult("N");
                            mCurrentEntity.setPointAiCheckResultDescription("识别失败");
                            mCurrentEntity.setCurrentPointAiCheckTimes(times + "");
                            ToastUtil.reset();
                            ToastUtil.showToast(mContext, resultBean.getCode() + ":识别失败", 200);
                            mHandler.postDelayed(() -> idRRecognize(), 1000);
                        }
                    }
                }, 5000);
            } else {
                //停止检测，继续下一个
                dismissRecognizeDialog();
                stopRecognize();
            }
        } catch (Exception e) {
            dismissRecognizeDialog();
            stopRecognize();
            e.printStackTrace();
        }
    }

    private void outreachCardRecognize() {
        String cardName = mCurrentEntity.getIdCardName();
        String idNum = mCurrentEntity.getIdNO();
        if (StringUtil.isEmpty(cardName) || StringUtil.isEmpty(idNum)) {
            return;
        }
        try {
            int maxCheckTimes = Integer.parseInt(mCurrentEntity.getPointMaxCheckTimes());
            int times = Integer.parseInt(mCurrentEntity.getCurrentPointAiCheckTimes()) + 1;
            if (times <= maxCheckTimes) {
                showRecognizeDialog("展业证识别中");
                //检测次数未用完
                isNormalRecognizing = true;
                tvScreenTipsNewLocalRecord.setVisibility(View.VISIBLE);
                if (!StringUtil.isEmpty(mCurrentEntity.getScreenTips())) {
                    tvScreenTipsNewLocalRecord.setText(mCurrentEntity.getScreenTips());
                }
                llAuthFaceParentNewLocalRecord.setVisibility(View.GONE);
                ivOcrNewLocalRecord.setVisibility(View.VISIBLE);

                //展业证识别
                mRecognizeManager.outreachCard(new ResultCallBack() {
                    @Override
                    public void onCallback(ResultBean resultBean) {
                        dismissRecognizeDialog();
                        if (resultBean.getCode() == 0 && resultBean.getResult() != null) {
                            if (resultBean.getResult().toString().contains(cardName)
                                    && resultBean.getResult().toString().contains(idNum)) {
                                if (authFaceSuccess) {
                                    mCurrentEntity.setPointAiCheckResult("Y");
                                    mCurrentEntity.setPointAiCheckResultDescription("认证成功");
                                } else {
                                    mCurrentEntity.setPointAiCheckResult("N");
                                    mCurrentEntity.setPointAiCheckResultDescription("认证失败");
                                }
                                mCurrentEntity.setCurrentPointAiCheckTimes(times + "");
                                stopRecognize();
                            } else {
                                //认证失败，下次继续识别
                                mCurrentEntity.setPointAiCheckResult("N");
                                mCurrentEntity.setPointAiCheckResultDescription("认证失败");
                                mCurrentEntity.setCurrentPointAiCheckTimes(times + "");
                                ToastUtil.reset();
                                ToastUtil.showToast(mContext, "认证失败", 200);
                                mHandler.postDelayed(() -> outreachCardRecognize(), 5000);
                            }
                        } else {
                            //检测失败，下次继续识别
                            mCurrentEntity.setPointAiCheckResult("N");
                            mCurrentEntity.setPointAiCheckResultDescription("认证失败");
                            mCurrentEntity.setCurrentPointAiCheckTimes(times + "");
                            ToastUtil.reset();
                            ToastUtil.showToast(mContext, resultBean.getCode() + ":认证失败", 200);
                            mHandler.postDelayed(() -> outreachCardRecognize(), 5000);
                        }
                    }
                }, 5000);
            } else {
                //停止检测，继续下一个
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
     * Reads the document with OCR and passes the current title when the result text contains its
     * expected title; attempts are counted per title against the point's maximum, as in
     * qrRecognize.
     */
    private void ptRRecognize() {
        if (mCurrentEntity.getPolicyTitles() == null) {
            dismissRecognizeDialog();
            stopRecognize();
            return;
        }
        if (mCurrentEntity.getPolicyTitles().get(mCheckIndex) == null) {
            dismissRecognizeDialog();
            stopRecognize();
            return;
        }
        try {
            int maxCheckTimes = Integer.parseInt(mCurrentEntity.getPointMaxCheckTimes());
            int times = Integer.parseInt(mCurrentEntity.getPolicyTitles().get(mCheckIndex).getCheckActualTimes()) + 1;
            if (times <= maxCheckTimes) {
                //检测次数未用完
                showRecognizeDialog("文字识别中");
                mRecognizeManager.recognizeOcr(new ResultCallBack() {
                    @Override
                    public void onCallback(ResultBean resultBean) {
                        dismissRecognizeDialog();
                        //识别成功
                        if (resultBean.getCode() == 0) {
                            // Containment, not equality: the title may appear anywhere in the
                            // recognised text.
                            if (resultBean.getResult().toString().contains(mCurrentEntity.getPolicyTitles().get(mCheckIndex).getExpectedTitle())) {
                                //检测成功
                                mCurrentEntity.getPolicyTitles().get(mCheckIndex).setCheckResult("Y");
                                mCurrentEntity.getPolicyTitles().get(mCheckIndex).setCheckActualTimes(times + "");
                                //停止检测，继续下一个
                                stopRecognize();
                            } else {
                                //检测失败，下次继续识别
                                mCurrentEntity.getPolicyTitles().get(mCheckIndex).setCheckResult("N");
                                mCurrentEntity.getPolicyTitles().get(mCheckIndex).setCheckActualTimes(times + "");
                                ToastUtil.reset();
                                ToastUtil.showToast(mContext, "匹配失败", 200);
                                mHandler.postDelayed(() -> ptRRecognize(), 1000);
                            }
                        } else {
                            //检测失败，下次继续识别
                            mCurrentEntity.getPolicyTitles().get(mCheckIndex).setCheckResult("N");
                            mCurrentEntity.getPolicyTitles().get(mCheckIndex).setCheckActualTimes(times + "");
                            ToastUtil.reset();
                            ToastUtil.showToast(mContext, resultBean.getCode() + ":识别失败", 200);
                            mHandler.postDelayed(() -> ptRRecognize(), 1000);
                        }

                    }
                }, 5000);
            } else {
                //停止检测，继续下一个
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
     * Stores the session in the local database, then asks the server to record it. The row is
     * written before the network check, so when offline it stays saved locally and the stop button
     * is enabled for another try.
     */
    private void saveVideoInfo() {
        if (mTalkList == null || mTalkList.size() == 0) {
            Toast.makeText(mContext, "话术数据为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Duration is end minus start in whole seconds, for example 1,090,000 minus 1,000,000 ms
        // gives "90".
        try {
            //视频时长
            long endTimeMillis = TimeUtils.string2Millis(mEndRecordTime);
            long startTimeMillis = TimeUtils.string2Millis(mStartRecordTime);
            String timeLength = (endTimeMillis - startTimeMillis) / 1000 + "";
            String localFilePath = CommonUtils.getAppFileDir(mContext, "aiRecorder").getAbsolutePath() + File.separator + "localRecordPath" + File.separator + mRecordNo + File.separator + mRecordNo + ".mp4";
            String videoName = mRecordNo;
            // Persons-on-screen string: the first point's expected count, then each point's actual
            // count, comma separated; expecting 2 with counts 2 and 1 gives "2,2,1".
            String contMan = mTalkList.get(0).getExpectPersonCount();
            for (int i = 0; i < mTalkList.size(); i++) {
                NewLocalWordEntity newLocalTalkEntity = mTalkList.get(i);
                if (newLocalTalkEntity != null) {
                    contMan += "," + newLocalTalkEntity.getActualPersonCount();
                }
            }
            NewLocalVideoEntity newLocalVideoEntity = new NewLocalVideoEntity();
            newLocalVideoEntity.setRecordNo(mRecordNo);
            newLocalVideoEntity.setRecordType(mRecordType);
            newLocalVideoEntity.setSubRecordType(mSubRecordType);
            newLocalVideoEntity.setTimeLength(timeLength);
            newLocalVideoEntity.setVideoName(videoName);
            newLocalVideoEntity.setVideoType("mp4");
            newLocalVideoEntity.setVideoLocalPath(localFilePath);
            newLocalVideoEntity.setCameraVersion("cellPhoneCamera");
            newLocalVideoEntity.setPersonsOnScreen(contMan);
            newLocalVideoEntity.setNewLocalWordEntityList(mTalkList);
            // Overall check result: "N" when checks were off, "S" when every point passed, "L"
            // when any point failed.
            if (!getCanAiCheck()) {
                newLocalVideoEntity.setAiCheckResult("N");
                newLocalVideoEntity.setAiCheckDesc("未检测");
            } else if (allPointPass()) {
                newLocalVideoEntity.setAiCheckResult("S");
                newLocalVideoEntity.setAiCheckDesc("匹配成功");
            } else {
                newLocalVideoEntity.setAiCheckResult("L");
                newLocalVideoEntity.setAiCheckDesc("匹配失败");
            }
            newLocalVideoEntity.setFaceVCheck("S");
            newLocalVideoEntity.setFaceVCheckDesc("");
            // The insert happens before the network check, so a failed upload still leaves the
            // local row.
            BaseApplication.getAppDatabase().getNewLocalVideoDao().insertOne(newLocalVideoEntity);
            // Offline, the upload is skipped and the stop button is enabled again.
            if (!NetWorkUtils.isNetworkAvailable(mContext)) {
                Toast.makeText(mContext, "网络未连接", Toast.LENGTH_SHORT).show();
                btnOverNewLocalRecord.setEnabled(true);
                return;
            }
            btnOverNewLocalRecord.setEnabled(false);
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            mPresenter.recordFinish(mBusiNo, mRecordNo, mRecordType, mSubRecordType, mStartRecordTime, mEndRecordTime, String.valueOf(fileSize), mAddress);
        } catch (Exception e) {
            btnOverNewLocalRecord.setEnabled(true);
            Toast.makeText(mContext, "数据库插入出错，请重试", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Only an "N" result fails; any other value, such as "Y", counts as passed, and a null list
     * never passes.
     */
    public boolean allPointPass() {
        if (mTalkList == null) {
            return false;
        }
        for (NewLocalWordEntity wordEntity : mTalkList) {
            if (wordEntity.getPointAiCheckResult().equals("N")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Server time replaces the device start time only when it is present; onServerTimeeFail keeps
     * the device time.
     */
    @Override
    public void onServerTimeSuccess(TimeEntity timeEntity) {
        if (timeEntity != null) {
            TimeEntity.DataBean dataBean = timeEntity.getData();
            if (dataBean != null) {
                String timeServer = dataBean.getTime();
                if (!StringUtil.isEmpty(timeServer)) {
                    mStartRecordTime = timeServer;
                }
            }
        }
    }

    @Override
    public void onServerTimeeFail() {
    }

    /**
     * Marks the session saved, closes the contract screen behind this one and opens the look-up
     * screen with its next button visible; when Constant.resource is "0" the finish notice is sent
     * first.
     */
    @Override
    public void onRecordFinishSuccess(RecordFinishEntity timeEntity) {
        //视频录制完成上报
        if (!StringUtil.isEmpty(Constant.resource)) {
            if (Constant.resource.equals("0")) {
                CommonUtils.sendRecordFinish(mContext, mBusiNo);
            }
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        isSaved = true;
        // The contract screen is closed so going back from the look-up screen does not return to
        // it.
        ActivityUtils.finishActivity(NewContract.class);
        Intent intent = new Intent(NewLocalRecord.this, LookUpActivity.class);
        intent.putExtra("nextButtonVisible", "true");
        startActivity(intent);
        finish();
    }

    /**
     * The local row is already saved. The prompt shows the record number and either leaves or
     * sends the same request again with the same arguments.
     */
    @Override
    public void onRecordFinisheFail() {
        btnOverNewLocalRecord.setEnabled(true);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        isSaved = false;
        // The left button leaves without retrying; the right one shows the loading dialog and
        // resends.
        retryDialog = mDialogUtil.oneMessageTwoButtonDialog("视频" + " " + mRecordNo +
                " 同步服务器失败，是否重试？若选择“离开”，请记录视频流水号并联系管理员。", "离开", "重试", new DialogUtil.TwoButtonListener() {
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
                mPresenter.recordFinish(mBusiNo, mRecordNo, mRecordType, mSubRecordType, mStartRecordTime, mEndRecordTime, String.valueOf(fileSize), mAddress);
                Log.i("xzq定位", "saveVideoInfo: " + mAddress);
            }
        });
    }

    /**
     * Marks the face step passed and continues to the ID card for types 11 and 12, or ends type 1
     * after 5,000 ms.
     */
    @Override
    public void onAuthFaceSuccess(CommonEntity commonEntity) {
        dismissRecognizeDialog();
        mCurrentEntity.setPointAiCheckResult("Y");
        Toast.makeText(mContext, "人脸认证成功", Toast.LENGTH_SHORT).show();
        authFaceSuccess = true;
        recognzeFaceOrIdCard();
    }

    /**
     * Marks the point failed and retries the same check type; authFace's budget check ends the
     * loop once attempts run out.
     */
    @Override
    public void onAuthFaceFail() {
        dismissRecognizeDialog();
        Toast.makeText(mContext, "人脸认证失败", Toast.LENGTH_SHORT).show();
        mCurrentEntity.setPointAiCheckResult("N");
        mCurrentEntity.setPointAiCheckResultDescription("认证失败");
        authFaceSuccess = false;
        // checkType is set by normalRecognize, so without a prior check there is nothing to retry.
        if (checkType != null) {
            authFace(checkType);
        }
    }

    /**
     * The point passes only if the face step also passed; the stored attempt count rises by one
     * before the step ends.
     */
    @Override
    public void onAuthIDCardSuccess(CommonEntity commonEntity) {
        Log.d(TAG, "onAuthIDCardSuccess: 后台：证件认证成功");
        Log.d(TAG, "onAuthIDCardSuccess: authFaceSuccess:" + authFaceSuccess);
        dismissRecognizeDialog();
        if (authFaceSuccess) {
            mCurrentEntity.setPointAiCheckResult("Y");
            mCurrentEntity.setPointAiCheckResultDescription("认证成功");
        } else {
            mCurrentEntity.setPointAiCheckResult("N");
            mCurrentEntity.setPointAiCheckResultDescription("认证失败");
        }
        int times = Integer.parseInt(mCurrentEntity.getCurrentPointAiCheckTimes()) + 1;
        mCurrentEntity.setCurrentPointAiCheckTimes(times + "");
        stopRecognize();
    }

    /**
     * Marks the point failed and retries with the card type stored in isIDCard; authIDCard's
     * budget check ends the loop.
     */
    @Override
    public void onAuthIDCardFail() {
        Log.d(TAG, "onAuthIDCardFail: 后台：证件认证失败");
        Log.d(TAG, "onAuthIDCardFail: authFaceSuccess:" + authFaceSuccess);
        dismissRecognizeDialog();
        mCurrentEntity.setPointAiCheckResult("N");
        mCurrentEntity.setPointAiCheckResultDescription("认证失败");
        if (isIDCard) {
            authIDCard("1");
        } else {
            authIDCard("2");
        }
    }

    /**
     * 查询签名结果
     */
    private void querySign() {
        // Only type 9 polls. The flag stays set until a final state, a failure or bad data clears
        // it, and nextStep waits on it.
        if (mCurrentEntity.getCheckType().equals("9")) {
            String signId = "";
            // The first signature item holds the id used for the query.
            signId = mCurrentEntity.getSignAirList().get(0).getSignId();
            isQueryRunning = true;
            mPresenter.getSignState(signId);
        }
    }

    /**
     * An empty isSign means no answer yet, so polling repeats every 2,000 ms; "0" passes the point
     * and "1" fails it, each through a dialog whose button moves on. Any other value stops polling
     * with isQueryRunning still set.
     */
    @Override
    public void ongetSignStateSuccess(SignStateEntity stateEntity) {
        if (stateEntity == null || stateEntity.getData() == null) {
            isQueryRunning = false;
            ToastUtil.showShort(mContext, "返回数据有误");
            return;
        }
        if (StringUtil.isEmpty(stateEntity.getData().getIsSign())) {
            //继续查询
            mHandler.postDelayed(() -> querySign(), 2000);
        } else {
            // The result is applied only when the user taps the dialog's button.
            if (stateEntity.getData().getIsSign().equals("0")) {
                isQueryRunning = false;
                showSignResultDialog(stateEntity.getData().getErrorInfo(), "Y");
            } else if (stateEntity.getData().getIsSign().equals("1")) {
                isQueryRunning = false;
                showSignResultDialog(stateEntity.getData().getErrorInfo() + "dataCode:0  isSignCode:" + stateEntity.getData().getIsSign(), "N");
            }
        }
    }

    /**
     * A failed query ends polling and fails the point through the same dialog.
     */
    @Override
    public void ongetSignStateFail() {
        isQueryRunning = false;
        showSignResultDialog("查询失败fail", "N");
    }

    /**
     * Type "6" holds a URL: one whose first four characters are exactly "html" loads in the
     * signature WebView, anything else, such as one starting "http", is loaded as an image. Other
     * types hold a Base64 image that becomes the view's background.
     */
    @Override
    public void ongetSignPicSuccess(SignPicEntity signPicEntity) {
        if (signPicEntity != null) {
            if (signPicEntity.getData() != null) {
                String type = signPicEntity.getData().getType();
                Log.i("图片", "ongetSignPicSuccess: " + type);
                if (!StringUtil.isEmpty(type) && type.equals("6")) {
                    //显示签名H5图片
                    ivSignSmallNewLocalRecord.setVisibility(View.GONE);
                    llWebViewNewLocalRecord.setVisibility(View.GONE);
                    wvRiskNewLocalRecord.setVisibility(View.VISIBLE);
                    String url = signPicEntity.getData().getSignPic();
                    if (!StringUtil.isEmpty(url)) {
                        // URLs shorter than four characters show nothing.
                        if (url.length() >= 4) {
                            if (url.substring(0, 4).matches("html")) {
                                wvRiskNewLocalRecord.clearCache(true);
                                wvRiskNewLocalRecord.loadUrl(url);
                                Log.i("图片1", "ongetSignPicSuccess11: " + url);
                            } else {
                                ivSignSmallNewLocalRecord.setVisibility(View.VISIBLE);
                                wvRiskNewLocalRecord.setVisibility(View.GONE);
                                llWebViewNewLocalRecord.setVisibility(View.GONE);
                                if (!StringUtil.isEmpty(url)) {
                                    Glide.with(this).asBitmap().load(url).into(new TransformationUtils(ivSignSmallNewLocalRecord));
                                    Log.i("图片2", "ongetSignPicSuccess22: " + url);
                                }
                            }
                        }
                    }
                } else {
                    ivSignSmallNewLocalRecord.setVisibility(View.VISIBLE);
                    wvRiskNewLocalRecord.setVisibility(View.GONE);
                    llWebViewNewLocalRecord.setVisibility(View.GONE);
                    String encode = signPicEntity.getData().getSignPic();
                    if (!StringUtil.isEmpty(encode)) {
                        // A string that does not decode leaves the view's old background.
                        Bitmap bitmap = ImgBase64Converter.base64ToImg(mContext, encode);
                        if (bitmap != null) {
                            ivSignSmallNewLocalRecord.setBackground(new BitmapDrawable(bitmap));
                        }
                    }
                }
            }
        }

    }

    @Override
    public void ongetSignPicFail() {
    }

    @Override
    public void onfileReadNotifySuccess(CommonEntity commonEntity) {

    }

    @Override
    public void onfileReadNotifyFail() {

    }

    /**
     * Takes only the first dictionary entry and splits its text on "??", adding one bold 15 sp
     * line per piece with an 80 px top margin; "A??B" gives two lines. Each call adds lines
     * without removing earlier ones.
     */
    @Override
    public void onGetWarmTipsSuccess(WarmTipsEntity warmTipsEntity) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (warmTipsEntity == null) {
            return;
        } else {
            if (warmTipsEntity.getData() == null) {
                return;
            }
            List<WarmTipsEntity.DataBean.DictListBean> tipsList = warmTipsEntity.getData().getDictList();
            if (tipsList == null || tipsList.size() <= 0) {
                return;
            }
            WarmTipsEntity.DataBean.DictListBean tipsItem = tipsList.get(0);
            if (tipsItem == null) {
                return;
            }
            String warmTips = tipsItem.getDisplay();
            if (!StringUtil.isEmpty(warmTips)) {
                // The pattern escapes each question mark, so it splits on the literal
                // two-character "??".
                String[] tipsItems = warmTips.split("\\?\\?");
                for (int i = 0; i < tipsItems.length; i++) {
                    String item = tipsItems[i];
                    TextView textView = new TextView(mContext);
                    textView.setText(item);
                    textView.setTextSize(15);
                    textView.getPaint().setFakeBoldText(true);
                    textView.setTextColor(getResources().getColor(R.color.text_black));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 80, 0, 0);
                    textView.setLayoutParams(layoutParams);
                    llWarmTips.addView(textView);
                }
            }
        }
    }

    /**
     * The loading dialog closes on failure too, so the screen does not stay blocked.
     */
    @Override
    public void onGetWarmTipsFail() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ToastUtil.showShort(mContext, "获取提示失败");
    }

    /**
     * The result is written only when the user taps the button, then the run moves to the next
     * point.
     */
    public void showSignResultDialog(String msg, String type) {
        mDialogUtil.oneMessageOneButtonDialogLand(msg, "下一步", new DialogUtil.OneButtonClickListener() {
            @Override
            public void onCancelClick(Dialog mDialog) {
                mDialog.dismiss();
                if (type.equals("Y")) {
                    //查询成功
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
     * On API 19 and up the real size includes the system bars; older versions use the app area.
     * The values feed the preview shrink and grow animations.
     */
    public void getScreenSize() {
        WindowManager wm = (WindowManager) (mContext.getSystemService(Context.WINDOW_SERVICE));
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        if (Build.VERSION.SDK_INT >= 19) {
            display.getRealSize(size);
        } else {
            display.getSize(size);
        }
        mRealSizeHeight = size.y;
        mRealSizeWidth = size.x;
    }

    //开始定位
    public void startLocate() {
        // One LocateUtil for the screen, so a second start replaces the first listener.
        if (mLocateUtil == null) {
            mLocateUtil = new LocateUtil(mContext);
        }
        // Each fix is saved to the static mAddress, shown on screen and passed with its length to
        // the camera helper for the watermark; an empty address leaves the watermark unchanged.
        mLocateUtil.startLocate(new LocateUtil.AddressListener() {
            @Override
            public void onLocationSuccess(String address) {
                mAddress = address;
                tvAddressNewLocalRecord.setText(mAddress);
                Log.i("dizhi", "onLocationSuccess: " + address);
                if (!StringUtil.isEmpty(address)) {
                    int len = address.length();
                    mCameraHelper.setAddressBytes(address, len);
                }
            }
        });
    }

    /**
     * Holds the activity weakly, so messages handled after the screen is gone find null and are
     * dropped; message codes 0, 1 and 2 are the speech helper's start, done and error signals.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<NewLocalRecord> mActivity;
        public MyHandler(NewLocalRecord activity) {
            mActivity = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            // A cleared reference means the activity is gone, and the message is ignored.
            NewLocalRecord activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    case 0:
                        //播报开始
                        activity.speakStart();
                        Log.d("qaz", "123----start");
                        break;
                    case 1:
                        //播报结束
                        activity.speakDone();
                        Log.d("qaz", "123----done");
                        break;
                    case 2:
                        //播报出错
                        activity.speakError();
                        Log.d("qaz", "123----error");
                        break;
                }
            }
        }
    }

}
