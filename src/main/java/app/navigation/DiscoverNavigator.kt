/*
 * Carries out the discover screen's navigation requests in three ways: some push a key or view
 * factory onto the activity's ActivityFlow, some start activities directly, and the rest go
 * through a Navigator. The Factory gathers the flow and a Navigator for each BaseActivity and
 * shares one NavigationTracker. Only showSection uses the tracker to record an event.
 */
package app.navigation

import app.analytics2.EventSource
import app.analytics2.NavigationTracker
import base.BaseActivity
import app.discover.di.DiscoverPresenterView
import app.filter.FilterType
import app.filter.model.FilterRequest
import app.product.search.ProductSection
import com.zenrizo.clean.presentation.base.BasicScreenActivity
import com.zenrizo.clean.presentation.post.UserlinesView2
import com.b21.feature.discover.editorial.feature.posts.EditorialPostsView
import com.b21.feature.discover.editorial.feature.products.EditorialProductsView
import com.b21.feature.filterpostsections.presentation.FiltersPostActivity
import com.b21.feature.highlights.presentation.HighlightsView
import com.b21.feature.productdetail.presentation.tagdetail.TagDetailActivity
import flowhistory.ActivityFlow

class DiscoverNavigator(
    private val eventManager: NavigationTracker,
    private val activity: BaseActivity,
    private val flow: ActivityFlow,
    private val navigator: Navigator
) : DiscoverPresenterView {

    override fun trackClick(editorialId: String, title: String, description: String) {
        // The key takes title and description first and editorialId last; trackView builds
        // EditorialPostsView.Key in the same order.
        flow.navigate(EditorialProductsView.Key(title, description, editorialId))
    }

    override fun retry() {
        // retry and refresh each push a newly built view factory, so every call creates a fresh
        // instance.
        flow.navigate(HighlightsView.NewInsViewFactory())
    }

    override fun trackView(editorialId: String, title: String, description: String) {
        flow.navigate(EditorialPostsView.Key(title, description, editorialId))
    }

    override fun refresh() {
        flow.navigate(HighlightsView.DiscountsViewFactory())
    }

    override fun trackShare(editorialId: String, postId: String, editorialTitle: String) {
        // Opens a separate BasicScreenActivity around the editorial key instead of navigating
        // inside this activity's flow.
        activity.startActivity(BasicScreenActivity.newIntent(activity, UserlinesView2.EditorialKey(editorialId, postId, editorialTitle)))
    }

    override fun showMessage(productId: String) {
        // The productId opens tag detail with ProductSection.HIGHLIGHT as its section.
        activity.startActivity(TagDetailActivity.newIntent(activity, productId, ProductSection.HIGHLIGHT))
    }

    override fun showProducts(username: String, source: EventSource) {
        // The third argument is false for every profile opened from this screen.
        navigator.showProfile(username, source, false)
    }

    override fun showSection(requestCode: Int, request: FilterRequest?, source: FilterType?) {
        // The result returns to the activity's onActivityResult under requestCode. Tracking runs
        // after the launch, with the same source.
        activity.startActivityForResult(FiltersPostActivity.newIntent(activity, request, source), requestCode)
        eventManager.trackFilterStarted(source)
    }

    class Factory(
        private val eventManager: NavigationTracker,
        private val factory: Navigator.NavigatorFactory
    ) : DiscoverPresenterView.Factory {

        override fun create(activity: BaseActivity): DiscoverPresenterView {
            // ActivityFlow.get binds flow navigation to this activity, so a DiscoverNavigator is
            // built per activity rather than shared.
            val flow = ActivityFlow.get(activity)
            val navigator = factory.createNavigator(activity)
            return DiscoverNavigator(eventManager, activity, flow, navigator)
        }
    }
}
