/*
 * Shows the risks of one insured person as rows. ReformAddRiskInsuredAllInfoAdapter fills it with
 * that person's risk list, one instance per outer row. Data comes in through setData or addData,
 * and both make RecyclerView rebind every row. onBindViewHolder writes each risk's code and name,
 * joined by a dash, into the row's name text.
 */
package com.sylarix.er.a.kunlun.business.home.reform.reformaddrisk;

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
import com.sylarix.er.a.kunlun.business.home.reform.reformaddrisk.entity.ReformQueryAddRiskEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 : 已有被保人险种详情
 */
public class ReformAddRiskInsuredRiskAdapter extends RecyclerView.Adapter<ReformAddRiskInsuredRiskAdapter.MyViewHolder> {
    /**
     * Starts empty, so an adapter that never gets setData shows zero rows. setData may swap in the
     * caller's list or null.
     */
    private List<ReformQueryAddRiskEntity.DataBean.ContListBean.InsuredListBean.RiskListBean> mDataList = new ArrayList<>();
    private Context mContext;

    public ReformAddRiskInsuredRiskAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so later changes to it show after
     * the next rebind.
     */
    public void setData(List<ReformQueryAddRiskEntity.DataBean.ContListBean.InsuredListBean.RiskListBean> list) {
        this.mDataList = list;
        notifyDataSetChanged();
    }

    /**
     * Appends to whatever list is current, which after setData is the caller's own list.
     */
    public void addData(List<ReformQueryAddRiskEntity.DataBean.ContListBean.InsuredListBean.RiskListBean> list) {
        this.mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public List<ReformQueryAddRiskEntity.DataBean.ContListBean.InsuredListBean.RiskListBean> getData() {
        return mDataList;
    }


    @Override
    public ReformAddRiskInsuredRiskAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the row gets the parent's layout
        // params while RecyclerView does the attaching.
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_insuerdrisk_reformaddrisk, parent, false);
        return new ReformAddRiskInsuredRiskAdapter.MyViewHolder(item);
    }

    @Override
    public void onBindViewHolder(ReformAddRiskInsuredRiskAdapter.MyViewHolder holder, int position) {
        // Skips work for a null or empty list. Otherwise, position comes from the range reported
        // by getItemCount.
        if (mDataList != null && mDataList.size() > 0) {
            ReformQueryAddRiskEntity.DataBean.ContListBean.InsuredListBean.RiskListBean riskListBean = mDataList.get(position);
            if (riskListBean != null) {
                // Joins code and name with a dash: code "A1" and name "Term" give "A1-Term". A
                // null part appears as the text "null" through string concatenation.
                holder.tvRiskNameItemInsuredRiskReformAddRisk.setText(riskListBean.getRiskCode()+ "-" + riskListBean.getRiskName());
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding is never asked for it.
        return mDataList != null ? mDataList.size() : 0;
    }

    static
    class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_riskName_item_insuredRisk_reformAddRisk)
        TextView tvRiskNameItemInsuredRiskReformAddRisk;
        @BindView(R.id.tv_splitOrAll_item_insuredRisk_reformAddRisk)
        TextView tvSplitOrAllItemInsuredRiskReformAddRisk;
        @BindView(R.id.tv_pricePeriod_item_insuredRisk_reformAddRisk)
        TextView tvPricePeriodItemInsuredRiskReformAddRisk;
        @BindView(R.id.ll_pricePeriod_item_insuredRisk_reformAddRisk)
        LinearLayout llPricePeriodItemInsuredRiskReformAddRisk;
        @BindView(R.id.tv_paymentType_item_insuredRisk_reformAddRisk)
        TextView tvPaymentTypeItemInsuredRiskReformAddRisk;
        @BindView(R.id.ll_paymentType_item_insuredRisk_reformAddRisk)
        LinearLayout llPaymentTypeItemInsuredRiskReformAddRisk;
        @BindView(R.id.tv_paymentPeriod_item_insuredRisk_reformAddRisk)
        TextView tvPaymentPeriodItemInsuredRiskReformAddRisk;
        @BindView(R.id.ll_paymentPeriod_item_insuredRisk_reformAddRisk)
        LinearLayout llPaymentPeriodItemInsuredRiskReformAddRisk;
        @BindView(R.id.tv_guaranteePeriod_item_insuredRisk_reformAddRisk)
        TextView tvGuaranteePeriodItemInsuredRiskReformAddRisk;
        @BindView(R.id.ll_guaranteePeriod_item_insuredRisk_reformAddRisk)
        LinearLayout llGuaranteePeriodItemInsuredRiskReformAddRisk;

        MyViewHolder(View view) {
            super(view);
            // Binds all ten view fields from the inflated row before the adapter uses the holder.
            ButterKnife.bind(this, view);
        }
    }
}
