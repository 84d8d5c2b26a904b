/*
 * The actions the search middleware handles: a new query, a scroll position, or a reload.
 */
package app.search

sealed class ProductAction {

    data class NewQuery(val query: String) : ProductAction()

    data class Scroll(val lastVisiblePosition: Int) : ProductAction()

    object Reload : ProductAction()
}
