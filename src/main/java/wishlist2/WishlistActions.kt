/*
 * Forwards adding and removing wishlist products by id to the store. The methods are open so they
 * can be overridden.
 */
package wishlist2

import wishlist.WishlistStore

open class WishlistActions(private val repository: WishlistStore) {
    open fun addProduct(productId: String) = repository.addProductToWishList(productId)
    open fun removeProduct(productId: String) = repository.removeProductFromWishList(productId)
}
