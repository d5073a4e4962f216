/*
 * Lists the records waiting for additional entry, with paging, select-all, upload and delete.
 * Pull-to-refresh reloads page 1 and load-more requests the next page; the isRefresh flag decides
 * whether a result replaces or extends mList, which is the list shown by the adapter. Upload opens
 * a new UploadDialogFragment and handles each selected record in one of two ways. Mode 2 records
 * are uploaded online. Other records fetch upload parameters, zip the local video, send it to
 * cloud storage and then report the local info. Each outcome adds or updates an UploadProgressView
 * in that dialog. When the dialog confirms, the successful records' local files and database rows
 * are deleted and their items are removed from the list.
 */
package com.sylarix.er.a.kunlun.business.home.lookup.additionalrecord;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.sylarix.er.a.kunlun.business.home.lookup.UploadDialogFragment;
import com.sylarix.er.a.kunlun.business.home.lookup.additionalrecord.entity.AdditionalRecordListEntity;
import com.sylarix.er.a.kunlun.business.home.lookup.additionalrecord.entity.RecyclerItemDataAdditionalRecord;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.NewLocalVideoEntity;
import com.sylarix.er.a.kunlun.business.home.reform.reformpersoninfo.entity.ReformPersonSignEntity;
import com.sylarix.er.a.kunlun.utils.StringUtil;
import com.sylarix.er.a.kunlun.utils.TencentUploadUtil;
import com.sylarix.er.a.kunlun.widget.UploadProgressView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

public class AdditionalRecordFragment extends BaseFragment<AdditionalRecordPresenter, AdditionalRecordModel> implements AdditionalRecordView, AdditionalRecordRecyclerAdapter.OnAdditionalRecordRecyclerItemClickListener {
    /**
     * Page currently loaded: refresh resets it to 1, load-more raises it before the request, and a
     * failed load-more lowers it again.
     */
    private int pageNo = 1;
    /**
     * Picks between replacing and appending results and between the refresh and load-more finish
     * calls; it starts false, so the first load from initData takes the append path.
     */
    private boolean isRefresh;

    private LinearLayout mAdditionalRecordEmptyLinearLayout;
    private RefreshLayout mAdditionalRecordRefreshLayout;
    private RecyclerView mAdditionalRecordRecyclerView;
    private CheckBox mSelectAllCheckBox;
    private TextView mUploadTextView;
    private TextView mDeleteTextView;

