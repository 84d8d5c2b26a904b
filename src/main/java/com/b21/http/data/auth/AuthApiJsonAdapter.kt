/*
 * Reads and writes AuthApi as a JSON object with the keys access_token and refresh_token, sending
 * each string value through one String adapter taken from Moshi. Reading accepts the keys in any
 * order and skips unknown ones. It fails when either token is null or absent. Writing always emits
 * both keys.
 */
package com.b21.http.data.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class AuthApiJsonAdapter(moshi: Moshi) : JsonAdapter<AuthApi>() {
  private val options: JsonReader.Options = JsonReader.Options.of("access_token", "refresh_token")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")

  override fun fromJson(reader: JsonReader): AuthApi {
    var accessToken: String? = null
    var refreshToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's position in options, so 0 is access_token, 1 is refresh_token
      // and -1 is any other name; a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
            "access_token", reader)
        1 -> refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken",
            "refresh_token", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checked only after endObject, so a missing token fails once the whole object has been
    // consumed.
    return AuthApi(
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token",
            reader), 
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AuthApi?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    stringAdapter.toJson(writer, value.accessToken)
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value.refreshToken)
    writer.endObject()
  }

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("AuthApi").append(')') }
}
