/*
 * Feed states: idle, loading, or holding one loaded page of posts or products.
 */
package app.feed

import app.model.Page
import app.product.search.Product
import userline.data.Post

sealed class FeedState {
    object IdleState : FeedState()
    object LoadingState : FeedState()

    data class PostData(val page: Page<List<Post>>) : FeedState()
    data class ProductData(val page: Page<List<Product>>) : FeedState()
}
