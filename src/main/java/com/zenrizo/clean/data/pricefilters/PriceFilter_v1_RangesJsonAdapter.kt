/*
 * Reads and writes one PriceFilter_v1.Ranges as a JSON object with min_price and max_price, both
 * through a single BigDecimal adapter from Moshi. It reads fields into locals and builds the
 * object once the JSON object is closed.
 */
package com.zenrizo.clean.data.pricefilters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.math.BigDecimal

@Suppress("unused")
internal class PriceFilter_v1_RangesJsonAdapter(moshi: Moshi) : JsonAdapter<PriceFilter_v1.Ranges>() {

  private val options = JsonReader.Options.of("min_price", "max_price")

  private val bigDecimalAdapter = moshi.adapter<BigDecimal>(BigDecimal::class.java,
      emptySet(), "minPrice")

  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("PriceFilter_v1.Ranges").append(')')
  }

  override fun fromJson(reader: JsonReader): PriceFilter_v1.Ranges {
    var minPrice: BigDecimal? = null
    var maxPrice: BigDecimal? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Both bounds are required. A null or missing bound throws, and that exception ends the
        // read of the enclosing ranges list and the PriceFilter_v1 containing it.
        0 -> minPrice = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minPrice", "min_price", reader)
        1 -> maxPrice = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxPrice", "max_price", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PriceFilter_v1.Ranges(
        minPrice = minPrice ?: throw Util.missingProperty("minPrice", "min_price", reader),
        maxPrice = maxPrice ?: throw Util.missingProperty("maxPrice", "max_price", reader)
    )
  }

  /**
   * Writes min_price before max_price. A null value is rejected rather than written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: PriceFilter_v1.Ranges?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("min_price")
    bigDecimalAdapter.toJson(writer, value.minPrice)
    writer.name("max_price")
    bigDecimalAdapter.toJson(writer, value.maxPrice)
    writer.endObject()
  }
}
