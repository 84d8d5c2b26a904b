/*
 * Converts PushUserImage to and from a JSON object whose only known key is small. fromJson matches
 * each name against a prebuilt options table. Index 0 is small, which is read through a nullable
 * String adapter. Any other name is skipped along with its value, so unknown keys are ignored and
 * a missing small stays null. toJson throws on a null image and otherwise writes small with the
 * same adapter.
 */
package com.zenrizo.clean.data.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PushUserImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PushUserImage>() {

    private val options = JsonReader.Options.of("small")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "small")

    override fun toString(): String =
        buildString(35) {
            append("GeneratedJsonAdapter(").append("PushUserImage").append(')')
        }

    override fun fromJson(reader: JsonReader): PushUserImage {
        reader.beginObject()
        var small: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    small = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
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

    override fun toJson(writer: JsonWriter, image: PushUserImage?) {
        if (image == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("small")
        nullableStringAdapter.toJson(writer, image.small)
        writer.endObject()
    }
}
