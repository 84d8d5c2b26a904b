/*
 * Logs a single "loading" event for grid and list screens. Both public methods call one private
 * helper, and only the is_grid flag and the source name differ between them.
 */
package app.analytics2

import formatting.toFlag

class LoadingTracker(factory: EventLogger) {

    private val eventLogger = factory

    /**
     * isGrid is turned into a string by toFlag, so the parameter map holds only strings.
     */
    private fun trackLoading(isGrid: Boolean, source: EventSource) {
        eventLogger.eventWithNameIntentService(
            "loading",
            mapOf(
                "is_grid" to isGrid.toFlag(),
                "source" to source.sourceName
            )
        )
    }

    fun trackGridLoading(source: EventSource) = trackLoading(true, source)

    fun trackListLoading(source: EventSource) = trackLoading(false, source)

}
