/*
 * Displays the rows of the waiting-upload list. Each row shows the customer, a record-type label,
 * an optional size line, a status, a date and a block of formatted business numbers built in code.
 * Each entity's tag stores whether its block is collapsed ("down") or expanded. Binding restores
 * that height and the drop-down click animates it. The checkbox allows a single selection across
 * the list. Row clicks go to the registered listener unless the item's cancel flag is "Y". The
 * removal methods change the same list the adapter reads from and then redraw every row.
 */
package com.sylarix.er.a.kunlun.business.home.lookup.waitingupload;

import android.animation.ValueAnimator;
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

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.business.home.lookup.waitingupload.entity.RecyclerItemDataWaitingUpload;

import java.util.ArrayList;

// 待上传列表 Recycler 适配器
public class WaitingUploadRecyclerAdapter extends RecyclerView.Adapter<WaitingUploadRecyclerAdapter.ViewHolder>  {


    // 数据源
    private ArrayList<RecyclerItemDataWaitingUpload> mList;

    /**
     * Used for the Toasts and the bottom lines. The number rows use the item view's own context
     * instead.
     */
    private Context mContext;

    /**
     * Stores the given list itself, not a copy, so later changes through the caller's reference
     * show up here. The list must not be null, because getItemCount calls size on it.
     */
    WaitingUploadRecyclerAdapter(ArrayList<RecyclerItemDataWaitingUpload> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_waiting_upload_recycler_view, parent, false);

