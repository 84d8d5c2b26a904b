/*
 * Drives WishlistViewModel through a real WishlistLoader over a fake WishlistStore. The test
 * pushes results into the products processor, and the fake records the URLs passed to loadNextPage
 * and counts forceRefresh calls. With the trampoline scheduler, each wish and each push is handled
 * before the next line runs, so the state can be read right after.
 */
package wishlist3

import app.model.Page
import app.product.search.Product
import brand.Brand
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import result.Result
import wishlist.WishlistStore
import wishlist2.WishlistLoader
import java.io.IOException

/** The wishlist screen's store: loading, errors and paging through WishlistLoader to the store. */
class WishlistViewModelTest {

    /**
     * A BehaviorProcessor gives each new subscriber its latest result as well as later ones.
     */
    private val products = BehaviorProcessor.create<Result<Throwable, Page<List<Product>>>>()
    private val nextPages = mutableListOf<String>()
    private var refreshes = 0
    private val store = object : WishlistStore {
        override fun getWishlistProducts() = products
        override fun loadNextPage(url: String) { nextPages += url }
        override fun addProductToWishList(productId: String) = Single.just<Result<Throwable, Unit>>(Result.Right(Unit))
        override fun removeProductFromWishList(productId: String) = Single.just<Result<Throwable, Unit>>(Result.Right(Unit))
        override fun forceRefresh() { refreshes++ }
    }
    private val viewModel = WishlistViewModel(WishlistLoader(store), Schedulers.trampoline())
    private val product = Product("p1", "Shirt", "", emptyList(), null, null, false, false, true, null, 0,
        Brand("b1", "Brand", null, true, null, null, false, null), true, 1)
    private val page = Page(List(20) { product }, "next-url", null)

    /**
     * Takes the first state a fresh subscriber receives, which these tests treat as the current
     * one.
     */
    private fun state() = Observable.wrap(viewModel).blockingFirst()

    @Test
    fun loadShowsThePageAndAnErrorKeepsIt() {
        viewModel.accept(WishlistWish.Load)
        assertTrue(state().isLoading)

        products.onNext(Result.Right(page))
        assertEquals(WishlistState(isLoading = false, isError = false, page = page), state())

        products.onNext(Result.Left(IOException("offline")))
        // The error sets isError but leaves the last good page in place.
        assertEquals(WishlistState(isLoading = false, isError = true, page = page), state())
    }

    @Test
    fun theNextPageIsAskedForOnlyWithinThreeOfTheEndAndWhileThereIsOne() {
        viewModel.accept(WishlistWish.Load)
        products.onNext(Result.Right(page))

        // With 20 items, the last index is 19. Index 16 is four from it and asks for nothing;
        // index 17 is three from it and asks for the page's next URL.
        viewModel.accept(WishlistWish.LoadNextPage(16))
        assertEquals(emptyList<String>(), nextPages)
        viewModel.accept(WishlistWish.LoadNextPage(17))
        assertEquals(listOf("next-url"), nextPages)

        // A page with no next URL stops further requests, even at the last index.
        products.onNext(Result.Right(Page(page.data, null, "next-url")))
        viewModel.accept(WishlistWish.LoadNextPage(19))
        assertEquals(listOf("next-url"), nextPages)

        viewModel.accept(WishlistWish.Clear)
        // Clear reaches the store as exactly one forceRefresh.
        assertEquals(1, refreshes)
    }
}
