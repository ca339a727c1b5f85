/*
 * Room-style DAO for search_str_table: inserts one history record inside a transaction, deletes
 * every record with a shared reusable statement, and reads back the ten newest records by mapping
 * each cursor row into a SearchHistoryTable. All three methods run against the RoomDatabase passed
 * to the constructor.
 */
package com.bribemex.yusheng.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bribemex.yusheng.db.domain.SearchHistoryTable;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchHistoryDao_Impl implements SearchHistoryDao {
  private final RoomDatabase __db;

  // Prepared once in the constructor and reused for every insertData call.
  private final EntityInsertionAdapter<SearchHistoryTable> __insertionAdapterOfSearchHistoryTable;

  // Shared statement reused across clearData calls; it must be acquired and released around each
  // use.
  private final SharedSQLiteStatement __preparedStmtOfClearData;

  public SearchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistoryTable = new EntityInsertionAdapter<SearchHistoryTable>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh _id; a nonzero id such
        // as 7 is inserted as 7, and INSERT OR ABORT makes a duplicate _id fail with a constraint
        // error.
        return "INSERT OR ABORT INTO `search_str_table` (`_id`,`search_type`,`search_content`,`p1`,`p2`,`p3`,`p4`,`p5`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistoryTable value) {
        // Placeholders are 1-based and follow the column order in createQuery.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.type);
        // Nullable text fields are bound with bindNull, since bindString does not accept null.
        if (value.content == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.content);
        }
        if (value.p1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.p1);
        }
        if (value.p2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.p2);
        }
        if (value.p3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.p3);
        }
        if (value.p4 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.p4);
        }
        if (value.p5 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.p5);
        }
      }
    };
    this.__preparedStmtOfClearData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from search_str_table";
        return _query;
      }
    };
  }

  @Override
  public long insertData(SearchHistoryTable data) {
    // Rejects calls made inside a suspending transaction, which these blocking calls cannot take
    // part in.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite assigned to the inserted row.
      long _result = __insertionAdapterOfSearchHistoryTable.insertAndReturnId(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearData() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the finally block, so the statement returns
    // to the pool even if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearData.release(_stmt);
    }
  }

  @Override
  public List<SearchHistoryTable> queryAll() {
    // Newest first by _id and capped at ten: with ids 1 to 15 stored, the list holds 15 down to 6.
    final String _sql = "select * from search_str_table order by _id desc limit 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used directly rather than copied, and no cancellation signal is
    // passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop; a missing column throws instead of
      // returning -1.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "search_type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "search_content");
      final int _cursorIndexOfP1 = CursorUtil.getColumnIndexOrThrow(_cursor, "p1");
      final int _cursorIndexOfP2 = CursorUtil.getColumnIndexOrThrow(_cursor, "p2");
      final int _cursorIndexOfP3 = CursorUtil.getColumnIndexOrThrow(_cursor, "p3");
      final int _cursorIndexOfP4 = CursorUtil.getColumnIndexOrThrow(_cursor, "p4");
      final int _cursorIndexOfP5 = CursorUtil.getColumnIndexOrThrow(_cursor, "p5");
      // Sized from the cursor's row count, at most 10 here.
      final List<SearchHistoryTable> _result = new ArrayList<SearchHistoryTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchHistoryTable _item;
        _item = new SearchHistoryTable();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        // Each nullable text column is checked so a SQL NULL stays null on the item.
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.content = null;
        } else {
          _item.content = _cursor.getString(_cursorIndexOfContent);
        }
        if (_cursor.isNull(_cursorIndexOfP1)) {
          _item.p1 = null;
        } else {
          _item.p1 = _cursor.getString(_cursorIndexOfP1);
        }
        if (_cursor.isNull(_cursorIndexOfP2)) {
          _item.p2 = null;
        } else {
          _item.p2 = _cursor.getString(_cursorIndexOfP2);
        }
        if (_cursor.isNull(_cursorIndexOfP3)) {
          _item.p3 = null;
        } else {
          _item.p3 = _cursor.getString(_cursorIndexOfP3);
        }
        if (_cursor.isNull(_cursorIndexOfP4)) {
          _item.p4 = null;
        } else {
          _item.p4 = _cursor.getString(_cursorIndexOfP4);
        }
        if (_cursor.isNull(_cursorIndexOfP5)) {
          _item.p5 = null;
        } else {
          _item.p5 = _cursor.getString(_cursorIndexOfP5);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally keeps them from leaking when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
