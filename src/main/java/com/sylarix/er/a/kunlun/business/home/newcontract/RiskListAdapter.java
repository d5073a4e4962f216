/*
 * Shows a list of RiskLocalEntity rows in a RecyclerView. Each row shows a name, a price level, a
 * payment period and payment type, a guarantee period and unit, and a hesitation period, along
 * with split-payment and all-payment buttons. onBindViewHolder fills the row from its entity,
 * enables or locks the inputs according to canEdit, and passes clicks by position to a
 * RiskClickListener; the adapter itself only reads isVisible and isSplit to draw them. Text typed
 * into the price, payment-period, guarantee and hesitation fields is written straight back into
 * the bound entity by TextWatchers that act only while their field has focus. The list is shared
 * by reference with callers through setData and getData, so edits become visible in the caller's
 * list.
 */
package com.sylarix.er.a.kunlun.business.home.newcontract;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.RiskLocalEntity;
import com.sylarix.er.a.kunlun.utils.CommonUtils;
import com.sylarix.er.a.kunlun.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择险种的列表
 */
public class RiskListAdapter extends RecyclerView.Adapter<RiskListAdapter.MyViewHolder> {

    /**
     * Used for toasts and for looking up drawables and colors while binding.
     */
    private Context mContext;
    /**
     * May stay null, in which case every row click is ignored.
     */
    private RiskClickListener myClickListener;

    /**
     * Starts as an empty ArrayList. setData replaces the reference, so addData needs whatever list
     * is current to be non-null and mutable.
     */
    private List<RiskLocalEntity> mDataList;
    /**
     * Starts true. When false, inputs are disabled, the delete icon is hidden, and every click
     * callback except expand/collapse returns early.
     */
    private boolean canEdit;

    //是否显示特例标题区域
    private boolean showDetail = true;

    /**
     * Editing starts enabled and the list starts empty, so getItemCount is 0 until data is set.
     */
    public RiskListAdapter(Context context) {
        super();
        this.canEdit = true;
        this.mDataList = new ArrayList<>();
        this.mContext = context;
    }

    public void setonClick(RiskClickListener myClickListenerListener) {
        this.myClickListener = myClickListenerListener;
    }

    /**
     * Stores the caller's list itself rather than a copy. A null list is accepted, and
     * getItemCount then reports 0 rows.
     */
    public void setData(List<RiskLocalEntity> list) {
        this.mDataList = list;
        notifyDataSetChanged();
    }

