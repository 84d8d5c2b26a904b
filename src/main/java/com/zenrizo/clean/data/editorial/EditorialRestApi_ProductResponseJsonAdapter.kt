/*
 * Converts an EditorialRestApi.ProductResponse to and from a JSON object with the keys results,
 * next and previous, using delegate adapters taken from the given Moshi instance. fromJson matches
 * each key against the options table and keeps the values in locals until the object closes, then
 * builds the response. results is required: an explicit JSON null or a missing key both throw.
 * next and previous may be null or absent. toJson writes the three keys in that fixed order.
 */
package com.zenrizo.clean.data.editorial

import com.zenrizo.clean.data.product.ProductApi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EditorialRestApi_ProductResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<EditorialRestApi.ProductResponse>() {
    /**
     * Indices follow this order and must match the when branches in fromJson: 0 is results, 1 is
     * next, 2 is previous.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("results", "next", "previous")

    private val listOfProductApiAdapter: JsonAdapter<List<ProductApi>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProductApi::class.java),
            emptySet(), "results")

    /**
     * One adapter is shared by both next and previous.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "next")

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("EditorialRestApi.ProductResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): EditorialRestApi.ProductResponse {
        reader.beginObject()

        var results: List<ProductApi>? = null
        var next: String? = null
        var previous: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys return -1, and both the name and its value are skipped, so
                    // extra server fields are ignored instead of failing.
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that is present but set to null fails here. A missing key fails at
                // construction below.
                0 -> results = listOfProductApiAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("results", "results",
                            reader)
                1 -> next = nullableStringAdapter.fromJson(reader)
                2 -> previous = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For example, {"next":null} never sets results, so this throws missingProperty.
        return EditorialRestApi.ProductResponse(
                results = results ?: throw Util.missingProperty("results", "results",
                        reader),
                next = next,
                previous = previous
        )
    }

    override fun toJson(writer: JsonWriter, value: EditorialRestApi.ProductResponse?) {
        // A null response cannot be written here, so callers must use a nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        listOfProductApiAdapter.toJson(writer, value.results)
        writer.name("next")
        nullableStringAdapter.toJson(writer, value.next)
        writer.name("previous")
        nullableStringAdapter.toJson(writer, value.previous)
        writer.endObject()
    }
}
