package app.friends

/**
 * Turns one-off effects into events. Effects that only change state, such as Loading or
 * DataSuccess, yield null.
 */
class FriendsEventMapper : (FriendsAction?, FriendsEffect?, FriendsState) -> FriendsEvent? {
    override fun invoke(action: FriendsAction?, effect: FriendsEffect?, state: FriendsState) = when (effect) {
        is FriendsEffect.HideSuccess -> {
            // The view closes when the hidden friend was the only one on the page
            val closeView = if (state is FriendsState.Data) {
                state.page.data.size == 1
            } else false
            FriendsEvent.HideFriend(closeView)
        }

        is FriendsEffect.Incomplete -> FriendsEvent.Dismiss
        is FriendsEffect.FollowAllSuccess -> FriendsEvent.ShowFollowAllDone
        is FriendsEffect.Error -> FriendsEvent.ShowError
        else -> null
    }
}
