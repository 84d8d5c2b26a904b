/*
 * Converts HashtagsRestApi.HashtagGroupResult to and from JSON with Moshi's streaming reader and
 * writer. A prebuilt options table matches the field names. The nested list goes to an adapter for
 * List<HashtagGroupApi>, and one nullable string adapter serves both paging links. Reading
 * requires results and allows either link to be missing, and writing requires a non-null value.
 */
package com.b21.feature.publish.data.hasthags

import com.zenrizo.clean.data.hashtags.HashtagGroupApi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HashtagsRestApi_HashtagGroupResultJsonAdapter(moshi: Moshi) : JsonAdapter<HashtagsRestApi.HashtagGroupResult>() {
  /**
   * selectName returns the position of a name in this table, so the order here must match the 0, 1
   * and 2 branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("results", "next", "previous")

  private val listOfHashtagGroupApiAdapter: JsonAdapter<List<HashtagGroupApi>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HashtagGroupApi::class.java), emptySet(), "results")

  /**
   * This adapter is shared by next and previous, and the "next" label only appears in Moshi's
   * error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "next")

  override fun fromJson(reader: JsonReader): HashtagsRestApi.HashtagGroupResult {
    reader.beginObject()
    var results: List<HashtagGroupApi>? = null
    var next: String? = null
    var previous: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here, while a key that never appears fails after the loop,
        // and a repeated key overwrites the earlier value.
        0 -> results = listOfHashtagGroupApiAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'results' was null at ${reader.path}")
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
    // For example, {"results":[],"extra":1} yields an empty results list and null next and
    // previous, with extra skipped.
    return HashtagsRestApi.HashtagGroupResult(
        results = results ?: throw JsonDataException("Required property 'results' missing at ${reader.path}"),
        next = next,
        previous = previous)
  }

  override fun toJson(writer: JsonWriter, value: HashtagsRestApi.HashtagGroupResult?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    listOfHashtagGroupApiAdapter.toJson(writer, value.results)
    writer.name("next")
    // Whether a null link is written or dropped depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.next)
    writer.name("previous")
    nullableStringAdapter.toJson(writer, value.previous)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(HashtagsRestApi.HashtagGroupResult)"
}
