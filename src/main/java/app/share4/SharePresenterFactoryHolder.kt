package app.share4

class SharePresenterFactoryHolder {

    companion object {
        /**
         * All construction is left to the factory, which receives the activity.
         */
        fun createPresenter(
            activity: androidx.appcompat.app.AppCompatActivity,
            factory: SharePresenter.Factory
        ): SharePresenter =
            factory.create(activity)

    }

}
