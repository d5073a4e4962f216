package com.sylarix.er.a.kunlun.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sylarix.er.a.kunlun.R;

/**
 * 上传进度条目: one row of UploadDialogFragment for one record. It shows the customer name and
 * record number, a progress bar with its percentage, and the final result. The row counts as
 * finished only once setSuccessful has been called, whatever the progress reads.
 */
public class UploadProgressView extends LinearLayout {

    private final String mRecordNo;
    private final TextView mStateTextView;
    private final ProgressBar mProgressBar;
    private boolean mUploadFinish = false;
    private boolean mSuccessful = false;

    /**
     * @param recordNo     录制号, the key UploadDialogFragment looks rows up by
     * @param customerName 客户姓名, shown with the record number
     */
    public UploadProgressView(Context context, AttributeSet attrs, String recordNo, String customerName) {
        super(context, attrs);
        mRecordNo = recordNo;
        setOrientation(VERTICAL);
        int padding = dp(8);
        setPadding(padding, padding, padding, padding);

        // 第一行: 客户姓名 + 录制号, 右侧为进度或结果
        LinearLayout titleLayout = new LinearLayout(context);
        titleLayout.setOrientation(HORIZONTAL);
        titleLayout.setGravity(Gravity.CENTER_VERTICAL);

        TextView nameTextView = new TextView(context);
        nameTextView.setTextColor(ContextCompat.getColor(context, R.color.text_black));
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        nameTextView.setSingleLine(true);
        nameTextView.setText((customerName == null ? "" : customerName) + "  " + recordNo);
        titleLayout.addView(nameTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        mStateTextView = new TextView(context);
        mStateTextView.setTextColor(ContextCompat.getColor(context, R.color.text_grey));
        mStateTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mStateTextView.setText("0%");
        titleLayout.addView(mStateTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(titleLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // 第二行: 进度条 0-100
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        mProgressBar.setProgress(0);
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, dp(6));
        barParams.topMargin = dp(6);
        addView(mProgressBar, barParams);
    }

    /**
     * 设置上传进度
     *
     * @param progress 0-100
     */
    public void setProgress(int progress) {
        mProgressBar.setProgress(progress);
        // Once the result is shown, late progress updates only move the bar.
        if (!mUploadFinish) {
            mStateTextView.setText(progress + "%");
        }
    }

    /**
     * 设置上传结果, which also marks the row finished.
     */
    public void setSuccessful(boolean successful) {
        mSuccessful = successful;
        mUploadFinish = true;
        if (successful) {
            mProgressBar.setProgress(100);
            mStateTextView.setText("上传成功");
            mStateTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.blue));
        } else {
            mStateTextView.setText("上传失败");
            mStateTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        }
    }

    public boolean isSuccessful() {
        return mSuccessful;
    }

    /**
     * 上传是否结束 (成功或失败)
     */
    public boolean isUploadFinish() {
        return mUploadFinish;
    }

    public String getRecordNo() {
        return mRecordNo;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
