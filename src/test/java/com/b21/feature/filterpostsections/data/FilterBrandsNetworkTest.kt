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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/** Filter posts by brand: the brands offered for a gender, from the data repository through Retrofit to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class FilterBrandsNetworkTest {

    private lateinit var base: String

    @Before
    fun start() {
        // The returned base URL serves both as Retrofit's base URL and as the property value.
        base = Backend.start(0)
        System.setProperty(ApiEndpoints.PROPERTY, base)
    }

    @After
    fun stop() {
        Backend.stop()
        System.clearProperty(ApiEndpoints.PROPERTY)
    }

    /**
     * A new repository with its own Cache is built on each call, so the two requests below do not
     * share cached results.
     */
    private fun brands() = FilterBrandDataRepository(
        FilterBrandApiRepository(
            Retrofit.Builder().baseUrl(base)
                .addConverterFactory(MoshiConverterFactory.create(NetworkModule.provideMoshi()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.trampoline())).build()
                .create(FilterBrandRestApi::class.java)),
        Cache(10), ExceptionLogger(), ExpirationTimer.Factory())

    @Test
    fun offersTheBrandsTaggedInPostsForTheGender() {
        val female = brands().filterPostsBrands(Gender.FEMALE, "ES", null).blockingFirst().payload!!
        val male = brands().filterPostsBrands(Gender.MALE, "ES", null).blockingFirst().payload!!
        // Compared as lists, so brand order counts; one brand is offered for both genders.
        assertEquals(listOf("Northwind", "Old Thread", "Pebble & Pine"), female.map { it.name })
        assertEquals(listOf("Azure Loom", "Pebble & Pine"), male.map { it.name })
    }
}
