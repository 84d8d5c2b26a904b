package com.zenrizo.clean.event.api

import com.squareup.moshi.JsonClass

/**
 * The body of a batch of events sent to the events endpoint, under the JSON key events.
 */
@JsonClass(generateAdapter = true)
data class EventsBody(val events: List<EventBody>)
