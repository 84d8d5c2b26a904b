/*
 * Reads and writes ClosetsRestApi.ResultPageSuggestedClosets, which uses the same three keys as
 * the saved-closet page but holds SuggestedClosetApi items. Moshi supplies the list adapter, which
 * parses each element as a SuggestedClosetApi, so the rules for each element's fields come from
 * that element type. next and previous are plain nullable strings.
 */
package com.zenrizo.clean.data.closet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class ClosetsRestApi_ResultPageSuggestedClosetsJsonAdapter(moshi: Moshi) :
        JsonAdapter<ClosetsRestApi.ResultPageSuggestedClosets>() {
    /**
     * selectName returns 0, 1 or 2 for results, next and previous, matching the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("results", "next", "previous")

    private val listOfSuggestedClosetApiAdapter: JsonAdapter<List<SuggestedClosetApi>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    SuggestedClosetApi::class.java),
                    emptySet(), "results")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
                    "next")

    /**
     * 63 = 21 for the prefix with its open parenthesis + 41 for the type name + 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(63) {
        append("GeneratedJsonAdapter(").append("ClosetsRestApi.ResultPageSuggestedClosets").append(')')
    }

    override fun fromJson(reader: JsonReader): ClosetsRestApi.ResultPageSuggestedClosets {
        reader.beginObject()
        var results: List<SuggestedClosetApi>? = null
        var next: String? = null
        var previous: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key and its value, nested or not, are both consumed, so the loop
                    // stays positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for results throws with the reader's path. An empty array is
                // accepted and yields an empty list.
                0 -> results = listOfSuggestedClosetApiAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results", "results", reader)
                1 -> next = nullableStringAdapter.fromJson(reader)
                2 -> previous = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // If results is still null here, the key never appeared and this throws. next and previous
        // pass through even when null.
        return ClosetsRestApi.ResultPageSuggestedClosets(
                results ?: throw Util.missingProperty("results", "results", reader),
                next,
                previous
        )
    }

    override fun toJson(writer: JsonWriter,
            closets: ClosetsRestApi.ResultPageSuggestedClosets?) {
        if (closets == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are always written in the order results, next, previous, whatever order they were
        // read in.
        writer.name("results")
        listOfSuggestedClosetApiAdapter.toJson(writer,
                closets.results)
        writer.name("next")
        nullableStringAdapter.toJson(writer, closets.next)
        writer.name("previous")
        nullableStringAdapter.toJson(writer, closets.previous)
        writer.endObject()
    }
}
