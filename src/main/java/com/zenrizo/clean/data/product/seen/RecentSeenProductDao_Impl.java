/*
 * Stores recently seen products in a Room table and reads them back. Rows enter through an
 * insertion adapter that replaces on conflict. findAll returns them newest first as an RxJava
 * Single that runs its query on subscription. shrinkToLimit deletes every row outside the newest
 * timestamps. Timestamps pass through the same Converters instance on write and on read, so the
 * Instant-to-long mapping stays symmetric.
 */
package com.zenrizo.clean.data.product.seen;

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

public final class RecentSeenProductDao_Impl implements RecentSeenProductDao {
    /**
     * The insert binding and the read loop both use this one instance, so a timestamp is encoded
     * and decoded by the same rules.
     */
    private final Converters __converters = new Converters();
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<RecentSeenProduct> __insertionAdapterOfRecentSeenProduct;
    private final SharedSQLiteStatement __preparedStmtOfShrinkToLimit;

    public RecentSeenProductDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfRecentSeenProduct = new EntityInsertionAdapter<RecentSeenProduct>(database) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // With OR REPLACE, a constraint conflict deletes the existing row and inserts the
                // new one, so a conflicting insert overwrites instead of throwing.
                return "INSERT OR REPLACE INTO `recentSeenProducts` (`id`,`img`,`hasCommission`,`timestamp`) VALUES (?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, RecentSeenProduct recentSeenProduct) {
                // Parameter positions 1 to 4 follow the column order in the query above; a null id
                // or img is bound as SQL NULL.
                if (recentSeenProduct.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, recentSeenProduct.getId());
                }
                if (recentSeenProduct.getImg() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, recentSeenProduct.getImg());
                }
                // The boolean is stored as 1 or 0, and findAll reads it back by testing for
                // non-zero.
                statement.bindLong(3, recentSeenProduct.getHasCommission() ? 1L : 0L);
                // A null result from the converter is bound as NULL; passing it on would throw
                // when the Long is unboxed.
                Long dateToTimestamp = RecentSeenProductDao_Impl.this.__converters.instantToLong(recentSeenProduct.getTimestamp());
                if (dateToTimestamp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, dateToTimestamp);
                }
            }
        };
        this.__preparedStmtOfShrinkToLimit = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Keeps rows whose timestamp is among the newest limit timestamps. Because the
                // query compares timestamps rather than rows, rows that share a boundary timestamp
                // are all kept. For example, timestamps 5, 4, 4, 3 with limit 2 give a subquery of
                // 5 and 4, so both 4s are kept and only 3 is deleted. A limit of 0 deletes every
                // row, and a negative limit means no LIMIT in SQLite, so nothing is deleted.
                return "DELETE FROM recentSeenProducts WHERE timestamp NOT IN (SELECT timestamp FROM recentSeenProducts ORDER BY timestamp DESC LIMIT ?)";
            }
        };
    }

    @Override // com.zenrizo.clean.data.product.seen.RecentSeenProductDao
    public void insertRecentSeenProduct(RecentSeenProduct recentSeenProduct) {
        // Room rejects this blocking call inside a suspending transaction. The insert then runs in
        // its own transaction, which commits only if setTransactionSuccessful is reached, so an
        // insert that throws is rolled back.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfRecentSeenProduct.insert(recentSeenProduct);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.zenrizo.clean.data.product.seen.RecentSeenProductDao
    public Single<List<RecentSeenProduct>> findAll() {
        // The query takes no arguments. It is acquired from Room's pool and returned in finalize,
        // that is when the Callable is garbage collected, so the Single can be subscribed again.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM recentSeenProducts ORDER BY timestamp DESC", 0);
        return RxRoom.createSingle(new Callable<List<RecentSeenProduct>>() {
            @Override
            protected void finalize() {
                query.release();
            }

            @Override // java.util.concurrent.Callable
            public List<RecentSeenProduct> call() {
                // Reset to false after each row so one row's flag never carries over to the next.
                boolean hasCommission = false;
                Cursor cursor = DBUtil.query(RecentSeenProductDao_Impl.this.__db, query, false, null);
                try {
                    // Column indices are looked up by name once, throwing if a column is missing,
                    // and then reused for every row.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int imgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "img");
                    int hasCommissionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hasCommission");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    // Presized to the row count; an empty table yields an empty list, not an
                    // error.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String string = cursor.getString(idIndex);
                        String string2 = cursor.getString(imgIndex);
                        if (cursor.getInt(hasCommissionIndex) != 0) {
                            hasCommission = true;
                        }
                        // A NULL timestamp column is passed to longToInstant as null rather than
                        // read as 0.
                        arrayList.add(new RecentSeenProduct(string, string2, hasCommission, RecentSeenProductDao_Impl.this.__converters.longToInstant(cursor.isNull(timestampIndex) ? null : Long.valueOf(cursor.getLong(timestampIndex)))));
                        hasCommission = false;
                    }
                    return arrayList;
                } finally {
                    // Closed in finally so the cursor is freed even if a column lookup or
                    // conversion throws.
                    cursor.close();
                }
            }
        });
    }

    @Override // com.zenrizo.clean.data.product.seen.RecentSeenProductDao
    public void shrinkToLimit(int limit) {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is acquired and bound before the transaction starts. It is released
        // in finally, after endTransaction, so it goes back for reuse even if the delete fails.
        SupportSQLiteStatement statement = this.__preparedStmtOfShrinkToLimit.acquire();
        statement.bindLong(1, limit);
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfShrinkToLimit.release(statement);
        }
    }
}
