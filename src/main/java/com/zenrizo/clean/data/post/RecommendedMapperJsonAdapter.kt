/*
 * Converts RecommendedMapper to and from a JSON object with the keys "brand_id" and "type", both
 * required non-null strings. Reading holds each value in a local and builds the object after
 * endObject. Writing always emits both keys in that order.
 */
package com.zenrizo.clean.data.post

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RecommendedMapperJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendedMapper>() {
  /**
   * "brand_id" is index 0 and "type" is index 1, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("brand_id", "type")

  /**
   * One adapter reads and writes both fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "brandId")

  /**
   * 39 is 21 for the prefix plus 17 for "RecommendedMapper" plus 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("RecommendedMapper").append(')') }

  override fun fromJson(reader: JsonReader): RecommendedMapper {
    var brandId: String? = null
    var type: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either key throws at once; an absent key throws only after the loop,
        // from the constructor call below.
        0 -> {
            brandId = stringAdapter.fromJson(reader)
            if (brandId == null) {
                throw Util.unexpectedNull("brandId", "brand_id",
                    reader)
            }
        }
        1 -> {
            type = stringAdapter.fromJson(reader)
            if (type == null) {
                throw Util.unexpectedNull("type", "type", reader)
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
    return RecommendedMapper(
        brandId = brandId ?: throw Util.missingProperty("brandId", "brand_id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  /**
   * A null value is rejected rather than written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: RecommendedMapper?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("brand_id")
    stringAdapter.toJson(writer, value_.brandId)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
