/*
 * Moshi adapter for PasswordErrorApi, whose JSON is an object with a required "errors" array. That
 * array is parsed by a List<PasswordErrorApi.Error> adapter obtained from Moshi, which applies the
 * Error adapter to each element. Reading ignores other keys, and a null or missing "errors"
 * throws. An empty array is accepted and gives an empty list. Writing emits only "errors" and
 * rejects a null root.
 */
package com.zenrizo.clean.data.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PasswordErrorApiJsonAdapter(moshi: Moshi) : JsonAdapter<PasswordErrorApi>() {
  private val options: JsonReader.Options = JsonReader.Options.of("errors")

  /**
   * Types.newParameterizedType builds the List<PasswordErrorApi.Error> type at runtime, because a
   * Class object alone cannot carry the element type.
   */
  private val listOfErrorAdapter: JsonAdapter<List<PasswordErrorApi.Error>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          PasswordErrorApi.Error::class.java),
          emptySet(), "errors")


  override fun toString(): String {
    return buildString(38) {
      append("GeneratedJsonAdapter(").append("PasswordErrorApi").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): PasswordErrorApi {
    var errors: List<PasswordErrorApi.Error>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> errors = listOfErrorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errors",
            "errors", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Throws only when no "errors" key was seen at all; it is checked after endObject.
    return PasswordErrorApi(
        errors = errors ?: throw Util.missingProperty("errors", "errors", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PasswordErrorApi?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errors")
    listOfErrorAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }
}
