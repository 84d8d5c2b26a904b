package app.share4

class SharePresenterFactoryHolder {

    companion object {
        /**
         * All construction is left to the factory, which receives the activity.
         */
        fun createPresenter(
            activity: f.c_2,
            factory: SharePresenter.Factory
        ): SharePresenter =
            factory.create(activity)

    }

}
