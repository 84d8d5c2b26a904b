/*
 * Defines the user actions the following screen emits, each carrying the username, scroll
 * position, follow flags or retry source its handler needs.
 */
package com.zenrizo.clean.presentation.user.following

import app.profiles.FollowSource
import app.profiles.FollowingState

sealed class FollowingAction {
	data class Scroll(val position: Int) : FollowingAction()

	data class Follow(val username: String, val following: Boolean, val followingState: FollowingState) : FollowingAction()

	data class UserSelected(val username: String) : FollowingAction()

	data class SeeAllSuggestions(val username: String) : FollowingAction()

	data class HideSuggested(val username: String) : FollowingAction()

	data class Retry(val retryType: FollowSource) : FollowingAction()
}
