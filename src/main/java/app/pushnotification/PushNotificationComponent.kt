/*
 * Declares the push notification component, which exposes the push notification dependencies and
 * is assembled by a builder from parent components. Each setter and each with overload returns the
 * builder, so calls chain before build. The with overloads differ only by parameter type:
 * database, domain events, core or network. UseCaseComponent is an alias for
 * app.component.AppComponent, separate from the app.di3.AppComponent passed to
 * setActivityComponent.
 */
package app.pushnotification

import app.component.AppComponent as UseCaseComponent
import app.di3.AppComponent
import app.di3.ApplicationComponent
import app.di3.CoreComponent
import app.network.NetworkProvider
import app.push.inject.OutNavigatorProvider
import com.zenrizo.clean.data.base.dependency.DatabaseComponent
import com.zenrizo.clean.data.base.dependency.DomainEventsComponent

interface PushNotificationComponent : PushNotificationDependencies {

  interface Builder {

    fun setAppComponent(component: ApplicationComponent): Builder

    fun setActivityComponent(component: AppComponent): Builder

    fun setDataComponent(component: UseCaseComponent): Builder

    fun setNavigationComponent(component: OutNavigatorProvider): Builder

    fun with(databaseComponent: DatabaseComponent): Builder

    fun with(domainEventsComponent: DomainEventsComponent): Builder

    fun with(coreComponent: CoreComponent): Builder

    fun with(networkProvider: NetworkProvider): Builder

    fun build(): PushNotificationComponent
  }

}
