/*
 * Builds a DiscoverPresenterView for an activity by passing it straight to the given factory's
 * create.
 */
package app.discover.di

import base.BaseActivity

abstract class DiscoverPresenterHost {
    companion object {
        fun createPresenter(activity: BaseActivity, factory: DiscoverPresenterView.Factory): DiscoverPresenterView {
            return factory.create(activity)
        }
    }
}
