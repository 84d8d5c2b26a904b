/*
 * Reads and writes an account manager's profile picture as a JSON object whose only recognised key
 * is "medium", a required string. fromJson skips every other key and rejects the object if medium
 * is null or absent, and toJson writes back just that key. Its logic matches the
 * PreferencesProfilePic adapter, differing only in the target type.
 */
package com.zenrizo.clean.data.self

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class Preferences_v2_AccountManagerProfilePictureJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Preferences_v2.AccountManagerProfilePicture>() {
    private val options: JsonReader.Options = JsonReader.Options.of("medium")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "medium")

    override fun toString(): String =
            "GeneratedJsonAdapter(Preferences_v2.AccountManagerProfilePicture)"

    override fun fromJson(reader: JsonReader): Preferences_v2.AccountManagerProfilePicture {
        reader.beginObject()

        var medium: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // {"medium":null} throws here, while {"small":"x"} skips the unknown key and then
                // fails in missingProperty after endObject.
                0 -> medium = stringAdapter.fromJson(reader) ?: throw unexpectedNull("medium",
                        "medium", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped whole, even if it is a nested object, keeping the
                    // reader aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        // The required check runs only after the closing brace, so every key in the object is
        // consumed first.
        reader.endObject()
        return Preferences_v2.AccountManagerProfilePicture(
                medium = medium ?: throw missingProperty("medium", "medium", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Preferences_v2.AccountManagerProfilePicture?) {
        // Wrapping the adapter with nullSafe() writes JSON null rather than reaching this throw.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("medium")
        stringAdapter.toJson(writer, value_.medium)
        writer.endObject()
    }
}
