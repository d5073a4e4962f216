/*
 * Builds a bottom sheet from the options collected by DialogBuilder. create() stacks a rounded
 * block of option rows (with 1-pixel dividers) and an optional separate cancel block in a padded
 * vertical layout. It then pins the window to the bottom edge at full width, dims what is behind
 * it, and shows it. The builder's fields are read only inside create(), so all setters and
 * addSheet calls must come before it. Each create() call builds a new dialog from the same lists.
 */
package com.sylarix.er.a.kunlun.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sylarix.er.a.kunlun.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的选项列表。用 DialogBuilder 依次添加选项（addSheet）和取消按钮（setCancel），
 * create() 时生成对话框并弹出。点击任一选项先关闭对话框，再执行该选项的点击回调；点击取消只关闭。
 */
public class ActionSheet {

    public static class DialogBuilder {
        private final Context mContext;
        /**
         * mSheetTexts and mSheetListeners are parallel lists: index i of each describes the same
         * row. addSheet is their only writer and adds to both, so their lengths always match.
         */
        private final List<String> mSheetTexts = new ArrayList<>();
        private final List<View.OnClickListener> mSheetListeners = new ArrayList<>();
        /**
         * 取消按钮文字，为null时不显示取消按钮
         */
        private String mCancelText;
        /**
         * 选项文字的对齐方式，默认靠左
         */
        private int mGravity = Gravity.START | Gravity.CENTER_VERTICAL;
        /**
         * 点击对话框外部是否关闭，默认不关闭
         */
        private boolean mCanceledOnTouchOutside = false;

        public DialogBuilder(Context context) {
            mContext = context;
        }

        /**
         * 设置底部取消按钮的文字
         */
        public DialogBuilder setCancel(String cancelText) {
            mCancelText = cancelText;
            return this;
        }

        /**
         * 设置选项文字的对齐方式（Gravity 常量）
         */
        public DialogBuilder setGravity(int gravity) {
            mGravity = gravity;
            return this;
        }

        public DialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            mCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * 按添加顺序从上到下增加一个选项
         */
        public DialogBuilder addSheet(String text, View.OnClickListener listener) {
            mSheetTexts.add(text);
            mSheetListeners.add(listener);
            return this;
        }

        /**
         * 生成对话框并弹出
         */
        public Dialog create() {
            // requestWindowFeature must run before setContentView. Otherwise the platform rejects
            // the call.
            final Dialog dialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            // The 10dp margin is used twice: as padding around the whole sheet and as the gap
            // above the cancel block. At density 3.0 it is 30 pixels.
            int margin = dp(10);
            root.setPadding(margin, margin, margin, margin);

            // 选项区：白色圆角背景，选项之间有分隔线
            LinearLayout sheets = new LinearLayout(mContext);
            sheets.setOrientation(LinearLayout.VERTICAL);
            sheets.setBackgroundResource(R.drawable.shape_white_bg_corner);
            // A divider is added before every row except the first, so n options get n-1 lines.
            // With no options, the rounded block is still added but stays empty.
            for (int i = 0; i < mSheetTexts.size(); i++) {
                if (i > 0) {
                    View line = new View(mContext);
                    line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.line_grey_alpha));
                    sheets.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                }
                TextView sheet = createItem(mSheetTexts.get(i), mGravity, R.color.text_black);
                // The listener is captured per row, so each row calls its own callback. A null
                // listener is allowed; that row only closes the sheet.
                final View.OnClickListener listener = mSheetListeners.get(i);
                sheet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The sheet is dismissed before the caller's listener runs, so the
                        // callback always sees the sheet closed.
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onClick(v);
                        }
                    }
                });
                sheets.addView(sheet);
            }
            root.addView(sheets);

            // 取消按钮：与选项区分开，单独一块
            if (mCancelText != null) {
                TextView cancel = createItem(mCancelText, Gravity.CENTER, R.color.blue);
                cancel.setBackgroundResource(R.drawable.shape_white_bg_corner);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                cancelParams.topMargin = margin;
                root.addView(cancel, cancelParams);
            }

            dialog.setContentView(root);
            // With the default false, taps on the dimmed area do nothing. The back key can still
            // cancel, because setCancelable is never changed from its default.
            dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);

            // 窗口贴在屏幕底部、横向铺满，背后变暗
            Window window = dialog.getWindow();
            // The transparent window background leaves only the rounded white blocks and the
            // padding gaps visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams lp = window.getAttributes();
            // dimAmount only takes effect because FLAG_DIM_BEHIND is added afterwards.
            lp.dimAmount = 0.6f;
            window.setAttributes(lp);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            // create() both builds and shows the dialog. The returned dialog is for the caller to
            // dismiss or inspect later.
            dialog.show();
            return dialog;
        }

        /**
         * Shared row style for options and cancel: 16sp text, at least 50dp tall, and 16dp side
         * padding with no vertical padding. The gravity argument therefore places the text inside
         * that minimum height.
         */
        private TextView createItem(String text, int gravity, int colorRes) {
            TextView item = new TextView(mContext);
            item.setText(text);
            item.setGravity(gravity);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            item.setTextColor(ContextCompat.getColor(mContext, colorRes));
            item.setMinHeight(dp(50));
            item.setPadding(dp(16), 0, dp(16), 0);
            return item;
        }

        /**
         * Converts dp to pixels through the display density and truncates toward zero. For
         * example, 10dp at density 2.75 is 27.5, which becomes 27.
         */
        private int dp(float value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    mContext.getResources().getDisplayMetrics());
        }
    }
}
