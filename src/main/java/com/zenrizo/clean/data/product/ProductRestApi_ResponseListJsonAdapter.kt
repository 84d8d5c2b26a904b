/*
 * Reads and writes ResponseList objects as JSON for Moshi. fromJson matches each name against
 * options by index: 0 is results, 1 is next, 2 is previous, and any other name is skipped along
 * with its value. results must be present and not null or parsing throws, while next and previous
 * may be missing or null. toJson always writes all three names, and how a null link is written
 * depends on the writer's settings.
 */
package com.zenrizo.clean.data.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProductRestApi_ResponseListJsonAdapter(moshi: Moshi) : JsonAdapter<ProductRestApi.ResponseList>() {

    /**
     * The order here sets the indices that selectName returns in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("results", "next", "previous")

    private val listOfProductApiAdapter: JsonAdapter<List<ProductApi>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ProductApi::class.java), emptySet(), "results")

    /**
     * Used for both next and previous; "next" only names the field in error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "next")

    /**
     * 49 is only the starting capacity of the builder.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("ProductRestApi.ResponseList").append(')')
    }

    override fun fromJson(reader: JsonReader): ProductRestApi.ResponseList {
        var results: List<ProductApi>? = null
        var next: String? = null
        var previous: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping unknown fields lets the server add fields without breaking parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for results throws here; if the key repeats, the last
                    // value wins.
                    results = listOfProductApiAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("results", "results", reader)
                }
                1 -> {
                    next = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    previous = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // If the results key never appeared, this throws missingProperty after the whole object
        // was read.
        return ProductRestApi.ResponseList(results ?: throw Util.missingProperty("results", "results", reader), next, previous)
    }

    override fun toJson(writer: JsonWriter,
                        value_: ProductRestApi.ResponseList?) {
        if (value_ == null) {
            // A null value is rejected here; wrapping the adapter with nullSafe() handles nulls
            // before this method is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        listOfProductApiAdapter.toJson(writer, value_.results)
        writer.name("next")
        nullableStringAdapter.toJson(writer, value_.next)
        writer.name("previous")
        nullableStringAdapter.toJson(writer, value_.previous)
        writer.endObject()
    }
}
