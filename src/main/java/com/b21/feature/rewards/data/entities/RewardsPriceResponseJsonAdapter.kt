/*
 * Converts a JSON object with "currency" and "amount" keys to and from RewardsPriceResponse
 * through Moshi. fromJson walks the object once. It matches each key against options by position
 * and hands the value to a per-field adapter built in the constructor. Both fields are required,
 * so a JSON null or a missing key ends in an exception. toJson writes the two fields back under
 * the same names.
 */
package com.b21.feature.rewards.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.math.BigDecimal

class RewardsPriceResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<RewardsPriceResponse>() {
    /**
     * Order matters: selectName returns 0 for "currency" and 1 for "amount", and the when branches
     * in fromJson rely on those indexes.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("currency", "amount")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::
        class.java, emptySet(),
            "currency"
        )

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter<BigDecimal>(
            BigDecimal::class.java, emptySet(),
            "amount"
        )

    override fun toString(): String {
        // The capacity 42 is exactly 21 + 20 + 1, the lengths of the three appended pieces.
        return StringBuilder(42)
            .append("GeneratedJsonAdapter(")
            .append("RewardsPriceResponse")
            .append(')')
            .toString()
    }

    override fun fromJson(reader: JsonReader): RewardsPriceResponse {
        reader.beginObject()

        var currency: String? = null
        var amount: BigDecimal? = null
        while (reader.hasNext()) {
            // A key outside options gives -1, and both its name and its value are skipped. A
            // repeated known key simply overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    currency = stringAdapter.fromJson(reader)
                    if (currency == null) {
                        throw Util.unexpectedNull(
                            "currency",
                            "currency",
                            reader
                        )
                    }
                }
                1 -> {
                    amount = bigDecimalAdapter.fromJson(reader)
                    if (amount == null) {
                        throw Util.unexpectedNull(
                            "amount",
                            "amount",
                            reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        // These checks run after endObject and catch keys that never appeared. The checks inside
        // the loop catch keys that were present with a JSON null. Both report the field by name.
        if (currency == null) {
            throw Util.missingProperty("currency", "currency", reader)
        }
        if (amount == null) {
            throw Util.missingProperty("amount", "amount", reader)
        }
        return RewardsPriceResponse(currency, amount)
    }

    override fun toJson(writer: JsonWriter, value_: RewardsPriceResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("amount")
        bigDecimalAdapter.toJson(writer, value_.amount)
        writer.endObject()
    }
}
