/*
 * Reads and writes ProductCreateApi as a flat JSON object with seven string keys, all optional and
 * nullable. fromJson matches keys by their index in the options list, skips unknown keys, and
 * builds the object from whatever it found. toJson writes all seven keys back in the same order. A
 * single nullable string adapter serves every field.
 */
package com.zenrizo.clean.data.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProductCreateApiJsonAdapter(moshi: Moshi) : JsonAdapter<ProductCreateApi>() {
    private val options: JsonReader.Options = JsonReader.Options
        .of("name", "description", "url", "image", "price",
            "currency", "brand")

    /**
     * One adapter serves all seven keys; "name" is only the label Moshi uses in its error
     * messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "name")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ProductCreateApi").append(')') }

    override fun fromJson(reader: JsonReader): ProductCreateApi {
        reader.beginObject()
        var name: String? = null
        var description: String? = null
        var url: String? = null
        var image: String? = null
        var price: String? = null
        var currency: String? = null
        var brandName: String? = null
        // No field is required, so there is no null or missing check. An absent key and a JSON
        // null both leave the field null, and a repeated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown property: skip its name and value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> description = nullableStringAdapter.fromJson(reader)
                2 -> url = nullableStringAdapter.fromJson(reader)
                3 -> image = nullableStringAdapter.fromJson(reader)
                4 -> price = nullableStringAdapter.fromJson(reader)
                5 -> currency = nullableStringAdapter.fromJson(reader)
                6 -> brandName = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // With every key absent, for example {}, this still returns an object whose seven fields
        // are all null.
        return ProductCreateApi(
            name = name,
            description = description,
            url = url,
            image = image,
            price = price,
            currency = currency,
            brandName = brandName
        )
    }

    /**
     * A null object is refused, and nullSafe() is needed to write one. Null fields go through the
     * nullable adapter, so whether they appear as null entries depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ProductCreateApi?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("name")
            nullableStringAdapter.toJson(writer, value_.name)
            writer.name("description")
            nullableStringAdapter.toJson(writer, value_.description)
            writer.name("url")
            nullableStringAdapter.toJson(writer, value_.url)
            writer.name("image")
            nullableStringAdapter.toJson(writer, value_.image)
            writer.name("price")
            nullableStringAdapter.toJson(writer, value_.price)
            writer.name("currency")
            nullableStringAdapter.toJson(writer, value_.currency)
            writer.name("brand")
            nullableStringAdapter.toJson(writer, value_.brandName)
            writer.endObject()
        }
    }
}
