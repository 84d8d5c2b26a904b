package controlpanel

import app.controlpanel.model.PostControlPanel
import app.model.Page

/**
 * ApprovedState and DiscardedState replace the content, so a Scroll after them fails the
 * ContentReceived cast.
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
