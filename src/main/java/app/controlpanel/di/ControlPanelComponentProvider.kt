/*
 * Lets callers reach a ControlPanelComponent without knowing which object builds it.
 */
package app.controlpanel.di

interface ControlPanelComponentProvider {
  val controlPanelComponent: ControlPanelComponent
}
