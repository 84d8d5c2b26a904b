/*
 * Reads and writes NewBreakdownApiEntity as JSON with Moshi, mapping snake_case keys to the
 * camelCase properties. fromJson gathers values into locals while walking the object in any key
 * order, then requires total_amount before building the entity. The three part amounts may be null
 * or absent. toJson writes the four keys in a fixed order.
 */
package com.zenrizo.clean.data.rewards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

public class NewBreakdownApiEntityJsonAdapter(moshi: Moshi)
  : JsonAdapter<NewBreakdownApiEntity>() {
  /**
   * The index order here matches the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total_amount",
      "superlinks_amount", "inapp_amount", "other_amount")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java, emptySet(),
      "totalAmount")

  /**
   * This delegate is shared by all three optional part amounts.
   */
  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "superLinksAmount")

  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("NewBreakdownApiEntity").append(')')
  }

  override fun fromJson(reader: JsonReader): NewBreakdownApiEntity {
    var totalAmount: BigDecimal? = null
    var superLinksAmount: BigDecimal? = null
    var inAppAmount: BigDecimal? = null
    var otherAmount: BigDecimal? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null total is rejected at once, unlike the part amounts.
        0 -> totalAmount = bigDecimalAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("totalAmount", "total_amount", reader)
        1 -> superLinksAmount = nullableBigDecimalAdapter.fromJson(reader)
        2 -> inAppAmount = nullableBigDecimalAdapter.fromJson(reader)
        3 -> otherAmount = nullableBigDecimalAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects and arrays, which keeps
          // the reader aligned for the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing total_amount throws here, only after the whole object has been read.
    return NewBreakdownApiEntity(
        totalAmount = totalAmount ?: throw Util.missingProperty("totalAmount", "total_amount",
            reader), superLinksAmount = superLinksAmount, inAppAmount = inAppAmount, otherAmount = otherAmount)
  }

  override fun toJson(writer: JsonWriter, value: NewBreakdownApiEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total_amount")
    bigDecimalAdapter.toJson(writer, value.totalAmount)
    writer.name("superlinks_amount")
    nullableBigDecimalAdapter.toJson(writer, value.superLinksAmount)
    writer.name("inapp_amount")
    nullableBigDecimalAdapter.toJson(writer, value.inAppAmount)
    writer.name("other_amount")
    nullableBigDecimalAdapter.toJson(writer, value.otherAmount)
    writer.endObject()
  }
}
