/*
 * Reads and writes ResultProducts as JSON for Moshi. fromJson reads the object's keys in any
 * order, matches each against options by index, and keeps values in nullable locals. It builds the
 * object only after the object closes, throwing if results or count is absent or null. next and
 * previous may be absent or null. toJson writes the four fields in a fixed order.
 */
package com.zenrizo.clean.data.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SearchProductRestApi_ResultProductsJsonAdapter(moshi: Moshi) :
        JsonAdapter<SearchProductRestApi.ResultProducts>() {
    /**
     * The index of each name here must match the branch numbers in fromJson: 0 results, 1 next, 2
     * previous, 3 count.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("results", "next", "previous", "count")
    /**
     * The last argument names the property that Moshi reports in error messages from this adapter.
     */
    private val listOfProductApiAdapter: JsonAdapter<List<ProductApi>> = moshi.adapter(Types.newParameterizedType(List::class.java, ProductApi::class.java),
            emptySet(), "results")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "next")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

    override fun toString(): String = "GeneratedJsonAdapter(SearchProductRestApi.ResultProducts)"

    override fun fromJson(reader: JsonReader): SearchProductRestApi.ResultProducts {
        reader.beginObject()
        var results: List<ProductApi>? = null
        var next: String? = null
        var previous: String? = null
        var count: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for results fails at once, unlike a missing key, which is only
                // caught when the object is built.
                0 -> results = listOfProductApiAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "results", "results", reader)
                1 -> next = nullableStringAdapter.fromJson(reader)
                2 -> previous = nullableStringAdapter.fromJson(reader)
                3 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count",
                        "count", reader)
                -1 -> {
                    // selectName returns -1 for names not in options, so unknown fields have both
                    // name and value skipped and are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"results":[],"count":0} yields empty results, count 0 and null next and
        // previous, while leaving out count throws missingProperty.
        return SearchProductRestApi.ResultProducts(
                results = results ?: throw Util.missingProperty("results", "results", reader),
                next = next,
                previous = previous,
                count = count ?: throw Util.missingProperty("count", "count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchProductRestApi.ResultProducts?) {
        if (value == null) {
            // A null value is rejected, so writing a nullable ResultProducts needs the adapter
            // wrapped with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        listOfProductApiAdapter.toJson(writer, value.results)
        writer.name("next")
        nullableStringAdapter.toJson(writer, value.next)
        writer.name("previous")
        nullableStringAdapter.toJson(writer, value.previous)
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.endObject()
    }
}
