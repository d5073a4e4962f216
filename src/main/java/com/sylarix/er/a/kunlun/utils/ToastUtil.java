/*
 * Shows Android toasts through one static Toast shared by all methods, so each call swaps the text
 * of that toast instead of stacking new ones; reset() drops it so the next call builds a fresh
 * one.
 */
package com.sylarix.er.a.kunlun.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static Toast toast;

    public static void showToast(Context context, String content){
        if (toast == null){
            toast = Toast.makeText(context, content, Toast.LENGTH_LONG);
        }else {
            toast.setText(content);
        }
        toast.show();
    }

    public static void showShort(Context context, String content){
        if (toast == null){
            toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
        }else {
            toast.setText(content);
        }
        toast.show();
    }

    public static void showToast(Context context, String content, int duration){
        if (toast == null){
            toast = Toast.makeText(context, content, duration);
        }else {
            toast.setText(content);
        }
        toast.show();
    }

    public static void showToast(Context context, int resId){
        showToast(context, context.getString(resId));
    }

    public static void showToast(Context context, int resId, int duration){
        showToast(context, context.getString(resId), duration);
    }

    public static void reset(){
        toast = null;
    }
}
