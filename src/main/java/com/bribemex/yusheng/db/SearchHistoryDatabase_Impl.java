/*
 * Room's database for search history. createOpenHelper builds the SQLite helper whose delegate
 * creates, checks and opens search_str_table. createInvalidationTracker lets observers hear of
 * changes to that table, and getSearchHistoryDao hands out one DAO for the life of this database
 * object. On every open the schema is compared column by column with the expected one, and a
 * mismatch stops the open with both shapes in the message.
 */
package com.bribemex.yusheng.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchHistoryDatabase_Impl extends SearchHistoryDatabase {
  // Volatile so that the double-checked creation in getSearchHistoryDao publishes a fully built
  // DAO to every thread.
  private volatile SearchHistoryDao _searchHistoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 and the identity hash are checked against room_master_table on open, as in
    // FatieDatabase_Impl.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The hash written to room_master_table just below is the same string given to
        // RoomOpenHelper at the end; changing one without the other makes every open fail the
        // check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_str_table` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_type` INTEGER NOT NULL, `search_content` TEXT, `p1` TEXT, `p2` TEXT, `p3` TEXT, `p4` TEXT, `p5` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2f7fc2f44bcb92d14bb0236293496206')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when a destructive migration rebuilds the tables, and then tells every registered
        // callback.
        _db.execSQL("DROP TABLE IF EXISTS `search_str_table`");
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
        // The open database is stored and the invalidation tracker set up before the callbacks
        // run, so a callback can already query and be tracked.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Triggers that keep FTS tables in sync are removed before migrating; this schema defines
        // no FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected shape: _id is not null and primary key position 1, search_type is not null,
        // and the six text columns are nullable, with no foreign keys or indices. For example, a
        // table that lacks p5 reads back unequal and the open fails.
        final HashMap<String, TableInfo.Column> _columnsSearchStrTable = new HashMap<String, TableInfo.Column>(8);
        _columnsSearchStrTable.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchStrTable.put("search_type", new TableInfo.Column("search_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchStrTable.put("search_content", new TableInfo.Column("search_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchStrTable.put("p1", new TableInfo.Column("p1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchStrTable.put("p2", new TableInfo.Column("p2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchStrTable.put("p3", new TableInfo.Column("p3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchStrTable.put("p4", new TableInfo.Column("p4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchStrTable.put("p5", new TableInfo.Column("p5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchStrTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchStrTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchStrTable = new TableInfo("search_str_table", _columnsSearchStrTable, _foreignKeysSearchStrTable, _indicesSearchStrTable);
        final TableInfo _existingSearchStrTable = TableInfo.read(_db, "search_str_table");
        // Any difference in columns, types, nullability, key position, foreign keys or indices
        // fails the open and names both shapes.
        if (! _infoSearchStrTable.equals(_existingSearchStrTable)) {
          return new RoomOpenHelper.ValidationResult(false, "search_str_table(com.bribemex.yusheng.db.domain.SearchHistoryTable).\n"
                  + " Expected:\n" + _infoSearchStrTable + "\n"
                  + " Found:\n" + _existingSearchStrTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2f7fc2f44bcb92d14bb0236293496206", "7f79a9a0e8c7ed6f7ea165a325645481");
    // The helper takes the configuration's name and the callback above; the configuration's
    // factory decides how it is built.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only search_str_table is watched; there are no shadow tables or view tables to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "search_str_table");
  }

  @Override
  public void clearAllTables() {
    // Must run off the main thread, because the delete, the checkpoint and VACUUM all do disk
    // work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `search_str_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint copies the write-ahead log into the database file, and VACUUM then shrinks
      // it. SQLite refuses VACUUM inside a transaction, so it is skipped while an outer
      // transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SearchHistoryDao getSearchHistoryDao() {
    // A fast path without locking once the DAO exists; the second check inside the lock stops two
    // threads from creating two DAOs.
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      synchronized(this) {
        if(_searchHistoryDao == null) {
          _searchHistoryDao = new SearchHistoryDao_Impl(this);
        }
        return _searchHistoryDao;
      }
    }
  }
}
