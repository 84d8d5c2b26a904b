/*
 * Reads and writes BalanceApiEntity as JSON with Moshi, mapping snake_case keys to the camelCase
 * properties. fromJson collects each field into a local and builds the entity only after the
 * object ends, so the order of keys in the input does not matter and a repeated key overwrites the
 * earlier value. toJson writes the five keys in a fixed order through the same delegate adapters.
 */
package com.zenrizo.clean.data.rewards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

public class BalanceApiEntityJsonAdapter(moshi: Moshi) : JsonAdapter<BalanceApiEntity>() {
  /**
   * The position of each name here is the index that selectName returns, so the when branches in
   * fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currency",
    "min_withdrawal_amount",
    "since_date",
    "confirmed",
    "on_hold")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
    emptySet(), "currency")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
    moshi.adapter(BigDecimal::class.java, emptySet(), "minWithdrawalAmount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
    emptySet(), "since")

  /**
   * One delegate serves both confirmed and on_hold, because they share a type.
   */
  private val nullableNewBreakdownApiEntityAdapter: JsonAdapter<NewBreakdownApiEntity?> =
    moshi.adapter(NewBreakdownApiEntity::class.java, emptySet(), "confirmed")

  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("BalanceApiEntity").append(')')
  }

  override fun fromJson(reader: JsonReader): BalanceApiEntity {
    var currency: String? = null
    var minWithdrawalAmount: BigDecimal? = null
    var since: String? = null
    var confirmed: NewBreakdownApiEntity? = null
    var onHold: NewBreakdownApiEntity? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for currency is rejected here, rather than being left for the
        // missing-property check after the loop.
        0 -> currency = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("currency", "currency", reader)
        1 -> minWithdrawalAmount = bigDecimalAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("minWithdrawalAmount", "min_withdrawal_amount", reader)
        2 -> since = nullableStringAdapter.fromJson(reader)
        3 -> confirmed = nullableNewBreakdownApiEntityAdapter.fromJson(reader)
        4 -> onHold = nullableNewBreakdownApiEntityAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required keys that never appeared in the object throw here. For example, input with only
    // currency set fails on min_withdrawal_amount.
    return BalanceApiEntity(
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
        minWithdrawalAmount = minWithdrawalAmount ?: throw Util.missingProperty(
            "minWithdrawalAmount", "min_withdrawal_amount", reader),
        since = since,
        confirmed = confirmed,
        onHold = onHold
    )
  }

  override fun toJson(writer: JsonWriter, value: BalanceApiEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currency")
    stringAdapter.toJson(writer, value.currency)
    writer.name("min_withdrawal_amount")
    bigDecimalAdapter.toJson(writer, value.minWithdrawalAmount)
    writer.name("since_date")
    // A null since goes through the nullable delegate, and whether the key then appears depends on
    // the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.since)
    writer.name("confirmed")
    nullableNewBreakdownApiEntityAdapter.toJson(writer, value.confirmed)
    writer.name("on_hold")
    nullableNewBreakdownApiEntityAdapter.toJson(writer, value.onHold)
    writer.endObject()
  }
}