    /**
     * Appends into the current list, which after setData is the caller's own list. All rows are
     * then rebound.
     */
    public void addData(List<RiskLocalEntity> list) {
        this.mDataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row so inputs and the delete icon follow the new flag at once.
     */
    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list. The entities in it hold any values typed into the rows, so reading
     * them here gives the edited state.
     */
    public List<RiskLocalEntity> getData() {
        return mDataList;
    }

    /**
     * Rebinds all rows so each section shows or hides according to the new flag.
     */
    public void setshowDetail(boolean showd) {
        this.showDetail = showd;
        notifyDataSetChanged();
    }

    /**
     * Inflates with attachToRoot false, because RecyclerView attaches the row itself. Every view
     * type gets the same layout.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_rv_risk_newcontract, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    /**
     * Click callbacks report the position captured here. That index stays correct only if rows are
     * rebound after any insert or removal; this class's own data methods do that through
     * notifyDataSetChanged.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // getItemCount already returns 0 for a null or empty list, so this guard never skips a row
        // that RecyclerView asks for.
        if (mDataList != null && mDataList.size() > 0) {
            //是否显示特例说明父布局
            if (showDetail) {
                holder.llExceptTitleDistrictItemRiskNewContract.setVisibility(View.VISIBLE);
            } else {
                holder.llExceptTitleDistrictItemRiskNewContract.setVisibility(View.GONE);
            }
            // Watchers left by an earlier bind are detached before any setText below. Otherwise a
            // still-focused field would fire the old watcher and write this row's text into the
            // previous row's entity.
            if (holder.priceWatcher != null) {
                holder.etRiskPriceItemRiskNewContract.removeTextChangedListener(holder.priceWatcher);
                holder.priceWatcher = null;
            }
            if (holder.guaranteeWatcher != null) {
                holder.etGuaranteePeriodItemRiskNewContract.removeTextChangedListener(holder.guaranteeWatcher);
                holder.guaranteeWatcher = null;
            }
            if (holder.hesitationWatcher != null) {
                holder.ethesitationPeriodItemRiskNewContract.removeTextChangedListener(holder.hesitationWatcher);
                holder.hesitationWatcher = null;
            }
            final RiskLocalEntity riskEntity = mDataList.get(position);
            // On a null entity the row shows a toast and returns, so its views keep whatever an
            // earlier bind left in them.
            if (riskEntity == null) {
                Toast.makeText(mContext, "本条数据为空", Toast.LENGTH_SHORT).show();
                return;
            }
            //是否折叠
            if (riskEntity.isVisible()) {
                // The row's isVisible flag picks both the toggle label and whether the detail
                // section is shown.
                holder.tvSwitchShowItemRiskNewContract.setText("收缩");
                holder.llVisibleItemRiskNewContract.setVisibility(View.VISIBLE);
            } else {
                holder.tvSwitchShowItemRiskNewContract.setText("展开");
                holder.llVisibleItemRiskNewContract.setVisibility(View.GONE);
            }

            String testType = riskEntity.getRiskName();
            holder.tvRiskNameitemRiskNewContract.setText(testType);
            //投保档次
            String price = "";
            // Each null field is shown as an empty string so setText never receives null.
            if (riskEntity.getPricePeriod() != null) {
                price = riskEntity.getPricePeriod();
            }
            holder.etRiskPriceItemRiskNewContract.setText(price);
            //交费期间
            String payPeriod = "";
            if (riskEntity.getPaymentPeriod() != null) {
                payPeriod = riskEntity.getPaymentPeriod();
            }
            holder.etPaymentPeriodItemRiskNewContract.setText(payPeriod);
            //交费方式
            String payPeriodType = "";
            if (riskEntity.getPaymentPeriodType() != null) {
                payPeriodType = riskEntity.getPaymentPeriodType();
            }
            // The stored payment type code is shown through CommonUtils.getPayMentTypeName, not as
            // raw text. An empty code is passed through when the entity has none.
            holder.tvPaymentPeriodItemRiskNewContract.setText(CommonUtils.getPayMentTypeName(payPeriodType));
            //保证期间
            String guarantee = "";
            if (riskEntity.getGuaranteePeriod() != null) {
                guarantee = riskEntity.getGuaranteePeriod();
            }
            holder.etGuaranteePeriodItemRiskNewContract.setText(guarantee);
            //保证期单位
            String guaranteeType = "";
            if (riskEntity.getGuaranteePeriodType() != null) {
                guaranteeType = riskEntity.getGuaranteePeriodType();
            }
            // guaranteeType stays "" when the entity has none. This keeps the equals("1") check
            // below from failing on null.
            holder.tvGuaranteePeriodItemRiskNewContract.setText(CommonUtils.getGuaranteeTypeName(guaranteeType));
            //犹豫期间
            String consider = "";
            if (riskEntity.getHesitation() != null) {
                consider = riskEntity.getHesitation();
            }
            holder.ethesitationPeriodItemRiskNewContract.setText(consider);

            //是否可编辑
            if (canEdit) {
                holder.etRiskPriceItemRiskNewContract.setEnabled(true);
                holder.etPaymentPeriodItemRiskNewContract.setEnabled(true);
                //保证期单位为"1"时保证期间不可输入
                if (guaranteeType.equals("1")) {
                    // With editing on, a unit code of "1" locks only the guarantee input. The
                    // other inputs and the delete icon stay active.
                    holder.etGuaranteePeriodItemRiskNewContract.setEnabled(false);
                } else {
                    holder.etGuaranteePeriodItemRiskNewContract.setEnabled(true);
                }
                holder.ethesitationPeriodItemRiskNewContract.setEnabled(true);
                holder.ivDeleteItemRiskNewContract.setVisibility(View.VISIBLE);
            } else {
                // In read-only mode all four inputs are disabled and the delete icon is removed
                // from the layout.
                holder.etRiskPriceItemRiskNewContract.setEnabled(false);
                holder.etPaymentPeriodItemRiskNewContract.setEnabled(false);
                holder.etGuaranteePeriodItemRiskNewContract.setEnabled(false);
                holder.ethesitationPeriodItemRiskNewContract.setEnabled(false);
                holder.ivDeleteItemRiskNewContract.setVisibility(View.GONE);
            }
            //是否分期
            if (riskEntity.isSplit()) {
                // Split payment fills the split button and outlines the all-payment button, and it
                // shows the payment-period section. The else branch swaps the two styles and hides
                // that section.
                holder.btnSplitPaymentItemRiskNewContract.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_blue));
                holder.btnSplitPaymentItemRiskNewContract.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.btnAllPaymentItemRiskNewContract.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_bluestroke));
                holder.btnAllPaymentItemRiskNewContract.setTextColor(mContext.getResources().getColor(R.color.blue));
                holder.llPaymentPeriodVisibeItemRiskNewContract.setVisibility(View.VISIBLE);
            } else {
                holder.btnSplitPaymentItemRiskNewContract.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_bluestroke));
                holder.btnSplitPaymentItemRiskNewContract.setTextColor(mContext.getResources().getColor(R.color.blue));
                holder.btnAllPaymentItemRiskNewContract.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_blue));
                holder.btnAllPaymentItemRiskNewContract.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.llPaymentPeriodVisibeItemRiskNewContract.setVisibility(View.GONE);
            }


            //删除
            holder.ivDeleteItemRiskNewContract.setOnClickListener(new View.OnClickListener() {
                // canEdit is read at click time, not at bind time, so the current flag always
                // decides.
                @Override
                public void onClick(View view) {
                    //是否可编辑
                    if (!canEdit) {
                        return;
                    }
                    if (myClickListener != null) {
                        // The adapter does not remove the row itself. The listener must change the
                        // list and notify.
                        myClickListener.onRiskDeleteClick(position);
                    }
                }
            });

            //分期缴费
            holder.btnSplitPaymentItemRiskNewContract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //是否可编辑
                    if (!canEdit) {
                        return;
                    }
                    if (myClickListener != null) {
                        // The adapter does not change isSplit. The new style appears only after
                        // the listener updates the entity and the row is rebound.
                        myClickListener.onRiskSplitPaymentClick(position);
                    }
                }
            });

            //一次性缴费
            holder.btnAllPaymentItemRiskNewContract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //是否可编辑
                    if (!canEdit) {
                        return;
                    }
                    if (myClickListener != null) {
                        myClickListener.onRiskAllPaymentClick(position);
                    }
                }
            });

            //缴费期间
            holder.llPaymentPeriodItemRiskNewContract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //是否可编辑
                    if (!canEdit) {
                        return;
                    }
                    if (myClickListener != null) {
                        // The adapter does not change the payment period here. It only reports
                        // which row was clicked.
                        myClickListener.onRiskPaymentPeriodClick(position);
                    }
                }
            });
            //保证期间
            holder.llGuaranteePeriodItemRiskNewContract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //是否可编辑
                    if (!canEdit) {
                        return;
                    }
                    if (myClickListener != null) {
                        // The adapter does not change the guarantee value here. It only reports
                        // which row was clicked.
                        myClickListener.onRiskGuaranteeClick(position);
                    }
                }
            });

            //'展开'/'收缩'
            holder.llSwitchShowItemRiskNewContract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This callback is not gated by canEdit, so read-only rows can still expand or
                    // collapse. isVisible is not changed here.
                    if (myClickListener != null) {
                        myClickListener.onRiskDetailVisibleClick(position);
                    }
                }
            });

            //投保档次
            TextWatcher tw_price = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The focus check skips changes from setText during binding, because the user
                    // is not typing in the field then.
                    if (holder.etRiskPriceItemRiskNewContract.hasFocus()) {
                        String price = "";
                        // Blank input stores "". Input such as "12.5" is parsed to 12.5 and stored
                        // as StringUtil.doubleToString(12.5). Unparsable input such as "abc" shows
                        // a toast and stores "".
                        if (!StringUtil.isEmpty(editable.toString().trim())) {
                            try {
                                price = StringUtil.doubleToString(Double.parseDouble(editable.toString().trim()));
                            } catch (Exception e) {
                                Toast.makeText(mContext, "数据格式有误", Toast.LENGTH_SHORT).show();
                            }
                        }
                        riskEntity.setPricePeriod(price);
                    }
                }
            };
            // The price watcher is attached only while this field has focus and detached when
            // focus leaves. Text set during binding therefore never reaches the entity, and a
            // recycled holder never carries a watcher for an earlier row's entity. Each bind
            // detaches any watcher left by the previous bind and installs a new focus listener,
            // which replaces the one from the previous bind.
            holder.etRiskPriceItemRiskNewContract.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        holder.etRiskPriceItemRiskNewContract.addTextChangedListener(tw_price);
                        holder.priceWatcher = tw_price;
                    } else {
                        holder.etRiskPriceItemRiskNewContract.removeTextChangedListener(tw_price);
                        holder.priceWatcher = null;
                    }

                }
            });
            // A recycled field can already hold focus at bind time. onFocusChange would then not
            // fire, so the watcher is attached here directly.
            if (holder.etRiskPriceItemRiskNewContract.hasFocus()) {
                holder.etRiskPriceItemRiskNewContract.addTextChangedListener(tw_price);
                holder.priceWatcher = tw_price;
            }


            //缴费期间
            TextWatcher tw_payPeriod = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The focus check skips changes made by setText while binding.
                    if (holder.etPaymentPeriodItemRiskNewContract.hasFocus()) {
                        // Blank input stores "0". "012" is stored as "12". Non-integers such as
                        // "1.5", or values beyond int range, show a toast and store "0".
                        String pricePeriod = "0";
                        if (!StringUtil.isEmpty(editable.toString().trim())) {
                            try {
                                pricePeriod = (Integer.parseInt(editable.toString().trim())) + "";
                            } catch (Exception e) {
                                Toast.makeText(mContext, "数据格式有误", Toast.LENGTH_SHORT).show();
                            }
                        }
                        riskEntity.setPaymentPeriod(pricePeriod);
                    }
                }
            };
            // This watcher is not recorded in the holder, and it is not attached when the field
            // already has focus at bind time. It is added and removed only through this focus
            // listener.
            holder.etPaymentPeriodItemRiskNewContract.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        holder.etPaymentPeriodItemRiskNewContract.addTextChangedListener(tw_payPeriod);
                    } else {
                        holder.etPaymentPeriodItemRiskNewContract.removeTextChangedListener(tw_payPeriod);
                    }

                }
            });

            //保证期间
            TextWatcher tw_guaranteePeriod = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The focus check skips changes from binding. It also never fires while the
                    // field is disabled, for example when the unit code is "1".
                    if (holder.etGuaranteePeriodItemRiskNewContract.hasFocus()) {
                        // Blank input stores "0", as with the payment period. Parse failures show
                        // a toast and store "0".
                        String guaranteePeriod = "0";
                        if (!StringUtil.isEmpty(editable.toString().trim())) {
                            try {
                                guaranteePeriod = (Integer.parseInt(editable.toString().trim())) + "";
                            } catch (Exception e) {
                                Toast.makeText(mContext, "数据格式有误", Toast.LENGTH_SHORT).show();
                            }
                        }
                        riskEntity.setGuaranteePeriod(guaranteePeriod);
                    }
                }
            };
            holder.etGuaranteePeriodItemRiskNewContract.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        holder.etGuaranteePeriodItemRiskNewContract.addTextChangedListener(tw_guaranteePeriod);
                        holder.guaranteeWatcher = tw_guaranteePeriod;
                    } else {
                        holder.etGuaranteePeriodItemRiskNewContract.removeTextChangedListener(tw_guaranteePeriod);
                        holder.guaranteeWatcher = null;
                    }

                }
            });
            // Attached directly when the field already has focus at bind time, because no focus
            // change will follow.
            if (holder.etGuaranteePeriodItemRiskNewContract.hasFocus()) {
                holder.etGuaranteePeriodItemRiskNewContract.addTextChangedListener(tw_guaranteePeriod);
                holder.guaranteeWatcher = tw_guaranteePeriod;
            }

            //犹豫期间
            TextWatcher tw_considerPeriod = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The focus check skips changes made by setText while binding.
                    if (holder.ethesitationPeriodItemRiskNewContract.hasFocus()) {
                        // Unlike the payment and guarantee fields, blank or invalid input here
                        // stores "" rather than "0".
                        String pricePeriod = "";
                        if (!StringUtil.isEmpty(editable.toString().trim())) {
                            try {
                                pricePeriod = (Integer.parseInt(editable.toString().trim())) + "";
                            } catch (Exception e) {
                                Toast.makeText(mContext, "数据格式有误", Toast.LENGTH_SHORT).show();
                            }
                        }
                        riskEntity.setHesitation(pricePeriod);
                    }
                }
            };
            holder.ethesitationPeriodItemRiskNewContract.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        holder.ethesitationPeriodItemRiskNewContract.addTextChangedListener(tw_considerPeriod);
                        holder.hesitationWatcher = tw_considerPeriod;
                    } else {
                        holder.ethesitationPeriodItemRiskNewContract.removeTextChangedListener(tw_considerPeriod);
                        holder.hesitationWatcher = null;
                    }

                }
            });
            // Attached directly when the field already has focus at bind time, because no focus
            // change will follow.
            if (holder.ethesitationPeriodItemRiskNewContract.hasFocus()) {
                holder.ethesitationPeriodItemRiskNewContract.addTextChangedListener(tw_considerPeriod);
                holder.hesitationWatcher = tw_considerPeriod;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list set through setData counts as zero rows.
        return mDataList != null ? mDataList.size() : 0;
    }

    /**
     * Holds one row's views, which the generated binding fills. It also keeps the watchers
     * attached by the last bind so the next bind can detach them.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_riskNameitem_risk_newContract)
        TextView tvRiskNameitemRiskNewContract;
        @BindView(R.id.iv_delete_item_risk_newContract)
        ImageView ivDeleteItemRiskNewContract;
        @BindView(R.id.btn_splitPayment_item_risk_newContract)
        Button btnSplitPaymentItemRiskNewContract;
        @BindView(R.id.btn_allPayment_item_risk_newContract)
        Button btnAllPaymentItemRiskNewContract;
        //投保档次
        @BindView(R.id.et_riskPrice_item_risk_newContract)
        EditText etRiskPriceItemRiskNewContract;
        /**
         * The price watcher currently attached to the price field, or null. It is set and cleared
         * together with add and remove calls.
         */
        TextWatcher priceWatcher;
        /**
         * The guarantee watcher currently attached, or null. It is cleared on each rebind.
         */
        TextWatcher guaranteeWatcher;
        /**
         * The hesitation watcher currently attached, or null. It is cleared on each rebind.
         */
        TextWatcher hesitationWatcher;
        //缴费期间
        @BindView(R.id.et_paymentPeriod_item_risk_newContract)
        TextView etPaymentPeriodItemRiskNewContract;
        //缴费期单位
        @BindView(R.id.tv_paymentPeriod_item_risk_newContract)
        TextView tvPaymentPeriodItemRiskNewContract;
        @BindView(R.id.ll_paymentPeriod_item_risk_newContract)
        LinearLayout llPaymentPeriodItemRiskNewContract;

        //缴费期区域
        @BindView(R.id.ll_paymentPeriodVisible_item_risk_newContract)
        LinearLayout llPaymentPeriodVisibeItemRiskNewContract;
        //保证期间
        @BindView(R.id.et_guaranteePeriod_item_risk_newContract)
        EditText etGuaranteePeriodItemRiskNewContract;
        @BindView(R.id.tv_guaranteePeriod_item_risk_newContract)
        TextView tvGuaranteePeriodItemRiskNewContract;
        @BindView(R.id.ll_guaranteePeriod_item_risk_newContract)
        LinearLayout llGuaranteePeriodItemRiskNewContract;
        //犹豫期间
        @BindView(R.id.et_hesitationPeriod_item_risk_newContract)
        EditText ethesitationPeriodItemRiskNewContract;

        //'展开'/'收缩'切换的按钮的父布局
        @BindView(R.id.ll_switchShow_item_risk_newContract)
        LinearLayout llSwitchShowItemRiskNewContract;
        //'展开'/'收缩'切换的按钮
        @BindView(R.id.tv_switchShow_item_risk_newContract)
        TextView tvSwitchShowItemRiskNewContract;

        //特例标题区域父布局
        @BindView(R.id.ll_exceptTitleDistrict_item_risk_newContract)
        LinearLayout llExceptTitleDistrictItemRiskNewContract;
        //是否可隐藏区域
        @BindView(R.id.ll_visible_item_risk_newContract)
        LinearLayout llVisibleItemRiskNewContract;


        MyViewHolder(View itemView) {
            super(itemView);
            // Fills every annotated field. It throws if the layout lacks any of the required ids.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Each method receives the position captured at bind time. Any change to the list or its
     * entities, and the refresh that follows, is left to the implementer.
     */
    public interface RiskClickListener {
        //从列表删除险种
        void onRiskDeleteClick(int position);

        //分期缴费
        void onRiskSplitPaymentClick(int position);

        //一次性缴费
        void onRiskAllPaymentClick(int position);

        //缴费期间
        void onRiskPaymentPeriodClick(int position);

        //保证期间
        void onRiskGuaranteeClick(int position);

        //详情展开显示
        void onRiskDetailVisibleClick(int position);
    }
}
