package app.injection.facebookfriends

import app.facebookfriends.inject.FacebookFriendsNavigator
import androidx.appcompat.app.AppCompatActivity

abstract class PresenterModule {
    companion object {
        /**
         * The presenter is whatever the FacebookFriendsNavigator factory creates for this activity.
         */
        fun createPresenter(activity: AppCompatActivity, factory: FacebookFriendsNavigator.Factory) =
            factory.create(activity)
    }
}
