/*
 * Reads and writes CommissionRangeApi as a JSON object with the keys min and max, both decoded by
 * one Float adapter taken from the Moshi instance. fromJson gathers each key into a nullable
 * local, skips unknown keys and builds the object only after the closing brace, so a null or
 * missing value throws. toJson rejects a null value and writes both keys in a fixed order.
 */
package com.zenrizo.clean.data.brand

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CommissionRangeApiJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommissionRangeApi>() {
  private val options: JsonReader.Options = JsonReader.Options.of("min", "max")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
      emptySet(), "min")

  public override fun fromJson(reader: JsonReader): CommissionRangeApi {
    var min: Float? = null
    var max: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options (0 for min, 1 for max), or -1 for any other
      // key; a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> min = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("min", "min", reader)
        1 -> max = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("max", "max", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CommissionRangeApi(
        min = min ?: throw Util.missingProperty("min", "min", reader),
        max = max ?: throw Util.missingProperty("max", "max", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CommissionRangeApi?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("min")
    floatAdapter.toJson(writer, value_.min)
    writer.name("max")
    floatAdapter.toJson(writer, value_.max)
    writer.endObject()
  }

  public override fun toString(): String =
      buildString(40) {
          append("GeneratedJsonAdapter(" ).append("CommissionRangeApi" ).append(')' )
      }
}
