package com.zenrizo.clean.data.product

import com.zenrizo.clean.data.product.ProductCreateV2.Price
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ProductCreateV2_PriceJsonAdapter(moshi: Moshi) : JsonAdapter<Price>() {
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "currency")

    /**
     * One String adapter serves both keys, since both are required strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "amount")


    /**
     * Same 43-character capacity as the Brand adapter: 21 + 21 + 1.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(")
        append("ProductCreateV2.Price")
        append(')')
    }

    override fun fromJson(reader: JsonReader): Price {
        reader.beginObject()
        var amount: String? = null
        var currency: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Either key given as explicit null fails immediately with an unexpected-null
                // error.
                0 -> amount = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("amount", "amount", reader)
                1 -> currency = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("currency", "currency", reader)
            }
        }
        reader.endObject()
        // A key that never appeared fails here with a missing-property error, after the object has
        // been fully read.
        return Price(
                amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
                currency = currency ?: throw Util.missingProperty("currency", "currency", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Price?) {
        // A null Price is rejected rather than written as JSON null.
        value?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("amount")
        stringAdapter.toJson(writer, value.amount)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.endObject()
    }
}
