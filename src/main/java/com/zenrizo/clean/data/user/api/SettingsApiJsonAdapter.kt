/*
 * Converts SettingsApi to and from a JSON object with a single is_subscribed_to_newsletter key.
 * fromJson must find that key with a non-null boolean value, or it throws.
 * {"is_subscribed_to_newsletter":null} fails with a null error, and {} fails with missingProperty.
 * toJson always writes the key with the current value.
 */
package com.zenrizo.clean.data.user.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SettingsApiJsonAdapter(moshi: Moshi) : JsonAdapter<SettingsApi>() {
  private val options: JsonReader.Options = JsonReader.Options.of("is_subscribed_to_newsletter")

  /**
   * Requested for the primitive boolean type, matching the non-nullable property.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isSubscribedToNewsletter")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("SettingsApi").append(')')
   }

  override fun fromJson(reader: JsonReader): SettingsApi {
    reader.beginObject()
    // Held as nullable so that, after the loop, a missing key can be detected and reported through
    // missingProperty.
    var isSubscribedToNewsletter: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          isSubscribedToNewsletter = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isSubscribedToNewsletter", "is_subscribed_to_newsletter",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SettingsApi(
        isSubscribedToNewsletter = isSubscribedToNewsletter ?: throw
            Util.missingProperty("isSubscribedToNewsletter", "is_subscribed_to_newsletter", reader)
    )
  }

  /**
   * Throws on null input; callers must use nullSafe() to write nullable values.
   */
  override fun toJson(writer: JsonWriter, value_: SettingsApi?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_subscribed_to_newsletter")
    booleanAdapter.toJson(writer, value_.isSubscribedToNewsletter)
    writer.endObject()
  }
}
