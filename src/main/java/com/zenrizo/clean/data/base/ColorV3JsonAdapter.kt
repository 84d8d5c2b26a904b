/*
 * Reads and writes ColorV3 as a JSON object with keys index, argb and image_url. Reading matches
 * each name against the options table, keeps the last value for each key and skips unknown keys
 * together with their values. index and argb must be present and non-null: a null throws while its
 * value is read, and an absent key throws once the object ends. image_url may be null or absent
 * and then stays null. Writing rejects a null ColorV3 and writes index, argb, image_url in that
 * order.
 */
package com.zenrizo.clean.data.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

/**
 * GENERATED CODE
 */
class ColorV3JsonAdapter(moshi: Moshi) : JsonAdapter<ColorV3>() {

  /**
   * selectName returns the position in this list, and the when branches below rely on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("index",
      "argb",
      "image_url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "index")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  override fun toString(): String = buildString(29) {
    append("GeneratedJsonAdapter(").append("ColorV3").append(')') }

  override fun fromJson(reader: JsonReader): ColorV3 {
    reader.beginObject()
    var index: String? = null
    var argb: String? = null
    var url: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          index = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index",
              reader)
        }
        1 -> {
          argb = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("argb", "argb", reader)
        }
        2 -> {
          url = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ColorV3(
          index = index ?: throw Util.missingProperty("index", "index", reader),
          argb = argb ?: throw Util.missingProperty("argb", "argb", reader),
          url = url
        )
  }

  override fun toJson(writer: JsonWriter, value_: ColorV3?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("index")
    stringAdapter.toJson(writer, value_.index)
    writer.name("argb")
    stringAdapter.toJson(writer, value_.argb)
    writer.name("image_url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
