package com.sylarix.er.a.kunlun.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 封装，保存登录用户名、密码等
 */
public class PreferenceUtil {
    private static final String PREFERENCE_NAME = "kunlun_preference";
    private final SharedPreferences mSharedPreferences;

    private PreferenceUtil(Context context) {
        mSharedPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The framework already keeps one SharedPreferences per name, so each call just wraps the one
     * of the current application and nothing outlives it.
     */
    public static PreferenceUtil getInstance(Context context) {
        return new PreferenceUtil(context);
    }

    public void save(String key, String value) {
        mSharedPreferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return mSharedPreferences.getString(key, defValue);
    }
}
