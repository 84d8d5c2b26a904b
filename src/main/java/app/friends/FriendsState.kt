package app.friends

import app.facebook.FacebookFriend
import app.model.Page

sealed class FriendsState {
    object Loading : FriendsState()
    object Empty : FriendsState()
    object FollowInProgress : FriendsState()

    /**
     * countryCode holds the user's country code, as set by InitResultCombiner.
     */
    data class Data(val page: Page<List<FacebookFriend>>,
                    val username: String,
                    val countryCode: String) : FriendsState()
}
