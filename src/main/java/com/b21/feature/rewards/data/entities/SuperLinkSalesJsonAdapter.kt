/*
 * Reads and writes SuperLinkSales as a JSON object with amount and on_hold keys, collecting values
 * into locals while scanning keys and building the entity after the object closes.
 */
package com.b21.feature.rewards.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal

class SuperLinkSalesJsonAdapter(moshi: Moshi) : JsonAdapter<SuperLinkSales>() {
  /**
   * selectName maps amount to 0 and on_hold to 1; the when branches below match these indexes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "amount",
      "on_hold")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "amount")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "onHold")

  /**
   * on_hold is always named, and its null is passed on to the nullable adapter.
   */
  override fun toJson(writer: JsonWriter, value: SuperLinkSales?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    bigDecimalAdapter.toJson(writer, value.amount)
    writer.name("on_hold")
    nullableBigDecimalAdapter.toJson(writer, value.onHold)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SuperLinkSales {
    var amount: BigDecimal? = null
    var onHold: BigDecimal? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value; unknown keys have both name and value skipped
      // so the reader stays positioned on the next key.
      when (reader.selectName(options)) {
        0 -> amount = bigDecimalAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'amount' was null at ${reader.path}")
        1 -> onHold = nullableBigDecimalAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // amount is required: {"on_hold":2} throws "Required property 'amount' missing", while
    // {"amount":3} yields onHold null.
    return SuperLinkSales(
        amount = amount ?: throw JsonDataException(
            "Required property 'amount' missing at ${reader.path}"),
        onHold = onHold
    )
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("SuperLinkSales").append(')') }
}
