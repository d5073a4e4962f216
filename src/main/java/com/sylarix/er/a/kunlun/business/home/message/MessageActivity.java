/*
 * Message list screen with pull-to-refresh and paged load-more. Both gestures go through
 * requestData to the presenter, whose result comes back as onMessageSuccess or onMessageFail. The
 * shared flag isRefresh and the page counter index tell those callbacks whether to replace or
 * extend mList and whether to undo a page step. switchEmptyViewVisibility then ends the refresh or
 * load-more animation and picks between the list and the no-data view. Tapping a row first asks
 * the server for that record's state, and only states L and LK open DetailActivity.
 */
package com.sylarix.er.a.kunlun.business.home.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.base.BaseActivity;
import com.sylarix.er.a.kunlun.business.home.detail.DetailActivity;
import com.sylarix.er.a.kunlun.business.home.message.entity.MessageItemRecordStateEntity;
import com.sylarix.er.a.kunlun.business.home.message.entity.MessageListEntity;
import com.sylarix.er.a.kunlun.business.home.message.entity.RecyclerItemDataMessage;

import java.util.ArrayList;

/**
 * @Description 消息列表页面
 *
 */
public class MessageActivity extends BaseActivity<MessagePresenter, MessageModel> implements MessageView, MessageAdapter.MyClickListener {

    @BindView(R.id.rv_messageActivity)
    RecyclerView rvMessageActivity;

    @BindView(R.id.ll_noData_MessageActivity)
    LinearLayout llNoDataMessageActivity;

    @BindView(R.id.smartLayout_messageActivity)
    SmartRefreshLayout smartLayoutMessageActivity;

    private MessageAdapter adapter;

    private ArrayList<RecyclerItemDataMessage> mList;

