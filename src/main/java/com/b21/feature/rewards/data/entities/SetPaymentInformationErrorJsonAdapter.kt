/*
 * Reads and writes SetPaymentInformationError as a JSON object with required string keys "code"
 * and "message". A key present with a JSON null fails inside the loop. A key that never appears
 * fails after the object closes. Unknown keys are skipped.
 */
package com.b21.feature.rewards.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class SetPaymentInformationErrorJsonAdapter(moshi: Moshi) :
    JsonAdapter<SetPaymentInformationError>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "message")

    /**
     * One String adapter serves both fields, since both are plain non-null strings without
     * qualifiers.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::
        class.java, emptySet(), "code"
        )

    override fun toString(): String {
        // 48 = 21 + 26 + 1, the lengths of the appended pieces.
        return StringBuilder(48)
            .append("GeneratedJsonAdapter(")
            .append("SetPaymentInformationError")
            .append(')')
            .toString()
    }

    override fun fromJson(reader: JsonReader): SetPaymentInformationError {
        reader.beginObject()

        var code: String? = null
        var message: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // For example, {"code": "X"} passes this branch but then fails the missing
                    // "message" check after endObject.
                    code = stringAdapter.fromJson(reader)
                    if (code == null) {
                        throw Util.unexpectedNull(
                            "code", "code", reader
                        )
                    }
                }
                1 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.unexpectedNull(
                            "message", "message", reader)
                    }
                }
            }
        }
        reader.endObject()
        if (code == null) {
            throw Util.missingProperty("code", "code", reader)
        }
        if (message == null) {
            throw Util.missingProperty("message", "message", reader)
        }
        return SetPaymentInformationError(code, message)
    }

    override fun toJson(writer: JsonWriter, value_: SetPaymentInformationError?) {
        // A null value is refused rather than written as JSON null. Callers that need nulls use
        // the nullSafe wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
