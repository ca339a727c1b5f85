/*
 * Stores FatieTable records in feitie_table and FatieFileTable records in feitie_file_table, where
 * each file row points at a record through its feitie_id column. The constructor builds one
 * insert, delete and update adapter per entity plus four shared delete statements, and later calls
 * reuse these instead of rebuilding SQL. Every write runs in its own transaction, which is marked
 * successful only after the statement returns. Reads bind their arguments into a pooled
 * RoomSQLiteQuery and copy each cursor row into a new entity object. The cursor is always closed
 * and the query released in a finally block, and every method blocks the calling thread until it
 * finishes.
 */
package com.bribemex.yusheng.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bribemex.yusheng.db.domain.FatieFileTable;
import com.bribemex.yusheng.db.domain.FatieTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Every adapter and statement is built once in the constructor from the database passed in, so
 * every call on an instance goes through that same database handle.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FatieDao_Impl implements FatieDao {
  // Database that every adapter, statement and query here runs against; it also supplies the
  // beginTransaction and endTransaction pair around each write.
  private final RoomDatabase __db;

  // Insert adapter for feitie_table; its statement is compiled when first acquired and then
  // reused, and insertData relies on it returning the new row id.
  private final EntityInsertionAdapter<FatieTable> __insertionAdapterOfFatieTable;

  // Insert adapter for feitie_file_table, used only by insertFile; same reuse and return-id
  // behaviour as the FatieTable adapter.
  private final EntityInsertionAdapter<FatieFileTable> __insertionAdapterOfFatieFileTable;

  // Deletes one feitie_table row by matching only its _id; every other field of the object passed
  // in is ignored.
  private final EntityDeletionOrUpdateAdapter<FatieTable> __deletionAdapterOfFatieTable;

  // Deletes one feitie_file_table row by _id alone; it does not touch the feitie_table row that
  // the file's feitie_id points at.
  private final EntityDeletionOrUpdateAdapter<FatieFileTable> __deletionAdapterOfFatieFileTable;

  // Rewrites every column of a feitie_table row, finding the row by the object's own id.
  private final EntityDeletionOrUpdateAdapter<FatieTable> __updateAdapterOfFatieTable;

  // Rewrites every column of a feitie_file_table row found by the object's id, including
  // feitie_id, so an update can move a file under another record.
  private final EntityDeletionOrUpdateAdapter<FatieFileTable> __updateAdapterOfFatieFileTable;

  // Shared statement that empties feitie_table; each acquire must be matched by a release so the
  // compiled statement can be reused by the next call.
  private final SharedSQLiteStatement __preparedStmtOfClearData;

  // Shared statement that empties feitie_file_table for all records at once.
  private final SharedSQLiteStatement __preparedStmtOfClearFile;

  // Shared delete for file rows of one feitie_id with a caller-chosen file_isCover value; two
  // parameters are bound on every use.
  private final SharedSQLiteStatement __preparedStmtOfClearImageByIdACover;

  // Shared delete for the file_type 2 rows of one feitie_id; a single parameter is bound on every
  // use.
  private final SharedSQLiteStatement __preparedStmtOfClearVideoById;

  // Only creates adapter and statement objects; no SQL runs here, because each createQuery is
  // first called when its statement is acquired.
  public FatieDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFatieTable = new EntityInsertionAdapter<FatieTable>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so a new object whose id is still 0 lets
        // SQLite choose the key when _id is an integer primary key, while an id of 7 is stored as
        // 7; under OR ABORT a constraint conflict, such as a second row with that key, makes the
        // statement fail with an exception.
        return "INSERT OR ABORT INTO `feitie_table` (`_id`,`data_type`,`data_title`,`data_content`,`data_tribeId`,`data_tribeName`,`data_pk_id`,`data_pk_name`,`data_insert_time`,`data_media_files`,`p1`,`p2`,`p3`,`p4`,`p5`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FatieTable value) {
        // Bind positions follow the column list in createQuery one to one; adding or reordering a
        // column means renumbering every bind after it.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.blogType);
        // Nullable reference fields need the bindNull branch because bindString does not accept
        // null; the same pattern repeats for each such field below.
        if (value.title == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.title);
        }
        if (value.content == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.content);
        }
        // tribeId is a boxed Long, so it is null-checked before bindLong, whereas pkId and time
        // below are bound without any null check.
        if (value.tribeId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.tribeId);
        }
        if (value.tribeName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.tribeName);
        }
        stmt.bindLong(7, value.pkId);
        if (value.pkName == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.pkName);
        }
        stmt.bindLong(9, value.time);
        if (value.mediafilepath == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.mediafilepath);
        }
        if (value.p1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.p1);
        }
        if (value.p2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.p2);
        }
        if (value.p3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.p3);
        }
        if (value.p4 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.p4);
        }
        if (value.p5 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.p5);
        }
      }
    };
    // Same scheme for file rows: an id of 0 becomes NULL through nullif, and fatieId is written to
    // feitie_id, the column every file query below filters on.
    this.__insertionAdapterOfFatieFileTable = new EntityInsertionAdapter<FatieFileTable>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `feitie_file_table` (`_id`,`file_type`,`file_path`,`file_isCover`,`feitie_id`,`p1`,`p2`,`p3`,`p4`,`p5`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FatieFileTable value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.type);
        if (value.path == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.path);
        }
        // type and isCover are stored as plain integers; the read and delete methods below match
        // fixed values of both, so the numbers written here decide which of those methods see the
        // row.
        stmt.bindLong(4, value.isCover);
        stmt.bindLong(5, value.fatieId);
        if (value.p1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.p1);
        }
        if (value.p2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.p2);
        }
        if (value.p3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.p3);
        }
        if (value.p4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.p4);
        }
        if (value.p5 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.p5);
        }
      }
    };
    // Matches by _id only; deleting an object whose id is 0 or is not in the table removes nothing
    // and raises no error.
    this.__deletionAdapterOfFatieTable = new EntityDeletionOrUpdateAdapter<FatieTable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `feitie_table` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FatieTable value) {
        stmt.bindLong(1, value.id);
      }
    };
    // Same _id-only match as the feitie_table delete adapter; the row is removed whatever its type
    // or file_isCover.
    this.__deletionAdapterOfFatieFileTable = new EntityDeletionOrUpdateAdapter<FatieFileTable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `feitie_file_table` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FatieFileTable value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfFatieTable = new EntityDeletionOrUpdateAdapter<FatieTable>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, at position 1 for SET `_id` and at position 16 for the WHERE
        // clause, both from value.id, so an update never moves a row to a new key; an id matching
        // no row makes handle return 0.
        return "UPDATE OR ABORT `feitie_table` SET `_id` = ?,`data_type` = ?,`data_title` = ?,`data_content` = ?,`data_tribeId` = ?,`data_tribeName` = ?,`data_pk_id` = ?,`data_pk_name` = ?,`data_insert_time` = ?,`data_media_files` = ?,`p1` = ?,`p2` = ?,`p3` = ?,`p4` = ?,`p5` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FatieTable value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.blogType);
        if (value.title == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.title);
        }
        if (value.content == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.content);
        }
        if (value.tribeId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.tribeId);
        }
        if (value.tribeName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.tribeName);
        }
        stmt.bindLong(7, value.pkId);
        if (value.pkName == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.pkName);
        }
        stmt.bindLong(9, value.time);
        if (value.mediafilepath == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.mediafilepath);
        }
        if (value.p1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.p1);
        }
        if (value.p2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.p2);
        }
        if (value.p3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.p3);
        }
        if (value.p4 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.p4);
        }
        if (value.p5 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.p5);
        }
        // Position 16 is the WHERE parameter and must stay last, because it follows all fifteen
        // SET parameters in the query text.
        stmt.bindLong(16, value.id);
      }
    };
    this.__updateAdapterOfFatieFileTable = new EntityDeletionOrUpdateAdapter<FatieFileTable>(__db) {
      @Override
      public String createQuery() {
        // Eleven parameters: ten SET values, then the WHERE id at position 11, again taken from
        // the same id field so the key never changes.
        return "UPDATE OR ABORT `feitie_file_table` SET `_id` = ?,`file_type` = ?,`file_path` = ?,`file_isCover` = ?,`feitie_id` = ?,`p1` = ?,`p2` = ?,`p3` = ?,`p4` = ?,`p5` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FatieFileTable value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.type);
        if (value.path == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.path);
        }
        stmt.bindLong(4, value.isCover);
        stmt.bindLong(5, value.fatieId);
        if (value.p1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.p1);
        }
        if (value.p2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.p2);
        }
        if (value.p3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.p3);
        }
        if (value.p4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.p4);
        }
        if (value.p5 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.p5);
        }
        // Binding value.id here, not a separate old id, means the object has to carry the id it
        // was read with for the update to find its row.
        stmt.bindLong(11, value.id);
      }
    };
    this.__preparedStmtOfClearData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The statement names only feitie_table, so rows in feitie_file_table remain after it
        // runs.
        final String _query = "delete from feitie_table";
        return _query;
      }
    };
    this.__preparedStmtOfClearFile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from feitie_file_table";
        return _query;
      }
    };
    // Only file_isCover is a parameter, while file_type is fixed at 1; the query methods below, by
    // contrast, fix both values in their SQL.
    this.__preparedStmtOfClearImageByIdACover = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from feitie_file_table where feitie_id=? and file_type=1 and file_isCover=?";
        return _query;
      }
    };
    // file_type is fixed at 2, so only those rows of the given feitie_id are removed and its
    // file_type 1 rows stay.
    this.__preparedStmtOfClearVideoById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from feitie_file_table where feitie_id=? and file_type=2";
        return _query;
      }
    };
  }

  // Returns the rowid from insertAndReturnId; when the object's id was 0 that is the key SQLite
  // assigned, and nothing here writes it back into table.id.
  @Override
  public long insertData(final FatieTable table) {
    // Room's guard against blocking calls made inside a suspending transaction; it runs before
    // beginTransaction, so misuse fails without opening a transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfFatieTable.insertAndReturnId(table);
      // Marked successful only after the insert returned; if the insert throws, endTransaction in
      // the finally block rolls it back and the exception reaches the caller.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Same flow as insertData; the returned value is the file row's own _id, not its feitie_id.
  @Override
  public long insertFile(final FatieFileTable table) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfFatieFileTable.insertAndReturnId(table);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Removes only the feitie_table row; its file rows are removed separately, for example by
  // clearImageByIdACover and clearVideoById with the same id.
  @Override
  public void deleteData(final FatieTable table) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which this void method discards, so deleting a
      // missing row is silent.
      __deletionAdapterOfFatieTable.handle(table);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same transaction pattern as deleteData, applied to a single file row matched by its _id.
  @Override
  public void deleteFile(final FatieFileTable file) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFatieFileTable.handle(file);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows changed: 1 when a row with table.id exists and _id is unique, 0
  // when none does, which is how a caller learns that nothing was written.
  @Override
  public int updateData(final FatieTable table) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The total starts at 0 and gets one handle result added, so with a single entity it equals
      // that result.
      int _total = 0;
      _total += __updateAdapterOfFatieTable.handle(table);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Same as updateData for a file row; the returned count is 0 when file.id matches no row.
  @Override
  public int updateFile(final FatieFileTable file) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfFatieFileTable.handle(file);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // The statement is acquired before the transaction and released only after endTransaction, so it
  // stays held for the whole run and no other call can pick it up in the middle.
  @Override
  public void clearData() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearData.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the deleted row count, unused here; on an empty table it
      // simply deletes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearData.release(_stmt);
    }
  }

  // Removes every file row for all feitie_id values in one statement; feitie_table is left
  // unchanged.
  @Override
  public void clearFile() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearFile.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearFile.release(_stmt);
    }
  }

  // Example: with file rows (feitie_id 5, type 1, cover 1), (5, 1, 0) and (5, 2, 0),
  // clearImageByIdACover(5, 1) deletes only the first, leaving the type 1 cover 0 row and the type
  // 2 row.
  @Override
  public void clearImageByIdACover(final long fatiId, final int isCover) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearImageByIdACover.acquire();
    // Positions follow the order of the ? marks in the query: 1 is feitie_id, 2 is file_isCover.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, fatiId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, isCover);
    // Both parameters are rebound on every call before the transaction opens, so values from an
    // earlier use of the shared statement cannot carry over into this one.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearImageByIdACover.release(_stmt);
    }
  }

  // Example: with rows (feitie_id 4, type 2) and (4, type 1), clearVideoById(4) removes the first
  // only; countvideoFileById(4) then gives 0 and countImageFileById(4) still gives 1.
  @Override
  public void clearVideoById(final long fatiId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearVideoById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, fatiId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearVideoById.release(_stmt);
    }
  }

  // Reads every feitie_table row into new FatieTable objects; an empty table gives an empty list,
  // never null.
  @Override
  public List<FatieTable> queryData() {
    // Ordering by _id descending puts the highest key first; when keys are assigned in increasing
    // order, that is the record inserted last.
    final String _sql = "select * from feitie_table order by _id desc";
    // The 0 is the number of bind arguments; the query object is taken from Room's pool and is
    // handed back by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor into memory and null passes no cancellation
    // signal, so rows are read from the database until the cursor is closed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once, before the loop; getColumnIndexOrThrow throws if a
      // column is missing, so a schema lacking any of these names fails before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBlogType = CursorUtil.getColumnIndexOrThrow(_cursor, "data_type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "data_title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "data_content");
      final int _cursorIndexOfTribeId = CursorUtil.getColumnIndexOrThrow(_cursor, "data_tribeId");
      final int _cursorIndexOfTribeName = CursorUtil.getColumnIndexOrThrow(_cursor, "data_tribeName");
      final int _cursorIndexOfPkId = CursorUtil.getColumnIndexOrThrow(_cursor, "data_pk_id");
      final int _cursorIndexOfPkName = CursorUtil.getColumnIndexOrThrow(_cursor, "data_pk_name");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "data_insert_time");
      final int _cursorIndexOfMediafilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "data_media_files");
      final int _cursorIndexOfP1 = CursorUtil.getColumnIndexOrThrow(_cursor, "p1");
      final int _cursorIndexOfP2 = CursorUtil.getColumnIndexOrThrow(_cursor, "p2");
      final int _cursorIndexOfP3 = CursorUtil.getColumnIndexOrThrow(_cursor, "p3");
      final int _cursorIndexOfP4 = CursorUtil.getColumnIndexOrThrow(_cursor, "p4");
      final int _cursorIndexOfP5 = CursorUtil.getColumnIndexOrThrow(_cursor, "p5");
      // Pre-sized to the cursor's row count, so adding the mapped items does not need to grow the
      // list.
      final List<FatieTable> _result = new ArrayList<FatieTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FatieTable _item;
        _item = new FatieTable();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        final int _tmpBlogType;
        _tmpBlogType = _cursor.getInt(_cursorIndexOfBlogType);
        _item.blogType = _tmpBlogType;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.title = _tmpTitle;
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.content = _tmpContent;
        final Long _tmpTribeId;
        // Only tribeId goes through isNull because it is the one boxed Long; getString already
        // returns null for NULL text, while the int and long fields take what getInt and getLong
        // return.
        if (_cursor.isNull(_cursorIndexOfTribeId)) {
          _tmpTribeId = null;
        } else {
          _tmpTribeId = _cursor.getLong(_cursorIndexOfTribeId);
        }
        _item.tribeId = _tmpTribeId;
        final String _tmpTribeName;
        _tmpTribeName = _cursor.getString(_cursorIndexOfTribeName);
        _item.tribeName = _tmpTribeName;
        final long _tmpPkId;
        _tmpPkId = _cursor.getLong(_cursorIndexOfPkId);
        _item.pkId = _tmpPkId;
        final String _tmpPkName;
        _tmpPkName = _cursor.getString(_cursorIndexOfPkName);
        _item.pkName = _tmpPkName;
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.time = _tmpTime;
        final String _tmpMediafilepath;
        _tmpMediafilepath = _cursor.getString(_cursorIndexOfMediafilepath);
        _item.mediafilepath = _tmpMediafilepath;
        final String _tmpP1;
        _tmpP1 = _cursor.getString(_cursorIndexOfP1);
        _item.p1 = _tmpP1;
        final String _tmpP2;
        _tmpP2 = _cursor.getString(_cursorIndexOfP2);
        _item.p2 = _tmpP2;
        final String _tmpP3;
        _tmpP3 = _cursor.getString(_cursorIndexOfP3);
        _item.p3 = _tmpP3;
        final String _tmpP4;
        _tmpP4 = _cursor.getString(_cursorIndexOfP4);
        _item.p4 = _tmpP4;
        final String _tmpP5;
        _tmpP5 = _cursor.getString(_cursorIndexOfP5);
        _item.p5 = _tmpP5;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when a column lookup or read throws, so a
      // failed read holds on to neither.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every file row of every record; the SQL has no ORDER BY, so callers cannot rely on the
  // order of the list.
  @Override
  public List<FatieFileTable> queryFile() {
    final String _sql = "select * from feitie_file_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column lookups and row mapping are repeated in every file query below, so a change to
      // FatieFileTable or its columns has to be made in each copy.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfIsCover = CursorUtil.getColumnIndexOrThrow(_cursor, "file_isCover");
      final int _cursorIndexOfFatieId = CursorUtil.getColumnIndexOrThrow(_cursor, "feitie_id");
      final int _cursorIndexOfP1 = CursorUtil.getColumnIndexOrThrow(_cursor, "p1");
      final int _cursorIndexOfP2 = CursorUtil.getColumnIndexOrThrow(_cursor, "p2");
      final int _cursorIndexOfP3 = CursorUtil.getColumnIndexOrThrow(_cursor, "p3");
      final int _cursorIndexOfP4 = CursorUtil.getColumnIndexOrThrow(_cursor, "p4");
      final int _cursorIndexOfP5 = CursorUtil.getColumnIndexOrThrow(_cursor, "p5");
      final List<FatieFileTable> _result = new ArrayList<FatieFileTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FatieFileTable _item;
        _item = new FatieFileTable();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.type = _tmpType;
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.path = _tmpPath;
        final int _tmpIsCover;
        _tmpIsCover = _cursor.getInt(_cursorIndexOfIsCover);
        _item.isCover = _tmpIsCover;
        final long _tmpFatieId;
        _tmpFatieId = _cursor.getLong(_cursorIndexOfFatieId);
        _item.fatieId = _tmpFatieId;
        final String _tmpP1;
        _tmpP1 = _cursor.getString(_cursorIndexOfP1);
        _item.p1 = _tmpP1;
        final String _tmpP2;
        _tmpP2 = _cursor.getString(_cursorIndexOfP2);
        _item.p2 = _tmpP2;
        final String _tmpP3;
        _tmpP3 = _cursor.getString(_cursorIndexOfP3);
        _item.p3 = _tmpP3;
        final String _tmpP4;
        _tmpP4 = _cursor.getString(_cursorIndexOfP4);
        _item.p4 = _tmpP4;
        final String _tmpP5;
        _tmpP5 = _cursor.getString(_cursorIndexOfP5);
        _item.p5 = _tmpP5;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts file_type 1 rows of one feitie_id whatever their file_isCover, so it includes the rows
  // returned by queryImageById, queryImageCoverById and queryImageScreenshotById together, plus
  // any other file_isCover value.
  @Override
  public int countImageFileById(final long fatieId) {
    final String _sql = "select count(*) from feitie_file_table where feitie_id=? and file_type=1";
    // The 1 is the argument count and matches the single ? bound just below it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fatieId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) returns one row holding 0 even when nothing matches; the else branch only covers
      // an empty cursor, which is also reported as 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same as countImageFileById but for file_type 2; for example, two such rows under feitie_id 9
  // make countvideoFileById(9) return 2.
  @Override
  public int countvideoFileById(final long fatieId) {
    final String _sql = "select count(*) from feitie_file_table where feitie_id=? and file_type=2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fatieId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all file rows of one feitie_id, whatever their type or file_isCover; an id with no
  // rows gives an empty list.
  @Override
  public List<FatieFileTable> queryFileById(final long fatieId) {
    final String _sql = "select * from feitie_file_table where feitie_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fatieId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfIsCover = CursorUtil.getColumnIndexOrThrow(_cursor, "file_isCover");
      final int _cursorIndexOfFatieId = CursorUtil.getColumnIndexOrThrow(_cursor, "feitie_id");
      final int _cursorIndexOfP1 = CursorUtil.getColumnIndexOrThrow(_cursor, "p1");
      final int _cursorIndexOfP2 = CursorUtil.getColumnIndexOrThrow(_cursor, "p2");
      final int _cursorIndexOfP3 = CursorUtil.getColumnIndexOrThrow(_cursor, "p3");
      final int _cursorIndexOfP4 = CursorUtil.getColumnIndexOrThrow(_cursor, "p4");
      final int _cursorIndexOfP5 = CursorUtil.getColumnIndexOrThrow(_cursor, "p5");
      final List<FatieFileTable> _result = new ArrayList<FatieFileTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FatieFileTable _item;
        _item = new FatieFileTable();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.type = _tmpType;
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.path = _tmpPath;
        final int _tmpIsCover;
        _tmpIsCover = _cursor.getInt(_cursorIndexOfIsCover);
        _item.isCover = _tmpIsCover;
        final long _tmpFatieId;
        _tmpFatieId = _cursor.getLong(_cursorIndexOfFatieId);
        _item.fatieId = _tmpFatieId;
        final String _tmpP1;
        _tmpP1 = _cursor.getString(_cursorIndexOfP1);
        _item.p1 = _tmpP1;
        final String _tmpP2;
        _tmpP2 = _cursor.getString(_cursorIndexOfP2);
        _item.p2 = _tmpP2;
        final String _tmpP3;
        _tmpP3 = _cursor.getString(_cursorIndexOfP3);
        _item.p3 = _tmpP3;
        final String _tmpP4;
        _tmpP4 = _cursor.getString(_cursorIndexOfP4);
        _item.p4 = _tmpP4;
        final String _tmpP5;
        _tmpP5 = _cursor.getString(_cursorIndexOfP5);
        _item.p5 = _tmpP5;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Uses the same file_type 2 filter as clearVideoById and countvideoFileById, so right after
  // clearVideoById(id) it returns an empty list for that id.
  @Override
  public List<FatieFileTable> queryVideoById(final long fatieId) {
    final String _sql = "select * from feitie_file_table where feitie_id=? and file_type=2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fatieId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfIsCover = CursorUtil.getColumnIndexOrThrow(_cursor, "file_isCover");
      final int _cursorIndexOfFatieId = CursorUtil.getColumnIndexOrThrow(_cursor, "feitie_id");
      final int _cursorIndexOfP1 = CursorUtil.getColumnIndexOrThrow(_cursor, "p1");
      final int _cursorIndexOfP2 = CursorUtil.getColumnIndexOrThrow(_cursor, "p2");
      final int _cursorIndexOfP3 = CursorUtil.getColumnIndexOrThrow(_cursor, "p3");
      final int _cursorIndexOfP4 = CursorUtil.getColumnIndexOrThrow(_cursor, "p4");
      final int _cursorIndexOfP5 = CursorUtil.getColumnIndexOrThrow(_cursor, "p5");
      final List<FatieFileTable> _result = new ArrayList<FatieFileTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FatieFileTable _item;
        _item = new FatieFileTable();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.type = _tmpType;
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.path = _tmpPath;
        final int _tmpIsCover;
        _tmpIsCover = _cursor.getInt(_cursorIndexOfIsCover);
        _item.isCover = _tmpIsCover;
        final long _tmpFatieId;
        _tmpFatieId = _cursor.getLong(_cursorIndexOfFatieId);
        _item.fatieId = _tmpFatieId;
        final String _tmpP1;
        _tmpP1 = _cursor.getString(_cursorIndexOfP1);
        _item.p1 = _tmpP1;
        final String _tmpP2;
        _tmpP2 = _cursor.getString(_cursorIndexOfP2);
        _item.p2 = _tmpP2;
        final String _tmpP3;
        _tmpP3 = _cursor.getString(_cursorIndexOfP3);
        _item.p3 = _tmpP3;
        final String _tmpP4;
        _tmpP4 = _cursor.getString(_cursorIndexOfP4);
        _item.p4 = _tmpP4;
        final String _tmpP5;
        _tmpP5 = _cursor.getString(_cursorIndexOfP5);
        _item.p5 = _tmpP5;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Fixes file_isCover at 1, so it returns exactly the rows that clearImageByIdACover(id, 1) would
  // delete.
  @Override
  public List<FatieFileTable> queryImageCoverById(final long fatieId) {
    final String _sql = "select * from feitie_file_table where feitie_id=? and file_type=1 and file_isCover=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fatieId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfIsCover = CursorUtil.getColumnIndexOrThrow(_cursor, "file_isCover");
      final int _cursorIndexOfFatieId = CursorUtil.getColumnIndexOrThrow(_cursor, "feitie_id");
      final int _cursorIndexOfP1 = CursorUtil.getColumnIndexOrThrow(_cursor, "p1");
      final int _cursorIndexOfP2 = CursorUtil.getColumnIndexOrThrow(_cursor, "p2");
      final int _cursorIndexOfP3 = CursorUtil.getColumnIndexOrThrow(_cursor, "p3");
      final int _cursorIndexOfP4 = CursorUtil.getColumnIndexOrThrow(_cursor, "p4");
      final int _cursorIndexOfP5 = CursorUtil.getColumnIndexOrThrow(_cursor, "p5");
      final List<FatieFileTable> _result = new ArrayList<FatieFileTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FatieFileTable _item;
        _item = new FatieFileTable();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.type = _tmpType;
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.path = _tmpPath;
        final int _tmpIsCover;
        _tmpIsCover = _cursor.getInt(_cursorIndexOfIsCover);
        _item.isCover = _tmpIsCover;
        final long _tmpFatieId;
        _tmpFatieId = _cursor.getLong(_cursorIndexOfFatieId);
        _item.fatieId = _tmpFatieId;
        final String _tmpP1;
        _tmpP1 = _cursor.getString(_cursorIndexOfP1);
        _item.p1 = _tmpP1;
        final String _tmpP2;
        _tmpP2 = _cursor.getString(_cursorIndexOfP2);
        _item.p2 = _tmpP2;
        final String _tmpP3;
        _tmpP3 = _cursor.getString(_cursorIndexOfP3);
        _item.p3 = _tmpP3;
        final String _tmpP4;
        _tmpP4 = _cursor.getString(_cursorIndexOfP4);
        _item.p4 = _tmpP4;
        final String _tmpP5;
        _tmpP5 = _cursor.getString(_cursorIndexOfP5);
        _item.p5 = _tmpP5;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Selects file_isCover 0 only; rows of the same feitie_id with 1 or 3 are left out, though
  // countImageFileById counts them all together.
  @Override
  public List<FatieFileTable> queryImageById(final long fatieId) {
    final String _sql = "select * from feitie_file_table where feitie_id=? and file_type=1 and file_isCover=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fatieId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfIsCover = CursorUtil.getColumnIndexOrThrow(_cursor, "file_isCover");
      final int _cursorIndexOfFatieId = CursorUtil.getColumnIndexOrThrow(_cursor, "feitie_id");
      final int _cursorIndexOfP1 = CursorUtil.getColumnIndexOrThrow(_cursor, "p1");
      final int _cursorIndexOfP2 = CursorUtil.getColumnIndexOrThrow(_cursor, "p2");
      final int _cursorIndexOfP3 = CursorUtil.getColumnIndexOrThrow(_cursor, "p3");
      final int _cursorIndexOfP4 = CursorUtil.getColumnIndexOrThrow(_cursor, "p4");
      final int _cursorIndexOfP5 = CursorUtil.getColumnIndexOrThrow(_cursor, "p5");
      final List<FatieFileTable> _result = new ArrayList<FatieFileTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FatieFileTable _item;
        _item = new FatieFileTable();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.type = _tmpType;
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.path = _tmpPath;
        final int _tmpIsCover;
        _tmpIsCover = _cursor.getInt(_cursorIndexOfIsCover);
        _item.isCover = _tmpIsCover;
        final long _tmpFatieId;
        _tmpFatieId = _cursor.getLong(_cursorIndexOfFatieId);
        _item.fatieId = _tmpFatieId;
        final String _tmpP1;
        _tmpP1 = _cursor.getString(_cursorIndexOfP1);
        _item.p1 = _tmpP1;
        final String _tmpP2;
        _tmpP2 = _cursor.getString(_cursorIndexOfP2);
        _item.p2 = _tmpP2;
        final String _tmpP3;
        _tmpP3 = _cursor.getString(_cursorIndexOfP3);
        _item.p3 = _tmpP3;
        final String _tmpP4;
        _tmpP4 = _cursor.getString(_cursorIndexOfP4);
        _item.p4 = _tmpP4;
        final String _tmpP5;
        _tmpP5 = _cursor.getString(_cursorIndexOfP5);
        _item.p5 = _tmpP5;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The value 3 reaches the table only through the isCover of file rows that callers insert or
  // update, and clearImageByIdACover(id, 3) deletes the same set this method returns.
  @Override
  public List<FatieFileTable> queryImageScreenshotById(final long fatieId) {
    final String _sql = "select * from feitie_file_table where feitie_id=? and file_type=1 and file_isCover=3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fatieId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfIsCover = CursorUtil.getColumnIndexOrThrow(_cursor, "file_isCover");
      final int _cursorIndexOfFatieId = CursorUtil.getColumnIndexOrThrow(_cursor, "feitie_id");
      final int _cursorIndexOfP1 = CursorUtil.getColumnIndexOrThrow(_cursor, "p1");
      final int _cursorIndexOfP2 = CursorUtil.getColumnIndexOrThrow(_cursor, "p2");
      final int _cursorIndexOfP3 = CursorUtil.getColumnIndexOrThrow(_cursor, "p3");
      final int _cursorIndexOfP4 = CursorUtil.getColumnIndexOrThrow(_cursor, "p4");
      final int _cursorIndexOfP5 = CursorUtil.getColumnIndexOrThrow(_cursor, "p5");
      final List<FatieFileTable> _result = new ArrayList<FatieFileTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FatieFileTable _item;
        _item = new FatieFileTable();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.type = _tmpType;
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.path = _tmpPath;
        final int _tmpIsCover;
        _tmpIsCover = _cursor.getInt(_cursorIndexOfIsCover);
        _item.isCover = _tmpIsCover;
        final long _tmpFatieId;
        _tmpFatieId = _cursor.getLong(_cursorIndexOfFatieId);
        _item.fatieId = _tmpFatieId;
        final String _tmpP1;
        _tmpP1 = _cursor.getString(_cursorIndexOfP1);
        _item.p1 = _tmpP1;
        final String _tmpP2;
        _tmpP2 = _cursor.getString(_cursorIndexOfP2);
        _item.p2 = _tmpP2;
        final String _tmpP3;
        _tmpP3 = _cursor.getString(_cursorIndexOfP3);
        _item.p3 = _tmpP3;
        final String _tmpP4;
        _tmpP4 = _cursor.getString(_cursorIndexOfP4);
        _item.p4 = _tmpP4;
        final String _tmpP5;
        _tmpP5 = _cursor.getString(_cursorIndexOfP5);
        _item.p5 = _tmpP5;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
