/*
 * Reads and writes PostResponse JSON objects field by field. fromJson matches each name against a
 * fixed option list, keeps the values in locals and builds the response only after the object
 * ends. toJson writes all three fields in a fixed order. Both directions hand the list and the
 * strings to adapters taken from the Moshi instance passed in.
 */
package com.zenrizo.clean.data.post

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PostResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PostResponse>() {
  /**
   * The index order here (0 results, 1 next, 2 previous) must match the branches in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("results", "next", "previous")

  private val listOfPost_v4Adapter: JsonAdapter<List<Post_v4>> =
      moshi.adapter<List<Post_v4>>(Types.newParameterizedType(List::class.java, Post_v4::class.java),
      kotlin.collections.emptySet(), "results")

  /**
   * One adapter serves both next and previous.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, setOf<Annotation>(), "next")

  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("PostResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): PostResponse {
    var results: List<Post_v4>? = null
    var next: String? = null
    var previous: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for results throws at once, while a null for next or previous is
        // accepted.
        0 -> results = listOfPost_v4Adapter.fromJson(reader) ?:
            throw unexpectedNull("results", "results", reader)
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
    // If results never appeared, this fails with a missing-property error; absent next or previous
    // stay null.
    return PostResponse(
        results = results ?: throw missingProperty("results", "results", reader),
        next = next,
        previous = previous)
  }

  override fun toJson(writer: JsonWriter, value_: PostResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    listOfPost_v4Adapter.toJson(writer, value_.results)
    writer.name("next")
    nullableStringAdapter.toJson(writer, value_.next)
    writer.name("previous")
    nullableStringAdapter.toJson(writer, value_.previous)
    writer.endObject()
  }
}
