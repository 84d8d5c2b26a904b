package com.zenrizo.clean.data.base.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import b1.j_2;
import b1.k_2;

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

/**
 * Every DAO accessor creates its implementation lazily, at most once per database instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile, so a DAO published inside the synchronized block is seen whole by threads that read
  // it without the lock.
  private volatile EventDao _eventDao;

  private volatile BuyEventDao _buyEventDao;

  private volatile RecentSearchDao _recentSearchDao;

  private volatile RecentSeenProductDao _recentSeenProductDao;

  private volatile RecentBrandDao _recentBrandDao;

  private volatile PushNotificationDao _pushNotificationDao;

  @Override
  protected k_2 createOpenHelper(DatabaseConfiguration configuration) {
    // The 10 given to the delegate is the schema version. Raise it whenever the tables below
    // change, together with the identity hash.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
      // Creates all tables and the navigationURLs sessionId index, then records the identity hash
      // in room_master_table under the fixed id 42. IF NOT EXISTS makes a repeated run leave
      // existing tables alone.
      @Override
      public void a(j_2 _db) {
        _db.s("CREATE TABLE IF NOT EXISTS `notifications` (`messageId` TEXT NOT NULL, `type` TEXT NOT NULL, `message` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `imageUrl` TEXT, `fromUsername` TEXT, `closetId` TEXT, `postId` TEXT, `title` TEXT, PRIMARY KEY(`messageId`))");
        // The AUTOINCREMENT id means rows need no caller-supplied key, and ids are never reused
        // after deletes.
        _db.s("CREATE TABLE IF NOT EXISTS `viewEvents` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `productId` TEXT NOT NULL, `type` TEXT NOT NULL)");
        _db.s("CREATE TABLE IF NOT EXISTS `buyWebEvents` (`id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `productId` TEXT, `tagId` TEXT, PRIMARY KEY(`id`))");
        // sessionId must match an existing buyWebEvents.id once foreign keys are on. Deleting or
        // re-keying a buy session removes or updates its navigation rows too.
        _db.s("CREATE TABLE IF NOT EXISTS `navigationURLs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` TEXT NOT NULL, `url` TEXT NOT NULL, `permanenceTime` REAL NOT NULL, FOREIGN KEY(`sessionId`) REFERENCES `buyWebEvents`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.s("CREATE INDEX IF NOT EXISTS `index_navigationURLs_sessionId` ON `navigationURLs` (`sessionId`)");
        // The composite key lets the same id appear once per type.
        _db.s("CREATE TABLE IF NOT EXISTS `recentSearches` (`id` TEXT NOT NULL, `query` TEXT NOT NULL, `type` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`, `type`))");
        _db.s("CREATE TABLE IF NOT EXISTS `recentSeenProducts` (`id` TEXT NOT NULL, `img` TEXT NOT NULL, `hasCommission` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.s("CREATE TABLE IF NOT EXISTS `jalteRex` (`brandId` TEXT NOT NULL, `brandName` TEXT NOT NULL, `url` TEXT, `brandImage` TEXT, `areProductsCategorized` INTEGER NOT NULL, `areProductsInCatalog` INTEGER NOT NULL, `minCommission` REAL, `maxCommission` REAL, `timeAdded` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`brandId`))");
        _db.s("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first hash passed to RoomOpenHelper below. If the schema
        // changes, both must change together, or an existing database will be seen as a mismatch.
        _db.s("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c5bb680f69669275097c062e1780cbeb')");
      }

      // Drops every table, then notifies each registered callback in list order. A null callback
      // list means none are registered.
      @Override
      public void b(j_2 _db) {
        _db.s("DROP TABLE IF EXISTS `notifications`");
        _db.s("DROP TABLE IF EXISTS `viewEvents`");
        _db.s("DROP TABLE IF EXISTS `buyWebEvents`");
        _db.s("DROP TABLE IF EXISTS `navigationURLs`");
        _db.s("DROP TABLE IF EXISTS `recentSearches`");
        _db.s("DROP TABLE IF EXISTS `recentSeenProducts`");
        _db.s("DROP TABLE IF EXISTS `jalteRex`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(_db);
          }
        }
      }

      // Runs only the registered callbacks, in list order. Nothing happens when the list is null.
      @Override
      protected void c(j_2 _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      // mDatabase is set first, so the tracker and the callbacks below already see this
      // connection. Foreign keys are on before any callback runs.
      @Override
      public void d(j_2 _db) {
        mDatabase = _db;
        // SQLite turns foreign keys off on every new connection. Without this, the ON DELETE/ON
        // UPDATE CASCADE on navigationURLs.sessionId would never fire.
        _db.s("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(j_2 _db) {
      }

      @Override
      public void f(j_2 _db) {
        a1.b_2.a(_db);
      }

      // Compares each table's expected columns, foreign keys and indices with what a1.d_2.a
      // returns for the same table name. The first table that differs ends the check, and its
      // message names the entity class, the expected shape and the found shape.
      @Override
      protected RoomOpenHelper.ValidationResult g(j_2 _db) {
        // The capacity equals the column count, and every column in the CREATE statement must be
        // listed here.
        final HashMap<String, a1.d_2.a_2> _columnsNotifications = new HashMap<String, a1.d_2.a_2>(9);
        _columnsNotifications.put("messageId", new a1.d_2.a_2("messageId", "TEXT", true, 1, null, 1));
        _columnsNotifications.put("type", new a1.d_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsNotifications.put("message", new a1.d_2.a_2("message", "TEXT", true, 0, null, 1));
        _columnsNotifications.put("timestamp", new a1.d_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
        _columnsNotifications.put("imageUrl", new a1.d_2.a_2("imageUrl", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("fromUsername", new a1.d_2.a_2("fromUsername", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("closetId", new a1.d_2.a_2("closetId", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("postId", new a1.d_2.a_2("postId", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("title", new a1.d_2.a_2("title", "TEXT", false, 0, null, 1));
        final HashSet<a1.d_2.c_2> _foreignKeysNotifications = new HashSet<a1.d_2.c_2>(0);
        final HashSet<a1.d_2.e_2> _indicesNotifications = new HashSet<a1.d_2.e_2>(0);
        final a1.d_2 _infoNotifications = new a1.d_2("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
        final a1.d_2 _existingNotifications = a1.d_2.a(_db, "notifications");
        if (!_infoNotifications.equals(_existingNotifications)) {
          return new RoomOpenHelper.ValidationResult(false, "notifications(com.zenrizo.clean.data.pushnotification.PushNotificationMapper).\n"
                  + " Expected:\n" + _infoNotifications + "\n"
                  + " Found:\n" + _existingNotifications);
        }
        final HashMap<String, a1.d_2.a_2> _columnsViewEvents = new HashMap<String, a1.d_2.a_2>(4);
        _columnsViewEvents.put("id", new a1.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsViewEvents.put("timestamp", new a1.d_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
        _columnsViewEvents.put("productId", new a1.d_2.a_2("productId", "TEXT", true, 0, null, 1));
        _columnsViewEvents.put("type", new a1.d_2.a_2("type", "TEXT", true, 0, null, 1));
        final HashSet<a1.d_2.c_2> _foreignKeysViewEvents = new HashSet<a1.d_2.c_2>(0);
        final HashSet<a1.d_2.e_2> _indicesViewEvents = new HashSet<a1.d_2.e_2>(0);
        final a1.d_2 _infoViewEvents = new a1.d_2("viewEvents", _columnsViewEvents, _foreignKeysViewEvents, _indicesViewEvents);
        final a1.d_2 _existingViewEvents = a1.d_2.a(_db, "viewEvents");
        if (!_infoViewEvents.equals(_existingViewEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "viewEvents(com.zenrizo.clean.data.event.EventEntity).\n"
                  + " Expected:\n" + _infoViewEvents + "\n"
                  + " Found:\n" + _existingViewEvents);
        }
        final HashMap<String, a1.d_2.a_2> _columnsBuyWebEvents = new HashMap<String, a1.d_2.a_2>(4);
        _columnsBuyWebEvents.put("id", new a1.d_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsBuyWebEvents.put("timestamp", new a1.d_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
        _columnsBuyWebEvents.put("productId", new a1.d_2.a_2("productId", "TEXT", false, 0, null, 1));
        _columnsBuyWebEvents.put("tagId", new a1.d_2.a_2("tagId", "TEXT", false, 0, null, 1));
        final HashSet<a1.d_2.c_2> _foreignKeysBuyWebEvents = new HashSet<a1.d_2.c_2>(0);
        final HashSet<a1.d_2.e_2> _indicesBuyWebEvents = new HashSet<a1.d_2.e_2>(0);
        final a1.d_2 _infoBuyWebEvents = new a1.d_2("buyWebEvents", _columnsBuyWebEvents, _foreignKeysBuyWebEvents, _indicesBuyWebEvents);
        final a1.d_2 _existingBuyWebEvents = a1.d_2.a(_db, "buyWebEvents");
        if (!_infoBuyWebEvents.equals(_existingBuyWebEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "buyWebEvents(com.zenrizo.clean.data.event.BuySessionEntity).\n"
                  + " Expected:\n" + _infoBuyWebEvents + "\n"
                  + " Found:\n" + _existingBuyWebEvents);
        }
        final HashMap<String, a1.d_2.a_2> _columnsNavigationURLs = new HashMap<String, a1.d_2.a_2>(4);
        _columnsNavigationURLs.put("id", new a1.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsNavigationURLs.put("sessionId", new a1.d_2.a_2("sessionId", "TEXT", true, 0, null, 1));
        _columnsNavigationURLs.put("url", new a1.d_2.a_2("url", "TEXT", true, 0, null, 1));
        _columnsNavigationURLs.put("permanenceTime", new a1.d_2.a_2("permanenceTime", "REAL", true, 0, null, 1));
        final HashSet<a1.d_2.c_2> _foreignKeysNavigationURLs = new HashSet<a1.d_2.c_2>(1);
        // Must keep the same CASCADE actions and column lists as the CREATE statement for
        // navigationURLs, or validation fails on a correctly created database.
        _foreignKeysNavigationURLs.add(new a1.d_2.c_2("buyWebEvents", "CASCADE", "CASCADE", Arrays.asList("sessionId"), Arrays.asList("id")));
        final HashSet<a1.d_2.e_2> _indicesNavigationURLs = new HashSet<a1.d_2.e_2>(1);
        // Indices are compared as well, so the sessionId index must stay declared here.
        _indicesNavigationURLs.add(new a1.d_2.e_2("index_navigationURLs_sessionId", false, Arrays.asList("sessionId")));
        final a1.d_2 _infoNavigationURLs = new a1.d_2("navigationURLs", _columnsNavigationURLs, _foreignKeysNavigationURLs, _indicesNavigationURLs);
        final a1.d_2 _existingNavigationURLs = a1.d_2.a(_db, "navigationURLs");
        if (!_infoNavigationURLs.equals(_existingNavigationURLs)) {
          return new RoomOpenHelper.ValidationResult(false, "navigationURLs(com.zenrizo.clean.data.event.BuyURLEntity).\n"
                  + " Expected:\n" + _infoNavigationURLs + "\n"
                  + " Found:\n" + _existingNavigationURLs);
        }
        final HashMap<String, a1.d_2.a_2> _columnsRecentSearches = new HashMap<String, a1.d_2.a_2>(4);
        _columnsRecentSearches.put("id", new a1.d_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsRecentSearches.put("query", new a1.d_2.a_2("query", "TEXT", true, 0, null, 1));
        // The 2 makes type the second part of the primary key after id (1). An id may repeat only
        // when its type differs.
        _columnsRecentSearches.put("type", new a1.d_2.a_2("type", "INTEGER", true, 2, null, 1));
        _columnsRecentSearches.put("timestamp", new a1.d_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<a1.d_2.c_2> _foreignKeysRecentSearches = new HashSet<a1.d_2.c_2>(0);
        final HashSet<a1.d_2.e_2> _indicesRecentSearches = new HashSet<a1.d_2.e_2>(0);
        final a1.d_2 _infoRecentSearches = new a1.d_2("recentSearches", _columnsRecentSearches, _foreignKeysRecentSearches, _indicesRecentSearches);
        final a1.d_2 _existingRecentSearches = a1.d_2.a(_db, "recentSearches");
        if (!_infoRecentSearches.equals(_existingRecentSearches)) {
          return new RoomOpenHelper.ValidationResult(false, "recentSearches(com.zenrizo.clean.data.discover.RecentSearch).\n"
                  + " Expected:\n" + _infoRecentSearches + "\n"
                  + " Found:\n" + _existingRecentSearches);
        }
        final HashMap<String, a1.d_2.a_2> _columnsRecentSeenProducts = new HashMap<String, a1.d_2.a_2>(4);
        _columnsRecentSeenProducts.put("id", new a1.d_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsRecentSeenProducts.put("img", new a1.d_2.a_2("img", "TEXT", true, 0, null, 1));
        _columnsRecentSeenProducts.put("hasCommission", new a1.d_2.a_2("hasCommission", "INTEGER", true, 0, null, 1));
        _columnsRecentSeenProducts.put("timestamp", new a1.d_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<a1.d_2.c_2> _foreignKeysRecentSeenProducts = new HashSet<a1.d_2.c_2>(0);
        final HashSet<a1.d_2.e_2> _indicesRecentSeenProducts = new HashSet<a1.d_2.e_2>(0);
        final a1.d_2 _infoRecentSeenProducts = new a1.d_2("recentSeenProducts", _columnsRecentSeenProducts, _foreignKeysRecentSeenProducts, _indicesRecentSeenProducts);
        final a1.d_2 _existingRecentSeenProducts = a1.d_2.a(_db, "recentSeenProducts");
        if (!_infoRecentSeenProducts.equals(_existingRecentSeenProducts)) {
          return new RoomOpenHelper.ValidationResult(false, "recentSeenProducts(com.zenrizo.clean.data.product.seen.RecentSeenProduct).\n"
                  + " Expected:\n" + _infoRecentSeenProducts + "\n"
                  + " Found:\n" + _existingRecentSeenProducts);
        }
        final HashMap<String, a1.d_2.a_2> _columnsJalteRex = new HashMap<String, a1.d_2.a_2>(10);
        _columnsJalteRex.put("brandId", new a1.d_2.a_2("brandId", "TEXT", true, 1, null, 1));
        _columnsJalteRex.put("brandName", new a1.d_2.a_2("brandName", "TEXT", true, 0, null, 1));
        _columnsJalteRex.put("url", new a1.d_2.a_2("url", "TEXT", false, 0, null, 1));
        _columnsJalteRex.put("brandImage", new a1.d_2.a_2("brandImage", "TEXT", false, 0, null, 1));
        _columnsJalteRex.put("areProductsCategorized", new a1.d_2.a_2("areProductsCategorized", "INTEGER", true, 0, null, 1));
        _columnsJalteRex.put("areProductsInCatalog", new a1.d_2.a_2("areProductsInCatalog", "INTEGER", true, 0, null, 1));
        _columnsJalteRex.put("minCommission", new a1.d_2.a_2("minCommission", "REAL", false, 0, null, 1));
        _columnsJalteRex.put("maxCommission", new a1.d_2.a_2("maxCommission", "REAL", false, 0, null, 1));
        _columnsJalteRex.put("timeAdded", new a1.d_2.a_2("timeAdded", "INTEGER", true, 0, null, 1));
        _columnsJalteRex.put("lastUpdated", new a1.d_2.a_2("lastUpdated", "INTEGER", true, 0, null, 1));
        final HashSet<a1.d_2.c_2> _foreignKeysJalteRex = new HashSet<a1.d_2.c_2>(0);
        final HashSet<a1.d_2.e_2> _indicesJalteRex = new HashSet<a1.d_2.e_2>(0);
        final a1.d_2 _infoJalteRex = new a1.d_2("jalteRex", _columnsJalteRex, _foreignKeysJalteRex, _indicesJalteRex);
        final a1.d_2 _existingJalteRex = a1.d_2.a(_db, "jalteRex");
        if (!_infoJalteRex.equals(_existingJalteRex)) {
          return new RoomOpenHelper.ValidationResult(false, "jalteRex(com.zenrizo.clean.data.recentbrand.RecentBrand).\n"
                  + " Expected:\n" + _infoJalteRex + "\n"
                  + " Found:\n" + _existingJalteRex);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c5bb680f69669275097c062e1780cbeb", "aafea66d958891803b6aae839e7ccaa3");
    // The helper is built with _openCallback, so the delegate above runs when the file is created
    // or opened.
    final k_2.b_2 _sqliteBuilder = k_2.b_2.a(configuration.a).d(configuration.b).c(_openCallback).b();
    final k_2 _helper = configuration.c.a(_sqliteBuilder);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Every table created above must be listed here, or writes to it will not notify observers.
    // Shadow tables and views are empty because there are none.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "notifications","viewEvents","buyWebEvents","navigationURLs","recentSearches","recentSeenProducts","jalteRex");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, since it deletes every row and may vacuum.
    super.assertNotMainThread();
    final j_2 _db = super.getOpenHelper().V();
    try {
      super.beginTransaction();
      // Checks on the navigationURLs to buyWebEvents foreign key are put off until commit, so the
      // deletes below can run in any order without failing part-way.
      _db.s("PRAGMA defer_foreign_keys = TRUE");
      _db.s("DELETE FROM `notifications`");
      _db.s("DELETE FROM `viewEvents`");
      _db.s("DELETE FROM `buyWebEvents`");
      _db.s("DELETE FROM `navigationURLs`");
      _db.s("DELETE FROM `recentSearches`");
      _db.s("DELETE FROM `recentSeenProducts`");
      _db.s("DELETE FROM `jalteRex`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A FULL checkpoint moves the cleared pages out of the WAL. The returned cursor is closed at
      // once because its rows are not used.
      _db.W("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM runs only when _db.j0() is false.
      if (!_db.j0()) {
        _db.s("VACUUM");
      }
    }
  }

  @Override
  public EventDao eventDao() {
    // Fast path with no lock once the DAO exists. The null check inside the lock stops two threads
    // from each creating one.
    if (_eventDao != null) {
      return _eventDao;
    } else {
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
    // Same double-checked creation as eventDao, for the buy-session DAO.
    if (_buyEventDao != null) {
      return _buyEventDao;
    } else {
      synchronized(this) {
        if(_buyEventDao == null) {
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
          _pushNotificationDao = new PushNotificationDao_Impl(this);
        }
        return _pushNotificationDao;
      }
    }
  }
}
