/*
 * Declares what a tutorial component provides: a UserSessionManager, TutorialSessionChecker,
 * FirstVisitChecker, SessionFlagger and SessionCountIncrementer. Its nested builder takes
 * CoreComponent, ApplicationComponent, NetworkProvider, AppComponent and AbTestComponent. Each
 * setter returns the builder so calls can chain, and build produces the component.
 */
package app.tutorial

import app.component.AppComponent
import app.di3.ApplicationComponent
import app.di3.CoreComponent
import abtest.AbTestComponent
import app.network.NetworkProvider
import com.b21.feature.tutorial.presentation.TutorialSessionChecker
import tutorial.FirstVisitChecker
import tutorial.SessionCountIncrementer
import tutorial.SessionFlagger
import tutorial.UserSessionManager

interface TutorialComponent {
    val tutorialFeature: UserSessionManager
    val sessionChecker: TutorialSessionChecker
    val onboarding: FirstVisitChecker
    val coachMarks: SessionFlagger
    val preferences: SessionCountIncrementer

    interface ComponentBuilder {
        fun with(coreComponent: CoreComponent): ComponentBuilder

        fun setCoreComponent(component: ApplicationComponent): ComponentBuilder

        fun with(networkProvider: NetworkProvider): ComponentBuilder

        fun setTrackingComponent(component: AppComponent): ComponentBuilder

        fun setAnalyticsComponent(component: AbTestComponent): ComponentBuilder

        fun build(): TutorialComponent
    }
}
