/*
 * Draws a count as a red rounded label placed over a corner of another view. The constructor fixes
 * the style and gives the badge FrameLayout parameters anchored top-right. setTargetView moves the
 * badge into the target's FrameLayout parent, wrapping the target in one first when needed.
 * setBadgeGravity only rewrites the gravity in those parameters.
 */
package com.sylarix.er.a.kunlun.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标：红底白字的数字，叠在目标控件的一角上
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        int padding = dp(5);
        setPadding(padding, 0, padding, 0);
        // An 18dp minimum square with a 9dp corner radius makes a single digit a circle. Longer
        // text such as "128" widens the badge into a pill.
        setMinWidth(dp(18));
        setMinHeight(dp(18));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#FFE53935"));
        background.setCornerRadius(dp(9));
        setBackground(background);
        // These FrameLayout parameters are what setBadgeGravity casts back. addView later keeps
        // them, so the badge stays anchored top-right.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
    }

    /**
     * 显示的数字
     */
    public void setBadgeCount(int count) {
        // Every value is shown as is: 0 and negative counts appear as text, and nothing hides the
        // badge.
        setText(String.valueOf(count));
    }

    /**
     * 角标在目标控件上的位置，Gravity 组合，如 Gravity.TOP | Gravity.RIGHT
     */
    public void setBadgeGravity(int gravity) {
        // The cast holds only while the layout parameters set in the constructor are still in
        // place.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.gravity = gravity;
        setLayoutParams(params);
    }

    /**
     * Puts the badge over target. A target whose parent is not a FrameLayout is first wrapped in
     * a new FrameLayout that takes its place and layout params, so calling this again with the
     * same target reuses that FrameLayout.
     */
    public void setTargetView(View target) {
        // Detaching first lets the badge move from one target to another. A null target then just
        // leaves it removed.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null) {
            return;
        }
        // Added as the last child, the badge draws above the target in the same FrameLayout.
        if (target.getParent() instanceof FrameLayout) {
            ((FrameLayout) target.getParent()).addView(this);
        } else if (target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            // Index and parameters are read before removal, so the new container takes exactly the
            // target's slot and size in the old parent. A target with no parent gets no badge.
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            parent.removeView(target);

            FrameLayout container = new FrameLayout(getContext());
            parent.addView(container, index, targetParams);
            container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
