/*
 * Reads and writes NewRewardsResponse through Moshi, mapping the JSON key "results" to
 * productRewards and "next" to next. The child adapters for the list and the optional string are
 * built once in the constructor and reused on every call. fromJson scans the object in any key
 * order into local variables and builds the response only after the object is closed. toJson
 * writes both keys in a fixed order.
 */
package com.b21.feature.rewards.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class NewRewardsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewRewardsResponse>() {

    /**
     * selectName returns an index into this list, so 0 means "results" and 1 means "next";
     * reordering the names would change which branch below runs.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("results", "next")

    private val listOfProductRewardsResponseAdapter: JsonAdapter<List<ProductRewardsResponse>> =
        moshi.adapter<List<ProductRewardsResponse>>(
            Types.newParameterizedType(
                List::class.java, ProductRewardsResponse::class.java
            ), emptySet(), "productRewards"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "next")

    override fun toString(): String = "GeneratedJsonAdapter(NewRewardsResponse)"

    override fun fromJson(reader: JsonReader): NewRewardsResponse {
        var productRewards: List<ProductRewardsResponse>? = null
        var next: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for "results" fails at once; if a key repeats, the last value
                // wins.
                0 -> productRewards = listOfProductRewardsResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "productRewards", "results", reader
                )
                1 -> next = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "results" is caught only here, after endObject, as missingProperty, while next
        // may stay null.
        return NewRewardsResponse(
            productRewards = productRewards ?: throw Util.missingProperty("productRewards", "results", reader),
            next = next
        )
    }

    override fun toJson(writer: JsonWriter, value: NewRewardsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        listOfProductRewardsResponseAdapter.toJson(writer, value.productRewards)
        writer.name("next")
        nullableStringAdapter.toJson(writer, value.next)
        writer.endObject()
    }
}