        return new ViewHolder(view);
    }

    // 构造 view Holder
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mCustomerTextView;

        TextView mRecordTypeTextView;

        TextView mDateTimeTextView;

        ImageView mDropDownImageView;

        LinearLayout mBusinessNumberLinearLayout;

        CheckBox mCheckBox;

        /**
         * Shows the size line, or is removed from the layout when the size is empty.
         */
        TextView mCustomerhowTextView;

        /**
         * Shows the record status name, not a size.
         */
        TextView mCustomerhowSizeTextView;

        /**
         * Looks up each child view once, so rebinding a recycled holder does not repeat
         * findViewById.
         */
        ViewHolder(View view) {
            super(view);
            mCustomerTextView = view.findViewById(R.id.waiting_upload_recycler_item_name_text);
            mRecordTypeTextView = view.findViewById(R.id.waiting_upload_recycler_item_type_text);
            mDateTimeTextView = view.findViewById(R.id.waiting_upload_recycler_item_date_text);
            mDropDownImageView = view.findViewById(R.id.waiting_upload_recycler_item_drop_down_image_view);
            mBusinessNumberLinearLayout = view.findViewById(R.id.waiting_upload_recycler_item_business_number_linear_layout);
            mCheckBox = view.findViewById(R.id.waiting_upload_recycler_item_check_box);
            mCustomerhowTextView = view.findViewById(R.id.waiting_upload_recycler_item_file_how_text);
            mCustomerhowSizeTextView = view.findViewById(R.id.waiting_upload_recycler_item_file_size_text);
        }
    }

    // 给 Holder 赋值
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The lambdas below capture this entity and this position. Each bind sets new listeners,
        // so a recycled holder never acts on the item it showed before.
        RecyclerItemDataWaitingUpload entity = mList.get(position);
        // 向Holder中设置对应数据

        holder.mCustomerTextView.setText(entity.getCustomerName());

        // Only "NB" and "POS" set a label; any other type clears the label.
        if ("NB".equals(mList.get(position).getRecordType())) {
            holder.mRecordTypeTextView.setText("(契约)");
        } else if ("POS".equals(mList.get(position).getRecordType())) {
            holder.mRecordTypeTextView.setText("(保全)");
        } else {
            holder.mRecordTypeTextView.setText("");
        }
        Log.i("视频大小", "onBindViewHolder: "+entity.getRecordSize()+"------"+entity.getDateTime());
        // matches("") is true only for an empty string, and then GONE also frees the space the
        // line used.
        if (entity.getRecordSize().matches("")) {
            holder.mCustomerhowTextView.setVisibility(View.GONE);
        } else {
            holder.mCustomerhowTextView.setVisibility(View.VISIBLE);
            holder.mCustomerhowTextView.setText("视频大小：" + entity.getRecordSize());
        }
        holder.mCustomerhowSizeTextView.setText(entity.getRecordStatusName());
        holder.mDateTimeTextView.setText(entity.getDateTime());

        // 移除全部后重新添加, 避免复用的holder重复添加业务号
        // 设置 BusinessNumberLinearLayout
        holder.mBusinessNumberLinearLayout.removeAllViews();

        ArrayList<String> businessNumberList = entity.getBusinessNumbers();

        // Each number adds two children, a 40dp row and a 1dp line, which is what the expanded
        // height below counts. i + 1 makes "CM" labels start at 1.
        for (int i = 0; i < businessNumberList.size(); i++) {
            holder.mBusinessNumberLinearLayout.addView(buildBusinessNumberLinearLayout(holder.itemView.getContext(), entity.getSubRecordType(), i + 1, changeStrFormat(businessNumberList.get(i))));
            holder.mBusinessNumberLinearLayout.addView(buildBottomLine(mContext));
        }
        // 设置check控件

        holder.mCheckBox.setChecked(entity.isSelected());

        // 向holder中设置动画状态
        if (entity.getTag().equals("down")) {
            // A tag of "down" pins the block to 40dp, so only the first number row shows. Any
            // other tag value is treated as expanded.
            ViewGroup.LayoutParams layoutParams = holder.mBusinessNumberLinearLayout.getLayoutParams();
            layoutParams.height = SizeUtils.dp2px(40);
            holder.mBusinessNumberLinearLayout.setLayoutParams(layoutParams);
            holder.mDropDownImageView.setImageResource(R.drawable.icon_drop_down);
        } else {
            ViewGroup.LayoutParams layoutParams = holder.mBusinessNumberLinearLayout.getLayoutParams();
            // Expanded height is one 40dp row plus its 1dp bottom line per number, e.g. 3 numbers give 123dp.
            layoutParams.height = businessNumberList.size() * (SizeUtils.dp2px(40) + SizeUtils.dp2px(1));
            holder.mBusinessNumberLinearLayout.setLayoutParams(layoutParams);
            holder.mDropDownImageView.setImageResource(R.drawable.icon_drop_up);
        }

        // 如果数据大于1才设置Drop

        if (entity.getBusinessNumbers().size() > 1) {
            // A single number already fits the 40dp collapsed height, so the arrow shows only for
            // two or more numbers. With zero numbers it is hidden too.
            holder.mDropDownImageView.setVisibility(View.VISIBLE);
        } else {
            holder.mDropDownImageView.setVisibility(View.GONE);
        }

        // 设置view的点击
        holder.itemView.setOnClickListener(v -> {
            // With no listener set, the click does nothing at all, not even the cancel Toast.
            Log.i("IsCancel", "onBindViewHolder: "+entity.getIsCancel());
            if (mItemClickListener != null) {
                if(entity.getIsCancel().matches("Y")){
                    Toast.makeText(mContext, " 该单已任务终止，无法进行后续操作。 ", Toast.LENGTH_SHORT).show();
                }else {
                    // The position was captured at bind time. Removals call notifyDataSetChanged,
                    // which rebinds the rows, so this position stays in step with mList.
                    mItemClickListener.onRecyclerItemClick(position);
                }
            }
        });

        // 下拉事件
        holder.mDropDownImageView.setOnClickListener(v -> {
            // The new state is written to the entity, not the holder, so it survives recycling and
            // the next bind restores the same height.
            if (entity.getTag().equals("down")) {
                entity.setTag("up");
                holder.mDropDownImageView.setImageResource(R.drawable.icon_drop_up);
                expand(holder.mBusinessNumberLinearLayout);
            } else {
                entity.setTag("down");
                holder.mDropDownImageView.setImageResource(R.drawable.icon_drop_down);
                collapse(holder.mBusinessNumberLinearLayout);
            }
        });

        // checkBox 点击事件
        holder.mCheckBox.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                if(entity.getIsCancel().matches("Y")){
                    // A CheckBox toggles itself before its click listener runs, so a cancelled
                    // item must be unchecked again here.
                    holder.mCheckBox.setChecked(false);
                    Toast.makeText(mContext, " 该单已任务终止，无法进行后续操作。 ", Toast.LENGTH_SHORT).show();
                }else {

                    // Every other item is cleared and the clicked one is toggled, so at most one
                    // item stays selected. Clicking the selected item clears it. The full refresh
                    // redraws the other checkboxes.
                    for (int i = 0; i < mList.size(); i++) {
                        if (i != position) {
                            mList.get(i).setSelected(false);
                        } else {
                            mList.get(i).setSelected(!mList.get(i).isSelected());
                        }
                    }
                    notifyDataSetChanged();
                }

            }
        });

        // 扩大点击区域
        ClickUtils.expandClickArea(holder.mCheckBox, SizeUtils.dp2px(8));
    }

    // 转换为每四位一个空格的形式
    private String changeStrFormat(String source) {
        // A space is added before each character whose index is a multiple of 4, including index
        // 0. The loop starting at 1 then drops that first space. Example: "12345678" becomes "
        // 1234 5678" and then "1234 5678". An empty string returns "".
        ArrayList<Character> list = new ArrayList<>();
        for (int i = 0; i < source.length(); i++) {
            if (i % 4 != 0) {
                list.add(source.charAt(i));
            } else {
                list.add(' ');
                list.add(source.charAt(i));
            }
        }

        StringBuilder builder = new StringBuilder(list.size());
        for (int i = 1; i < list.size(); i++) {
            builder.append(list.get(i));
        }
        return builder.toString();
    }

    // 删除某一条数据
    void removeItem(int position) {
        // ArrayList.remove(int) throws IndexOutOfBoundsException for a position outside the list.
        mList.remove(position);
        notifyDataSetChanged();
    }

    // 删除指定数据
    synchronized void removeItem(RecyclerItemDataWaitingUpload entity) {
        // Removes only the first element that equals the given one. If none matches, the list is
        // unchanged but the list is still redrawn.
        mList.remove(entity);
        notifyDataSetChanged();
    }

    // 删除多条数据
    void removeItems(ArrayList<String> recordNoList) {
        // For each record number, the scan runs from the end and stops at the first match, so only
        // the last matching item goes. A record number repeated in recordNoList removes one more
        // item each time. The list is redrawn once, after all removals.
        for (int i = 0; i < recordNoList.size(); i++) {
            for (int j = mList.size() - 1; j >= 0; j--) {
                if (recordNoList.get(i).equals(mList.get(j).getRecordNo())) {
                    mList.remove(j);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    // 获取被选中的数据
    ArrayList<RecyclerItemDataWaitingUpload> getSelectedItems() {
        ArrayList<RecyclerItemDataWaitingUpload> resultList = new ArrayList<>();
        // The backward scan returns the selected items in reverse list order. When selection comes
        // only from the checkbox handler, this list holds at most one item.
        for (int i = mList.size() - 1; i >= 0; i--) {
            if (mList.get(i).isSelected()) {
                resultList.add(mList.get(i));
            }
        }
        return resultList;
    }

    // 动态构建投保单号Layout
    private LinearLayout buildBusinessNumberLinearLayout(Context context, String businessType, int index, String businessNumber) {
        // 线性布局
        LinearLayout linearLayout = new LinearLayout(context);
        // Builds a row of a label, a thin vertical divider and the number, centred vertically.
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        // 设置业务类型
        TextView businessTypeTextView = new TextView(context);
        // "NB", "NS" and "CP" get the same label. "CM" gets a 1-based counter. Any other type
        // leaves the label empty, but the divider and number are still shown.
        if ("NB".equals(businessType)) {
            businessTypeTextView.setText("投保单号");
        } else if ("NS".equals(businessType) || "CP".equals(businessType)) {
            businessTypeTextView.setText("投保单号");
        } else if ("CM".equals(businessType)) {
            businessTypeTextView.setText("客户号" + index);
        }

        businessTypeTextView.setTextColor(ColorUtils.getColor(R.color.text_grey));
        linearLayout.addView(businessTypeTextView);

        // 分割线
        View divider = new View(context);
        divider.setBackgroundColor(ColorUtils.getColor(R.color.text_black_alpha));
        // The divider is 0.5dp wide and 12dp tall, with 20dp on each side.
        LinearLayout.LayoutParams dividerLayoutParam = new LinearLayout.LayoutParams(SizeUtils.dp2px(0.5f), SizeUtils.dp2px(12));
        dividerLayoutParam.setMargins(SizeUtils.dp2px(20), SizeUtils.dp2px(0), SizeUtils.dp2px(20), SizeUtils.dp2px(0));
        divider.setLayoutParams(dividerLayoutParam);
        linearLayout.addView(divider);
        // 后面的具体投保单号
        TextView businessNumberTextView = new TextView(context);
        businessNumberTextView.setText(businessNumber);
        businessNumberTextView.setTextColor(ColorUtils.getColor(R.color.text_black));
        linearLayout.addView(businessNumberTextView);

        // LinearLayout 的 LayoutParams
        LinearLayout.LayoutParams paramsLinearLayout =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(40));
        paramsLinearLayout.setMargins(SizeUtils.dp2px(8), SizeUtils.dp2px(0), SizeUtils.dp2px(8), SizeUtils.dp2px(0));
        linearLayout.setLayoutParams(paramsLinearLayout);
        return linearLayout;
    }

    // 构建底部分割线
    private View buildBottomLine(Context context) {
        View bottomLine = new View(context);
        bottomLine.setBackgroundColor(ColorUtils.getColor(R.color.line_grey_alpha));

        // The 1dp height is the extra 1dp per number in the expanded height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(1));
        params.setMargins(SizeUtils.dp2px(8), SizeUtils.dp2px(0), SizeUtils.dp2px(8), SizeUtils.dp2px(0));
        bottomLine.setLayoutParams(params);

        return bottomLine;
    }

    // 动画扩张及收缩
    private void expand(LinearLayout linearLayout) {
        //测量控件的新高度
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // UNSPECIFIED specs ignore the current fixed height, so getMeasuredHeight returns the full
        // stacked height of all rows and lines. The animation runs from the current height up to
        // that.
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        linearLayout.measure(w, h);

        // 设置动画
        slideAnimator(linearLayout.getHeight(), linearLayout.getMeasuredHeight(), linearLayout).start();


    }

    private void collapse(LinearLayout linearLayout) {
        // Always shrinks to 40dp, the first row, whatever the current height is.
        slideAnimator(linearLayout.getHeight(), SizeUtils.dp2px(40), linearLayout).start();
    }

    // 滑动动画
    private ValueAnimator slideAnimator(int start, int end, LinearLayout linearLayout) {

        // No duration is set, so the platform default is used. Each frame writes the value into
        // the height and reassigns the params, which triggers a new layout pass.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                //获取当前动画的高度值，介于起始高度与目标高度之间
                int value = (Integer) valueAnimator.getAnimatedValue();

                //获取linearLayout的LayoutParams布局属性
                ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
                //将进度值复制给View的高度
                layoutParams.height = value;
                //重新设置View的布局属性
                linearLayout.setLayoutParams(layoutParams);

            }
        });
        return animator;
    }


    // 点击的回调

    public interface OnWaitingUploadRecyclerItemClickListener {

        /**
         * Receives the adapter position captured when the row was last bound.
         */
        void onRecyclerItemClick(int itemPosition);
    }

    /**
     * Stays null until setItemClickListener is called. While it is null, row clicks and the
     * checkbox selection logic do nothing.
     */
    private OnWaitingUploadRecyclerItemClickListener mItemClickListener;

    public void setItemClickListener(OnWaitingUploadRecyclerItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    // 获取大小

    @Override
    public int getItemCount() {
        // Counts the live mList, so removals and changes made through the caller's reference are
        // reflected once the adapter is notified.
        return mList.size();
    }

}
