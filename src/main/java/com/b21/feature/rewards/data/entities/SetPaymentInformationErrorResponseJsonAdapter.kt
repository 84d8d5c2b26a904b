/*
 * Reads and writes SetPaymentInformationErrorResponse as a JSON object with a single errors array.
 * fromJson walks the object's keys and hands the errors value to a list adapter obtained from the
 * shared Moshi instance. It skips every other key and builds the response only after endObject, so
 * a missing or null errors throws. toJson writes the same single key back.
 */
package com.b21.feature.rewards.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SetPaymentInformationErrorResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SetPaymentInformationErrorResponse>() {
    /**
     * selectName returns 0 for the errors key and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("errors")
    private val listOfSetPaymentInformationErrorAdapter:
        JsonAdapter<List<SetPaymentInformationError>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                SetPaymentInformationError::class.java), emptySet(), "errors")

    override fun toString(): String {
        return buildString(56) {
            append("GeneratedJsonAdapter(").append("SetPaymentInformationErrorResponse").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): SetPaymentInformationErrorResponse {
        reader.beginObject()
        var errors: List<SetPaymentInformationError>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for errors throws at once rather than leaving the local null, and a
                // repeated errors key keeps the last value read.
                0 -> errors = listOfSetPaymentInformationErrorAdapter.fromJson(reader) ?:
                        throw unexpectedNull("errors", "errors", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, errors is still null here and missingProperty throws, so a
        // body like {} cannot produce a response.
        return SetPaymentInformationErrorResponse(
            errors = errors ?: throw missingProperty("errors", "errors", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SetPaymentInformationErrorResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output always has exactly one key, errors, even when the list is empty.
        writer.beginObject()
        writer.name("errors")
        listOfSetPaymentInformationErrorAdapter.toJson(writer, value_.errors)
        writer.endObject()
    }
}
