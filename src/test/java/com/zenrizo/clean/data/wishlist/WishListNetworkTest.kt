/*
 * Drives WishListApiRepository against Backend as a signed-in user. The main test finds the
 * account's single wishlist, adds a product, and checks that it heads the list. It then removes
 * the product and checks that it is gone. The other test expects an unknown wishlist id to give
 * Result.Left.
 */
package com.zenrizo.clean.data.wishlist

import app.network.ApiEndpoints
import backendstub.Backend
import com.zenrizo.clean.data.DataNetwork
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Result

/** The wishlist, from the API repository through Retrofit to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class WishListNetworkTest {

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

    private fun repository() = WishListApiRepository(
        DataNetwork.retrofit(base, "alice", "correct-horse-1").create(WishlistRestApi::class.java))

    /**
     * Returns the wishlist's product ids in the order Backend sends them. The cast fails the test
     * on a Result.Left.
     */
    private fun productIds(id: String) =
        ((repository().getProducts(id).blockingGet() as Result.Right).value.data.map { it.id })

    @Test
    fun aProductAddedToTheWishlistIsListedFirstAndGoesWhenRemoved() {
        // single throws unless the account has exactly one wishlist, and every later call uses
        // that wishlist's id.
        val id = (repository().getWishlists().blockingGet() as Result.Right).value.single()
        assertEquals(Result.Right(Unit), repository().addProductToWishList(id, "101").blockingGet())
        // The test checks first() rather than membership because a newly added product is expected
        // at the head of the list.
        assertEquals("101", productIds(id).first())
        assertEquals(Result.Right(Unit), repository().removeProductFromWishList(id, "101").blockingGet())
        assertTrue("101" !in productIds(id))
    }

    @Test
    fun anUnknownWishlistIsAFailure() {
        assertTrue(repository().getProducts("999999").blockingGet() is Result.Left)
    }
}
