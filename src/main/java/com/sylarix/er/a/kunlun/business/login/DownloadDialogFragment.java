/*
 * Shows a title-less dialog with a progress bar and a percentage label that the back key and
 * outside taps cannot close. setProgress may be called at any time. The value is always stored in
 * mProgress but reaches the views only once onCreateView has found them, and at that point the
 * dialog shows the last stored value.
 */
package com.sylarix.er.a.kunlun.business.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sylarix.er.a.kunlun.R;

/**
 * 新版本安装包下载进度框，下载结束后由调用方关闭
 */
public class DownloadDialogFragment extends DialogFragment {
    private ProgressBar mProgressBar;
    private TextView mProgressTextView;
    /**
     * Last reported percentage. It bridges the gap between show() and view creation and starts at
     * 0.
     */
    private int mProgress;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // 下载过程中不允许返回键或点击外部关闭
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_download, container, false);
        mProgressBar = view.findViewById(R.id.pb_progress_download);
        mProgressTextView = view.findViewById(R.id.tv_progress_download);
        // Applies a value that arrived before the view existed. For example, setProgress(35)
        // called right after show() makes the dialog open at 35%.
        showProgress();
        return view;
    }

    /**
     * @param progress 下载百分比 0-100
     *                 show() commits asynchronously, so a value that arrives before the view exists
     *                 is kept and shown once the view is created.
     */
    public void setProgress(int progress) {
        mProgress = progress;
        // mProgressBar stays null until onCreateView runs, so early calls only store the value.
        // Both views are assigned in the same step, so checking one covers both.
        if (mProgressBar != null) {
            showProgress();
        }
    }

    private void showProgress() {
        mProgressBar.setProgress(mProgress);
        // The label is the raw number plus a percent sign with no clamping, so 120 reads 120%
        // while the ProgressBar itself stops at its max.
        mProgressTextView.setText(mProgress + "%");
    }
}
