/*
 * Converts Photo.Caption to and from a JSON object holding a single "text" string. Reading
 * requires that key with a non-null value and ignores every other key. Writing emits only that
 * key.
 */
package com.b21.feature.publish.data.photo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Photo_CaptionJsonAdapter(moshi: Moshi) : JsonAdapter<Photo.Caption>() {

  private val options: JsonReader.Options = JsonReader.Options.of("text")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

  override fun toString(): String {
    // 35 is the length of the result: 21 for the prefix, 13 for Photo.Caption and 1 for the
    // parenthesis.
    val sb = StringBuilder(35)
    sb.append("GeneratedJsonAdapter(").append("Photo.Caption").append(')')
    return sb.toString()
  }

  override fun fromJson(reader: JsonReader): Photo.Caption {
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // If the key repeats, the last non-null value is kept; a null value throws immediately.
          text = stringAdapter.fromJson(reader)
          if (text == null) {
            throw Util.unexpectedNull("text", "text", reader)
          }
        }
      }
    }
    reader.endObject()
    // Reached when the object had no text key at all, for example {} or {"other":1}.
    if (text == null) {
      throw Util.missingProperty("text", "text", reader)
    }
    return Photo.Caption(
        text = text)
  }

  override fun toJson(writer: JsonWriter, value_: Photo.Caption?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("text")
    // The text property is non-null, so this always writes a string value.
    stringAdapter.toJson(writer, value_.text)
    writer.endObject()
  }
}
