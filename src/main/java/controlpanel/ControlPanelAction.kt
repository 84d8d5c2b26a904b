/*
 * Actions the actor handles: five mirror a ControlPanelIntent one to one, while
 * LoadPostControlPanel has no intent and is issued by InitialActionProvider.
 */
package controlpanel

import com.b21.feature.controlpanel.domain.model.SeenPostsTags

sealed class ControlPanelAction {
    object LoadPostControlPanel : ControlPanelAction()
    object ExitPanelAction : ControlPanelAction()
    data class Scroll(val lastVisiblePosition: Int) : ControlPanelAction()
    data class ApprovePost(val firstTagId: String) : ControlPanelAction()
    data class DiscardPost(val firstTagId: String) : ControlPanelAction()
    data class SendSeenPosts(val seenPosts: SeenPostsTags) : ControlPanelAction()
}
