/*
 * Reads and writes the relationship flags object nested in a user, mapping is_subscribed,
 * is_followed_v2 and is_suggested onto subscribed, following and isSuggested. fromJson gathers the
 * keys in any order, and only is_subscribed is required. toJson always emits all three keys in
 * that order.
 */
package com.zenrizo.clean.data.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class User_v4_RelationshipsJsonAdapter(moshi: Moshi) :
    JsonAdapter<User_v4.Relationships>() {
  private val options: JsonReader.Options = JsonReader.Options.of("is_subscribed", "is_followed_v2",
      "is_suggested")

  /**
   * Requested for the primitive boolean type because subscribed is non-nullable; a JSON null for
   * it is rejected during fromJson.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "subscribed")

  /**
   * Shared by following and isSuggested, which both accept null or absence and then stay null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "following")

  /**
   * Capacity 43 matches the length of the built text: 21 characters for the prefix, 21 for the
   * type name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("User_v4.Relationships").append(')')
   }

  override fun fromJson(reader: JsonReader): User_v4.Relationships {
    reader.beginObject()
    var subscribed: Boolean? = null
    var following: Boolean? = null
    var isSuggested: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          subscribed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscribed",
              "is_subscribed", reader)
        }
        1 -> {
          following = nullableBooleanAdapter.fromJson(reader)
        }
        2 -> {
          isSuggested = nullableBooleanAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed together with their values, so the next hasNext and
          // selectName calls start at a key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return User_v4.Relationships(
        subscribed = subscribed ?: throw Util.missingProperty("subscribed", "is_subscribed",
            reader),
        following = following,
        isSuggested = isSuggested
    )
  }

  override fun toJson(writer: JsonWriter, relationships: User_v4.Relationships?) {
    if (relationships == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_subscribed")
    booleanAdapter.toJson(writer, relationships.subscribed)
    writer.name("is_followed_v2")
    nullableBooleanAdapter.toJson(writer, relationships.following)
    writer.name("is_suggested")
    nullableBooleanAdapter.toJson(writer, relationships.isSuggested)
    writer.endObject()
  }
}
