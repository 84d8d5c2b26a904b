/*
 * Navigation events derived from approval, discard and failed-action effects.
 */
package controlpanel

sealed class ControlPanelNavigation {
    object ShowErrorNavigation : ControlPanelNavigation()
    object ApprovedNavigation : ControlPanelNavigation()
    object DiscardedNavigation : ControlPanelNavigation()
}
