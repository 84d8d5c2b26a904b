/*
 * Parses and writes LikeResponse as a JSON object with the keys results, next and previous.
 * fromJson collects the fields in one pass, skips unknown keys, and builds the value once the
 * object closes. toJson writes all three keys in that order. One nullable string adapter serves
 * both next and previous.
 */
package com.zenrizo.clean.data.post

import com.zenrizo.clean.data.user.LikeV1
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LikeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LikeResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("results", "next", "previous")

  private val listOfLikeV1Adapter: JsonAdapter<List<LikeV1>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      LikeV1::class.java), emptySet(), "results")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "next")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("LikeResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): LikeResponse {
    reader.beginObject()
    var results: List<LikeV1>? = null
    var next: String? = null
    var previous: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // results is required: an explicit null throws here, and a missing key throws when the
          // value is built.
          results = listOfLikeV1Adapter.fromJson(reader)
          if (results == null) {
            throw Util.unexpectedNull("results", "results", reader)
          }
        }
        // next and previous accept null or absence and then stay null.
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
    return LikeResponse(
        results = results ?: throw Util.missingProperty("results", "results", reader),
        next = next,
        previous = previous
    )
  }

  /**
   * To write a null LikeResponse, the adapter must be wrapped with nullSafe(); otherwise this
   * throws.
   */
  override fun toJson(writer: JsonWriter, value: LikeResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    listOfLikeV1Adapter.toJson(writer, value.results)
    writer.name("next")
    nullableStringAdapter.toJson(writer, value.next)
    writer.name("previous")
    nullableStringAdapter.toJson(writer, value.previous)
    writer.endObject()
  }
}
