/*
 * Reads and writes `UserlineErrorResponse` JSON through a single "errors" field, delegating the
 * list itself to a Moshi adapter for `List<Error>`.
 */
package com.zenrizo.clean.data.post

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserlineErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserlineErrorResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("errors")

  private val listOfErrorAdapter: JsonAdapter<List<UserlineErrorResponse.Error>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserlineErrorResponse.Error::class.java),
      emptySet(), "errors")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("UserlineErrorResponse").append(')')
      }

  override fun fromJson(reader: JsonReader): UserlineErrorResponse {
    var errors: List<UserlineErrorResponse.Error>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns 0 for "errors" and -1 for any other name; unknown names are skipped with their
      // values. If "errors" appears twice, the last one wins.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for "errors" throws instead of being stored.
          errors = listOfErrorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errors", "errors",
              reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "errors" field throws here, so a decoded response always has a list, though the
    // list may be empty.
    return UserlineErrorResponse(
        errors = errors ?: throw Util.missingProperty("errors", "errors", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserlineErrorResponse?) {
      if (value_ == null) {
          // A null value is rejected; null can only be written through a `nullSafe()` wrapper.
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("errors")
      listOfErrorAdapter.toJson(writer, value_.errors)
      writer.endObject()
      }
}
