/*
 * Reads and writes a ForgotPasswordErrorResponse as a JSON object holding a single "errors" array.
 * It delegates the array to the list adapter Moshi resolves, which in turn handles each element
 * with the adapter Moshi supplies for ForgotPasswordError. Any other names in the object are
 * skipped. The "errors" key is mandatory and may not be null, but an empty array is accepted and
 * passed through. Writing always emits exactly one "errors" field.
 */
package com.zenrizo.clean.data.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class ForgotPasswordErrorResponseJsonAdapter(moshi: Moshi): JsonAdapter<ForgotPasswordErrorResponse>() {

    private val options = JsonReader.Options.of("errors")

    /**
     * The type is built as a parameterized List of ForgotPasswordError, so Moshi picks its
     * collection adapter. Any element failure therefore surfaces from inside this delegate.
     */
    private val listOfForgotPasswordErrorAdapter: JsonAdapter<List<ForgotPasswordError>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, ForgotPasswordError::class.java), emptySet(), "errors")

    override fun toString(): String {
        return "GeneratedJsonAdapter(ForgotPasswordErrorResponse)"
    }

    override fun fromJson(reader: JsonReader): ForgotPasswordErrorResponse {
        reader.beginObject()
        var errors: List<ForgotPasswordError>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown names are skipped together with their values.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null here throws unexpectedNull, and a repeated "errors" key keeps the
                // last array read.
                0 -> errors = listOfForgotPasswordErrorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errors", "errors", reader)
            }
        }
        reader.endObject()
        // An object without "errors", such as {}, throws missingProperty after endObject has run.
        return ForgotPasswordErrorResponse(errors ?: throw Util.missingProperty("errors", "errors", reader))
    }

    override fun toJson(writer: JsonWriter, value_: ForgotPasswordErrorResponse?) {
        // A null value throws; writing one needs the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errors")
        listOfForgotPasswordErrorAdapter.toJson(writer, value_.errors)
        writer.endObject()
    }
}
