/*
 * Reads and writes RewardsApiEntity as a JSON object keyed by snake_case names. fromJson collects
 * each known field into a local, skips unknown keys, and builds the entity only once the object
 * ends, so required fields are checked after every key has been seen. toJson writes the five
 * fields in a fixed order through the per-type adapters held as fields.
 */
package com.b21.feature.rewards.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal

class RewardsApiEntityJsonAdapter(moshi: Moshi) : JsonAdapter<RewardsApiEntity>() {
  /**
   * Order matters: selectName returns the index of the matched name here, so 0 is currency through
   * 4 is breakdown, and the when branches in fromJson rely on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "currency",
      "min_withdrawal_amount",
      "amount",
      "on_hold",
      "breakdown")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currency")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "minWithdrawalAmount")

  /**
   * Same BigDecimal lookup as the one above, but its null results are kept rather than rejected,
   * because on_hold may be absent or null.
   */
  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "onHold")

  private val nullableBreakdownApiEntityAdapter: JsonAdapter<BreakdownApiEntity?> =
      moshi.adapter(BreakdownApiEntity::class.java, emptySet(), "breakdown")

  override fun toJson(writer: JsonWriter, value: RewardsApiEntity?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currency")
    stringAdapter.toJson(writer, value.currency)
    writer.name("min_withdrawal_amount")
    bigDecimalAdapter.toJson(writer, value.minWithdrawalAmount)
    writer.name("amount")
    bigDecimalAdapter.toJson(writer, value.amount)
    writer.name("on_hold")
    nullableBigDecimalAdapter.toJson(writer, value.onHold)
    writer.name("breakdown")
    nullableBreakdownApiEntityAdapter.toJson(writer, value.breakdown)
    writer.endObject()
  }

  /**
   * A required key present with JSON null fails at once inside the loop, while an absent key fails
   * only after endObject; if a key repeats, the last value wins.
   */
  override fun fromJson(reader: JsonReader): RewardsApiEntity {
    var currency: String? = null
    var minWithdrawalAmount: BigDecimal? = null
    var amount: BigDecimal? = null
    var onHold: BigDecimal? = null
    var breakdown: BreakdownApiEntity? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> currency = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'currency' was null at ${reader.path}")
        1 -> minWithdrawalAmount = bigDecimalAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'minWithdrawalAmount' was null at ${reader.path}")
        2 -> amount = bigDecimalAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'amount' was null at ${reader.path}")
        3 -> onHold = nullableBigDecimalAdapter.fromJson(reader)
        4 -> breakdown = nullableBreakdownApiEntityAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"currency":"EUR","amount":1} reaches here with minWithdrawalAmount still null
    // and throws "Required property 'minWithdrawalAmount' missing".
    return RewardsApiEntity(
        currency = currency ?: throw JsonDataException(
            "Required property 'currency' missing at ${reader.path}"),
        minWithdrawalAmount = minWithdrawalAmount ?: throw JsonDataException(
            "Required property 'minWithdrawalAmount' missing at ${reader.path}"),
        amount = amount ?: throw JsonDataException(
            "Required property 'amount' missing at ${reader.path}"),
        onHold = onHold,
        breakdown = breakdown
    )
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("RewardsApiEntity").append(')') }
}
