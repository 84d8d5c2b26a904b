/*
 * Reads and writes SeenPostsTags as a JSON object with one seen_tags array, handing the list
 * itself to a Moshi List<String> adapter obtained once in the constructor.
 */
package com.b21.feature.controlpanel.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SeenPostsTagsJsonAdapter(moshi: Moshi) : JsonAdapter<SeenPostsTags>() {
  private val options: JsonReader.Options = JsonReader.Options.of("seen_tags")

  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "seenTags")

  override fun toString(): String = StringBuilder(35).apply {
      append("GeneratedJsonAdapter(").append("SeenPostsTags").append(')')
      }.toString()

  override fun fromJson(reader: JsonReader): SeenPostsTags? {
    reader.beginObject()
    var seenTags: List<String>? = null
    while (reader.hasNext()) {
      // selectName yields 0 for seen_tags and -1 for any other key; if seen_tags repeats, the last
      // value wins.
      when (reader.selectName(options)) {
        0 -> seenTags = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("seenTags", "seen_tags", reader)
        -1 -> {
          // Unknown name: skip both the name and its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared fails with missingProperty, while an explicit null already failed
    // with unexpectedNull; {"seen_tags":["a"],"x":1} yields SeenPostsTags(["a"]).
    return SeenPostsTags(
        seenTags = seenTags ?: throw Util.missingProperty("seenTags", "seen_tags", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SeenPostsTags?) {
    // Null values are rejected here rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("seen_tags")
    listOfStringAdapter.toJson(writer, value_.seenTags)
    writer.endObject()
  }
}
