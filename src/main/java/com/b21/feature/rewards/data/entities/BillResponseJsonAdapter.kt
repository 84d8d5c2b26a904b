/*
 * Moshi adapter that parses and writes BillResponse by hand. It matches each JSON key against a
 * fixed option list, skips unknown keys, and checks both required fields only after the whole
 * object is read.
 */
package com.b21.feature.rewards.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class BillResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BillResponse>() {
  /**
   * The order of these names sets the indices 0 and 1 that fromJson's when branches rely on;
   * reordering them swaps the fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "file_url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "id")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("BillResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): BillResponse {
    var id: String? = null
    var fileUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here with unexpectedNull, while a key that is absent fails
        // later with missingProperty.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> fileUrl = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("fileUrl", "file_url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"id":"7"} reads id, never sets fileUrl, and throws missingProperty for
    // file_url here.
    return BillResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        fileUrl = fileUrl ?: throw Util.missingProperty("fileUrl", "file_url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BillResponse?) {
    // A null top-level value is rejected; callers must wrap the adapter in nullSafe() to write
    // null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("file_url")
    stringAdapter.toJson(writer, value.fileUrl)
    writer.endObject()
  }
}
