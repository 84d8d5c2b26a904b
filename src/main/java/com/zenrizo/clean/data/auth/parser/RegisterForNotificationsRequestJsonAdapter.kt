/*
 * Reads and writes RegisterForNotificationsRequest as a JSON object with keys platform,
 * device_token and device_uuid. Reading keeps the last value seen for each key and skips unknown
 * keys together with their values. platform and device_token must be present and non-null, while
 * device_uuid may be null or absent. Writing rejects a null request and writes the keys in a fixed
 * order.
 */
package com.zenrizo.clean.data.auth.parser

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

/**
 * GENERATED CODE
 */
class RegisterForNotificationsRequestJsonAdapter(moshi: Moshi) :
  JsonAdapter<RegisterForNotificationsRequest>() {

  /**
   * selectName returns 0, 1 or 2 by position in this list, so the when branches below depend on
   * this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("platform",
      "device_token",
      "device_uuid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "platform")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "uuid")

  override fun toString(): String =
      buildString(53) {
        append("GeneratedJsonAdapter(").append("RegisterForNotificationsRequest").append(')') 
      }

  override fun fromJson(reader: JsonReader): RegisterForNotificationsRequest {
    reader.beginObject()
    var platform: String? = null
    var deviceToken: String? = null
    var uuid: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws at once, naming both the property and its JSON key.
          platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform",
              "platform", reader)
        }
        1 -> {
          deviceToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceToken",
              "device_token", reader)
        }
        2 -> {
          uuid = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader positioned at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object leaves its local null, so required fields fail here after the
    // object closes rather than inside the loop.
    return RegisterForNotificationsRequest(
          platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
          deviceToken = deviceToken ?: throw Util.missingProperty("deviceToken", "device_token",
              reader),
          uuid = uuid
        )
  }

  override fun toJson(writer: JsonWriter, value_: RegisterForNotificationsRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("platform")
    stringAdapter.toJson(writer, value_.platform)
    writer.name("device_token")
    stringAdapter.toJson(writer, value_.deviceToken)
    writer.name("device_uuid")
    nullableStringAdapter.toJson(writer, value_.uuid)
    writer.endObject()
  }
}
