/*
 * Converts Photo.Images.Image to and from a JSON object whose only recognised key is "url", a
 * required non-null string. Other keys are skipped when reading and never written.
 */
package com.b21.feature.publish.data.photo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Photo_Images_ImageJsonAdapter(moshi: Moshi) : JsonAdapter<Photo.Images.Image>() {

  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

  override fun toString(): String {
    // 40 is the length of the result: 21 for the prefix, 18 for Photo.Images.Image and 1 for the
    // parenthesis.
    val sb = StringBuilder(40)
    sb.append("GeneratedJsonAdapter(").append("Photo.Images.Image").append(')')
    return sb.toString()
  }

  override fun fromJson(reader: JsonReader): Photo.Images.Image {
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // For {"url":"a","width":640}, width is skipped along with its value, which keeps the
          // reader positioned on the next name.
          reader.skipValue()
        }
        0 -> {
          url = stringAdapter.fromJson(reader)
          if (url == null) {
            // A null url throws here instead of producing an Image with no address.
            throw Util.unexpectedNull("url", "url", reader)
          }
        }
      }
    }
    reader.endObject()
    // Reached only when no url key appeared in the object.
    if (url == null) {
      throw Util.missingProperty("url", "url", reader)
    }
    return Photo.Images.Image(
        url = url)
  }

  override fun toJson(writer: JsonWriter, value_: Photo.Images.Image?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
