/*
 * Reads and writes RewardsSummaryApiEntity as a JSON object with "date", "sales" and "rewards".
 * The nested objects are handed to the adapters Moshi supplies for their own types, so those
 * adapters' rules apply inside this call. "sales" and "rewards" are required and may not be null.
 * "date" is optional and is stored exactly as read.
 */
package com.b21.feature.rewards.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class RewardsSummaryApiEntityJsonAdapter(moshi: Moshi) : JsonAdapter<RewardsSummaryApiEntity>() {
    /**
     * Index order is 0 date, 1 sales, 2 rewards, and it must match the when branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("date", "sales", "rewards")

    /**
     * This is obtained like any other String adapter. The date field is nullable only because its
     * branch stores the result without a null check.
     */
    private val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::
        class.java, emptySet(),
            "date"
        )

    private val summarySalesApiEntityAdapter: JsonAdapter<SummarySalesApiEntity> =
        moshi.adapter<SummarySalesApiEntity>(
            SummarySalesApiEntity::class.java, emptySet(),
            "sales"
        )

    private val summaryRewardsApiEntityAdapter: JsonAdapter<SummaryRewardsApiEntity> =
        moshi.adapter<SummaryRewardsApiEntity>(
            SummaryRewardsApiEntity::class.java, emptySet(),
            "rewards"
        )

    override fun toString(): String {
        // 45 = 21 + 23 + 1, the lengths of the appended pieces.
        return StringBuilder(45)
            .append("GeneratedJsonAdapter(")
            .append("RewardsSummaryApiEntity")
            .append(')')
            .toString()
    }

    override fun fromJson(reader: JsonReader): RewardsSummaryApiEntity {
        reader.beginObject()

        var date: String? = null
        var sales: SummarySalesApiEntity? = null
        var rewards: SummaryRewardsApiEntity? = null
        while (reader.hasNext()) {
            // A -1 means a key outside options. Both its name and its value are skipped so the
            // reader stays aligned on the next key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // There is no check here, so {"date": null} and an object without "date" both
                // produce date = null.
                0 -> date = nullableStringAdapter.fromJson(reader)
                1 -> {
                    sales = summarySalesApiEntityAdapter.fromJson(reader)
                    if (sales == null) {
                        throw Util.unexpectedNull(
                            "sales",
                            "sales",
                            reader
                        )
                    }
                }
                2 -> {
                    rewards = summaryRewardsApiEntityAdapter.fromJson(reader)
                    if (rewards == null) {
                        throw Util.unexpectedNull(
                            "rewards",
                            "rewards",
                            reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        // This runs after endObject, so it flags keys missing from the whole object. Explicit
        // nulls were already rejected in the loop.
        if (sales == null) {
            throw Util.missingProperty("sales", "sales", reader)
        }
        if (rewards == null) {
            throw Util.missingProperty("rewards", "rewards", reader)
        }
        return RewardsSummaryApiEntity(
            date = date,
            sales = sales,
            rewards = rewards
        )
    }

    override fun toJson(writer: JsonWriter, value_: RewardsSummaryApiEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        // A null date is still passed to the adapter. Whether the writer emits a null or drops the
        // name follows its serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.date)
        writer.name("sales")
        summarySalesApiEntityAdapter.toJson(writer, value_.sales)
        writer.name("rewards")
        summaryRewardsApiEntityAdapter.toJson(writer, value_.rewards)
        writer.endObject()
    }
}
