/*
 * Converts LinkPreferences to and from JSON, using one nullable String adapter shared by both
 * fields. Neither key is required, so fromJson never throws over an absent or null name: {} yields
 * both fields null. toJson writes facebook_name and then instagram_name, passing any nulls to the
 * string adapter.
 */
package com.zenrizo.clean.data.user.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LinkPreferencesJsonAdapter(moshi: Moshi) : JsonAdapter<LinkPreferences>() {
  /**
   * Index 0 is facebook_name and index 1 is instagram_name, matching the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("facebook_name",
      "instagram_name")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "facebookName")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("LinkPreferences").append(')')
   }

  override fun fromJson(reader: JsonReader): LinkPreferences {
    reader.beginObject()
    var facebookName: String? = null
    var instagramName: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          facebookName = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          instagramName = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unrecognized keys and their values are skipped rather than rejected.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LinkPreferences(
        facebookName = facebookName,
        instagramName = instagramName
    )
  }

  /**
   * A null LinkPreferences throws here; wrap the adapter with nullSafe() to allow null.
   */
  override fun toJson(writer: JsonWriter, value_: LinkPreferences?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("facebook_name")
    nullableStringAdapter.toJson(writer, value_.facebookName)
    writer.name("instagram_name")
    nullableStringAdapter.toJson(writer, value_.instagramName)
    writer.endObject()
  }
}
