/*
 * Routes the tagging flow. Each route first logs an analytics event through TaggingEventTracker
 * and then navigates: one opens a product for a result, passing 22, and the other shows the user's
 * items, passing 23. The class and its methods are open, so they can be overridden.
 */
package tagging.presentation

import app.analytics2.TaggingEventTracker
import app.navigation.MainNavigation
import app.navigation.Navigator
import app.product.search.Product

open class TaggingRouter(private val navigator: Navigator,
                    private val outNavigator: MainNavigation,
                    private val eventManager: TaggingEventTracker) {

    open fun routeToMyItems(product: Product) {
        eventManager.logTaggingItemViewed(app.analytics2.TaggingEventTracker.TaggingSelectedFrom.MyItems)
        outNavigator.openSimpleProductForResult(product, 22)
    }

    open fun routeBack() {
        eventManager.logTaggingMyItemsSeeAll()
        navigator.showMyItems(23)
    }

}
