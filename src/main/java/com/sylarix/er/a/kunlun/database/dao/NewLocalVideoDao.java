/*
 * Declares the Room operations for locally recorded video rows. Both inserts replace a row on key
 * conflict, update and delete match rows by primary key, and the two queries read either every row
 * or the one with a given recordNo.
 */
package com.sylarix.er.a.kunlun.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.NewLocalVideoEntity;

import java.util.List;

/**
 * 本地录制视频信息的数据库操作
 */
@Dao
public interface NewLocalVideoDao {

    /**
     * 插入一条，recordNo 相同时覆盖
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOne(NewLocalVideoEntity entity);

    /**
     * Batch form of insertOne with the same replace-on-conflict rule, so re-inserting a known
     * record overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(NewLocalVideoEntity... entities);

    /**
     * 按 recordNo 删除
     */
    @Delete
    void delete(NewLocalVideoEntity entity);

    /**
     * Changes only rows whose primary key matches a given entity; an entity with no matching row
     * is not inserted.
     */
    @Update
    void update(NewLocalVideoEntity... entities);

    /**
     * Returns every stored video row, or an empty list when the table has none.
     */
    @Query("SELECT * FROM NewLocalVideoEntity")
    List<NewLocalVideoEntity> selectAll();

    /**
     * 没有该 recordNo 时返回 null
     */
    @Query("SELECT * FROM NewLocalVideoEntity WHERE recordNo = (:recordNo)")
    NewLocalVideoEntity selectByRecordNo(String recordNo);
}
