/*
 * Sets up process-wide state when the app starts: a high-importance notification channel, the
 * application context, the database instance and a root folder under the app's external files
 * directory. It also copies a face-detection cascade XML from assets into that folder's model
 * subfolder, initialises APIContext with the root path, and installs crash handling. Other classes
 * read this state through the static getters getContext, getRootPath and getAppDatabase, so those
 * getters only give useful values once onCreate has run.
 */
package com.sylarix.er.a.kunlun;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CrashUtils;
import com.blankj.utilcode.util.LogUtils;
import com.sylarix.APIContext;
import com.sylarix.er.a.kunlun.database.AppDatabase;
import com.sylarix.er.a.kunlun.utils.FileUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.io.IOException;

public class BaseApplication extends Application {
    private static Context mContext;
    private static AppDatabase appDatabase;
    private static String rootPath;
    // 人脸模型文件夹名称，根据实际模型文件夹名称进行修改
    private static final String SAMPLE_DIR = "model";
    private AssetManager assets;
    private String cvModelFileName;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex here, before onCreate, lets classes in secondary dex files load
        // during the rest of startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        createNotificationChannel();
        mContext = getApplicationContext();
        assets = mContext.getAssets();
        appDatabase = AppDatabase.getInstance(mContext);
        // The path always ends with "/", so getRootPath can append a folder name directly.
        rootPath = mContext.getExternalFilesDir(null).getPath() + "/";
        File file = new File(rootPath);
        if (!file.exists()) {
            file.mkdir();
        }

        try {
            // Must run after rootPath is set, because copyAssetsFile builds its target through
            // getRootPath; a copy failure is only printed and leaves cvModelFileName null.
            cvModelFileName = copyAssetsFile("lbpcascade_frontalface.xml");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // APIContext is given the root path only after that folder has been created.
        APIContext.initialise(this, rootPath);

        // Any uncaught crash is logged and then the app is relaunched.
        CrashUtils.init(crashInfo -> {
            LogUtils.e(crashInfo);
            AppUtils.relaunchApp();
        });

        //Bugly
        CrashReport.initCrashReport(getApplicationContext(), "BUGLY_APP_ID", false);

    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * Creates one directory level under rootPath if it is missing and returns it with a trailing
     * slash; for example dir "model" gives rootPath + "model/".
     */
    public static String getRootPath(String dir) {
        File file = new File(rootPath + dir);
        if (!file.exists()) {
            file.mkdir();
        }
        return rootPath + dir + "/";
    }

    private String copyAssetsFile(String cvName) throws IOException {
        // getRootPath has already created the model folder, so the mkdirs below only matters if
        // that single-level mkdir did not succeed.
        String fileName = getRootPath(SAMPLE_DIR) + cvName;
        File file = new File(BaseApplication.getRootPath(SAMPLE_DIR));
        if (!file.exists()) {
            file.mkdirs();
        }
        //复制assets文件
        Log.e("App", "getRootPath:>>>>>>>>>>off>>>>>>>>>> " + fileName);
        // Copies the asset named cvName to the full target path and returns that path to the
        // caller.
        FileUtil.copyFromAssets(assets, cvName, fileName, false);
        return fileName;
    }

    /**
     * 获取数据库
     */
    public static AppDatabase getAppDatabase() {
        return appDatabase;
    }

    /**
     * 创建通知渠道
     */
    private void createNotificationChannel() {
        // NotificationChannel exists only on API 26 and above; on older versions no channel is
        // created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            CharSequence name = "新消息通知";
            NotificationChannel channel = new NotificationChannel("receipts", name, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }

    }

}
