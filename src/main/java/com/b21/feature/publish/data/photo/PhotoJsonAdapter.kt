/*
 * Reads and writes Photo as a JSON object with "caption" and "images" keys, and hands each nested
 * value to an adapter looked up from the given Moshi instance. fromJson accepts the keys in any
 * order and skips unknown ones. It builds the Photo only after the object is closed, so a missing
 * images key is found only at that point. toJson always writes both keys, caption first.
 */
package com.b21.feature.publish.data.photo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PhotoJsonAdapter(moshi: Moshi) : JsonAdapter<Photo>() {

  /**
   * selectName returns the position in this list: 0 for caption, 1 for images and -1 for any other
   * name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("caption", "images")

  private val nullableCaptionAdapter: JsonAdapter<Photo.Caption?> =
      moshi.adapter(Photo.Caption::class.java, emptySet(), "caption")

  private val imagesAdapter: JsonAdapter<Photo.Images> =
      moshi.adapter(Photo.Images::class.java, emptySet(), "images")

  override fun toString(): String {
    // 27 is the exact length of the result: 21 characters of prefix, 5 for Photo and 1 for the
    // closing parenthesis.
    val sb = StringBuilder(27)
    sb.append("GeneratedJsonAdapter(").append("Photo").append(')')
    return sb.toString()
  }

  override fun fromJson(reader: JsonReader): Photo {
    var caption: Photo.Caption? = null
    var images: Photo.Images? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // Caption may stay null, either because the key is absent or because its value decodes to
        // null; if the key repeats, the last value wins.
        0 -> caption = nullableCaptionAdapter.fromJson(reader)
        1 -> {
          images = imagesAdapter.fromJson(reader)
          // Unlike caption, a null images value fails at once rather than being stored.
          if (images == null) {
            throw Util.unexpectedNull("images", "images", reader)
          }
        }
      }
    }
    reader.endObject()
    // Reached only when the images key never appeared, for example {"caption":{"text":"hi"}}.
    if (images == null) {
      throw Util.missingProperty("images", "images", reader)
    }
    return Photo(
        caption = caption,
        images = images)
  }

  override fun toJson(writer: JsonWriter, value_: Photo?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("caption")
    // A null caption is still written under its key, so the output keeps both names.
    nullableCaptionAdapter.toJson(writer, value_.caption)
    writer.name("images")
    imagesAdapter.toJson(writer, value_.images)
    writer.endObject()
  }
}
