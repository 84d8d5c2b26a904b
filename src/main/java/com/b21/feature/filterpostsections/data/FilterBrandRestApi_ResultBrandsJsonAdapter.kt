/*
 * Converts JSON objects holding a "results" array of brands to and from
 * FilterBrandRestApi.ResultBrands using Moshi. Parsing walks the object's fields and matches each
 * name against a one-name options table. It hands the array to a list adapter obtained from the
 * Moshi instance and builds the result only after the object closes. Writing emits the same single
 * field through that adapter.
 */
package com.b21.feature.filterpostsections.data

import com.zenrizo.clean.data.brand.BrandApi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FilterBrandRestApi_ResultBrandsJsonAdapter(moshi: Moshi) :
    JsonAdapter<FilterBrandRestApi.ResultBrands>() {

    private val options: JsonReader.Options = JsonReader.Options.of("results")

    private val listOfBrandApiAdapter: JsonAdapter<List<BrandApi>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BrandApi::class.java), emptySet(), "results")

    override fun toString(): String = "GeneratedJsonAdapter(FilterBrandRestApi.ResultBrands)"

    override fun fromJson(reader: JsonReader): com.b21.feature.filterpostsections.data.FilterBrandRestApi.ResultBrands {
        var results: List<BrandApi>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for "results" and -1 for any other name, whose name and value are
            // both skipped so extra fields do not break parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails at once, and a repeated "results" field
                    // overwrites the earlier value.
                    results =
                        listOfBrandApiAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "results",
                            "results", reader
                        )
                }
            }
        }
        reader.endObject()
        // An object with no "results" key throws missingProperty here.
        return com.b21.feature.filterpostsections.data.FilterBrandRestApi.ResultBrands(
            results ?: throw Util.missingProperty(
                "results",
                "results", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: com.b21.feature.filterpostsections.data.FilterBrandRestApi.ResultBrands?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("results")
        listOfBrandApiAdapter.toJson(writer, value_.results)
        writer.endObject()
    }
}
