package com.b21.feature.welcome

import com.b21.feature.welcome.presentation.tutorial.WelcomeTutorialActivity

/**
 * Implemented by the Application: hands the welcome screen the component that injects it.
 */
interface WelcomeComponentProvider {

    fun component(): WelcomeComponent
}

/**
 * The welcome feature's component: one tutorial screen component per activity.
 */
interface WelcomeComponent {

    fun builder(): WelcomeTutorialActivity.Component.Builder

    interface Builder {

        fun with(component: app.di3.CoreComponent): Builder

        fun analyticsComponent(component: app.di3.AppComponent): Builder

        fun imageComponent(component: app.component.AppComponent): Builder

        fun doubleTapEnabled(enabled: Boolean): Builder

        fun build(): WelcomeComponent
    }
}
