/*
 * Reads and writes PurchaseLeadMapper as a JSON object with keys tag_id, product_id and
 * browsing_log. One nullable-string adapter serves both id fields, and the list adapter hands each
 * entry to Moshi's adapter for NavigationURL. fromJson gathers fields in any order and skips
 * unknown keys; only browsing_log is required. toJson writes all three keys in a fixed order.
 */
package com.zenrizo.clean.event.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class PurchaseLeadMapperJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PurchaseLeadMapper>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tag_id",
            "product_id",
            "browsing_log")

    /**
     * Used for both tag_id and product_id, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "tagId")

    private val listOfNavigationURLAdapter: JsonAdapter<List<PurchaseLeadMapper.NavigationURL>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            PurchaseLeadMapper.NavigationURL::class.java), emptySet(), "browsingLog")

    override fun fromJson(reader: JsonReader): PurchaseLeadMapper? {
        var tagId: String? = null
        var productId: String? = null
        var browsingLog: List<PurchaseLeadMapper.NavigationURL>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null or a missing key leaves tagId or productId null without error.
                0 -> tagId = nullableStringAdapter.fromJson(reader)
                1 -> productId = nullableStringAdapter.fromJson(reader)
                2 -> {
                    // An explicit null log throws at once, while an empty array is accepted as an
                    // empty list.
                    browsingLog = listOfNavigationURLAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("browsingLog",
                            "browsing_log", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"tag_id":null,"browsing_log":[]} gives both ids null and an empty log; without
        // browsing_log the call throws here.
        return PurchaseLeadMapper(
            tagId = tagId,
            productId = productId,
            browsingLog = browsingLog ?: throw Util.missingProperty("browsingLog",
                    "browsing_log", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PurchaseLeadMapper?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tag_id")
        nullableStringAdapter.toJson(writer, value.tagId)
        writer.name("product_id")
        nullableStringAdapter.toJson(writer, value.productId)
        writer.name("browsing_log")
        listOfNavigationURLAdapter.toJson(writer, value.browsingLog)
        writer.endObject()
    }

    /**
     * Capacity 40 equals the length of "GeneratedJsonAdapter(PurchaseLeadMapper)".
     */
    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("PurchaseLeadMapper").append(')') }
}
