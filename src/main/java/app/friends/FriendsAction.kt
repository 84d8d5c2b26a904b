/*
 * Commands the friends feature handles: initial load, refresh, paging by a next-page string,
 * follow-all, following one user, and hiding a friend.
 */
package app.friends

sealed class FriendsAction {
    object InitAction : FriendsAction()
    object LoadFriendsAction : FriendsAction()
    data class Paginate(val nextPage: String) : FriendsAction()
    object FollowAllAction : FriendsAction()
    data class FollowFriend(val username: String, val follow: Boolean) : FriendsAction()
    data class HideFriend(val id: String, val username: String) : FriendsAction()
}
