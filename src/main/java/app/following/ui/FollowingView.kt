package app.following.ui

import com.zenrizo.clean.presentation.user.following.FollowingAction
import following.state.FollowingSuggestedState
import io.reactivex.Observable as p_2

/**
 * Screen contract: user actions are exposed through events, and render receives each new
 * FollowingSuggestedState.
 */
interface FollowingView {
    val events: p_2<FollowingAction>

    fun render(state: FollowingSuggestedState)
}
