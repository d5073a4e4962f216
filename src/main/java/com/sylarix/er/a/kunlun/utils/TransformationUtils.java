/*
 * Glide target that shows a loaded Bitmap in an ImageView and sets the view's height so the image
 * keeps its aspect ratio at the view's current width.
 */
package com.sylarix.er.a.kunlun.utils;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

public class TransformationUtils extends ImageViewTarget<Bitmap> {

    private ImageView target;

    public TransformationUtils(ImageView target) {
        super(target);
        this.target = target;
    }

    @Override
    protected void setResource(Bitmap resource) {
        // A null bitmap leaves both the image and the layout params unchanged.
        if (resource != null){
            view.setImageBitmap(resource);
        }else
            return;
        int bitmapWidth = resource.getWidth();
        int bitmapHeight = resource.getHeight();
        int viewWidth = target.getWidth();

        // The 0.1 factors cancel, leaving viewWidth / bitmapWidth; for example, a 200x100 bitmap
        // in a 400-pixel-wide view gives scale 2.0 and a height of 200.
        float scale = (float)(viewWidth * 0.1) / (float)(bitmapWidth * 0.1);
        int viewHeight = (int)(bitmapHeight * scale);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        params.height = viewHeight;
        target.setLayoutParams(params);
    }
}
