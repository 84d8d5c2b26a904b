/*
 * Defines search events for query changes, scroll positions and clearing.
 */
package app.brands.search

sealed class SearchEvent {

    //Events
    data class UpdateQuery(val query: String) : SearchEvent()

    data class Scroll(val lastVisiblePosition: Int) : SearchEvent()

    object Clear : SearchEvent()
}
