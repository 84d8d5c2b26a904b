/*
 * Converts the paged response of saved closets between JSON and
 * ClosetsRestApi.ResultPageSavedClosets. fromJson reads the object once, matches each key against
 * options by index and hands the value to the list adapter or the string adapter. toJson writes
 * the same three keys in a fixed order. Both adapters come from the Moshi instance at construction
 * and are reused on every call.
 */
package com.zenrizo.clean.data.closet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class ClosetsRestApi_ResultPageSavedClosetsJsonAdapter(moshi: Moshi) :
        JsonAdapter<ClosetsRestApi.ResultPageSavedClosets>() {
    /**
     * The key order fixes the indices that selectName returns: 0 is results, 1 is next and 2 is
     * previous. Reordering this list means renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("results", "next", "previous")

    private val listOfClosetApiAdapter: JsonAdapter<List<ClosetApi>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ClosetApi::class.java),
                    emptySet(),
                    "results")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "next")

    /**
     * Capacity 59 is the exact length of the built string: 21 characters for the prefix with its
     * parenthesis, 37 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("ClosetsRestApi.ResultPageSavedClosets")
                .append(')')
    }

    override fun fromJson(reader: JsonReader): ClosetsRestApi.ResultPageSavedClosets {
        reader.beginObject()
        var results: List<ClosetApi>? = null
        var next: String? = null
        var previous: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are dropped together with their whole value, so extra
                    // fields in the response do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // A results key that is present but null fails here at once. A repeated key
                // overwrites the earlier value.
                0 -> results = listOfClosetApiAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results", "results",
                            reader)
                // next and previous may be missing or null, and in either case they stay null.
                1 -> next = nullableStringAdapter.fromJson(reader)
                2 -> previous = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // An absent results key is only detected here, after the object is closed, and raises a
        // missing-property error instead of building a page with no list.
        return ClosetsRestApi.ResultPageSavedClosets(
                results ?: throw Util.missingProperty("results", "results", reader),
                next,
                previous
        )
    }

    override fun toJson(writer: JsonWriter,
            closets: ClosetsRestApi.ResultPageSavedClosets?) {
        // Writing a null page is refused; the message points callers to the nullSafe wrapper.
        if (closets == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        listOfClosetApiAdapter.toJson(writer,
                closets.results)
        writer.name("next")
        nullableStringAdapter.toJson(writer, closets.next)
        writer.name("previous")
        nullableStringAdapter.toJson(writer, closets.previous)
        writer.endObject()
    }
}
