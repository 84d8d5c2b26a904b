/*
 * Reads and writes ImageV2 as a JSON object with the string fields small, medium and large.
 * fromJson walks the object once, matching each name against a fixed options table and storing
 * each value in a local. Only after endObject does it check that all three fields were seen, so
 * key order in the input does not matter. toJson writes the three names in a fixed order.
 */
package com.zenrizo.clean.data.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageV2JsonAdapter(moshi: Moshi) : JsonAdapter<ImageV2>() {
    /**
     * Option indexes 0, 1 and 2 line up with the when branches in fromJson, so reordering these
     * names means reordering those branches too.
     */
    private val options: Options = Options.of("small", "medium", "large")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "small")

    override fun toString(): String = StringBuilder(29).append("GeneratedJsonAdapter(").append("ImageV2").append(')').toString()

    override fun fromJson(reader: JsonReader): ImageV2 {
        var small: String? = null
        var medium: String? = null
        var large: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Names not in the table are skipped together with their values, whatever
                    // shape those values have.
                    reader.skipName()
                    reader.skipValue()
                }
                // A null result for a known key fails at once, and a repeated key overwrites the
                // earlier value.
                0 -> if ((stringAdapter.fromJson(reader).also { small = it }) == null) {
                    throw Util.unexpectedNull("small", "small", reader)
                }
                1 -> if ((stringAdapter.fromJson(reader).also { medium = it }) == null) {
                    throw Util.unexpectedNull("medium", "medium", reader)
                }
                2 -> if ((stringAdapter.fromJson(reader).also { large = it }) == null) {
                    throw Util.unexpectedNull("large", "large", reader)
                }
            }
        }
        reader.endObject()
        // A key absent from the object reaches here still null and is reported as missing.
        if (small == null) {
            throw Util.missingProperty("small", "small", reader)
        }
        if (medium == null) {
            throw Util.missingProperty("medium", "medium", reader)
        }
        if (large == null) {
            throw Util.missingProperty("large", "large", reader)
        }
        return ImageV2(small!!, medium!!, large!!)
    }

    override fun toJson(writer: JsonWriter, value: ImageV2?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject()
            writer.name("small")
            stringAdapter.toJson(writer, value.small)
            writer.name("medium")
            stringAdapter.toJson(writer, value.medium)
            writer.name("large")
            stringAdapter.toJson(writer, value.large)
            writer.endObject()
        }
    }
}
