package app.controlpanel.di

/**
 * Passed to ControlPanelComponent.Builder so the graph can obtain a ControlPanelNavigator.ControlPanelNavigatorFactory.
 */
interface ControlPanelNavigatorFactoryProvider {
  fun controlPanelNavigatorFactory(): ControlPanelNavigator.ControlPanelNavigatorFactory
}
