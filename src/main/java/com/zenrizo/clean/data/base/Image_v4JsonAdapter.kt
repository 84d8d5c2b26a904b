/*
 * Converts Image_v4 objects to and from JSON objects holding url, width and height, using string
 * and int adapters taken from the given Moshi instance. Reading collects each field into a
 * nullable local, skips unknown names and builds the object only after the closing brace. Writing
 * emits the three fields in a fixed order.
 */
package com.zenrizo.clean.data.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class Image_v4JsonAdapter(moshi: Moshi) : JsonAdapter<Image_v4>() {
    /**
     * Index order here matches the when branches in fromJson: 0 is url, 1 is width and 2 is
     * height.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "width", "height")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "width")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Image_v4").append(')')
    }

    override fun fromJson(reader: JsonReader): Image_v4 {
        var url: String? = null
        var width: Int? = null
        var height: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any field throws instead of leaving it unset, and a repeated
                // name overwrites the earlier value.
                0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                1 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width", reader)
                2 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field absent from the object throws here; for example {"url":"a","width":1} fails on
        // height.
        return Image_v4(
                url = url ?: throw Util.missingProperty("url", "url", reader),
                width = width ?: throw Util.missingProperty("width", "width", reader),
                height = height ?: throw Util.missingProperty("height", "height", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Image_v4?) {
        // A null value throws; writing nullable values needs the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("width")
        intAdapter.toJson(writer, value.width)
        writer.name("height")
        intAdapter.toJson(writer, value.height)
        writer.endObject()
    }
}
