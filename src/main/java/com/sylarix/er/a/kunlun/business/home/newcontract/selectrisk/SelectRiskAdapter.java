/*
 * Renders each RiskLocalEntity as a row showing its code and name, and reports taps on the row
 * container to a SelectRiskListener by adapter position. The list comes from setData, which keeps
 * the caller's list object rather than copying it, or grows through addData. Either call redraws
 * the whole list with notifyDataSetChanged. The listener must be registered with setonClick before
 * a row is tapped, because the click handler calls it directly.
 */
package com.sylarix.er.a.kunlun.business.home.newcontract.selectrisk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.RiskLocalEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 险种选择列表Adapter
 */
public class SelectRiskAdapter extends RecyclerView.Adapter<SelectRiskAdapter.MyViewHolder> {

    private Context mContext;
    private List<RiskLocalEntity> mDataList = new ArrayList<>();
    private SelectRiskListener myClickListener;

    public SelectRiskAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setonClick(SelectRiskListener mcl)
    {
        myClickListener = mcl;
    }

    //使用setData设置数据
    public void setData(List<RiskLocalEntity> dataList) {
        // Keeps the caller's reference, so later changes the caller makes to that list appear
        // after the next notify. A null list is accepted and makes getItemCount return 0.
        mDataList = dataList;
        notifyDataSetChanged();
    }

    public void addData(List<RiskLocalEntity> dataList) {
        // Recreates the backing list when setData was given null, so appending still has a list to
        // add to.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public List<RiskLocalEntity> getData() {
        return mDataList;
    }

    @Override
    public SelectRiskAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rv_risk_selectrisk, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SelectRiskAdapter.MyViewHolder myViewHolder, int i) {
        // The position is captured at bind time. The listener receives that index into the list
        // most recently set on the adapter.
        final int position = i;
        if(null !=mDataList){
            if(mDataList.size()>0){
                final RiskLocalEntity riskLocalEntity = mDataList.get(i);
                myViewHolder.tvRiskCodeSelectRiskActivity.setText(riskLocalEntity.getRiskCode());
                myViewHolder.tvRiskNameSelectRiskActivity.setText(riskLocalEntity.getRiskName());
                myViewHolder.llContainerSelectRiskAdapter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myClickListener.onSelectRiskClick(position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mDataList != null){
            return mDataList.size();
        }
        return 0;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_riskCode_selectRiskActivity)
        TextView tvRiskCodeSelectRiskActivity;
        @BindView(R.id.tv_riskName_selectRiskActivity)
        TextView tvRiskNameSelectRiskActivity;
        @BindView(R.id.ll_container_selectRiskAdapter)
        LinearLayout llContainerSelectRiskAdapter;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    public interface SelectRiskListener{
        void onSelectRiskClick(int position);
    }
}
