package app.tag.di

import app.di3.ApplicationComponent
import app.di3.CoreComponent
import app.injection2.ActivityComponent

/**
 * The application-level tag component of the graph; it exposes nothing of its own yet.
 */
interface TagComponent {

    interface Builder {
        fun notificationComponent(component: app.di3.AppComponent): Builder
        fun imageComponent(component: app.component.AppComponent): Builder
        fun storeComponent(component: ApplicationComponent): Builder
        fun with(component: CoreComponent): Builder
        fun mediaComponent(component: ActivityComponent): Builder
        fun enabled(enabled: Boolean): Builder
        fun build(): TagComponent
    }
}
