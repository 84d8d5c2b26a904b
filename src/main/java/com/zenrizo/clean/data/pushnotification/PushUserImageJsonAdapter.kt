/*
 * Reads and writes PushUserImage as a JSON object with a single "small" key, using Moshi's
 * streaming reader and writer and delegating the string value to a nullable String adapter
 * obtained from the Moshi instance.
 */
package com.zenrizo.clean.data.pushnotification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PushUserImageJsonAdapter(moshi: Moshi) : JsonAdapter<PushUserImage>() {
    /**
     * selectName returns 0 for "small" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("small")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "small")

    override fun toString(): String {
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("PushUserImage").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): PushUserImage {
        var small: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An absent key or JSON null leaves small as null.
                0 -> small = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields do not fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PushUserImage(
                small = small
        )
    }

    override fun toJson(writer: JsonWriter, value: PushUserImage?) {
        if (value == null) {
            // Only a null PushUserImage throws; a null small field is handed to the nullable
            // adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("small")
        this.nullableStringAdapter.toJson(writer, value.small)
        writer.endObject()
    }
}
