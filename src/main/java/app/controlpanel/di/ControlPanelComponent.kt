/*
 * Contract for the control panel's dependency graph. The Builder is given core, network, host and
 * navigator-factory dependencies before build(). The built component then supplies the builder for
 * the control panel screen's subcomponent.
 */
package app.controlpanel.di

import app.di3.ApplicationComponent
import app.di3.CoreComponent
import app.network.NetworkProvider
import com.b21.feature.controlpanel.presentation.screen.ControlPanelView.ControlPanelViewComponent

interface ControlPanelComponent {

  interface Builder {
    fun with(component: CoreComponent): Builder
    fun with(component: NetworkProvider): Builder
    fun withHostComponent(component: ApplicationComponent): Builder
    fun withControlPanelNavigatorFactoryProvider(componentOut: ControlPanelNavigatorFactoryProvider): Builder

    fun build(): ControlPanelComponent
  }

  fun screenComponent(): ControlPanelViewComponent.Builder
}
