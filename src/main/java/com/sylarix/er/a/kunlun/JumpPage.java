/*
 * Checks launch parameters passed in a Bundle, logs in silently with the agent code, and on
 * success opens one of two screens. jump copies the bundle values into fields and checks the set
 * required for the given type, then silenceLogin posts a login request. Its success handler stores
 * the token and timestamp in Constant and calls jumpPage, which reads the same fields to build the
 * Intent. The listener gets onLoginFail for bad input, a rejected login or a network error, and
 * onLoginSuccess just before navigation. Because these fields are shared, a second jump on the
 * same instance overwrites the values that a pending login will later use.
 */
package com.sylarix.er.a.kunlun;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.sylarix.er.a.kunlun.base.ApiRetrofit;
import com.sylarix.er.a.kunlun.base.ApiService;
import com.sylarix.er.a.kunlun.business.home.lookup.LookUpActivity;
import com.sylarix.er.a.kunlun.business.home.newcontract.NewContract;
import com.sylarix.er.a.kunlun.business.login.login_entity.LoginData;
import com.sylarix.er.a.kunlun.global.Constant;
import com.sylarix.er.a.kunlun.utils.CommonUtils;
import com.sylarix.er.a.kunlun.utils.StringUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

public class JumpPage {
    private final Context mContext;
    private String agentCode;
    private String contNo;
    private String recordType;
    private String modeType;
    private String resource;
    private String type;
    private String isFlag;
    private String bigOrderNo;

    public JumpPage(Context context) {
        this.mContext = context;
    }

    public void jump(Bundle bundle, int tag, LoginFeedBackListener loginFeedBackListener) {
        agentCode = bundle.getString("agentCode");
        contNo = bundle.getString("contNo");
        recordType = bundle.getString("recordType");
        modeType = bundle.getString("modeType");
        resource = bundle.getString("resource");
        type = bundle.getString("type");
        isFlag = bundle.getString("isFlag");
        bigOrderNo = bundle.getString("bigOrderNo");
        // Rules: type "0" needs agentCode, recordType, modeType, resource and isFlag, plus
        // bigOrderNo when isFlag is "Y" or contNo when it is "N", and any other isFlag fails. Type
        // "1" needs only agentCode and resource. Any other type, or a missing type, fails.
        boolean isValue = false;
        if (!StringUtil.isEmpty(type)) {
            if (type.equals("0")) {
                if (!StringUtil.isEmpty(agentCode) && !StringUtil.isEmpty(recordType) && !StringUtil.isEmpty(modeType)
                        && !StringUtil.isEmpty(resource) && !StringUtil.isEmpty(isFlag)) {
                    if (isFlag.equals("Y")) {
                        if (!StringUtil.isEmpty(bigOrderNo)) {
                            isValue = true;
                        }
                    } else if (isFlag.equals("N")) {
                        if (!StringUtil.isEmpty(contNo)) {
                            isValue = true;
                        }
                    }
                }
            } else if (type.equals("1")) {
                if (!StringUtil.isEmpty(agentCode) && !StringUtil.isEmpty(resource)) {
                    isValue = true;
                }
            }
        }
        // On invalid input the listener is told first, a toast is shown, and no login request is
        // made.
        if (!isValue) {
            loginFeedBackListener.onLoginFail();
            Toast.makeText(mContext, "传值不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        silenceLogin(loginFeedBackListener);

    }

    private void silenceLogin(LoginFeedBackListener loginFeedBackListener) {
        ApiService apiService = ApiRetrofit.getInstance().getApiService();
        HashMap<String, Object> codeMap = new HashMap<>();
        /**
         * 工号
         */
        codeMap.put("userCode", agentCode);
        codeMap.put("password", "");
        /**
         * 手机品牌
         */
        codeMap.put("phoneBrand", CommonUtils.getDeviceBrand());
        /**
         * 手机机型
         */
        codeMap.put("phoneModel", CommonUtils.getSystemModel());
        /**
         * 操作系统类型
         */
        codeMap.put("osType", "1");
        /**
         * 操作系统版本
         */
        codeMap.put("osVersion", CommonUtils.getSystemVersion());
        /**
         * 应用版本
         */
        if (mContext != null) {
            // mContext is final and set in the constructor, so these two entries are skipped only
            // when a null context was passed in.
            codeMap.put("appVersion", CommonUtils.getAppVersionName(mContext));
            codeMap.put("IMEI", CommonUtils.getDeviceID(mContext));
        }
        codeMap.put("resource", resource);
        RequestBody body = CommonUtils.convertMapToRequestBody(codeMap);
        // The request runs on the io scheduler and the callbacks run on the main thread, which the
        // toasts and startActivity need.
        apiService.login(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<LoginData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(LoginData loginData) {
                // Success needs a non-null response, non-null data and code 0; anything else
                // counts as a failure and shows no message.
                if (loginData != null && loginData.getData() != null && loginData.getCode() == 0) {
                    String token = loginData.getData().getAccessToken();
                    String timeStamp = loginData.getData().getTimeStamp();
                    // ApiRetrofit's header interceptor reads these values, so every later request
                    // carries the session token and timestamp.
                    Constant.token = token;
                    Constant.timeStamp = timeStamp;
                    // The listener is told about success before the new screen is started.
                    loginFeedBackListener.onLoginSuccess();
                    jumpPage();
                } else {
                    loginFeedBackListener.onLoginFail();
                }
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(mContext, " " + e.getMessage(), Toast.LENGTH_SHORT).show();
                loginFeedBackListener.onLoginFail();
            }

            @Override
            public void onComplete() {

            }
        });
    }


    private void jumpPage() {
        // The globals are updated only with non-empty values, so a blank value keeps whatever
        // value was stored before.
        if (!StringUtil.isEmpty(resource)) {
            Constant.resource = resource;
        }
        if (!StringUtil.isEmpty(isFlag)) {
            Constant.isFlag = isFlag;
        }
        if (type.equals("0")) {

            Intent intent = new Intent(mContext, NewContract.class);
            // Maps modeType to an int extra: "LC" becomes 0 and any other value becomes 1, so "LC"
            // gives 0 and "XY" gives 1.
            if (modeType.equals("LC")) {
                modeType = "0";
            } else {
                modeType = "1";
            }
            intent.putExtra("modeType", Integer.parseInt(modeType));
            // Because validation accepted only "Y" or "N" for type "0", the barcode used here is
            // the one that was checked as non-empty.
            if (isFlag.equals("Y")) {
                intent.putExtra("appBarcode", bigOrderNo);
            } else {
                intent.putExtra("appBarcode", contNo);
            }
            mContext.startActivity(intent);
        } else if (type.equals("1")) {
            Intent intent = new Intent(mContext, LookUpActivity.class);
            mContext.startActivity(intent);
        }

    }


    /**
     * Lets callers react to the result; onLoginFail covers invalid input as well as a failed
     * login.
     */
    public interface LoginFeedBackListener {
        void onLoginSuccess();

        void onLoginFail();
    }
}
