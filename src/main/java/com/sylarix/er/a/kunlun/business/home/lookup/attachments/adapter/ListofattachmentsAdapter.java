/*
 * Shows one row per dictionary entry, with its getDisplay text as the title, and reports a tap on
 * the row's ll_certificate container as an adapter position. The list is assigned by reference, so
 * later changes by the caller appear only after the caller notifies this adapter.
 * setOnListClickListener must be called before any row is tapped, otherwise myClickListener is
 * null and onClick throws.
 */
package com.sylarix.er.a.kunlun.business.home.lookup.attachments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.business.home.homeentity.IdTypeEntity;

import java.util.List;

public class ListofattachmentsAdapter extends RecyclerView.Adapter<ListofattachmentsAdapter.ViewHodler> {

    private Context context;
    private List<IdTypeEntity.DataBean.DictListBean> list;

    public ListofattachmentsAdapter(Context context, List<IdTypeEntity.DataBean.DictListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnListClickListener(OnListClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHodler(LayoutInflater.from(context).inflate(R.layout.item_listofattachments, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHodler holder, int position) {
        holder.txt_title.setText(list.get(position).getDisplay());
        holder.ll_certificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the position given to this bind call, captured by the click listener when
                // the row was bound.
                myClickListener.onListClickListener(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHodler extends RecyclerView.ViewHolder {
        private final TextView txt_title;
        private final LinearLayout ll_certificate;

        public ViewHodler(View itemView) {
            super(itemView);

            // Both ids must exist in item_listofattachments, or findViewById returns null and
            // binding fails.
            txt_title = itemView.findViewById(R.id.txt_title);
            ll_certificate = itemView.findViewById(R.id.ll_certificate);
        }

    }

    private OnListClickListener myClickListener;

    public interface OnListClickListener {
        void onListClickListener(int position);
    }

}
