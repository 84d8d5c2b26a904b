/*
 * Converts the LinkApi wrapper to and from JSON, delegating the inner object to the
 * LinkPreferences adapter that Moshi supplies. The single preferences key is required. An explicit
 * null throws unexpectedNull inside the loop, and an absent key throws missingProperty after
 * endObject.
 */
package com.zenrizo.clean.data.user.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LinkApiJsonAdapter(moshi: Moshi) : JsonAdapter<LinkApi>() {
  private val options: JsonReader.Options = JsonReader.Options.of("preferences")

  private val linkPreferencesAdapter: JsonAdapter<LinkPreferences> =
      moshi.adapter(LinkPreferences::class.java, emptySet(), "preferences")

  /**
   * Sized to 29 characters: the 21-character prefix, 7 for LinkApi and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("LinkApi").append(')')
   }

  override fun fromJson(reader: JsonReader): LinkApi {
    reader.beginObject()
    var preferences: LinkPreferences? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          preferences = linkPreferencesAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("preferences", "preferences", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Any other key is dropped along with its value, so {"preferences":{},"x":[1]} still
          // parses.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LinkApi(
        preferences = preferences ?: throw Util.missingProperty("preferences", "preferences",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LinkApi?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("preferences")
    linkPreferencesAdapter.toJson(writer, value_.preferences)
    writer.endObject()
  }
}
