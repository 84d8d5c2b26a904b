/*
 * After a successful follow-all or hide, asks for a friends reload by returning LoadFriendsAction;
 * every other effect yields null.
 */
package app.friends

class FriendsRefreshTrigger : (FriendsAction?, FriendsEffect?, FriendsState) -> FriendsAction? {

    override fun invoke(action: FriendsAction?, effect: FriendsEffect?, state: FriendsState) = when (effect) {
        is FriendsEffect.FollowAllSuccess, is FriendsEffect.HideSuccess -> FriendsAction.LoadFriendsAction
        else -> null
    }

}
