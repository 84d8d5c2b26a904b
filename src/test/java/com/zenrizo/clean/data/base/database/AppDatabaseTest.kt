/*
 * Exercises the Room database that DaggerDatabaseComponentImpl builds on the Robolectric
 * application context. It covers the recent-search DAO and the filter repository over it, the
 * push-notification DAO, and opening a file written in an older schema. Each test gets a new
 * component in @Before and closes its database in @After.
 */
package com.zenrizo.clean.data.base.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import brand.Brand
import brands2.BrandItem
import brands2.CategoryItem
import category.Category
import com.b21.feature.filterpostsections.data.RecentSearchFactory
import com.b21.feature.filterpostsections.data.RecentSearchesDataRepository
import com.zenrizo.clean.data.base.dependency.DaggerDatabaseComponentImpl
import com.zenrizo.clean.data.base.dependency.DatabaseComponent
import com.zenrizo.clean.data.discover.RecentSearch
import com.zenrizo.clean.data.pushnotification.PushNotificationMapper
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import notification.NotificationType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.Instant

/** The app's Room database as the database component builds it; Room refuses the main thread, so each step runs on io(). */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    private lateinit var component: DatabaseComponent

    @Before
    fun open() {
        component = DaggerDatabaseComponentImpl.builder().withContext(ApplicationProvider.getApplicationContext()).build()
    }

    @After
    fun close() = component.appDatabase().close()

    /**
     * Wraps block in a Single, subscribes it on io() and blocks the test thread for the value; an
     * exception thrown by block surfaces from blockingGet.
     */
    private fun <T : Any> onIo(block: () -> T): T = Single.fromCallable(block).subscribeOn(Schedulers.io()).blockingGet()

    @Test
    fun recentSearchesKeepOnePerIdAndTypeNewestFirstAndTrimToTheNewest() {
        val dao = component.recentSearchDao()
        // The key is (id, type): the fourth insert repeats id "7" with type 0 and replaces the
        // first row, while "Acme" with type 1 stays its own row, leaving three rows.
        onIo {
            dao.insertSearch(RecentSearch("7", "Shoes", 0, Instant.ofEpochMilli(1_000)))
            dao.insertSearch(RecentSearch("7", "Acme", 1, Instant.ofEpochMilli(2_000)))
            dao.insertSearch(RecentSearch("9", "Bags", 0, Instant.ofEpochMilli(3_000)))
            dao.insertSearch(RecentSearch("7", "Shoes", 0, Instant.ofEpochMilli(4_000)))
        }
        val all = onIo { dao.findAll().blockingGet() }
        // findAll returns newest first: 4000, then 3000, then 2000 ms.
        assertEquals(listOf("Shoes" to 4_000L, "Bags" to 3_000L, "Acme" to 2_000L), all.map { it.query to it.timestamp.toEpochMilli() })

        // deleteExtraEntries(2) keeps the two newest rows, so "Acme", the oldest at 2000 ms, is
        // removed.
        onIo { dao.deleteExtraEntries(2) }
        assertEquals(listOf("Shoes", "Bags"), onIo { dao.findAll().blockingGet() }.map { it.query })
    }

    @Test
    fun theFilterRepositoryGivesBackRecentBrandsAndCategoriesAsTheirKind() {
        // The repository runs its DAO work on io(); the test only blocks on the results.
        val repository = RecentSearchesDataRepository(component.recentSearchDao(), RecentSearchFactory(), Schedulers.io())
        repository.addRecentSearch(BrandItem(Brand("12", "Acme", null, true, null, null, false, null))).blockingAwait()
        repository.addRecentSearch(CategoryItem(Category("3", "Shoes", null, emptyList()))).blockingAwait()
        // data!! fails the test if the first emission carries no data.
        val items = repository.getRecentFilterSearches().blockingFirst().data!!
        // Compared as a set of class name, id and name, so the order the repository returns does
        // not matter.
        assertEquals(setOf("BrandItem 12 Acme", "CategoryItem 3 Shoes"), items.map { "${it.javaClass.simpleName} ${it.id} ${it.name}" }.toSet())
    }

    /** A version-9 install (notifications without a title) opens through the migrations with its rows kept. */
    @Test
    fun anOlderInstallIsMigratedAndKeepsItsNotifications() {
        // Closes Room's handle before the file is deleted and rewritten underneath it.
        component.appDatabase().close()
        val context = ApplicationProvider.getApplicationContext<Context>()
        context.deleteDatabase("21buttons.db")
        // Writes the older schema by hand with one notification row and no title column, then sets
        // the file's version to 9 so Room migrates from there when it opens it.
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("21buttons.db").apply { parentFile!!.mkdirs() }, null).apply {
            execSQL("CREATE TABLE notifications (`messageId` TEXT NOT NULL, `type` TEXT NOT NULL, `message` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `imageUrl` TEXT, `fromUsername` TEXT, `closetId` TEXT, `postId` TEXT, PRIMARY KEY(`messageId`))")
            execSQL("CREATE TABLE viewEvents (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `productId` TEXT NOT NULL, `type` TEXT NOT NULL)")
            execSQL("CREATE TABLE buyWebEvents (id TEXT primary key NOT NULL, timestamp INTEGER NOT NULL, productId TEXT, tagId TEXT)")
            execSQL("CREATE TABLE navigationURLs (id INTEGER primary key autoincrement NOT NULL, sessionId TEXT NOT NULL, url TEXT NOT NULL, permanenceTime REAL NOT NULL, FOREIGN KEY(sessionId) REFERENCES buyWebEvents(id) ON UPDATE CASCADE ON DELETE CASCADE)")
            execSQL("CREATE INDEX `index_navigationURLs_sessionId` ON `navigationURLs` (`sessionId`)")
            execSQL("CREATE TABLE recentSearches (`id` TEXT NOT NULL, `query` TEXT NOT NULL, `type` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`, `type`))")
            execSQL("CREATE TABLE recentSeenProducts (`id` TEXT NOT NULL, `img` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `hasCommission` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))")
            execSQL("CREATE TABLE jalteRex (`brandId` TEXT NOT NULL, `brandName` TEXT NOT NULL, `url` TEXT, `brandImage` TEXT, `areProductsCategorized` INTEGER NOT NULL, `areProductsInCatalog` INTEGER NOT NULL, `timeAdded` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, minCommission REAL DEFAULT 0.0, maxCommission REAL DEFAULT 0.0, PRIMARY KEY(`brandId`))")
            // The type is stored as the text "LikeNotification"; after migration it must read back
            // as NotificationType.LIKE.
            execSQL("INSERT INTO notifications VALUES ('old', 'LikeNotification', 'bruno likes your post', 7, NULL, 'bruno', NULL, '4')")
            version = 9
            close()
        }
        // A new component opens the same file and runs the migrations; @After then closes this
        // one.
        component = DaggerDatabaseComponentImpl.builder().withContext(context).build()
        val kept = onIo { component.pushNotificationDao().findAll().blockingGet() }.single()
        // The migrated row keeps its id and type and gets a null title.
        assertEquals(listOf("old", NotificationType.LIKE, null), listOf(kept.messageId, kept.type, kept.title))
    }

    @Test
    fun pushNotificationsStoreTheirTypeAndAreDeletedById() {
        val dao = component.pushNotificationDao()
        // m2 is inserted and deleted in the same io() step, so only m1 should remain.
        onIo {
            dao.createNotification(PushNotificationMapper("m1", NotificationType.ACCOUNT_MANAGER, "Hello", Instant.ofEpochMilli(5), null, "alice", null, null, "From your manager"))
            dao.createNotification(PushNotificationMapper("m2", NotificationType.FOLLOW, "alice follows you", Instant.ofEpochMilli(6), null, "alice", null, null, null))
            dao.deleteNotificationById("m2")
        }
        val left = onIo { dao.findAll().blockingGet() }.map { it.toDomain() }
        assertEquals(listOf("m1"), left.map { it.messageId })
        assertEquals(NotificationType.ACCOUNT_MANAGER, left[0].type)
        assertEquals("From your manager", left[0].title)
    }
}
