/*
 * Shows a non-cancelable, centered dialog that collects one UploadProgressView per record being
 * uploaded and reports the outcome when the user confirms. Callers show it and add progress views
 * with addProgressView. They later find those views again by record number with
 * getProgressViewByRecordNo to mark them done. The confirm button closes the dialog only once
 * every child view reports its upload as finished. It then splits the record numbers into success
 * and fail lists, passes them to the listener if one is set, and dismisses.
 */
package com.sylarix.er.a.kunlun.business.home.lookup;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.widget.UploadProgressView;

import java.util.ArrayList;

public class UploadDialogFragment extends DialogFragment {
    private LinearLayout mContainerLinearLayout;
    private Button mConfirmButton;
    private OnUploadCompleteListener mOnUploadCompleteListener;
    // 记录成功的录制号
    private ArrayList<String> mUploadSuccessList;
    // 记录失败的录制号
    private ArrayList<String> mUploadFailList;

    public interface OnUploadCompleteListener {
        /**
         * 上传结束事件监听
         *
         * @param successList 记录上传成功的录制号
         * @param failList    记录上传失败的录制号
         */
        void onUploadComplete(ArrayList<String> successList, ArrayList<String> failList);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no title bar and cancel disabled, back presses and outside touches leave the dialog
        // open, so the user leaves through the confirm button.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        return inflater.inflate(R.layout.dialog_fragment_upload, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        // A transparent background inset by 20dp on each side keeps a margin to the screen edges
        // even though the width is set to match the parent; this is reapplied on every resume.
        window.setBackgroundDrawable(new InsetDrawable(new ColorDrawable(0), SizeUtils.dp2px(20f)));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lists and the container are assigned here, so addProgressView and
        // getProgressViewByRecordNo only work once the dialog's view has been created.
        mUploadSuccessList = new ArrayList<>();
        mUploadFailList = new ArrayList<>();
        mContainerLinearLayout = view.findViewById(R.id.upload_container_linear_layout);
        mConfirmButton = view.findViewById(R.id.upload_confirm_button);
        mConfirmButton.setOnClickListener(v -> {
            // First pass: any view whose upload is not finished shows a toast and returns, leaving
            // the dialog open with nothing reported.
            for (int i = 0; i < mContainerLinearLayout.getChildCount(); i++) {
                UploadProgressView uploadProgressView = (UploadProgressView) mContainerLinearLayout.getChildAt(i);
                if (!uploadProgressView.isUploadFinish()) {
                    ToastUtils.showShort("上传未结束，请耐心等待(^_^)");
                    return;
                }
            }
            // Second pass sorts by isSuccessful; for example, three children with two successful
            // give a success list of two record numbers and a fail list of one. Without a listener
            // the dialog just closes.
            if (mOnUploadCompleteListener != null) {
                for (int i = 0; i < mContainerLinearLayout.getChildCount(); i++) {
                    UploadProgressView uploadProgressView = (UploadProgressView) mContainerLinearLayout.getChildAt(i);
                    if (uploadProgressView.isSuccessful()) {
                        mUploadSuccessList.add(uploadProgressView.getRecordNo());
                    } else {
                        mUploadFailList.add(uploadProgressView.getRecordNo());
                    }
                }
                mOnUploadCompleteListener.onUploadComplete(mUploadSuccessList, mUploadFailList);
            }
            dismiss();
        });
    }

    /**
     * 添加上传进度任务
     *
     * @param uploadProgressView UploadProgressView对象
     */
    public synchronized void addProgressView(UploadProgressView uploadProgressView) {
        // Views are appended in call order, and each must be an UploadProgressView because the
        // confirm handler and the lookup cast every child.
        mContainerLinearLayout.addView(uploadProgressView);
    }

    /**
     * 设置上传结束事件监听
     *
     * @param listener OnUploadCompleteListener对象
     */
    public void setOnUploadCompleteListener(OnUploadCompleteListener listener) {
        mOnUploadCompleteListener = listener;
    }

    /**
     * 获取 UploadProgressView
     *
     * @param recordNo 录制号
     * @return UploadProgressView
     */
    public UploadProgressView getProgressViewByRecordNo(String recordNo) {
        // Scans the children in order and returns the first one whose record number matches; it
        // returns null when none matches.
        for (int i = 0; i < mContainerLinearLayout.getChildCount(); i++) {
            if (((UploadProgressView) mContainerLinearLayout.getChildAt(i)).getRecordNo().equals(recordNo)) {
                return (UploadProgressView) mContainerLinearLayout.getChildAt(i);
            }
        }
        return null;
    }
}
