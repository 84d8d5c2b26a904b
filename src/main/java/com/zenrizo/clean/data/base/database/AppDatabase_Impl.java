/*
 * Builds and checks the SQLite schema behind AppDatabase and hands out one lazily created DAO per
 * table group. Room calls createOpenHelper to get a SupportSQLiteOpenHelper whose delegate creates
 * the seven tables on a fresh file, drops them on destructive migration, turns on foreign keys on
 * each open and compares the on-disk schema with the expected one. createInvalidationTracker names
 * the same seven tables so that changes to them can be observed. clearAllTables empties every
 * table in one transaction, then checkpoints and compacts the file. The six DAO getters share one
 * lock on this instance and each caches its result in a volatile field.
 */
package com.zenrizo.clean.data.base.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zenrizo.clean.data.discover.RecentSearchDao;
import com.zenrizo.clean.data.discover.RecentSearchDao_Impl;
import com.zenrizo.clean.data.event.BuyEventDao;
import com.zenrizo.clean.data.event.BuyEventDao_Impl;
import com.zenrizo.clean.data.event.EventDao;
import com.zenrizo.clean.data.event.EventDao_Impl;
import com.zenrizo.clean.data.product.seen.RecentSeenProductDao;
import com.zenrizo.clean.data.product.seen.RecentSeenProductDao_Impl;
import com.zenrizo.clean.data.pushnotification.PushNotificationDao;
import com.zenrizo.clean.data.pushnotification.PushNotificationDao_Impl;
import com.zenrizo.clean.data.recentbrand.RecentBrandDao;
import com.zenrizo.clean.data.recentbrand.RecentBrandDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // These six volatile fields cache one DAO each and start as null until the matching getter first
  // runs; volatile lets the unlocked null check in each getter see an instance that another thread
  // has fully built.
  private volatile EventDao _eventDao;

  private volatile BuyEventDao _buyEventDao;

  private volatile RecentSearchDao _recentSearchDao;

  private volatile RecentSeenProductDao _recentSeenProductDao;

  private volatile RecentBrandDao _recentBrandDao;

  private volatile PushNotificationDao _pushNotificationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 10 passed to Delegate is the schema version; RoomOpenHelper compares it with the version
    // stored in the database file to decide whether to create the tables, migrate them or drop
    // them.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // messageId is the primary key, so inserting a notification whose messageId is already
        // stored conflicts with the existing row instead of adding a second one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`messageId` TEXT NOT NULL, `type` TEXT NOT NULL, `message` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `imageUrl` TEXT, `fromUsername` TEXT, `closetId` TEXT, `postId` TEXT, `title` TEXT, PRIMARY KEY(`messageId`))");
        // AUTOINCREMENT makes SQLite assign each new view event an id above any id used before,
        // even after rows are deleted, so the caller inserts rows without choosing an id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `viewEvents` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `productId` TEXT NOT NULL, `type` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `buyWebEvents` (`id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `productId` TEXT, `tagId` TEXT, PRIMARY KEY(`id`))");
        // Each navigationURLs row points at a buyWebEvents row through sessionId; deleting a
        // session deletes its URLs, and changing a session id updates them, but only on
        // connections where onOpen has turned foreign keys on.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `navigationURLs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` TEXT NOT NULL, `url` TEXT NOT NULL, `permanenceTime` REAL NOT NULL, FOREIGN KEY(`sessionId`) REFERENCES `buyWebEvents`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Without this index on the child column, each cascade from buyWebEvents and each lookup
        // of URLs by session would scan all of navigationURLs; onValidateSchema expects an index
        // with this exact name.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_navigationURLs_sessionId` ON `navigationURLs` (`sessionId`)");
        // The primary key spans id and type, so one id can be stored once for each type: id
        // "shoes" with type 0 and id "shoes" with type 1 are two separate rows, while a second
        // ("shoes", 0) conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recentSearches` (`id` TEXT NOT NULL, `query` TEXT NOT NULL, `type` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`, `type`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recentSeenProducts` (`id` TEXT NOT NULL, `img` TEXT NOT NULL, `hasCommission` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `jalteRex` (`brandId` TEXT NOT NULL, `brandName` TEXT NOT NULL, `url` TEXT, `brandImage` TEXT, `areProductsCategorized` INTEGER NOT NULL, `areProductsInCatalog` INTEGER NOT NULL, `minCommission` REAL, `maxCommission` REAL, `timeAdded` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`brandId`))");
        // room_master_table holds a single row whose identity_hash must equal the first hash
        // string passed to RoomOpenHelper below; a mismatch on a later open means the file holds a
        // different schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c5bb680f69669275097c062e1780cbeb')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Every table made in createAllTables is dropped here, so a destructive migration leaves
        // none of the old tables before createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `notifications`");
        _db.execSQL("DROP TABLE IF EXISTS `viewEvents`");
        _db.execSQL("DROP TABLE IF EXISTS `buyWebEvents`");
        _db.execSQL("DROP TABLE IF EXISTS `navigationURLs`");
        _db.execSQL("DROP TABLE IF EXISTS `recentSearches`");
        _db.execSQL("DROP TABLE IF EXISTS `recentSeenProducts`");
        _db.execSQL("DROP TABLE IF EXISTS `jalteRex`");
        // mCallbacks is null when no callback was registered on the database builder, so the loop
        // is skipped rather than failing.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // createAllTables has already created the tables by the time this runs, so this step only
        // forwards the event to the registered callbacks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open connection is stored on the base class first, so the invalidation tracker setup
        // and the callbacks below both run against a database already held by AppDatabase.
        mDatabase = _db;
        // SQLite turns foreign key enforcement off by default for each new connection, so without
        // this line the CASCADE rules between navigationURLs and buyWebEvents would never fire.
        _db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // After any migration steps, DBUtil removes full-text-search sync triggers from the
        // database so they are not left in place for the schema check that follows.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares each table's expected columns, foreign keys and indices with what androidx.room.util.TableInfo.read
      // returns for the same table name. The first table that differs ends the check, and its
      // message names the entity class, the expected shape and the found shape.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, declared type, NOT NULL flag, position in the primary key (0
        // when not part of it), default value, and the last argument; messageId is position 1
        // because it is the only key column.
        final HashMap<String, TableInfo.Column> _columnsNotifications = new HashMap<String, TableInfo.Column>(9);
        _columnsNotifications.put("messageId", new TableInfo.Column("messageId", "TEXT", true, 1, null, 1));
        _columnsNotifications.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsNotifications.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
        _columnsNotifications.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsNotifications.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("fromUsername", new TableInfo.Column("fromUsername", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("closetId", new TableInfo.Column("closetId", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("postId", new TableInfo.Column("postId", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotifications = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotifications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotifications = new TableInfo("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
        final TableInfo _existingNotifications = TableInfo.read(_db, "notifications");
        if (!_infoNotifications.equals(_existingNotifications)) {
          // The failure result names the expected entity class, so a maintainer can see which
          // model class and which table disagree before opening the file.
          return new RoomOpenHelper.ValidationResult(false, "notifications(com.zenrizo.clean.data.pushnotification.PushNotificationMapper).\n"
                  + " Expected:\n" + _infoNotifications + "\n"
                  + " Found:\n" + _existingNotifications);
        }
        final HashMap<String, TableInfo.Column> _columnsViewEvents = new HashMap<String, TableInfo.Column>(4);
        _columnsViewEvents.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsViewEvents.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsViewEvents.put("productId", new TableInfo.Column("productId", "TEXT", true, 0, null, 1));
        _columnsViewEvents.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysViewEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesViewEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoViewEvents = new TableInfo("viewEvents", _columnsViewEvents, _foreignKeysViewEvents, _indicesViewEvents);
        final TableInfo _existingViewEvents = TableInfo.read(_db, "viewEvents");
        if (!_infoViewEvents.equals(_existingViewEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "viewEvents(com.zenrizo.clean.data.event.EventEntity).\n"
                  + " Expected:\n" + _infoViewEvents + "\n"
                  + " Found:\n" + _existingViewEvents);
        }
        final HashMap<String, TableInfo.Column> _columnsBuyWebEvents = new HashMap<String, TableInfo.Column>(4);
        _columnsBuyWebEvents.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsBuyWebEvents.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsBuyWebEvents.put("productId", new TableInfo.Column("productId", "TEXT", false, 0, null, 1));
        _columnsBuyWebEvents.put("tagId", new TableInfo.Column("tagId", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBuyWebEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBuyWebEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBuyWebEvents = new TableInfo("buyWebEvents", _columnsBuyWebEvents, _foreignKeysBuyWebEvents, _indicesBuyWebEvents);
        final TableInfo _existingBuyWebEvents = TableInfo.read(_db, "buyWebEvents");
        if (!_infoBuyWebEvents.equals(_existingBuyWebEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "buyWebEvents(com.zenrizo.clean.data.event.BuySessionEntity).\n"
                  + " Expected:\n" + _infoBuyWebEvents + "\n"
                  + " Found:\n" + _existingBuyWebEvents);
        }
        final HashMap<String, TableInfo.Column> _columnsNavigationURLs = new HashMap<String, TableInfo.Column>(4);
        _columnsNavigationURLs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsNavigationURLs.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 0, null, 1));
        _columnsNavigationURLs.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsNavigationURLs.put("permanenceTime", new TableInfo.Column("permanenceTime", "REAL", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNavigationURLs = new HashSet<TableInfo.ForeignKey>(1);
        // The ForeignKey arguments are parent table, ON DELETE action, ON UPDATE action, child
        // columns and parent columns, matching the FOREIGN KEY clause written in createAllTables.
        _foreignKeysNavigationURLs.add(new TableInfo.ForeignKey("buyWebEvents", "CASCADE", "CASCADE", Arrays.asList("sessionId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesNavigationURLs = new HashSet<TableInfo.Index>(1);
        // false marks the index as not unique, since many URLs share one sessionId.
        _indicesNavigationURLs.add(new TableInfo.Index("index_navigationURLs_sessionId", false, Arrays.asList("sessionId")));
        final TableInfo _infoNavigationURLs = new TableInfo("navigationURLs", _columnsNavigationURLs, _foreignKeysNavigationURLs, _indicesNavigationURLs);
        final TableInfo _existingNavigationURLs = TableInfo.read(_db, "navigationURLs");
        if (!_infoNavigationURLs.equals(_existingNavigationURLs)) {
          return new RoomOpenHelper.ValidationResult(false, "navigationURLs(com.zenrizo.clean.data.event.BuyURLEntity).\n"
                  + " Expected:\n" + _infoNavigationURLs + "\n"
                  + " Found:\n" + _existingNavigationURLs);
        }
        final HashMap<String, TableInfo.Column> _columnsRecentSearches = new HashMap<String, TableInfo.Column>(4);
        _columnsRecentSearches.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsRecentSearches.put("query", new TableInfo.Column("query", "TEXT", true, 0, null, 1));
        // type sits at key position 2 after id at position 1, which mirrors PRIMARY KEY(`id`,
        // `type`); swapping the two positions would make validation fail against the created
        // table.
        _columnsRecentSearches.put("type", new TableInfo.Column("type", "INTEGER", true, 2, null, 1));
        _columnsRecentSearches.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentSearches = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentSearches = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentSearches = new TableInfo("recentSearches", _columnsRecentSearches, _foreignKeysRecentSearches, _indicesRecentSearches);
        final TableInfo _existingRecentSearches = TableInfo.read(_db, "recentSearches");
        if (!_infoRecentSearches.equals(_existingRecentSearches)) {
          return new RoomOpenHelper.ValidationResult(false, "recentSearches(com.zenrizo.clean.data.discover.RecentSearch).\n"
                  + " Expected:\n" + _infoRecentSearches + "\n"
                  + " Found:\n" + _existingRecentSearches);
        }
        final HashMap<String, TableInfo.Column> _columnsRecentSeenProducts = new HashMap<String, TableInfo.Column>(4);
        _columnsRecentSeenProducts.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsRecentSeenProducts.put("img", new TableInfo.Column("img", "TEXT", true, 0, null, 1));
        _columnsRecentSeenProducts.put("hasCommission", new TableInfo.Column("hasCommission", "INTEGER", true, 0, null, 1));
        _columnsRecentSeenProducts.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentSeenProducts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentSeenProducts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentSeenProducts = new TableInfo("recentSeenProducts", _columnsRecentSeenProducts, _foreignKeysRecentSeenProducts, _indicesRecentSeenProducts);
        final TableInfo _existingRecentSeenProducts = TableInfo.read(_db, "recentSeenProducts");
        if (!_infoRecentSeenProducts.equals(_existingRecentSeenProducts)) {
          return new RoomOpenHelper.ValidationResult(false, "recentSeenProducts(com.zenrizo.clean.data.product.seen.RecentSeenProduct).\n"
                  + " Expected:\n" + _infoRecentSeenProducts + "\n"
                  + " Found:\n" + _existingRecentSeenProducts);
        }
        // The initial capacity of 10 equals the number of columns put below, matching the ten
        // columns of jalteRex in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsJalteRex = new HashMap<String, TableInfo.Column>(10);
        _columnsJalteRex.put("brandId", new TableInfo.Column("brandId", "TEXT", true, 1, null, 1));
        _columnsJalteRex.put("brandName", new TableInfo.Column("brandName", "TEXT", true, 0, null, 1));
        _columnsJalteRex.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsJalteRex.put("brandImage", new TableInfo.Column("brandImage", "TEXT", false, 0, null, 1));
        _columnsJalteRex.put("areProductsCategorized", new TableInfo.Column("areProductsCategorized", "INTEGER", true, 0, null, 1));
        _columnsJalteRex.put("areProductsInCatalog", new TableInfo.Column("areProductsInCatalog", "INTEGER", true, 0, null, 1));
        _columnsJalteRex.put("minCommission", new TableInfo.Column("minCommission", "REAL", false, 0, null, 1));
        _columnsJalteRex.put("maxCommission", new TableInfo.Column("maxCommission", "REAL", false, 0, null, 1));
        _columnsJalteRex.put("timeAdded", new TableInfo.Column("timeAdded", "INTEGER", true, 0, null, 1));
        _columnsJalteRex.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJalteRex = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJalteRex = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJalteRex = new TableInfo("jalteRex", _columnsJalteRex, _foreignKeysJalteRex, _indicesJalteRex);
        final TableInfo _existingJalteRex = TableInfo.read(_db, "jalteRex");
        if (!_infoJalteRex.equals(_existingJalteRex)) {
          return new RoomOpenHelper.ValidationResult(false, "jalteRex(com.zenrizo.clean.data.recentbrand.RecentBrand).\n"
                  + " Expected:\n" + _infoJalteRex + "\n"
                  + " Found:\n" + _existingJalteRex);
        }
        // This success result is reached only when all seven tables have matched, since each
        // earlier mismatch returns at once.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c5bb680f69669275097c062e1780cbeb", "aafea66d958891803b6aae839e7ccaa3");
    // The helper configuration carries the context, the database name from the Room configuration
    // and the callback built above, so every open of the file goes through this delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteBuilder);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps stay empty because none of the seven tables is an FTS table with shadow tables and
    // no views are declared; the table names listed must match those in createAllTables for change
    // notifications to cover them.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "notifications","viewEvents","buyWebEvents","navigationURLs","recentSearches","recentSeenProducts","jalteRex");
  }

  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread, because deleting every row and running VACUUM can
    // block for a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Foreign key checks are deferred to commit, so the order of the DELETE statements inside
      // this transaction cannot cause a violation partway through.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `notifications`");
      _db.execSQL("DELETE FROM `viewEvents`");
      // With foreign keys on, deleting buyWebEvents also removes matching navigationURLs rows
      // through the cascade, so the next statement clears whatever rows remain.
      _db.execSQL("DELETE FROM `buyWebEvents`");
      _db.execSQL("DELETE FROM `navigationURLs`");
      _db.execSQL("DELETE FROM `recentSearches`");
      _db.execSQL("DELETE FROM `recentSeenProducts`");
      _db.execSQL("DELETE FROM `jalteRex`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The FULL checkpoint copies the write-ahead log back into the main file so the deleted rows
      // are no longer held in the log; the cursor is closed at once because only the side effect
      // is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM runs only when _db.inTransaction() is false.
      if (!_db.inTransaction()) {
        // SQLite refuses VACUUM inside a transaction, and endTransaction above only ends this
        // call's own level, so a caller's outer transaction would still be open.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public EventDao eventDao() {
    // The fast path reads the volatile field without locking, so once the DAO exists later calls
    // never touch the monitor.
    if (_eventDao != null) {
      return _eventDao;
    } else {
      // The second null check inside the lock stops two threads that both missed the fast path
      // from building two EventDao_Impl objects.
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new EventDao_Impl(this);
        }
        return _eventDao;
      }
    }
  }

  @Override
  public BuyEventDao buyWebEventDao() {
    if (_buyEventDao != null) {
      return _buyEventDao;
    } else {
      synchronized(this) {
        if(_buyEventDao == null) {
          // BuyEventDao_Impl receives this database, so the DAO runs its queries through the same
          // open helper and invalidation tracker as the other DAOs.
          _buyEventDao = new BuyEventDao_Impl(this);
        }
        return _buyEventDao;
      }
    }
  }

  @Override
  public RecentSearchDao recentSearchDao() {
    if (_recentSearchDao != null) {
      return _recentSearchDao;
    } else {
      synchronized(this) {
        if(_recentSearchDao == null) {
          // The same check, lock and recheck steps as eventDao apply here, so at most one
          // RecentSearchDao_Impl exists for each AppDatabase_Impl.
          _recentSearchDao = new RecentSearchDao_Impl(this);
        }
        return _recentSearchDao;
      }
    }
  }

  @Override
  public RecentSeenProductDao recentSeenProductDao() {
    if (_recentSeenProductDao != null) {
      return _recentSeenProductDao;
    } else {
      synchronized(this) {
        if(_recentSeenProductDao == null) {
          // The lock on this instance is shared with the other getters, so creating this DAO
          // briefly blocks any other getter that is also building its DAO for the first time.
          _recentSeenProductDao = new RecentSeenProductDao_Impl(this);
        }
        return _recentSeenProductDao;
      }
    }
  }

  @Override
  public RecentBrandDao recentBrandDao() {
    if (_recentBrandDao != null) {
      return _recentBrandDao;
    } else {
      synchronized(this) {
        if(_recentBrandDao == null) {
          // Once set, _recentBrandDao is never reset in this class, so every later call returns
          // this same instance.
          _recentBrandDao = new RecentBrandDao_Impl(this);
        }
        return _recentBrandDao;
      }
    }
  }

  @Override
  public PushNotificationDao pushNotificationDao() {
    if (_pushNotificationDao != null) {
      return _pushNotificationDao;
    } else {
      synchronized(this) {
        if(_pushNotificationDao == null) {
          // As with the other five getters, the returned DAO stays bound to this database
          // instance.
          _pushNotificationDao = new PushNotificationDao_Impl(this);
        }
        return _pushNotificationDao;
      }
    }
  }
}
