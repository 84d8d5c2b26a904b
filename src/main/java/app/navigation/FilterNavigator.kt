/*
 * Connects the filter feature's navigation contract to the app's screens. showDialog opens the
 * filter screen for a result and records the filter type. dismiss replaces the current Flow screen
 * with the discover view, and the link and comment calls are forwarded to Navigator. Factory looks
 * up Flow and creates a Navigator once per activity and keeps both for the life of this instance.
 */
package app.navigation

import app.analytics2.NavigationTracker
import app.filter.FilterType
import app.filter.model.FilterRequest
import com.b21.feature.discover.presentation.DiscoverViewImpl
import com.b21.feature.filterpostsections.presentation.FiltersPostActivity
import base.BaseActivity
import app.feature.contract.Navigator as FilterFeatureNavigator
import flow.Flow

class FilterNavigator(
        private val eventManager: NavigationTracker,
        private val activity: BaseActivity,
        private val flow: Flow,
        private val navigator: Navigator
) : FilterFeatureNavigator {


    override fun showDialog(request: Int, filter: FilterRequest, type: FilterType) {
        // request is the requestCode, so the chosen filter arrives in the bound activity's
        // onActivityResult.
        activity.startActivityForResult(FiltersPostActivity.newIntent(activity, filter, type), request)
        eventManager.trackFilterStarted(type)
    }

    override fun dismiss() {
        // The activity is not finished; Flow is given a new DiscoverViewFactory, which becomes the
        // shown screen.
        flow.set(DiscoverViewImpl.DiscoverViewFactory())
    }

    override fun openLink(filterRequest: FilterRequest, postId: String) {
        navigator.showFilter(filterRequest, postId)
    }

    override fun navigateTo(postId: String) {
        navigator.showComments(postId)
    }

    class Factory(
            private val eventManager: NavigationTracker,
            private val factory: Navigator.NavigatorFactory
    ) : FilterFeatureNavigator.Factory {
        override fun create(activity: BaseActivity): FilterFeatureNavigator {
            val flow = Flow.get(activity)
            val navigator = factory.createNavigator(activity)
            return FilterNavigator(eventManager, activity, flow, navigator)
        }
    }

}
