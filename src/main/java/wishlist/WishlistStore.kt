package wishlist

import app.model.Page
import app.product.search.Product
import result.Result
import io.reactivex.Flowable as h_2
import io.reactivex.Single as v_2

interface WishlistStore {
    /**
     * Failures come back inside Result rather than being thrown.
     */
    fun getWishlistProducts(): h_2<Result<Throwable, Page<List<Product>>>>
    /**
     * Takes the next page's URL, not a page index.
     */
    fun loadNextPage(url: String)
    fun addProductToWishList(productId: String): v_2<Result<Throwable, Unit>>
    fun removeProductFromWishList(productId: String): v_2<Result<Throwable, Unit>>
    fun forceRefresh()
}
