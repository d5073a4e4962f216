/*
 * Binds each attachment image entry: the name goes to the title view, the URL is loaded into the
 * image with Glide, and a second URL is built as the fallback for a failed load. The fallback
 * keeps every dot-separated part except the last and replaces the last part with "png". The image
 * view is registered as a child click target, so taps reach the BaseQuickAdapter item-child click
 * listener.
 */
package com.sylarix.er.a.kunlun.business.home.lookup.attachments.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.business.home.lookup.attachments.entity.AttachInfoImageListEntity;

import java.util.List;

/**
 * @Description: 单证影像适配器
 */
public class ListofattachmentsDetailsAdapter extends BaseQuickAdapter<AttachInfoImageListEntity.DataBeanX.DataBean, BaseViewHolder> {

    public ListofattachmentsDetailsAdapter(List<AttachInfoImageListEntity.DataBeanX.DataBean> data) {
        super(R.layout.item_rv_listofattachmentsdetails, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, AttachInfoImageListEntity.DataBeanX.DataBean item) {
        ImageView listofattachmentsdetails = helper.getView(R.id.img_listofattachmentsdetails);
        TextView txt_item_title = helper.getView(R.id.txt_item_title);
        txt_item_title.setText(item.getName());
        String url = item.getUrl();
        String urls = "";
        String[] picUrs = url.split("\\.");
        for (int i = 0; i < picUrs.length; i++) {

            if (i != picUrs.length-1) {
                urls += picUrs[i] + ".";
            } else {
                urls += "png";
            }
        }
        // Skipping the memory cache, using no disk cache and signing with the current time force a
        // fresh fetch on every bind. On failure, the error request loads the png variant of the
        // URL.
        Glide.with(helper.itemView).load(url).skipMemoryCache(true)
                .signature(new ObjectKey(System.currentTimeMillis())).diskCacheStrategy(DiskCacheStrategy.NONE).error(Glide.with(helper.itemView).load(urls)).skipMemoryCache(true)
                .signature(new ObjectKey(System.currentTimeMillis())).diskCacheStrategy(DiskCacheStrategy.NONE).into(listofattachmentsdetails);

        // Registers the image for BaseQuickAdapter's item-child click callback, which receives the
        // view id and position.
        helper.addOnClickListener(R.id.img_listofattachmentsdetails);
    }

}
