package app.navigation

import app.analytics2.NavigationTracker
import app.filter.FilterType
import app.filter.model.FilterRequest
import com.b21.feature.discover.presentation.DiscoverViewImpl as DiscoverView
import com.b21.feature.filterpostsections.presentation.FiltersPostActivity
import base.BaseActivity as c_2
import app.feature.contract.Navigator as FeedFilterView
import flow.Flow as d_2

class FilterNavigator(
        private val eventManager: NavigationTracker,
        private val activity: c_2,
        private val flow: d_2,
        private val navigator: Navigator
) : FeedFilterView {


    /**
     * The result of this launch comes back to the activity under request, so callers must pass a
     * code its result handling expects. Tracking runs after the launch, and a null type is tracked
     * as null.
     */
    override fun showDialog(request: Int, filter: FilterRequest, type: FilterType) {
        activity.startActivityForResult(FiltersPostActivity.newIntent(activity, filter, type), request)
        eventManager.trackFilterStarted(type)
    }

    override fun dismiss() {
        flow.set(DiscoverView.DiscoverViewFactory())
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
    ) : FeedFilterView.Factory {
        /**
         * The flow and the navigator are made once here and shared by every call on the returned
         * view.
         */
        override fun create(activity: c_2): FeedFilterView {
            val flow = d_2.get(activity)
            val navigator = factory.createNavigator(activity)
            return FilterNavigator(eventManager, activity, flow, navigator)
        }
    }

}
