/*
 * RecyclerView adapter that renders each RecyclerItemDataUploaded as a card. Each card has a
 * customer name, a type label, an optional size line, a date, a status and a stack of
 * business-number rows built in code. The per-item tag, "down" or "up", decides whether the stack
 * is clipped to one 40dp row or opened to full height. A drop-down icon toggles the tag and
 * animates the height with a ValueAnimator. Selection lives in each item's selected flag, so
 * removeAllSelectedItems can drop checked rows. Item clicks are forwarded by position to an
 * optional listener.
 */
package com.sylarix.er.a.kunlun.business.home.lookup.uploaded;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.business.home.lookup.uploaded.entity.RecyclerItemDataUploaded;

import java.util.ArrayList;
import java.util.List;

public class UploadedRecyclerAdapter extends RecyclerView.Adapter<UploadedRecyclerAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so the owner can add or clear items and then call
     * notifyDataSetChanged.
     */
    private ArrayList<RecyclerItemDataUploaded> mList;
    private Context mContext;

    UploadedRecyclerAdapter(ArrayList<RecyclerItemDataUploaded> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    /**
     * Optional; while it is null, item clicks do nothing.
     */
    private OnUploadedRecyclerItemClickListener mItemClickListener;

    public interface OnUploadedRecyclerItemClickListener {
        void onRecyclerItemClick(int position);
    }

    public void setItemClickListener(OnUploadedRecyclerItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_uploaded_recycler_view,
                parent, false);

        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RecyclerItemDataUploaded data = mList.get(position);

        holder.mCustomerTextView.setText(data.getCustomerName());

        // Other record types show an empty label.
        if ("NB".equals(data.getRecordType())) {
            holder.mRecordTypeTextView.setText("(契约)");
        } else if ("POS".equals(data.getRecordType())) {
            holder.mRecordTypeTextView.setText("(保全)");
        } else {
            holder.mRecordTypeTextView.setText("");
        }

        Log.i("视频大小", "onBindViewHolder: " + data.getRecordSize());

        // An empty size string hides the size line; any other value is shown with its label.
        if (data.getRecordSize().matches("")){
            holder.mDateTimeTextHowView.setVisibility(View.GONE);
        }else{
            holder.mDateTimeTextHowView.setVisibility(View.VISIBLE);
            holder.mDateTimeTextHowView.setText("视频大小：" + data.getRecordSize() );
        }

        holder.mDateTimeTextView.setText(data.getDateTime());
        holder.mRecordStatusNameTextView.setText(data.getRecordStatusName());

        // Holders are recycled, so rows built for an earlier item must be removed, or the rows of
        // several items would pile up.
        holder.mBusinessNumberLinearLayout.removeAllViews();

        ArrayList<String> businessNumbers = data.getBusinessNumbers();

        for (int i = 0; i < businessNumbers.size(); i++) {
            // Each number adds a 40dp row plus a 1dp line, which is where the 41dp per row in the
            // expanded height comes from; the index starts at 1 for the CM label.
            LinearLayout bangLinearLayout = buildBusinessNumberLinearLayout(holder.itemView.getContext(), data.getSubRecordType(), i + 1, changeStrFormat(businessNumbers.get(i)));
            holder.mBusinessNumberLinearLayout.addView(bangLinearLayout);
            View bottomLine = buildBottomLine(mContext);
            holder.mBusinessNumberLinearLayout.addView(bottomLine);
        }

        // The checkbox is set from the model on every bind, so a recycled view never shows another
        // item's check state.
        holder.mCheckBox.setChecked(data.isSelected());

        // "down" means collapsed to one 40dp row. Otherwise the height is rows × (40dp + 1dp
        // line); for example, 3 numbers give 123dp.
        if (data.getTag().equals("down")) {
            ViewGroup.LayoutParams layoutParams = holder.mBusinessNumberLinearLayout.getLayoutParams();
            layoutParams.height = SizeUtils.dp2px(40);
            holder.mBusinessNumberLinearLayout.setLayoutParams(layoutParams);

            holder.mDropDownImageView.setImageResource(R.drawable.icon_drop_down);
        } else {
            ViewGroup.LayoutParams layoutParams = holder.mBusinessNumberLinearLayout.getLayoutParams();
            layoutParams.height = businessNumbers.size() * (SizeUtils.dp2px(40) + SizeUtils.dp2px(1));
            holder.mBusinessNumberLinearLayout.setLayoutParams(layoutParams);

            holder.mDropDownImageView.setImageResource(R.drawable.icon_drop_up);
        }

        // With one number the collapsed 40dp already shows everything, so the toggle is shown only
        // for two or more.
        if (data.getBusinessNumbers().size() > 1) {
            holder.mDropDownImageView.setVisibility(View.VISIBLE);
        } else {
            holder.mDropDownImageView.setVisibility(View.GONE);
        }

        // The tag is written back to the item so that a later rebind restores the same expanded or
        // collapsed height.
        holder.mDropDownImageView.setOnClickListener(view -> {
            if (data.getTag().equals("down")) {
                data.setTag("up");
                holder.mDropDownImageView.setImageResource(R.drawable.icon_drop_up);
                expand(holder.mBusinessNumberLinearLayout);
            } else {
                data.setTag("down");
                holder.mDropDownImageView.setImageResource(R.drawable.icon_drop_down);
                collapse(holder.mBusinessNumberLinearLayout);
            }
        });

        holder.mCheckBox.setOnClickListener(view -> {
            // Flips the model flag instead of reading the checkbox, so removeAllSelectedItems sees
            // what the user checked.
            data.setSelected(!data.isSelected());
        });

        holder.itemView.setOnClickListener(view -> {
            if (mItemClickListener != null) {
                // The position is the one captured at bind time, not read again at click time.
                mItemClickListener.onRecyclerItemClick(position);
            }
        });
    }

    /**
     * Each character whose index is a multiple of 4 gets a space before it, including index 0. The
     * copy loop, which starts at 1, drops that leading space. For example, "12345678" becomes
     * "1234 5678", and an empty string gives an empty result.
     */
    private String changeStrFormat(String businessNumber) {
        //格式化单号，每四位以空格分隔
        List<Character> characterList = new ArrayList<>();

        for (int i = 0; i < businessNumber.length(); i++) {

            if (i % 4 != 0) {
                characterList.add(businessNumber.charAt(i));
            } else {
                characterList.add(' ');
                characterList.add(businessNumber.charAt(i));
            }
        }

        StringBuilder stringBuilder = new StringBuilder(characterList.size());

        for (int i = 1; i < characterList.size(); i++) {
            stringBuilder.append(characterList.get(i));
        }

        return stringBuilder.toString();
    }

    void removeAllSelectedItems() {
        // The loop walks backwards so that removing an item does not shift the indices still to be
        // visited.
        for (int i = mList.size() - 1; i >= 0; i--) {
            if (mList.get(i).isSelected()) {
                mList.remove(i);
            }
        }

        notifyDataSetChanged();
    }

    private LinearLayout buildBusinessNumberLinearLayout(Context context, String businessType, int businessIndex, String businessNumber) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        TextView textView1 = new TextView(context);
        // NB, NS and CP get the same label, and CM gets a numbered label; any other type leaves
        // the label empty.
        if ("NB".equals(businessType)) {
            textView1.setText("投保单号");
        } else if ("NS".equals(businessType) || "CP".equals(businessType)) {
            textView1.setText("投保单号");
        } else if ("CM".equals(businessType)) {
            textView1.setText("客户号" + businessIndex);
        }

        textView1.setTextColor(ColorUtils.getColor(R.color.text_grey));
        linearLayout.addView(textView1);

        View vertical = new View(context);
        vertical.setBackgroundColor(ColorUtils.getColor(R.color.text_black_alpha));
        // Thin 0.5dp by 12dp divider with 20dp on each side, between the label and the number.
        LinearLayout.LayoutParams verticalParams = new LinearLayout.LayoutParams(SizeUtils.dp2px(0.5F), SizeUtils.dp2px(12));
        verticalParams.setMargins(SizeUtils.dp2px(20), SizeUtils.dp2px(0), SizeUtils.dp2px(20), SizeUtils.dp2px(0));
        vertical.setLayoutParams(verticalParams);
        linearLayout.addView(vertical);

        TextView textView2 = new TextView(context);
        textView2.setText(businessNumber);
        textView2.setTextColor(ColorUtils.getColor(R.color.text_black));
        linearLayout.addView(textView2);

        // The 40dp row height matches the collapsed height used in onBindViewHolder and collapse,
        // so collapsing shows exactly the first row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(40));
        layoutParams.setMargins(SizeUtils.dp2px(8), SizeUtils.dp2px(0), SizeUtils.dp2px(8), SizeUtils.dp2px(0));
        linearLayout.setLayoutParams(layoutParams);

        return linearLayout;
    }

    private View buildBottomLine(Context context) {
        View bottomLine = new View(context);
        bottomLine.setBackgroundColor(ColorUtils.getColor(R.color.line_grey_alpha));
        // The 1dp height matches the extra 1dp per row added to the expanded height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(1));
        layoutParams.setMargins(SizeUtils.dp2px(8), SizeUtils.dp2px(0), SizeUtils.dp2px(8), SizeUtils.dp2px(0));
        bottomLine.setLayoutParams(layoutParams);

        return bottomLine;
    }

    private void expand(final LinearLayout linearLayout) {
        // An UNSPECIFIED measure yields the natural height of all rows and lines, ignoring the
        // current clipped layout height, and that height is the animation's target.
        linearLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int start = linearLayout.getHeight();
        final int end = linearLayout.getMeasuredHeight();
        slideAnimator(start, end, linearLayout).start();
    }

    private void collapse(final LinearLayout linearLayout) {
        final int start = linearLayout.getHeight();
        // Collapses to one row's height, whatever the starting height.
        final int end = SizeUtils.dp2px(40);
        slideAnimator(start, end, linearLayout).start();
    }

    private ValueAnimator slideAnimator(int start, int end, final LinearLayout linearLayout) {
        // Returned unstarted and with the default duration; expand and collapse start it.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Each frame writes the animated value as the layout height, which triggers a new
                // layout pass.
                int value = (Integer) valueAnimator.getAnimatedValue();

                ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
                layoutParams.height = value;
                linearLayout.setLayoutParams(layoutParams);
            }
        });

        return valueAnimator;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mCustomerTextView;
        TextView mRecordTypeTextView;
        /**
         * Despite its name, this view shows the video size line, not the date.
         */
        TextView mDateTimeTextHowView;
        TextView mDateTimeTextView;
        TextView mRecordStatusNameTextView;
        ImageView mDropDownImageView;
        LinearLayout mBusinessNumberLinearLayout;
        CheckBox mCheckBox;

        ViewHolder(View itemView) {
            super(itemView);

            mCustomerTextView = (TextView) itemView.findViewById(R.id.uploaded_recycler_item_name_text);
            mRecordTypeTextView = (TextView) itemView.findViewById(R.id.uploaded_recycler_item_type_text);
            mDateTimeTextView = (TextView) itemView.findViewById(R.id.uploaded_recycler_item_date_text);
            mDateTimeTextHowView = (TextView) itemView.findViewById(R.id.uploaded_recycler_item_record_status_how_text);
            mRecordStatusNameTextView = (TextView) itemView.findViewById(R.id.uploaded_recycler_item_record_status_name_text);
            mDropDownImageView = (ImageView) itemView.findViewById(R.id.uploaded_recycler_item_drop_down_image_view);
            mBusinessNumberLinearLayout = (LinearLayout) itemView.findViewById(R.id.uploaded_recycler_item_business_number_linear_layout);
            mCheckBox = (CheckBox) itemView.findViewById(R.id.uploaded_recycler_item_check_box);
        }
    }
}
