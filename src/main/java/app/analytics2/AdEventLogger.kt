/*
 * Sends ad impression and ad tap events through EventLogger with the same four keys. The integer
 * index is turned into a string, so index 3 is sent as "3", and the other values pass through
 * unchanged.
 */
package app.analytics2

class AdEventLogger constructor(private val factory: EventLogger) {
    fun logAdShown(index: Int, provider: String, advertiser: String, source: String) {
        factory.eventWithNameIntentService(
            name = "ad_shown",
            data = mapOf(
                "index" to index.toString(),
                "provider" to provider,
                "advertiser" to advertiser,
                "source" to source
            )
        )
    }

    /**
     * Same keys as logAdShown; only the event name differs.
     */
    fun logAdTapped(index: Int, provider: String, advertiser: String, source: String) {
        factory.eventWithNameIntentService(
            name = "ad_tapped",
            data = mapOf(
                "index" to index.toString(),
                "provider" to provider,
                "advertiser" to advertiser,
                "source" to source
            )
        )
    }
}
