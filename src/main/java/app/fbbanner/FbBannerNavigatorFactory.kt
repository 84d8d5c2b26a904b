/*
 * Holds only a static helper that passes navigator creation for an activity to the given factory.
 */
package app.fbbanner

import base.BaseActivity

abstract class FbBannerNavigatorFactory {

    companion object {

        fun create(activity: BaseActivity, factory: FbBannerNavigator.Factory): FbBannerNavigator =
            factory.create(activity)

    }

}
