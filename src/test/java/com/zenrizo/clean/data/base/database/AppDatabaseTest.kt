package com.zenrizo.clean.data.base.database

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

    private fun <T : Any> onIo(block: () -> T): T = Single.fromCallable(block).subscribeOn(Schedulers.io()).blockingGet()

    @Test
    fun recentSearchesKeepOnePerIdAndTypeNewestFirstAndTrimToTheNewest() {
        val dao = component.recentSearchDao()
        onIo {
            dao.insertSearch(RecentSearch("7", "Shoes", 0, Instant.ofEpochMilli(1_000)))
            dao.insertSearch(RecentSearch("7", "Acme", 1, Instant.ofEpochMilli(2_000)))
            dao.insertSearch(RecentSearch("9", "Bags", 0, Instant.ofEpochMilli(3_000)))
            dao.insertSearch(RecentSearch("7", "Shoes", 0, Instant.ofEpochMilli(4_000)))
        }
        val all = onIo { dao.findAll().blockingGet() }
        assertEquals(listOf("Shoes" to 4_000L, "Bags" to 3_000L, "Acme" to 2_000L), all.map { it.query to it.timestamp.toEpochMilli() })

        onIo { dao.deleteExtraEntries(2) }
        assertEquals(listOf("Shoes", "Bags"), onIo { dao.findAll().blockingGet() }.map { it.query })
    }

    @Test
    fun theFilterRepositoryGivesBackRecentBrandsAndCategoriesAsTheirKind() {
        val repository = RecentSearchesDataRepository(component.recentSearchDao(), RecentSearchFactory(), Schedulers.io())
        repository.addRecentSearch(BrandItem(Brand("12", "Acme", null, true, null, null, false, null))).blockingAwait()
        repository.addRecentSearch(CategoryItem(Category("3", "Shoes", null, emptyList()))).blockingAwait()
        val items = repository.getRecentFilterSearches().blockingFirst().data!!
        assertEquals(setOf("BrandItem 12 Acme", "CategoryItem 3 Shoes"), items.map { "${it.javaClass.simpleName} ${it.id} ${it.name}" }.toSet())
    }

    @Test
    fun pushNotificationsStoreTheirTypeAndAreDeletedById() {
        val dao = component.pushNotificationDao()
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
