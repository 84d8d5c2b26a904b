/*
 * Reads and writes ProductCreateV2 as a JSON object through Moshi, handing each field to a
 * sub-adapter that is fetched once from the Moshi instance at construction. fromJson matches keys
 * against a prebuilt options list and collects values into nullable locals. Only after the whole
 * object is consumed does it check that required fields were present. toJson writes all six keys
 * in a fixed order, whether or not the optional values are null.
 */
package com.zenrizo.clean.data.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class ProductCreateV2JsonAdapter(
        moshi: Moshi
) : JsonAdapter<ProductCreateV2>() {

    /**
     * Positions here must match the branches in fromJson: index 0 is name and index 5 is brand.
     * Reordering the list without changing the branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "description", "url", "images", "price", "brand")

    /**
     * The string adapters are requested for the same String type. Whether a field is required is
     * decided by the explicit null checks in fromJson, not by which adapter reads it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi
        .adapter(String::class.java, emptySet(), "name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi
        .adapter(String::class.java, emptySet(), "description")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi
        .adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "images")

    private val nullablePriceAdapter: JsonAdapter<ProductCreateV2.Price?> = moshi
        .adapter(ProductCreateV2.Price::class.java, emptySet(), "price")

    private val brandAdapter: JsonAdapter<ProductCreateV2.Brand> = moshi
        .adapter(ProductCreateV2.Brand::class.java, emptySet(), "brand")

    /**
     * The capacity hint equals the result length: 21 characters for the prefix, 15 for the class
     * name and 1 for the closing parenthesis gives 37.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
        append("ProductCreateV2")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ProductCreateV2 {
        reader.beginObject()
        var name: String? = null
        var description: String? = null
        var url: String? = null
        var images: List<String>? = null
        var price: ProductCreateV2.Price? = null
        var brand: ProductCreateV2.Brand? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options have their name and value skipped, so extra fields are
                    // ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for name fails here at once. A missing name key fails only
                // after endObject, with a missing-property error instead.
                0 -> name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                // For description, url and price, an explicit null and an absent key both leave
                // the local as null.
                1 -> description = nullableStringAdapter.fromJson(reader)
                2 -> url = nullableStringAdapter.fromJson(reader)
                3 -> images = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("images", "images", reader)
                4 -> price = nullablePriceAdapter.fromJson(reader)
                5 -> brand = brandAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("brand", "brand", reader)
            }
        }
        reader.endObject()
        // Values are checked only after the loop. If a key appears twice, the later value
        // overwrites the earlier one.
        return ProductCreateV2(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                description = description,
                url = url,
                images = images ?: throw Util.missingProperty("images", "images", reader),
                price = price,
                brand = brand ?: throw Util.missingProperty("brand", "brand", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ProductCreateV2?) {
        // A null value is rejected outright instead of being written as JSON null.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("images")
        listOfStringAdapter.toJson(writer, value.images)
        writer.name("price")
        nullablePriceAdapter.toJson(writer, value.price)
        writer.name("brand")
        brandAdapter.toJson(writer, value.brand)
        writer.endObject()
    }
}
