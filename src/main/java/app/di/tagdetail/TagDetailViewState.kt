package app.di.tagdetail

import app.product.search.Product

import userline.data.Post

/**
 * Product, similar products and combine posts each carry their own loading flag.
 */
data class TagDetailViewState(
    val product: Product?,
    val productLoading: Boolean,
    val images: MutableList<String>,
    val similarProductsLoading: Boolean,
    val similarProducts: MutableList<Product>?,
    val combineLoading: Boolean,
    val combinePosts: MutableList<Post>?
)
