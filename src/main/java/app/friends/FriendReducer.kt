/*
 * Maps each wish from the friends screen, together with the current state, to the action to run,
 * or to null when nothing should happen.
 */
package app.friends

import app.extensions.isNearEnd

class FriendReducer : (FriendWish, FriendsState) -> FriendsAction? {

    override fun invoke(wish: FriendWish, state: FriendsState): FriendsAction? {
        return when (wish) {
            // Dismiss and Refresh both lead to a full reload of the friend list.
            FriendWish.Dismiss -> FriendsAction.LoadFriendsAction
            is FriendWish.RecyclerViewScroll -> {
                // Request the next page once the list is scrolled close to its end
                if (state is FriendsState.Data && state.page.isNearEnd(lastVisibleItem = wish.lastVisibleItemPosition)) {
                    // This relies on isNearEnd holding only when a next page exists, since next is
                    // asserted non-null.
                    FriendsAction.Paginate(state.page.next!!)
                } else {
                    // Scrolling outside the Data state, or before nearing the end, yields null, so
                    // no action runs.
                    null
                }
            }
            FriendWish.Refresh -> FriendsAction.LoadFriendsAction
            is FriendWish.FollowFriend -> FriendsAction.FollowFriend(wish.username, wish.follow)
            is FriendWish.HideFriend -> FriendsAction.HideFriend(wish.id, wish.username)
        }
    }
}
