/*
 * Shows a paged list of uploaded records with pull-to-refresh and load-more, and removes local
 * copies of records the server reports in certain statuses. The fragment asks UploadedPresenter
 * for a page number, and the result comes back through UploadedView. onUploadedSuccess turns each
 * server record into a RecyclerItemDataUploaded in mList, which the adapter shares, and then ends
 * the refresh or load-more state. pageNo and isRefresh are set by the refresh listeners before
 * each request and read when the response or failure arrives. initView must run before initData
 * and initEvent, which dereference the views it finds.
 */
package com.sylarix.er.a.kunlun.business.home.lookup.uploaded;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sylarix.APIContext;
import com.sylarix.er.a.kunlun.BaseApplication;
import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.base.BaseFragment;
import com.sylarix.er.a.kunlun.business.home.lookup.uploaded.entity.RecyclerItemDataUploaded;
import com.sylarix.er.a.kunlun.business.home.lookup.uploaded.entity.UploadedListEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.NewLocalVideoEntity;
import com.sylarix.er.a.kunlun.utils.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

public class UploadedFragment extends BaseFragment<UploadedPresenter, UploadedModel> implements UploadedView, UploadedRecyclerAdapter.OnUploadedRecyclerItemClickListener {

    private LinearLayout mUploadedEmptyLinearLayout;
    private RecyclerView mUploadedRecyclerView;
    private RefreshLayout mUploadedRefreshLayout;
    /**
     * Same ArrayList instance the adapter reads, so rows added or cleared here appear only after
     * notifyDataSetChanged.
     */
    private ArrayList<RecyclerItemDataUploaded> mList;

