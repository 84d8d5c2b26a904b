/*
 * Moshi adapter for RequestAcceptBillApiEntity, whose single property billId is stored under the
 * key "bill_id". fromJson accepts an absent key, an explicit null and unknown keys, so {} yields
 * an entity with a null billId. toJson always emits the key and leaves null handling to the
 * writer.
 */
package com.b21.feature.rewards.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RequestAcceptBillApiEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RequestAcceptBillApiEntity>() {

    private val options: JsonReader.Options = JsonReader.Options.of("bill_id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "billId")

    override fun toString(): String = "GeneratedJsonAdapter(RequestAcceptBillApiEntity)"

    override fun fromJson(reader: JsonReader): RequestAcceptBillApiEntity {
        var billId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> billId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RequestAcceptBillApiEntity(billId = billId)
    }

    /**
     * A null entity is rejected rather than written as JSON null. Whether a null billId appears as
     * "bill_id": null depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: RequestAcceptBillApiEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bill_id")
        nullableStringAdapter.toJson(writer, value.billId)
        writer.endObject()
    }
}
