/*
 * Closed set of user intents that the feed processor turns into result streams.
 */
package app.feed3

sealed class FeedAction {
    object Load : FeedAction()
    object Refresh : FeedAction()
    object Loading : FeedAction()
    data class Paginate(val nextPage: String) : FeedAction()
    data class PostPublished(val postId: String) : FeedAction()
}
