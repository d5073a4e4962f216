/*
 * Downloads an APK through the system DownloadManager into an app file directory, showing a
 * notification, and reports progress, success or failure to a single listener. A lazily created
 * singleton holds the download id, destination path, listener and registrations, so a later
 * downloadAPK call made while registrations are still active removes the earlier download and
 * replaces them. Progress comes from a content observer on the downloads provider, which
 * re-queries the row while isTaskRunning is true. Completion comes from an
 * ACTION_DOWNLOAD_COMPLETE receiver that calls checkStatus, which reports the outcome and
 * unregisters both.
 */
package com.sylarix.er.a.kunlun.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * APP更新用，自动下载，通知栏显示进度
 */
public class AppUpdateUtil {

    /**
     * Set true on enqueue and cleared by a terminal status or by releaseTask. It gates both the
     * observer's re-queries and the progress callbacks.
     */
    public boolean isTaskRunning = false;
    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile AppUpdateUtil appUpdateUtil;
    /**
     * Holds only the context from the first getInstance call, because contexts passed to later
     * calls are ignored.
     */
    private WeakReference<Context> mContext;
    private DownloadManager downloadManager;
    private long downloadId;
    private DownloadManager.Query downloadQuery;
    private DownloadChangeObserver mDownloadChangeObserver;
    private OnDownloadProgressListener mOnDownloadProgressListener;
    private String pathstr;

    private AppUpdateUtil(Context context){
        mContext = new WeakReference<>(context);
    }

    /**
     * The first null check skips locking once the instance exists, and the second check stops two
     * racing threads from both constructing one.
     */
    public static AppUpdateUtil getInstance(Context context) {
        if(appUpdateUtil == null){
            synchronized (AppUpdateUtil.class){
                if(appUpdateUtil == null){
                    appUpdateUtil = new AppUpdateUtil(context);
                }
            }
        }
        return appUpdateUtil;
    }

    /**
     * 下载APK
     * @param downloadUrl 下载路径
     * @param version_name 保存的文件名
     */
    public void downloadAPK(String downloadUrl,String version_name,OnDownloadProgressListener listener){
        // The listener is replaced on every call, and checkStatus and query call it without a null
        // check.
        mOnDownloadProgressListener=listener;
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        // 漫游网络是否可以下载
        request.setAllowedOverRoaming(false);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setTitle("通知标题，随意修改f年");
        request.setDescription("新版***下载中..."
                + "东风路撒缴费时间浪费那是的浪费了快速登录发上来开饭啦说服力卡斯来说打开了房卡士大夫撒老师对伐啦上风刀霜剑是佛按实际发见覅欧艾斯佛教是到付加十分发斯蒂芬是的撒旦法岛咖啡拉手孔");
        request.setVisibleInDownloadsUi(true);

        // The file lands at <app file dir>/aiRecorder/apk/<version_name>. Any existing file there
        // is deleted first, so pathstr names the fresh download.
        File parentFile = CommonUtils.getAppFileDir(mContext.get(), "aiRecorder");
        String fileDownPath =parentFile.getAbsolutePath()+File.separator+"apk";
        final File file = new File(fileDownPath + File.separator + version_name);
        if(file.exists()) file.delete();
        request.setDestinationUri(Uri.fromFile(file));
        pathstr=file.getAbsolutePath();
        if(downloadManager == null) {
            downloadManager = (DownloadManager) mContext.get().getSystemService(Context.DOWNLOAD_SERVICE);
        }
        if(downloadManager!=null) {
            // A non-null observer means an earlier download is still tracked, so it is removed
            // before the new one is enqueued and downloadId is overwritten.
            if(mDownloadChangeObserver!=null) {
                downloadManager.remove(downloadId);
            }
            downloadId = downloadManager.enqueue(request);
            isTaskRunning = true;
            // query() reuses this object, so it must exist before the observer registered below
            // can fire.
            downloadQuery = new DownloadManager.Query();
        }

        //声明监听
        if(mDownloadChangeObserver!=null) {
            // Drops the previous observer and receiver so the shared receiver field is not
            // registered twice.
            unregisterListeners();
        }
        // With a null handler, onChange runs on whatever thread delivers the provider notification
        // rather than being posted to a looper.
        mDownloadChangeObserver=new DownloadChangeObserver(null);
        // Each call registers a fresh observer and receiver. They are unregistered when the
        // download reaches a terminal status in checkStatus, or when a later call replaces them.
        mContext.get().getContentResolver().registerContentObserver(
                Uri.parse("content://downloads/my_downloads"),
                true, mDownloadChangeObserver);

        //注册接受下载完成后的广播
        mContext.get().registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * 监听下载状态
     */
    private BroadcastReceiver receiver = new BroadcastReceiver(){

        @Override
        public void onReceive(Context context, Intent intent) {
            // Fires for every completed download in the system, and checkStatus reads only the row
            // for downloadId.
            checkStatus();
        }
    };

    /**
     * 检查下载状态
     */
    private void checkStatus(){
        // Builds a fresh query here rather than using downloadQuery, and it still filters by the
        // current downloadId.
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor c = downloadManager.query(query);
        // Paused, pending and running statuses keep both registrations.
        // Success, failure or a missing row clears isTaskRunning and unregisters them.
        if(c.moveToFirst()){
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch(status){
                case DownloadManager.STATUS_PAUSED:
                case DownloadManager.STATUS_PENDING:
                case DownloadManager.STATUS_RUNNING:
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    isTaskRunning=false;
                    Toast.makeText(mContext.get(), "下载成功"+isTaskRunning, Toast.LENGTH_SHORT).show();
                    mOnDownloadProgressListener.onDownloadSuccess(pathstr);
                    unregisterListeners();
                    break;
                case DownloadManager.STATUS_FAILED:
                    isTaskRunning=false;
                    Toast.makeText(mContext.get(), "下载失败", Toast.LENGTH_SHORT).show();
                    mOnDownloadProgressListener.onDownloadFail();
                    unregisterListeners();
                    break;
            }
        } else {
            // A missing row, such as a download removed from the system, is reported as a failure.
            isTaskRunning=false;
            mOnDownloadProgressListener.onDownloadFail();
            unregisterListeners();
        }
        c.close();
    }

    /**
     * Nulling the observer field signals to downloadAPK that no download is being tracked any
     * more.
     */
    private void unregisterListeners(){
        mContext.get().unregisterReceiver(receiver);//注销已注册的广播接收器
        mContext.get().getContentResolver().unregisterContentObserver(mDownloadChangeObserver);
        mDownloadChangeObserver=null;
    }

    /**
     * 内容观察者
     */
    class DownloadChangeObserver extends ContentObserver {

        /**
         * Creates a content observer.
         *
         * @param handler The handler to run {@link #onChange} on, or null if none.
         */
        public DownloadChangeObserver(Handler handler) {
            super(handler);
        }

        /**
         * Registered with descendants included, so changes to any download trigger this callback.
         * query() then narrows the result to downloadId.
         */
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if(isTaskRunning){
                query();
            }
        }
    }

