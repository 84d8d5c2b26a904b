/*
 * Converts PagePostMapper to and from a JSON object with the keys results, next and previous. Only
 * results is required, and it must be a non-null array whose elements decode through the
 * PostMapper adapter that Moshi supplies. next and previous may be null or absent. fromJson
 * collects values by key index and checks for a missing results after the object closes, and
 * toJson writes all three keys in order.
 */
package com.b21.feature.controlpanel.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PagePostMapperJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PagePostMapper>() {

  private val options: JsonReader.Options = JsonReader.Options.of("results", "next", "previous")

  /**
   * Requests a List<PostMapper> type so Moshi picks its collection adapter and resolves the
   * PostMapper elements through the same Moshi instance.
   */
  private val listOfPostMapperAdapter: JsonAdapter<List<PostMapper>> = moshi.adapter(
    Types.newParameterizedType(
      MutableList::class.java,
      PostMapper::class.java
    ),
    emptySet(), "results"
  )

  /**
   * Shared by next and previous. Their branches have no null check, so a JSON null and an absent
   * key both leave the local as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
    String::class.java,
    emptySet(), "next"
  )

  /**
   * Capacity 36 is the exact length of the result, 21 + 14 + 1 characters.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(")
      append("PagePostMapper")
      append(')')
    }

  override fun fromJson(reader: JsonReader): PagePostMapper {
    reader.beginObject()
    var results: List<PostMapper>? = null
    var next: String? = null
    var previous: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> results = listOfPostMapperAdapter.fromJson(reader) ?: throw Util
            .unexpectedNull("results", "results", reader)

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
    // Only results is checked, and an empty results array passes and maps to an empty list.
    if (results == null) {
      throw Util.missingProperty("results", "results", reader)
    }
    return PagePostMapper(
      results = results,
      next = next,
      previous = previous
    )
  }

  override fun toJson(writer: JsonWriter, value_: PagePostMapper?) {
    // Null is refused, so callers that need null output must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in " +
          ".nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    listOfPostMapperAdapter.toJson(writer, value_.results)
    writer.name("next")
    nullableStringAdapter.toJson(writer, value_.next)
    writer.name("previous")
    nullableStringAdapter.toJson(writer, value_.previous)
    writer.endObject()
  }
}
