/*
 * Converts ProductRewardsApiEntity to and from JSON with Moshi, reading "on_hold" into onHold and
 * the other keys under their own names. The constructor builds a nullable adapter for the two
 * breakdowns and a non-null string adapter for currency, and every call reuses them. fromJson
 * collects values into locals while walking the object, so key order does not matter, and
 * constructs the entity once the object ends.
 */
package com.b21.feature.rewards.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ProductRewardsApiEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductRewardsApiEntity>() {

    /**
     * selectName returns 0, 1 and 2 for these names in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "confirmed", "on_hold", "currency"
    )

    /**
     * One adapter serves both confirmed and on_hold because they share a type.
     */
    private val nullableNewBreakdownApiEntityAdapter: JsonAdapter<NewBreakdownApiEntity?> =
        moshi.adapter<NewBreakdownApiEntity?>(
            NewBreakdownApiEntity::class.java, emptySet(), "confirmed"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "currency")

    override fun toString(): String = "GeneratedJsonAdapter(ProductRewardsApiEntity)"

    override fun fromJson(reader: JsonReader): ProductRewardsApiEntity {
        var confirmed: NewBreakdownApiEntity? = null
        var onHold: NewBreakdownApiEntity? = null
        var currency: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null breakdown and an absent one both end as null, which the entity allows.
                0 -> confirmed = nullableNewBreakdownApiEntityAdapter.fromJson(reader)
                1 -> onHold = nullableNewBreakdownApiEntityAdapter.fromJson(reader)
                // Only currency rejects an explicit null. For example, {"currency": null} fails
                // here, while a missing currency key fails later, in the constructor call.
                2 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "currency", "currency", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProductRewardsApiEntity(
            confirmed = confirmed,
            onHold = onHold,
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ProductRewardsApiEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("confirmed")
        nullableNewBreakdownApiEntityAdapter.toJson(writer, value.confirmed)
        writer.name("on_hold")
        nullableNewBreakdownApiEntityAdapter.toJson(writer, value.onHold)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.endObject()
    }
}
