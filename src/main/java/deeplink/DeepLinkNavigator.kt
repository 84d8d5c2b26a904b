/*
 * Turns each deep link target into a call on one of two navigation objects: Navigator for users,
 * posts, closets and home, and MainNavigation for product details and the highlights screens.
 * Every method is open, so subclasses can override the routing.
 */
package deeplink

import app.navigation.MainNavigation
import app.navigation.Navigator

/**
 * Maps parsed deeplink intents to actual Views
 */
open class DeepLinkNavigator(
    private val navigator: Navigator,
    private val outNavigator: MainNavigation
) {

    open fun openUser(username: String) {
        navigator.showUserInMain(username)
    }

    open fun openNewIns() {
        outNavigator.openHighlightsFeed()
    }

    open fun openDiscounts() {
        outNavigator.openHighlightsList()
    }

    open fun openPost(id: String) {
        navigator.showPostInMain(id)
    }

    open fun openProduct(id: String) {
        outNavigator.openProductDetailById(id)
    }

    open fun openCloset(id: String) {
        navigator.showClosetInMain(id, null)
    }

    open fun openHome() {
        navigator.showMainInNewTask()
    }
}
