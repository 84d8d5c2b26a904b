/*
 * Reads and writes BreakdownApiEntity as a JSON object with download_link, sales and
 * superlink_sales keys, using adapters taken from the Moshi instance once, at construction.
 * fromJson accepts keys in any order and collects them into locals. An explicit null is rejected
 * as soon as it is read. A missing required amount is only detected after the object closes, when
 * the entity is built.
 */
package com.b21.feature.rewards.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal

@Suppress("DEPRECATION")
class BreakdownApiEntityJsonAdapter(moshi: Moshi) : JsonAdapter<BreakdownApiEntity>() {
    /**
     * These positions are the indexes selectName returns in fromJson: 0 is download_link, 1 is
     * sales and 2 is superlink_sales.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("download_link",
        "sales",
        "superlink_sales")

    /**
     * One BigDecimal adapter serves both amount fields.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
        emptySet(), "downloadLinkAmount")

    private val nullableSuperLinkSalesAdapter: JsonAdapter<SuperLinkSales?> =
        moshi.adapter(SuperLinkSales::class.java, emptySet(), "superLinkSales")

    public override fun toJson(writer: JsonWriter, value: BreakdownApiEntity?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in the same order, including superlink_sales when it is null.
        writer.beginObject()
        writer.name("download_link")
        bigDecimalAdapter.toJson(writer, value.downloadLinkAmount)
        writer.name("sales")
        bigDecimalAdapter.toJson(writer, value.salesAmount)
        writer.name("superlink_sales")
        nullableSuperLinkSalesAdapter.toJson(writer, value.superLinkSales)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): BreakdownApiEntity? {
        var downloadLinkAmount: BigDecimal? = null
        var salesAmount: BigDecimal? = null
        var superLinkSales: SuperLinkSales? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats, the later value overwrites the earlier one. An explicit null
                // for either amount fails here, while superlink_sales may be null.
                0 -> downloadLinkAmount = bigDecimalAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'downloadLinkAmount' was null at ${reader.path}")
                1 -> salesAmount = bigDecimalAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'salesAmount' was null at ${reader.path}")
                2 -> superLinkSales = nullableSuperLinkSalesAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"download_link": 1.5, "superlink_sales": null} arrives here with salesAmount
        // unset, so a JsonDataException naming salesAmount is thrown.
        return BreakdownApiEntity(
            downloadLinkAmount = downloadLinkAmount ?: throw JsonDataException("Required property 'downloadLinkAmount' missing at ${reader.path}"),
            salesAmount = salesAmount ?: throw JsonDataException("Required property 'salesAmount' missing at ${reader.path}"),
            superLinkSales = superLinkSales
        )
    }

    /**
     * 40 fits "GeneratedJsonAdapter(BreakdownApiEntity)" exactly: 21 + 18 + 1 characters.
     */
    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("BreakdownApiEntity").append(')')
    }
}
