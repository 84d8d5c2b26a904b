package app.injection.facebookfriends

import app.facebookfriends.inject.ShareDialog
import androidx.appcompat.app.AppCompatActivity

abstract class PresenterModule {
    companion object {
        /**
         * The presenter is whatever the ShareDialog factory creates for this activity.
         */
        fun createPresenter(activity: AppCompatActivity, factory: ShareDialog.Factory) =
            factory.create(activity)
    }
}
