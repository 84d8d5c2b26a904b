/*
 * Converts ResponseReport to and from JSON for Moshi. Reading walks the object once, matches each
 * key against a fixed option list, keeps the values in locals and skips unknown keys, then builds
 * the object. Writing emits all four keys in a fixed order, null strings included.
 */
package com.zenrizo.net.posts

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ResponseReportJsonAdapter(moshi: Moshi) : JsonAdapter<ResponseReport>() {
    /**
     * The order here fixes the indexes 0 to 3 that selectName returns in fromJson; changing it
     * means changing the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("owner", "timestamp", "report_kind",
            "status")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "owner")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
        "reportKind")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ResponseReport").append(')') }

    override fun fromJson(reader: JsonReader): ResponseReport {
        reader.beginObject()
        var owner: String? = null
        var timestamp: String? = null
        var reportKind: Int? = null
        var status: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> owner = nullableStringAdapter.fromJson(reader)
                1 -> timestamp = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for an int key fails here, while a key that never appears
                // fails later, when the object is built.
                2 -> reportKind = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reportKind", "report_kind", reader)

                3 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both ints are required: for example, {"status":1} reaches this point with reportKind
        // still null and throws a missing property error. The two strings simply stay null.
        return ResponseReport(
                owner = owner,
                timestamp = timestamp,
                reportKind = reportKind ?: throw Util.missingProperty("reportKind", "report_kind", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ResponseReport?) {
        // A null value is rejected rather than written as JSON null; nullable output needs the
        // nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("owner")
        nullableStringAdapter.toJson(writer, value_.owner)
        writer.name("timestamp")
        nullableStringAdapter.toJson(writer, value_.timestamp)
        writer.name("report_kind")
        intAdapter.toJson(writer, value_.reportKind)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
