/*
 * A closed set of tag detail states: stateless loading and empty markers, and data classes
 * carrying a product, a wishlist flag, similar products or posts, with nullable lists.
 */
package com.b21.feature.productdetail.presentation.tagdetail

import app.product.search.Product
import userline.data.Post

sealed class TagDetailState {
    object SimilarProductLoading: TagDetailState()
    object Loading: TagDetailState()
    object ProductLoading: TagDetailState()
    object Empty: TagDetailState()
    data class ProductLoaded(val product: Product): TagDetailState()
    data class ProductWishListChanged(val wishListed: Boolean): TagDetailState()
    data class SimilarProductsLoaded(val products: List<Product>?): TagDetailState()
    data class CombineLoaded(val posts: List<Post>?): TagDetailState()
}
