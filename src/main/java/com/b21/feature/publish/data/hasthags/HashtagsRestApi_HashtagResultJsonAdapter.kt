/*
 * Reads and writes HashtagsRestApi.HashtagResult, an object whose only field is the required
 * results list of HashtagApi. The list itself goes to a Moshi adapter built from the parameterized
 * List type, and any other keys in the input are skipped.
 */
package com.b21.feature.publish.data.hasthags

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HashtagsRestApi_HashtagResultJsonAdapter(moshi: Moshi) : JsonAdapter<HashtagsRestApi.HashtagResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  private val listOfHashtagApiAdapter: JsonAdapter<List<HashtagApi>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HashtagApi::class.java), emptySet(), "results")

  override fun fromJson(reader: JsonReader): HashtagsRestApi.HashtagResult {
    reader.beginObject()
    var results: List<HashtagApi>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Index 0 is the only possible match because options holds just "results", and a JSON null
        // here throws instead of being stored.
        0 -> results = listOfHashtagApiAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'results' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"count":3} reaches this point with results still null, so it throws the
    // missing-property error.
    return HashtagsRestApi.HashtagResult(
        results = results ?: throw JsonDataException("Required property 'results' missing at ${reader.path}"))
  }

  override fun toJson(writer: JsonWriter, value: HashtagsRestApi.HashtagResult?) {
    // Nulls are rejected here, so a caller that needs them must wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    listOfHashtagApiAdapter.toJson(writer, value.results)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(HashtagsRestApi.HashtagResult)"
}
