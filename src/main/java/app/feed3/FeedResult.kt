/*
 * Each result is a reducer from the previous state to the next one. DataSuccess replaces the state
 * with Data, Empty yields Error, Failure yields Loading and Loading yields Unchanged. Idle and
 * PostPublished keep the previous state.
 */
package app.feed3

import app.model.Page
import com.zenrizo.clean.presentation.feed.FeedItem
import userline.data.Post

sealed class FeedResult : (FeedState) -> FeedState {

    data class DataSuccess(
        private val page: Page<List<FeedItem>>,
        private val myUserId: String,
        private val isABTestPostCellActive: Boolean,
        private val isABTestTagImprovementActive: Boolean
    ) : FeedResult() {
        override fun invoke(previousState: FeedState): FeedState =
            FeedState.Data(page, myUserId, isABTestPostCellActive, isABTestTagImprovementActive)
    }

    object Empty : FeedResult() {
        override fun invoke(previousState: FeedState): FeedState =
            FeedState.Error
    }

    object Failure : FeedResult() {
        override fun invoke(previousState: FeedState): FeedState =
            FeedState.Loading
    }

    object Idle : FeedResult() {
        override fun invoke(previousState: FeedState) =
            previousState
    }

    object Loading : FeedResult() {
        override fun invoke(previousState: FeedState): FeedState =
            FeedState.Unchanged
    }

    /**
     * Leaves the state alone, so its post only reaches FeedNewsPublisher, which either emits news
     * or opens sharing.
     */
    data class PostPublished(val post: Post) : FeedResult() {
        override fun invoke(previousState: FeedState) =
            previousState
    }
}
