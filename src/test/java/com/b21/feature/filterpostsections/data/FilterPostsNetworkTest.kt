package com.b21.feature.filterpostsections.data

import app.network.ApiEndpoints
import app.network.NetworkModule
import app.profiles.Gender
import backendstub.Backend
import com.zenrizo.clean.data.base.cache.Cache
import com.zenrizo.clean.data.base.expiration.ExpirationTimer
import com.zenrizo.clean.data.base.net.ExceptionLogger
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/** Filter posts: the categories offered for a gender, from the data repositories through Retrofit to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class FilterPostsNetworkTest {

    private lateinit var base: String

    @Before
    fun start() {
        base = Backend.start(0)
        System.setProperty(ApiEndpoints.PROPERTY, base)
    }

    @After
    fun stop() {
        Backend.stop()
        System.clearProperty(ApiEndpoints.PROPERTY)
    }

    /**
     * Moshi comes from NetworkModule, so JSON is parsed as in the app; the trampoline scheduler
     * runs each call on the test thread.
     */
    private fun retrofit(url: String) = Retrofit.Builder().baseUrl(url)
        .addConverterFactory(MoshiConverterFactory.create(NetworkModule.provideMoshi()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.trampoline())).build()

    private fun categories(url: String) = FilterCategoryDataRepository(
        FilterCategoryApiRepository(retrofit(url).create(FilterCategoryRestApi::class.java)),
        ExpirationTimer.Factory(), ExceptionLogger(), Cache(10))

    @Test
    fun offersTheCategoriesTaggedInPostsForTheGender() {
        // Compared as sets, so order is not checked; the children of all top-level categories are
        // flattened into one set before comparing.
        val femaleCategories = categories(base).filterPostsCategories(Gender.FEMALE, "ES", null).blockingFirst().payload!!
        val maleCategories = categories(base).filterPostsCategories(Gender.MALE, "ES", null).blockingFirst().payload!!
        assertEquals(setOf("Clothing", "Shoes"), maleCategories.map { it.name }.toSet())
        assertEquals(setOf("Clothing", "Shoes", "Bags"), femaleCategories.map { it.name }.toSet())
        assertEquals(setOf("Tops", "Trousers"), maleCategories.flatMap { it.children }.map { it.name }.toSet())
        assertEquals(setOf("Tops", "Trousers", "Dresses"), femaleCategories.flatMap { it.children }.map { it.name }.toSet())
    }

    @Test
    fun aFailedRequestGivesAFailedResponseInsteadOfAnError() {
        // A local address where the test expects no server, so the request fails at connection.
        val closed = "http://127.0.0.1:9/"
        val response = categories(closed).filterPostsCategories(Gender.FEMALE, "ES", null).blockingFirst()
        // The failure arrives as an emitted response with responseState false and no payload; had
        // the stream errored, blockingFirst would have thrown.
        assertFalse(response.responseState)
        assertNull(response.payload)
    }
}
