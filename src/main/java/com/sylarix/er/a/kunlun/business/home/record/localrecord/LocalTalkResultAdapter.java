/*
 * Lists the recording points with their check outcome. Each row shows a number padded to two
 * digits with the point name, a pass or fail label, and a container that appears only for failed
 * points. setData swaps in the caller's list and redraws every row. getData returns that same list
 * object.
 */
package com.sylarix.er.a.kunlun.business.home.record.localrecord;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.NewLocalWordEntity;
import com.sylarix.er.a.kunlun.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class LocalTalkResultAdapter extends RecyclerView.Adapter<LocalTalkResultAdapter.MyViewHolder> {
    private Context mContext;
    //录音录像要点列表
    private List<NewLocalWordEntity> mDataList = new ArrayList<>();

    public LocalTalkResultAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<NewLocalWordEntity> list) {
        // The list is kept by reference and not copied, so later changes by the caller appear at
        // the next bind. Null is accepted, and getItemCount then reports no rows.
        this.mDataList = list;
        notifyDataSetChanged();
    }

    public List<NewLocalWordEntity> getData() {
        return mDataList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_checkresult_newlocalrecord, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        if (mDataList == null) {
            return;
        }
        if (mDataList.size() <= 0) {
            return;
        }

        NewLocalWordEntity entity = mDataList.get(position);
        if (entity == null) {
            return;
        }

        String strNumber = "";
        // Numbers start at 1 and are padded to two digits: position 0 gives "01、", position 8
        // gives "09、" and position 9 gives "10、". From the hundredth row on, the number just grows
        // to three digits.
        if (position + 1 > 9) {
            strNumber = (position + 1) + "、";
        } else {
            strNumber = "0" + (position + 1) + "、";
        }

        holder.tvTalkNameItemRvNewLocalRecord.setText(strNumber + entity.getPointName());
        // Points without a check type always count as passed
        boolean isPass = StringUtil.isEmpty(entity.getCheckType())
                || entity.getPointAiCheckResult().equals("Y");

        // A point that has a check type passes only when its AI result is exactly "Y". Any other
        // value, lowercase included, shows as failed.
        String result;
        if (isPass) {
            result = "通过";
        } else {
            result = "未通过";
        }
        holder.tvTalkResultItemRvNewLocalRecord.setText(result);

        // Failed rows show the container. Passed rows remove it from the layout with GONE instead
        // of only hiding it.
        if (isPass) {
            holder.llContainerRvNewLocalRecord.setVisibility(View.GONE);
        } else {
            holder.llContainerRvNewLocalRecord.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }


    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_container_rv_newLocalRecord)
        LinearLayout llContainerRvNewLocalRecord;
        @BindView(R.id.tv_talkName_item_rv_newLocalRecord)
        TextView tvTalkNameItemRvNewLocalRecord;
        @BindView(R.id.tv_talkResult_item_rv_newLocalRecord)
        TextView tvTalkResultItemRvNewLocalRecord;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
