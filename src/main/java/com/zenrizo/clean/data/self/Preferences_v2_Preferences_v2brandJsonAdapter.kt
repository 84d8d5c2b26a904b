/*
 * Converts brand data between JSON and Kotlin as an object with a single required integer key,
 * posts_count, which maps to postsCount. fromJson skips unknown keys, rejects a JSON null
 * immediately, and rejects an absent key after endObject. toJson writes just posts_count.
 */
package com.zenrizo.clean.data.self

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class Preferences_v2_Preferences_v2brandJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Preferences_v2.Preferences_v2brand>() {
    private val options: JsonReader.Options = JsonReader.Options.of("posts_count")

    /**
     * Numbers go through Moshi's Int handling, so a fractional value such as 2.5 makes the read
     * fail instead of being truncated.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "postsCount")

    override fun toString(): String = "GeneratedJsonAdapter(Preferences_v2.Preferences_v2brand)"

    override fun fromJson(reader: JsonReader): Preferences_v2.Preferences_v2brand {
        reader.beginObject()

        // The local is nullable so that an absent key can be told apart from a real value of 0.
        var postsCount: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // {"posts_count":0} is valid and yields 0, and only an explicit null throws here.
                0 -> postsCount = intAdapter.fromJson(reader) ?: throw unexpectedNull("postsCount",
                        "posts_count", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // {} passes the loop and then fails at the required check below.
        reader.endObject()
        return Preferences_v2.Preferences_v2brand(
                postsCount = postsCount ?: throw missingProperty("postsCount", "posts_count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Preferences_v2.Preferences_v2brand?) {
        if (value_ == null) {
            // Wrap the adapter with nullSafe() to write null values as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("posts_count")
        intAdapter.toJson(writer, value_.postsCount)
        writer.endObject()
    }
}
