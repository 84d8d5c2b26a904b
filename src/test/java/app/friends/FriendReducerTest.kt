/*
 * Checks how FriendReducer maps each FriendWish to a FriendsAction, and how the initial load is
 * combined. Scroll wishes paginate only from a Data state with a next token, at the third item
 * from the end of its 20 friends. Follow, hide and refresh pass through whatever the state.
 * InitResultCombiner.combine folds the page, the "me" response and the user info into one
 * DataSuccess effect.
 */
package app.friends

import app.facebook.FacebookFriend
import app.model.Page
import app.model.Response
import app.profiles.AgeRange
import app.user.settings.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import result.Result

/** Facebook friends: the wishes of the screen become the actions that the processor runs. */
class FriendReducerTest {

    private val reducer = FriendReducer()

    /**
     * Data holds the page, "me" and an age-range string; only the page token changes between
     * cases.
     */
    private fun data(next: String?) = FriendsState.Data(
        Page((1..20).map { FacebookFriend("$it", "user$it", null, false, null) }, next, null), "me", "ADULT")

    @Test
    fun scrollNearTheEndOfAPageWithANextPagePaginates() {
        assertEquals(FriendsAction.Paginate("page-2"), reducer(FriendWish.RecyclerViewScroll(17), data("page-2")))
        assertNull(reducer(FriendWish.RecyclerViewScroll(16), data("page-2")))
        assertNull(reducer(FriendWish.RecyclerViewScroll(19), data(null)))
        assertNull(reducer(FriendWish.RecyclerViewScroll(19), FriendsState.Loading))
    }

    @Test
    fun followAndHideCarryTheFriend() {
        // Loading is passed as the state to show these wishes do not need loaded data.
        assertEquals(FriendsAction.FollowFriend("bob", true), reducer(FriendWish.FollowFriend("bob", true), FriendsState.Loading))
        assertEquals(FriendsAction.HideFriend("7", "bob"), reducer(FriendWish.HideFriend("7", "bob"), FriendsState.Loading))
        assertEquals(FriendsAction.LoadFriendsAction, reducer(FriendWish.Refresh, FriendsState.Loading))
    }

    @Test
    fun initialLoadCarriesTheUsersCountryCode() {
        val page = Page(listOf(FacebookFriend("1", "user1", null, false, null)), null, null)
        // Of UserInfo's values only the country code "ES" reaches the effect, next to the page and
        // "me".
        val effect = FriendsActionProcessor.InitResultCombiner.combine(
            Result.Right(page), Response("me", true), Response(UserInfo(null, AgeRange.ADULT, "ES"), true))
        assertEquals(FriendsEffect.DataSuccess(page, "me", "ES"), effect)
    }
}
