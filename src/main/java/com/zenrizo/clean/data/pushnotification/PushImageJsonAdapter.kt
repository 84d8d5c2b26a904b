/*
 * Converts PushImage to and from a one-key JSON object {"small": "..."}. Any other keys are
 * skipped. A null or absent "small" throws, so a PushImage is only built with a non-null value.
 */
package com.zenrizo.clean.data.pushnotification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class PushImageJsonAdapter(moshi: Moshi) : JsonAdapter<PushImage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("small")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "small")
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(")
        append("PushImage")

        append(')')
    }

    override fun fromJson(reader: JsonReader): PushImage {
        var small: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for "small" fails right here, before the object is finished.
                0 -> small = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("small", "small", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This covers the case where the key never appeared, for example {} or {"large":"x"}.
        return PushImage(
                small = small ?: throw Util.missingProperty("small", "small", reader)
        )
    }

    /**
     * Null input throws rather than writing JSON null; nullSafe() is needed for that.
     */
    override fun toJson(writer: JsonWriter, value: PushImage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("small")
        stringAdapter.toJson(writer, value.small)
        writer.endObject()
    }

}
