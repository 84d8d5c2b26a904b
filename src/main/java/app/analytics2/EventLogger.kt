/*
 * Contract behind every logger here: named events with string maps, timed product events carrying
 * EventValues, plus flush and clear.
 */
package app.analytics2

import posts.PostSourceType
import org.threeten.bp.Instant

interface EventLogger {
  data class EventValues(
    val timestamp: Instant,
    val productId: String,
    val type: PostSourceType
  )

  fun eventWithNameIntentService(name: String, data: Map<String, String> = emptyMap())
  fun logTimedEvent(event: EventValues)
  fun flush()
  fun clear()
}
