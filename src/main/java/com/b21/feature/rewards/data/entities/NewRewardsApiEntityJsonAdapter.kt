/*
 * Converts NewRewardsApiEntity to and from JSON through Moshi. fromJson walks the object once and
 * stores each recognised key in a local. Only after the object ends does it check that currency
 * and min_withdrawal_amount were present, and then it builds the entity. The nested breakdowns go
 * to a NewBreakdownApiEntity adapter that Moshi resolves at construction, so their own
 * required-field rules apply inside this parse. toJson writes the same five keys in the same
 * order.
 */
package com.b21.feature.rewards.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class NewRewardsApiEntityJsonAdapter(moshi: Moshi) : JsonAdapter<NewRewardsApiEntity>() {
    /**
     * These positions are the indexes matched in fromJson's when, so reordering this list without
     * the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("currency", "min_withdrawal_amount",
                "since_date", "confirmed", "on_hold")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "currency")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
            moshi.adapter(BigDecimal::class.java, emptySet(), "minWithdrawalAmount")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "since")

    /**
     * One adapter serves both confirmed and on_hold, so a nested object without total_amount fails
     * this whole parse.
     */
    private val nullableNewBreakdownApiEntityAdapter: JsonAdapter<NewBreakdownApiEntity?> =
            moshi.adapter(NewBreakdownApiEntity::class.java, emptySet(),
                "confirmed")

    override fun toString(): String = "GeneratedJsonAdapter(NewRewardsApiEntity)"
    override fun fromJson(reader: JsonReader): NewRewardsApiEntity {
        var currency: String? = null
        var minWithdrawalAmount: BigDecimal? = null
        var since: String? = null
        var confirmed: NewBreakdownApiEntity? = null
        var onHold: NewBreakdownApiEntity? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A required string: an explicit null fails immediately, and an absent key fails
                // after endObject through missingProperty.
                0 -> currency =
                        this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
                            "currency", reader)

                1 -> minWithdrawalAmount =
                        this.bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minWithdrawalAmount",
                            "min_withdrawal_amount", reader)

                2 -> since = this.nullableStringAdapter.fromJson(reader)
                3 -> confirmed =
                        this.nullableNewBreakdownApiEntityAdapter.fromJson(reader)

                4 -> onHold =
                        this.nullableNewBreakdownApiEntityAdapter.fromJson(reader)

                -1 -> {
                    // Skipping both the name and its value leaves the reader positioned at the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required values are checked only here, so those keys may appear anywhere in the object.
        return NewRewardsApiEntity(
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            minWithdrawalAmount = minWithdrawalAmount
                ?: throw Util.missingProperty("minWithdrawalAmount",
                    "min_withdrawal_amount", reader),
            since = since,
            confirmed = confirmed,
            onHold = onHold 
        )
    }

    /**
     * Nested breakdowns are written by the shared breakdown adapter, which also covers their
     * nulls.
     */
    override fun toJson(writer: JsonWriter, value: NewRewardsApiEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        this.stringAdapter.toJson(writer, value.currency)
        writer.name("min_withdrawal_amount")
        this.bigDecimalAdapter.toJson(writer, value.minWithdrawalAmount)
        writer.name("since_date")
        this.nullableStringAdapter.toJson(writer, value.since)
        writer.name("confirmed")
        this.nullableNewBreakdownApiEntityAdapter.toJson(writer, value.confirmed)
        writer.name("on_hold")
        this.nullableNewBreakdownApiEntityAdapter.toJson(writer, value.onHold)
        writer.endObject()
    }
}
