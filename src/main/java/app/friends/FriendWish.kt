/*
 * Lists the intents the friends screen can emit; FriendReducer turns each into an action or null.
 */
package app.friends

sealed class FriendWish {
    object Refresh : FriendWish()
    object Dismiss : FriendWish()

    data class RecyclerViewScroll(val lastVisibleItemPosition: Int) : FriendWish()
    data class FollowFriend(val username: String, val follow: Boolean) : FriendWish()
    data class HideFriend(val id: String, val username: String) : FriendWish()
}
