/*
 * Generic RecyclerView adapter that keeps items in mDataList and sends the matching RecyclerView
 * notification after each list change, so the views stay in sync. It neither creates nor binds
 * views, since onCreateViewHolder returns null, so a subclass has to override both before the
 * adapter can show anything.
 */
package com.sylarix.er.a.kunlun.business.home.lookup.attachments.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 列表基础适配器
 *
 */
public class ListBaseAdapter<T> extends RecyclerView.Adapter {

    /**
     * Never null and owned by the adapter; getDataList returns this same list, so edits made
     * through it skip the notifications below.
     */
    protected ArrayList<T> mDataList = new ArrayList<>();

    protected Context mContext;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public List<T> getDataList() {
        return mDataList;
    }

    /**
     * 设置数据列表
     *
     * @param list 数据列表
     */
    public void setDataList(Collection<T> list) {
        mDataList.clear();
        // A null list throws here after the old items have already been cleared.
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 添加多条数据
     *
     * @param list 数据列表
     */
    public void addAll(Collection<T> list) {
        int preSize = mDataList.size();
        // addAll returns false for an empty collection, so no notification fires; with 3 items
        // held and 2 added, the insert range starts at 3 with count 2.
        if (mDataList.addAll(list)) {
            notifyItemRangeInserted(preSize, list.size());
        }
    }

    /**
     * 删除某一条数据
     *
     * @param position 要删除的item
     */
    public void remove(int position) {
        // The guard only rejects an empty list; position must still lie in 0 to size-1, or remove
        // throws before any notification.
        if (mDataList.size() > 0) {
            mDataList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * 清空数据
     */
    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

}
