/*
 * Decides navigation from the effect alone; the action and state arguments fill the function
 * signature but are never read.
 */
package controlpanel

class ControlPanelNavigationMapper :
    (ControlPanelAction, ControlPanelEffect, ControlPanelState) -> ControlPanelNavigation? {
    override fun invoke(
        controlPanelAction: ControlPanelAction,
        controlPanelEffect: ControlPanelEffect,
        controlPanelState: ControlPanelState
    ): ControlPanelNavigation? {
        // Loading, ShowPostList and LoadFailedEffect give null, meaning no navigation; a load
        // failure shows up as ErrorState instead.
        return when (controlPanelEffect) {
            is ControlPanelEffect.PostApprovedEffect -> ControlPanelNavigation.ApprovedNavigation
            is ControlPanelEffect.PostDiscardedEffect  -> ControlPanelNavigation.DiscardedNavigation
            is ControlPanelEffect.ActionFailedEffect -> ControlPanelNavigation.ShowErrorNavigation
            else -> null
        }
    }
}
