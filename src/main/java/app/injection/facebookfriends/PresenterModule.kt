package app.injection.facebookfriends

import app.facebookfriends.inject.ShareDialog
import androidx.appcompat.app.AppCompatActivity as BaseActivity

abstract class PresenterModule {
    companion object {
        /**
         * The presenter is whatever the ShareDialog factory creates for this activity.
         */
        fun createPresenter(activity: BaseActivity, factory: ShareDialog.Factory) =
            factory.create(activity)
    }
}
