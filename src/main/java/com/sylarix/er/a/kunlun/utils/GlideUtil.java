/*
 * Holds one process-wide helper that loads images from a path into ImageViews through Glide. It
 * shows a default head image while loading and on failure, unless the caller gives other
 * resources.
 */
package com.sylarix.er.a.kunlun.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sylarix.er.a.kunlun.R;

public class GlideUtil {
    private Context mContext;
    /**
     * volatile, so the double-checked getInstance never hands out a partly built instance.
     */
    private static volatile GlideUtil mGlideUtil;

    private GlideUtil(Context context) {
        mContext = context;
    }

    public static GlideUtil getInstance(Context context) {
        if (mGlideUtil == null){
            synchronized (GlideUtil.class) {
                if (mGlideUtil == null) {
                    // Keeps the application context, so no caller's Activity is held; context
                    // arguments after the first call are ignored.
                    mGlideUtil = new GlideUtil(context.getApplicationContext());
                }
            }
        }
        return mGlideUtil;
    }

    public void setImage(String lpath, ImageView imageview) {
        Glide.with(mContext).load(lpath).placeholder(R.drawable.img_head_default).error(R.drawable.img_head_default).into(imageview);
    }

    public void setImage(String lpath, ImageView imageview, int placeholerImage, int errorImage) {
        Glide.with(mContext).load(lpath).placeholder(placeholerImage).error(errorImage).into(imageview);
    }
}
