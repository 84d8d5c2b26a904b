/*
 * Sends brand-search analytics events through the injected EventLogger. Each public method makes
 * one logging call with a fixed event name and a map of string parameters.
 */
package app.analytics2

class BrandSearchTracker(
    eventIntentFactory: EventLogger
) {

    private val eventLogger = eventIntentFactory

    fun trackSearchOpened() {
        // The empty map means this event carries its name and no parameters.
        eventLogger.eventWithNameIntentService(
            "tagging_brand_search_opened",
            emptyMap()
        )
    }

    fun trackBrandSelected(
        brandId: String,
        source: BrandSource,
    ) {
        eventLogger.eventWithNameIntentService(
            "tagging_brand_selected",
            mapOf(
                "brand_selected" to brandId,
                "brand_source" to source.label,
            )
        )
    }

    /**
     * The label, not the enum name, is what is sent as brand_source.
     */
    enum class BrandSource(val label: String) {
        SEARCH("search"), RECENT("recent")
    }

}
