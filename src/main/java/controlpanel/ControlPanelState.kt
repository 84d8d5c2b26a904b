package controlpanel

import app.controlpanel.model.PostControlPanel
import app.model.Page

/**
 * ApprovedState and DiscardedState replace the content, so a Scroll after them prefetches
 * nothing until the next ContentReceived.
 */
sealed class ControlPanelState {
    data class ContentReceived(
        val postControlPanelPage: Page<List<PostControlPanel>>
    ) : ControlPanelState()

    object LoadingState : ControlPanelState()
    object ErrorState : ControlPanelState()

    object ApprovedState : ControlPanelState()
    object DiscardedState : ControlPanelState()
}
