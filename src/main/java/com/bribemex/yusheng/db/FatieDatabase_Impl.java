/*
 * Concrete Room database for the two feitie tables: it creates them on first open, checks their
 * live schema against the expected column layout on later opens, wires change tracking over both,
 * clears them together, and lazily creates one shared DAO. RoomOpenHelper drives the delegate
 * callbacks at open time, while getFatieDao and clearAllTables are called afterwards through the
 * FatieDatabase type.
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
public final class FatieDatabase_Impl extends FatieDatabase {
  // Volatile so the double-checked lazy creation in getFatieDao publishes a fully built DAO to
  // other threads.
  private volatile FatieDao _fatieDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1; the two hash strings passed at the end are compared
    // with the one stored in room_master_table, the first as the current identity hash and the
    // second as a legacy hash also accepted as a match.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column except _id, data_type, data_pk_id and data_insert_time may hold NULL; _id
        // is assigned by AUTOINCREMENT when inserted as NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `feitie_table` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data_type` INTEGER NOT NULL, `data_title` TEXT, `data_content` TEXT, `data_tribeId` INTEGER, `data_tribeName` TEXT, `data_pk_id` INTEGER NOT NULL, `data_pk_name` TEXT, `data_insert_time` INTEGER NOT NULL, `data_media_files` TEXT, `p1` TEXT, `p2` TEXT, `p3` TEXT, `p4` TEXT, `p5` TEXT)");
        // feitie_id is a plain NOT NULL integer with no foreign key or index, so nothing in the
        // schema ties it to feitie_table rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `feitie_file_table` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `file_type` INTEGER NOT NULL, `file_path` TEXT, `file_isCover` INTEGER NOT NULL, `feitie_id` INTEGER NOT NULL, `p1` TEXT, `p2` TEXT, `p3` TEXT, `p4` TEXT, `p5` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the identity hash at fixed row 42 so the next open can tell whether the stored
        // schema matches these entities.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '664d464b600c2a07ccf47feab8871d05')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when Room rebuilds the database destructively; registered callbacks are told
        // afterwards so they can react to the lost data.
        _db.execSQL("DROP TABLE IF EXISTS `feitie_table`");
        _db.execSQL("DROP TABLE IF EXISTS `feitie_file_table`");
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
        // Stores the open connection for RoomDatabase before registered callbacks see it; the
        // tracker is initialised next so change notifications work from the first query.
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
        // Removes Room's full-text sync triggers before a migration alters tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected columns for feitie_table; the capacity 15 matches the column count. Column
        // arguments are name, SQL type, NOT NULL flag, primary-key position (1 for _id, 0
        // otherwise) and default value.
        final HashMap<String, TableInfo.Column> _columnsFeitieTable = new HashMap<String, TableInfo.Column>(15);
        _columnsFeitieTable.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeitieTable.put("data_type", new TableInfo.Column("data_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeitieTable.put("data_title", new TableInfo.Column("data_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeitieTable.put("data_content", new TableInfo.Column("data_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeitieTable.put("data_tribeId", new TableInfo.Column("data_tribeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeitieTable.put("data_tribeName", new TableInfo.Column("data_tribeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeitieTable.put("data_pk_id", new TableInfo.Column("data_pk_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeitieTable.put("data_pk_name", new TableInfo.Column("data_pk_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeitieTable.put("data_insert_time", new TableInfo.Column("data_insert_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeitieTable.put("data_media_files", new TableInfo.Column("data_media_files", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeitieTable.put("p1", new TableInfo.Column("p1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeitieTable.put("p2", new TableInfo.Column("p2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeitieTable.put("p3", new TableInfo.Column("p3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeitieTable.put("p4", new TableInfo.Column("p4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeitieTable.put("p5", new TableInfo.Column("p5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeitieTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeitieTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeitieTable = new TableInfo("feitie_table", _columnsFeitieTable, _foreignKeysFeitieTable, _indicesFeitieTable);
        // Reads the actual layout from the open database; equality compares columns, foreign keys
        // and indices, so an added, dropped or retyped column fails the check.
        final TableInfo _existingFeitieTable = TableInfo.read(_db, "feitie_table");
        if (! _infoFeitieTable.equals(_existingFeitieTable)) {
          // A false result makes RoomOpenHelper fail the open with this message, which prints both
          // layouts side by side.
          return new RoomOpenHelper.ValidationResult(false, "feitie_table(com.bribemex.yusheng.db.domain.FatieTable).\n"
                  + " Expected:\n" + _infoFeitieTable + "\n"
                  + " Found:\n" + _existingFeitieTable);
        }
        // Same check for feitie_file_table with its 10 columns; it runs only once feitie_table has
        // matched.
        final HashMap<String, TableInfo.Column> _columnsFeitieFileTable = new HashMap<String, TableInfo.Column>(10);
        _columnsFeitieFileTable.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeitieFileTable.put("file_type", new TableInfo.Column("file_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeitieFileTable.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeitieFileTable.put("file_isCover", new TableInfo.Column("file_isCover", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeitieFileTable.put("feitie_id", new TableInfo.Column("feitie_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeitieFileTable.put("p1", new TableInfo.Column("p1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeitieFileTable.put("p2", new TableInfo.Column("p2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeitieFileTable.put("p3", new TableInfo.Column("p3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeitieFileTable.put("p4", new TableInfo.Column("p4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeitieFileTable.put("p5", new TableInfo.Column("p5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeitieFileTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeitieFileTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeitieFileTable = new TableInfo("feitie_file_table", _columnsFeitieFileTable, _foreignKeysFeitieFileTable, _indicesFeitieFileTable);
        final TableInfo _existingFeitieFileTable = TableInfo.read(_db, "feitie_file_table");
        if (! _infoFeitieFileTable.equals(_existingFeitieFileTable)) {
          return new RoomOpenHelper.ValidationResult(false, "feitie_file_table(com.bribemex.yusheng.db.domain.FatieFileTable).\n"
                  + " Expected:\n" + _infoFeitieFileTable + "\n"
                  + " Found:\n" + _existingFeitieFileTable);
        }
        // Both tables match, so the open proceeds.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "664d464b600c2a07ccf47feab8871d05", "4d155fccaff1b0a71cc3fd996a6c3c3a");
    // The helper gets the name given to Room.databaseBuilder and the RoomOpenHelper callback,
    // which receives the create, upgrade and open events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views exist here, so both maps stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both table names are registered so observers of either table are notified after writes to
    // it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "feitie_table","feitie_file_table");
  }

  @Override
  public void clearAllTables() {
    // FatieDatabase enables main-thread queries, so this check returns without throwing even on
    // the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // One transaction so both tables are emptied together or, on failure, neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `feitie_table`");
      _db.execSQL("DELETE FROM `feitie_file_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes pending pages into the main file
      // so VACUUM can reclaim the freed space.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction; this skips it when the caller had an outer
      // transaction open, since endTransaction then leaves that one active.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public FatieDao getFatieDao() {
    // Fast path without locking once the DAO exists.
    if (_fatieDao != null) {
      return _fatieDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO between the
        // first check and taking the lock.
        if(_fatieDao == null) {
          _fatieDao = new FatieDao_Impl(this);
        }
        return _fatieDao;
      }
    }
  }
}
