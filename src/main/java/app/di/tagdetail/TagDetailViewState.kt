/*
 * Immutable snapshot of the tag detail screen, with a separate loading flag for the product, the
 * similar products and the combine posts.
 */
package app.di.tagdetail

import app.product.search.Product

import userline.data.Post

data class TagDetailViewState(
    val product: Product?,
    val isProductLoading: Boolean,
    val images: List<String>,
    val isSimilarProductsLoading: Boolean,
    val similarProducts: List<Product>?,
    val isCombineLoading: Boolean,
    val combinePosts: List<Post>?
)
