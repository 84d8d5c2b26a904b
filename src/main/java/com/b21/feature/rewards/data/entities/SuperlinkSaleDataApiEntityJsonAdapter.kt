/*
 * Reads and writes the JSON object for one tagged sales entry with Moshi. fromJson matches each
 * key against the two expected names and passes each value to a nested adapter taken from the
 * Moshi instance. It builds the entity only after both values are present. toJson writes the two
 * keys back in fixed order.
 */
package com.b21.feature.rewards.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class SuperlinkSaleDataApiEntityJsonAdapter(moshi: Moshi) : JsonAdapter<SuperlinkSaleDataApiEntity>() {

    /**
     * Order matters here: selectName returns 0 for tag_id and 1 for sales_performance, and the
     * when branches below depend on those indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tag_id", "sales_performance")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tagId")

    private val rewardsSummaryApiEntityAdapter: JsonAdapter<RewardsSummaryApiEntity> = moshi.adapter(
            RewardsSummaryApiEntity::class.java, emptySet(), "salesPerformance")

    override fun toString(): String {
        return StringBuilder(48).append("GeneratedJsonAdapter(").append("SuperlinkSaleDataApiEntity").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): SuperlinkSaleDataApiEntity {
        reader.beginObject()
        var tagId: String? = null
        var salesPerformance: RewardsSummaryApiEntity? = null
        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped along with its value, so extra server fields
            // do not break parsing; if a key repeats, the later value overwrites the earlier one.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    tagId = this.stringAdapter.fromJson(reader)
                    if (tagId == null) {
                        throw Util.unexpectedNull("tagId", "tag_id", reader)
                    }
                }
                1 -> {
                    salesPerformance = this.rewardsSummaryApiEntityAdapter.fromJson(reader)
                    if (salesPerformance == null) {
                        throw Util.unexpectedNull("salesPerformance", "sales_performance", reader)
                    }
                }
            }
        }
        reader.endObject()
        // These checks catch keys that never appeared, while the checks inside the loop catch
        // explicit JSON nulls; both errors name the Kotlin property and the JSON key.
        if (tagId == null) {
            throw Util.missingProperty("tagId", "tag_id", reader)
        }
        if (salesPerformance == null) {
            throw Util.missingProperty("salesPerformance", "sales_performance", reader)
        }
        return SuperlinkSaleDataApiEntity(
                tagId, salesPerformance)
    }

    /**
     * The parameter is nullable only to match the JsonAdapter signature; passing null throws
     * unless the adapter is wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: SuperlinkSaleDataApiEntity?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tag_id")
        this.stringAdapter.toJson(writer, value_.tagId)
        writer.name("sales_performance")
        this.rewardsSummaryApiEntityAdapter.toJson(writer, value_.salesPerformance)
        writer.endObject()
    }
}
