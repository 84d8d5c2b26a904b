/*
 * Defines search intents matching the events: query update, scroll position and clear.
 */
package app.brands.search

sealed class SearchIntent {

    //Intents
    data class UpdateQuery(val query : String) : SearchIntent()

    data class Scroll(val lastVisiblePosition: Int) : SearchIntent()

    object ClearIntent : SearchIntent()

}
