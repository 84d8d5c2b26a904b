/*
 * Reads and writes the JSON object behind CommentResponse. fromJson accepts the keys in any order.
 * It hands results to a list adapter for Comment_v4 and both links to a nullable string adapter,
 * then builds the response once the object closes. toJson writes the three keys back in a fixed
 * order.
 */
package com.zenrizo.clean.data.post

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CommentResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommentResponse>() {
  /**
   * Each name's position here is the number matched in the when branches of fromJson, so
   * reordering it means changing both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("results", "next", "previous")
  private
      val listOfComment_v4Adapter: JsonAdapter<List<Comment_v4>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Comment_v4::class.java), emptySet(),
      "results")
  private val  nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "next")

  override fun toString(): String =
      buildString(37) { append("GeneratedJsonAdapter(").append("CommentResponse").append(')') }

  override fun fromJson(reader: JsonReader): CommentResponse {
    var results: List<Comment_v4>? = null
    var next: String? = null
    var previous: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for results is rejected, unlike the two links.
        0 -> results = listOfComment_v4Adapter.fromJson(reader) ?: throw Util.unexpectedNull("results",
            "results", reader)
        1 -> next = nullableStringAdapter.fromJson(reader)
        2 -> previous = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing results key also fails, while absent links stay null; a repeated key keeps its
    // last value.
    return CommentResponse(
        results = results ?: throw Util.missingProperty("results", "results", reader),
        next = next,
        previous = previous
    )
  }

  override fun toJson(writer: JsonWriter, response: CommentResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    listOfComment_v4Adapter.toJson(writer, response.results)
    writer.name("next")
    nullableStringAdapter.toJson(writer, response.next)
    writer.name("previous")
    nullableStringAdapter.toJson(writer, response.previous)
    writer.endObject()
  }
}
