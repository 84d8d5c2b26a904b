/*
 * Converts a UserSession to and from a JSON object with the six keys listed in options, sharing
 * one Moshi adapter per value type. fromJson puts each recognised key into a nullable local and
 * skips unknown keys. It builds the session only after the whole object is read, so key order in
 * the input does not matter. toJson always writes all six keys in a fixed order. Every field is
 * required and non-null in both directions.
 */
package com.b21.feature.tutorial

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

// GENERATED CODE - DO NOT MODIFY BY HAND
class UserSessionJsonAdapter(moshi: Moshi) : JsonAdapter<UserSession>() {
  /**
   * selectName returns the index of a key in this list, so the order must match the when branches
   * in fromJson, from userId at 0 to hasSeenFeedToTagTutorial at 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userId",
      "sessionCount", "tagSeenCount", "hasSeenLead", "hasSeenTag", "hasSeenFeedToTagTutorial")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")

  /**
   * javaPrimitiveType requests the primitive int adapter. Both counters share it, just as all
   * three flags share booleanAdapter.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "sessionCount")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasSeenLead")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("UserSession").append(')')
  }

  override fun fromJson(reader: JsonReader): UserSession {
    // Null in these locals means the key has not been read yet. An explicit JSON null throws
    // unexpectedNull at once instead.
    var userId: String? = null
    var sessionCount: Int? = null
    var tagSeenCount: Int? = null
    var hasSeenLead: Boolean? = null
    var hasSeenTag: Boolean? = null
    var hasSeenFeedToTagTutorial: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unrecognised key gives -1, so both its name and its value are skipped. If a key appears
      // twice, the later value wins.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
            "userId", reader)
        1 -> sessionCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionCount",
            "sessionCount", reader)
        2 -> tagSeenCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagSeenCount",
            "tagSeenCount", reader)
        3 -> hasSeenLead = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasSeenLead",
            "hasSeenLead", reader)
        4 -> hasSeenTag = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasSeenTag",
            "hasSeenTag", reader)
        5 -> hasSeenFeedToTagTutorial = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("hasSeenFeedToTagTutorial", "hasSeenFeedToTagTutorial", reader)
      }
    }
    reader.endObject()
    // A key missing from the input leaves its local null and throws missingProperty. For example,
    // an object with the other five keys but no tagSeenCount still fails.
    return UserSession(
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        sessionCount = sessionCount ?: throw Util.missingProperty("sessionCount", "sessionCount", reader),
        tagSeenCount = tagSeenCount ?: throw Util.missingProperty("tagSeenCount", "tagSeenCount", reader),
        hasSeenLead = hasSeenLead ?: throw Util.missingProperty("hasSeenLead", "hasSeenLead", reader),
        hasSeenTag = hasSeenTag ?: throw Util.missingProperty("hasSeenTag", "hasSeenTag", reader),
        hasSeenFeedToTagTutorial = hasSeenFeedToTagTutorial ?: throw Util.missingProperty("hasSeenFeedToTagTutorial",
            "hasSeenFeedToTagTutorial", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserSession?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("sessionCount")
    intAdapter.toJson(writer, value_.sessionCount)
    writer.name("tagSeenCount")
    intAdapter.toJson(writer, value_.tagSeenCount)
    writer.name("hasSeenLead")
    booleanAdapter.toJson(writer, value_.hasSeenLead)
    writer.name("hasSeenTag")
    booleanAdapter.toJson(writer, value_.hasSeenTag)
    writer.name("hasSeenFeedToTagTutorial")
    booleanAdapter.toJson(writer, value_.hasSeenFeedToTagTutorial)
    writer.endObject()
  }
}
