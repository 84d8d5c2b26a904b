/*
 * Reads and writes EventsBody as a JSON object whose only known key, events, holds a list of event
 * objects. The list adapter is obtained from Moshi at construction, so each element goes through
 * whatever adapter Moshi has for EventBody. Unknown keys are skipped on read, and on write only
 * events is emitted.
 */
package com.zenrizo.clean.event.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class EventsBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventsBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("events")

    private val listOfEventBodyAdapter: JsonAdapter<List<EventBody>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, EventBody::class.java),
            emptySet(), "events")

    override fun fromJson(reader: JsonReader): EventsBody? {
        var events: List<EventBody>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null list throws immediately, while a missing events key throws
                    // only after the object closes; an empty array gives an empty list.
                    events = listOfEventBodyAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("events", "events",
                            reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EventsBody(
            events = events ?: throw Util.missingProperty("events", "events", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: EventsBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("events")
        listOfEventBodyAdapter.toJson(writer, value.events)
        writer.endObject()
    }

    /**
     * Capacity 32 matches "GeneratedJsonAdapter(EventsBody)": 21 + 10 + 1 characters.
     */
    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("EventsBody").append(')') }
}
