/*
 * Shows a list of policies, one row each: a one-based serial label, the policy number, the
 * applicant's details and a nested, non-scrolling list of insured persons with their risks. For
 * that nested list, each bind copies the insured and risk entries into the add-risk entity types
 * and gives them to a new ReformAddRiskInsuredAllInfoAdapter. Whether a row's detail area is open
 * comes from selectMap, which the caller can share and change. Tapping a row header only reports
 * its position to the registered listener, and the caller must update the map and redraw.
 */
package com.sylarix.er.a.kunlun.business.home.reform.reformpersoninfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.business.home.reform.reformaddrisk.ReformAddRiskInsuredAllInfoAdapter;
import com.sylarix.er.a.kunlun.business.home.reform.reformaddrisk.entity.ReformQueryAddRiskEntity;
import com.sylarix.er.a.kunlun.business.home.reform.reformpersoninfo.entity.ReformPersonPolicyListEntity;
import com.sylarix.er.a.kunlun.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReformPersonPolicyListAdapter extends RecyclerView.Adapter<ReformPersonPolicyListAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Starts empty, so getItemCount and addData work before setData. setData stores the caller's
     * list itself, so later addData calls append into that same list.
     */
    private List<ReformPersonPolicyListEntity.DataBean.ContListBean> mDataList = new ArrayList<>();
    private ReformPersonItemClickListener reformPersonItemClickListener;
    /**
     * Expansion state per row. Keys are row positions written as decimal strings (row 3 is "3"),
     * and values say whether that row's detail area is open; a missing key counts as closed.
     */
    private HashMap<String, Boolean> selectMap = new HashMap<>();

    public ReformPersonPolicyListAdapter(Context context) {
        mContext = context;
    }

    public void setReformPersonItemClickListener(ReformPersonItemClickListener reformPersonItemClickListener) {
        this.reformPersonItemClickListener = reformPersonItemClickListener;
    }

    /**
     * Keeps the caller's map rather than a copy, so changes the caller makes to it later show up
     * on the next redraw. Every row is redrawn at once.
     */
    public void setSelectMap(HashMap<String, Boolean> selectMap) {
        this.selectMap = selectMap;
        notifyDataSetChanged();
    }

    /**
     * Returns the live map, so a caller can flip an entry and then redraw to expand or collapse a
     * row without calling setSelectMap.
     */
    public HashMap<String, Boolean> getSelectMap() {
        return selectMap;
    }

    /**
     * Replaces the whole list by reference; a null list yields zero rows.
     */
    public void setData(List<ReformPersonPolicyListEntity.DataBean.ContListBean> list) {
        mDataList = list;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list in place and redraws every row, not just the inserted range.
     */
    public void addData(List<ReformPersonPolicyListEntity.DataBean.ContListBean> list) {
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public List<ReformPersonPolicyListEntity.DataBean.ContListBean> getData() {
        return mDataList;
    }

    @Override
    public ReformPersonPolicyListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent lets the row's layout parameters be resolved, while false leaves
        // attaching the row to the RecyclerView itself.
        return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_rv_policylist_reformperson, parent, false));
    }

    @Override
    public void onBindViewHolder(final ReformPersonPolicyListAdapter.MyViewHolder holder, final int position) {
        if (mDataList == null) {
            return;
        }
        if (mDataList.get(position) == null) {
            return;
        }
        // Serial labels are one-based and zero-padded to at least two digits: position 0 gives
        // "01", position 11 gives "12" and position 99 gives "100".
        String serialNum = String.format("%02d", position + 1);
        holder.tvSerialNoItemRvPolicylistReformPerson.setText("投保单号" + serialNum);
        ReformPersonPolicyListEntity.DataBean.ContListBean contBean = mDataList.get(position);
        if (contBean == null) {
            return;
        }

        holder.tvPolicyNoItemRvPolicylistReformPerson.setText(contBean.getContNo());

        ReformPersonPolicyListEntity.DataBean.ContListBean.AppntBean appntBean = contBean.getAppnt();
        if (appntBean != null) {
            holder.tvNameItemRvPolicylistReformPerson.setText(appntBean.getAppntName());
            holder.tvCredentialTypeItemRvPolicylistReformPerson.setText(CommonUtils.getCredentialTypeName(appntBean.getAppntIdType()));
            holder.tvCredentialNoItemRvPolicylistReformPerson.setText(appntBean.getAppntIdNo());
            // Only the code "0" selects the first label; any other value, including null, selects
            // the second.
            holder.tvSexItemRvPolicylistReformPerson.setText("0".equals(appntBean.getAppntSex()) ? "男" : "女");
            holder.tvBirthItemRvPolicylistReformPerson.setText(appntBean.getAppntBirthday());
            holder.tvAddressItemRvPolicylistReformPerson.setText(appntBean.getAppntAddress());
        } else {
            // Holders are reused across rows, so the applicant fields are blanked here. Otherwise
            // a row without applicant data would show the previous row's values.
            holder.tvNameItemRvPolicylistReformPerson.setText("");
            holder.tvCredentialTypeItemRvPolicylistReformPerson.setText("");
            holder.tvCredentialNoItemRvPolicylistReformPerson.setText("");
            holder.tvSexItemRvPolicylistReformPerson.setText("");
            holder.tvBirthItemRvPolicylistReformPerson.setText("");
            holder.tvAddressItemRvPolicylistReformPerson.setText("");
        }

        List<ReformPersonPolicyListEntity.DataBean.ContListBean.InsuredListBean> insuredList = contBean.getInsuredList();
        if (insuredList != null && insuredList.size() > 0) {
            ReformAddRiskInsuredAllInfoAdapter adapter = new ReformAddRiskInsuredAllInfoAdapter(mContext);
            // A fresh layout manager and adapter are made on every bind. Turning off vertical
            // scrolling keeps the nested list from taking scroll gestures, so the outer list does
            // all the scrolling.
            holder.rvInsuredListReformPerson.setLayoutManager(new LinearLayoutManager(mContext){
                @Override
                public boolean canScrollVertically() {
                    return false;//không cuộn theo chiều dọc
                }
            });

            holder.rvInsuredListReformPerson.setAdapter(adapter);

            // Insured and risk entries are copied field by field into the add-risk entity types,
            // which is the item type the reused insured adapter takes. Null insured or risk
            // entries are skipped, so the nested list can be shorter than the source list.
            List<ReformQueryAddRiskEntity.DataBean.ContListBean.InsuredListBean> addRiskInsuredList = new ArrayList<>();
            for (int i = 0; i < insuredList.size(); i++) {
                if (insuredList.get(i) != null) {
                    ReformQueryAddRiskEntity.DataBean.ContListBean.InsuredListBean insuredListBean = new ReformQueryAddRiskEntity.DataBean.ContListBean.InsuredListBean();
                    insuredListBean.setInsuredName(insuredList.get(i).getInsuredName());
                    insuredListBean.setInsuredIdType(insuredList.get(i).getInsuredIdType());
                    insuredListBean.setInsuredIdNo(insuredList.get(i).getInsuredIdNo());
                    insuredListBean.setInsuredSex(insuredList.get(i).getInsuredSex());
                    insuredListBean.setInsuredBirthday(insuredList.get(i).getInsuredBirthday());
                    insuredListBean.setInsuredAddress(insuredList.get(i).getInsuredAddress());

                    List<ReformQueryAddRiskEntity.DataBean.ContListBean.InsuredListBean.RiskListBean> addRiskRiskList = new ArrayList<>();
                    List<ReformPersonPolicyListEntity.DataBean.ContListBean.InsuredListBean.RiskListBean> riskList = insuredList.get(i).getRiskList();
                    // When an insured has a null or empty risk list, setRiskList is never called,
                    // and the copied bean keeps whatever risk list it was created with.
                    if (riskList != null && riskList.size() > 0) {
                        for (int j = 0; j < riskList.size(); j++) {
                            if (riskList.get(j) != null) {
                                ReformQueryAddRiskEntity.DataBean.ContListBean.InsuredListBean.RiskListBean riskListBean = new ReformQueryAddRiskEntity.DataBean.ContListBean.InsuredListBean.RiskListBean();
                                riskListBean.setRiskCode(riskList.get(j).getRiskCode());
                                riskListBean.setRiskName(riskList.get(j).getRiskName());
                                riskListBean.setPayEndYear(riskList.get(j).getPayEndYear());
                                riskListBean.setPayEndYearFlag(riskList.get(j).getPayEndYearFlag());
                                riskListBean.setInsuYear(riskList.get(j).getInsuYear());
                                riskListBean.setInsuYearFlag(riskList.get(j).getInsuYearFlag());
                                riskListBean.setPayIntv(riskList.get(j).getPayIntv());
                                riskListBean.setPrem(riskList.get(j).getPrem());
                                addRiskRiskList.add(riskListBean);
                            }
                        }
                        insuredListBean.setRiskList(addRiskRiskList);
                    }
                    addRiskInsuredList.add(insuredListBean);
                }
            }
            adapter.setData(addRiskInsuredList);
        } else {
            // Clears any nested list that a reused holder may still show from an earlier row that
            // had insured persons.
            holder.rvInsuredListReformPerson.setAdapter(null);
        }


        // The null check before reading avoids unboxing a missing entry, which would throw. With
        // selectMap {"2"=true}, row 2 opens with the down arrow and its detail area visible, while
        // every other row stays collapsed with the up arrow.
        boolean isOpen = false;
        String key = position + "";
        if (selectMap.get(key) != null) {
            isOpen = selectMap.get(key);
        }
        if (isOpen) {
            holder.ivExpandItemRvPolicylistReformPerson.setImageResource(R.drawable.img_arrow_down_blue);
            holder.llVisibleDetailItemRvPolicylistReformPerson.setVisibility(View.VISIBLE);
        } else {
            holder.ivExpandItemRvPolicylistReformPerson.setImageResource(R.drawable.img_arrow_up_blue);
            holder.llVisibleDetailItemRvPolicylistReformPerson.setVisibility(View.GONE);
        }

        // The lambda captures the position this row was bound at and only reports it. The adapter
        // never writes selectMap, so a row's expansion changes only after the caller updates the
        // map and redraws. A listener must be set before the first click.
        holder.llSerialNoItemRvPolicylistReformPerson.setOnClickListener(v -> {
            //forward the click to the listener
            reformPersonItemClickListener.onPolicyItemExpandClick(position);
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDataList != null ? mDataList.size() : 0;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_serialNo_item_rv_policylist_reformPerson)
        TextView tvSerialNoItemRvPolicylistReformPerson;
        @BindView(R.id.tv_policyNo_item_rv_policylist_reformPerson)
        TextView tvPolicyNoItemRvPolicylistReformPerson;
        @BindView(R.id.iv_expand_item_rv_policylist_reformPerson)
        ImageView ivExpandItemRvPolicylistReformPerson;
        @BindView(R.id.ll_serialNo_item_rv_policylist_reformPerson)
        LinearLayout llSerialNoItemRvPolicylistReformPerson;
        @BindView(R.id.tv_name_item_rv_policylist_reformPerson)
        TextView tvNameItemRvPolicylistReformPerson;
        @BindView(R.id.tv_credentialType_item_rv_policylist_reformPerson)
        TextView tvCredentialTypeItemRvPolicylistReformPerson;
        @BindView(R.id.tv_credentialNo_item_rv_policylist_reformPerson)
        TextView tvCredentialNoItemRvPolicylistReformPerson;
        @BindView(R.id.tv_sex_item_rv_policylist_reformPerson)
        TextView tvSexItemRvPolicylistReformPerson;
        @BindView(R.id.tv_birth_item_rv_policylist_reformPerson)
        TextView tvBirthItemRvPolicylistReformPerson;
        @BindView(R.id.tv_address_item_rv_policylist_reformPerson)
        TextView tvAddressItemRvPolicylistReformPerson;
        @BindView(R.id.rv_insuredList_reformPerson)
        RecyclerView rvInsuredListReformPerson;
        @BindView(R.id.ll_visibleDetail_item_rv_policylist_reformPerson)
        LinearLayout llVisibleDetailItemRvPolicylistReformPerson;

        MyViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from the row view. It has to run here because
            // onBindViewHolder reads those fields without checking them.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ReformPersonItemClickListener {

        void onPolicyItemExpandClick(int position);
    }

    @OnClick(R.id.ll_serialNo_item_rv_policylist_reformPerson)
    public void onViewClicked() {
    }
}
