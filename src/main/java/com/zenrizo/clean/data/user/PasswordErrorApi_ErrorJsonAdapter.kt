package com.zenrizo.clean.data.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PasswordErrorApi_ErrorJsonAdapter(moshi: Moshi) : JsonAdapter<PasswordErrorApi.Error>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")


  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PasswordErrorApi.Error").append(')') }

  override fun fromJson(reader: JsonReader): PasswordErrorApi.Error {
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"detail":"x"} skips "detail" and then throws here, because no "code" was read.
    return PasswordErrorApi.Error(
        code = code ?: throw Util.missingProperty("code", "code", reader)
    )
  }

  /**
   * Writes only {"code": ...}; a null Error must be handled by wrapping the adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: PasswordErrorApi.Error?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.endObject()
  }
}
