/*
 * Logs user discovery actions through EventLogger: the Facebook connection state, converted with
 * toFlag, the start of a search, and a searched query, which is sent unchanged under
 * searched_value.
 */
package app.analytics2

import formatting.toFlag

class DiscoverUserEventLogger constructor(
    private val eventIntentFactory: EventLogger
) {

  fun logFbConnected(isFbLogged: Boolean) {
    eventIntentFactory.eventWithNameIntentService(
        name = "discover_user_fb_connected",
        data = mapOf("is_fb_logged" to isFbLogged.toFlag())
    )
  }

  fun logSearchStarted() {
    eventIntentFactory.eventWithNameIntentService(
        name = "discover_user_search_started",
        data = emptyMap()
    )
  }

  fun logUserSearched(query: String) {
    eventIntentFactory.eventWithNameIntentService(
        name = "discover_user_searched",
        data = mapOf("searched_value" to query)
    )
  }
}
