/*
 * Collects free-text feedback, shows a live character count, and sends the text through
 * FeedBackPresenter, which answers through onFeedBackSuccess or onFeedBackFail. A loading dialog
 * is shown while the request runs and is dismissed by either callback. Success closes the screen;
 * failure keeps the typed text so it can be sent again.
 */
package com.sylarix.er.a.kunlun.business.home.myInfo.feedback;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.base.BaseActivity;
import com.sylarix.er.a.kunlun.business.home.myInfo.feedback.feedbackentity.FeedBackEntity;
import com.sylarix.er.a.kunlun.utils.DialogUtil;

public class FeedBackActivity extends BaseActivity<FeedBackPresenter, FeedBackModel> implements FeedBackView {
    @BindView(R.id.et_content_feedback)
    EditText etContentFeedback;
    @BindView(R.id.btn_commit_feedback)
    Button btnCommitFeedback;
    @BindView(R.id.tv_contentNums_feedBack)
    TextView tvContentNumsFeedBack;
    private DialogUtil mDialogUtil;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_title.setText("问题反馈");
    }

    @Override
    public int setLayout() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initView() {
        etContentFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field instead of the callback arguments, so the count stays
                // right after pastes and deletions; for example 12 characters show as "12/500".
                int contentLengthOnTime = etContentFeedback.getText().toString().length();
                tvContentNumsFeedBack.setText(contentLengthOnTime + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {
        mDialogUtil = new DialogUtil(this);
        loadingDialog = mDialogUtil.loadingDialog();
    }

    @OnClick(R.id.btn_commit_feedback)
    public void onViewClicked() {
        String content = etContentFeedback.getText().toString();
        // Only the exact empty string is rejected; text made only of spaces passes and is sent.
        if(content.equals("")){
            Toast.makeText(this, "请填写完整信息。", Toast.LENGTH_SHORT).show();
            return;
        }
        // The null check covers a click before initData has built the dialog, and the showing
        // check avoids calling show twice on repeat submits.
        if(loadingDialog != null && !loadingDialog.isShowing()){
            loadingDialog.show();
        }
        mPresenter.sendFeedBack(content);
    }

    @Override
    public void onFeedBackSuccess(FeedBackEntity data) {
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        Toast.makeText(mContext, "提交成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onFeedBackFail() {
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        // The screen stays open with the typed text intact, so the user can tap commit again.
        Toast.makeText(mContext, "提交失败", Toast.LENGTH_SHORT).show();
    }
}
