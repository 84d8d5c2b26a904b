/*
 * Reads and writes NewBreakdownApiEntity as a JSON object with snake_case keys through Moshi. The
 * Options table fixes the key order that selectName maps to indexes 0 to 3, and the delegate
 * adapters taken from the Moshi instance at construction parse each amount. fromJson gathers
 * values into locals and builds the entity only after the whole object is consumed, so the key
 * order of the input does not matter.
 */
package com.b21.feature.rewards.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class NewBreakdownApiEntityJsonAdapter(moshi: Moshi) : JsonAdapter<NewBreakdownApiEntity>() {
    /**
     * The position of each name here is the index selectName returns, so a new key needs a
     * matching branch in fromJson's when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total_amount",
        "superlinks_amount", "inapp_amount", "other_amount")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
        emptySet(), "totalAmount")

    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
            moshi.adapter(BigDecimal::class.java, emptySet(), "superLinksAmount")

    override fun toString(): String = "GeneratedJsonAdapter(NewBreakdownApiEntity)"

    override fun fromJson(reader: JsonReader): NewBreakdownApiEntity {
        var totalAmount: BigDecimal? = null
        var superLinksAmount: BigDecimal? = null
        var inAppAmount: BigDecimal? = null
        var otherAmount: BigDecimal? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit null for total_amount fails here, while an absent key fails later
                // through missingProperty.
                0 -> totalAmount =
                        this.bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalAmount",
                            "total_amount", reader)

                // Optional amounts may stay null, and a repeated key simply overwrites the earlier
                // value.
                1 -> superLinksAmount =this.nullableBigDecimalAdapter.fromJson(reader)
                2 -> inAppAmount = this.nullableBigDecimalAdapter.fromJson(reader)
                3 -> otherAmount = this.nullableBigDecimalAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra fields from
                    // the server do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NewBreakdownApiEntity(
            totalAmount = totalAmount ?: throw Util.missingProperty("totalAmount", "total_amount", reader),
            superLinksAmount = superLinksAmount,
            inAppAmount = inAppAmount,
            otherAmount = otherAmount
        )
    }

    /**
     * A null value is rejected; otherwise all four keys are emitted in the same order as options,
     * with the optional amounts passed to the nullable adapter.
     */
    override fun toJson(writer: JsonWriter, value: NewBreakdownApiEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total_amount")
        this.bigDecimalAdapter.toJson(writer, value.totalAmount)
        writer.name("superlinks_amount")
        this.nullableBigDecimalAdapter.toJson(writer, value.superLinksAmount)
        writer.name("inapp_amount")
        this.nullableBigDecimalAdapter.toJson(writer, value.inAppAmount)
        writer.name("other_amount")
        this.nullableBigDecimalAdapter.toJson(writer, value.otherAmount)
        writer.endObject()
    }
}
