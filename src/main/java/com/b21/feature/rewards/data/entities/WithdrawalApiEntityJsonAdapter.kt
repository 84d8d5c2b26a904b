/*
 * Converts a withdrawal between a JSON object and WithdrawalApiEntity, mapping the JSON key
 * bill_url to the invoiceUrl property. fromJson reads keys one at a time and matches each by its
 * position in options. It skips keys it does not know and keeps each value in a local variable
 * until endObject. It then builds the entity, requiring currency, amount and date, while
 * invoiceUrl may be absent or null. toJson writes the four keys in the same order and uses the
 * same field adapters.
 */
package com.b21.feature.rewards.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.math.BigDecimal

class WithdrawalApiEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WithdrawalApiEntity>() {

    /**
     * The order of these names fixes the indexes that selectName returns, so the when branches in
     * fromJson rely on it: currency 0, amount 1, date 2, bill_url 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("currency", "amount", "date", "bill_url")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "currency")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "amount")

    /**
     * This adapter handles the same String type as stringAdapter but is typed nullable, because
     * bill_url may be missing or null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "invoiceUrl")

    override fun toString(): String = "GeneratedJsonAdapter(WithdrawalApiEntity)"

    override fun fromJson(reader: JsonReader): WithdrawalApiEntity {
        reader.beginObject()
        var currency: String? = null
        var amount: BigDecimal? = null
        var date: String? = null
        var invoiceUrl: String? = null
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options, and that key and its value are
            // skipped, so extra fields in the payload are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required field fails here with unexpectedNull, while
                // a key that never appears is only caught when the entity is built.
                0 -> currency = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("currency",
                        "currency", reader
                    )
                1 -> amount = bigDecimalAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("amount",
                        "amount", reader
                    )
                2 -> date = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("date",
                        "date", reader
                    )
                3 -> invoiceUrl = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A field still null here means its key never appeared, and the checks run in order; for
        // example, {"currency":"EUR","date":"x"} fails on amount with missingProperty.
        return WithdrawalApiEntity(
            currency = currency ?: throw Util.missingProperty("currency",
                "currency", reader
            ),
            amount = amount ?: throw Util.missingProperty("amount",
                "amount", reader
            ),
            date = date ?: throw Util.missingProperty("date",
                "date", reader
            ),
            invoiceUrl = invoiceUrl
        )
    }

    override fun toJson(writer: JsonWriter, value_: WithdrawalApiEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in " +
                    ".nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("amount")
        bigDecimalAdapter.toJson(writer, value_.amount)
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        // bill_url is handed to the writer even when invoiceUrl is null, and whether a null is
        // emitted then depends on the writer's null-serialization setting.
        writer.name("bill_url")
        nullableStringAdapter.toJson(writer, value_.invoiceUrl)
        writer.endObject()
    }
}
