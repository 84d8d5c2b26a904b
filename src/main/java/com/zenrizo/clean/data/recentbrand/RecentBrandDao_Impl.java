/*
 * Persists RecentBrand records in the jalteRex SQLite table through Room and exposes them as
 * RxJava streams. The constructor builds one insertion adapter and four shared statements. Each
 * write method acquires its statement, binds its arguments by placeholder index, executes it and
 * releases it in a finally block. The two reads bind a RoomSQLiteQuery and hand a cursor-mapping
 * Callable to RxRoom, which runs it on subscription. Booleans are stored as 1 or 0, and Instants
 * pass through the one Converters instance in both directions, so a change to a column's encoding
 * must be made on the bind and read paths together.
 */
package com.zenrizo.clean.data.recentbrand;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenrizo.clean.data.base.database.Converters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.Flowable;

import org.threeten.bp.Instant;

/**
 * Room DAO implementation for the jalteRex table. Every write runs in its own transaction and
 * every read maps all ten columns by name into a RecentBrand.
 */
public final class RecentBrandDao_Impl implements RecentBrandDao {
  /**
   * Database used for every statement, query and transaction here; RxRoom also watches it for
   * changes to jalteRex on behalf of findAll.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RecentBrand> __insertionAdapterOfRecentBrand;

  /**
   * One Converters instance serves both the bind code for insert and update and the cursor
   * mapping, so Instant values are encoded and decoded by the same pair of methods.
   */
  private final Converters __converters = new Converters();

