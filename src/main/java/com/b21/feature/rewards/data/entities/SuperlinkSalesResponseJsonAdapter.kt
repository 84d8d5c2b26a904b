/*
 * Serializes the paged sales response, whose required results object goes through the nested
 * result adapter and whose optional next string may be absent or null. The adapters are declared
 * without initializers and assigned in the init block at the end of the class. Kotlin runs that
 * block during construction, so the adapters are ready before any call to fromJson or toJson.
 */
package com.b21.feature.rewards.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class SuperlinkSalesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SuperlinkSalesResponse>() {
    /**
     * Index 0 is results and index 1 is next, in the order the when branches expect.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("results", "next")
    private val superlinkSaleResultApiEntityAdapter: JsonAdapter<SuperlinkSaleResultApiEntity>
    private val nullableStringAdapter: JsonAdapter<String?>

    override fun toString(): String {
        return StringBuilder(44).append("GeneratedJsonAdapter(").append("SuperlinkSalesResponse").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): SuperlinkSalesResponse  {
        reader.beginObject()
        var results: SuperlinkSaleResultApiEntity? = null
        var nullableString: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    results = superlinkSaleResultApiEntityAdapter.fromJson(reader)
                    if (results == null) {
                        throw Util.unexpectedNull("results", "results", reader)
                    }
                }
                1 -> {
                    // Unlike results, next has no null check: an explicit null and a missing next
                    // key both produce a null next.
                    nullableString = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Only results is required; if it is absent this throws, even when next was read.
        if (results == null) {
            throw Util.missingProperty("results", "results", reader)
        }
        return SuperlinkSalesResponse(results, nullableString)
    }

    /**
     * Always writes both keys, and next is passed to the nullable adapter even when it is null.
     */
    override fun toJson(writer: JsonWriter, value_: SuperlinkSalesResponse?) {
        if (null == value_) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("results")
        superlinkSaleResultApiEntityAdapter.toJson(writer, value_.results)
        writer.name("next")
        nullableStringAdapter.toJson(writer, value_.next)
        writer.endObject()
    }

    init {
        superlinkSaleResultApiEntityAdapter = moshi.adapter(SuperlinkSaleResultApiEntity::class.java, emptySet(), "results")
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "next")
    }
}
