/*
 * Feeds a RecyclerView with one row per NewContractEntity, showing its order number and reporting
 * row taps through DrawerListClickListener. setData replaces the whole list and redraws every row.
 * getItemCount and onBindViewHolder both tolerate a null list, which counts as zero rows. The
 * listener must be set before a row is tapped, since the click handler calls it directly.
 */
package com.sylarix.er.a.kunlun.business.home.newcontract;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.NewContractEntity;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayoutAdapter extends RecyclerView.Adapter<DrawerLayoutAdapter.MyViewHolder> {

    private List<NewContractEntity> mDataList = new ArrayList<>();

    private Context mContext;
    private DrawerListClickListener myClickListener;

    public interface DrawerListClickListener {
        void onDrawerListClick(int position);
    }

    public DrawerLayoutAdapter(Context context) {
        mContext = context;
    }

    public void setDrawerListClickListener(DrawerListClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    /**
     * The list is kept by reference, not copied, so later changes the caller makes to it only show
     * after another refresh.
     */
    public void setData(List<NewContractEntity> dataList) {
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    public List<NewContractEntity> getData() {
        return mDataList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_drawer_newcontract, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Guards against a null or empty list and against null entries; such rows keep whatever
        // text and click handler a recycled holder already had.
        if (mDataList == null || mDataList.size() <= 0) return;
        NewContractEntity newContractEntity = mDataList.get(position);
        if (newContractEntity == null) return;

        holder.tvContractNoItemRvDrawerLayout.setText(newContractEntity.getOrderNo());
        // The tap reports the position captured when this row was bound, e.g. the row bound at
        // position 3 passes 3 to onDrawerListClick.
        holder.llContractNoItemRvDrawerLayout.setOnClickListener(view -> myClickListener.onDrawerListClick(position));
    }

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_contractNo_item_rv_drawerLayout)
        TextView tvContractNoItemRvDrawerLayout;
        @BindView(R.id.ll_contractNo_item_rv_drawerLayout)
        LinearLayout llContractNoItemRvDrawerLayout;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
