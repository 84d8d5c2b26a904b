/*
 * Reads and writes RewardsSummaryResponse as a JSON object whose single required key "results"
 * holds an array of summary records. Each element is decoded by the adapter Moshi resolves for
 * RewardsSummaryApiEntity, so one bad element fails the whole response.
 */
package com.b21.feature.rewards.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class RewardsSummaryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RewardsSummaryResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("results")

    /**
     * Types.newParameterizedType builds the List<RewardsSummaryApiEntity> type at run time,
     * because a plain class literal would lose the element type.
     */
    private val listOfRewardsSummaryApiEntityAdapter:
        JsonAdapter<List<RewardsSummaryApiEntity>> =
        moshi.adapter<List<RewardsSummaryApiEntity>>(
            Types.newParameterizedType(
                List::class.java,
                RewardsSummaryApiEntity::class.java
            ),
            emptySet(), "results"
        )

    override fun toString(): String {
        // 44 = 21 + 22 + 1, the lengths of the appended pieces.
        return StringBuilder(44)
            .append("GeneratedJsonAdapter(")
            .append("RewardsSummaryResponse")
            .append(')')
            .toString()
    }

    override fun fromJson(reader: JsonReader): RewardsSummaryResponse {
        // An empty array is accepted and yields an empty list. Only a JSON null or a missing
        // "results" key fails.
        var results: List<RewardsSummaryApiEntity>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    results = listOfRewardsSummaryApiEntityAdapter.fromJson(reader)
                    if (results == null) {
                        throw Util.unexpectedNull(
                            "results",
                            "results",
                            reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        // Reached only when "results" never appeared in the object, since an explicit null already
        // threw inside the loop.
        if (results == null) {
            throw Util.missingProperty("results", "results", reader)
        }
        return RewardsSummaryResponse(results)
    }

    override fun toJson(writer: JsonWriter, value_: RewardsSummaryResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        listOfRewardsSummaryApiEntityAdapter.toJson(writer, value_.results)
        writer.endObject()
    }
}
