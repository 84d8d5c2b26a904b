/*
 * Reads and writes PriceV2 as a JSON object with amount and currency keys, passing each value to a
 * nullable BigDecimal or String adapter obtained from the Moshi instance.
 */
package com.zenrizo.clean.data.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.math.BigDecimal

class PriceV2JsonAdapter(moshi: Moshi) : JsonAdapter<PriceV2>() {

  /**
   * The positions of these names are the indexes 0 and 1 matched in fromJson, so the two must stay
   * in the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "currency")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "amount")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "currency")

  override fun toString(): String {
    return "GeneratedJsonAdapter(" + "PriceV2" + ")"
  }

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader
  ): PriceV2 {
    reader.beginObject()
    var amount: BigDecimal? = null
    var currency: String? = null
    // Keys may come in any order; unknown keys are skipped along with their values, a missing key
    // leaves null, and a repeated key keeps the last value read.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> amount = nullableBigDecimalAdapter.fromJson(reader)
        1 -> currency = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return PriceV2(
        amount = amount,
        currency = currency
    )
  }

  override fun toJson(writer: JsonWriter, value: PriceV2?) {
    // A null value is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    nullableBigDecimalAdapter.toJson(writer, value.amount)
    writer.name("currency")
    nullableStringAdapter.toJson(writer, value.currency)
    writer.endObject()
  }
}
