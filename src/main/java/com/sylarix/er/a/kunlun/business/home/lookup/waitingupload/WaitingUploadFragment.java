/*
 * Lists paged records that are waiting to be uploaded, and lets the user select, delete or upload
 * them. List replies reach onWaitingUploadSuccess, which turns each record into a
 * RecyclerItemDataWaitingUpload in mList; the adapter is built over mList. An upload starts in the
 * upload button's confirm handler. A mode-2 record goes to onlineUpload. Any other record passes
 * through contract confirmation, then getSign, a VideoZipTask that zips the local mp4, a cloud
 * upload in uploadTencent, and finally localInfoUpload. Every upload callback adds or looks up one
 * progress view per record number in mUploadDialogFragment, so those callbacks rely on that dialog
 * having been created and shown first.
 */
package com.sylarix.er.a.kunlun.business.home.lookup.waitingupload;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sylarix.APIContext;
import com.sylarix.er.a.kunlun.BaseApplication;
import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.base.BaseFragment;
import com.sylarix.er.a.kunlun.base.CommonEntity;
import com.sylarix.er.a.kunlun.business.home.detail.DetailActivity;
import com.sylarix.er.a.kunlun.business.home.homeentity.IdTypeEntity;
import com.sylarix.er.a.kunlun.business.home.lookup.LookUpActivity;
import com.sylarix.er.a.kunlun.business.home.lookup.UploadDialogFragment;
import com.sylarix.er.a.kunlun.business.home.lookup.waitingupload.entity.RecyclerItemDataWaitingUpload;
import com.sylarix.er.a.kunlun.business.home.lookup.waitingupload.entity.WaitingUploadListEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.NewLocalVideoEntity;
import com.sylarix.er.a.kunlun.business.home.reform.reformpersoninfo.entity.ReformPersonSignEntity;
import com.sylarix.er.a.kunlun.global.Constant;
import com.sylarix.er.a.kunlun.utils.CommonUtils;
import com.sylarix.er.a.kunlun.utils.DialogUtil;
import com.sylarix.er.a.kunlun.utils.StringUtil;
import com.sylarix.er.a.kunlun.utils.TencentUploadUtil;
import com.sylarix.er.a.kunlun.utils.ToastUtil;
import com.sylarix.er.a.kunlun.widget.UploadProgressView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * BaseFragment supplies mPresenter and mContext. The presenter reports back through the
 * WaitingUploadView callbacks below, and the adapter reports taps through onRecyclerItemClick.
 */
public class WaitingUploadFragment extends BaseFragment<WaitingUploadPresenter, WaitingUploadModel> implements WaitingUploadView, WaitingUploadRecyclerAdapter.OnWaitingUploadRecyclerItemClickListener {

    /**
     * Shown only while mList is empty; see switchEmptyViewVisibility.
     */
    private LinearLayout mWaitingUploadEmptyLinearLayout;

    private RefreshLayout mWaitingUploadRefreshLayout;

    private RecyclerView mWaitingUploadRecyclerView;

    private CheckBox mSelectAllCheckBox;

    private TextView mDeleteTextView;

    private TextView mUploadTextView;

    private View mDivider;
    private TextView tvNext;

    /**
     * Built over mList in initData. Select-all changes the mList items and then notifies it, while
     * delete and upload removals go through its removeItem and removeItems.
     */
    WaitingUploadRecyclerAdapter mAdapter;

    /**
     * Shared by the delete and the upload confirmation. Each button click replaces it, and each
     * listener dismisses whichever dialog is stored at that moment.
     */
    Dialog deleteDialog;

    /**
     * Created anew on each confirmed upload. The sign, online-upload and local-info callbacks all
     * add progress views to it or look them up by record number.
     */
    UploadDialogFragment mUploadDialogFragment;

    /**
     * Holds every loaded page in order. It is cleared only when a refresh reply arrives.
     */
    private ArrayList<RecyclerItemDataWaitingUpload> mList;

    /**
     * 1-based index of the last requested page. Load-more raises it before the request, and a
     * failed load-more lowers it again.
     */
    private int pageNo = 1;

