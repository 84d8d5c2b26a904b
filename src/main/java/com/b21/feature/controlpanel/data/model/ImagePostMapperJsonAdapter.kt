/*
 * Reads and writes ImagePostMapper as a JSON object whose keys small, medium and large are all
 * required non-null strings. fromJson matches each key by its index in options and holds the value
 * in a local. Only after the object closes does it check that every key was seen. toJson writes
 * the three keys in a fixed order through the same string adapter.
 */
package com.b21.feature.controlpanel.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImagePostMapperJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ImagePostMapper>() {

  /**
   * Index order here must match the when branches in fromJson: 0 is small, 1 medium, 2 large.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("small", "medium", "large")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java,
    emptySet(), "small"
  )

  /**
   * Capacity 37 is the exact length of the result, 21 + 15 + 1 characters.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(")
      append("ImagePostMapper")
      append(')')
    }

  override fun fromJson(reader: JsonReader): ImagePostMapper {
    reader.beginObject()
    var small: String? = null
    var medium: String? = null
    var large: String? = null
    while (reader.hasNext()) {
      // An explicit JSON null for a key fails here, and if a key appears twice the later value
      // wins.
      when (reader.selectName(options)) {
        0 -> small = stringAdapter.fromJson(reader) ?: throw Util
            .unexpectedNull("small", "small", reader)

        1 -> medium = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("medium", "medium", reader)

        2 -> large = stringAdapter.fromJson(reader) ?: throw Util
            .unexpectedNull("large", "large", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value are skipped so the reader lands on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object is reported here, after endObject, as a missing property rather
    // than an unexpected null.
    if (small == null) {
      throw Util.missingProperty("small", "small", reader)
    }
    if (medium == null) {
      throw Util.missingProperty("medium", "medium", reader)
    }
    if (large == null) {
      throw Util.missingProperty("large", "large", reader)
    }
    return ImagePostMapper(
      small = small,
      medium = medium,
      large = large
    )
  }

  override fun toJson(writer: JsonWriter, value_: ImagePostMapper?) {
    // Null is refused, so callers that need null output must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in " +
          ".nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("small")
    stringAdapter.toJson(writer, value_.small)
    writer.name("medium")
    stringAdapter.toJson(writer, value_.medium)
    writer.name("large")
    stringAdapter.toJson(writer, value_.large)
    writer.endObject()
  }
}
