/*
 * Reads and writes HashtagResult, a JSON object whose only known key is results, a list of
 * HashtagApi. fromJson ignores any other keys and requires results to appear with a non-null
 * value. toJson writes just that one key.
 */
package com.b21.core.hashtag.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class HashtagsRestApi_HashtagResultJsonAdapter(moshi: Moshi) : JsonAdapter<HashtagsRestApi.HashtagResult>() {
    /**
     * With one option, selectName returns 0 for results and -1 for every other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("results")

    private val listOfHashtagApiAdapter: JsonAdapter<List<HashtagApi>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, HashtagApi::class.java), emptySet(), "results")

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("HashtagsRestApi.HashtagResult").append(')')
    }

    override fun fromJson(reader: JsonReader): HashtagsRestApi.HashtagResult {
        var results: List<HashtagApi>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If results appears twice, the later list replaces the earlier one.
                0 -> results = listOfHashtagApiAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("results", "results", reader)

                // Unknown property: skip its name and value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For {"count":2} the loop skips count, results stays null and the missing-property error
        // is thrown here.
        return HashtagsRestApi.HashtagResult(
            results = results ?: throw Util.missingProperty("results", "results", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: HashtagsRestApi.HashtagResult?) {
        // Null values are rejected, so writing a null needs the adapter wrapped with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("results")
        listOfHashtagApiAdapter.toJson(writer, value.results)
        writer.endObject()
    }
}
