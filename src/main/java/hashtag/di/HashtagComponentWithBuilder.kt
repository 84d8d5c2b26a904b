/*
 * Extends the hashtag component with a Builder that takes the app component and a network provider
 * before build() returns a HashtagComponent.
 */
package hashtag.di

import app.component.AppComponent
import app.network.NetworkProvider

interface HashtagComponentWithBuilder : HashtagComponent {

    interface Builder {
        fun withCoreComponent(component: AppComponent): Builder
        fun with(component: NetworkProvider): Builder
        fun build(): HashtagComponent
    }
}
