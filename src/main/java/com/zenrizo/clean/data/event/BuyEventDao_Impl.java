/*
 * Persists buy sessions and the URLs visited in each one through Room, using the buyWebEvents and
 * navigationURLs tables. Sessions are inserted, looked up by id, listed and deleted. Navigation
 * URLs are inserted, updated in place and listed by their sessionId. The shared Converters
 * instance maps session timestamps between Instant and a Long column. Each write runs in its own
 * transaction that commits only when the statement returns normally, and each read runs
 * synchronously and closes its cursor and releases its query in finally.
 */
package com.zenrizo.clean.data.event;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenrizo.clean.data.base.database.Converters;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.Instant;

public final class BuyEventDao_Impl implements BuyEventDao {
  private final RoomDatabase __db;

  /**
   * Compiled session insert, reused for every insertEvent(BuySessionEntity) call.
   */
  private final EntityInsertionAdapter<BuySessionEntity> __insertionAdapterOfBuySessionEntity;

  private final Converters __converters = new Converters();

  /**
   * Compiled URL insert. The two insertEvent overloads choose between the two insert adapters by
   * argument type.
   */
  private final EntityInsertionAdapter<BuyURLEntity> __insertionAdapterOfBuyURLEntity;

  /**
   * Deletes a session by matching only its id. The other fields of the entity passed in are
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter<BuySessionEntity> __deletionAdapterOfBuySessionEntity;

  /**
   * Rewrites every column of the navigationURLs row found by the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<BuyURLEntity> __updateAdapterOfBuyURLEntity;

  public BuyEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBuySessionEntity = new EntityInsertionAdapter<BuySessionEntity>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE: inserting a session whose key already exists leaves the stored row and its
        // navigation URLs untouched, and does not throw.
        return "INSERT OR IGNORE INTO `buyWebEvents` (`id`,`timestamp`,`productId`,`tagId`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BuySessionEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // A null from instantToLong means no timestamp, and it is stored as SQL NULL.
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
        if (value.getTagId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTagId());
        }
      }
    };
    this.__insertionAdapterOfBuyURLEntity = new EntityInsertionAdapter<BuyURLEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a BuyURLEntity built with id 0 gets a key chosen
        // by the table, while any other id is inserted as given. OR ABORT makes a clash throw:
        // inserting id 7 when a row with id 7 exists raises a constraint error, and the
        // transaction is rolled back.
        return "INSERT OR ABORT INTO `navigationURLs` (`id`,`sessionId`,`url`,`permanenceTime`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BuyURLEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getSessionId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSessionId());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        // The float is widened to double for binding and read back with getFloat.
        stmt.bindDouble(4, value.getPermanenceTime());
      }
    };
    this.__deletionAdapterOfBuySessionEntity = new EntityDeletionOrUpdateAdapter<BuySessionEntity>(__db) {
      @Override
      public String createQuery() {
        // A null id binds NULL, and id = NULL is never true in SQL, so such an entity deletes
        // nothing.
        return "DELETE FROM `buyWebEvents` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BuySessionEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfBuyURLEntity = new EntityDeletionOrUpdateAdapter<BuyURLEntity>(__db) {
      @Override
      public String createQuery() {
        // The same id is bound as both the new value at index 1 and the lookup at index 5, so the
        // key never changes. An entity whose id matches no row updates nothing and raises no
        // error.
        return "UPDATE OR ABORT `navigationURLs` SET `id` = ?,`sessionId` = ?,`url` = ?,`permanenceTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BuyURLEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getSessionId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSessionId());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        stmt.bindDouble(4, value.getPermanenceTime());
        stmt.bindLong(5, value.getId());
      }
    };
  }

  @Override
  public void insertEvent(BuySessionEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Because of OR IGNORE, a duplicate id returns normally here, so the transaction still
      // commits with the stored row unchanged.
      __insertionAdapterOfBuySessionEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertEvent(BuyURLEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An OR ABORT failure throws out of insert before setTransactionSuccessful, so
      // endTransaction rolls back.
      __insertionAdapterOfBuyURLEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateEvent(BuyURLEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() binds this entity and runs the UPDATE once.
      __updateAdapterOfBuyURLEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEvent(BuySessionEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() runs the DELETE for this entity's id. A missing row is not an error.
      __deletionAdapterOfBuySessionEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public BuySessionEntity findById(String id) {
    final String _sql = "SELECT * FROM buyWebEvents WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and id = NULL never matches, so the method then returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Room's check that this call is not made inside a suspending transaction. It runs before the
    // cursor is opened.
    __db.assertNotSuspendingTransaction();
    // The query runs on the calling thread. false keeps the cursor as returned, and null means no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "tagId");
      final BuySessionEntity _result;
      // Only the first row is read. With no match the result is null and nothing is thrown.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final Long _tmp;
        // A NULL column reaches longToInstant as a null Long instead of the 0 that getLong would
        // return.
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        final Instant _tmpTimestamp = __converters.longToInstant(_tmp);
        final String _tmpProductId;
        _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        final String _tmpTagId;
        _tmpTagId = _cursor.getString(_cursorIndexOfTagId);
        _result = new BuySessionEntity(_tmpId,_tmpTimestamp,_tmpProductId,_tmpTagId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the query is released, on both the normal path and the
      // exception path.
      _statement.release();
    }
  }

  @Override
  public List<BuyURLEntity> findNavigationURLsBySessionId(String id) {
    // Returns every URL whose sessionId equals id. A null id matches nothing and yields an empty
    // list.
    final String _sql = "SELECT * FROM navigationURLs WHERE sessionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfPermanenceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "permanenceTime");
      // Presized to the row count. Zero rows give an empty list, never null.
      final List<BuyURLEntity> _result = new ArrayList<BuyURLEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BuyURLEntity _item;
        final int _tmpId;
        // The id column is read as an int to fit BuyURLEntity's constructor.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpSessionId;
        _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final float _tmpPermanenceTime;
        _tmpPermanenceTime = _cursor.getFloat(_cursorIndexOfPermanenceTime);
        _item = new BuyURLEntity(_tmpId,_tmpSessionId,_tmpUrl,_tmpPermanenceTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BuySessionEntity> findAll() {
    // There is no ORDER BY, so sessions come back in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM buyWebEvents";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "tagId");
      final List<BuySessionEntity> _result = new ArrayList<BuySessionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BuySessionEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        // Mapped with the same converter the insert used, so a stored timestamp reads back as the
        // same kind of value.
        final Instant _tmpTimestamp = __converters.longToInstant(_tmp);
        final String _tmpProductId;
        _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        final String _tmpTagId;
        _tmpTagId = _cursor.getString(_cursorIndexOfTagId);
        _item = new BuySessionEntity(_tmpId,_tmpTimestamp,_tmpProductId,_tmpTagId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