    /**
     * Last page requested: reset to 1 on refresh, raised on load-more, and lowered again when that
     * load fails.
     */
    private int pageNo = 1;
    /**
     * Decides how the next response is applied: true replaces the list, false appends. It starts
     * false, so the page-1 request from initData is appended and closed as a load-more.
     */
    private boolean isRefresh = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEvent();
    }

    public void refreshList() {
        // The null check allows calls before initView has assigned the layout; autoRefresh then
        // runs the refresh listener set in initEvent.
        if (mUploadedRefreshLayout != null) {
            mUploadedRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_uploaded;
    }

    @Override
    public void initData() {
        mList = new ArrayList<>();
        mPresenter.getUploadedListInfo("1");
        UploadedRecyclerAdapter mPendingRecyclerAdapter = new UploadedRecyclerAdapter(mList, getActivity());
        mPendingRecyclerAdapter.setItemClickListener(this);
        mUploadedRecyclerView.setAdapter(mPendingRecyclerAdapter);
        mUploadedRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        switchEmptyViewVisibility();
    }

    @Override
    public void initView(View view) {
        mUploadedEmptyLinearLayout = (LinearLayout) view.findViewById(R.id.uploaded_empty_linear_layout);
        mUploadedRefreshLayout = (RefreshLayout) view.findViewById(R.id.uploaded_smart_refresh_layout);
        mUploadedRecyclerView = (RecyclerView) view.findViewById(R.id.uploaded_recycler_view);
    }

    private void initEvent() {
        mUploadedRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A pull-to-refresh always restarts at page 1 and marks the response to replace the
            // list.
            pageNo = 1;
            isRefresh = true;
            mPresenter.getUploadedListInfo("1");
        });
        mUploadedRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page advances before the request; onUploadedFail steps it back if the request
            // fails.
            pageNo = pageNo + 1;
            isRefresh = false;
            mPresenter.getUploadedListInfo(String.valueOf(pageNo));
        });
    }


    /**
     * Canonical paths resolve ".." segments and symbolic links, so a target such as base/../other
     * compares by where it really lives.
     */
    private static boolean isInsideFolder(File base, File target) {
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            // The trailing separator makes the base itself and a sibling such as localRecordPath2
            // fail; only paths strictly below the base pass.
            return targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            // If either path cannot be resolved, the check fails and the caller deletes nothing.
            return false;
        }
    }

    private void switchEmptyViewVisibility() {
        if (mList.size() == 0) {
            mUploadedEmptyLinearLayout.setVisibility(View.VISIBLE);
        } else {
            mUploadedEmptyLinearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRecyclerItemClick(int position) {
        // Rows are never opened; a click only shows a short toast.
        ToastUtils.showShort("该视频已归档，不允许查看！");
    }

    @Override
    public void onUploadedSuccess(UploadedListEntity uploadedListEntity) {
        // On refresh the old rows are dropped before the new page is added; on load-more the page
        // is appended.
        if (isRefresh) {
            mList.clear();
        }
        // A null entity or null data skips everything below, including ending the refresh or
        // load-more animation.
        if (uploadedListEntity != null && uploadedListEntity.getData() != null) {
            UploadedListEntity.DataBean data = uploadedListEntity.getData();

            if (data.getRecordList() != null) {
                for (int i = 0; i < data.getRecordList().size(); i++) {
                    UploadedListEntity.DataBean.RecordListBean dataBean = data.getRecordList().get(i);
                    String dateTime = dataBean.getRecordDate();
                    ArrayList<String> businessNumberList;
                    RecyclerItemDataUploaded recyclerItemDataUploaded = new RecyclerItemDataUploaded();

                    recyclerItemDataUploaded.setRecordNo(dataBean.getRecordNo());
                    recyclerItemDataUploaded.setRecordMode(dataBean.getModeType());
                    recyclerItemDataUploaded.setRecordType(dataBean.getRecordType());

                    recyclerItemDataUploaded.setRecordSize(dataBean.getRecordSize());                  //视频大小

                    // Customer name: NB uses the applicant name; POS uses the customer name for CM
                    // and the applicant name otherwise; any other type leaves it unset.
                    if ("NB".equals(dataBean.getRecordType())) {
                        recyclerItemDataUploaded.setCustomerName(dataBean.getAppntName());
                    } else if ("POS".equals(dataBean.getRecordType())) {
                        if ("CM".equals(dataBean.getSubRecordType())) {
                            recyclerItemDataUploaded.setCustomerName(dataBean.getCustomerName());
                        } else {
                            recyclerItemDataUploaded.setCustomerName(dataBean.getAppntName());
                        }
                    }

                    recyclerItemDataUploaded.setSubRecordType(dataBean.getSubRecordType());

                    // CM records get a single customer number; all others take their list from the
                    // contract number through StringUtil.
                    if ("CM".equals(dataBean.getSubRecordType())) {
                        businessNumberList = new ArrayList<>();
                        businessNumberList.add(dataBean.getCustomerNo());
                    } else {
                        businessNumberList = StringUtil.makeShortStringList(dataBean.getContNo());
                    }

                    recyclerItemDataUploaded.setBusinessNumbers(businessNumberList);
                    recyclerItemDataUploaded.setDateTime(dateTime);
                    recyclerItemDataUploaded.setRecordStatus(dataBean.getRecordStatus());
                    recyclerItemDataUploaded.setRecordStatusName(dataBean.getRecordStatusName());

                    mList.add(recyclerItemDataUploaded);

                    //以下状态删除本地已录制的视频
                    String status = dataBean.getRecordStatus();
                    if (status.equals("M") || status.equals("L") || status.equals("S") || status.equals("P")) {
                        String basePath = APIContext.getRootPath("aiRecorder") + File.separator + "localRecordPath";
                        // The record number comes from the response. The containment check keeps a
                        // value like ../x from resolving outside localRecordPath before FileUtils
                        // deletes the folder.
                        String path = basePath + File.separator + dataBean.getRecordNo();
                        //删除本地视频文件夹
                        if (isInsideFolder(new File(basePath), new File(path))) {
                            FileUtils.delete(path);
                        }

                        //删除本地数据库记录
                        NewLocalVideoEntity newLocalVideoEntity = BaseApplication.getAppDatabase().getNewLocalVideoDao().selectByRecordNo(dataBean.getRecordNo());
                        // The database row is removed whether or not the folder check passed; a
                        // record with no local row is skipped.
                        if (newLocalVideoEntity != null) {
                            BaseApplication.getAppDatabase().getNewLocalVideoDao().delete(newLocalVideoEntity);
                        }
                    }
                }
            }

            // The adapter is notified once, after the whole page has been mapped, not once per
            // row.
            Objects.requireNonNull(mUploadedRecyclerView.getAdapter()).notifyDataSetChanged();

            switchEmptyViewVisibility();

            // On load-more, an empty or missing record list is treated as the end of the data,
            // which disables further load-more.
            if (isRefresh) {
                mUploadedRefreshLayout.finishRefresh();
            } else {
                if (data.getRecordList() == null || data.getRecordList().size() == 0) {
                    mUploadedRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mUploadedRefreshLayout.finishLoadMore();
                }
            }
        }
    }

    @Override
    public void onUploadedFail() {
        Toast.makeText(mContext, "获取已上传列表失败", Toast.LENGTH_SHORT).show();
        if (isRefresh) {
            mUploadedRefreshLayout.finishRefresh();
        } else {
            // Undoing the increment makes the next load-more ask for the same page again. For
            // example, a failed request for page 3 leaves pageNo at 2, so the retry requests 3.
            pageNo--;
            mUploadedRefreshLayout.finishLoadMore();
        }
    }
}