    /**
     * Tells onWaitingUploadSuccess whether a reply replaces mList (true) or is appended to it
     * (false). It starts false, so the first load from initData appends.
     */
    private boolean isRefresh;


    /**
     * Shown while a video is being zipped and dismissed when the zip finishes or is cancelled.
     */
    private Dialog waitingDialog;//加载框

    /**
     * Message for the upload confirmation, filled in by onIdTypeSuccess. It stays null until that
     * reply arrives.
     */
    private String uploadTips;

    @Override
    protected int setLayout() {
        return R.layout.fragment_waiting_upload;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initEvent dereferences tvNext and the other views that initView assigns, so it must run
        // after they are found.
        initEvent();
    }

    @Override
    public void initView(View view) {
        mWaitingUploadEmptyLinearLayout = view.findViewById(R.id.waiting_upload_empty_linear_layout);
        mWaitingUploadRefreshLayout = view.findViewById(R.id.waiting_upload_smart_refresh_layout);
        mWaitingUploadRecyclerView = view.findViewById(R.id.waiting_upload_recycler_view);
        mSelectAllCheckBox = view.findViewById(R.id.waiting_upload_select_all_check_box);

        mDivider = view.findViewById(R.id.divider);
        mDeleteTextView = view.findViewById(R.id.waiting_upload_delete_text);
        //resource 为 "0" 时隐藏删除
        if (Constant.resource.equals("0")) {
            mDivider.setVisibility(View.GONE);
            mDeleteTextView.setVisibility(View.GONE);
        }
        mUploadTextView = view.findViewById(R.id.waiting_upload_upload_text);
        tvNext = view.findViewById(R.id.waiting_upload_next_text);
        // Needs tvNext, which is assigned on the line just above.
        changeNextButton();
        // The reply to this request (onIdTypeSuccess) supplies the upload confirmation text.
        mPresenter.getIdTypeData();
    }

