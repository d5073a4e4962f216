/*
 * Implements AppDatabase by wiring Room's open helper for the single NewLocalVideoEntity table.
 * createOpenHelper supplies callbacks that create the table and master row on first open, compare
 * the on-disk table with the expected columns on each open, and forward create and open events to
 * registered callbacks. The DAO is built lazily once. clearAllTables empties the table off the
 * main thread. The invalidation tracker watches that one table so observers hear about writes.
 */
package com.sylarix.er.a.kunlun.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;

import com.sylarix.er.a.kunlun.database.dao.NewLocalVideoDao;
import com.sylarix.er.a.kunlun.database.dao.NewLocalVideoDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // volatile so that a DAO published inside the lock is visible to threads reading it without the
  // lock.
  private volatile NewLocalVideoDao _newLocalVideoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 is the only schema. The identity hash is written to room_master_table on create
    // and checked on every open, so it must not change while the schema stays the same.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names and order match the INSERT and UPDATE statements in NewLocalVideoDao_Impl.
        // recordNo is the primary key; the word list is stored as the converter's JSON text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NewLocalVideoEntity` (`recordNo` TEXT NOT NULL, `recordType` TEXT, `subRecordType` TEXT, `timeLength` TEXT, `videoName` TEXT, `videoType` TEXT, `videoLocalPath` TEXT, `cameraVersion` TEXT, `personsOnScreen` TEXT, `aiCheckResult` TEXT, `aiCheckDesc` TEXT, `faceVCheck` TEXT, `faceVCheckDesc` TEXT, `newLocalWordEntityList` TEXT, PRIMARY KEY(`recordNo`))");
        // room_master_table keeps one row with the fixed id 42; INSERT OR REPLACE keeps it to that
        // single row if creation runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a79c0ad0945bd8b47687515be7a2827f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the entity table and then notifies each callback, so a destructive migration
        // starts from an empty schema.
        _db.execSQL("DROP TABLE IF EXISTS `NewLocalVideoEntity`");
        // mCallbacks can be null when the builder added no callbacks, so each loop over it is
        // guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the open connection for RoomDatabase before the tracker and the user callbacks run
        // against it.
        mDatabase = _db;
        // Sets up the tracker's bookkeeping on this connection so writes to the entity table can
        // be noticed.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing to rebuild after migrating, since there are no FTS tables or views.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The table read from disk must equal this description column for column, or opening
        // fails with the expected and found schemas in the message.
        final HashMap<String, TableInfo.Column> _columnsNewLocalVideoEntity = new HashMap<String, TableInfo.Column>(14);
        // Only recordNo is NOT NULL with primary key position 1. Every other column is nullable
        // with position 0, matching the CREATE statement.
        _columnsNewLocalVideoEntity.put("recordNo", new TableInfo.Column("recordNo", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewLocalVideoEntity.put("recordType", new TableInfo.Column("recordType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewLocalVideoEntity.put("subRecordType", new TableInfo.Column("subRecordType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewLocalVideoEntity.put("timeLength", new TableInfo.Column("timeLength", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewLocalVideoEntity.put("videoName", new TableInfo.Column("videoName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewLocalVideoEntity.put("videoType", new TableInfo.Column("videoType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewLocalVideoEntity.put("videoLocalPath", new TableInfo.Column("videoLocalPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewLocalVideoEntity.put("cameraVersion", new TableInfo.Column("cameraVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewLocalVideoEntity.put("personsOnScreen", new TableInfo.Column("personsOnScreen", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewLocalVideoEntity.put("aiCheckResult", new TableInfo.Column("aiCheckResult", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewLocalVideoEntity.put("aiCheckDesc", new TableInfo.Column("aiCheckDesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewLocalVideoEntity.put("faceVCheck", new TableInfo.Column("faceVCheck", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewLocalVideoEntity.put("faceVCheckDesc", new TableInfo.Column("faceVCheckDesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The word list is a single TEXT column, so a change to the text format its converter
        // writes does not alter this schema check.
        _columnsNewLocalVideoEntity.put("newLocalWordEntityList", new TableInfo.Column("newLocalWordEntityList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewLocalVideoEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewLocalVideoEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewLocalVideoEntity = new TableInfo("NewLocalVideoEntity", _columnsNewLocalVideoEntity, _foreignKeysNewLocalVideoEntity, _indicesNewLocalVideoEntity);
        // Reads the live table definition from the database and compares it with the expected
        // TableInfo.
        final TableInfo _existingNewLocalVideoEntity = TableInfo.read(_db, "NewLocalVideoEntity");
        // Any added, missing or retyped column, or a changed key, makes equals false, and opening
        // fails instead of running against a mismatched table.
        if (! _infoNewLocalVideoEntity.equals(_existingNewLocalVideoEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "NewLocalVideoEntity(com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.NewLocalVideoEntity).\n"
                  + " Expected:\n" + _infoNewLocalVideoEntity + "\n"
                  + " Found:\n" + _existingNewLocalVideoEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a79c0ad0945bd8b47687515be7a2827f", "a79c0ad0945bd8b47687515be7a2827f");
    // Builds the SQLite configuration from Room's settings, so the file name and helper factory
    // come from the builder in AppDatabase.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so both maps are empty and only the entity table is
    // tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Naming the table here is what lets observers be notified when NewLocalVideoEntity changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "NewLocalVideoEntity");
  }

  @Override
  public void clearAllTables() {
    // Room forbids this on the main thread even when main-thread queries are allowed.
    super.assertNotMainThread();
    // Fetched before the transaction so the delete, checkpoint and VACUUM all go through the same
    // writable database.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Deletes rows but keeps the table and its schema, so the validation on the next open still
      // passes.
      _db.execSQL("DELETE FROM `NewLocalVideoEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, even if the delete threw. The full checkpoint writes the log back into
      // the main file before VACUUM compacts it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public NewLocalVideoDao getNewLocalVideoDao() {
    // Created lazily once per database instance; the double check keeps one DAO across threads.
    if (_newLocalVideoDao != null) {
      return _newLocalVideoDao;
    } else {
      synchronized(this) {
        if(_newLocalVideoDao == null) {
          // Passes this database so the DAO shares its open helper and invalidation tracker.
          _newLocalVideoDao = new NewLocalVideoDao_Impl(this);
        }
        return _newLocalVideoDao;
      }
    }
  }
}
