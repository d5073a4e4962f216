/*
 * Shows a list of organisation entries in a RecyclerView, one row per entry, using the
 * item_mechanism layout with its single TextView set to the entry's org name. Each bind attaches a
 * click handler that passes the row's position to the listener given through
 * setOnItemClickListener. The adapter keeps the caller's list rather than a copy, so the caller
 * must change that list and notify the adapter together.
 */
package com.sylarix.er.a.kunlun.business.login.register;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.business.login.register.entity.OrgListDataRegister;

import java.util.List;

public class ApposAdapter extends RecyclerView.Adapter<ApposAdapter.ViewHodler> {
    private Context context;
    private List<OrgListDataRegister.DataBean.OrgListBean> list;
    /**
     * May be null; in that case row clicks are ignored.
     */
    public OnItemChildClickListener itemChildClickListener;

    public void setOnItemClickListener(OnItemChildClickListener itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
    }

    public ApposAdapter(Context context, List<OrgListDataRegister.DataBean.OrgListBean>  list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row to parent itself, while parent
        // still supplies the layout params.
        return new ViewHodler(LayoutInflater.from(context).inflate(R.layout.item_mechanism, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHodler hodler, int position) {
        hodler.mEtmechanismitem.setText(list.get(position).getOrgName());
        // The handler reports the position captured at bind time, and the listener uses that index
        // to read the entry from the same list.
        hodler.mEtmechanismitem.setOnClickListener(v -> {
            if (itemChildClickListener != null)
                itemChildClickListener.onItemClick(position);

        });
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so onBindViewHolder never runs.
        return list.size();
    }

    public class ViewHodler extends RecyclerView.ViewHolder {
        @BindView(R.id.et_mechanism_item)
        TextView mEtmechanismitem;

        public ViewHodler(View view) {
            super(view);
            // Sets mEtmechanismitem through ApposAdapter$ViewHodler_ViewBinding, so the field is
            // ready before any bind.
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemChildClickListener {
        void onItemClick(int position);

    }
}
