/*
 * LinearLayout whose background is a rounded-rectangle GradientDrawable. Each constructor paints
 * it in the kprogresshud_default_color resource with radius 0, and each setter rebuilds the whole
 * drawable from the two stored fields.
 */
package com.sylarix.er.a.kunlun.utils.progressdialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.sylarix.er.a.kunlun.R;

class BackgroundLayout extends LinearLayout {

  /**
   * The corner radius.
   */
  private float mCornerRadius;

  /**
   * The color of the background.
   */
  private int mBackgroundColor;

  public BackgroundLayout(Context context) {
    super(context);

    init();
  }

  public BackgroundLayout(Context context, AttributeSet attrs) {
    super(context, attrs);

    init();
  }

  public BackgroundLayout(Context context, AttributeSet attrs,
                          int defStyle) {
    super(context, attrs, defStyle);

    init();
  }

  private void init() {
    initBackground(getContext().getResources().getColor(R.color.kprogresshud_default_color), mCornerRadius);
  }

  private void initBackground(int color, float radius) {
    GradientDrawable background = new GradientDrawable();
    background.setShape(GradientDrawable.RECTANGLE);
    background.setColor(color);
    background.setCornerRadius(radius);


    // setBackground exists only from API 16, so older versions fall back to setBackgroundDrawable.
    if (Build.VERSION.SDK_INT >= 16) {
      setBackground(background);
    } else {
      setBackgroundDrawable(background);
    }
  }

  /**
   * Sets the corner radius.
   *
   * @param radius The corner radius.
   */
  public void setCornerRadius(float radius) {
    // The radius is stored after passing through Helper.dpToPixel, so later rebuilds from
    // setBaseColor reuse the converted value.
    mCornerRadius = Helper.dpToPixel(radius, getContext());

    // mBackgroundColor stays 0 until setBaseColor runs and is not the resource color used by init,
    // so calling this first gives a drawable with color 0.
    initBackground(mBackgroundColor, mCornerRadius);
  }

  /**
   * Sets the base color.
   *
   * @param color The base color to create the background.
   */
  public void setBaseColor(int color) {
    // Replaces the color but keeps the stored radius, which is 0 until setCornerRadius runs.
    mBackgroundColor = color;

    initBackground(mBackgroundColor, mCornerRadius);
  }

}
