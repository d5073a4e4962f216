/*
 * Declares the app's single Room database, with one table of local video entries at schema version
 * 1, and hands out one shared instance and its DAO.
 */
package com.sylarix.er.a.kunlun.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.NewLocalVideoEntity;
import com.sylarix.er.a.kunlun.database.dao.NewLocalVideoDao;

/**
 * App 的 Room 数据库，保存本地录制视频信息
 */
@Database(entities = {NewLocalVideoEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static final String DATABASE_NAME = "kunlun_database.db";
    // volatile so that other threads see a fully built instance on the unlocked first check.
    private static volatile AppDatabase instance;

    /**
     * 单例，BaseApplication 启动时创建。
     * Callers read and write on the main thread, so main-thread queries are allowed.
     */
    public static AppDatabase getInstance(Context context) {
        // Once the instance is built, this fast path skips the lock. The second check inside stops
        // two threads that both saw null from building two databases.
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // Takes the application context so the singleton never holds on to an Activity
                    // passed in.
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DATABASE_NAME)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract NewLocalVideoDao getNewLocalVideoDao();
}
