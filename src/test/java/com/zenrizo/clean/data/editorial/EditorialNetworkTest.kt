/*
 * Exercises EditorialDataRepository over a live EditorialApiRepository and Backend, reading the
 * first emission of each stream. The repository is wired with two Cache instances, an
 * ExpirationTimer factory, and an EitherPagesSeed that follows next-page URLs through
 * getEditorialProductsNextPage. It also gets a product-observable factory fed by Observable.never,
 * so no outside update reaches the lists. The test checks that the female ES editorials include
 * two known titles and that editorial "2" lists three products in a fixed order.
 */
package com.zenrizo.clean.data.editorial

import app.network.ApiEndpoints
import app.profiles.Gender
import backendstub.Backend
import com.zenrizo.clean.data.DataNetwork
import com.zenrizo.clean.data.base.EitherPagesSeed
import com.zenrizo.clean.data.base.cache.Cache
import com.zenrizo.clean.data.base.expiration.ExpirationTimer
import com.zenrizo.clean.data.base.net.ExceptionLogger
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Result

/** The editorials and an editorial's products, from the data repository through Retrofit to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class EditorialNetworkTest {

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

    @Test
    fun theEditorialsAndTheProductsOfOneAreListed() {
        val logger = ExceptionLogger()
        val api = EditorialApiRepository(DataNetwork.retrofit(base, "alice", "correct-horse-1").create(EditorialRestApi::class.java))
        // The same api instance serves both the first pages and the next-page URLs the seed
        // follows.
        val repository = EditorialDataRepository(api, logger, ExpirationTimer.Factory(), Cache(1), Cache(4),
            EitherPagesSeed({ url -> api.getEditorialProductsNextPage(url) }, logger), EditorialProductsObservableFactory(Observable.never()))
        // blockingFirst takes only the first emission. The cast fails the test with a
        // ClassCastException if that emission is a Result.Left.
        val editorials = (repository.getEditorialList(Gender.FEMALE, "ES").blockingFirst() as Result.Right).value
        assertTrue(editorials.map { it.title }.containsAll(listOf("Summer edit", "Under 60")))
        val products = (repository.getEditorialProducts("2").blockingFirst() as Result.Right).value.data
        // The ids are compared as an ordered list, so any change in order or count fails the test.
        assertEquals(listOf("100", "103", "107"), products.map { it.id })
    }
}
