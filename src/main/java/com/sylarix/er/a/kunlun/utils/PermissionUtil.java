/*
 * isHasPermission checks one permission. premissionCustomer runs it over the array, then either
 * calls the listener at once or requests only the permissions not yet granted.
 */
package com.sylarix.er.a.kunlun.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限工具类
 */
public class PermissionUtil {

    /**
     * 权限已全部授予时回调
     */
    public interface PermissionRequestListener {
        void OnSuccess();
    }

    /**
     * 是否已授予某个权限
     */
    public static boolean isHasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 检查权限：全部已授予时直接回调 OnSuccess；否则只申请未授予的权限，结果由 activity 的
     * onRequestPermissionsResult 按 requestCode 处理，此时不回调 listener。
     */
    public static void premissionCustomer(Activity activity, String[] permissions, int requestCode, PermissionRequestListener listener) {
        List<String> deniedList = new ArrayList<>();
        // An empty array leaves deniedList empty, so OnSuccess fires without any request.
        for (String permission : permissions) {
            if (!isHasPermission(activity, permission)) {
                deniedList.add(permission);
            }
        }
        if (deniedList.isEmpty()) {
            listener.OnSuccess();
        } else {
            // For example, asking for CAMERA and ACCESS_FINE_LOCATION when CAMERA is already
            // granted requests only ACCESS_FINE_LOCATION under requestCode.
            ActivityCompat.requestPermissions(activity, deniedList.toArray(new String[0]), requestCode);
        }
    }
}
