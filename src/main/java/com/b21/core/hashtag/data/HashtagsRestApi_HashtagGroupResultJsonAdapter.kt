/*
 * Reads and writes HashtagGroupResult as a JSON object with the keys results, next and previous.
 * fromJson stores each key in a local in whatever order it arrives, skips unknown keys and builds
 * the result after the object closes. results must be present and non-null, while both links may
 * be missing or null. toJson always writes all three keys in a fixed order.
 */
package com.b21.core.hashtag.data

import com.zenrizo.clean.data.hashtags.HashtagGroupApi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class HashtagsRestApi_HashtagGroupResultJsonAdapter(moshi: Moshi) : JsonAdapter<HashtagsRestApi.HashtagGroupResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("results", "next", "previous")

    /**
     * Each list element is handled by whatever adapter the Moshi instance supplies for
     * HashtagGroupApi.
     */
    private val listOfHashtagGroupApiAdapter: JsonAdapter<List<HashtagGroupApi>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, HashtagGroupApi::class.java), emptySet(), "results")

    /**
     * One adapter serves both next and previous, since both are optional strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "next")

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("HashtagsRestApi.HashtagGroupResult").append(')')
    }

    override fun fromJson(reader: JsonReader): HashtagsRestApi.HashtagGroupResult {
        var results: List<HashtagGroupApi>? = null
        var next: String? = null
        var previous: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for results fails at once, while a missing results key fails only
                // after the whole object has been read.
                0 -> results = listOfHashtagGroupApiAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("results", "results", reader)

                1 -> next = nullableStringAdapter.fromJson(reader)

                2 -> previous = nullableStringAdapter.fromJson(reader)

                // Unknown property: skip its name and value.
                -1 -> {
                    // Skipping the name and then the value keeps the reader aligned on the next
                    // member.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return HashtagsRestApi.HashtagGroupResult(
            results = results ?: throw Util.missingProperty("results", "results", reader),
            next = next,
            previous = previous
        )
    }

    override fun toJson(writer: JsonWriter, value: HashtagsRestApi.HashtagGroupResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("results")
        listOfHashtagGroupApiAdapter.toJson(writer, value.results)
        writer.name("next")
        nullableStringAdapter.toJson(writer, value.next)
        writer.name("previous")
        nullableStringAdapter.toJson(writer, value.previous)
        writer.endObject()
    }
}
