/*
 * Describes the dependency graph for the Facebook friends screen. A Builder takes the application,
 * app, DI, navigator-factory and network dependencies and builds the component. The built
 * component then hands out a builder for the activity's own component.
 */
package app.injection.facebookfriends

import com.b21.feature.facebookfriends.presentation.FacebookFriendsActivity
import app.component.AppComponent
import app.di3.ApplicationComponent
import app.network.NetworkProvider
import app.facebookfriends.inject.HasFacebookFriendsNavigatorFactory

interface FacebookFriendsComponent {

    fun builder(): FacebookFriendsActivity.Component.Builder

    interface Builder {
        fun applicationComponent(component: ApplicationComponent): Builder
        fun appComponent(component: AppComponent): Builder
        /**
         * Takes app.di3.AppComponent by its full name because the imported AppComponent from
         * app.component would otherwise clash.
         */
        fun diAppComponent(component: app.di3.AppComponent): Builder
        fun facebookFriendsNavigatorFactory(component: HasFacebookFriendsNavigatorFactory): Builder
        fun with(component: NetworkProvider): Builder
        fun build(): FacebookFriendsComponent
    }
}
