/*
 * Defines the contract between the search screen and its presenter: intents go out through
 * getWishes, and state comes back through render and updateFollowingState.
 */
package com.b21.feature.discover.buttoners.search

import app.profiles.FollowingState
import app.profiles.User
import io.reactivex.ObservableSource
import users.search.UserState

interface SearchButtonersView {

  fun getWishes(): ObservableSource<SearchIntent>

  fun render(state: UserState)

  sealed class SearchIntent {
    data class SearchQuery(val query: String) : SearchIntent()
    data class UserFollow(val username: String, val follow: Boolean, val followingState: FollowingState, val position: Int) : SearchIntent()
    data class UserClick(val user: User, val position: Int) : SearchIntent()
    // Carries no data; the same instance is emitted for every drag start.
    object Scroll : SearchIntent()
  }

  fun updateFollowingState(followingState: FollowingState, position: Int)

}
