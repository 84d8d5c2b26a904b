/*
 * Actions for the brand search flow; NewQuery carries the text to search.
 */
package app.torrinex

sealed class PelvaVikAction {

    data class NewQuery(val query: String) : PelvaVikAction()
}
