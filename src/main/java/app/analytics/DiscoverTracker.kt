/*
 * Sends discover-screen analytics through an EventLogger. Each public method builds one event type
 * with a fixed set of string properties and hands both to the private track extension, which
 * forwards them to eventWithNameIntentService.
 */
package app.analytics

import app.analytics2.EventLogger

// The logger's event call under the name this tracker uses.
private fun EventLogger.track(eventType: String, props: Map<String, String>) =
    eventWithNameIntentService(eventType, props)

open class DiscoverTracker(
    private val factory: EventLogger
) {
    // The constructor string is what gets sent as collection_type, so NEWINS is logged as
    // "new-ins".
    enum class CollectionType(private val value: String) {
        NEWINS("new-ins"),
        DISCOUNTS("discounts"),
        ;

        fun getValue() = value
    }

    open fun trackEditorialOpened(id: String) {
        factory.track(
            eventType = "editorial_opened",
            props = mapOf(
                "editorial_id" to id
            )
        )
    }

    open fun trackCollectionOpened(type: CollectionType) {
        factory.track(
            eventType = "collection_opened",
            props = mapOf(
                "ui_component" to "discover",
                "collection_type" to type.getValue()
            )
        )
    }
}
