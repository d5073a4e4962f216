/*
 * Shows additional records in a RecyclerView, backed by the ArrayList the caller passes in; the
 * adapter keeps that reference, so removals here also change the caller's list. Each row shows the
 * customer, a record-type label, the video size, date, status and a panel of business numbers
 * built at bind time. An item's tag decides whether the panel is cut to one 40dp row ("down") or
 * sized to all rows; the arrow toggles the tag and animates the height. The checkbox keeps at most
 * one item selected, and the removal and selection helpers rebuild the whole list with
 * notifyDataSetChanged.
 */
package com.sylarix.er.a.kunlun.business.home.lookup.additionalrecord;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.business.home.lookup.additionalrecord.entity.RecyclerItemDataAdditionalRecord;

import java.util.ArrayList;

public class AdditionalRecordRecyclerAdapter extends RecyclerView.Adapter<AdditionalRecordRecyclerAdapter.ViewHolder> {

    /**
     * This list is shared with the caller. Its items are also changed in place: tag on arrow
     * clicks, selected on checkbox clicks.
     */
    private ArrayList<RecyclerItemDataAdditionalRecord> mList;
    private Context mContext;

    public AdditionalRecordRecyclerAdapter(ArrayList<RecyclerItemDataAdditionalRecord> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    /**
     * Row clicks do nothing while no listener is set.
     */
    private OnAdditionalRecordRecyclerItemClickListener mItemClickListener;

    public void setItemClickListener(OnAdditionalRecordRecyclerItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_additional_record_recycler_view, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        RecyclerItemDataAdditionalRecord itemData = mList.get(position);

        holder.mCustomerTextView.setText(itemData.getCustomerName());
        // Only "NB" and "POS" get a label; any other record type clears the text, so a recycled
        // row does not keep an old label.
        if ("NB".equals(itemData.getRecordType())) {
            holder.mRecordTypeTextView.setText("(契约)");
        } else if ("POS".equals(itemData.getRecordType())) {
            holder.mRecordTypeTextView.setText("(保全)");
        } else {
            holder.mRecordTypeTextView.setText("");
        }

        Log.i("视频大小", "onBindViewHolder: " + itemData.getRecordSize());
        // matches("") is true only for an empty string, which hides the size line; a null size
        // throws.
        if(itemData.getRecordSize().matches("")){
            holder.mCustomerHowTextView.setVisibility(View.GONE);
        }else{
            holder.mCustomerHowTextView.setVisibility(View.VISIBLE);
            holder.mCustomerHowTextView.setText("视频大小：" + itemData.getRecordSize());
        }

        holder.mDateTimeTextView.setText(itemData.getDateTime());
        holder.mRecordStatusNameTextView.setText(itemData.getRecordStatusName());
        // Holders are recycled, so the old rows must be removed first or business numbers from
        // earlier items would pile up.
        holder.mBusinessNumberLinearLayout.removeAllViews();
        ArrayList<String> businessNumberArray = itemData.getBusinessNumbers();
        for (int i = 0; i< businessNumberArray.size(); i++) {
            // Numbering starts at 1, and each number is shown in groups of four. A 1dp line
            // follows every row, which the expanded-height formula below accounts for.
            holder.mBusinessNumberLinearLayout.addView(buildBusinessNumberLinearLayout(holder.itemView.getContext(), itemData.getSubRecordType(), i+1, changeStrFormat(businessNumberArray.get(i))));
            holder.mBusinessNumberLinearLayout.addView(buildBottomLine(mContext));

        }
        // Tag "down" shows one 40dp row. Any other tag sizes the panel for all rows, so three
        // numbers give 3 × (40dp + 1dp line). A null tag throws.
        if (itemData.getTag().equals("down")) {
            // 设置高度
            ViewGroup.LayoutParams params = holder.mBusinessNumberLinearLayout.getLayoutParams();
            // A fixed 40dp height clips the panel to its first row without removing the other
            // rows.
            params.height = SizeUtils.dp2px(40);
            // 设置layout给布局
            holder.mBusinessNumberLinearLayout.setLayoutParams(params);
            holder.mDropDownImageView.setImageResource(R.drawable.icon_drop_down);
        } else {
            // 设置高度
            ViewGroup.LayoutParams params = holder.mBusinessNumberLinearLayout.getLayoutParams();
            params.height = businessNumberArray.size() * (SizeUtils.dp2px(40) + SizeUtils.dp2px(1));
            // 设置layout给布局
            holder.mBusinessNumberLinearLayout.setLayoutParams(params);
            holder.mDropDownImageView.setImageResource(R.drawable.icon_drop_up);
        }
        // The arrow appears only with two or more numbers; with one number the two heights differ
        // by just the 1dp line.
        if (itemData.getBusinessNumbers().size() > 1) {
            holder.mDropDownImageView.setVisibility(View.VISIBLE);
        } else {
            holder.mDropDownImageView.setVisibility(View.GONE);
        }

        // The tag is stored on the item, so a later rebind restores the same expanded or collapsed
        // state that the animation reached.
        holder.mDropDownImageView.setOnClickListener(v -> {
                    if (itemData.getTag().equals("down")) {
                        itemData.setTag("up");
                        holder.mDropDownImageView.setImageResource(R.drawable.icon_drop_up);
                        expand(holder.mBusinessNumberLinearLayout);
                    } else {
                        itemData.setTag("down");
                        holder.mDropDownImageView.setImageResource(R.drawable.icon_drop_down);
                        collapse(holder.mBusinessNumberLinearLayout);
                    }
                }
        );

        // A cancelled item ("Y") shows a toast instead of notifying the listener. This check runs
        // only when a listener is set, and a null isCancel throws.
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                if(itemData.getIsCancel().matches("Y")){
                    Toast.makeText(mContext, "  该单已任务终止，无法进行后续操作。  ", Toast.LENGTH_SHORT).show();
                }else{
                    mItemClickListener.onRecyclerItemClick(position);
                }
            }
        });

        // The state is set before the listener is attached. Because an OnClickListener is used
        // rather than a checked-change listener, setChecked during bind does not run the selection
        // logic.
        holder.mCheckBox.setChecked(itemData.isSelected());
        holder.mCheckBox.setOnClickListener(v -> {
            // This gives single selection: clicking a selected row clears it, and clicking another
            // row moves the selection there.
            for (int i=0; i<mList.size(); i++){
                if(i != position){
                    mList.get(i).setSelected(false);
                }else {
                    mList.get(i).setSelected(!mList.get(i).isSelected());
                }
            }
            // A full refresh is needed because the checkboxes of other visible rows may have
            // changed.
            notifyDataSetChanged();
        });
        // 扩大checkbox按钮点击区
        ClickUtils.expandClickArea(holder.mCheckBox, SizeUtils.dp2px(8));
    }

    /**
     * 前端展示格式：每4位用空格分组，如 1234 5678 9012
     * */
    private String changeStrFormat(String str) {
        // A space goes before every character whose index is a multiple of 4, including index 0.
        // For "123456789" this gives " 1234 5678 9", and the second loop drops the leading space.
        ArrayList<Character> strArrayList = new ArrayList<>();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (i % 4 != 0) {
                strArrayList.add(c);
            } else {
                strArrayList.add(' ');
                strArrayList.add(c);
            }
        }

        StringBuilder newStr = new StringBuilder(strArrayList.size());
        // Starting at 1 skips the leading space. An empty input yields an empty list and returns
        // "".
        for (int i = 1; i < strArrayList.size(); i++) {
            char c = strArrayList.get(i);
            newStr.append(c);
        }
        return newStr.toString();
    }

    void removeAllSelectedItems() {
        // Walking backwards means a removal never shifts an index that has not been checked yet.
        for (int i = mList.size() - 1; i >= 0; i--) {
            if (mList.get(i).isSelected()) {
                mList.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    void removeItem(int position) {
        // The position is a list index; an out-of-range value throws IndexOutOfBoundsException.
        mList.remove(position);
        notifyDataSetChanged();
    }

    synchronized void removeItem(RecyclerItemDataAdditionalRecord dataEntity) {
        // remove(Object) compares with equals and removes only the first match.
        mList.remove(dataEntity);
        notifyDataSetChanged();
    }

    /**
     * Each record number removes at most one item, the last match in the list, because the scan
     * runs from the end and stops at the first hit. Record numbers that are not found are ignored.
     */
    void removeItems(ArrayList<String> recordNoArrayList) {
        for (int i = 0; i < recordNoArrayList.size(); i++) {
            String recordNo = recordNoArrayList.get(i);
            for (int j = mList.size() - 1; j >= 0; j--) {
                if (recordNo.equals(mList.get(j).getRecordNo())) {
                    mList.remove(j);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The items come back in reverse list order because the loop runs from the end.
     */
    ArrayList<RecyclerItemDataAdditionalRecord> getSelectedItems() {
        ArrayList<RecyclerItemDataAdditionalRecord> itemsArrayList = new ArrayList<>();
        for (int i = mList.size() - 1; i >= 0; i--) {
            if (mList.get(i).isSelected()) {
                itemsArrayList.add(mList.get(i));
            }
        }
        return itemsArrayList;
    }

    /**
     * Caches the row's child views once per inflated row, so binding does not repeat the
     * findViewById lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mCustomerTextView;
        TextView mRecordTypeTextView;
        TextView mDateTimeTextView;
        TextView mRecordStatusNameTextView;
        ImageView mDropDownImageView;
        LinearLayout mBusinessNumberLinearLayout;
        CheckBox mCheckBox;
        TextView mCustomerHowTextView;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mCustomerTextView = itemView.findViewById(R.id.additional_record_recycler_item_name_text);
            mRecordTypeTextView = itemView.findViewById(R.id.additional_record_recycler_item_type_text);
            mDateTimeTextView = itemView.findViewById(R.id.additional_record_recycler_item_date_text);
            mRecordStatusNameTextView = itemView.findViewById(R.id.additional_record_recycler_item_status_name_text);
            mDropDownImageView = itemView.findViewById(R.id.additional_record_recycler_item_drop_down_image_view);
            mBusinessNumberLinearLayout = itemView.findViewById(R.id.additional_record_recycler_item_business_number_linear_layout);
            mCheckBox = itemView.findViewById(R.id.additional_record_recycler_item_check_box);
            mCustomerHowTextView = itemView.findViewById(R.id.additional_upload_recycler_item_file_how_text);

        }
    }

    /**
     * 构建一个加载投保单号/客户号的布局
     * @param context   上下文
     * @param subRecordType   子录制类型
     * @param num       排序
     * @param updateNumber    投保单号/客户号
     * @return          布局
     */
    @SuppressLint("SetTextI18n")
    private LinearLayout buildBusinessNumberLinearLayout(Context context, String subRecordType, int num, String updateNumber) {

        // Each row is laid out as label, a thin divider, then the number, centred vertically.
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);

        TextView textView1 = new TextView(context);
        // Subtypes "NB", "NS" and "CP" get the same unnumbered label. "CM" gets a numbered label.
        // Any other subtype leaves the label empty.
        if ("NB".equals(subRecordType)) {
            textView1.setText("投保单号");
        } else if ("NS".equals(subRecordType) || "CP".equals(subRecordType)) {
            textView1.setText("投保单号");
        } else if ("CM".equals(subRecordType)) {
            textView1.setText("客户号" + num);
        }
        textView1.setTextColor(ColorUtils.getColor(R.color.text_grey));
        linearLayout.addView(textView1);

        View view = new View(context);
        view.setBackgroundColor(ColorUtils.getColor(R.color.text_black_alpha));
        // The divider is 0.5dp by 12dp, with 20dp of space on each side.
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(SizeUtils.dp2px(0.5f), SizeUtils.dp2px(12));
        viewParams.setMargins(SizeUtils.dp2px(20), SizeUtils.dp2px(0), SizeUtils.dp2px(20), SizeUtils.dp2px(0));
        view.setLayoutParams(viewParams);
        linearLayout.addView(view);

        TextView textView2 = new TextView(context);
        textView2.setText(updateNumber);
        textView2.setTextColor(ColorUtils.getColor(R.color.text_black));
        linearLayout.addView(textView2);

        // The 40dp row height must match the 40dp used by onBindViewHolder and collapse, or the
        // collapsed panel would not show exactly one row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(40));
        params.setMargins(SizeUtils.dp2px(8), SizeUtils.dp2px(0), SizeUtils.dp2px(8), SizeUtils.dp2px(0));
        linearLayout.setLayoutParams(params);

        return linearLayout;
    }

    private View buildBottomLine(Context context) {
        View view = new View(context);
        view.setBackgroundColor(ColorUtils.getColor(R.color.line_grey_alpha));
        // This 1dp line is the extra 1dp per row in the expanded-height calculation.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(1));
        params.setMargins(SizeUtils.dp2px(8), SizeUtils.dp2px(0), SizeUtils.dp2px(8), SizeUtils.dp2px(0));
        view.setLayoutParams(params);
        return view;
    }

    private void expand(LinearLayout linearLayout) {
        //测量View的实际高度
        linearLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = linearLayout.getMeasuredHeight();
        //从当前高度展开到测量出的实际高度
        ValueAnimator animator = slideAnimator(linearLayout.getHeight(), height, linearLayout);
        animator.start();
    }

    private void collapse(LinearLayout linearLayout) {
        //从当前高度收起到单行高度
        ValueAnimator animator = slideAnimator(linearLayout.getHeight(), SizeUtils.dp2px(40), linearLayout);
        animator.start();
    }

    private ValueAnimator slideAnimator(int start, int end, final LinearLayout linearLayout) {
        // No duration is set, so the animator uses its default. Each frame writes the animated
        // value into the layout height.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //为目标View设置动画当前高度
                int value = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
                layoutParams.height = value;
                linearLayout.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list directly, so any outside change to it needs a notify
        // call.
        return mList.size();
    }

    /**
     * Callers receive the adapter position that was captured when the row was last bound.
     */
    public interface OnAdditionalRecordRecyclerItemClickListener {

        void onRecyclerItemClick(int position);
    }
}
