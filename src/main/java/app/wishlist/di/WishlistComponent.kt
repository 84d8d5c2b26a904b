package app.wishlist.di

import app.di3.ApplicationComponent
import app.di3.CoreComponent
import hashtag.di.HashtagComponent

/**
 * The application-level wishlist component of the graph; it exposes nothing of its own yet.
 */
interface WishlistComponent {

    interface Builder {
        fun storeComponent(component: ApplicationComponent): Builder
        fun with(component: CoreComponent): Builder
        fun imageComponent(component: app.component.AppComponent): Builder
        fun notificationComponent(component: app.di3.AppComponent): Builder
        fun cartComponent(component: HashtagComponent): Builder
        fun build(): WishlistComponent
    }
}
