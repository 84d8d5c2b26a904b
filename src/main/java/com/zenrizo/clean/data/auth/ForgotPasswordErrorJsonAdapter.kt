/*
 * Converts a ForgotPasswordError to and from a JSON object with an integer "code" and a string
 * "message", using Moshi. The constructor gets the Int and String delegate adapters from Moshi
 * once. fromJson walks the object's names and matches each against a prebuilt options table by
 * index. toJson writes both fields in a fixed order. Both fields are required, so a JSON null or a
 * missing field throws instead of building a partial object.
 */
package com.zenrizo.clean.data.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ForgotPasswordErrorJsonAdapter(moshi: Moshi): JsonAdapter<ForgotPasswordError>() {

    /**
     * The option indexes drive the when branches in fromJson (0 is "code", 1 is "message"), so
     * reordering these names swaps which field receives which value.
     */
    private val options = JsonReader.Options.of("code", "message")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun toString(): String {
        return "GeneratedJsonAdapter(ForgotPasswordError)"
    }

    override fun fromJson(reader: JsonReader): ForgotPasswordError {
        reader.beginObject()
        var code: Int? = null
        var message: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown names are skipped together with their values.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null throws at once. If a key repeats, the later value overwrites
                // the earlier one.
                0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
            }
        }
        reader.endObject()
        // A field that never appeared is reported only after the whole object has been read. For
        // example, {"code":5} fails on "message".
        return ForgotPasswordError(code ?: throw Util.missingProperty("code", "code", reader), message ?: throw Util.missingProperty("message", "message", reader))
    }

    override fun toJson(writer: JsonWriter, value_: ForgotPasswordError?) {
        // The adapter does not accept a null value; callers must wrap it with nullSafe() to write
        // one.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
