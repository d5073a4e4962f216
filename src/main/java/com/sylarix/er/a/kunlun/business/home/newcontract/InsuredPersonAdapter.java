/*
 * Shows a list of insured-person entries as expandable rows and passes user actions on them to one
 * MyClickListener. Callers set the list and display options (plan risk name, edit and photo
 * flags), and each of these refreshes all rows. onBindViewHolder fills a row from its entity,
 * builds a nested RiskListAdapter for that person's risks, and attaches click listeners that
 * report the row position; several of them ignore clicks while editing is off. Name and
 * credential-number edits are written into the entity only while the field has focus. For ID-card
 * or household-register types, credential numbers also fill birth date and sex: the entity is set
 * at once, and the row's views are set by a debounced Runnable on the shared Handler.
 */
package com.sylarix.er.a.kunlun.business.home.newcontract;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.InsuredPersonEntity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.RiskLocalEntity;
import com.sylarix.er.a.kunlun.global.Constant;
import com.sylarix.er.a.kunlun.utils.CommonUtils;
import com.sylarix.er.a.kunlun.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class InsuredPersonAdapter extends RecyclerView.Adapter<InsuredPersonAdapter.MyViewHolder> {


    private Context mContext;
    /**
     * Held by reference: setData replaces it with the caller's list and getData returns that same
     * object, so changes made on either side are read on the next bind.
     */
    private List<InsuredPersonEntity> mDataList = new ArrayList<>();
    private String mRiskName;
    /**
     * When non-null, this value replaces the plan risk name of every entity as its row is bound.
     */
    private String mPlanRiskName;
    private boolean mCanEditData = true;//是否可编辑信息
    private boolean mCanTakePhoto = true;//是否可拍照
    private int mRecordType = 0;

    /**
     * The context is used for the toast, the nested adapter and its layout manager; row views are
     * inflated from the parent's context instead.
     */
    public InsuredPersonAdapter(Context context) {
        mContext = context;
    }
    /**
     * Receives all row and nested-risk actions. The row click handlers check it for null, but the
     * nested risk callbacks call it directly, so it must be set before a risk row is clicked.
     */
    private MyClickListener myClickListener;
    public void setonClick(MyClickListener myclickListener){
        this.myClickListener=myclickListener;
    }

    /**
     * Swaps the list reference without copying; a null list shows no rows. All rows are redrawn.
     */
    public void setData(List<InsuredPersonEntity> list) {
        this.mDataList = list;
        notifyDataSetChanged();
    }

    //设置险种名称
    public void setRiskName(String riskName) {
        mRiskName = riskName;
        notifyDataSetChanged();
    }

    //设置附加险名称
    public void setPlanRiskName(String riskName) {
        // With null, each entity keeps its own plan risk name on the next bind. A non-null value
        // is copied into every entity as its row is bound.
        mPlanRiskName = riskName;
        notifyDataSetChanged();

    }

    /**
     * Appends to the current list in place, so a list handed in earlier through setData is itself
     * modified; if setData was given null, this call throws.
     */
    public void addData(List<InsuredPersonEntity> list) {
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * b controls the text fields, the delete icon and the edit-gated clicks; canTake controls only
     * the photo click. Both take effect on the redraw triggered here.
     */
    public void setCanEdit(boolean b, boolean canTake) {
        mCanEditData = b;
        mCanTakePhoto = canTake;
        notifyDataSetChanged();
    }

    public void setRecordType(int recordType) {
        mRecordType = recordType;
    }

    /**
     * Returns the live list, not a copy, so callers see the edits made by the row text watchers.
     */
    public List<InsuredPersonEntity> getData() {
        return mDataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself, while the inflated layout
        // still gets the parent's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_insured_newcontract, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }
    /**
     * Static, so every holder and every adapter instance shares one value. The credential watcher
     * writes the latest typed number here, and each holder's delayRunInsure reads it when it runs.
     */
    private static String idNoInsure;
    /**
     * Bound to the looper of the thread that builds the adapter. It delays delayRunInsure so the
     * sex and birth views change only after typing pauses for 800 ms.
     */
    private Handler handler=new Handler();

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int parentePosition) {

    //核保信息条目bean
        if (mDataList != null && mDataList.size() > 0) {
            // Both entity and parentePosition are captured by the listeners created below.
            // Callbacks report the position the row had when it was bound, and the watchers write
            // into this entity object even if the list is later replaced.
            final InsuredPersonEntity entity = mDataList.get(parentePosition);
        if (entity == null) {
            // A null entry only shows the toast. The row keeps whatever views and listeners it had
            // from an earlier binding.
            Toast.makeText(mContext, "本条数据为空", Toast.LENGTH_SHORT).show();
        } else {
            //被保人信息条目的拍照按钮隐藏
            holder.llPhotoItemInsuredNewContract.setVisibility(View.GONE);
            String name = "";
            if (entity.getName() != null) {
                name = mDataList.get(parentePosition).getName();
            }
            // For example, position 0 shows "01 / 被保人" and position 11 shows "12 / 被保人". From
            // position 99 on, the number simply grows to three digits.
            String d = String.format("%02d", parentePosition + 1);
            holder.tvOrderByNameItemInsuredNewContract.setText(d + " / 被保人");
            //条目是否展开
            if (entity.isVisible()) {
                // The down arrow marks an expanded row. The adapter never flips isVisible itself;
                // the header tap only reports onOrderDetailVisibleClick, so the row changes only
                // when the listener updates the entity and refreshes.
                holder.ivSpandItemInsuredNewContract.setImageResource(R.drawable.img_arrow_down_blue);
                holder.llDetailItemEnsuredNewContract.setVisibility(View.VISIBLE);
            } else {
                holder.ivSpandItemInsuredNewContract.setImageResource(R.drawable.img_arrow_up_blue);
                holder.llDetailItemEnsuredNewContract.setVisibility(View.GONE);
            }
            //是否可编辑
            if (mCanEditData) {
                holder.etEnsuredNameItemNewContract.setEnabled(true);
                holder.etCredentialsNoItemNewContract.setEnabled(true);
                holder.etRiskNameAddNewContract.setEnabled(true);
                holder.etRiskNameAddValueContract.setEnabled(true);
                holder.ivDeleteItemInsuredNewContract.setVisibility(View.VISIBLE);
            } else {
                holder.etEnsuredNameItemNewContract.setEnabled(false);
                holder.etCredentialsNoItemNewContract.setEnabled(false);
                holder.etRiskNameAddNewContract.setEnabled(false);
                holder.etRiskNameAddValueContract.setEnabled(false);
                holder.ivDeleteItemInsuredNewContract.setVisibility(View.GONE);
            }
            //设置条目信息
            holder.etEnsuredNameItemNewContract.setText(name);
            //证件类型
            int typeIndex = CommonUtils.getCredentialTypeIndex(mDataList.get(parentePosition).getCredentialType());
            // An index of -1 means the stored type matched no entry in
            // Constant.credentialTypeName. The entity's own type name is then shown, or blank if
            // that is null.
            if (typeIndex == -1) {
                if (mDataList.get(parentePosition).getCredentialTypeName() != null) {
                    holder.tvCredentialsTypeItemNewContract.setText(mDataList.get(parentePosition).getCredentialTypeName());
                } else {
                    holder.tvCredentialsTypeItemNewContract.setText("");
                }
            } else {
                holder.tvCredentialsTypeItemNewContract.setText(Constant.credentialTypeName[typeIndex]);
            }

            //证件号
            String credentialNo = "";
            if (entity.getCredentialNo() != null) {
                credentialNo = entity.getCredentialNo();
            }
            holder.etCredentialsNoItemNewContract.setText(credentialNo);
            //性别
            String sex = "";
            if (entity.getSex() != null) {
                sex = entity.getSex();
            }
            // For example, a stored "0" shows 男, and any other non-empty value such as "1" shows
            // 女. Null or empty shows nothing.
            if (StringUtil.isEmpty(sex)) {
                sex = "";
            } else {
                sex = sex.equals("0") ? "男" : "女";
            }
            holder.tvSexItemNewContract.setText(sex);
            //出生日期
            String birth = "";
            if (entity.getBirthDate() != null) {
                birth = entity.getBirthDate();
            }
            holder.tvBirthItemNewContract.setText(birth);
            //住址
            String address = "";
            if (entity.getAddress() != null) {
                address = entity.getAddress();
            }

            //附加险
            if (mPlanRiskName != null) {
                // Binding writes the adapter-wide value into the entity, so merely showing the row
                // changes the data.
                holder.etRiskNameAddValueContract.setText(mPlanRiskName);
                entity.setPlanRiskName(mPlanRiskName);
            } else {
                // Without an adapter-wide value, the entity's own name is shown and stored back
                // unchanged.
                holder.etRiskNameAddValueContract.setText(mDataList.get(parentePosition).getPlanRiskName());
                entity.setPlanRiskName(mDataList.get(parentePosition).getPlanRiskName());
            }

            // A new nested adapter is built on every bind, so it carries nothing over from the
            // row's earlier binding. It gets the same edit flag as this adapter.
            final RiskListAdapter riskListAdapter = new RiskListAdapter(mContext);
            // With vertical scrolling refused, the nested list does not consume vertical drags,
            // and the outer list scrolls through them.
            holder.rvRiskNewContract.setLayoutManager(new LinearLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    // 直接禁止垂直滑动
                    return false;
                }
            });
            riskListAdapter.setCanEdit(mCanEditData);
            riskListAdapter.setshowDetail(true);
            holder.rvRiskNewContract.setAdapter(riskListAdapter);

            List<RiskLocalEntity> riskList = entity.getRiskEntityList();
            // For a null or empty risk list, setData is not called and the fresh nested adapter
            // keeps its starting contents.
            if (riskList != null && riskList.size() > 0) {
                riskListAdapter.setData(riskList);
            }
            // Each nested callback puts this row's position in front of the risk position. For
            // example, the third risk of the second person arrives as (1, 2).
            riskListAdapter.setonClick(new RiskListAdapter.RiskClickListener() {
                @Override
                public void onRiskDeleteClick(int riskPosition) {
                    myClickListener.onRiskDeleteClick(parentePosition,riskPosition);
                }

                @Override
                public void onRiskSplitPaymentClick(int riskPosition) {
                    myClickListener.onRiskSplitPaymentClick(parentePosition,riskPosition);
                }

                @Override
                public void onRiskAllPaymentClick(int riskPosition) {
                    myClickListener.onRiskAllPaymentClick(parentePosition,riskPosition);
                }

                @Override
                public void onRiskPaymentPeriodClick(int riskPosition) {
                    myClickListener.onRiskPaymentPeriodClick(parentePosition,riskPosition);
                }

                @Override
                public void onRiskGuaranteeClick(int riskPosition) {
                    myClickListener.onRiskGuaranteeClick(parentePosition,riskPosition);
                }

                @Override
                public void onRiskDetailVisibleClick(int riskPosition) {
                    myClickListener.onRiskDetailVisibleClick(parentePosition,riskPosition);
                }
            });

            //展开隐藏整个条目
            holder.llSpandItemInsuredNewContract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This handler has no edit check, so rows can be opened and closed while
                    // editing is off.
                    if(myClickListener!=null){
                        myClickListener.onOrderDetailVisibleClick(parentePosition);
                    }
                }
            });
            //删除条目
            holder.ivDeleteItemInsuredNewContract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is read when the click happens, not when the row is bound, so a
                    // later setCanEdit applies even before the redraw.
                    if (!mCanEditData) {
                        return;
                    }
                    if(myClickListener!=null){
                        myClickListener.onDeleteOrderClick(parentePosition);
                    }
                }
            });
            //核保信息同投保人
            holder.llSameApplicantItemInsuredNewContract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mCanEditData) {
                        return;
                    }
                    if(myClickListener!=null){
                        myClickListener.onsameApplicantClick(parentePosition);
                    }
                }
            });
            //拍摄照片
            holder.llPhotoItemInsuredNewContract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Gated by the photo flag rather than the edit flag, so photos can be allowed
                    // on a row that is otherwise read-only.
                    if (!mCanTakePhoto) {
                        return;
                    }
                    if(myClickListener!=null){
                        myClickListener.onTakePhotoClick(parentePosition);
                    }
                }
            });
            //选择证件类型
            holder.llCredentialsTypeItemNewContract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mCanEditData) {
                        return;
                    }
                    if(myClickListener!=null){
                        myClickListener.onChooseCredentialClick(parentePosition);
                    }
                }
            });
            //选择性别
            holder.llSexItemNewContract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mCanEditData) {
                        return;
                    }
                    if(myClickListener!=null){
                        myClickListener.onChooseSexClick(parentePosition);
                    }
                }
            });
            //选择生日
            holder.llBirthItemNewContract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mCanEditData) {
                        return;
                    }
                    if(myClickListener!=null){
                        myClickListener.onBirthClick(parentePosition);
                    }
                }
            });

            //添加险种
            holder.tvAddRiskNewContract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mCanEditData) {
                        return;
                    }
                    if(myClickListener!=null){
                        // Sends the current text of both the risk-name field and the add-value
                        // field, exactly as typed, with no trimming or empty check.
                        myClickListener.onAddRiskClick(parentePosition,holder.etRiskNameAddNewContract.getText().toString(),holder.etRiskNameAddValueContract.getText().toString());
                    }
                }
            });
            //添加附加险
            holder.tvAddValueNewContract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mCanEditData) {
                        return;
                    }
                    if(myClickListener!=null){
                        // Only the add-value text is sent here; the risk-name field is ignored.
                        myClickListener.onAddRiskValueClick(parentePosition,holder.etRiskNameAddValueContract.getText().toString());
                    }
                }
            });


            //输入框获得焦点时才监听文字变化

            TextWatcher tw_name = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The focus check stops text set by code from being written into the entity.
                    // The stored name is trimmed, so " ab " is saved as "ab".
                    if (holder.etEnsuredNameItemNewContract.hasFocus()) {
                        entity.setName(s.toString().trim());
                    }
                }
            };


            // The watcher is attached when the field gains focus and removed when it loses focus,
            // so it is active only while the user is editing this field.
            holder.etEnsuredNameItemNewContract.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        holder.etEnsuredNameItemNewContract.addTextChangedListener(tw_name);
                    } else {
                        holder.etEnsuredNameItemNewContract.removeTextChangedListener(tw_name);
                    }
                }
            });
            TextWatcher tw_credentialNo = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (holder.etCredentialsNoItemNewContract.hasFocus()) {
                        String number = s.toString().trim();
                        // The trimmed number is saved on every change, before any length check, so
                        // partial numbers are stored too.
                        entity.setCredentialNo(s.toString().trim());
                        // For an ID card or household register with 18 characters, indexes 6–13
                        // become the birth date. For example,
                        // "19900307" there is stored as "1990-03-07".
                        String typeLabel = holder.tvCredentialsTypeItemNewContract.getText().toString();
                        if (number.length() == 18 && Character.isDigit(number.charAt(16))
                                && ("身份证".equals(typeLabel) || "户口本".equals(typeLabel))) {
                            String year = number.substring(6, 8);
                            String month = number.substring(8, 10);
                            String day = number.substring(10, 12);
                            String date = number.substring(12, 14);
                            entity.setBirthDate(year + month + "-" + day + "-" + date);//show date
                            // The digit at index 16 sets the sex code: even stores "1" (shown as
                            // 女) and odd stores "0" (shown as 男). Numbers with a non-digit there
                            // are skipped above.
                            if (Integer.parseInt(number.substring(16, 17)) % 2 == 0) {
                                entity.setSex("1");//show sex
                            } else {
                                entity.setSex("0");
                            }
                        }
                        // For these two type labels only, any pending delayRunInsure is cancelled
                        // and posted again. Only the text after the last change in a burst is
                        // parsed; the untrimmed text goes into the shared idNoInsure.
                        if ("身份证".equals(holder.tvCredentialsTypeItemNewContract.getText().toString())) {
                            if (holder.delayRunInsure != null) {
                                handler.removeCallbacks(holder.delayRunInsure);
                            }
                            idNoInsure = s.toString();
                            // For example, typing three characters 300 ms apart leaves just one
                            // run, 800 ms after the third.
                            handler.postDelayed(holder.delayRunInsure, 800);
                        }else if("户口本".equals(holder.tvCredentialsTypeItemNewContract.getText().toString())){
                            if (holder. delayRunInsure!= null) {
                                handler.removeCallbacks(holder. delayRunInsure);
                            }
                            idNoInsure= s.toString();
                            handler.postDelayed(holder. delayRunInsure, 800);
                        }
                    }
                }
            };

            holder.etCredentialsNoItemNewContract.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        holder.etCredentialsNoItemNewContract.addTextChangedListener(tw_credentialNo);
                    } else {
                        holder.etCredentialsNoItemNewContract.removeTextChangedListener(tw_credentialNo);
                    }
                }
            });

            TextWatcher tw_addValue = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };

        }
    }

}

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDataList != null ? mDataList.size() : 0;
    }

    /**
     * Holds one row's views. They are filled by the generated binding class, and delayRunInsure
     * updates the sex and birth views from the shared idNoInsure.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_orderByName_item_insured_newContract)
        TextView tvOrderByNameItemInsuredNewContract;
        @BindView(R.id.iv_spand_item_insured_newContract)
        ImageView ivSpandItemInsuredNewContract;
        @BindView(R.id.ll_spand_item_insured_newContract)
        LinearLayout llSpandItemInsuredNewContract;
        @BindView(R.id.iv_delete_item_insured_newContract)
        ImageView ivDeleteItemInsuredNewContract;
        @BindView(R.id.ll_sameApplicant_item_insured_newContract)
        LinearLayout llSameApplicantItemInsuredNewContract;
        @BindView(R.id.ll_photo_item_insured_newContract)
        LinearLayout llPhotoItemInsuredNewContract;
        @BindView(R.id.tv_remoteNotice_item_insured_newContract)
        TextView tvRemoteNoticeItemInsuredNewContract;
        @BindView(R.id.et_ensuredName_item_newContract)
        EditText etEnsuredNameItemNewContract;
        @BindView(R.id.tv_credentialsType_item_newContract)
        TextView tvCredentialsTypeItemNewContract;
        @BindView(R.id.ll_credentialsType_item_newContract)
        LinearLayout llCredentialsTypeItemNewContract;
        @BindView(R.id.et_credentialsNo_item_newContract)
        EditText etCredentialsNoItemNewContract;
        @BindView(R.id.tv_sex_item_newContract)
        TextView tvSexItemNewContract;
        @BindView(R.id.ll_sex_item_newContract)
        LinearLayout llSexItemNewContract;
        @BindView(R.id.tv_birth_item_newContract)
        TextView tvBirthItemNewContract;
        @BindView(R.id.ll_birth_item_newContract)
        LinearLayout llBirthItemNewContract;
        @BindView(R.id.et_riskNameAdd_newContract)
        EditText etRiskNameAddNewContract;
        @BindView(R.id.tv_addRisk_newContract)
        TextView tvAddRiskNewContract;
        @BindView(R.id.et_addValue_item_newContract)
        EditText etRiskNameAddValueContract;
        @BindView(R.id.tv_addValue_newContract)
        TextView tvAddValueNewContract;
        @BindView(R.id.rv_risk_newContract)
        RecyclerView rvRiskNewContract;
        @BindView(R.id.ll_detail_item_ensured_newContract)
        LinearLayout llDetailItemEnsuredNewContract;

        /**
         * Updates only the sex and birth views, not the entity. Lengths other than 15 or 18, or a
         * non-digit sex character, change nothing.
         */
        protected Runnable delayRunInsure = new Runnable() {
            @Override
            public void run() {
                // For example, a 15-character number whose characters 6 to 11 are "850412" shows
                // birth "1985-04-12", since the century is always 19. The character at index 14
                // sets the sex: odd shows 男, even shows 女.
                if (idNoInsure.length()==15 && Character.isDigit(idNoInsure.charAt(14))){
                        String idnum = idNoInsure.substring(14, 15);
                        String year =idNoInsure.substring(6, 12);
                        if (Integer.parseInt(idnum) % 2 == 0) {
                            tvSexItemNewContract.setText("女");
                        } else {
                            tvSexItemNewContract.setText("男");
                        }
                        tvBirthItemNewContract.setText("19"+ year.substring(0, 2) + "-" + year.substring(2, 4)+ "-" + year.substring(4, 6));
                }else if (idNoInsure.length()==18 && Character.isDigit(idNoInsure.charAt(16))) {
                    String idnum = idNoInsure.substring(16, 17);
                    String year_day = idNoInsure.substring(6, 14);
                    if (Integer.parseInt(idnum) % 2 == 0) {
                        tvSexItemNewContract.setText("女");
                    } else {
                        tvSexItemNewContract.setText("男");
                    }
                    tvBirthItemNewContract.setText(year_day.substring(0, 4) + "-" + year_day.substring(4, 6)+ "-" + year_day.substring(6, 8));
                }
            }
        };

    MyViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}


    /**
     * The adapter only reports these actions and changes no data for them. Deletions, expand
     * toggles, choices and new risks take effect only when the implementation updates the list and
     * refreshes the adapter.
     */
    public interface  MyClickListener{
        void onDeleteOrderClick(int position);
        void onsameApplicantClick(int position);
        void onTakePhotoClick(int position);
        void onChooseCredentialClick(int position);
        void onChooseSexClick(int position);
        void onBirthClick(int position);
        void onAddRiskClick(int position,String riskname,String riskvalue);
        void onAddRiskValueClick(int position,String riskvalue);
        void onRiskDeleteClick(int position,int riskPosition);
        void onRiskSplitPaymentClick(int position,int riskPosition);
        void onRiskAllPaymentClick(int position,int riskPosition);
        void onRiskPaymentPeriodClick(int position,int riskPosition);
        void onRiskGuaranteeClick(int position,int riskPosition);
        void onOrderDetailVisibleClick(int position);
        void onRiskDetailVisibleClick(int position,int riskPosition);

    }
}
