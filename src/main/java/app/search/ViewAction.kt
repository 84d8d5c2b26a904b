/*
 * The events the view sends, which the view model maps one-to-one onto ProductAction.
 */
package app.search

sealed class ViewAction {
    data class NewQuery(val query: String) : ViewAction()

    data class Scroll(val lastVisiblePosition: Int) : ViewAction()

    object ViewRetry : ViewAction()
}
