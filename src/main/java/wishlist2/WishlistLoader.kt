/*
 * Forwards wishlist loading to the store. Refresh and loadNextPage return nothing; results arrive
 * through the Flowable.
 */
package wishlist2

import app.model.Page
import app.product.search.Product
import io.reactivex.Flowable
import result.Result
import wishlist.WishlistStore

open class WishlistLoader(private val repository: WishlistStore) {
    open fun refresh() {
        repository.forceRefresh()
    }

    /**
     * Each emission is a Result holding either an error or a page of products.
     */
    open fun getWishlistProducts(): Flowable<Result<Throwable, Page<List<Product>>>> {
        return repository.getWishlistProducts()
    }

    /**
     * Takes the URL of the next page.
     */
    open fun loadNextPage(url: String) {
        repository.loadNextPage(url)
    }
}
