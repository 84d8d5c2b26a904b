package app.fbbanner

import base.BaseActivity

abstract class FbBannerPresenterFactory {

    companion object {

        /**
         * Only forwards to the given factory, passing the activity unchanged.
         */
        fun create(activity: BaseActivity, factory: FbBannerPresenter.Factory): FbBannerPresenter =
            factory.create(activity)

    }

}
