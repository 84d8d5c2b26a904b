package app.injection.facebookfriends

import com.b21.feature.facebookfriends.presentation.FacebookFriendsActivity
import components.BillingComponent
import di.AppComponent
import app.di3.ApplicationComponent
import app.network.NetworkProvider
import app.facebookfriends.inject.HasShareDialogFactory

/**
 * Entry point for the friends screen; it exposes only the activity's injector builder.
 */
interface FacebookFriendsComponent {

    fun builder(): FacebookFriendsActivity.Component.Builder

    /**
     * Every setter returns the same Builder so the five parent components can be chained before
     * build().
     */
    interface Builder {
        fun setMainComponent(component: ApplicationComponent): Builder
        fun setPhotoComponent(component: AppComponent): Builder
        fun setBillingComponent(component: BillingComponent): Builder
        fun setRewardsComponent(component: HasShareDialogFactory): Builder
        fun with(component: NetworkProvider): Builder
        fun build(): FacebookFriendsComponent
    }
}