    /*
     * @description: resource 为 "0" 时按 showNextButton 显示或隐藏下一步按钮
     * @return: void
     */
    public void changeNextButton() {
        // When resource is not "0", the button keeps the visibility the layout gave it.
        if (Constant.resource.equals("0")) {
            // Only the exact string "true" shows the button; any other value, or an empty one,
            // hides it.
            if (!StringUtil.isEmpty(LookUpActivity.showNextButton) && LookUpActivity.showNextButton.equals("true")) {
                tvNext.setVisibility(View.VISIBLE);
            } else {
                tvNext.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initData() {
        mList = new ArrayList<>();
        // Asks for page 1 before the adapter exists. The reply arrives later with isRefresh false,
        // so it is appended and the load-more state is finished.
        mPresenter.getWaitingUploadListInfo("1", "");

        mAdapter = new WaitingUploadRecyclerAdapter(mList, getActivity());
        mAdapter.setItemClickListener(this);
        mWaitingUploadRecyclerView.setAdapter(mAdapter);
        mWaitingUploadRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // mList is still empty here, so this shows the empty view until the first reply arrives.
        switchEmptyViewVisibility();
        waitingDialog = new DialogUtil(getContext()).loadingDialog();
    }

    private void initEvent() {
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next simply closes the host activity.
                getActivity().finish();
            }
        });
        mWaitingUploadRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A pull-to-refresh goes back to page 1 and sets isRefresh, so the reply clears mList
            // before adding rows.
            pageNo = 1;
            isRefresh = true;
            mPresenter.getWaitingUploadListInfo("1", "");
        });
        mWaitingUploadRefreshLayout.setOnLoadMoreListener(refreshLayout -> {

            // For example, after pages 1 and 2 have loaded, this asks for page 3 and the reply is
            // appended.
            pageNo++;
            isRefresh = false;
            mPresenter.getWaitingUploadListInfo(String.valueOf(pageNo), "");

        });

        //全选监听
        mSelectAllCheckBox.setOnClickListener(v -> {
            // Marks only the items loaded so far; rows from later pages arrive unselected.
            if (mSelectAllCheckBox.isChecked()) {
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setSelected(true);
                }
            } else {
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setSelected(false);
                }
            }
            // A full notify is needed because every row's check state may have changed.
            mWaitingUploadRecyclerView.getAdapter().notifyDataSetChanged();
        });


        //删除
        mDeleteTextView.setOnClickListener(v -> {
            // The delete button does nothing when no row is selected.
            ArrayList<RecyclerItemDataWaitingUpload> selectedItems = mAdapter.getSelectedItems();
            if (selectedItems.size() == 0) {
                return;
            }
            deleteDialog = new DialogUtil(getContext()).oneMessageTwoButtonDialog("是否确定删除该保单数据?", "否", "是", new DialogUtil.TwoButtonListener() {
                @Override
                public void onLeftClick() {
                    deleteDialog.dismiss();

                }

                @Override
                public void onRightClick() {
                    // Sends one delete request per selected item. Each success then removes its
                    // own item in onDeletePolicySuccess, so a partial failure leaves the other
                    // rows in place.
                    for (int i = 0; i < selectedItems.size(); i++) {
                        RecyclerItemDataWaitingUpload item = selectedItems.get(i);
                        mPresenter.deletePolicy(item);
                    }
                    deleteDialog.dismiss();
                }
            });
        });

        //上传
        mUploadTextView.setOnClickListener(v -> {

            // The message is uploadTips, which may still be null if the dictionary reply has not
            // arrived yet.
            deleteDialog = new DialogUtil(getContext()).oneMessageTwoButtonDialog(
                    uploadTips, "取消上传", "确认上传", new DialogUtil.TwoButtonListener() {
                        @Override
                        public void onLeftClick() {
                            deleteDialog.dismiss();
                        }

                        @Override
                        public void onRightClick() {


                            // The selection is read when the user confirms, not when the button
                            // was pressed.
                            ArrayList<RecyclerItemDataWaitingUpload> selectedItems = mAdapter.getSelectedItems();
                            if (selectedItems.size() == 0) {
                                Toast.makeText(mContext, "请选择你要上传的单子", Toast.LENGTH_SHORT).show();
                                deleteDialog.dismiss();
                                return;
                            }

                            mUploadDialogFragment = new UploadDialogFragment();
                            // When the dialog reports completion, the first list it passes is
                            // removed from the adapter, and the empty view is rechecked.
                            mUploadDialogFragment.setOnUploadCompleteListener((list, selectedList) -> {
                                mAdapter.removeItems(list);
                                switchEmptyViewVisibility();
                            });
                            // Shown before any request goes out, because the replies add their
                            // progress views to this dialog.
                            mUploadDialogFragment.show(getActivity().getSupportFragmentManager(), "waiting upload");
                            // One request per selected item: a remote recording (mode 2) goes
                            // through onlineUpload; any other is confirmed first, and that reply
                            // starts its own sign, zip and upload.
                            for (int i = 0; i < selectedItems.size(); i++) {
                                // Every selected item gets its own request, and each reply carries
                                // the item back so it can be matched with its progress view.
                                RecyclerItemDataWaitingUpload item = selectedItems.get(i);

                                if (item.getRecordMode() == 2) {
                                    mPresenter.onlineUpload(item);
                                } else {
                                    mPresenter.getContConfirm(item);
                                }
                            }
                            // Dismisses only the confirmation dialog; the upload dialog stays
                            // open.
                            deleteDialog.dismiss();
                        }
                    });


        });
    }


    /**
     * autoRefresh runs the refresh listener set in initEvent. The null check covers a call made
     * before initView has run.
     */
    public void refreshList() {
        if (mWaitingUploadRefreshLayout != null) {
            mWaitingUploadRefreshLayout.autoRefresh();
        }
    }

    final void switchEmptyViewVisibility() {
        // Reads mList, so it must run after the adapter has been notified of each change to the
        // list.
        if (mList.size() == 0) {
            mWaitingUploadEmptyLinearLayout.setVisibility(View.VISIBLE);
        } else {
            mWaitingUploadEmptyLinearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRecyclerItemClick(int position) {

        Intent intent = new Intent(getActivity(), DetailActivity.class);
        // The detail screen gets the record number, the source tag "waiting upload" and the record
        // mode of the tapped row.
        intent.putExtra("recordNo", mList.get(position).getRecordNo());
        intent.putExtra("from", "waiting upload");
        intent.putExtra("recordMode", mList.get(position).getRecordMode());
        startActivity(intent);
    }

    @Override
    public void onWaitingUploadSuccess(WaitingUploadListEntity waitingUploadListEntity) {
        // Clearing happens before the null checks, so on a refresh an empty or null reply still
        // empties the list.
        if (isRefresh) {
            mList.clear();
        }
        if ((waitingUploadListEntity != null) && (waitingUploadListEntity.getData() != null)) {
            WaitingUploadListEntity.DataBean dataBean = waitingUploadListEntity.getData();
            if (dataBean.getRecordList() != null) {
                // Copies each record into a new row item; rows keep the server's order and come
                // after the rows already loaded.
                for (int i = 0; i < dataBean.getRecordList().size(); i++) {
                    WaitingUploadListEntity.DataBean.RecordListBean recordListBean = dataBean.getRecordList().get(i);
                    String dateTime = recordListBean.getRecordDate();
                    RecyclerItemDataWaitingUpload recyclerItemDataWaitingUpload = new RecyclerItemDataWaitingUpload();
                    recyclerItemDataWaitingUpload.setBusiNo(recordListBean.getBusiNo());
                    recyclerItemDataWaitingUpload.setRecordNo(recordListBean.getRecordNo());
                    recyclerItemDataWaitingUpload.setRecordType(recordListBean.getRecordType());
                    // The row's recordMode comes from the record's modeType, and it is the value
                    // the upload button tests for 2. The row's modeType comes from newModeType,
                    // set further down.
                    recyclerItemDataWaitingUpload.setRecordMode(recordListBean.getModeType());

                    // Customer name: an NB record uses the applicant name. A POS record uses
                    // customerName when its sub-type is CM and the applicant name otherwise. Any
                    // other record type leaves the name unset.
                    if ("NB".equals(recordListBean.getRecordType())) {

                        recyclerItemDataWaitingUpload.setCustomerName(recordListBean.getAppntName());

                    } else if ("POS".equals(recordListBean.getRecordType())) {

                        if ("CM".equals(recordListBean.getSubRecordType())) {
                            recyclerItemDataWaitingUpload.setCustomerName(recordListBean.getCustomerName());
                        } else {
                            recyclerItemDataWaitingUpload.setCustomerName(recordListBean.getAppntName());
                        }

                    }

                    recyclerItemDataWaitingUpload.setSubRecordType(recordListBean.getSubRecordType());
                    recyclerItemDataWaitingUpload.setModeType(recordListBean.getNewModeType());
                    recyclerItemDataWaitingUpload.setRecordSize(recordListBean.getRecordSize());
                    recyclerItemDataWaitingUpload.setRecordStatusName(recordListBean.getRecordStatusName());
                    recyclerItemDataWaitingUpload.setIsCancel(recordListBean.getIsCancel());

                    ArrayList<String> businessNumbers = null;
                    // A CM record is keyed by its single customer number. Every other record
                    // splits its contract number string through makeShortStringList.
                    if ("CM".equals(recordListBean.getSubRecordType())) {
                        businessNumbers = new ArrayList<>();
                        businessNumbers.add(recordListBean.getCustomerNo());
                    } else {
                        businessNumbers = StringUtil.makeShortStringList(recordListBean.getContNo());
                    }
                    recyclerItemDataWaitingUpload.setBusinessNumbers(businessNumbers);

                    recyclerItemDataWaitingUpload.setDateTime(dateTime);
                    mList.add(recyclerItemDataWaitingUpload);
                }
            }
            // Notify before the empty-view check so that the list and the placeholder agree.
            Objects.requireNonNull(mWaitingUploadRecyclerView.getAdapter()).notifyDataSetChanged();
            switchEmptyViewVisibility();

            // A refresh reply always finishes the refresh. A load-more reply with a null or empty
            // record list finishes with no-more-data, for example when page 4 comes back empty;
            // otherwise it finishes normally.
            if (isRefresh) {
                mWaitingUploadRefreshLayout.finishRefresh();
            } else {
                if (dataBean.getRecordList() == null || dataBean.getRecordList().size() == 0) {
                    mWaitingUploadRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mWaitingUploadRefreshLayout.finishLoadMore();
                }
            }
        }
    }


    @Override
    public void onWaitingUploadFail() {
        // The toast appears whether the failed request was a refresh or a load-more.
        Toast.makeText(mContext, "获取待上传列表失败", Toast.LENGTH_SHORT).show();

        if (isRefresh) {
            mWaitingUploadRefreshLayout.finishRefresh();
        } else {
            // Steps back so that the next load-more asks for the same page again. For example, if
            // page 3 fails, pageNo returns to 2 and the next swipe requests 3.
            pageNo--;
            mWaitingUploadRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onDeletePolicySuccess(CommonEntity commonEntity, RecyclerItemDataWaitingUpload item) {
        ToastUtils.showShort(commonEntity.getMessage());
        // The row is removed from the adapter first. The local database entry with the same record
        // number is then deleted only if one exists.
        mAdapter.removeItem(item);

        NewLocalVideoEntity newLocalVideoEntity = BaseApplication.getAppDatabase().getNewLocalVideoDao().selectByRecordNo(item.getRecordNo());

        if (newLocalVideoEntity != null) {
            BaseApplication.getAppDatabase().getNewLocalVideoDao().delete(newLocalVideoEntity);
        }

        switchEmptyViewVisibility();
    }

    @Override
    public void onDeletePolicyFail() {

    }

    @Override
    public void onGetSignSuccess(ReformPersonSignEntity reformPersonSignEntity, RecyclerItemDataWaitingUpload item) {
        // A null reply stops here with a toast, and no progress view is added for this item.
        if (reformPersonSignEntity == null) {
            ToastUtils.showShort("数据为空");
            return;
        }
        ReformPersonSignEntity.DataBean data = reformPersonSignEntity.getData();

        if (data != null) {
            String region = data.getCosRegion();
            String appId = data.getAppId();
            String accessId = data.getCloudSecretId();
            String accessKey = data.getCloudSecretKey();
            String bucket = data.getBucketName();
            String cosPath = data.getFilePath();
            // The progress view is added before the file check, so a missing video still shows up
            // in the upload dialog as a failure.
            UploadProgressView uploadProgressView = new UploadProgressView(getActivity(), null, item.getRecordNo(), item.getCustomerName());
            mUploadDialogFragment.addProgressView(uploadProgressView);

            // The path is the aiRecorder root, then localRecordPath, then the record number as a
            // folder, then the record number with .mp4. For record R1 that gives
            // .../localRecordPath/R1/R1.mp4.
            String localVideoPath = APIContext.getRootPath("aiRecorder") + "localRecordPath" + java.io.File.separator + item.getRecordNo() + java.io.File.separator + item.getRecordNo() + ".mp4";
            if (!FileUtils.isFileExists(localVideoPath)) {
                ToastUtils.showShort("视频不存在");
                uploadProgressView.setSuccessful(false);
                return;
            }

            // The zip goes next to the video with the same base name, for example
            // .../localRecordPath/R1/R1.zip.
            String zipPath = APIContext.getRootPath("aiRecorder") + "localRecordPath" + java.io.File.separator + item.getRecordNo() + java.io.File.separator + item.getRecordNo() + ".zip";

            //压缩视频
            new VideoZipTask(
                    localVideoPath,
                    zipPath,
                    item,
                    cosPath,
                    uploadProgressView,
                    region,
                    appId,
                    accessId,
                    accessKey,
                    bucket
            ).execute();


        }
    }

    @Override
    public void onGetSignFail(RecyclerItemDataWaitingUpload item) {
        // A sign failure adds a progress view that is already marked as failed, so the dialog
        // lists this record too.
        UploadProgressView uploadProgressView = new UploadProgressView(getActivity(), null, item.getRecordNo(), item.getCustomerName());
        uploadProgressView.setSuccessful(false);
        mUploadDialogFragment.addProgressView(uploadProgressView);
    }

    @Override
    public void onLocalInfoUploadSuccess(CommonEntity commonEntity, RecyclerItemDataWaitingUpload item) {
        ToastUtil.showShort(getActivity(), "上传成功");


        //resource 为 "0" 时发送上传成功通知
        if (!StringUtil.isEmpty(Constant.resource) && Constant.resource.equals("0")) {
            // The success notice is sent only when resource is "0", and it carries the item's
            // business number.
            CommonUtils.sendUploadSuccess(mContext, item.getBusiNo());
        }
        // Finds the view that onGetSignSuccess added under this record number.
        UploadProgressView progreView = mUploadDialogFragment.getProgressViewByRecordNo(item.getRecordNo());
        progreView.setSuccessful(true);

        ((LookUpActivity) getActivity()).refreshUpLoadedFragemnt();

    }

    @Override
    public void onLocalInfoUploadFail(RecyclerItemDataWaitingUpload item) {
        // Looks up the view added in onGetSignSuccess and marks it failed.
        UploadProgressView progreView = mUploadDialogFragment.getProgressViewByRecordNo(item.getRecordNo());
        progreView.setSuccessful(false);
    }

    /*
     * @description: 针对保单确认
     * @param: [commonEntity, item]
     * @return: void
     */
    @Override
    public void onGetContConfirmSuccess(CommonEntity commonEntity, RecyclerItemDataWaitingUpload item) {
        // A successful contract confirmation is the step that requests the upload signature for
        // this item.
        mPresenter.getSign(item);
    }

    @Override
    public void onCetContConfirmFail(RecyclerItemDataWaitingUpload item) {

    }

    @Override
    public void onOnlineUploadSuccess(CommonEntity commonEntity, RecyclerItemDataWaitingUpload item) {
        ToastUtils.showShort(commonEntity.getMessage());

        // An online upload adds its view only once the reply arrives, already at 100 and
        // successful.
        UploadProgressView progreView = new UploadProgressView(getActivity(), null, item.getRecordNo(), item.getCustomerName());
        progreView.setProgress(100);
        progreView.setSuccessful(true);
        mUploadDialogFragment.addProgressView(progreView);
    }

    @Override
    public void onOnlineUploadFail(RecyclerItemDataWaitingUpload item) {
        // A failed online upload adds a failed view so the record still appears in the dialog.
        UploadProgressView progreView = new UploadProgressView(getActivity(), null, item.getRecordNo(), item.getCustomerName());
        progreView.setSuccessful(false);
        mUploadDialogFragment.addProgressView(progreView);
    }

    /*
     * @description: 腾讯云上传
     * @param: [item, cosPath, progreView, region, appId, accessId, accessKey, bucket, zipPath]
     * @return: void
     */
    private void uploadTencent(RecyclerItemDataWaitingUpload item, String cosPath, UploadProgressView progreView, String region, String appId, String accessId, String accessKey, String bucket, String zipPath) {
        // An array is used so that the listener and the handler below can both write and read the
        // start and end times from inner classes.
        String[] uploadDates = new String[2];//本次上传的开始、结束时间
        // The Handler binds to the calling thread's Looper, which is the main thread because this
        // runs from onPostExecute. Listener calls made on other threads therefore reach the views
        // through it.
        Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                // Message codes: 0 means the upload succeeded, 1 means it failed, and 2 is a
                // progress update carrying the percentage in arg1.
                switch (msg.what) {
                    case 0:
                        // Start and end times are this upload's own, so several uploads at once
                        // each report their own.
                        mPresenter.localInfoUpload(item, cosPath, uploadDates[0], uploadDates[1]);
                        break;
                    case 1:
                        progreView.setSuccessful(false);
                        break;
                    case 2:
                        progreView.setProgress(msg.arg1);
                        break;
                }
                // Returning false lets the Handler's own handleMessage run as well; it does
                // nothing extra for a plain Handler.
                return false;
            }
        });

        TencentUploadUtil uploadUtil = new TencentUploadUtil(getActivity());
        uploadUtil.setUploadListener(new TencentUploadUtil.UploadListener() {
            @Override
            public void onUploadSuccess(String code) {
                // The end time is stored before the message is posted, so case 0 reads it already
                // set.
                uploadDates[1] = TimeUtils.getNowString();
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onUploadFail(String code) {
                // A failure only marks the view failed; localInfoUpload is not called.
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onProgress(long current, long total) {
                Message message = Message.obtain();
                // Adding 0.0 forces floating-point division. For example, 512 of 2048 bytes gives
                // 0.25 × 100 = 25, where integer division would give 0. If total is 0, the result
                // is NaN (cast to 0) or Infinity (cast to Integer.MAX_VALUE).
                message.arg1 = (int) (current / (total + 0.0) * 100);
                message.what = 2;

                handler.sendMessage(message);
            }
        });

        uploadUtil.upload(region, appId, accessId, accessKey, bucket, cosPath, zipPath);

        // The start time is set after upload() returns. Case 0 runs later on this same main-thread
        // Looper, after this method has finished, so it reads both times.
        uploadDates[0] = TimeUtils.getNowString();
    }

    @Override
    public void onIdTypeSuccess(IdTypeEntity idTypeEntity) {
        // Each entry overwrites uploadTips, so the text that remains is that of the last entry.
        // With two entries, the second one's display text is used.
        List<IdTypeEntity.DataBean.DictListBean> dictList = idTypeEntity.getData().getDictList();
        for (int i = 0; i < dictList.size(); i++) {
            uploadTips = dictList.get(i).getDisplay();
            Log.i("提示", "onIdTypeSuccess: " + uploadTips);
        }

    }

    @Override
    public void onIdTypeFail() {

    }
    /*
     * @description: 压缩视频文件
     */
    private class VideoZipTask extends AsyncTask<String, Object, Boolean> {

        /**
         * Together with the fields below, this carries everything uploadTencent needs once the zip
         * has finished, because onPostExecute receives only the result.
         */
        private String mLocalVideoPath;

        private String mZipPath;

        private RecyclerItemDataWaitingUpload mItem;
        private String mCosPath;
        private UploadProgressView mUploadProgressView;
        private String mRegion;
        private String mAppId;
        private String mSecretId;
        private String mSecretKey;
        private String mBucket;

        public VideoZipTask(String localVideoPath,
                            String zipPath,
                            RecyclerItemDataWaitingUpload item,
                            String cosPath,
                            UploadProgressView uploadProgressView,
                            String region,
                            String appId,
                            String secretId,
                            String secretKey,
                            String bucket) {
            mLocalVideoPath = localVideoPath;
            mZipPath = zipPath;
            mItem = item;
            mCosPath = cosPath;
            mUploadProgressView = uploadProgressView;
            mRegion = region;
            mAppId = appId;
            mSecretId = secretId;
            mSecretKey = secretKey;
            mBucket = bucket;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The same loading dialog is shared by every zip task, so it is shown only if it is
            // not already showing.
            if (waitingDialog != null && !waitingDialog.isShowing()) {
                waitingDialog.show();
            }
        }

        @Override
        protected Boolean doInBackground(String... strings) {

            boolean zipFlg = false;
            try {
                // ZipUtils reports success as a boolean. An IOException leaves zipFlg false, which
                // sends onPostExecute down its failure branch.
                boolean zip = ZipUtils.zipFile(mLocalVideoPath, mZipPath);
                zipFlg = zip;
            } catch (IOException e) {
                e.printStackTrace();
            }

            return zipFlg;
        }

        @Override
        protected void onProgressUpdate(Object... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // The dismiss comes before the result check, so the loading dialog closes on both
            // success and failure.
            if (waitingDialog != null && waitingDialog.isShowing()) {
                waitingDialog.dismiss();
            }
            // doInBackground always returns a non-null Boolean, so unboxing it here cannot fail.
            if (result) {
                uploadTencent(mItem, mCosPath, mUploadProgressView, mRegion, mAppId, mSecretId, mSecretKey, mBucket, mZipPath);
            } else {
                ToastUtils.showShort("视频压缩失败，请重试");
                // A zip failure closes the whole upload dialog, including the progress views of
                // any other records in it.
                if (mUploadDialogFragment != null) mUploadDialogFragment.dismiss();
            }

        }

        @Override
        protected void onCancelled() {
            // A cancelled task skips onPostExecute, so the loading dialog has to be dismissed here
            // as well.
            super.onCancelled();
            if (waitingDialog != null && waitingDialog.isShowing()) {
                waitingDialog.dismiss();
            }
        }

    }

}
