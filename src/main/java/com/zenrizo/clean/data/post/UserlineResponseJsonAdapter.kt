/*
 * Moshi adapter for UserlineResponse, the paged envelope whose results array holds Userline_v4
 * entries. fromJson reads one JSON object, routes each known key to its delegate adapter and skips
 * the rest, then builds the response after the object is closed. toJson writes results, next and
 * previous in that order. results is required and non-null, while next and previous may be absent
 * or null and then stay null.
 */
package com.zenrizo.clean.data.post

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class UserlineResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserlineResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("results", "next", "previous")

    /**
     * Delegate for the results array, looked up from the same Moshi instance, so each element is
     * parsed by whatever adapter that instance has for Userline_v4.
     */
    private val listOfUserline_v4Adapter: JsonAdapter<List<Userline_v4>> =
            moshi.adapter<List<Userline_v4>>(
            Types.newParameterizedType(MutableList::class.java, Userline_v4::class.java), emptySet(), "userlines")

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "next")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("UserlineResponse").append(')') }

    override fun fromJson(reader: JsonReader): UserlineResponse {
        var userlines: List<Userline_v4>? = null
        var next: String? = null
        var previous: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // results maps to userlines: a JSON null throws here, and a missing key throws
                // later in the constructor call.
                0 -> userlines = listOfUserline_v4Adapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("userlines", "results", reader)
                1 -> next = nullableStringAdapter.fromJson(reader)
                2 -> previous = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserlineResponse(
                userlines = userlines ?: throw Util.missingProperty("userlines", "results", reader),
                next = next,
                previous = previous
        )
    }

    override fun toJson(writer: JsonWriter, value: UserlineResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("results")
        listOfUserline_v4Adapter.toJson(writer, value.userlines)
        writer.name("next")
        nullableStringAdapter.toJson(writer, value.next)
        writer.name("previous")
        nullableStringAdapter.toJson(writer, value.previous)
        writer.endObject()
    }
}
