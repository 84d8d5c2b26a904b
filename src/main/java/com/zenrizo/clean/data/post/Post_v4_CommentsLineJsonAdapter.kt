/*
 * Reads and writes the page of comments attached to a post: "next" and "previous" may be null or
 * absent, while "count" and "results" are required and non-null. Parsing holds each value in a
 * local and builds the object after the loop, as the post adapter does. The Kotlin property
 * comments maps to the JSON key "results".
 */
package com.zenrizo.clean.data.post

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class Post_v4_CommentsLineJsonAdapter(moshi: Moshi) : JsonAdapter<Post_v4.CommentsLine>() {
  /**
   * Index order here drives the branch numbers below; for example "results" is 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("next", "previous",
      "count", "results")

  /**
   * Serves both "next" and "previous"; its nullable type lets a JSON null through without an
   * error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "next")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "count")

  private val listOfComment_v4Adapter: JsonAdapter<List<Comment_v4>> = moshi.adapter(Types.newParameterizedType(List::class.java, Comment_v4::class.java), emptySet(), "comments")

  /**
   * 42 is 21 for the prefix plus 20 for "Post_v4.CommentsLine" plus 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("Post_v4.CommentsLine").append(')') }

  override fun fromJson(reader: JsonReader): Post_v4.CommentsLine {
    var next: String? = null
    var previous: String? = null
    var count: Long? = null
    var comments: List<Comment_v4>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check, so an absent key and an explicit null both leave next null.
        0 ->
          next = nullableStringAdapter.fromJson(reader)
        1 ->
          previous = nullableStringAdapter.fromJson(reader)
        2 -> {
            count = longAdapter.fromJson(reader)
            if (count == null) {
                throw Util.unexpectedNull("count", "count", reader)
            }
        }
        3 -> {
            comments = listOfComment_v4Adapter.fromJson(reader)
            if (comments == null) {
                throw Util.unexpectedNull("comments", "results",
                    reader)
            }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // count and results throw a missing-property error if their keys never appeared; next and
    // previous stay null instead.
    return Post_v4.CommentsLine(
        next = next,
        previous = previous,
        count = count ?: throw Util.missingProperty("count", "count", reader),
        comments = comments ?: throw Util.missingProperty("comments", "results",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Post_v4.CommentsLine?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("next")
    nullableStringAdapter.toJson(writer, value_.next)
    writer.name("previous")
    nullableStringAdapter.toJson(writer, value_.previous)
    writer.name("count")
    longAdapter.toJson(writer, value_.count)
    // Using the key "results" rather than the property name comments keeps the output readable by
    // fromJson.
    writer.name("results")
    listOfComment_v4Adapter.toJson(writer, value_.comments)
    writer.endObject()
  }
}