  /**
   * Each shared statement is compiled from its createQuery text and handed out by acquire. Callers
   * return it with release in finally, so the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteExtraEntries;

  public RecentBrandDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentBrand = new EntityInsertionAdapter<RecentBrand>(__db) {
      @Override
      public String createQuery() {
        // The ten placeholders are bound by position in bind below, so the column list and the
        // bind indices must change together. With OR REPLACE, a row that collides with an existing
        // one on a unique or primary key replaces it, so inserting an already stored brand
        // rewrites all ten columns, timeAdded included.
        return "INSERT OR REPLACE INTO `jalteRex` (`brandId`,`brandName`,`url`,`brandImage`,`areProductsCategorized`,`areProductsInCatalog`,`minCommission`,`maxCommission`,`timeAdded`,`lastUpdated`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentBrand value) {
        // bindString does not accept null, so each nullable String is explicitly bound as SQL
        // NULL.
        if (value.getBrandId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBrandId());
        }
        if (value.getBrandName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBrandName());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getBrandImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBrandImage());
        }
        final int _tmp;
        // Stored as 1 for true and 0 for false; the read paths turn any non-zero value back into
        // true.
        _tmp = value.getAreProductsCategorized() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getAreProductsInCatalog() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        if (value.getMinCommission() == null) {
          stmt.bindNull(7);
        } else {
          // The Float is widened to double for binding, and the read paths narrow it back with
          // getFloat, so a value such as 0.1f round-trips to 0.1f.
          stmt.bindDouble(7, value.getMinCommission());
        }
        if (value.getMaxCommission() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getMaxCommission());
        }
        final Long _tmp_2;
        // instantToLong supplies the stored number. When it yields null the column gets NULL, and
        // longToInstant receives that null on read.
        _tmp_2 = __converters.instantToLong(value.getTimeAdded());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = __converters.instantToLong(value.getLastUpdated());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_3);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row is removed.
        final String _query = "DELETE FROM jalteRex";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // brandId is the last placeholder because it sits in the WHERE clause. timeAdded is not in
        // the SET list, so an update keeps the row's place in the timeAdded ordering. If no row
        // has this brandId, nothing changes and no row is inserted.
        final String _query = "UPDATE jalteRex SET brandName = ?, url = ?, brandImage = ?, areProductsCategorized = ?, areProductsInCatalog = ?, minCommission = ?, maxCommission = ?, lastUpdated = ? WHERE brandId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM jalteRex WHERE brandId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteExtraEntries = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps only rows whose timeAdded is among the size largest values. With timeAdded 5, 4,
        // 3, 2, 1 and size 3, the subquery yields 5, 4, 3, and the rows at 2 and 1 are deleted.
        // Rows are matched by value, so with 5, 4, 4, 3 and size 2 the subquery yields 5, 4 and
        // three rows survive. For a row whose timeAdded is NULL, NOT IN evaluates to NULL, so that
        // row survives unless size is 0; a size of 0 empties the subquery and deletes every row.
        final String _query = "DELETE FROM jalteRex WHERE timeAdded NOT IN (SELECT timeAdded FROM jalteRex ORDER BY timeAdded DESC LIMIT ?)";
        return _query;
      }
    };
  }

  @Override
  public void insertRecentBrand(RecentBrand recentBrand) {
    // Room guard that throws when this blocking write is called from a context tied to a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter acquires its own statement, runs bind with this entity and executes the
      // insert.
      __insertionAdapterOfRecentBrand.insert(recentBrand);
      // Marking success before endTransaction makes the transaction commit. If insert throws, this
      // line is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released only after endTransaction in
    // finally, so a failing execute still returns it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void update(final String brandId, final String brandName, final String url,
      final String brandImage, final boolean areProductsCategorized,
      final boolean areProductsInCatalog, final Float minCommission, final Float maxCommission,
      final Instant lastUpdated) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    // Indices 1 to 8 follow the SET list and index 9 is the WHERE brandId, matching the order in
    // the query text.
    int _argIndex = 1;
    if (brandName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, brandName);
    }
    _argIndex = 2;
    if (url == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, url);
    }
    _argIndex = 3;
    if (brandImage == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, brandImage);
    }
    _argIndex = 4;
    final int _tmp;
    _tmp = areProductsCategorized ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 5;
    final int _tmp_1;
    _tmp_1 = areProductsInCatalog ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_1);
    _argIndex = 6;
    if (minCommission == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindDouble(_argIndex, minCommission);
    }
    _argIndex = 7;
    if (maxCommission == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindDouble(_argIndex, maxCommission);
    }
    _argIndex = 8;
    final Long _tmp_2;
    _tmp_2 = __converters.instantToLong(lastUpdated);
    if (_tmp_2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp_2);
    }
    _argIndex = 9;
    // A null brandId binds NULL. Because brandId = NULL is never true in SQL, the update touches
    // no rows.
    if (brandId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, brandId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public void delete(final String brandId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // As in update, a null brandId matches no row, so nothing is deleted.
    if (brandId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, brandId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteExtraEntries(final int size) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExtraEntries.acquire();
    int _argIndex = 1;
    // Bound as the subquery's LIMIT. A negative size means no limit in SQLite, so every timestamp
    // is kept and nothing is deleted.
    _stmt.bindLong(_argIndex, size);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteExtraEntries.release(_stmt);
    }
  }

  @Override
  public Flowable<List<RecentBrand>> findAll() {
    // Largest timeAdded first, the same ranking deleteExtraEntries uses when it decides which rows
    // to keep.
    final String _sql = "SELECT * FROM jalteRex ORDER BY timeAdded DESC";
    // The query takes no arguments. It lives as long as the Flowable and is released only from
    // finalize below, because the Callable runs it again after every change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom re-runs the Callable and emits a new list whenever jalteRex is invalidated, for
    // example by any write method here. The false argument means the query is not wrapped in a
    // transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"jalteRex"}, new Callable<List<RecentBrand>>() {
      @Override
      public List<RecentBrand> call() {
        // Runs the query without copying the cursor and without a cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name once per query, so the column order of SELECT * does not
          // matter; a missing column throws here.
          final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandId");
          final int _cursorIndexOfBrandName = CursorUtil.getColumnIndexOrThrow(_cursor, "brandName");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfBrandImage = CursorUtil.getColumnIndexOrThrow(_cursor, "brandImage");
          final int _cursorIndexOfAreProductsCategorized = CursorUtil.getColumnIndexOrThrow(_cursor, "areProductsCategorized");
          final int _cursorIndexOfAreProductsInCatalog = CursorUtil.getColumnIndexOrThrow(_cursor, "areProductsInCatalog");
          final int _cursorIndexOfMinCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "minCommission");
          final int _cursorIndexOfMaxCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "maxCommission");
          final int _cursorIndexOfTimeAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAdded");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          // The list is sized to the row count, and a query with no rows gives an empty list
          // rather than an error.
          final List<RecentBrand> _result = new ArrayList<RecentBrand>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RecentBrand _item;
            final String _tmpBrandId;
            if (_cursor.isNull(_cursorIndexOfBrandId)) {
              _tmpBrandId = null;
            } else {
              _tmpBrandId = _cursor.getString(_cursorIndexOfBrandId);
            }
            final String _tmpBrandName;
            if (_cursor.isNull(_cursorIndexOfBrandName)) {
              _tmpBrandName = null;
            } else {
              _tmpBrandName = _cursor.getString(_cursorIndexOfBrandName);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpBrandImage;
            if (_cursor.isNull(_cursorIndexOfBrandImage)) {
              _tmpBrandImage = null;
            } else {
              _tmpBrandImage = _cursor.getString(_cursorIndexOfBrandImage);
            }
            final boolean _tmpAreProductsCategorized;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAreProductsCategorized);
            // Any non-zero integer reads as true.
            _tmpAreProductsCategorized = _tmp != 0;
            final boolean _tmpAreProductsInCatalog;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAreProductsInCatalog);
            _tmpAreProductsInCatalog = _tmp_1 != 0;
            final Float _tmpMinCommission;
            if (_cursor.isNull(_cursorIndexOfMinCommission)) {
              _tmpMinCommission = null;
            } else {
              _tmpMinCommission = _cursor.getFloat(_cursorIndexOfMinCommission);
            }
            final Float _tmpMaxCommission;
            if (_cursor.isNull(_cursorIndexOfMaxCommission)) {
              _tmpMaxCommission = null;
            } else {
              _tmpMaxCommission = _cursor.getFloat(_cursorIndexOfMaxCommission);
            }
            final Instant _tmpTimeAdded;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfTimeAdded)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfTimeAdded);
            }
            // A NULL column passes null to longToInstant, the counterpart of the null case on the
            // bind path.
            _tmpTimeAdded = __converters.longToInstant(_tmp_2);
            final Instant _tmpLastUpdated;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLastUpdated);
            }
            _tmpLastUpdated = __converters.longToInstant(_tmp_3);
            // The arguments follow RecentBrand's constructor order, which matches the column order
            // of the INSERT above.
            _item = new RecentBrand(_tmpBrandId,_tmpBrandName,_tmpUrl,_tmpBrandImage,_tmpAreProductsCategorized,_tmpAreProductsInCatalog,_tmpMinCommission,_tmpMaxCommission,_tmpTimeAdded,_tmpLastUpdated);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so that a mapping failure does not leak the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query to Room's pool only when this Callable is garbage collected, because
        // every re-run reuses the same statement.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<RecentBrand>> findAllUpdatedBefore(final Instant time) {
    // Matches rows strictly earlier than time. Rows with NULL lastUpdated never match, and if time
    // converts to null the comparison is never true and the list is empty.
    final String _sql = "SELECT * FROM jalteRex WHERE lastUpdated < ? ORDER BY timeAdded DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = __converters.instantToLong(time);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // createSingle runs the Callable once per subscription and emits its list once. Unlike
    // findAll, later table changes are not observed.
    return RxRoom.createSingle(new Callable<List<RecentBrand>>() {
      @Override
      public List<RecentBrand> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandId");
          final int _cursorIndexOfBrandName = CursorUtil.getColumnIndexOrThrow(_cursor, "brandName");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfBrandImage = CursorUtil.getColumnIndexOrThrow(_cursor, "brandImage");
          final int _cursorIndexOfAreProductsCategorized = CursorUtil.getColumnIndexOrThrow(_cursor, "areProductsCategorized");
          final int _cursorIndexOfAreProductsInCatalog = CursorUtil.getColumnIndexOrThrow(_cursor, "areProductsInCatalog");
          final int _cursorIndexOfMinCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "minCommission");
          final int _cursorIndexOfMaxCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "maxCommission");
          final int _cursorIndexOfTimeAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAdded");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          // When nothing matches, the list is empty and the Single succeeds rather than failing.
          final List<RecentBrand> _result = new ArrayList<RecentBrand>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RecentBrand _item;
            final String _tmpBrandId;
            if (_cursor.isNull(_cursorIndexOfBrandId)) {
              _tmpBrandId = null;
            } else {
              _tmpBrandId = _cursor.getString(_cursorIndexOfBrandId);
            }
            final String _tmpBrandName;
            if (_cursor.isNull(_cursorIndexOfBrandName)) {
              _tmpBrandName = null;
            } else {
              _tmpBrandName = _cursor.getString(_cursorIndexOfBrandName);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpBrandImage;
            if (_cursor.isNull(_cursorIndexOfBrandImage)) {
              _tmpBrandImage = null;
            } else {
              _tmpBrandImage = _cursor.getString(_cursorIndexOfBrandImage);
            }
            final boolean _tmpAreProductsCategorized;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAreProductsCategorized);
            _tmpAreProductsCategorized = _tmp != 0;
            final boolean _tmpAreProductsInCatalog;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAreProductsInCatalog);
            _tmpAreProductsInCatalog = _tmp_1 != 0;
            final Float _tmpMinCommission;
            if (_cursor.isNull(_cursorIndexOfMinCommission)) {
              _tmpMinCommission = null;
            } else {
              _tmpMinCommission = _cursor.getFloat(_cursorIndexOfMinCommission);
            }
            final Float _tmpMaxCommission;
            if (_cursor.isNull(_cursorIndexOfMaxCommission)) {
              _tmpMaxCommission = null;
            } else {
              _tmpMaxCommission = _cursor.getFloat(_cursorIndexOfMaxCommission);
            }
            final Instant _tmpTimeAdded;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfTimeAdded)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfTimeAdded);
            }
            _tmpTimeAdded = __converters.longToInstant(_tmp_2);
            final Instant _tmpLastUpdated;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLastUpdated);
            }
            _tmpLastUpdated = __converters.longToInstant(_tmp_3);
            _item = new RecentBrand(_tmpBrandId,_tmpBrandName,_tmpUrl,_tmpBrandImage,_tmpAreProductsCategorized,_tmpAreProductsInCatalog,_tmpMinCommission,_tmpMaxCommission,_tmpTimeAdded,_tmpLastUpdated);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same release as in findAll. The bound time value stays on the statement until then, so
        // re-subscribing reruns the identical query.
        _statement.release();
      }
    });
  }
}
