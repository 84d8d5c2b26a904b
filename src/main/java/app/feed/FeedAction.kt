/*
 * Defines feed state transitions as functions from the previous FeedState to the next. The success
 * actions replace the state with their loaded page, LoadingAction and ResetAction jump to fixed
 * states, and NoChangeAction, SkipAction and NothingAction return the previous state unchanged.
 */
package app.feed

import app.model.Page
import app.product.search.Product
import userline.data.Post

sealed class FeedAction : (FeedState) -> FeedState {
    data class PostsSuccess(private val page: Page<List<Post>>) : FeedAction() {
        override fun invoke(previousState: FeedState): FeedState {
            // The previous state is ignored, so an earlier page is replaced rather than appended.
            return FeedState.PostData(page)
        }
    }

    data class ProductsSuccess(private val page: Page<List<Product>>) : FeedAction() {
        override fun invoke(previousState: FeedState): FeedState {
            return FeedState.ProductData(page)
        }
    }

    object LoadingAction : FeedAction() {
        override fun invoke(previousState: FeedState): FeedState {
            return FeedState.LoadingState
        }
    }

    object NoChangeAction : FeedAction() {
        override fun invoke(previousState: FeedState): FeedState {
            return previousState
        }
    }

    /**
     * Returns to IdleState, dropping any loaded page.
     */
    object ResetAction : FeedAction() {
        override fun invoke(previousState: FeedState): FeedState {
            return FeedState.IdleState
        }
    }

    object SkipAction : FeedAction() {
        override fun invoke(previousState: FeedState): FeedState {
            return previousState
        }
    }

    object NothingAction : FeedAction() {
        override fun invoke(previousState: FeedState): FeedState {
            return previousState
        }
    }
}