    /**
     * This same list instance is handed to the adapter, so each change to it is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<RecyclerItemDataAdditionalRecord> mList;
    private AdditionalRecordRecyclerAdapter mAdapter;

    /**
     * Replaced on each upload click; the upload callbacks below add progress views to whichever
     * dialog is current.
     */
    private UploadDialogFragment mUploadDialogFragment;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEvent();
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_additional_record;
    }

    @Override
    public void initView(View view) {
        mAdditionalRecordEmptyLinearLayout = view.findViewById(R.id.additional_record_empty_linear_layout);
        mAdditionalRecordRefreshLayout = view.findViewById(R.id.additional_record_smart_refresh_layout);
        mAdditionalRecordRecyclerView = view.findViewById(R.id.additional_record_recycler_view);
        mSelectAllCheckBox = view.findViewById(R.id.additional_record_select_all_check_box);
        mUploadTextView = view.findViewById(R.id.additional_record_upload_text);
        mDeleteTextView = view.findViewById(R.id.additional_record_delete_text);
    }

    @Override
    public void initData() {
        mList = new ArrayList<>();
        // Requests page 1 before the adapter is set up; the result is appended to the still-empty
        // mList.
        mPresenter.getAdditionalRecordListInfo("1");
        mAdapter = new AdditionalRecordRecyclerAdapter(mList, getActivity());
        mAdapter.setItemClickListener(this);
        mAdditionalRecordRecyclerView.setAdapter(mAdapter);
        mAdditionalRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Shows the empty view against the list as it stands now; the result and removal paths
        // call this again.
        switchEmptyViewVisibility();
    }

    private void initEvent() {
        mAdditionalRecordRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            isRefresh = true;
            mPresenter.getAdditionalRecordListInfo("1");
        });
        mAdditionalRecordRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request, e.g. from 1 to 2 so "2" is sent;
            // onAdditionalRecordFail undoes this if the request fails.
            pageNo += 1;
            isRefresh = false;
            mPresenter.getAdditionalRecordListInfo(String.valueOf(pageNo));
        });

        mSelectAllCheckBox.setOnClickListener(v -> {
            // Every item's selected flag is set to the checkbox state, then all rows are redrawn
            // so their own checkboxes follow.
            if (mSelectAllCheckBox.isChecked()) {
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setSelected(true);
                }
            } else {
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setSelected(false);
                }
            }
            Objects.requireNonNull(mAdditionalRecordRecyclerView.getAdapter()).notifyDataSetChanged();
        });

        mUploadTextView.setOnClickListener(v -> {
            ArrayList<RecyclerItemDataAdditionalRecord> selectedItems = mAdapter.getSelectedItems();
            // With nothing selected, no dialog is created and nothing is sent.
            if (selectedItems.size() == 0) {
                return;
            }
            mUploadDialogFragment = new UploadDialogFragment();
            // For each successful record number, this deletes the localRecordPath/<recordNo>
            // folder under the recorder root and any matching database row, then drops the items
            // from the list. Failed records stay listed for another try.
            mUploadDialogFragment.setOnUploadCompleteListener((successList, failList) -> {
                for (int i = 0; i < successList.size(); i++) {
                    FileUtils.delete(APIContext.getRootPath("aiRecorder") + File.separator + "localRecordPath" + File.separator + successList.get(i));
                    NewLocalVideoEntity localVideoEntity = BaseApplication.getAppDatabase().getNewLocalVideoDao().selectByRecordNo(successList.get(i));
                    if (localVideoEntity != null) {
                        BaseApplication.getAppDatabase().getNewLocalVideoDao().delete(localVideoEntity);
                    }
                }
                mAdapter.removeItems(successList);
                switchEmptyViewVisibility();

            });
            // The dialog is shown before any request is sent, so the callbacks have a dialog to
            // add their progress views to.
            mUploadDialogFragment.show(getActivity().getSupportFragmentManager(), "additional record");
            for (int i = 0; i < selectedItems.size(); i++) {
                RecyclerItemDataAdditionalRecord item = selectedItems.get(i);
                // Mode 2 records are uploaded online through the presenter with no local file;
                // every other mode first fetches upload parameters, then uploads the local video
                // in onGetSignSuccess.
                if (item.getRecordMode() == 2) {
                    mPresenter.onlineUpload(item);
                } else {
                    mPresenter.getSign(item);
                }
            }
        });

        mDeleteTextView.setOnClickListener(v -> {
            ArrayList<RecyclerItemDataAdditionalRecord> selectedItems = mAdapter.getSelectedItems();
            if (selectedItems.size() == 0) {
                return;
            }
            // Sends one delete request per selected item; onDeletePolicySuccess then removes the
            // items one at a time.
            for (int i = 0; i < selectedItems.size(); i++) {
                RecyclerItemDataAdditionalRecord item = selectedItems.get(i);
                mPresenter.deletePolicy(item);
            }
        });
    }

    public void refreshList() {
        // Before the view exists the layout is null and the call does nothing; otherwise
        // autoRefresh fires the refresh listener, which reloads page 1.
        if (mAdditionalRecordRefreshLayout != null) {
            mAdditionalRecordRefreshLayout.autoRefresh();
        }
    }

    private void switchEmptyViewVisibility() {
        if (mList.size() == 0) {
            mAdditionalRecordEmptyLinearLayout.setVisibility(View.VISIBLE);
        } else {
            mAdditionalRecordEmptyLinearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRecyclerItemClick(int position) {
        Intent intent = new Intent(getActivity(), DetailActivity.class);
        intent.putExtra("recordNo", mList.get(position).getRecordNo());
        intent.putExtra("from", "additional record");
        intent.putExtra("recordMode", mList.get(position).getRecordMode());
        startActivity(intent);
    }

    @Override
    public void onAdditionalRecordSuccess(AdditionalRecordListEntity dataBean) {
        if (isRefresh) {
            // On refresh the earlier pages are dropped before the new page is appended.
            mList.clear();
        }
        if (dataBean == null) {
            return;
        }
        AdditionalRecordListEntity.DataBean data = dataBean.getData();
        if (data == null) {
            return;
        }
        if (data.getRecordList() != null) {
            for (int i = 0; i < data.getRecordList().size(); i++) {
                AdditionalRecordListEntity.DataBean.RecordListBean item = data.getRecordList().get(i);
                String date = item.getRecordDate();
                RecyclerItemDataAdditionalRecord recyclerItemDataAdditionalRecord = new RecyclerItemDataAdditionalRecord();
                recyclerItemDataAdditionalRecord.setRecordNo(item.getRecordNo());
                recyclerItemDataAdditionalRecord.setRecordType(item.getRecordType());
                recyclerItemDataAdditionalRecord.setRecordMode(item.getModeType());
                recyclerItemDataAdditionalRecord.setRecordSize(item.getRecordSize());
                recyclerItemDataAdditionalRecord.setIsCancel(item.getIsCancel());
                // Customer name: NB records use the applicant name, and POS records use the
                // customer name for sub type CM and the applicant name otherwise. Any other record
                // type leaves it unset.
                if ("NB".equals(item.getRecordType())) {
                    recyclerItemDataAdditionalRecord.setCustomerName(item.getAppntName());
                } else if ("POS".equals(item.getRecordType())) {
                    if ("CM".equals(item.getSubRecordType())) {
                        recyclerItemDataAdditionalRecord.setCustomerName(item.getCustomerName());
                    } else {
                        recyclerItemDataAdditionalRecord.setCustomerName(item.getAppntName());
                    }
                }
                recyclerItemDataAdditionalRecord.setSubRecordType(item.getSubRecordType());
                ArrayList<String> strings = null;
                // For CM records the only business number is the customer number; other records
                // take the list that StringUtil builds from the contract number.
                if ("CM".equals(item.getSubRecordType())) {
                    strings = new ArrayList<>();
                    strings.add(item.getCustomerNo());
                } else {
                    strings = StringUtil.makeShortStringList(item.getContNo());
                }
                recyclerItemDataAdditionalRecord.setBusinessNumbers(strings);
                recyclerItemDataAdditionalRecord.setDateTime(date);
                recyclerItemDataAdditionalRecord.setRecordStatus(item.getRecordStatus());
                recyclerItemDataAdditionalRecord.setRecordStatusName(item.getRecordStatusName());
                mList.add(recyclerItemDataAdditionalRecord);
            }
        }

        Objects.requireNonNull(mAdditionalRecordRecyclerView.getAdapter()).notifyDataSetChanged();
        switchEmptyViewVisibility();
        if (isRefresh) {
            mAdditionalRecordRefreshLayout.finishRefresh();
        } else {
            // An empty or missing page during load-more marks the end, so the layout stops offering
            // further loads.
            if (data.getRecordList() == null || data.getRecordList().size() == 0) {
                // Applies only to load-more, since a refresh that returns an empty page still ends
                // with finishRefresh.
                mAdditionalRecordRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mAdditionalRecordRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void onAdditionalRecordFail() {
        Toast.makeText(mContext, "获取待补录列表失败", Toast.LENGTH_SHORT).show();
        if (isRefresh) {
            mAdditionalRecordRefreshLayout.finishRefresh();
        } else {
            // This undoes the increment from the load-more listener, so a failed request for page
            // 3 puts pageNo back to 2 and the next load-more asks for page 3 again.
            pageNo--;
            mAdditionalRecordRefreshLayout.finishLoadMore();
        }

    }

    @Override
    public void onOnlineUploadSuccess(CommonEntity dataBean, RecyclerItemDataAdditionalRecord recyclerItemDataAdditionalRecord) {
        ToastUtils.showShort(dataBean.getMessage());
        // No file is sent for online uploads, so the view is created at 100 percent and marked
        // successful, which puts the record in the dialog's success list on confirm.
        UploadProgressView uploadProgressView = new UploadProgressView(getActivity(), null, recyclerItemDataAdditionalRecord.getRecordNo(), recyclerItemDataAdditionalRecord.getCustomerName());
        uploadProgressView.setProgress(100);
        uploadProgressView.setSuccessful(true);
        mUploadDialogFragment.addProgressView(uploadProgressView);
    }

    @Override
    public void onOnlineUploadFail(RecyclerItemDataAdditionalRecord recyclerItemDataAdditionalRecord) {
        // The record still gets a view, marked unsuccessful, so it is counted in the fail list on
        // confirm.
        UploadProgressView uploadProgressView = new UploadProgressView(getActivity(), null, recyclerItemDataAdditionalRecord.getRecordNo(), recyclerItemDataAdditionalRecord.getCustomerName());
        uploadProgressView.setSuccessful(false);
        mUploadDialogFragment.addProgressView(uploadProgressView);
    }

    @Override
    public void onDeletePolicySuccess(CommonEntity entity, RecyclerItemDataAdditionalRecord item) {
        ToastUtils.showShort(entity.getMessage());
        // Removes the list item, then the matching local database row; a missing row is skipped.
        mAdapter.removeItem(item);
        NewLocalVideoEntity localVideoEntity = BaseApplication.getAppDatabase().getNewLocalVideoDao().selectByRecordNo(item.getRecordNo());
        if (localVideoEntity != null) {
            BaseApplication.getAppDatabase().getNewLocalVideoDao().delete(localVideoEntity);
        }
        switchEmptyViewVisibility();
    }

    @Override
    public void onDeletePolicyFail() {

    }

    @Override
    public void onGetSignSuccess(ReformPersonSignEntity ret, RecyclerItemDataAdditionalRecord recyclerItemDataAdditionalRecord) {
        if (ret == null) {
            // A null response adds no progress view for this record.
            ToastUtils.showShort("数据为空");
            return;
        }
        ReformPersonSignEntity.DataBean data = ret.getData();
        // When the response has no data, nothing is added to the dialog.
        if (data != null) {
            String cosRegion = data.getCosRegion();
            String appId = data.getAppId();
            String cloudSecretId = data.getCloudSecretId();
            String cloudSecretKey = data.getCloudSecretKey();
            String bucketName = data.getBucketName();
            String filePath = data.getFilePath();

            // The view is added before the file checks, so a missing video still shows in the
            // dialog as failed.
            UploadProgressView uploadProgressView = new UploadProgressView(getActivity(), null, recyclerItemDataAdditionalRecord.getRecordNo(), recyclerItemDataAdditionalRecord.getCustomerName());
            mUploadDialogFragment.addProgressView(uploadProgressView);

            // Videos are stored as <root>/localRecordPath/<recordNo>/<recordNo>.mp4; for record R1
            // that is .../localRecordPath/R1/R1.mp4, and the zip is written beside it as R1.zip.
            String videoPath = APIContext.getRootPath("aiRecorder") + File.separator + "localRecordPath" + File.separator + recyclerItemDataAdditionalRecord.getRecordNo() + File.separator + recyclerItemDataAdditionalRecord.getRecordNo() + ".mp4";
            File videoFile = new File(videoPath);
            if (!videoFile.exists()) {
                ToastUtils.showShort("视频不存在");
                uploadProgressView.setSuccessful(false);
                return;
            }
            String zipPath = APIContext.getRootPath("aiRecorder") + File.separator + "localRecordPath" + File.separator + recyclerItemDataAdditionalRecord.getRecordNo() + File.separator + recyclerItemDataAdditionalRecord.getRecordNo() + ".zip";
            try {
                // A zip failure is only logged, and the upload below is still started with
                // zipPath.
                ZipUtils.zipFile(videoPath, zipPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // This upload's own start and end times; several records upload at once.
            String[] uploadDates = new String[2];
            // 0: 上传成功, 1: 上传失败, 2: 进度更新
            Handler handler = new Handler(msg -> {
                switch (msg.what) {
                    case 0:
                        // A finished file upload does not mark the view yet; the view is marked in
                        // onLocalInfoUploadSuccess or onLocalInfoUploadFail once the server has
                        // the record info, the remote file path and both times.
                        mPresenter.localInfoUpload(recyclerItemDataAdditionalRecord, filePath, uploadDates[0], uploadDates[1]);
                        break;
                    case 1:
                        uploadProgressView.setSuccessful(false);
                        break;
                    case 2:
                        uploadProgressView.setProgress(msg.arg1);
                        break;
                    default:
                        break;
                }
                return false;
            });

            TencentUploadUtil uploadUtil = new TencentUploadUtil(getActivity());
            uploadUtil.setUploadListener(new TencentUploadUtil.UploadListener() {
                @Override
                public void onUploadSuccess(String json) {
                    // The end time is written before the message is posted, so the handler reads
                    // it when case 0 runs.
                    uploadDates[1] = TimeUtils.getNowString();
                    handler.sendEmptyMessage(0);
                }

                @Override
                public void onUploadFail(String json) {
                    handler.sendEmptyMessage(1);
                }

                @Override
                public void onProgress(long progress, long max) {
                    Message message = Message.obtain();
                    // Adding 0.0 forces floating-point division, which long division would
                    // truncate to 0. For example, 512 of 2048 gives 0.25 × 100 = 25, and 0 of 0
                    // gives NaN, which casts to 0.
                    message.arg1 = (int) ((progress / (max + 0.0)) * 100);
                    message.what = 2;
                    handler.sendMessage(message);
                }
            });
            // Sends the zip to the bucket and region from the response, under the server-given
            // filePath; results come back through the listener above.
            uploadUtil.upload(cosRegion, appId, cloudSecretId, cloudSecretKey, bucketName, filePath, zipPath);
            uploadDates[0] = TimeUtils.getNowString();
        }
    }

    @Override
    public void onGetSignFail(RecyclerItemDataAdditionalRecord recyclerItemDataAdditionalRecord) {
        // A failed parameter request still adds a view, marked unsuccessful, so the record is
        // counted as failed.
        UploadProgressView uploadProgressView = new UploadProgressView(getActivity(), null, recyclerItemDataAdditionalRecord.getRecordNo(), recyclerItemDataAdditionalRecord.getCustomerName());
        uploadProgressView.setSuccessful(false);
        mUploadDialogFragment.addProgressView(uploadProgressView);
    }

    @Override
    public void onLocalInfoUploadSuccess(CommonEntity entity, RecyclerItemDataAdditionalRecord recyclerItemDataAdditionalRecord) {
        // Finds the view that onGetSignSuccess added under this record number and marks it
        // successful; the lookup returns null when no view has that number.
        UploadProgressView progressView = mUploadDialogFragment.getProgressViewByRecordNo(recyclerItemDataAdditionalRecord.getRecordNo());
        progressView.setSuccessful(true);
    }

    @Override
    public void onLocalInfoUploadFail(RecyclerItemDataAdditionalRecord recyclerItemDataAdditionalRecord) {
        // Marks that same view as failed, so on confirm the record lands in the fail list and
        // stays in this tab.
        UploadProgressView progressView = mUploadDialogFragment.getProgressViewByRecordNo(recyclerItemDataAdditionalRecord.getRecordNo());
        progressView.setSuccessful(false);
    }
}
