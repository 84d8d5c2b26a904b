/*
 * Converts between JSON objects and ResponseCatalogFilters with Moshi. fromJson walks the object's
 * fields, matches each name against the options table, and hands the value to the list adapter for
 * "results" or the nullable string adapter for "next" and "previous". toJson writes the same three
 * names in the same order. "results" must be present and non-null, while "next" and "previous" may
 * be absent or null and then stay null.
 */
package com.zenrizo.clean.data.colorfilters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class ResponseCatalogFiltersJsonAdapter(moshi: Moshi) : JsonAdapter<ResponseCatalogFilters>() {
  /**
   * The order of these names fixes the indices 0, 1 and 2 that selectName returns in fromJson.
   * Reordering them would send values to the wrong variables.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("results", "next", "previous")
  private val listOfColorFilter_v1Adapter: JsonAdapter<List<ColorFilter_v1>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ColorFilter_v1::class.java),
      emptySet(), "results")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "next")

  public override fun fromJson(reader: JsonReader): ResponseCatalogFilters {
    var results: List<ColorFilter_v1>? = null
    var next: String? = null
    var previous: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for "results" fails here at once, instead of waiting for the
        // missing-property check after the loop.
        0 -> results = listOfColorFilter_v1Adapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'results' was null at ${reader.path}")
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
    // If "results" never appeared, construction throws. If a key appears twice, the later value
    // wins.
    return ResponseCatalogFilters(results ?: throw JsonDataException("Required property 'results' missing at ${reader.path}"),
        next, previous)
  }

  public override fun toJson(writer: JsonWriter, value: ResponseCatalogFilters?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    listOfColorFilter_v1Adapter.toJson(writer, value.results)
    writer.name("next")
    nullableStringAdapter.toJson(writer, value.next)
    writer.name("previous")
    nullableStringAdapter.toJson(writer, value.previous)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ResponseCatalogFilters").append(')') }
}