    /**
     * Page number of the last page asked for. It starts at 1 and only the load-more path advances
     * it.
     */
    private int index = 1;
    /**
     * Never sent to the server. It is used only to judge whether the latest page came back short.
     */
    private int pageSize = 10;
    /**
     * Records which kind of request is outstanding, because both kinds share the same success and
     * failure callbacks.
     */
    private boolean isRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        tv_title.setText("消息");
        initEvent();
    }

    @Override
    public void initData() {
        smartLayoutMessageActivity.autoRefresh();
        // The adapter is later handed this same list object by setData, so later changes to mList,
        // including clear, also change what the adapter holds.
        mList = new ArrayList<>();
        adapter = new MessageAdapter(this);
        adapter.setonClick(this);
        rvMessageActivity.setLayoutManager(new LinearLayoutManager(this));
        rvMessageActivity.setAdapter(adapter);
    }

    private void initEvent() {
        smartLayoutMessageActivity.setOnRefreshListener(refreshLayout -> {
            // Refresh always restarts from page 1, so a later load-more asks for page 2.
            index = 1;
            isRefresh = true;
            requestData(String.valueOf(1));
        });
        smartLayoutMessageActivity.setOnLoadMoreListener(refreshLayout -> {
            // The counter moves forward before the request is sent. onMessageFail moves it back,
            // so the next load-more asks for the same page again.
            index++;
            isRefresh = false;
            requestData(String.valueOf(index));
        });
    }

    private void requestData(String index) {
        mPresenter.getMessageListInfo(index);
    }

    @Override
    public void onTvNameClick(int position, String recordNo) {
        mPresenter.getMessageItemRecordState(recordNo);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_message;
    }

    @Override
    public void onMessageSuccess(MessageListEntity response) {
        // Only a refresh drops the old rows. A load-more page is appended after them.
        if (isRefresh) {
            mList.clear();
        }
        // A null response, data or message list adds nothing, but the views and animations are
        // still updated below.
        if (response != null && response.getData() != null) {
            MessageListEntity.DataBean data = response.getData();
            if (data.getMessageInfoList() != null) {
                for (int i = 0; i < data.getMessageInfoList().size(); i++) {
                    String createdate = data.getMessageInfoList().get(i).getCreateDate();
                    RecyclerItemDataMessage item = new RecyclerItemDataMessage();
                    item.setDateTime(createdate);
                    item.setTitle(data.getMessageInfoList().get(i).getTitle());
                    item.setSubRecordType(data.getMessageInfoList().get(i).getSubRecordType());
                    item.setInformation(data.getMessageInfoList().get(i).getInformation());
                    item.setRecordNo(data.getMessageInfoList().get(i).getRecordNo());

                    // NB, NS and CP rows show the contract number, and CM rows show the customer
                    // number. Any other subRecordType leaves busiNum unset.
                    if ("NB".equals(data.getMessageInfoList().get(i).getSubRecordType())) {
                        item.setBusiNum(data.getMessageInfoList().get(i).getContNo());
                    } else if ("NS".equals(data.getMessageInfoList().get(i).getSubRecordType()) ||
                            "CP".equals(data.getMessageInfoList().get(i).getSubRecordType())) {
                        item.setBusiNum(data.getMessageInfoList().get(i).getContNo());
                    } else if ("CM".equals(data.getMessageInfoList().get(i).getSubRecordType())) {
                        item.setBusiNum(data.getMessageInfoList().get(i).getCustomerNo());
                    }
                    mList.add(item);
                }
            }
        }
        switchEmptyViewVisibility();
    }

    @Override
    public void onMessageFail() {
        Toast.makeText(mContext, "获取消息列表失败", Toast.LENGTH_SHORT).show();
        // A failed refresh leaves index at 1 and keeps the rows already shown. A failed load-more
        // gives back its page step.
        if (!isRefresh) {
            index--;
        }
        switchEmptyViewVisibility();
    }

    @Override
    public void onMessageItemRecordStateSuccess(MessageItemRecordStateEntity response) {
        // A null response or null data does nothing at all, with no toast.
        if (response != null && response.getData() != null) {
            if ("L".equals(response.getData().getRecordStatus()) || "LK".equals(response.getData().getRecordStatus())) {
                // 进入详情页面
                gotoDetailActivity(response.getData().getRecordNo(), response.getData().getModeType());
            } else {
                Toast.makeText(this, "该消息已归档，不允许查看。", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onMessageItemRecordStateFail() {
        Toast.makeText(this, "消息状态接口请求失败，请联系管理员。", Toast.LENGTH_SHORT).show();
    }

    /**
     * The value passed as recordMode comes from the state response's modeType, not from the list
     * row.
     */
    private void gotoDetailActivity(String recordNo, int recordMode) {
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("recordNo", recordNo);
        intent.putExtra("from", "message");
        intent.putExtra("recordMode", recordMode);
        startActivity(intent);
    }

    /**
     * Must run after every list callback, because it is the only place that ends the refresh or
     * load-more animation.
     */
    private void switchEmptyViewVisibility() {
        if (mList.size() > 0) {
            rvMessageActivity.setVisibility(View.VISIBLE);
            llNoDataMessageActivity.setVisibility(View.GONE);
            if (isRefresh) {
                smartLayoutMessageActivity.finishRefresh();
                adapter.setData(mList);
            } else {
                adapter.setData(mList);
                // Every earlier page is full, so fewer rows than index full pages means the latest
                // page came back short. For example, 10 rows followed by 3 more gives 13, below 20.
                if (mList.size() < index * pageSize) {
                    smartLayoutMessageActivity.finishLoadMoreWithNoMoreData();
                } else {
                    smartLayoutMessageActivity.finishLoadMore();
                }
            }
        } else {
            if (isRefresh) {
                smartLayoutMessageActivity.finishRefresh();
                // Clears the adapter's list reference. getItemCount reports 0 for null.
                adapter.setData(null);
                rvMessageActivity.setVisibility(View.GONE);
                llNoDataMessageActivity.setVisibility(View.VISIBLE);
            } else {
                // An empty list after a load-more means nothing has been loaded at all, so paging
                // is closed off. The adapter's own data then decides which view to show.
                smartLayoutMessageActivity.finishLoadMoreWithNoMoreData();
                if (adapter.getData() != null && adapter.getData().size() > 0) {
                    rvMessageActivity.setVisibility(View.VISIBLE);
                    llNoDataMessageActivity.setVisibility(View.GONE);
                } else {
                    rvMessageActivity.setVisibility(View.GONE);
                    llNoDataMessageActivity.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
