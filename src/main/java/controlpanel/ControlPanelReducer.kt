/*
 * Computes the next state from the effect alone, falling back to the previous state only when an
 * effect has no state of its own.
 */
package controlpanel

class ControlPanelReducer : (ControlPanelState, ControlPanelEffect) -> ControlPanelState {
    override fun invoke(
        state: ControlPanelState,
        effect: ControlPanelEffect
    ): ControlPanelState {
        // ActionFailedEffect falls into else and keeps the current state, so a failed approve or
        // discard leaves the existing list or state in place.
        return when (effect) {
            is ControlPanelEffect.ShowPostList -> {
                ControlPanelState.ContentReceived(effect.postControlPanelPage)
            }
            is ControlPanelEffect.LoadFailedEffect -> ControlPanelState.ErrorState
            is ControlPanelEffect.Loading -> ControlPanelState.LoadingState
            is ControlPanelEffect.PostApprovedEffect -> ControlPanelState.ApprovedState
            is ControlPanelEffect.PostDiscardedEffect -> ControlPanelState.DiscardedState
            else -> state
        }
    }
}
