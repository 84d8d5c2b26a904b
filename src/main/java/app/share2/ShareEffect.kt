/*
 * Share effects are state transitions, and NoOpEffect resets any state to IdleState.
 */
package app.share2

import app.share2.ShareState.IdleState

sealed class ShareEffect : (ShareState) -> ShareState {
    object NoOpEffect : ShareEffect() {
        override fun invoke(previousState: ShareState): ShareState {
            return IdleState
        }
    }
}
