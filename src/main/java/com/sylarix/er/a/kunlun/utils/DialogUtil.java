/*
 * Builds the app's dialogs from layout resources, each tied to the Context given to the
 * constructor. Each custom builder follows the same order: create the dialog with a translucent or
 * input theme, dim what lies behind, drop the title, set the layout, then find and fill its views.
 * Button taps go to the small listener interfaces declared at the end. Apart from the date picker,
 * no dialog is closed here, so listeners or callers must dismiss it. Most builders show the dialog
 * before returning it, but the loading and recognition dialogs come back unshown for the caller to
 * show.
 */
package com.sylarix.er.a.kunlun.utils;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.global.Constant;

import java.util.Calendar;

public class DialogUtil {

    /**
     * Used for every dialog, inflation, toast and resource lookup; a Dialog needs an Activity
     * context to be shown, not the application context.
     */
    private Context mContext;
    
    public DialogUtil(Context context) {
        this.mContext = context;
    }

    /**
     * SDK录制时，loading的dialog
     * @return
     */
    public Dialog loadingDialog() {
        // The translucent, title-less theme leaves the window see-through, so the layout draws its
        // own card.
        final Dialog lDialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);
        WindowManager.LayoutParams lp = lDialog.getWindow().getAttributes();
        // Dims the content behind at strength 0.6 on a 0 to 1 scale; the amount only has an effect
        // because FLAG_DIM_BEHIND is added next.
        lp.dimAmount = 0.6f;
        lDialog.getWindow().setAttributes(lp);
        lDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Must come before setContentView, since window features cannot be requested once content
        // has been added.
        lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        lDialog.setContentView(R.layout.loading_layout);
        // Returned without show(); the caller decides when to show and dismiss it.
        return lDialog;
    }

    /**
     * 验证失败dialog
     * @param lStr:显示文本
     * @return
     */
    public Dialog recognizeDialog(String lStr) {
        final Dialog lDialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);
        WindowManager.LayoutParams lp = lDialog.getWindow().getAttributes();
        lp.dimAmount = 0.6f;
        lDialog.getWindow().setAttributes(lp);
        lDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        lDialog.setContentView(R.layout.dialog_recognize_layout);
        TextView mTextView = lDialog.findViewById(R.id.tv_tips_recognize_layout);
        // The text comes straight from the caller, and like the loading dialog this one is
        // returned unshown.
        mTextView.setText(lStr);
        return lDialog;
    }

    /**
     * 质检结果dialog
     * @param lFlag
     * @return
     */
    public Dialog recognizeResultDialog(boolean lFlag){
        final Dialog lDialog = new Dialog(mContext,android.R.style.Theme_Translucent_NoTitleBar);
        WindowManager.LayoutParams lp = lDialog.getWindow().getAttributes();
        lp.dimAmount = 0.6f;
        lDialog.getWindow().setAttributes(lp);
        lDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        lDialog.setContentView(R.layout.dialog_recognize_result);
        ImageView mResult = lDialog.findViewById(R.id.iv_recognizeResult);
        TextView mTvResult = lDialog.findViewById(R.id.tv_result);
        // True selects the success image and text, false the failure pair; nothing else decides
        // which is shown.
        if(lFlag){
            mResult.setImageResource(R.drawable.img_recognize_success);
            mTvResult.setText("质检成功");
        }else{
            mResult.setImageResource(R.drawable.img_recognize_failed);
            mTvResult.setText("质检未通过");
        }
        return lDialog;
    }

    /**
     * 显示文本，带2个按钮的dialog
     * @param lMessageStr：显示文本
     * @param lLeftStr：左（取消）
     * @param lRigthStr：右（确定）
     * @param lTwoButton
     * @return
     */
    public Dialog oneMessageTwoButtonDialog(String lMessageStr, String lLeftStr, String lRigthStr, final TwoButtonListener lTwoButton) {
        final Dialog lDialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);
        WindowManager.LayoutParams lp = lDialog.getWindow().getAttributes();
        lp.dimAmount = 0.6f;
        lDialog.getWindow().setAttributes(lp);
        lDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // ADJUST_RESIZE shrinks the window when a soft keyboard opens instead of letting the
        // keyboard cover it.
        lDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        lDialog.setContentView(R.layout.dialog_onemessage_twobutton);
        // Back and outside taps are ignored, so the buttons are the only way out, and neither
        // button closes the dialog itself.
        lDialog.setCancelable(false);
        Button mOkBtn = (Button) lDialog.findViewById(R.id.btn_confirm);
        Button mCancelBtn = (Button) lDialog.findViewById(R.id.btn_cancel);
        TextView mMessage = (TextView) lDialog.findViewById(R.id.tv_message);
        mMessage.setText(lMessageStr);
        mCancelBtn.setText(lLeftStr);
        mOkBtn.setText(lRigthStr);
        // The listener methods get no Dialog, so the caller must keep the returned Dialog to
        // dismiss it.
        mCancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                lTwoButton.onLeftClick();
            }
        });
        mOkBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                lTwoButton.onRightClick();
            }
        });
        lDialog.show();
        return lDialog;
    }

    /**
     * 显示文本，带1个按钮的dialog
     * @param lMessageStr
     * @param lButtonStr
     * @param lOneButton
     * @return
     */
    public Dialog oneMessageOneButtonDialog(String lMessageStr, String lButtonStr, final OneButtonClickListener lOneButton) {
        final Dialog lDialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);
        WindowManager.LayoutParams lp = lDialog.getWindow().getAttributes();
        // A lighter 0.4 dim than the 0.6 used by the loading and two-button dialogs.
        lp.dimAmount = 0.4f;
        lDialog.getWindow().setAttributes(lp);
        lDialog.setCancelable(false);
        lDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        lDialog.setContentView(R.layout.dialog_onemessage_onebutton);
        Button mCancel = (Button) lDialog.findViewById(R.id.btn_cancel);
        // The id here is tv_messge, not the tv_message of the two-button layout, and it must match
        // the layout or findViewById returns null.
        TextView mMessage = (TextView) lDialog.findViewById(R.id.tv_messge);
        mMessage.setText(lMessageStr);
        mCancel.setText(lButtonStr);
        mCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is passed to the listener so the listener can dismiss it.
                lOneButton.onCancelClick(lDialog);
            }
        });
        lDialog.show();
        return lDialog;
    }

    /**
     * 显示文本，带1个按钮的dialog（横屏布局）
     * @param lMessageStr
     * @param lButtonStr
     * @param lOneButton
     * @return
     */
    public Dialog oneMessageOneButtonDialogLand(String lMessageStr, String lButtonStr, final OneButtonClickListener lOneButton) {
        final Dialog lDialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);
        WindowManager.LayoutParams lp = lDialog.getWindow().getAttributes();
        lp.dimAmount = 0.4f;
        lDialog.getWindow().setAttributes(lp);
        lDialog.setCancelable(false);
        lDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Same behaviour as oneMessageOneButtonDialog, but with the landscape layout, which must
        // contain the same btn_cancel and tv_messge ids.
        lDialog.setContentView(R.layout.dialog_onemessage_onebutton_land);
        Button mCancel = (Button) lDialog.findViewById(R.id.btn_cancel);
        TextView mMessage = (TextView) lDialog.findViewById(R.id.tv_messge);
        mMessage.setText(lMessageStr);
        mCancel.setText(lButtonStr);
        mCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                lOneButton.onCancelClick(lDialog);
            }
        });
        lDialog.show();
        return lDialog;
    }

    /**
     * 录制方式选择dialog，带3个按钮
     * @param lRecordTypeClick
     * @return
     */
    public Dialog recordTypeDialog(final RecordTypeClickListener lRecordTypeClick) {
        final Dialog lDialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);
        WindowManager.LayoutParams lp = lDialog.getWindow().getAttributes();
        lp.dimAmount = 0.4f;
        lDialog.getWindow().setAttributes(lp);
        // Cancelable, so back or an outside tap closes it without calling any listener method;
        // onCancelClick runs only from the cancel button.
        lDialog.setCancelable(true);
        lDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        lDialog.setContentView(R.layout.dialog_recordtype);
        // No texts are set here, so all three buttons keep the labels from the layout.
        Button mCancel = (Button) lDialog.findViewById(R.id.btn_cancel);
        Button mLocal = (Button) lDialog.findViewById(R.id.btn_local);
        Button mRemote = (Button) lDialog.findViewById(R.id.btn_remote);
        mLocal.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                lRecordTypeClick.onLocalClick(lDialog);
            }
        });
        mRemote.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                lRecordTypeClick.onRemoteClick(lDialog);
            }
        });
        mCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                lRecordTypeClick.onCancelClick(lDialog);
            }
        });
        lDialog.show();
        return lDialog;
    }


    /**
     * Same three-button dialog and listener as recordTypeDialog, but it replaces the message and
     * the local and remote button labels with fixed texts; the local button still calls
     * onLocalClick and the remote one onRemoteClick.
     */
    public Dialog recordTypeDialog2(final RecordTypeClickListener lRecordTypeClick) {
        final Dialog lDialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);
        WindowManager.LayoutParams lp = lDialog.getWindow().getAttributes();
        lp.dimAmount = 0.4f;
        lDialog.getWindow().setAttributes(lp);
        lDialog.setCancelable(true);
        lDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        lDialog.setContentView(R.layout.dialog_recordtype);
        Button mCancel = (Button) lDialog.findViewById(R.id.btn_cancel);
        Button mLocal = (Button) lDialog.findViewById(R.id.btn_local);
        Button mRemote = (Button) lDialog.findViewById(R.id.btn_remote);
        TextView mMessage = (TextView) lDialog.findViewById(R.id.tv_messge);
        mMessage.setText("请您选择要用的录制模式?");
        mLocal.setText("正常模式");
        mRemote.setText("试炼模式");
        mLocal.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                lRecordTypeClick.onLocalClick(lDialog);
            }
        });
        mRemote.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                lRecordTypeClick.onRemoteClick(lDialog);
            }
        });
        mCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                lRecordTypeClick.onCancelClick(lDialog);
            }
        });
        lDialog.show();
        return lDialog;
    }

    /**
     * 录制中输入保单号dialog
     * @param lMessageStr:提示文本
     * @param lLeftStr
     * @param lRigthStr
     * @param lTwoButton
     * @return
     */
    public Dialog oneEditTwoButtonDialog(String lMessageStr, String lLeftStr, String lRigthStr, final OnEEditTwoButtonListener lTwoButton){

        // Uses the app's InputDialogTheme instead of the translucent system theme, and sets no
        // soft input mode.
        final Dialog lDialog = new Dialog(mContext, R.style.InputDialogTheme);
        WindowManager.LayoutParams lp = lDialog.getWindow().getAttributes();
        lp.dimAmount = 0.6f;
        lDialog.getWindow().setAttributes(lp);
        lDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        lDialog.setContentView(R.layout.dialog_oneedit_twobutton);
        lDialog.setCancelable(false);
        Button mOkBtn = (Button) lDialog.findViewById(R.id.btn_confirm);
        Button mCancelBtn = (Button) lDialog.findViewById(R.id.btn_cancel);
        final EditText mEditText = (EditText) lDialog.findViewById(R.id.et_orderNo);
        // Constant.resource is a shared global that must be non-null here; when it is "1" the
        // field stops accepting input after 20 characters, otherwise no limit is set.
        if (Constant.resource.equals("1")) {
            InputFilter[] filters1 = {new InputFilter.LengthFilter(20)};
            mEditText.setFilters(filters1);
        }
        TextView mMessage = (TextView) lDialog.findViewById(R.id.tv_message);
        mMessage.setText(lMessageStr);
        mCancelBtn.setText(lLeftStr);
        mOkBtn.setText(lRigthStr);
        mCancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                lTwoButton.onLeftClick();
            }
        });
        mOkBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so spaces at either end neither count toward the length nor reach the
                // listener.
                final String lOrderNo = mEditText.getText().toString().trim();
                // Empty input only shows a toast and leaves the dialog open for another try.
                if(!StringUtil.isEmpty(lOrderNo)){
                    // With resource "1", lengths 8 to 20 pass: a 7-character number gets the
                    // format toast, a 12-character one reaches onRightClick. Any other resource
                    // accepts any non-empty text.
                    if (Constant.resource.equals("1")){
                        // 判断投保单号是否符合规范
                        if(lOrderNo.length()<8||lOrderNo.length()>20){
                            Toast.makeText(mContext, "投保单号格式有误，请核实投保单号是否正确", Toast.LENGTH_SHORT).show();
                        }else{
                            lTwoButton.onRightClick(lOrderNo);
                        }
                    }else{
                        lTwoButton.onRightClick(lOrderNo);
                    }
                }else{
                    Toast.makeText(mContext, "请输入投保单号", Toast.LENGTH_SHORT).show();
                }

            }
        });
        lDialog.show();
        return lDialog;
    }

    /**
     * 本地录制温馨提示dialog
     * @param lMessageStr：显示文本
     * @param lLeftStr：左（取消）
     * @param lRigthStr：右（确定）
     * @param lTwoButton
     * @return
     */
    public Dialog localRecordWarmTipsDialog(String lMessageStr, String lLeftStr, String lRigthStr, final OnLocalRecordWarmTipsListener lTwoButton) {
        final Dialog lDialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);
        WindowManager.LayoutParams lp = lDialog.getWindow().getAttributes();
        lp.dimAmount = 0.6f;
        lDialog.getWindow().setAttributes(lp);
        lDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        lDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        lDialog.setContentView(R.layout.dialog_warmtips_localrecord);
        // Cancelable, unlike the other two-button dialog, so back closes it without a callback.
        lDialog.setCancelable(true);
        Button mOkBtn = (Button) lDialog.findViewById(R.id.btn_confirm);
        Button mCancelBtn = (Button) lDialog.findViewById(R.id.btn_cancel);
        EditText mEditText = (EditText) lDialog.findViewById(R.id.et_orderNo);
        TextView mMessage = (TextView) lDialog.findViewById(R.id.tv_message);
        mMessage.setText(lMessageStr);
        mCancelBtn.setText(lLeftStr);
        mOkBtn.setText(lRigthStr);
        mCancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                lTwoButton.onLeftClick();
            }
        });
        mOkBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                lTwoButton.onRightClick();
            }
        });
        lDialog.show();
        return lDialog;
    }


    /**
     * 编辑个人信息：时间选择框
     *
     * @param listener
     */
    public void showDateDialog(final OnDateDiaogListener listener) {
        // Uses the platform AlertDialog.Builder instead of the themed Dialog the other builders
        // use.
        Builder builder = new Builder(mContext);
        // 得到显示日期的控件
        View layout_date = LayoutInflater.from(mContext).inflate(R.layout.dialog_date_editperson, null);
        final DatePicker datePicker = (DatePicker) layout_date.findViewById(R.id.dpPicker);

        // 重置dpPicker的值
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        // Starts on today's date in the device's default time zone; the null listener means the
        // value is only read when the user confirms.
        datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), null);

        // 将年月日控件添加到dialog的自定义view容器中
        builder.setView(layout_date);
        builder.setTitle("设置日期信息");
        builder.setPositiveButton("确  定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // DatePicker months are zero-based, hence the +1, and %02d pads month and day, so
                // month index 2 and day 5 give "-03-05" after a four-digit year.
                StringBuffer date = new StringBuffer().append(
                                String.format("%d-%02d-%02d", datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
                listener.onConfirmClick(date.toString());
                // cancel() runs after the listener has the date, and both buttons close the dialog
                // this way.
                dialog.cancel();
            }
        });

        builder.setNegativeButton("取  消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onCancelClick();
                dialog.cancel();
            }
        });

        AlertDialog dialog = builder.create();
        // The buttons exist only once the dialog is shown, so getButton must come after show() or
        // it returns null.
        dialog.show();
        //更改dialog按钮颜色
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setTextColor(mContext.getResources().getColor(R.color.bluelight));
        Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        negativeButton.setTextColor(mContext.getResources().getColor(R.color.bluelight));
    }

    /**
     * 显示文本，带2个按钮的dialog
     *
     */
    public interface TwoButtonListener {
        void onLeftClick();

        void onRightClick();
    }

    /**
     * 输入保单号dialog
     *
     */
    public interface OnEEditTwoButtonListener {
        void onLeftClick();

        /**
         * Called only with a trimmed, non-empty number that passed the 8 to 20 length rule
         * whenever resource is "1".
         */
        void onRightClick(String orderNo);
    }

    /**
     * 显示文本，带1个按钮的dialog
     *
     */
    public interface OneButtonClickListener {
        void onCancelClick(Dialog lDialog);
    }

    /**
     * 录制方式选择dialog：带3个按钮
     *
     */
    public interface RecordTypeClickListener {
        /**
         * Reached only from button taps; closing with back or an outside tap calls none of these
         * methods.
         */
        void onCancelClick(Dialog dialog);

        void onLocalClick(Dialog dialog);

        void onRemoteClick(Dialog dialog);
    }

    /**
     * 本地录制温馨提示dialog
     *
     */
    public interface OnLocalRecordWarmTipsListener {

        void onLeftClick();

        void onRightClick();
    }

    /**
     * 时间选择dialog点击事件接口
     */
    public interface OnDateDiaogListener {
        /**
         * The time string has the form year-month-day, with month and day zero-padded to two
         * digits.
         */
        void onConfirmClick(String time);

        void onCancelClick();
    }

}
