/*
 * Describes wishlist storage whose products arrive as a stream of paged results, while add and
 * remove calls each answer once with a Result; loadNextPage and forceRefresh return nothing
 * themselves.
 */
package wishlist

import app.model.Page
import app.product.search.Product
import result.Result
import io.reactivex.Flowable
import io.reactivex.Single

interface WishlistStore {
    fun getWishlistProducts(): Flowable<Result<Throwable, Page<List<Product>>>>
    fun loadNextPage(url: String)
    fun addProductToWishList(productId: String): Single<Result<Throwable, Unit>>
    fun removeProductFromWishList(productId: String): Single<Result<Throwable, Unit>>
    fun forceRefresh()
}
