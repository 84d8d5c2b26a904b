/*
 * Lists the user inputs the feed reacts to, which FeedActor maps to actions.
 */
package app.feed3

sealed class FeedIntent {

    object LoadNextPage : FeedIntent()

    object Retry : FeedIntent()

    data class RecyclerViewScroll(val lastVisibleItemPosition: Int) : FeedIntent()

    data class PostPublished(val postId: String) : FeedIntent()
}
