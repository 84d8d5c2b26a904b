/*
 * Reads and writes ImageV3 as a JSON object of six optional nested image objects. fromJson stores
 * each matched key in a local that starts as null, so missing keys and JSON nulls both end as null
 * fields without error. Each nested value is parsed by the adapter Moshi resolves for
 * ImageV3.Image, and that adapter checks url, width and height.
 */
package com.zenrizo.clean.data.base

import com.zenrizo.clean.data.base.ImageV3.Image
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ImageV3JsonAdapter(moshi: Moshi): JsonAdapter<ImageV3>() {
    /**
     * Indexes 0 to 5 of this table match the when branches below, with the square names first.
     */
    private val options: Options = Options.of("small_square", "medium_square",
        "large_square", "small", "medium", "large")

    /**
     * One adapter serves all six fields because they share a type.
     */
    private val nullableImageAdapter: JsonAdapter<Image?> = moshi.adapter(Image::class.java, emptySet(), "smallSquare")

    override fun toString(): String = StringBuilder(29).append("GeneratedJsonAdapter(").append("ImageV3").append(')').toString()

    override fun fromJson(reader: JsonReader): ImageV3 {
        var small_square: Image? = null
        var medium_square: Image? = null
        var large_square: Image? = null
        var small: Image? = null
        var medium: Image? = null
        var large: Image? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> small_square = nullableImageAdapter.fromJson(reader)
                1 -> medium_square = nullableImageAdapter.fromJson(reader)
                2 -> large_square = nullableImageAdapter.fromJson(reader)
                3 -> small = nullableImageAdapter.fromJson(reader)
                4 -> medium = nullableImageAdapter.fromJson(reader)
                5 -> large = nullableImageAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Arguments follow the constructor order with the squares first, so a mix-up here would
        // silently swap plain and square variants.
        return ImageV3(small_square, medium_square, large_square, small, medium, large)
    }

    override fun toJson(writer: JsonWriter, value: ImageV3?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            // All six names are written in table order, and each value goes through the shared
            // adapter even when it is null.
            writer.beginObject()
            writer.name("small_square")
            nullableImageAdapter.toJson(writer, value.smallSquare)
            writer.name("medium_square")
            nullableImageAdapter.toJson(writer, value.mediumSquare)
            writer.name("large_square")
            nullableImageAdapter.toJson(writer, value.largeSquare)
            writer.name("small")
            nullableImageAdapter.toJson(writer, value.small)
            writer.name("medium")
            nullableImageAdapter.toJson(writer, value.medium)
            writer.name("large")
            nullableImageAdapter.toJson(writer, value.large)
            writer.endObject()
        }
    }
}
