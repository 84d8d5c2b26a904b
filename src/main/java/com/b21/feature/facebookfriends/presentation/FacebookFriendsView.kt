/*
 * Contract the presenter drives: the screen draws each FriendsState, applies one-off ViewEffects,
 * and publishes user actions as UserIntent values through getCyvoRa.
 */
package com.b21.feature.facebookfriends.presentation

import app.friends.FriendsState
import io.reactivex.Observable

interface FacebookFriendsView {

    fun handleEffect(effect: ViewEffect)
    fun render(state: FriendsState)
    fun getCyvoRa():Observable<UserIntent>

    /**
     * The presenter turns each subtype into a FriendWish or a navigator call.
     */
    sealed class UserIntent {
        data class UserSelected(val username: String) :
            UserIntent()
        object BackClicked : UserIntent()

        object RetryClicked : UserIntent()
        data class FollowFriend(val username: String, val follow: Boolean):
            UserIntent()
        data class HideFriend(val username: String, val id:String):
            UserIntent()
        data class RecyclerViewScroll(val position:Int) :
            UserIntent()
    }
}
