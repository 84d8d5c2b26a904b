/*
 * Covers catalog search through SearchProductDataRepository, product detail through
 * ProductDataRepository, and a raw ProductApiRepository call, all against Backend. The search test
 * reads one page for a query and checks every product it holds. The wishlist test pushes a toggle
 * into the shared PublishSubject given to ProductObservableFactory, then checks that the shown
 * product's flag and count move together. Search and the unknown-product test use a client built
 * without a user name and password; the wishlist test uses one built with them.
 */
package com.zenrizo.clean.data.product

import app.model.Page
import app.model.Response
import app.network.ApiEndpoints
import app.product.search.Product
import app.product.search.SearchProduct
import backendstub.Backend
import com.zenrizo.clean.data.DataNetwork
import com.zenrizo.clean.data.base.EitherPagesSeed
import com.zenrizo.clean.data.base.cache.Cache
import com.zenrizo.clean.data.base.expiration.ExpirationTimer
import com.zenrizo.clean.data.base.net.ExceptionLogger
import io.reactivex.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Result

/** Catalog search and product detail, from the data repositories through Retrofit to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProductNetworkTest {

    private lateinit var base: String
    /**
     * Each pair is a product id and its new wishlisted state. The factories receive this subject,
     * and the tests emit on it to simulate a wishlist change.
     */
    private val wishlist = PublishSubject.create<Pair<String, Boolean>>()
    private val logger = ExceptionLogger()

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
    fun aSearchListsTheProductsThatMatchItsQuery() {
        val api = SearchProductApiRepository(DataNetwork.retrofit(base).create(SearchProductRestApi::class.java))
        val repository = SearchProductDataRepository(api, ExpirationTimer.Factory(), logger, Cache(4),
            EitherPagesSeed({ url -> api.productsUrl(url) }, logger), ProductsObservableFactory(wishlist))
        val page = (repository.products(SearchProduct(query = "linen")).blockingFirst() as Result.Right).value
        assertTrue(page.data.products.map { it.name }.contains("Linen shirt"))
        // all is true for an empty list, so the contains check above is what ensures at least one
        // result. The match is case-insensitive over the name joined with the description.
        assertTrue(page.data.products.all { "linen" in (it.name + it.description).lowercase() })
    }

    @Test
    fun aWishlistToggleMarksTheShownProductAndCountsIt() {
        val api = ProductApiRepository(DataNetwork.retrofit(base, "alice", "correct-horse-1").create(ProductRestApi::class.java))
        val repository = ProductDataRepository(api, ExpirationTimer.Factory(), logger, Cache(4), ProductObservableFactory(wishlist))
        // test() subscribes and records every emission, so values().last() is the latest state
        // after each step.
        val shown = repository.product("100").test()
        val before = shown.values().last().data!!
        // The toggle sends the opposite of the current flag, so the test holds whichever state
        // Backend starts the product in.
        wishlist.onNext("100" to !before.isWishlisted)
        val after = shown.values().last().data!!
        assertEquals(!before.isWishlisted, after.isWishlisted)
        // For example, a count of 5 while not wishlisted must become 6 once wishlisted, and a
        // count of 5 while wishlisted must become 4.
        assertEquals(before.wishlistCount + if (after.isWishlisted) 1 else -1, after.wishlistCount)
    }

    @Test
    fun anUnknownProductIsAFailedResponseWithoutData() {
        val api = ProductApiRepository(DataNetwork.retrofit(base).create(ProductRestApi::class.java))
        // The call goes straight to the API layer, bypassing the data repository and its cache, to
        // see the raw Response.
        val response: Response<Product, Boolean> = api.product("999999").blockingGet()
        assertFalse(response.state)
        assertEquals(null, response.data)
    }
}
