/*
 * Reads and writes AuthErrorResponse as a JSON object whose only known key, errors, holds an array
 * handled through a Moshi adapter for List<Error>. Other keys are skipped when reading. An errors
 * value that is null or absent fails rather than giving an empty list.
 */
package com.b21.http.data.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class AuthErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AuthErrorResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("errors")
  /**
   * Built from the parameterized type List<Error> so that Moshi chooses an adapter for the list
   * and for its Error elements.
   */
  private val listOfErrorAdapter: JsonAdapter<List<Error>> = moshi.adapter(Types.newParameterizedType(List::class.java, Error::class.java), emptySet(),
      "errors")

  override fun fromJson(reader: JsonReader): AuthErrorResponse {
    var errors: List<Error>? = null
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
    return AuthErrorResponse(
        errors = errors ?: throw Util.missingProperty("errors", "errors", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AuthErrorResponse?) {
    // Only non-null values are accepted; a null throws instead of writing JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errors")
    listOfErrorAdapter.toJson(writer, value.errors)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AuthErrorResponse").append(')') }
}
