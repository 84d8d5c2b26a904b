/*
 * Reads and writes ResultPageBrands JSON for Moshi. It hands the results list to a List<BrandApi>
 * adapter and both link fields to one nullable String adapter. fromJson gathers fields in any
 * order, then builds the object; toJson always writes all three names.
 */
package com.b21.core.brand.data

import com.zenrizo.clean.data.brand.BrandApi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BrandRestApi_ResultPageBrandsJsonAdapter(moshi: Moshi) : JsonAdapter<BrandRestApi.ResultPageBrands>() {
  /**
   * selectName returns each name's index in this list, so the order must match the when branches
   * 0, 1 and 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("results", "next", "previous")

  private val listOfBrandApiAdapter: JsonAdapter<List<BrandApi>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BrandApi::class.java),
      emptySet(), "results")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "next")

  /**
   * 51 is the exact length of the text: 21 + 29 + 1 characters.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("BrandRestApi.ResultPageBrands").append(')') }

  override fun fromJson(reader: JsonReader): BrandRestApi.ResultPageBrands {
    var results: List<BrandApi>? = null
    var next: String? = null
    var previous: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for results fails here, while next and previous accept null. A repeated
        // name keeps its last value.
        0 -> results = listOfBrandApiAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("results", "results", reader)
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
    // A missing results field fails only after the whole object is read. Missing links become
    // null.
    return BrandRestApi.ResultPageBrands(
        results = results ?: throw Util.missingProperty("results", "results", reader),
        next = next,
        previous = previous
    )
  }

  override fun toJson(writer: JsonWriter, value_: BrandRestApi.ResultPageBrands?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    listOfBrandApiAdapter.toJson(writer, value_.results)
    writer.name("next")
    nullableStringAdapter.toJson(writer, value_.next)
    writer.name("previous")
    nullableStringAdapter.toJson(writer, value_.previous)
    writer.endObject()
  }
}
