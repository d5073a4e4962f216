/*
 * Builds the popup entirely in code: a vertical LinearLayout holding three 50dp TextView rows
 * separated by 1dp lines. The camera and album rows dismiss the window, tell popOnClick the
 * choice, then call Utils.takePhoto or Utils.selectImages. dp converts the sizes to pixels for the
 * current display density.
 */
package com.sylarix.er.a.kunlun.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sylarix.er.a.kunlun.R;

/**
 * 底部弹出的图片来源选择框: 拍照 / 从相册选择 / 取消.
 */
public class PopUtils {

    /**
     * 选择结果: true when the camera was chosen (its photo comes back through the activity's
     * onActivityResult), false when the album was chosen.
     */
    public interface onClick {
        void callBack(boolean b);
    }

    /**
     * 显示选择框
     *
     * @param maxNum      相册最多可选张数
     * @param onClick     相册选择结果
     * @param popOnClick  told which choice was made, before it is carried out
     * @param onClickUri  拍照时图片将写入的文件
     */
    public static void showPop(Activity activity, int maxNum, Utils.onClick onClick, onClick popOnClick, Utils.onClickUri onClickUri) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));

        // Created focusable, so the popup takes touches and the back key away from the activity
        // while it is shown.
        PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background together with outside touches lets a tap outside the window
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);

        content.addView(buildItem(activity, "拍照", v -> {
            // The window is dismissed before anything else, so it is already gone when the camera
            // opens; popOnClick hears true before takePhoto hands the target file to onClickUri.
            popupWindow.dismiss();
            popOnClick.callBack(true);
            Utils.takePhoto(activity, onClickUri);
        }));
        content.addView(buildLine(activity));
        content.addView(buildItem(activity, "从相册选择", v -> {
            popupWindow.dismiss();
            popOnClick.callBack(false);
            Utils.selectImages(activity, maxNum, onClick);
        }));
        content.addView(buildLine(activity));
        // Cancel, like a tap outside, only dismisses; neither callback runs.
        content.addView(buildItem(activity, "取消", v -> popupWindow.dismiss()));

        // Anchored to the decor view at the bottom with zero offsets; the MATCH_PARENT width makes
        // it span the screen.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private static TextView buildItem(Activity activity, String text, View.OnClickListener listener) {
        TextView item = new TextView(activity);
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item.setTextColor(ContextCompat.getColor(activity, R.color.text_black));
        item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(activity, 50)));
        item.setOnClickListener(listener);
        return item;
    }

    private static View buildLine(Activity activity) {
        View line = new View(activity);
        line.setBackgroundColor(ContextCompat.getColor(activity, R.color.line_grey_alpha));
        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(activity, 1)));
        return line;
    }

    private static int dp(Activity activity, float value) {
        // The cast truncates: 50dp at density 3.0 gives 150px, and 1dp at density 1.5 gives 1px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }
}
