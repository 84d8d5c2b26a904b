/*
 * Maps each intent plus the current state to at most one action, or null for none. Only a scroll
 * reads the state, and it paginates only from a Data state whose page has items and a next cursor.
 */
package app.feed3

class FeedActor : (FeedIntent, FeedState) -> FeedAction? {

    override fun invoke(wish: FeedIntent, state: FeedState): FeedAction? {
        return when (wish) {
            is FeedIntent.LoadNextPage -> FeedAction.Refresh

            is FeedIntent.Retry -> FeedAction.Loading

            is FeedIntent.RecyclerViewScroll -> {
                if (state is FeedState.Data) {
                    val data = state.page.data
                    val next = state.page.next
                    // Ask for the next page once one of the last three items becomes visible
                    if (data.size > 0 && next != null &&
                            data.size - 3 <= wish.lastVisibleItemPosition) {
                        // With 20 items, position 17 gives 20 - 3 <= 17 and paginates; position 16
                        // gives null.
                        FeedAction.Paginate(next)
                    } else {
                        null
                    }
                } else null
            }
            is FeedIntent.PostPublished -> {
                FeedAction.PostPublished(wish.postId)
            }
        }
    }
}
