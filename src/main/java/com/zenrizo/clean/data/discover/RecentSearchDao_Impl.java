/*
 * Stores and reads recent searches in the recentSearches table through Room. insertSearch writes
 * one row, deleteExtraEntries trims the table to the newest timestamps, and findAll returns every
 * row newest first as an RxJava Single. All three use the one database handle and the same
 * Converters instance, which maps the Instant timestamp to a Long column and back. Each write runs
 * in its own transaction, which commits only when the statement returns without throwing.
 */
package com.zenrizo.clean.data.discover;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenrizo.clean.data.base.database.Converters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;

import org.threeten.bp.Instant;

public final class RecentSearchDao_Impl implements RecentSearchDao {
  private final RoomDatabase __db;

  /**
   * Compiled insert, reused for every insertSearch call.
   */
  private final EntityInsertionAdapter<RecentSearch> __insertionAdapterOfRecentSearch;

  /**
   * The insert binder and findAll both use this instance, so a timestamp is written and read back
   * through the same conversion pair.
   */
  private final Converters __converters = new Converters();

  /**
   * Pooled DELETE statement: acquire() hands out the compiled statement and release() must return
   * it, which deleteExtraEntries does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteExtraEntries;

  public RecentSearchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentSearch = new EntityInsertionAdapter<RecentSearch>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes on a key or unique constraint is removed and this
        // one is written, so re-inserting a search overwrites the old row instead of throwing.
        return "INSERT OR REPLACE INTO `recentSearches` (`id`,`query`,`type`,`timestamp`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentSearch value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getQuery() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getQuery());
        }
        stmt.bindLong(3, value.getType());
        // Converters decides the stored value, and a null result is stored as SQL NULL.
        final Long _tmp = __converters.instantToLong(value.getTimestamp());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteExtraEntries = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps the rows whose timestamp is among the newest limit timestamps, and rows that share
        // a timestamp count once. With timestamps 5, 4, 4, 3 and limit 2, the subquery yields 5
        // and 4, so three rows stay and only the row with 3 is deleted. A limit of 0 empties the
        // table, and a negative limit means no limit in SQLite, so nothing is deleted.
        final String _query = "DELETE FROM recentSearches WHERE timestamp NOT IN (SELECT timestamp FROM recentSearches ORDER BY timestamp DESC LIMIT ?)";
        return _query;
      }
    };
  }

  @Override
  public void insertSearch(RecentSearch recentSearch) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecentSearch.insert(recentSearch);
      // If insert throws, this line is skipped and endTransaction rolls the transaction back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteExtraEntries(int limit) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExtraEntries.acquire();
    int _argIndex = 1;
    // The limit is the only placeholder, and it is bound at index 1 before the transaction starts.
    _stmt.bindLong(_argIndex, limit);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction, so it returns to the pool even when the
      // delete throws.
      __preparedStmtOfDeleteExtraEntries.release(_stmt);
    }
  }

  @Override
  public Single<List<RecentSearch>> findAll() {
    final String _sql = "SELECT * FROM recentSearches ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs when the Single is subscribed, not when findAll is called. An empty table
    // yields an empty list.
    return RxRoom.createSingle(new Callable<List<RecentSearch>>() {
      @Override
      public List<RecentSearch> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          // The list is presized to the row count, so it does not grow while it fills.
          final List<RecentSearch> _result = new ArrayList<RecentSearch>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpQuery;
            _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final Long _tmp;
            // A NULL column reaches longToInstant as a null Long instead of the 0 that getLong
            // would return.
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            final Instant _tmpTimestamp = __converters.longToInstant(_tmp);
            final RecentSearch _item = new RecentSearch(_tmpId,_tmpQuery,_tmpType,_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object is freed only when this callable is garbage collected, so every
        // subscription to the same Single reuses it.
        _statement.release();
      }
    });
  }
}
