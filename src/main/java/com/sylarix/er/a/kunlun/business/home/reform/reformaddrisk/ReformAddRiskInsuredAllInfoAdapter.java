/*
 * Shows the list of existing insured persons. Each row has name, credential type and number, sex,
 * birthday and address, plus a nested, non-scrolling list of that person's risks. Callers supply
 * rows with setData or addData, and both call notifyDataSetChanged so RecyclerView rebinds every
 * row. onBindViewHolder fills the text views, then builds a fresh ReformAddRiskInsuredRiskAdapter
 * for the inner list and feeds it the insured's risk list.
 */
package com.sylarix.er.a.kunlun.business.home.reform.reformaddrisk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.business.home.reform.reformaddrisk.entity.ReformQueryAddRiskEntity;
import com.sylarix.er.a.kunlun.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 : 已有的被保人列表
 */
public class ReformAddRiskInsuredAllInfoAdapter extends RecyclerView.Adapter<ReformAddRiskInsuredAllInfoAdapter.MyViewHolder> {

    /**
     * Row data. setData may replace it with the caller's own list object or with null, and
     * getItemCount treats null as zero rows.
     */
    private List<ReformQueryAddRiskEntity.DataBean.ContListBean.InsuredListBean> mDataList = new ArrayList<>();
    /**
     * Kept from the constructor for the inner adapter and its layout manager. Row inflation uses
     * the parent's context instead.
     */
    private Context mContext;


    public ReformAddRiskInsuredAllInfoAdapter(Context context) {
        mContext = context;
    }

    /**
     * Stores the given reference itself, not a copy, so later changes to that list, including
     * those made by addData, are shared with the caller.
     */
    public void setData(List<ReformQueryAddRiskEntity.DataBean.ContListBean.InsuredListBean> list) {
        this.mDataList = list;
        notifyDataSetChanged();
    }

    public void addData(List<ReformQueryAddRiskEntity.DataBean.ContListBean.InsuredListBean> list) {
        // After setData(null), this restores an empty list so addAll has a target.
        if (this.mDataList == null) {
            this.mDataList = new ArrayList<>();
        }
        this.mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public List<ReformQueryAddRiskEntity.DataBean.ContListBean.InsuredListBean> getData() {
        return mDataList;
    }


    @Override
    public ReformAddRiskInsuredAllInfoAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_insuerdallinfo_reformaddrisk, parent, false);
        return new ReformAddRiskInsuredAllInfoAdapter.MyViewHolder(item);
    }

    @Override
    public void onBindViewHolder(ReformAddRiskInsuredAllInfoAdapter.MyViewHolder holder, int position) {
        // Guards against a null or empty list. getItemCount reports the same size, so RecyclerView
        // only asks for positions inside it.
        if (mDataList != null && mDataList.size() > 0) {
            ReformQueryAddRiskEntity.DataBean.ContListBean.InsuredListBean insuranceListBean = mDataList.get(position);
            if (insuranceListBean != null) {
                holder.tvNameItemInsuredAllInfoReformAddRisk.setText(insuranceListBean.getInsuredName());
                holder.tvCredentialTypeItemInsuredAllInfoReformAddRisk.setText(CommonUtils.getCredentialTypeName(insuranceListBean.getInsuredIdType()));
                holder.tvCredentialNoItemInsuredAllInfoReformAddRisk.setText(insuranceListBean.getInsuredIdNo());
                // Only the string "0" shows 男. Any other value, such as "1" or null, shows 女.
                holder.tvSexItemInsuredAllInfoReformAddRisk.setText("0".equals(insuranceListBean.getInsuredSex())?"男":"女");
                holder.tvBirthItemInsuredAllInfoReformAddRisk.setText(insuranceListBean.getInsuredBirthday());
                holder.tvAddressItemInsuredAllInfoReformAddRisk.setText(insuranceListBean.getInsuredAddress());

                // A new inner adapter on each bind means a recycled row never keeps the risks of
                // the insured it showed before. When this insured has no risks, setData is
                // skipped, and the new adapter's empty list gives zero inner rows.
                ReformAddRiskInsuredRiskAdapter insuredRiskAdapter = new ReformAddRiskInsuredRiskAdapter(mContext);
                // Vertical scrolling is turned off so the inner list does not scroll on its own
                // inside the outer list.
                holder.rvInsuredRiskReformAddRisk.setLayoutManager(new LinearLayoutManager(mContext) {
                    @Override
                    public boolean canScrollVertically() {
                        // 直接禁止垂直滑动
                        return false;
                    }
                });
                holder.rvInsuredRiskReformAddRisk.setAdapter(insuredRiskAdapter);
                List<ReformQueryAddRiskEntity.DataBean.ContListBean.InsuredListBean.RiskListBean> dataList = insuranceListBean.getRiskList();
                if (dataList != null && dataList.size() > 0) {
                    insuredRiskAdapter.setData(dataList);
                }
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never called for it.
        return mDataList != null ? mDataList.size() : 0;
    }

    static
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name_item_insuredAllInfo_reformAddRisk)
        TextView tvNameItemInsuredAllInfoReformAddRisk;
        @BindView(R.id.tv_credentialType_item_insuredAllInfo_reformAddRisk)
        TextView tvCredentialTypeItemInsuredAllInfoReformAddRisk;
        @BindView(R.id.tv_credentialNo_item_insuredAllInfo_reformAddRisk)
        TextView tvCredentialNoItemInsuredAllInfoReformAddRisk;
        @BindView(R.id.tv_sex_item_insuredAllInfo_reformAddRisk)
        TextView tvSexItemInsuredAllInfoReformAddRisk;
        @BindView(R.id.tv_birth_item_insuredAllInfo_reformAddRisk)
        TextView tvBirthItemInsuredAllInfoReformAddRisk;
        @BindView(R.id.tv_address_item_insuredAllInfo_reformAddRisk)
        TextView tvAddressItemInsuredAllInfoReformAddRisk;
        @BindView(R.id.rv_insuredRisk_reformAddRisk)
        RecyclerView rvInsuredRiskReformAddRisk;

        MyViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from the row view before the holder is returned, so
            // onBindViewHolder can use them at once.
            ButterKnife.bind(this, view);
        }
    }


}
