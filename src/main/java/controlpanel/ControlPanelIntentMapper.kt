/*
 * Translates each intent into exactly one action, copying its payload unchanged; the exhaustive
 * when over the sealed class means any new intent must be mapped here before it compiles.
 */
package controlpanel

class ControlPanelIntentMapper : (ControlPanelIntent) -> ControlPanelAction {
    override fun invoke(wish: ControlPanelIntent): ControlPanelAction = when (wish) {
        is ControlPanelIntent.CloseIntent -> ControlPanelAction.ExitPanelAction
        is ControlPanelIntent.Scroll -> ControlPanelAction.Scroll(wish.lastVisiblePosition)
        is ControlPanelIntent.ApprovePost -> ControlPanelAction.ApprovePost(wish.firstTagId)
        is ControlPanelIntent.DiscardPost -> ControlPanelAction.DiscardPost(wish.firstTagId)
        is ControlPanelIntent.SendSeenPosts -> ControlPanelAction.SendSeenPosts(wish.seenPosts)
    }
}
