/*
 * Reads and writes EventBody as a JSON object with keys user_id, name, data and timestamp. Each
 * field's adapter is fetched from Moshi once, at construction, and reused by every call. fromJson
 * gathers fields into local nullable variables in whatever order they arrive, then builds the
 * object, so a missing required key fails only after the whole object has been read. toJson writes
 * all four keys in a fixed order.
 */
package com.zenrizo.clean.event.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class EventBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventBody>() {
    /**
     * The index order here must match the when branches in fromJson: user_id is 0 and timestamp is
     * 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_id",
            "name",
            "data",
            "timestamp")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "userId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "timestamp")

    override fun fromJson(reader: JsonReader): EventBody? {
        var userId: Int? = null
        var name: String? = null
        var data_: Map<String, String>? = null
        var timestamp: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching option's index, or -1 for an unknown key; a repeated
            // key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required field throws at once, while a key that
                    // never appears is caught later, when the object is built.
                    userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                            "user_id", reader)
                }
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> {
                    data_ = mapOfStringStringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("data_", "data", reader)
                }
                3 -> {
                    timestamp = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("timestamp", "timestamp", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"user_id":7,"data":{},"timestamp":"t"} yields name = null, but the same input
        // without timestamp throws a missing-property error here.
        return EventBody(
            userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
            name = name,
            data = data_ ?: throw Util.missingProperty("data_", "data", reader),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: EventBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("name")
        // Whether a null name appears in the output depends on the writer's serializeNulls
        // setting.
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("data")
        mapOfStringStringAdapter.toJson(writer, value.data)
        writer.name("timestamp")
        stringAdapter.toJson(writer, value.timestamp)
        writer.endObject()
    }

    /**
     * Capacity 31 is the exact length of "GeneratedJsonAdapter(EventBody)".
     */
    override fun toString(): String = buildString(31) {
            append("GeneratedJsonAdapter(").append("EventBody").append(')') }
}
