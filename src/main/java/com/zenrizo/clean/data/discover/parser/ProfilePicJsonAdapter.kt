/*
 * Reads and writes ProfilePic as a JSON object of three strings, matching keys through a
 * precomputed option table and sharing one String adapter across all fields. On reading, unknown
 * keys are skipped and an explicit null for any field throws at once. A field that is still absent
 * when the object closes throws instead. Writing needs a non-null value and emits the fields in a
 * fixed order.
 */
package com.zenrizo.clean.data.discover.parser

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProfilePicJsonAdapter(moshi: Moshi) : JsonAdapter<ProfilePic>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "small", "medium", "large")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "small")

  override fun fromJson(reader: JsonReader): ProfilePic? {
    var small: String? = null
    var medium: String? = null
    var large: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options: 0 for small, 1 for medium, 2 for large, or
      // -1 for any other key.
      when (reader.selectName(options)) {
        0 -> small = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("small", "small", reader)
        1 -> medium = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("medium", "medium", reader)
        2 -> large = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("large", "large", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Missing-key checks run only after endObject, so {"small":"a","medium":"b"} is fully consumed
    // before failing on large.
    reader.endObject()
    return ProfilePic(
        small = small ?: throw Util.missingProperty("small", "small", reader),
        medium = medium ?: throw Util.missingProperty("medium", "medium", reader),
        large = large ?: throw Util.missingProperty("large", "large", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProfilePic?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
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

  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("ProfilePic").append(')') }
}
