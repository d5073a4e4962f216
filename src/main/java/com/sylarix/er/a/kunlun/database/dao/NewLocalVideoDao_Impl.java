/*
 * Maps NewLocalVideoEntity objects to and from rows of the NewLocalVideoEntity table through a
 * Room database. The constructor builds three statement adapters: insert-or-replace, delete by
 * recordNo, and update by recordNo. Each adapter binds the entity's getters to numbered
 * parameters, and the write methods run an adapter inside a transaction on the shared database.
 * The two read methods run SELECT queries, find each column's index by name, and copy every column
 * into a new entity through its setters. Thirteen fields are stored as text as they are; the word
 * list goes through NewLocalWordEntityConverter, with converter on the way in and revert on the
 * way out.
 */
package com.sylarix.er.a.kunlun.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.NewLocalVideoEntity;
import com.sylarix.er.a.kunlun.database.converter.NewLocalWordEntityConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements NewLocalVideoDao with blocking calls only. Every method checks that the caller is not
 * inside a suspending transaction before it touches the database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NewLocalVideoDao_Impl implements NewLocalVideoDao {
  // The single database that all three adapters and both queries use. Transactions begin and end
  // on it, so calls from one thread nest into any transaction that thread already holds.
  private final RoomDatabase __db;

  // Runs the INSERT OR REPLACE text from its createQuery for one entity or for an array, binding
  // each entity in turn.
  private final EntityInsertionAdapter<NewLocalVideoEntity> __insertionAdapterOfNewLocalVideoEntity;

  // Runs the DELETE text and binds only recordNo, so the other fields of the entity passed in play
  // no part in which row goes.
  private final EntityDeletionOrUpdateAdapter<NewLocalVideoEntity> __deletionAdapterOfNewLocalVideoEntity;

  // Runs the UPDATE text, which needs fifteen parameters: fourteen for SET and one more for the
  // WHERE match.
  private final EntityDeletionOrUpdateAdapter<NewLocalVideoEntity> __updateAdapterOfNewLocalVideoEntity;

  // Only builds the adapters and stores the database. No SQL runs until a DAO method is called.
  public NewLocalVideoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewLocalVideoEntity = new EntityInsertionAdapter<NewLocalVideoEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes parameter positions 1 to 14 for bind below, so reordering columns
        // here means reordering the bind calls too. OR REPLACE means a row that clashes with a
        // unique constraint is deleted and the new row is written instead of the insert failing.
        return "INSERT OR REPLACE INTO `NewLocalVideoEntity` (`recordNo`,`recordType`,`subRecordType`,`timeLength`,`videoName`,`videoType`,`videoLocalPath`,`cameraVersion`,`personsOnScreen`,`aiCheckResult`,`aiCheckDesc`,`faceVCheck`,`faceVCheckDesc`,`newLocalWordEntityList`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewLocalVideoEntity value) {
        if (value.getRecordNo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRecordNo());
        }
        if (value.getRecordType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRecordType());
        }
        if (value.getSubRecordType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubRecordType());
        }
        if (value.getTimeLength() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTimeLength());
        }
        if (value.getVideoName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVideoName());
        }
        if (value.getVideoType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVideoType());
        }
        if (value.getVideoLocalPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVideoLocalPath());
        }
        if (value.getCameraVersion() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCameraVersion());
        }
        if (value.getPersonsOnScreen() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPersonsOnScreen());
        }
        if (value.getAiCheckResult() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAiCheckResult());
        }
        if (value.getAiCheckDesc() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAiCheckDesc());
        }
        if (value.getFaceVCheck() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFaceVCheck());
        }
        if (value.getFaceVCheckDesc() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFaceVCheckDesc());
        }
        // The word list is the one non-string field. The converter turns it into a single string
        // for column 14, and a null string from the converter is stored as SQL NULL.
        final String _tmp = NewLocalWordEntityConverter.converter(value.getNewLocalWordEntityList());
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp);
        }
      }
    };
    this.__deletionAdapterOfNewLocalVideoEntity = new EntityDeletionOrUpdateAdapter<NewLocalVideoEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches on recordNo alone. If recordNo is null, the parameter is bound as NULL, and
        // since NULL = NULL is never true in SQL, no row is deleted.
        return "DELETE FROM `NewLocalVideoEntity` WHERE `recordNo` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewLocalVideoEntity value) {
        if (value.getRecordNo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRecordNo());
        }
      }
    };
    this.__updateAdapterOfNewLocalVideoEntity = new EntityDeletionOrUpdateAdapter<NewLocalVideoEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation stop the statement with an exception instead of
        // skipping or replacing. recordNo appears in both SET and WHERE, and both get the same
        // value, so this update can never change a row's recordNo.
        return "UPDATE OR ABORT `NewLocalVideoEntity` SET `recordNo` = ?,`recordType` = ?,`subRecordType` = ?,`timeLength` = ?,`videoName` = ?,`videoType` = ?,`videoLocalPath` = ?,`cameraVersion` = ?,`personsOnScreen` = ?,`aiCheckResult` = ?,`aiCheckDesc` = ?,`faceVCheck` = ?,`faceVCheckDesc` = ?,`newLocalWordEntityList` = ? WHERE `recordNo` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewLocalVideoEntity value) {
        if (value.getRecordNo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRecordNo());
        }
        if (value.getRecordType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRecordType());
        }
        if (value.getSubRecordType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubRecordType());
        }
        if (value.getTimeLength() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTimeLength());
        }
        if (value.getVideoName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVideoName());
        }
        if (value.getVideoType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVideoType());
        }
        if (value.getVideoLocalPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVideoLocalPath());
        }
        if (value.getCameraVersion() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCameraVersion());
        }
        if (value.getPersonsOnScreen() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPersonsOnScreen());
        }
        if (value.getAiCheckResult() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAiCheckResult());
        }
        if (value.getAiCheckDesc() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAiCheckDesc());
        }
        if (value.getFaceVCheck() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFaceVCheck());
        }
        if (value.getFaceVCheckDesc() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFaceVCheckDesc());
        }
        // Same conversion as on insert, so an updated row stores the list in the same form that
        // selectAll and selectByRecordNo pass to revert.
        final String _tmp = NewLocalWordEntityConverter.converter(value.getNewLocalWordEntityList());
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp);
        }
        // Parameter 15 is the WHERE match and takes recordNo again. With a null recordNo it
        // becomes NULL, matches nothing, and the update changes no row without raising an error.
        if (value.getRecordNo() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRecordNo());
        }
      }
    };
  }

  @Override
  public void insertOne(final NewLocalVideoEntity entity) {
    // Throws if called from a context that inherits a suspending Room transaction, which these
    // blocking calls would conflict with.
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if the insert did not throw. endTransaction in
    // finally then commits on success and rolls back on failure.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNewLocalVideoEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final NewLocalVideoEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // All entities go in one transaction: if any one insert throws, every row in the array is
    // rolled back. An empty array writes nothing and commits an empty transaction.
    try {
      __insertionAdapterOfNewLocalVideoEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final NewLocalVideoEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted. That count is dropped here, so a delete that
      // matched nothing looks the same to the caller as one that did.
      __deletionAdapterOfNewLocalVideoEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final NewLocalVideoEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per entity in order. Entities with no matching
      // recordNo are passed over without error, while an aborted constraint rolls back the updates
      // already made in this call.
      __updateAdapterOfNewLocalVideoEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<NewLocalVideoEntity> selectAll() {
    // SELECT * has no WHERE or ORDER BY, so the list holds every row in whatever order SQLite
    // returns them.
    final String _sql = "SELECT * FROM NewLocalVideoEntity";
    // Takes a query object with zero arguments from Room's pool. It must be given back with
    // release, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false flag means the cursor is not copied into memory before use, and null means no
    // cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by column name, so reading does not depend on the order SELECT *
      // returns columns in. A missing column throws here, before any row is read.
      final int _cursorIndexOfRecordNo = CursorUtil.getColumnIndexOrThrow(_cursor, "recordNo");
      final int _cursorIndexOfRecordType = CursorUtil.getColumnIndexOrThrow(_cursor, "recordType");
      final int _cursorIndexOfSubRecordType = CursorUtil.getColumnIndexOrThrow(_cursor, "subRecordType");
      final int _cursorIndexOfTimeLength = CursorUtil.getColumnIndexOrThrow(_cursor, "timeLength");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoName");
      final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "videoType");
      final int _cursorIndexOfVideoLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLocalPath");
      final int _cursorIndexOfCameraVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraVersion");
      final int _cursorIndexOfPersonsOnScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "personsOnScreen");
      final int _cursorIndexOfAiCheckResult = CursorUtil.getColumnIndexOrThrow(_cursor, "aiCheckResult");
      final int _cursorIndexOfAiCheckDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "aiCheckDesc");
      final int _cursorIndexOfFaceVCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "faceVCheck");
      final int _cursorIndexOfFaceVCheckDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "faceVCheckDesc");
      final int _cursorIndexOfNewLocalWordEntityList = CursorUtil.getColumnIndexOrThrow(_cursor, "newLocalWordEntityList");
      // getCount sizes the list up front. An empty table gives an empty list, never null.
      final List<NewLocalVideoEntity> _result = new ArrayList<NewLocalVideoEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NewLocalVideoEntity _item;
        _item = new NewLocalVideoEntity();
        final String _tmpRecordNo;
        // A SQL NULL in a column becomes a null field on the entity, the reverse of the bindNull
        // calls on write.
        if (_cursor.isNull(_cursorIndexOfRecordNo)) {
          _tmpRecordNo = null;
        } else {
          _tmpRecordNo = _cursor.getString(_cursorIndexOfRecordNo);
        }
        _item.setRecordNo(_tmpRecordNo);
        final String _tmpRecordType;
        if (_cursor.isNull(_cursorIndexOfRecordType)) {
          _tmpRecordType = null;
        } else {
          _tmpRecordType = _cursor.getString(_cursorIndexOfRecordType);
        }
        _item.setRecordType(_tmpRecordType);
        final String _tmpSubRecordType;
        if (_cursor.isNull(_cursorIndexOfSubRecordType)) {
          _tmpSubRecordType = null;
        } else {
          _tmpSubRecordType = _cursor.getString(_cursorIndexOfSubRecordType);
        }
        _item.setSubRecordType(_tmpSubRecordType);
        final String _tmpTimeLength;
        if (_cursor.isNull(_cursorIndexOfTimeLength)) {
          _tmpTimeLength = null;
        } else {
          _tmpTimeLength = _cursor.getString(_cursorIndexOfTimeLength);
        }
        _item.setTimeLength(_tmpTimeLength);
        final String _tmpVideoName;
        if (_cursor.isNull(_cursorIndexOfVideoName)) {
          _tmpVideoName = null;
        } else {
          _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
        }
        _item.setVideoName(_tmpVideoName);
        final String _tmpVideoType;
        if (_cursor.isNull(_cursorIndexOfVideoType)) {
          _tmpVideoType = null;
        } else {
          _tmpVideoType = _cursor.getString(_cursorIndexOfVideoType);
        }
        _item.setVideoType(_tmpVideoType);
        final String _tmpVideoLocalPath;
        if (_cursor.isNull(_cursorIndexOfVideoLocalPath)) {
          _tmpVideoLocalPath = null;
        } else {
          _tmpVideoLocalPath = _cursor.getString(_cursorIndexOfVideoLocalPath);
        }
        _item.setVideoLocalPath(_tmpVideoLocalPath);
        final String _tmpCameraVersion;
        if (_cursor.isNull(_cursorIndexOfCameraVersion)) {
          _tmpCameraVersion = null;
        } else {
          _tmpCameraVersion = _cursor.getString(_cursorIndexOfCameraVersion);
        }
        _item.setCameraVersion(_tmpCameraVersion);
        final String _tmpPersonsOnScreen;
        if (_cursor.isNull(_cursorIndexOfPersonsOnScreen)) {
          _tmpPersonsOnScreen = null;
        } else {
          _tmpPersonsOnScreen = _cursor.getString(_cursorIndexOfPersonsOnScreen);
        }
        _item.setPersonsOnScreen(_tmpPersonsOnScreen);
        final String _tmpAiCheckResult;
        if (_cursor.isNull(_cursorIndexOfAiCheckResult)) {
          _tmpAiCheckResult = null;
        } else {
          _tmpAiCheckResult = _cursor.getString(_cursorIndexOfAiCheckResult);
        }
        _item.setAiCheckResult(_tmpAiCheckResult);
        final String _tmpAiCheckDesc;
        if (_cursor.isNull(_cursorIndexOfAiCheckDesc)) {
          _tmpAiCheckDesc = null;
        } else {
          _tmpAiCheckDesc = _cursor.getString(_cursorIndexOfAiCheckDesc);
        }
        _item.setAiCheckDesc(_tmpAiCheckDesc);
        final String _tmpFaceVCheck;
        if (_cursor.isNull(_cursorIndexOfFaceVCheck)) {
          _tmpFaceVCheck = null;
        } else {
          _tmpFaceVCheck = _cursor.getString(_cursorIndexOfFaceVCheck);
        }
        _item.setFaceVCheck(_tmpFaceVCheck);
        final String _tmpFaceVCheckDesc;
        if (_cursor.isNull(_cursorIndexOfFaceVCheckDesc)) {
          _tmpFaceVCheckDesc = null;
        } else {
          _tmpFaceVCheckDesc = _cursor.getString(_cursorIndexOfFaceVCheckDesc);
        }
        _item.setFaceVCheckDesc(_tmpFaceVCheckDesc);
        // A NULL word-list column reaches revert as null. Whatever revert returns for null is what
        // the entity receives.
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfNewLocalWordEntityList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfNewLocalWordEntityList);
        }
        // The stored string is turned back into the list through the same converter class that
        // wrote it.
        _item.setNewLocalWordEntityList(NewLocalWordEntityConverter.revert(_tmp));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query both sit in finally, so the pooled query is
      // returned even when a column lookup or a conversion throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public NewLocalVideoEntity selectByRecordNo(final String recordNo) {
    // The parenthesised parameter acts like a plain equality test on recordNo.
    final String _sql = "SELECT * FROM NewLocalVideoEntity WHERE recordNo = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null recordNo is bound as NULL. Because NULL never equals anything in SQL, such a call
    // finds no row and the method returns null.
    if (recordNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, recordNo);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRecordNo = CursorUtil.getColumnIndexOrThrow(_cursor, "recordNo");
      final int _cursorIndexOfRecordType = CursorUtil.getColumnIndexOrThrow(_cursor, "recordType");
      final int _cursorIndexOfSubRecordType = CursorUtil.getColumnIndexOrThrow(_cursor, "subRecordType");
      final int _cursorIndexOfTimeLength = CursorUtil.getColumnIndexOrThrow(_cursor, "timeLength");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoName");
      final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "videoType");
      final int _cursorIndexOfVideoLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLocalPath");
      final int _cursorIndexOfCameraVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraVersion");
      final int _cursorIndexOfPersonsOnScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "personsOnScreen");
      final int _cursorIndexOfAiCheckResult = CursorUtil.getColumnIndexOrThrow(_cursor, "aiCheckResult");
      final int _cursorIndexOfAiCheckDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "aiCheckDesc");
      final int _cursorIndexOfFaceVCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "faceVCheck");
      final int _cursorIndexOfFaceVCheckDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "faceVCheckDesc");
      final int _cursorIndexOfNewLocalWordEntityList = CursorUtil.getColumnIndexOrThrow(_cursor, "newLocalWordEntityList");
      final NewLocalVideoEntity _result;
      // Only the first result row is read, and any further rows are ignored. With no ORDER BY,
      // which row comes first is not fixed if more than one shares the recordNo.
      if(_cursor.moveToFirst()) {
        _result = new NewLocalVideoEntity();
        final String _tmpRecordNo;
        if (_cursor.isNull(_cursorIndexOfRecordNo)) {
          _tmpRecordNo = null;
        } else {
          _tmpRecordNo = _cursor.getString(_cursorIndexOfRecordNo);
        }
        // Each field is filled the same way as in selectAll, so the two read methods give equal
        // entities for the same row.
        _result.setRecordNo(_tmpRecordNo);
        final String _tmpRecordType;
        if (_cursor.isNull(_cursorIndexOfRecordType)) {
          _tmpRecordType = null;
        } else {
          _tmpRecordType = _cursor.getString(_cursorIndexOfRecordType);
        }
        _result.setRecordType(_tmpRecordType);
        final String _tmpSubRecordType;
        if (_cursor.isNull(_cursorIndexOfSubRecordType)) {
          _tmpSubRecordType = null;
        } else {
          _tmpSubRecordType = _cursor.getString(_cursorIndexOfSubRecordType);
        }
        _result.setSubRecordType(_tmpSubRecordType);
        final String _tmpTimeLength;
        if (_cursor.isNull(_cursorIndexOfTimeLength)) {
          _tmpTimeLength = null;
        } else {
          _tmpTimeLength = _cursor.getString(_cursorIndexOfTimeLength);
        }
        _result.setTimeLength(_tmpTimeLength);
        final String _tmpVideoName;
        if (_cursor.isNull(_cursorIndexOfVideoName)) {
          _tmpVideoName = null;
        } else {
          _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
        }
        _result.setVideoName(_tmpVideoName);
        final String _tmpVideoType;
        if (_cursor.isNull(_cursorIndexOfVideoType)) {
          _tmpVideoType = null;
        } else {
          _tmpVideoType = _cursor.getString(_cursorIndexOfVideoType);
        }
        _result.setVideoType(_tmpVideoType);
        final String _tmpVideoLocalPath;
        if (_cursor.isNull(_cursorIndexOfVideoLocalPath)) {
          _tmpVideoLocalPath = null;
        } else {
          _tmpVideoLocalPath = _cursor.getString(_cursorIndexOfVideoLocalPath);
        }
        _result.setVideoLocalPath(_tmpVideoLocalPath);
        final String _tmpCameraVersion;
        if (_cursor.isNull(_cursorIndexOfCameraVersion)) {
          _tmpCameraVersion = null;
        } else {
          _tmpCameraVersion = _cursor.getString(_cursorIndexOfCameraVersion);
        }
        _result.setCameraVersion(_tmpCameraVersion);
        final String _tmpPersonsOnScreen;
        if (_cursor.isNull(_cursorIndexOfPersonsOnScreen)) {
          _tmpPersonsOnScreen = null;
        } else {
          _tmpPersonsOnScreen = _cursor.getString(_cursorIndexOfPersonsOnScreen);
        }
        _result.setPersonsOnScreen(_tmpPersonsOnScreen);
        final String _tmpAiCheckResult;
        if (_cursor.isNull(_cursorIndexOfAiCheckResult)) {
          _tmpAiCheckResult = null;
        } else {
          _tmpAiCheckResult = _cursor.getString(_cursorIndexOfAiCheckResult);
        }
        _result.setAiCheckResult(_tmpAiCheckResult);
        final String _tmpAiCheckDesc;
        if (_cursor.isNull(_cursorIndexOfAiCheckDesc)) {
          _tmpAiCheckDesc = null;
        } else {
          _tmpAiCheckDesc = _cursor.getString(_cursorIndexOfAiCheckDesc);
        }
        _result.setAiCheckDesc(_tmpAiCheckDesc);
        final String _tmpFaceVCheck;
        if (_cursor.isNull(_cursorIndexOfFaceVCheck)) {
          _tmpFaceVCheck = null;
        } else {
          _tmpFaceVCheck = _cursor.getString(_cursorIndexOfFaceVCheck);
        }
        _result.setFaceVCheck(_tmpFaceVCheck);
        final String _tmpFaceVCheckDesc;
        if (_cursor.isNull(_cursorIndexOfFaceVCheckDesc)) {
          _tmpFaceVCheckDesc = null;
        } else {
          _tmpFaceVCheckDesc = _cursor.getString(_cursorIndexOfFaceVCheckDesc);
        }
        _result.setFaceVCheckDesc(_tmpFaceVCheckDesc);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfNewLocalWordEntityList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfNewLocalWordEntityList);
        }
        // As in selectAll, revert gets null when the stored column is NULL.
        _result.setNewLocalWordEntityList(NewLocalWordEntityConverter.revert(_tmp));
      } else {
        // No matching row gives a null result, so callers must check before using it.
        _result = null;
      }
      return _result;
    } finally {
      // Runs on every path, including when moveToFirst finds nothing, so the query always returns
      // to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list: no converter instance has to be handed to the database for this DAO,
  // because NewLocalWordEntityConverter is only reached through the static calls above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
