package com.sylarix.er.a.kunlun.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Text view for mixed Chinese, English and digits. The text set with setMText is wrapped at any
 * character, so every line is filled to the right edge instead of leaving a gap before an English
 * word or a number that does not fit. "\n" still starts a new line. Size, color, padding and line
 * spacing come from the usual TextView attributes.
 */
public class MTextView extends TextView {
    private String mText;
    private final List<String> mLines = new ArrayList<>();

    public MTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mText = getText().toString();
    }

    public void setMText(String text) {
        mText = text == null ? "" : text;
        setText(mText);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - horizontalPadding;
        float widest = breakLines(Math.max(maxLineWidth, 1));

        int width;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = (int) Math.ceil(widest) + horizontalPadding;
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(width, widthSize);
            }
        }
        int height = (int) Math.ceil(mLines.size() * getLineHeightPx()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = getLineHeightPx();
        float y = getPaddingTop() - fm.ascent;
        for (String line : mLines) {
            canvas.drawText(line, getPaddingLeft(), y, paint);
            y += lineHeight;
        }
    }

    private float getLineHeightPx() {
        Paint.FontMetrics fm = getPaint().getFontMetrics();
        return (fm.descent - fm.ascent) * getLineSpacingMultiplier() + getLineSpacingExtra();
    }

    /**
     * Splits mText into lines no wider than maxWidth and returns the widest line's width.
     */
    private float breakLines(int maxWidth) {
        mLines.clear();
        TextPaint paint = getPaint();
        float widest = 0;
        for (String paragraph : mText.split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            float lineWidth = 0;
            for (int i = 0; i < paragraph.length(); i++) {
                char c = paragraph.charAt(i);
                float charWidth = paint.measureText(String.valueOf(c));
                if (lineWidth + charWidth > maxWidth && line.length() > 0) {
                    mLines.add(line.toString());
                    widest = Math.max(widest, lineWidth);
                    line.setLength(0);
                    lineWidth = 0;
                }
                line.append(c);
                lineWidth += charWidth;
            }
            mLines.add(line.toString());
            widest = Math.max(widest, lineWidth);
        }
        return widest;
    }
}
