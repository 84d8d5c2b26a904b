/*
 * Contract for a screen that emits FollowingAction events as an Observable and draws a
 * FollowingSuggestedState.
 */
package app.following.ui

import com.zenrizo.clean.presentation.user.following.FollowingAction
import following.state.FollowingSuggestedState
import io.reactivex.Observable

interface FollowingView {
    val events: Observable<FollowingAction>

    fun render(state: FollowingSuggestedState)
}
