/*
 * Reads and writes WithdrawnRewardApiEntity as a JSON object with currency, amount and date, all
 * required. fromJson scans keys into nullable locals and builds the entity after the object
 * closes; toJson writes the three fields in that order.
 */
package com.b21.feature.rewards.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal
import org.threeten.bp.LocalDate

class WithdrawnRewardApiEntityJsonAdapter(moshi: Moshi) : JsonAdapter<WithdrawnRewardApiEntity>() {
  /**
   * Indexes 0, 1 and 2 returned by selectName stand for currency, amount and date in the when
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "currency",
      "amount",
      "date")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currency")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "amount")

  /**
   * The date format is whatever the LocalDate adapter on the supplied Moshi produces and accepts.
   */
  private val localDateAdapter: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java,
      emptySet(), "date")

  override fun toJson(writer: JsonWriter, value: WithdrawnRewardApiEntity?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currency")
    stringAdapter.toJson(writer, value.currency)
    writer.name("amount")
    bigDecimalAdapter.toJson(writer, value.amount)
    writer.name("date")
    localDateAdapter.toJson(writer, value.date)
    writer.endObject()
  }

  /**
   * Each field fails in one of two ways: a JSON null throws inside the loop with "Non-null value",
   * and an absent key throws after endObject with "Required property".
   */
  override fun fromJson(reader: JsonReader): WithdrawnRewardApiEntity {
    var currency: String? = null
    var amount: BigDecimal? = null
    var date: LocalDate? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> currency = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'currency' was null at ${reader.path}")
        1 -> amount = bigDecimalAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'amount' was null at ${reader.path}")
        2 -> date = localDateAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'date' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"currency":"USD","amount":2} passes the loop but throws here because date is
    // still null.
    return WithdrawnRewardApiEntity(
        currency = currency ?: throw JsonDataException(
            "Required property 'currency' missing at ${reader.path}"),
        amount = amount ?: throw JsonDataException(
            "Required property 'amount' missing at ${reader.path}"),
        date = date ?: throw JsonDataException(
            "Required property 'date' missing at ${reader.path}")
    )
  }

  /**
   * Capacity 40 is only a starting size for the builder; the result reads
   * GeneratedJsonAdapter(WithdrawnRewardApiEntity).
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("WithdrawnRewardApiEntity").append(')') }
}
