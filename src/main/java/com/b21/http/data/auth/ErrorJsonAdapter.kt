/*
 * Reads and writes Error as a JSON object with the string fields code, message and source, all
 * handled by one String adapter from Moshi. Reading fills three nullable locals as the keys arrive
 * in any order and skips unknown keys. The Error is built only after the object closes. Writing
 * emits the three keys in a fixed order.
 */
package com.b21.http.data.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ErrorJsonAdapter(moshi: Moshi) : JsonAdapter<Error>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "source")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun fromJson(reader: JsonReader): Error {
    var code: String? = null
    var message: String? = null
    var source: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Positions follow the order given to Options.of: 0 is code, 1 is message, 2 is source, and
      // -1 is any other name, whose value is skipped whole.
      when (reader.selectName(options)) {
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        2 -> source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source",
            "source", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every field is required: an explicit null already failed as unexpected, while a missing key
    // fails here, for example an object holding only code and message.
    return Error(
        code = code ?: throw Util.missingProperty("code", "code", reader), 
        message = message ?: throw Util.missingProperty("message", "message", reader), 
        source = source ?: throw Util.missingProperty("source", "source", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Error?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("source")
    stringAdapter.toJson(writer, value.source)
    writer.endObject()
  }

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Error").append(')') }
}
