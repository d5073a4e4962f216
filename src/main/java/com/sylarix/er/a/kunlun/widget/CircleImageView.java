/*
 * Shows an image clipped to the circle inscribed in the view's content area. Each draw rebuilds a
 * circular clip path, then lets ImageView draw normally inside it.
 */
package com.sylarix.er.a.kunlun.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片控件（头像）：按控件内容区的内切圆裁剪后绘制图片，圆外部分不画。
 */
public class CircleImageView extends ImageView {

    /**
     * One Path is reused and reset on every draw instead of being allocated in onDraw.
     */
    private final Path mClipPath = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 去掉内边距后的内容区，取其内切圆
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // For a 100x80 view with 10 padding on each side, the content area is 80x60. That gives
        // radius 30 and centre (50, 40).
        float radius = Math.min(contentWidth, contentHeight) / 2f;
        float centerX = getPaddingLeft() + contentWidth / 2f;
        float centerY = getPaddingTop() + contentHeight / 2f;

        mClipPath.reset();
        mClipPath.addCircle(centerX, centerY, radius, Path.Direction.CW);

        // save/restore limits the clip to this view's own image drawing.
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
