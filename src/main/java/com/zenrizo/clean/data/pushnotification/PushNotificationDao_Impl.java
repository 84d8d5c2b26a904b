/*
 * Persists push notifications in the Room table notifications and reads them back. Inserts go
 * through an adapter that binds nine columns and aborts on conflict. Two shared delete statements
 * remove either one notification by messageId or all of them. findAll returns an RxJava Single
 * that queries when subscribed. Each write runs in its own transaction, and the notification type
 * and timestamp pass through one Converters instance for both writes and reads.
 */
package com.zenrizo.clean.data.pushnotification;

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

public final class PushNotificationDao_Impl implements PushNotificationDao {
    /**
     * Used both when binding inserts and when rebuilding rows in findAll, so type and timestamp
     * conversions agree in both directions.
     */
    private final Converters __converters = new Converters();
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<PushNotificationMapper> __insertionAdapterOfPushNotificationMapper;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllNotifications;
    private final SharedSQLiteStatement __preparedStmtOfDeleteNotificationById;

    public PushNotificationDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfPushNotificationMapper = new EntityInsertionAdapter<PushNotificationMapper>(database) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // OR ABORT makes a constraint conflict throw instead of overwriting.
                // createNotification then never reaches setTransactionSuccessful, so its
                // transaction rolls back.
                return "INSERT OR ABORT INTO `notifications` (`messageId`,`type`,`message`,`timestamp`,`imageUrl`,`fromUsername`,`closetId`,`postId`,`title`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, PushNotificationMapper pushNotificationMapper) {
                // Each nullable field is bound as SQL NULL instead of being passed to bindString;
                // positions 1 to 9 follow the column list in the query.
                if (pushNotificationMapper.getMessageId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, pushNotificationMapper.getMessageId());
                }
                // The type is stored as the converter's string, and findAll turns it back with
                // stringToNotificationType.
                String typeToString = PushNotificationDao_Impl.this.__converters.notificationTypeToString(pushNotificationMapper.getType());
                if (typeToString == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, typeToString);
                }
                if (pushNotificationMapper.getMessage() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, pushNotificationMapper.getMessage());
                }
                // The timestamp is stored as the converter's long; a null result is bound as NULL
                // so that a null Long is never unboxed.
                Long dateToTimestamp = PushNotificationDao_Impl.this.__converters.instantToLong(pushNotificationMapper.getTimestamp());
                if (dateToTimestamp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, dateToTimestamp);
                }
                if (pushNotificationMapper.getImageUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, pushNotificationMapper.getImageUrl());
                }
                if (pushNotificationMapper.getFromUsername() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, pushNotificationMapper.getFromUsername());
                }
                if (pushNotificationMapper.getClosetId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, pushNotificationMapper.getClosetId());
                }
                if (pushNotificationMapper.getPostId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, pushNotificationMapper.getPostId());
                }
                if (pushNotificationMapper.getTitle() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, pushNotificationMapper.getTitle());
                }
            }
        };
        // Each shared statement is compiled once and reused across calls through acquire and
        // release.
        this.__preparedStmtOfDeleteNotificationById = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM notifications WHERE messageId = ?";
            }
        };
        this.__preparedStmtOfDeleteAllNotifications = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM notifications";
            }
        };
    }

    @Override // com.zenrizo.clean.data.pushnotification.PushNotificationDao
    public void createNotification(PushNotificationMapper pushNotificationMapper) {
        // Room's guard against blocking calls inside a suspending transaction runs first. The
        // insert is then committed only if it returns normally.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfPushNotificationMapper.insert(pushNotificationMapper);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.zenrizo.clean.data.pushnotification.PushNotificationDao
    public void deleteAllNotifications() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it is returned for reuse even if the delete throws.
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteAllNotifications.acquire();
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllNotifications.release(statement);
        }
    }

    @Override // com.zenrizo.clean.data.pushnotification.PushNotificationDao
    public void deleteNotificationById(String str) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteNotificationById.acquire();
        // A null id is bound as NULL. Because messageId = NULL is never true in SQL, such a call
        // deletes no rows, not even rows whose messageId is null.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteNotificationById.release(statement);
        }
    }

    @Override // com.zenrizo.clean.data.pushnotification.PushNotificationDao
    public Single<List<PushNotificationMapper>> findAll() {
        // There is no ORDER BY, so rows come back in whatever order SQLite returns them. The query
        // is released in finalize when the Callable is collected, which lets the Single be
        // subscribed again.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM notifications", 0);
        return RxRoom.createSingle(new Callable<List<PushNotificationMapper>>() {
            @Override
            protected void finalize() {
                query.release();
            }

            @Override // java.util.concurrent.Callable
            public List<PushNotificationMapper> call() {
                Cursor cursor = DBUtil.query(PushNotificationDao_Impl.this.__db, query, false, null);
                try {
                    // All nine indices are looked up by name once, throwing if any column is
                    // missing, and then reused for every row.
                    int messageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messageId");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int messageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
                    int fromUsernameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fromUsername");
                    int closetIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "closetId");
                    int postIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "postId");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    // Presized to the row count; an empty table yields an empty list.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Constructor arguments follow the table's column order. A NULL timestamp
                        // is passed to longToInstant as null, and the type string is handed to
                        // stringToNotificationType as read.
                        arrayList.add(new PushNotificationMapper(cursor.getString(messageIdIndex), PushNotificationDao_Impl.this.__converters.stringToNotificationType(cursor.getString(typeIndex)), cursor.getString(messageIndex), PushNotificationDao_Impl.this.__converters.longToInstant(cursor.isNull(timestampIndex) ? null : Long.valueOf(cursor.getLong(timestampIndex))), cursor.getString(imageUrlIndex), cursor.getString(fromUsernameIndex), cursor.getString(closetIdIndex), cursor.getString(postIdIndex), cursor.getString(titleIndex)));
                    }
                    return arrayList;
                } finally {
                    // Closed in finally so the cursor is freed even if a lookup or conversion
                    // throws.
                    cursor.close();
                }
            }
        });
    }
}
