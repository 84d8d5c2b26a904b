/*
 * Reads and writes the shorten reply as a JSON object with one key, "shortened_superlink", mapped
 * to the superlink property. fromJson scans the object once, matching names against a prebuilt
 * options table and handing values to a shared String adapter; toJson writes the same single key.
 */
package com.b21.core.copysuperlinkbutton.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CopySuperLinkRestApi_ResponseSuperLinkJsonAdapter(moshi: Moshi) : JsonAdapter<CopySuperLinkRestApi.ResponseSuperLink>() {

  private val options: JsonReader.Options = JsonReader.Options.of("shortened_superlink")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "superlink")

  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("CopySuperLinkRestApi.ResponseSuperLink").append(')') }

  override fun fromJson(reader: JsonReader): CopySuperLinkRestApi.ResponseSuperLink {
    var superlink: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for the one known key and -1 for anything else, so
      // {"shortened_superlink":"a","x":1} skips x and yields superlink "a"; a repeated key keeps
      // the last value.
      when (reader.selectName(options)) {
        0 -> {
          superlink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("superlink", "shortened_superlink", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key is only detected after the object closes and raises missingProperty, while an
    // explicit JSON null was already rejected inside the loop.
    return CopySuperLinkRestApi.ResponseSuperLink(
        superlink = superlink ?: throw Util.missingProperty("superlink", "shortened_superlink", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CopySuperLinkRestApi.ResponseSuperLink?) {
    // Null is refused here rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("shortened_superlink")
    stringAdapter.toJson(writer, value.superlink)
    writer.endObject()
  }
}
