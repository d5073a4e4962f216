/*
 * Shows a grid of picked images plus an "add" cell. An item with isAdd true shows the addimage
 * layout. Any other item shows imageView, loaded by Glide from getUri. Both views are registered
 * for child clicks on every bind, so the handler can tell from the clicked view's id which kind of
 * cell was tapped.
 */
package com.sylarix.er.a.kunlun.business.home.lookup.attachments.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.business.home.lookup.attachments.entity.SelectImageBean;

import java.util.List;

/**
 * @Description: 选择图片
 */
public class SelectImageAdapter extends BaseQuickAdapter<SelectImageBean, BaseViewHolder> {

    public SelectImageAdapter(List<SelectImageBean> data) {
        super(R.layout.layout_add_image_bom, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectImageBean item) {
        LinearLayout addimage = helper.getView(R.id.addimage);
        ImageView imageView = helper.getView(R.id.imageView);
        // Each branch sets both visibilities because holders are recycled; setting only one would
        // leave the other view's state from a previous item.
        if (item.isAdd()) {
            imageView.setVisibility(View.GONE);
            addimage.setVisibility(View.VISIBLE);

        } else {
            imageView.setVisibility(View.VISIBLE);
            addimage.setVisibility(View.GONE);
            Glide.with(helper.itemView)
                    .load(item.getUri())
                    .into(imageView);
        }
        helper.addOnClickListener(R.id.addimage);
        helper.addOnClickListener(R.id.imageView);
    }

}
