/*
 * Reads and writes ForgotPasswordBody as a JSON object with username and email keys, both handled
 * by one nullable string adapter.
 */
package com.zenrizo.clean.data.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ForgotPasswordBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ForgotPasswordBody>() {
    /**
     * Order matters: selectName returns 0 for username and 1 for email, matching the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("username", "email")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "username")

    override fun toString(): String = "GeneratedJsonAdapter(ForgotPasswordBody)"

    override fun fromJson(reader: JsonReader): ForgotPasswordBody {
        reader.beginObject()
        var username: String? = null
        var email: String? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so {"email":"a","email":"b"} yields
            // email b.
            when (reader.selectName(options)) {
                0 -> username = nullableStringAdapter.fromJson(reader)
                1 -> email = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys absent from the input leave their field null rather than failing.
        return ForgotPasswordBody(
            username = username,
            email = email
        )
    }

    override fun toJson(writer: JsonWriter, value: ForgotPasswordBody?) {
        // Only this adapter itself rejects null; wrapping it with nullSafe writes JSON null
        // instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("username")
        nullableStringAdapter.toJson(writer, value.username)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.endObject()
    }
}
