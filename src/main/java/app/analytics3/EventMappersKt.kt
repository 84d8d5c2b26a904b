/*
 * Converts logged event values into an EventEntity holding timestamp, productId and type.
 */
package app.analytics3

import app.analytics2.EventLogger
import com.zenrizo.clean.data.event.EventEntity

fun EventLogger.EventValues.toEventEntity() = mapToEventEntity()

private fun EventLogger.EventValues.mapToEventEntity() =
  EventEntity(timestamp, productId, type)
