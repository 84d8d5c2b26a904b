/*
 * Requests from the view; ControlPanelIntentMapper converts each to the matching
 * ControlPanelAction, with CloseIntent becoming ExitPanelAction.
 */
package controlpanel

import com.b21.feature.controlpanel.domain.model.SeenPostsTags

sealed class ControlPanelIntent {
    object CloseIntent : ControlPanelIntent()
    data class Scroll(val lastVisiblePosition: Int) : ControlPanelIntent()
    data class ApprovePost(val firstTagId: String) : ControlPanelIntent()
    data class DiscardPost(val firstTagId: String) : ControlPanelIntent()
    data class SendSeenPosts(val seenPosts: SeenPostsTags) : ControlPanelIntent()
}
