/*
 * Reads and writes StylesApi as a JSON object whose only known key is results. fromJson hands the
 * array to a list adapter that is built once from Moshi, skips every other key, and rejects both a
 * null and a missing results value. As a result, a StylesApi read here always holds a list. toJson
 * writes the single key back.
 */
package com.zenrizo.clean.data.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StylesApiJsonAdapter(moshi: Moshi) : JsonAdapter<StylesApi>() {
    private val options =
            JsonReader.Options.of("results")
    /**
     * The parameterized List<StyleApiItem> type makes Moshi build a list adapter, so each array
     * element goes through the StyleApiItem adapter.
     */
    private val listOfStyleApiItemAdapter =
            moshi.adapter<List<StyleApiItem>>(Types.newParameterizedType(List::class.java, StyleApiItem::class.java),
                    setOf(), "results")

    override fun fromJson(reader: JsonReader): StylesApi? {
        reader.beginObject()
        var results: List<StyleApiItem>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    results = listOfStyleApiItemAdapter.fromJson(reader)
                    if (results == null) {
                        throw Util.unexpectedNull("results", "results", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty array passes, and only a null or absent results key fails.
        if (results == null) {
            throw Util.missingProperty("results", "results", reader)
        }

        return StylesApi(
                results
        )
    }

    override fun toJson(writer: JsonWriter, value_: StylesApi?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        listOfStyleApiItemAdapter.toJson(writer, value_.results)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 31 equals the length of the returned string.
        val sb = StringBuilder(31)
        sb.append("GeneratedJsonAdapter(").append("StylesApi").append(')')
        return sb.toString()
    }
}
