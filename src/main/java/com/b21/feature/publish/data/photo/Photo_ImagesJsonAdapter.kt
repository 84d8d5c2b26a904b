/*
 * Converts Photo.Images to and from JSON, where the image sits under the key "standard_resolution"
 * rather than under its Kotlin property name. Reading recognises that key only, skips the rest and
 * requires a non-null object, which is decoded by the Image adapter taken from Moshi. Writing
 * emits the same key, so fromJson can read the output back.
 */
package com.b21.feature.publish.data.photo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Photo_ImagesJsonAdapter(moshi: Moshi) : JsonAdapter<Photo.Images>() {

  private val options: JsonReader.Options = JsonReader.Options.of("standard_resolution")

  private val imageAdapter: JsonAdapter<Photo.Images.Image> =
      moshi.adapter(Photo.Images.Image::class.java, emptySet(), "image")

  override fun toString(): String {
    // 34 is the length of the result: 21 for the prefix, 12 for Photo.Images and 1 for the
    // parenthesis.
    val sb = StringBuilder(34)
    sb.append("GeneratedJsonAdapter(").append("Photo.Images").append(')')
    return sb.toString()
  }

  override fun fromJson(reader: JsonReader): Photo.Images {
    var image: Photo.Images.Image? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // For {"standard_resolution":{"url":"u"},"low_resolution":{}}, only the first value is
          // decoded and the second is skipped whole.
          image = imageAdapter.fromJson(reader)
          if (image == null) {
            // Errors name both the property image and the JSON key standard_resolution, so either
            // can be traced.
            throw Util.unexpectedNull("image", "standard_resolution", reader)
          }
        }
      }
    }
    reader.endObject()
    if (image == null) {
      // Thrown when the object lacks standard_resolution, even if other image sizes are present.
      throw Util.missingProperty("image", "standard_resolution", reader)
    }
    return Photo.Images(
        image = image)
  }

  override fun toJson(writer: JsonWriter, value_: Photo.Images?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("standard_resolution")
    imageAdapter.toJson(writer, value_.image)
    writer.endObject()
  }
}
