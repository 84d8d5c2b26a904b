/*
 * Reads and writes a profile picture as a JSON object with one required string key, "medium".
 * Other keys are skipped, a JSON null for medium throws immediately, and a missing medium throws
 * after the object is closed. toJson emits just the medium key.
 */
package com.zenrizo.clean.data.self

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class Preferences_v2_PreferencesProfilePicJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Preferences_v2.PreferencesProfilePic>() {
    /**
     * Index 0 is the only one that can match, so anything else selects -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("medium")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "medium")

    override fun toString(): String = "GeneratedJsonAdapter(Preferences_v2.PreferencesProfilePic)"

    override fun fromJson(reader: JsonReader): Preferences_v2.PreferencesProfilePic {
        reader.beginObject()

        var medium: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A duplicate "medium" key overwrites the earlier value, and only the last one is
                // kept.
                0 -> medium = stringAdapter.fromJson(reader) ?: throw unexpectedNull("medium",
                        "medium", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the whole value keeps the reader positioned on the next key, even
                    // when the value is a nested object.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} reaches this point with medium still null and fails.
        return Preferences_v2.PreferencesProfilePic(
                medium = medium ?: throw missingProperty("medium", "medium", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Preferences_v2.PreferencesProfilePic?) {
        // Null must be handled by wrapping with nullSafe(); this adapter itself never writes JSON
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("medium")
        stringAdapter.toJson(writer, value_.medium)
        writer.endObject()
    }
}
