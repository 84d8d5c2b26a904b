/*
 * Reads and writes WhatIShareResponse as a JSON object whose "results" key holds the userlines
 * list. The list itself is handled by a Moshi adapter for List<Userline_v4_Users>.
 */
package com.zenrizo.clean.data.post

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class WhatIShareResponseJsonAdapter(moshi: Moshi) : JsonAdapter<WhatIShareResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")
  private val listOfUserline_v4_UsersAdapter: JsonAdapter<List<Userline_v4_Users>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Userline_v4_Users::class.java), emptySet(), "userlines")
  override fun toString(): String = "GeneratedJsonAdapter(WhatIShareResponse)"
  override fun fromJson(reader: JsonReader): WhatIShareResponse {
    reader.beginObject()
    var userlines: List<Userline_v4_Users>? = null
    while (reader.hasNext()) {
      // selectName gives 0 for "results" and -1 for any other key; for -1 both the name and the
      // value are skipped, so unknown fields are ignored.
      when (reader.selectName(options)) {
        0 -> userlines = listOfUserline_v4_UsersAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("userlines", "results", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "results" key fails here, while an explicit null fails earlier, during the read.
    return WhatIShareResponse(userlines ?: throw Util.missingProperty("userlines", "results",
        reader))
  }

  override fun toJson(writer: JsonWriter, value: WhatIShareResponse?) {
    // A null value is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    listOfUserline_v4_UsersAdapter.toJson(writer, value.userlines)
    writer.endObject()
  }
}
