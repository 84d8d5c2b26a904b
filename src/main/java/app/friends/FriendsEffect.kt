/*
 * Each effect is itself a reducer step: invoking it with the previous FriendsState yields the next
 * one. Loading, FollowButtonLoading, DataSuccess and Incomplete replace the state outright.
 * NoChanges, HideSuccess, FollowAllSuccess and Error return it unchanged and matter only through
 * what FriendsEventMapper and FriendsRefreshTrigger derive from them.
 */
package app.friends

import app.facebook.FacebookFriend
import app.model.Page

sealed class FriendsEffect : (FriendsState) -> FriendsState {

    object Loading : FriendsEffect() {
        override fun invoke(previousState: FriendsState) = FriendsState.Loading
    }

    object NoChanges : FriendsEffect() {
        override fun invoke(previousState: FriendsState) = previousState
    }

    object HideSuccess : FriendsEffect() {
        override fun invoke(previousState: FriendsState) = previousState
    }

    object FollowButtonLoading : FriendsEffect() {
        override fun invoke(previousState: FriendsState) = FriendsState.FollowInProgress
    }

    object FollowAllSuccess : FriendsEffect() {
        override fun invoke(previousState: FriendsState) = previousState
    }

    object Error : FriendsEffect() {
        override fun invoke(previousState: FriendsState) = previousState
    }

    data class DataSuccess(val page: Page<List<FacebookFriend>>, val username: String, val countryCode: String) : FriendsEffect() {
        override fun invoke(previousState: FriendsState) = FriendsState.Data(page, username, countryCode)
    }

    object Incomplete : FriendsEffect() {
        override fun invoke(previousState: FriendsState) = FriendsState.Empty
    }
}
