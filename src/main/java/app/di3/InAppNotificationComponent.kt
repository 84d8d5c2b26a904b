/*
 * Hands out the builder for InAppNotificationLayout's component. The graph is assembled from eight
 * upstream dependencies: core, network, domain events, application, two different AppComponent
 * types, push-notification dependencies and an OutNavigatorFactoryProvider.
 */
package app.di3

import app.network.NetworkProvider
import app.pushnotification.PushNotificationDependencies
import com.zenrizo.clean.data.base.dependency.DomainEventsComponent
import com.zenrizo.clean.presentation.profile.inappnotification.InAppNotificationLayout
import com.zenrizo.clean.presentation.profile.inappnotification.OutNavigatorFactoryProvider
import dagger.Component

@Component
interface InAppNotificationComponent {

  fun inAppNotificationsBuilder(): InAppNotificationLayout.Component.Builder

  @Component.Builder
  interface InAppNotificationComponentBuilder {
    fun build(): InAppNotificationComponent
    /**
     * The three with overloads are told apart only by their parameter type.
     */
    fun with(component: app.di3.CoreComponent): InAppNotificationComponentBuilder
    fun with(component: NetworkProvider): InAppNotificationComponentBuilder
    fun with(component: DomainEventsComponent): InAppNotificationComponentBuilder
    fun withApplicationComponent(component: ApplicationComponent): InAppNotificationComponentBuilder
    /**
     * Two distinct types are both named AppComponent, so each is written fully qualified. The
     * app.di3 one goes here, and the app.component one goes through withCheckoutComponent.
     */
    fun withAppComponent(component: app.di3.AppComponent): InAppNotificationComponentBuilder
    fun withProfileComponent(component: PushNotificationDependencies): InAppNotificationComponentBuilder
    fun withCheckoutComponent(component: app.component.AppComponent): InAppNotificationComponentBuilder
    fun withInAppNotificationComponent(component: OutNavigatorFactoryProvider): InAppNotificationComponentBuilder
  }
}
