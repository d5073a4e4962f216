/*
 * Interprets each response of BaseModel.netRequest by its code field and routes it either to the
 * caller's callbacks or to app-wide session handling. A reply is re-serialized with Gson, and code
 * 0 or 27 goes to dealSuccess. Codes 99 and 96 show the message and then either signal token
 * expiry or navigate away, while any other code shows the message and calls dealException with
 * null. Transport errors go to dealException with the throwable. Each callback is skipped if the
 * Activity is destroyed.
 */
package com.sylarix.er.a.kunlun.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.sylarix.er.a.kunlun.BaseApplication;
import com.sylarix.er.a.kunlun.business.login.LoginActivity;
import com.sylarix.er.a.kunlun.global.Constant;
import com.sylarix.er.a.kunlun.utils.CommonUtils;
import com.sylarix.er.a.kunlun.utils.StringUtil;

import org.json.JSONObject;

/**
 * Description:统一处理登录过期或错误提示
 */

public class CommonResopnseUtil {

    /**
     * Must be an Activity, since every callback guard casts it to Activity.
     */
    private Context mContext;
    private DealResponseInterface mDealResponseInterface;

    public <T> CommonResopnseUtil(Context context, DealResponseInterface<T> dealResponseInterface) {
        this.mContext = context;
        this.mDealResponseInterface = dealResponseInterface;
    }

    /**
     * 返回成功后处理页面渲染
     */
    public void responseSuccess(Object obj) {
        try {
            // Round-tripping through JSON lets code and message be read from any entity class; a
            // reply without code yields -1, so {"message":"x"} toasts x and ends in
            // dealException(null).
            Gson gson = new Gson();
            String json = gson.toJson(obj);
            JSONObject jsonObject = new JSONObject(json);
            String success = jsonObject.optString("success");
            int code = jsonObject.optInt("code", -1);
            String message = jsonObject.optString("message");
            switch (code) {
                case 0:
                    if (mDealResponseInterface != null && !CommonUtils.isActivityDestroy((Activity) mContext)) {
                        // An exception from dealSuccess, including its declared
                        // FileNotFoundException, lands in the catch below, which toasts and then
                        // calls dealException(null).
                        mDealResponseInterface.dealSuccess(obj);
                    }
                    break;
                case 27:
                    if (mDealResponseInterface != null && !CommonUtils.isActivityDestroy((Activity) mContext)) {
                        mDealResponseInterface.dealSuccess(obj);
                    }
                    break;
                case 99:
                    ToastUtils.showLong(message);
                    // With resource "0" the token-expiry notice is sent and the method returns
                    // without navigating; any other value opens LoginActivity. Neither callback
                    // runs for this code.
                    if (!StringUtil.isEmpty(Constant.resource) && Constant.resource.equals("0")) {
                        CommonUtils.sendTokenExpired(mContext);
                    }
                    if (Constant.resource.equals("0")) {
                        return;
                    } else {
                        toLoginActivity();
                    }
                    break;
                case 96: {
                    ToastUtils.showLong(message);
                    if (!StringUtil.isEmpty(Constant.resource) && Constant.resource.equals("0")) {
                        CommonUtils.sendTokenExpired(mContext);
                    }
                    if (Constant.resource.equals("0")) {
                        return;
                    } else {
                        // Same resource check as code 99, but a value other than "0" restarts the
                        // whole app instead of opening the login screen.
                        AppUtils.relaunchApp();
                    }
                    break;
                }
                default:
                    //code:-1为默认值
                    if (!StringUtil.isEmpty(message)) {
                        Toast.makeText(BaseApplication.getContext(), "" + message, Toast.LENGTH_SHORT).show();
                    }
                    if (mDealResponseInterface != null && !CommonUtils.isActivityDestroy((Activity) mContext)) {
                        // Passed null rather than a Throwable, so dealException implementations
                        // must accept a null argument.
                        mDealResponseInterface.dealException(null);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(BaseApplication.getContext(), "数据异常" + e.getMessage(), Toast.LENGTH_SHORT).show();
            if (mDealResponseInterface != null && !CommonUtils.isActivityDestroy((Activity) mContext)) {
                mDealResponseInterface.dealException(null);
            }
        }
    }

    /**
     * 返回失败后处理页面渲染
     *
     * @param e
     */
    public void responseException(Throwable e) {
        Toast.makeText(BaseApplication.getContext(), " " + e.getMessage(), Toast.LENGTH_SHORT).show();
        e.printStackTrace();
        if (mDealResponseInterface != null && !CommonUtils.isActivityDestroy((Activity) mContext)) {
            mDealResponseInterface.dealException(e);
        }
    }

    private void toLoginActivity() {
        if (mContext != null) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            // CLEAR_TASK with NEW_TASK empties the current task, so LoginActivity becomes its root
            // and Back cannot return to the previous screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }
}
