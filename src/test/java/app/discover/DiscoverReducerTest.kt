/*
 * Checks DiscoverReducer's pagination rule on a loaded page of 20 users. A scroll to position 17
 * with a next-page token yields Paginate carrying that token. Position 16, a null token or a state
 * without data all yield null.
 */
package app.discover

import app.model.Page
import app.profiles.FollowingState
import app.profiles.User
import app.profiles.UserAndPosts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DiscoverReducerTest {

    private val reducer = DiscoverReducer()

    /**
     * Builds a Data state whose page repeats the same user `items` times, with `next` as the page
     * token.
     */
    private fun loaded(items: Int, next: String?) =
        DiscoverState.Data(Page(List(items) { user }, next, null))

    @Test
    fun scrollingNearTheEndOfALoadedPageAsksForTheNextPage() {
        val state = loaded(20, "page2")
        // With 20 items, positions 17, 18 and 19 are the last three, so 17 paginates and 16 does
        // not.
        assertEquals(DiscoverAction.Paginate("page2"), reducer(DiscoverWish.RecyclerViewScroll(17), state))
        assertNull(reducer(DiscoverWish.RecyclerViewScroll(16), state))
    }

    @Test
    fun noNextPageOrNoDataMeansNoPagination() {
        assertNull(reducer(DiscoverWish.RecyclerViewScroll(19), loaded(20, null)))
        assertNull(reducer(DiscoverWish.RecyclerViewScroll(19), DiscoverState.Refreshing))
    }

    private val user = UserAndPosts(
        User("1", "alice", "Alice", null, false, User.Relationships(false, FollowingState.NOTFOLLOWING)), 0, emptyList()
    )
}
