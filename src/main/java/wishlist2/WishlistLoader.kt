package wishlist2

import app.model.Page
import app.product.search.Product
import io.reactivex.Flowable as h_2
import result.Result as a_2
import wishlist.WishlistStore

/**
 * Open, thin wrapper over WishlistStore; each method delegates with no checks of its own.
 */
open class WishlistLoader(private val repository: WishlistStore) {
    open fun refresh() {
        repository.forceRefresh()
    }

    open fun getWishlistProducts(): h_2<a_2<Throwable, Page<List<Product>>>> {
        return repository.getWishlistProducts()
    }

    /**
     * The url is passed to the store unchanged.
     */
    open fun loadNextPage(url: String) {
        repository.loadNextPage(url)
    }
}
