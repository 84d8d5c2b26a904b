/*
 * Reads and writes PriceFilter_v1 as a JSON object with min_price, max_price, currency and ranges.
 * Values are delegated to BigDecimal, String and List of Ranges adapters obtained from the Moshi
 * instance at construction. fromJson collects each key into a nullable local and builds the object
 * only after the loop, so keys may arrive in any order.
 */
package com.zenrizo.clean.data.pricefilters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import java.math.BigDecimal

@Suppress("unused")
internal class PriceFilter_v1JsonAdapter(moshi: Moshi) : JsonAdapter<PriceFilter_v1>() {

  /**
   * selectName returns a name's index in this list, and the when branches in fromJson depend on
   * that order, so reordering these strings would put values into the wrong fields.
   */
  private val options = JsonReader.Options.of("min_price", "max_price", "currency", "ranges")

  private val bigDecimalAdapter = moshi.adapter<BigDecimal>(BigDecimal::class.java,
      emptySet(), "minPrice")

  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "currency")

  private val listOfRangesAdapter = moshi.adapter<List<PriceFilter_v1.Ranges>>(
      Types.newParameterizedType(List::class.java, PriceFilter_v1.Ranges::class.java),
      emptySet(), "ranges")

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("PriceFilter_v1").append(')')
  }

  override fun fromJson(reader: JsonReader): PriceFilter_v1 {
    var minPrice: BigDecimal? = null
    var maxPrice: BigDecimal? = null
    var currency: String? = null
    var ranges: List<PriceFilter_v1.Ranges>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key present with a JSON null value throws here at once. A key absent from the object
        // throws missingProperty after the loop. A repeated key keeps its last value.
        0 -> minPrice = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minPrice", "min_price", reader)
        1 -> maxPrice = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxPrice", "max_price", reader)
        2 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency", reader)
        3 -> ranges = listOfRangesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ranges", "ranges", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // When selectName finds no match it returns -1 without consuming the name, so both the
          // name and its whole value, nested objects included, are skipped.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PriceFilter_v1(
        minPrice = minPrice ?: throw Util.missingProperty("minPrice", "min_price", reader),
        maxPrice = maxPrice ?: throw Util.missingProperty("maxPrice", "max_price", reader),
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
        ranges = ranges ?: throw Util.missingProperty("ranges", "ranges", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PriceFilter_v1?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written under the same names the options list reads, so this output can be parsed
    // back by fromJson.
    writer.beginObject()
    writer.name("min_price")
    bigDecimalAdapter.toJson(writer, value.minPrice)
    writer.name("max_price")
    bigDecimalAdapter.toJson(writer, value.maxPrice)
    writer.name("currency")
    stringAdapter.toJson(writer, value.currency)
    writer.name("ranges")
    listOfRangesAdapter.toJson(writer, value.ranges)
    writer.endObject()
  }
}
