/*
 * Converts SummaryRewardsApiEntity to and from JSON. fromJson collects the three known keys into
 * nullable locals, handing string and decimal parsing to adapters from the shared Moshi instance.
 * After endObject it checks that both amounts arrived; currency alone may be absent or null.
 * toJson always writes all three keys, using the on_hold wire name for onHold.
 */
package com.b21.feature.rewards.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

import java.math.BigDecimal

class SummaryRewardsApiEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SummaryRewardsApiEntity>() {
    /**
     * The order fixes selectName's results: 0 is currency, 1 is confirmed, 2 is on_hold, and -1 is
     * any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currency",
            "confirmed",
            "on_hold")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "currency")
    /**
     * One adapter serves both confirmed and on_hold.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "confirmed")

    override fun toString(): String {
        return buildString(45) {
            append("GeneratedJsonAdapter(").append("SummaryRewardsApiEntity").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): SummaryRewardsApiEntity {
        reader.beginObject()
        var currency: String? = null
        var confirmed: BigDecimal? = null
        var onHold: BigDecimal? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null or missing currency is accepted and simply stays null.
                0 -> currency = nullableStringAdapter.fromJson(reader)
                // An explicit null for an amount throws here, while an absent amount is caught
                // later by missingProperty. Both errors name the Kotlin property first and the
                // JSON key second, for example onHold and on_hold.
                1 -> confirmed = bigDecimalAdapter.fromJson(reader) ?:
                        throw unexpectedNull("confirmed", "confirmed", reader)
                2 -> onHold = bigDecimalAdapter.fromJson(reader) ?:
                        throw unexpectedNull("onHold", "on_hold", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SummaryRewardsApiEntity(
            currency = currency,
            confirmed = confirmed ?: throw missingProperty("confirmed", "confirmed", reader),
            onHold = onHold ?: throw missingProperty("onHold", "on_hold", reader)
        )
    }

    override fun toJson(writer: JsonWriter, entity: SummaryRewardsApiEntity?) {
        if (entity == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        nullableStringAdapter.toJson(writer, entity.currency)
        writer.name("confirmed")
        bigDecimalAdapter.toJson(writer, entity.confirmed)
        writer.name("on_hold")
        bigDecimalAdapter.toJson(writer, entity.onHold)
        writer.endObject()
    }
}
