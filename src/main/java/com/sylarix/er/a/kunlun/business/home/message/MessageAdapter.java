/*
 * RecyclerView adapter for message rows. It shows a date, title, text and business number with a
 * label that depends on subRecordType, and it reports row taps to an optional listener. It keeps
 * whatever list setData hands it rather than a copy, so the activity's list and this adapter share
 * one object.
 */
package com.sylarix.er.a.kunlun.business.home.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.business.home.message.entity.RecyclerItemDataMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表页面
 *
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Starts empty, but setData can replace it with null, which is why the methods below check for
     * null.
     */
    private List<RecyclerItemDataMessage> mDataList = new ArrayList<>();
    private MyClickListener myClickListener;

    public MessageAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Optional. Taps are ignored while no listener is set.
     */
    public void setonClick(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    public interface MyClickListener {
        void onTvNameClick(int position, String recordNo);
    }

    /**
     * Stores the given reference without copying and redraws every row.
     */
    public void setData(List<RecyclerItemDataMessage> dataList) {
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list currently held, which is the caller's own list when setData supplied
     * one.
     */
    public void addData(List<RecyclerItemDataMessage> data) {
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public List<RecyclerItemDataMessage> getData() {
        return mDataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rv_messageactivity, viewGroup, false);
        MyViewHolder holder = new MyViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        // With an empty or null list, nothing is bound.
        if (mDataList != null && mDataList.size() > 0) {
            RecyclerItemDataMessage entity = mDataList.get(i);
            myViewHolder.mDateTimeTextView.setText(entity.getDateTime());
            myViewHolder.mTitleTextView.setText(entity.getTitle());
            myViewHolder.mInformationTextView.setText(entity.getInformation());
            myViewHolder.mBusiNum.setText(entity.getBusiNum());
            // Other subRecordTypes clear the label, so a recycled holder does not keep its
            // previous text.
            if ("NB".equals(entity.getSubRecordType())) {
                myViewHolder.mBusiNumDes.setText("投保单号");
            } else if ("NS".equals(entity.getSubRecordType()) ||
                    "CP".equals(entity.getSubRecordType())) {
                myViewHolder.mBusiNumDes.setText("投保单号");
            } else if ("CM".equals(entity.getSubRecordType())) {
                myViewHolder.mBusiNumDes.setText("客户号");
            } else {
                myViewHolder.mBusiNumDes.setText("");
            }
            // Set again on every bind, so a recycled row reports the position and recordNo of the
            // item it now shows.
            myViewHolder.itemView.setOnClickListener(v -> {
                if (myClickListener != null) {
                    myClickListener.onTvNameClick(i, entity.getRecordNo());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    /**
     * Looks up the five text views once per inflated row, so later binds reuse them.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mInformationTextView;
        TextView mTitleTextView;
        TextView mDateTimeTextView;
        TextView mBusiNumDes;
        TextView mBusiNum;

        MyViewHolder(View view) {
            super(view);
            mInformationTextView = view.findViewById(R.id.message_recycler_item_description_text_view);
            mTitleTextView = view.findViewById(R.id.message_recycler_item_title_text_view);
            mDateTimeTextView = view.findViewById(R.id.message_recycler_item_time_text);
            mBusiNumDes = view.findViewById(R.id.message_recycler_item_busi_num_des_text_view);
            mBusiNum = view.findViewById(R.id.message_recycler_item_busi_num_text_view);
        }
    }
}
