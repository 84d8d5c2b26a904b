/*
 * Reads and writes the JSON object behind CommentV1. fromJson accepts the keys in any order and
 * fills one local per known field, through a shared String adapter or the UserV1 adapter. It
 * builds CommentV1 only after the object ends. toJson writes the four fields in declaration order.
 * All four fields are required and non-null.
 */
package com.zenrizo.clean.data.post

import com.zenrizo.clean.data.user.UserV1
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommentV1JsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommentV1>() {
  /**
   * Indices follow this order, so in fromJson 0 is id, 1 owner, 2 timestamp and 3 comment.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "owner", "timestamp",
      "comment")
  /**
   * One String adapter serves id, timestamp and comment alike.
   */
  private val  stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "id")
  private val  userV1Adapter: JsonAdapter<UserV1> =
      moshi.adapter(UserV1::class.java, emptySet(), "owner")

  override fun toString(): String =
      buildString(31) { append("GeneratedJsonAdapter(").append("CommentV1").append(')') }

  override fun fromJson(reader: JsonReader): CommentV1 {
    var id: String? = null
    var owner: UserV1? = null
    var timestamp: String? = null
    var comment: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> owner = userV1Adapter.fromJson(reader) ?: throw Util.unexpectedNull("owner", "owner",
            reader)
        2 -> timestamp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "timestamp", reader)
        3 -> comment = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comment",
            "comment", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well, or the next selectName call would land on it
          // instead of a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An explicit JSON null throws inside the loop and an absent key throws here, so the two
    // errors tell the cases apart.
    return CommentV1(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        owner = owner ?: throw Util.missingProperty("owner", "owner", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        comment = comment ?: throw Util.missingProperty("comment", "comment", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CommentV1?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("owner")
    userV1Adapter.toJson(writer, value_.owner)
    writer.name("timestamp")
    stringAdapter.toJson(writer, value_.timestamp)
    writer.name("comment")
    stringAdapter.toJson(writer, value_.comment)
    writer.endObject()
  }
}
