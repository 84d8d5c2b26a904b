/*
 * Reads and writes ImageV3.Image as a JSON object with a string url and integer width and height.
 * fromJson matches names against a fixed table and rejects a null result for any known key at
 * once. After the object closes, it rejects any key that never appeared. toJson writes the three
 * names in a fixed order.
 */
package com.zenrizo.clean.data.base

import com.zenrizo.clean.data.base.ImageV3.Image
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageV3_ImageJsonAdapter(moshi: Moshi): JsonAdapter<Image>() {
    /**
     * The index order here drives the when branches in fromJson.
     */
    private val options: Options = Options.of("url", "width", "height")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    /**
     * Width and height share this one adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "width")

    override fun toString(): String = StringBuilder(35).append("GeneratedJsonAdapter(").append("ImageV3.Image").append(')').toString()

    override fun fromJson(reader: JsonReader): Image {
        var url: String? = null
        var width: Int? = null
        var height: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown names are skipped together with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> if ((stringAdapter.fromJson(reader).also { url = it }) == null) {
                    throw Util.unexpectedNull("url", "url", reader)
                }
                // Width and height are read into nullable locals so that a missing field can be
                // told apart from a real zero.
                1 -> if ((intAdapter.fromJson(reader).also { width = it }) == null) {
                    throw Util.unexpectedNull("width", "width", reader)
                }
                2 -> if ((intAdapter.fromJson(reader).also { height = it }) == null) {
                    throw Util.unexpectedNull("height", "height", reader)
                }
            }
        }
        reader.endObject()
        // For example, an object with only url and width passes these first two checks and fails
        // on height, after the whole object has been consumed.
        if (url == null) {
            throw Util.missingProperty("url", "url", reader)
        }
        if (width == null) {
            throw Util.missingProperty("width", "width", reader)
        }
        if (height == null) {
            throw Util.missingProperty("height", "height", reader)
        }
        return Image(url!!, width!!, height!!)
    }

    override fun toJson(writer: JsonWriter, value: Image?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject()
            writer.name("url")
            stringAdapter.toJson(writer, value.url)
            writer.name("width")
            // The primitive ints are boxed to pass through the adapter.
            intAdapter.toJson(writer, Integer.valueOf(value.width))
            writer.name("height")
            intAdapter.toJson(writer, Integer.valueOf(value.height))
            writer.endObject()
        }
    }
}
