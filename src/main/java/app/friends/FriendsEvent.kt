/*
 * One-off signals that FriendsEventMapper derives from effects, kept apart from FriendsState.
 */
package app.friends

sealed class FriendsEvent {
    object Dismiss : FriendsEvent()
    object ShowFollowAllDone : FriendsEvent()
    data class HideFriend(val closeView: Boolean) : FriendsEvent()
    object ShowError : FriendsEvent()
}
