/*
 * Reads and writes the JSON object behind Comment_v4, the element type of CommentResponse.results.
 * fromJson accepts the keys in any order. It reads the strings through one shared adapter and the
 * owner through the User_v4 adapter, and builds the value only after endObject. toJson writes id,
 * comment, owner and timestamp in that order.
 */
package com.zenrizo.clean.data.post

import com.zenrizo.clean.data.user.User_v4
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Comment_v4JsonAdapter(
  moshi: Moshi
) : JsonAdapter<Comment_v4>() {
  /**
   * Unlike CommentV1JsonAdapter, index 1 here is comment and 2 is owner, so branches cannot be
   * copied between the two.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "comment", "owner",
      "timestamp")
  private val  stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "id")
  private val  user_v4Adapter: JsonAdapter<User_v4> =
      moshi.adapter(User_v4::class.java, emptySet(), "owner")

  override fun toString(): String = buildString(32) {
      // 32 is the exact length of GeneratedJsonAdapter(Comment_v4).
      append("GeneratedJsonAdapter(").append("Comment_v4").append(')') }

  override fun fromJson(reader: JsonReader): Comment_v4 {
    var id: String? = null
    var comment: String? = null
    var owner: User_v4? = null
    var timestamp: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> comment = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comment",
            "comment", reader)
        2 -> owner = user_v4Adapter.fromJson(reader) ?: throw Util.unexpectedNull("owner", "owner",
            reader)
        3 -> timestamp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "timestamp", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Comment_v4(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        comment = comment ?: throw Util.missingProperty("comment", "comment", reader),
        owner = owner ?: throw Util.missingProperty("owner", "owner", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Comment_v4?) {
    // A null value is refused outright; wrapping the adapter with nullSafe writes JSON null
    // instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("comment")
    stringAdapter.toJson(writer, value_.comment)
    writer.name("owner")
    user_v4Adapter.toJson(writer, value_.owner)
    writer.name("timestamp")
    stringAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }
}
