/*
 * Records view events in the viewEvents table through Room and reads or clears them by type. The
 * shared Converters instance maps each event's Instant to a Long column and its PostSourceType to
 * a String column, and maps both back on reads. insertEvent adds one row in its own transaction,
 * deleteAllEventsOfType removes the rows with a given type string, and findAllOfType lists them.
 * The delete and find methods take the type as a String, so callers must pass the exact string
 * eventTypeToString produces for that type, or nothing matches.
 */
package com.zenrizo.clean.data.event;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenrizo.clean.data.base.database.Converters;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.Instant;

import posts.PostSourceType;

public final class EventDao_Impl implements EventDao {
  private final RoomDatabase __db;

  /**
   * Compiled insert, reused for every insertEvent call.
   */
  private final EntityInsertionAdapter<EventEntity> __insertionAdapterOfEventEntity;

  private final Converters __converters = new Converters();

  /**
   * Pooled DELETE statement. acquire() and release() bracket each use in deleteAllEventsOfType.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllEventsOfType;

  public EventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEventEntity = new EntityInsertionAdapter<EventEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an EventEntity built with id 0 gets a key chosen
        // by the table. OR ABORT makes a nonzero id that already exists throw, and the transaction
        // then rolls back.
        return "INSERT OR ABORT INTO `viewEvents` (`id`,`timestamp`,`productId`,`type`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventEntity value) {
        stmt.bindLong(1, value.getId());
        final Long _tmp = __converters.instantToLong(value.getTimestamp());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getProductId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProductId());
        }
        // The type is stored as the string the converter returns, and a null result is stored as
        // SQL NULL.
        final String _tmp_1 = __converters.eventTypeToString(value.getType());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfDeleteAllEventsOfType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM viewEvents WHERE type = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertEvent(EventEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEventEntity.insert(entity);
      // Skipped when insert throws, so endTransaction then rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllEventsOfType(String type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllEventsOfType.acquire();
    int _argIndex = 1;
    // A null type binds NULL, and type = NULL is never true, so nothing is deleted, not even rows
    // whose type is NULL.
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the pooled statement returns even if the delete throws.
      __preparedStmtOfDeleteAllEventsOfType.release(_stmt);
    }
  }

  @Override
  public List<EventEntity> findAllOfType(String type) {
    final String _sql = "SELECT * FROM viewEvents WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The same NULL rule applies as in the delete: a null type yields an empty list.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread, with no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final List<EventEntity> _result = new ArrayList<EventEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EventEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        final Instant _tmpTimestamp = __converters.longToInstant(_tmp);
        final String _tmpProductId;
        _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        final PostSourceType _tmpType;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfType);
        // The stored string goes back through stringToEventType. What an unknown or NULL string
        // becomes is up to the converter.
        _tmpType = __converters.stringToEventType(_tmp_1);
        _item = new EventEntity(_tmpId,_tmpTimestamp,_tmpProductId,_tmpType);
        _result.add(_item);
      }
      // Empty when no row matches, never null. The cursor and query are freed below on every path.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
