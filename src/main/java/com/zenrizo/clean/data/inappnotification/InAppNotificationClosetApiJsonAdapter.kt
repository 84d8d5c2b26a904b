/*
 * Reads and writes the single-field closet JSON object {"id": ...} for InAppNotificationClosetApi.
 * fromJson scans all keys, keeps only id and skips the rest. It then requires id, so JSON with no
 * id or a null id fails instead of returning an object.
 */
package com.zenrizo.clean.data.inappnotification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InAppNotificationClosetApiJsonAdapter(moshi: Moshi) :
    JsonAdapter<InAppNotificationClosetApi>() {

  private val options = JsonReader.Options.of("id")

  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")

  override fun toString(): String {
    return "GeneratedJsonAdapter(InAppNotificationClosetApi)"
  }

  override fun fromJson(reader: JsonReader): InAppNotificationClosetApi {
    reader.beginObject()

    var id: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A present id with a JSON null fails at once with unexpectedNull. If the key repeats,
          // the last value wins.
          id = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("id", "id", reader)
        }
        else -> {
          // Unknown keys are skipped, name and value, so extra fields are tolerated.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent id key throws missingProperty here, so an empty object {} is rejected.
    return InAppNotificationClosetApi(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: InAppNotificationClosetApi?) {
    // Null is rejected; callers must use nullSafe() to write a nullable closet.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.endObject()
  }
}