    private void query() {
        downloadQuery.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(downloadQuery);
        if (cursor != null && cursor.moveToFirst()) {
            String localUri = cursor.getString(cursor
                    .getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            final String localPath;
            // Above API 23 the local path is parsed from COLUMN_LOCAL_URI, otherwise
            // COLUMN_LOCAL_FILENAME is read. Either way it is only logged.
            if (Build.VERSION.SDK_INT > 23) {
                if (localUri != null) {
                    localPath = Uri.parse(localUri).getPath();
                } else {
                    localPath = null;
                }
            } else {
                localPath=cursor.getString(cursor
                        .getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
            }
            long totalSizeBytes = cursor.getInt(cursor
                    .getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            long downloadedSoFarBytes = cursor.getInt(cursor
                    .getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            Log.d("qazkkk","from " + localUri + " 下载到本地 " + localPath + " 文件总大小:"
                    + totalSizeBytes + " 已经下载:" + downloadedSoFarBytes);
            // The total is -1 while the size is unknown, and this check skips it. For 3,000,000 of
            // 12,000,000 bytes, progress is 25.
            if(isTaskRunning && totalSizeBytes >= 0){
                mOnDownloadProgressListener.onDownloadRunning((int)(((double)downloadedSoFarBytes/totalSizeBytes)*100));
            }
        }
        if (cursor != null) cursor.close();
    }

    /**
     * 安装APK
     */
    private void installAPK(){
        // From Android N the file is exposed through FileProvider with the authority
        // <package>.fileprovider and a read grant. Older versions pass a file URI directly.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        File apkFile = new File(pathstr);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            Uri contentUri = FileProvider.getUriForFile(mContext.get(),mContext.get().getPackageName()+".fileprovider",apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        }else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        mContext.get().startActivity(intent);

        // The app kills its own process 500 ms after launching the installer. new Handler() binds
        // to the calling thread's looper, so the thread calling this must have one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }, 500);
        
    }

    /**
     * Only clears the flag, which stops progress callbacks without removing the download or
     * unregistering anything.
     */
    public  void releaseTask(){
        isTaskRunning=false;
    }

    /**
     * 下载进度监听器
     */
    public interface OnDownloadProgressListener {
        /**
         * Receives a percentage from 0 to 100 computed in query().
         */
        void onDownloadRunning(int progress);

        /**
         * Receives pathstr, the absolute path chosen in downloadAPK.
         */
        void onDownloadSuccess(String installPath);

        void onDownloadFail();
    }





}
