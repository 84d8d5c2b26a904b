/*
 * Reads and writes the nested Brand object as JSON with keys "id" and "name". Unknown keys are
 * skipped. id may be null or absent, while name must be present and non-null. Construction of the
 * Brand is deferred until the object end, so a missing name is reported as a missing property.
 */
package com.zenrizo.clean.data.product

import com.zenrizo.clean.data.product.ProductCreateV2.Brand
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ProductCreateV2_BrandJsonAdapter(moshi: Moshi) : JsonAdapter<Brand>() {
    /**
     * Index 0 maps to id and index 1 to name in fromJson's branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * 21 prefix characters plus 21 for "ProductCreateV2.Brand" plus 1 gives the 43-character
     * capacity.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(")
        append("ProductCreateV2.Brand")
        append(')')
    }

    override fun fromJson(reader: JsonReader): Brand {
        reader.beginObject()
        var id: String? = null
        var name: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An absent id and an explicit null id both produce null.
                0 -> id = nullableStringAdapter.fromJson(reader)
                // An explicit null name fails immediately. An absent name fails below, after
                // endObject.
                1 -> name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
            }
        }
        reader.endObject()
        return Brand(
                id = id,
                name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Brand?) {
        // A null Brand is rejected rather than written as JSON null.
        value?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
