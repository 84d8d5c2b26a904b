/*
 * Turns a (productId, wishlisted) pair into a WishlistToggleMapper for that change. The one shared
 * instance is mapped over by EditorialProductsObservableFactory.
 */
package com.zenrizo.clean.data.editorial

import result.Result
import app.model.Page
import app.product.search.Product

internal class WishlistToggleFactory : (
    Pair<String, Boolean>
) -> (Result<Throwable, Page<List<Product>>>) -> Result<Throwable, Page<List<Product>>> {

    override fun invoke(p1: Pair<String, Boolean>) = WishlistToggleMapper(p1.first, p1.second)

    companion object {

        val instance = WishlistToggleFactory()
    }
}
