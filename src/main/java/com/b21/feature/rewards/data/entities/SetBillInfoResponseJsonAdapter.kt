/*
 * Reads and writes SetBillInfoResponse, mapping the JSON key "manual_review_status" onto the
 * needsManualReview property. The field is optional, so unlike the other adapters here it makes no
 * null or missing-key check.
 */
package com.b21.feature.rewards.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SetBillInfoResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SetBillInfoResponse>() {
    /**
     * The JSON name differs from the property name. This single option gives index 0 in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("manual_review_status")

    private val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::
        class.java, emptySet(),
            "needsManualReview"
        )

    override fun toString(): String {
        return StringBuilder(41)
            .append("GeneratedJsonAdapter(")
            .append("SetBillInfoResponse")
            .append(')')
            .toString()
    }

    override fun fromJson(reader: JsonReader): SetBillInfoResponse {
        reader.beginObject()

        var needsManualReview: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> needsManualReview = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SetBillInfoResponse(needsManualReview)
    }

    override fun toJson(writer: JsonWriter, value_: SetBillInfoResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Written under the JSON name, not the property name, so the output reads back through
        // fromJson.
        writer.name("manual_review_status")
        nullableStringAdapter.toJson(writer, value_.needsManualReview)
        writer.endObject()
    }
}
