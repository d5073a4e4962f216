/*
 * Binds each trial record into a list row, showing the applicant name, the record date and the
 * business number. The checkbox, the file-count text, the business-number layout and the drop-down
 * arrow are hidden on every row. Row clicks go to the adapter's child-click listener.
 */
package com.sylarix.er.a.kunlun.business.home.myInfo.trial.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.business.home.myInfo.trial.entity.DisplayBean;

import java.util.List;

public class TrialAdapter extends BaseQuickAdapter<DisplayBean.RecordListBean, BaseViewHolder> {
    public TrialAdapter(List<DisplayBean.RecordListBean> list){

        // Every row inflates item_waiting_upload_recycler_view, and the list passed in becomes the
        // adapter's data, so later changes to it show only after the adapter is notified.
        super(R.layout.item_waiting_upload_recycler_view,list);

    }

    @Override
    protected void convert(BaseViewHolder helper, DisplayBean.RecordListBean item) {
        TextView photoFileName = helper.getView(R.id.waiting_upload_recycler_item_name_text);
        TextView businessNumber = helper.getView(R.id.waiting_upload_recycler_item_type_text);
        TextView date = helper.getView(R.id.waiting_upload_recycler_item_date_text);
        TextView photoFileSizeText = helper.getView(R.id.waiting_upload_recycler_item_file_size_text);
        ImageView dropDown = helper.getView(R.id.waiting_upload_recycler_item_drop_down_image_view);
        LinearLayout businessNumberLayout = helper.getView(R.id.waiting_upload_recycler_item_business_number_linear_layout);
        CheckBox checkBox = helper.getView(R.id.waiting_upload_recycler_item_check_box);
        TextView fileHow = helper.getView(R.id.waiting_upload_recycler_item_file_how_text);
        RelativeLayout rlt_trial = helper.getView(R.id.rlt_trial);
        // Taps on the rlt_trial area are delivered to whatever item-child click listener is set on
        // this adapter; nothing here handles them.
        helper.addOnClickListener(R.id.rlt_trial);
        // These four views are hidden on every bind and never made visible again, so recycled rows
        // stay uniform.
        checkBox.setVisibility(View.GONE);
        fileHow.setVisibility(View.GONE);
        businessNumberLayout.setVisibility(View.GONE);
        dropDown.setVisibility(View.GONE);
        // The view whose id says file size shows the business number after a fixed label prefix,
        // so the view ids do not match what each view displays.
        photoFileSizeText.setText("投保单号：" + item.getBusiNo());
        photoFileName.setText(item.getAppntName());
        date.setText(item.getRecordDate());

    }
}
