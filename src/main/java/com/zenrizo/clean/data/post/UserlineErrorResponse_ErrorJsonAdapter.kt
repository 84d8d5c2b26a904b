/*
 * Moshi adapter that reads and writes the error object of a UserlineErrorResponse, a JSON object
 * with two required string fields, code and message. fromJson walks the object once, matches each
 * name against a fixed option table and skips any other key, then builds the Error only after
 * endObject. toJson writes both fields in a fixed order and refuses a null value.
 */
package com.zenrizo.clean.data.post

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class UserlineErrorResponse_ErrorJsonAdapter(moshi: Moshi) : JsonAdapter<UserlineErrorResponse.Error>() {
    /**
     * Indices here are what selectName returns: 0 for code, 1 for message, and -1 for any other
     * name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "code")

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("UserlineErrorResponse.Error").append(')') }

    override fun fromJson(reader: JsonReader): UserlineErrorResponse.Error {
        var code: String? = null
        var message: String? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails at once through unexpectedNull, while a repeated key simply
                // overwrites the earlier value.
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserlineErrorResponse.Error(
                code = code ?: throw Util.missingProperty("code", "code", reader),
                message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UserlineErrorResponse.Error?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
