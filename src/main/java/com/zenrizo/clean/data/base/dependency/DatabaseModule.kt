/*
 * Builds one Room AppDatabase per component and exposes its DAOs through thin providers that each
 * ask that database for its DAO. Opening the database runs the migration chain, moving an older
 * file one version at a time up to version 10. Because the builder sets no destructive fallback, a
 * database whose version has no migration path makes Room throw on open instead of wiping data.
 * Each migration's SQL must produce exactly the tables Room's entities expect at that version, or
 * Room's schema check fails when the database opens.
 */
package com.zenrizo.clean.data.base.dependency

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zenrizo.clean.data.base.database.AppDatabase
import com.zenrizo.clean.data.discover.RecentSearchDao
import com.zenrizo.clean.data.event.BuyEventDao
import com.zenrizo.clean.data.event.EventDao
import com.zenrizo.clean.data.product.seen.RecentSeenProductDao
import com.zenrizo.clean.data.pushnotification.PushNotificationDao
import com.zenrizo.clean.data.recentbrand.RecentBrandDao
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
abstract class DatabaseModule {

    companion object {

        @Provides
        @JvmStatic
        @Singleton
        fun provideDatabase(context: Context): AppDatabase {
            // Singleton, so every DAO comes from the same open database. The file name identifies
            // the existing data, and changing it would open a new, empty database.
            return Room.databaseBuilder(context, AppDatabase::class.java, "21buttons.db")
                .addMigrations(*migrations())
                .build()
        }

        /**
         * These DAO providers are unscoped, so Dagger calls them on each injection. They share
         * data only through the singleton database.
         */
        @Provides
        @JvmStatic
        fun recentSearchesDao(appDatabase: AppDatabase): RecentSearchDao {
            return appDatabase.recentSearchDao()
        }

        @Provides
        @JvmStatic
        fun providesEventDao(appDatabase: AppDatabase): EventDao {
            return appDatabase.eventDao()
        }

        @Provides
        @JvmStatic
        fun buyEventDao(appDatabase: AppDatabase): BuyEventDao {
            return appDatabase.buyWebEventDao()
        }

        @Provides
        @JvmStatic
        fun recentBrandDao(appDatabase: AppDatabase): RecentBrandDao {
            return appDatabase.recentBrandDao()
        }

        @Provides
        @JvmStatic
        fun recentSeenProductDao(appDatabase: AppDatabase): RecentSeenProductDao {
            return appDatabase.recentSeenProductDao()
        }

        @Provides
        @JvmStatic
        fun providesPushNotificationDao(appDatabase: AppDatabase): PushNotificationDao {
            return appDatabase.pushNotificationDao()
        }
    }
}

/**
 * Each object moves the schema up by one version, from 1 to 2 through 9 to 10; a device on version
 * 3 runs seven of them in turn. A new schema version needs another entry here that starts at 10.
 */
private fun migrations(): Array<Migration> = arrayOf(
    object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE catalogueViewEvents (id INTEGER primary key autoincrement NOT NULL, timestamp INTEGER NOT NULL, productId TEXT NOT NULL)")
        }
    },
    object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE buyWebEvents (id TEXT primary key NOT NULL, timestamp INTEGER NOT NULL, postId TEXT NOT NULL, tagId TEXT NOT NULL)")
            // Each navigationURLs row belongs to a buyWebEvents row through sessionId, so deleting
            // or re-keying an event also deletes or updates its URLs.
            database.execSQL("CREATE TABLE navigationURLs (id INTEGER primary key autoincrement NOT NULL, sessionId TEXT NOT NULL, url TEXT NOT NULL, permanenceTime REAL NOT NULL, FOREIGN KEY(sessionId) REFERENCES buyWebEvents(id) ON UPDATE CASCADE ON DELETE CASCADE)")
            // Indexes the foreign key column so that cascades and lookups by session do not scan
            // the whole table.
            database.execSQL("CREATE INDEX `index_navigationURLs_sessionId` ON `navigationURLs` (`sessionId`)")
        }
    },
    object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // delete old data
            database.execSQL("DROP TABLE catalogueViewEvents")
            // Stored catalogue view rows are dropped and are not copied into viewEvents, which
            // adds a type column.
            database.execSQL("CREATE TABLE IF NOT EXISTS viewEvents (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `productId` TEXT NOT NULL, `type` TEXT NOT NULL)")
        }
    },
    object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The composite key lets the same id appear once for each type, and inserting a
            // repeated id and type pair conflicts.
            database.execSQL("CREATE TABLE IF NOT EXISTS recentSearches (`id` TEXT NOT NULL, `query` TEXT NOT NULL, `type` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`, `type`))")
        }
    },
    object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Keyed by product id alone, so each product has at most one row.
            database.execSQL("CREATE TABLE IF NOT EXISTS recentSeenProducts (`id` TEXT NOT NULL, `img` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        }
    },
    object : Migration(6, 7) {
        // SQLite's ALTER TABLE cannot drop postId or make a column nullable, so the table is
        // rebuilt. The copy skips productId, so old rows get NULL there and lose their postId.
        override fun migrate(database: SupportSQLiteDatabase) {
            // Create new table without postId, with nullable productId and tagId
            database.execSQL("CREATE TABLE IF NOT EXISTS buyWebEvents_temp (id TEXT primary key NOT NULL, timestamp INTEGER NOT NULL, productId TEXT, tagId TEXT)")
            // Copy the data
            database.execSQL("INSERT INTO buyWebEvents_temp (id, timestamp, tagId) SELECT id, timestamp, tagId FROM buyWebEvents")
            // Remove the old table
            database.execSQL("DROP TABLE buyWebEvents")
            // Change the table name to the correct one
            database.execSQL("ALTER TABLE buyWebEvents_temp RENAME TO buyWebEvents")
        }
    },
    object : Migration(7, 8) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite has no boolean type, so the two flags are stored as INTEGER NOT NULL. The url
            // and brandImage columns are nullable.
            database.execSQL("CREATE TABLE IF NOT EXISTS jalteRex (`brandId` TEXT NOT NULL, `brandName` TEXT NOT NULL, `url` TEXT, `brandImage` TEXT, `areProductsCategorized` INTEGER NOT NULL, `areProductsInCatalog` INTEGER NOT NULL, `timeAdded` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`brandId`))")
        }
    },
    object : Migration(8, 9) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Nullable REAL columns; rows that already exist get 0.0 from the default.
            database.execSQL("ALTER TABLE jalteRex ADD COLUMN minCommission REAL DEFAULT 0.0")
            database.execSQL("ALTER TABLE jalteRex ADD COLUMN maxCommission REAL DEFAULT 0.0")
            // SQLite accepts a new NOT NULL column only if it has a default, and existing rows
            // take 0.
            database.execSQL("ALTER TABLE recentSeenProducts ADD COLUMN hasCommission INTEGER NOT NULL DEFAULT 0")
        }
    },
    object : Migration(9, 10) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Adds a nullable title column, and notifications that are already stored read it as
            // NULL.
            database.execSQL("ALTER TABLE notifications ADD COLUMN title TEXT DEFAULT NULL")
        }
    }
)
