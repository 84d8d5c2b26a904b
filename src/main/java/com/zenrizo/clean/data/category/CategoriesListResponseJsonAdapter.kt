/*
 * Moshi adapter for CategoriesListResponse. fromJson walks the object's fields and reads only
 * "results", through a list adapter obtained from the Moshi instance. It skips all other names and
 * throws when results is null or absent. toJson writes that single field back.
 */
package com.zenrizo.clean.data.category

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CategoriesListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CategoriesListResponse>() {
    /**
     * selectName returns the index into these options, so 0 means "results".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("results")

    private val listOfCategory_v1Adapter: JsonAdapter<List<Category_v1>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Category_v1::class.java), emptySet(),
                    "results")

    override fun toString(): String = "GeneratedJsonAdapter(CategoriesListResponse)"

    override fun fromJson(reader: JsonReader): CategoriesListResponse {
        var results: List<Category_v1>? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> results = listOfCategory_v1Adapter.fromJson(reader) ?: throw Util.unexpectedNull("results",
                        "results", reader)
            }
        }
        reader.endObject()
        // An object without "results", such as {}, throws here rather than yielding an empty list.
        return CategoriesListResponse(results ?: throw Util.missingProperty("results", "results", reader))
    }

    override fun toJson(writer: JsonWriter, value: CategoriesListResponse?) {
        // A null value is rejected; nullSafe() is needed to write nulls.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        listOfCategory_v1Adapter.toJson(writer, value.results)
        writer.endObject()
    }
}
