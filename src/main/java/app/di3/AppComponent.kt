/*
 * Declares the app-level graph. Provision methods hand out analytics loggers, trackers and
 * factories for them, plus the AppsFlyer SDK and its conversion listener. Member-injection methods
 * fill three workers and a share broadcast receiver. Its builder takes three upstream graphs,
 * NetworkProvider, DatabaseComponent and CoreComponent, before build() is called.
 */
package app.di3

import app.analytics2.DiscoverUserEventLogger
import app.analytics2.EventLogger
import app.analytics2.LoginTracker
import app.analytics2.NavigationTracker
import app.analytics2.NotificationTracker
import app.analytics2.OnboardingEventLogger
import app.analytics2.PostEventTracker
import app.analytics2.PostImageEventLogger
import app.analytics2.ProductDetailEventLogger
import app.analytics2.ProductEventLogger
import app.analytics2.ProductEventTracker.ProductTrackerFactory
import app.analytics2.SearchFilterTracker
import app.analytics2.ShareTracker
import app.analytics2.SignUpTracker
import app.analytics2.TaggingEventTracker
import app.analytics2.WhatsAppEventLogger
import app.analytics2.FollowEventLogger
import app.network.NetworkProvider
import com.zenrizo.clean.data.base.dependency.DatabaseComponent
import com.zenrizo.clean.event.services.CheckWebSessionsWorker
import com.zenrizo.clean.event.services.EventWorker
import com.zenrizo.clean.event.services.ViewEventsWorker
import com.zenrizo.clean.presentation.post.ShareBroadcastReceiver
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import dagger.Component

interface AppComponent {
  /**
   * These three return factories rather than instances, so callers build each logger themselves
   * instead of receiving a ready one.
   */
  fun productBuilder(): ProductEventLogger.Factory
  fun feedBuilder(): ProductTrackerFactory
  fun searchBuilder(): FollowEventLogger.Factory
  fun notificationBuilder(): WhatsAppEventLogger.Factory
  fun dataStore(): ProductDetailEventLogger
  fun imageLoader(): SearchFilterTracker
  fun userComponent(): SignUpTracker
  fun authService(): EventLogger
  fun loginState(): LoginTracker
  fun injectCheckWebSessionsWorker(worker: CheckWebSessionsWorker)
  fun injectViewEventsWorker(worker: ViewEventsWorker)
  fun injectEventWorker(worker: EventWorker)
  fun injectShareBroadcastReceiver(receiver: ShareBroadcastReceiver)

  fun tagRepository(): TaggingEventTracker
  fun sessionManager(): DiscoverUserEventLogger
  fun shareService(): NotificationTracker
  fun settings(): PostEventTracker
  fun eventLogger(): PostImageEventLogger
  fun deepLinkRouter(): ShareTracker
  /**
   * Under ExternalServicesModule, resolving this runs createAppsFlyer, which throws when called on
   * the main thread.
   */
  fun appsFlyer(): AppsFlyerLib
  fun rateLimiter(): OnboardingEventLogger
  fun appsFlyerConversionListener(): AppsFlyerConversionListener
  fun permissions(): NavigationTracker

  @Component.Builder
  interface AppComponentBuilder {
    fun build(): AppComponent

    /**
     * The three with overloads differ only in parameter type, so the argument's static type picks
     * which dependency is set. CoreComponent is written fully qualified although it shares this
     * package.
     */
    fun with(component: NetworkProvider): AppComponentBuilder
    fun with(component: DatabaseComponent): AppComponentBuilder
    fun with(component: app.di3.CoreComponent): AppComponentBuilder
  }
}
